/*
 * Represents one row of the fy_business_group table as a ValueMap, with typed setters and getters
 * over string keys. The keys cover the group's identity, type, parent link, code, location,
 * ordering, enabled flag, and the creation and last-modification audit fields. The service fills
 * the audit fields and the enabled flag before insert or update. It builds the tree from groupId,
 * groupName and parentGroupId, and the parent link is what joins groups into a hierarchy.
 */
package com.belvefen.product.wisdomstreet.module.fy.businessgroup.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

/**
 * 商事 实体
 */
public class BusinessGroup extends ValueMap{

    /**
     * These are the values stored under IS_ENABLE. addBusinessGroup sets 1 on every new group, and
     * listBusinessGroup only returns rows with 1, so a group set to 0 drops out of both the lists
     * and the tree.
     */
    public static final int IS_ENABLE_YES = 1; // 启用

    public static final int IS_ENABLE_NO = 0; // 禁用

	/**
	 * The tree's root is the group whose id is the string "-1". Any other group appears in the
	 * tree only if its chain of parent ids leads back to that root.
	 */
	public static final String GROUP_ID = "groupId"; // ID

	public static final String GROUP_NAME = "groupName"; // 名称

	/**
	 * tree() compares this value with GroupType.sentry.toString() to leave sentry groups out.
	 */
	public static final String GROUP_TYPE = "groupType"; // 类型

	/**
	 * Holds the parent's groupId. Children are found by exact string equality against this value.
	 */
	public static final String PARENT_GROUP_ID = "parentGroupId"; // 父ID

	public static final String GROUP_CODE = "groupCode"; // 代码

	public static final String GROUP_POINT = "groupPoint"; // 经纬度

	/**
	 * addBusinessGroup sets this to the current time. updateBusinessGroup does not set it or the
	 * other create fields.
	 */
	public static final String CREATE_TIME = "createTime"; // 创建时间

	public static final String CREATE_USER_ID = "createUserId"; // 创建人ID

	public static final String CREATE_USER_NAME = "createUserName"; // 创建人名称

	/**
	 * Only updateBusinessGroup sets this, together with the user id and user name taken from
	 * UserHodler.
	 */
	public static final String LAST_MODIFY_TIME = "lastModifyTime"; // 最后更新时间

	public static final String LAST_MODIFY_USER_ID = "lastModifyUserId"; // 最后更新人ID

	public static final String LAST_MODIFY_USER_NAME = "lastModifyUserName"; // 最后更新人名称

	public static final String IS_ENABLE = "isEnable"; // 是否在使用

	public static final String DATA_PATH = "dataPath"; // 自身ID路径

	/**
	 * The key is orderNum. listBusinessGroup sorts ascending by the ORDER_NUM column and breaks
	 * ties by CREATE_TIME, so lower numbers come first among siblings in the tree.
	 */
	public static final String ORGDER_NUM = "orderNum"; // 排序

	public BusinessGroup() {
		super();
	}


	/**
	 * Wraps an existing map, so entries already under these keys become field values without going
	 * through the setters.
	 */
	public BusinessGroup(Map<String, Object> valueMap) {
		super(valueMap);
	}

	public void setGroupId(String groupId) {
		super.setValue(GROUP_ID, groupId);
	}

	public String getGroupId() {
		return super.getValueAsString(GROUP_ID);
	}

	public void setGroupName(String groupName) {
		super.setValue(GROUP_NAME, groupName);
	}

	public String getGroupName() {
		return super.getValueAsString(GROUP_NAME);
	}

	public void setGroupType(String groupType) {
		super.setValue(GROUP_TYPE, groupType);
	}

	public String getGroupType() {
		return super.getValueAsString(GROUP_TYPE);
	}

	public void setParentGroupId(String parentGroupId) {
		super.setValue(PARENT_GROUP_ID, parentGroupId);
	}

	public String getParentGroupId() {
		return super.getValueAsString(PARENT_GROUP_ID);
	}

	public void setGroupCode(String groupCode) {
		super.setValue(GROUP_CODE, groupCode);
	}

	public String getGroupCode() {
		return super.getValueAsString(GROUP_CODE);
	}

	public void setGroupPoint(String groupPoint) {
		super.setValue(GROUP_POINT, groupPoint);
	}

	public String getGroupPoint() {
		return super.getValueAsString(GROUP_POINT);
	}

	public void setCreateTime(Date createTime) {
		super.setValue(CREATE_TIME, createTime);
	}

	public Date getCreateTime() {
		return super.getValueAsDate(CREATE_TIME);
	}

	public void setCreateUserId(String createUserId) {
		super.setValue(CREATE_USER_ID, createUserId);
	}

	public String getCreateUserId() {
		return super.getValueAsString(CREATE_USER_ID);
	}

	public void setCreateUserName(String createUserName) {
		super.setValue(CREATE_USER_NAME, createUserName);
	}

	public String getCreateUserName() {
		return super.getValueAsString(CREATE_USER_NAME);
	}

	public void setLastModifyTime(Date lastModifyTime) {
		super.setValue(LAST_MODIFY_TIME, lastModifyTime);
	}

	public Date getLastModifyTime() {
		return super.getValueAsDate(LAST_MODIFY_TIME);
	}

	public void setLastModifyUserId(String lastModifyUserId) {
		super.setValue(LAST_MODIFY_USER_ID, lastModifyUserId);
	}

	public String getLastModifyUserId() {
		return super.getValueAsString(LAST_MODIFY_USER_ID);
	}

	public void setLastModifyUserName(String lastModifyUserName) {
		super.setValue(LAST_MODIFY_USER_NAME, lastModifyUserName);
	}

	public String getLastModifyUserName() {
		return super.getValueAsString(LAST_MODIFY_USER_NAME);
	}


	public void setDataPath(String dataPath) {
		super.setValue(DATA_PATH, dataPath);
	}

	public String getDataPath() {
		return super.getValueAsString(DATA_PATH);
	}

	public void setOrgderNum(Integer orgderNum) {
		super.setValue(ORGDER_NUM, orgderNum);
	}

	public Integer getOrgderNum() {
		return super.getValueAsInteger(ORGDER_NUM);
	}

	public void setIsEnable(Integer isEnable) {
		super.setValue(IS_ENABLE, isEnable);
	}

	public Integer getIsEnable() {
		return super.getValueAsInteger(IS_ENABLE);
	}
}
