package com.belvefen.product.wisdomstreet.module.fy.businessgroup.web.json.pack4;

/**
 * One group, filled through its setters by BeanUtils.copyProperties from BusinessGroup, so the
 * property names must keep matching that entity's accessors.
 */
public class GetResponse {

	public GetResponse() {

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
	 * 父组织id
	 */
	private String parentGroupId;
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

	public void setParentGroupId(String parentGroupId) {
		this.parentGroupId = parentGroupId;
	}

	public String getParentGroupId() {
		return parentGroupId;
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
