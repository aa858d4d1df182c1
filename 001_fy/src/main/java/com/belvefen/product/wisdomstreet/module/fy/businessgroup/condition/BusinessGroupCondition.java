/*
 * Holds the filters for listing business groups as entries in a ValueMap. Each setter stores its
 * argument under one of the key constants, and each getter reads it back converted to its declared
 * type. The listing query in the service reads values by these same keys, so changing a constant's
 * string changes which clause receives the value.
 */
package com.belvefen.product.wisdomstreet.module.fy.businessgroup.condition;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

public class BusinessGroupCondition extends ValueMap {

	/**
	 * Six of these keys (groupType, parentGroupId, isEnable, groupId, groupName, groupCode) use
	 * the same strings as the field keys in BusinessGroup.
	 */
	public static final String GROUP_TYPE = "groupType";

	public static final String PARENT_GROUP_ID = "parentGroupId";

	public static final String IS_ENABLE = "isEnable";
	
	/**
	 * The listing query matches this with an IN clause on GROUP_ID. It matches groupId below with
	 * equality. Both clauses are joined by AND.
	 */
	public static final String GROUP_IDS = "groupIds";

	public static final String GROUP_ID = "groupId";

	public static final String GROUP_NAME = "groupName";

	public static final String GROUP_CODE = "groupCode";


	/**
	 * tree() sets this to GroupType.sentry.toString(), which leaves sentry groups out of the tree.
	 */
	public static final String NO_EQUALS_GROUP_TYPE = "noEqualsGroupType"; // 类型不等于

	public BusinessGroupCondition() {
		super();
	}
	
	
	/**
	 * Wraps an existing map, so any entry already stored under these keys acts as a filter without
	 * calling the setters.
	 */
	public BusinessGroupCondition(Map<String, Object> valueMap) {
		super(valueMap);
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

	/**
	 * listBusinessGroup overwrites this with 1 before it queries, so a value set here has no
	 * effect on that method.
	 */
	public void setIsEnable(Integer isEnable) {
		super.setValue(IS_ENABLE, isEnable);
	}

	public Integer getIsEnable() {
		return super.getValueAsInteger(IS_ENABLE);
	}

	public void setGroupIds(String[] groupIds) {
		super.setValue(GROUP_IDS, groupIds);
	}

	/**
	 * Reads the entry back as a String array through getValueAsArray.
	 */
	public String[] getGroupIds() {
		return super.getValueAsArray(GROUP_IDS, String.class);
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

	public void setGroupCode(String groupCode) {
		super.setValue(GROUP_CODE, groupCode);
	}

	public String getGroupCode() {
		return super.getValueAsString(GROUP_CODE);
	}

 
	public void setNoEqualsGroupType(String noEqualsGroupType) {
		super.setValue(NO_EQUALS_GROUP_TYPE, noEqualsGroupType);
	} 
	
	public String getNoEqualsGroupType() {
		return super.getValueAsString(NO_EQUALS_GROUP_TYPE);
	}

}
