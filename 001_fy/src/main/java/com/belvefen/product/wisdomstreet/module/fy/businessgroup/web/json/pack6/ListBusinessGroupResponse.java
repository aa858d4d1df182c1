package com.belvefen.product.wisdomstreet.module.fy.businessgroup.web.json.pack6;

/**
 * One row of the paged group list. It carries the same fields, in the same constructor order, as
 * the unpaged list row.
 */
public class ListBusinessGroupResponse {

	public ListBusinessGroupResponse() {

	}

	/**
	 * groupId, groupName, groupType, groupCode and groupPoint are all Strings, so swapping them
	 * still compiles. Keep this argument order.
	 */
	public ListBusinessGroupResponse(String groupId, String groupName, String groupType, String groupCode, String groupPoint) {
		super();
		this.groupId = groupId;
		this.groupName = groupName;
		this.groupType = groupType;
		this.groupCode = groupCode;
		this.groupPoint = groupPoint;
	}

	/**
	 * 组织id
	 */
	private String groupId;
	/**
	 * 组织名称
	 */
	private String groupName;
	/**
	 * 组织类型（街道street 社区community 门岗sentry）
	 */
	private String groupType;
	/**
	 * 组织Code
	 */
	private String groupCode;
	/**
	 * 地图坐标
	 */
	private String groupPoint;

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public String getGroupType() {
		return groupType;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}

	public String getGroupCode() {
		return groupCode;
	}

	public void setGroupPoint(String groupPoint) {
		this.groupPoint = groupPoint;
	}

	public String getGroupPoint() {
		return groupPoint;
	}

}
