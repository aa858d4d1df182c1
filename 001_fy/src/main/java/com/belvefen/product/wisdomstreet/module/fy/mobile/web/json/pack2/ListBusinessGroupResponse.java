/*
 * Carries one business group to the mobile client. listBusinessGroup sets all five fields at once
 * through the full constructor, and JSON serialization reads them back through the getters.
 */
package com.belvefen.product.wisdomstreet.module.fy.mobile.web.json.pack2;

/**
 * One group of the list, with the same fields as the workbench's group list row.
 */
public class ListBusinessGroupResponse {

	/**
	 * Gives an instance whose fields all stay null until the setters run.
	 */
	public ListBusinessGroupResponse() {

	}

	/**
	 * The parameters come in the order id, name, type, code, point. Since all five are Strings, a
	 * caller that swaps two of them still compiles but labels the fields wrongly.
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

	/**
	 * The point is kept as text, for example "114.1,22.5" in the tests, and nothing here parses
	 * it.
	 */
	public void setGroupPoint(String groupPoint) {
		this.groupPoint = groupPoint;
	}

	public String getGroupPoint() {
		return groupPoint;
	}

}
