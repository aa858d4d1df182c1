/*
 * Holds one map entry for a sentry: a coordinate string, an abnormal flag, and the names of the
 * sentry and its community. It is filled by the four-argument constructor or by setters, and
 * getters return the values unchecked.
 */
package com.belvefen.product.wisdomstreet.module.fy.index.web.json.pack3;

public class SentryStatMapResponse {

	public SentryStatMapResponse() {

	}

	/**
	 * Parameters follow the field order. point, communityName and sentryName are all Strings, so
	 * passing them in the wrong order still compiles.
	 */
	public SentryStatMapResponse(String point, Integer isAbnormal, String communityName, String sentryName) {
		super();
		this.point = point;
		this.isAbnormal = isAbnormal;
		this.communityName = communityName;
		this.sentryName = sentryName;
	}

	/**
	 * 坐标
	 */
	private String point;
	/**
	 * 类型:0往该门岗测温无异常1有异常
	 */
	private Integer isAbnormal;
	/**
	 * 所属小区名称
	 */
	private String communityName;
	/**
	 * 门岗名称
	 */
	private String sentryName;

	/**
	 * The coordinate is kept as an opaque string; nothing here parses or validates its format.
	 */
	public void setPoint(String point) {
		this.point = point;
	}

	public String getPoint() {
		return point;
	}

	public void setIsAbnormal(Integer isAbnormal) {
		this.isAbnormal = isAbnormal;
	}

	public Integer getIsAbnormal() {
		return isAbnormal;
	}

	public void setCommunityName(String communityName) {
		this.communityName = communityName;
	}

	public String getCommunityName() {
		return communityName;
	}

	public void setSentryName(String sentryName) {
		this.sentryName = sentryName;
	}

	public String getSentryName() {
		return sentryName;
	}

}
