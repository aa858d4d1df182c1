package com.belvefen.product.wisdomstreet.module.fy.mobile.web.json.pack1;

/**
 * The signed-in person's current sentry and the community above it. All fields stay null while
 * the person has no current sentry.
 */
public class GetCurrentSentryResponse {

	public GetCurrentSentryResponse() {

	}

	public GetCurrentSentryResponse(String sentryId, String sentryName, String communityId, String communityName) {
		super();
		this.sentryId = sentryId;
		this.sentryName = sentryName;
		this.communityId = communityId;
		this.communityName = communityName;
	}

	/**
	 * 门岗id
	 */
	private String sentryId;
	/**
	 * 门岗名称
	 */
	private String sentryName;
	/**
	 * 所属社区id
	 */
	private String communityId;
	/**
	 * 所属社区名称
	 */
	private String communityName;

	public void setSentryId(String sentryId) {
		this.sentryId = sentryId;
	}

	public String getSentryId() {
		return sentryId;
	}

	public void setSentryName(String sentryName) {
		this.sentryName = sentryName;
	}

	public String getSentryName() {
		return sentryName;
	}

	public void setCommunityId(String communityId) {
		this.communityId = communityId;
	}

	public String getCommunityId() {
		return communityId;
	}

	public void setCommunityName(String communityName) {
		this.communityName = communityName;
	}

	public String getCommunityName() {
		return communityName;
	}

}
