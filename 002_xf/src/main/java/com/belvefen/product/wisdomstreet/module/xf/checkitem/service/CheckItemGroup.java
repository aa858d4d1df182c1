/*
 * Holds one check item group as a ValueMap keyed by fixed strings, with setters writing and
 * getters reading its ID, name, order number, enable flag and creation time. Its
 * "checkitemGroupId" key is the same string CheckItem uses, so an item's group ID can be matched
 * against a group's ID. CheckItemService returns lists of these objects.
 */
package com.belvefen.product.wisdomstreet.module.xf.checkitem.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

/**
 * 检查事项分组
 */
public class CheckItemGroup extends ValueMap {

    /**
     * 是否启用；1：启用；0：禁用
     */
    public static final Integer STATUS_ENABLE = 1;
    /**
     * Values for the isEnable key written by setIsEnable: STATUS_ENABLE is 1 and this one is 0,
     * the same 1/0 pair that CheckItem and Industry use for their own isEnable keys.
     */
    public static final Integer STATUS_DIABLE = 0;

    /** 检查事项分组ID */
    private static final String CHECKITEM_GROUP_ID = "checkitemGroupId";

    /** 检查事项分组名称 */
    private static final String CHECKITEM_GROUP_NAME = "checkitemGroupName";

    /** 排序序号 */
    private static final String ORDER_NUM = "orderNum";

    /** 是否启用；1：启用；0：禁用 */
    private static final String IS_ENABLE = "isEnable";

    /** 创建时间 */
    private static final String CREATE_TIME = "createTime";


    public CheckItemGroup() {
    }

    /**
     * The getters only see values held under the key strings above, such as "checkitemGroupName".
     */
    public CheckItemGroup(Map<String, Object> valueMap) {
        super(valueMap);
    }

    /**
     * 设置检查事项分组ID
     * @param checkitemGroupId
     */
    public void setCheckitemGroupId(String checkitemGroupId) {
        super.setValue(CHECKITEM_GROUP_ID, checkitemGroupId);
    }
    /**
     * 获取检查事项分组ID
     * @return String
     */
    public String getCheckitemGroupId() {
        return super.getValueAsString(CHECKITEM_GROUP_ID);
    }

    /**
     * 设置检查事项分组名称
     * @param checkitemGroupName
     */
    public void setCheckitemGroupName(String checkitemGroupName) {
        super.setValue(CHECKITEM_GROUP_NAME, checkitemGroupName);
    }
    /**
     * 获取检查事项分组名称
     * @return String
     */
    public String getCheckitemGroupName() {
        return super.getValueAsString(CHECKITEM_GROUP_NAME);
    }

    /**
     * 设置排序序号
     * @param orderNum
     */
    public void setOrderNum(Integer orderNum) {
        // The order number is stored as a plain Integer; nothing in this class compares or sorts
        // by it, so ordering is left to callers.
        super.setValue(ORDER_NUM, orderNum);
    }
    /**
     * 获取排序序号
     * @return Integer
     */
    public Integer getOrderNum() {
        return super.getValueAsInteger(ORDER_NUM);
    }

    /**
     * 设置是否启用；1：启用；0：禁用
     * @param isEnable
     */
    public void setIsEnable(Integer isEnable) {
        super.setValue(IS_ENABLE, isEnable);
    }
    /**
     * 获取是否启用；1：启用；0：禁用
     * @return Integer
     */
    public Integer getIsEnable() {
        return super.getValueAsInteger(IS_ENABLE);
    }

    /**
     * 设置创建时间
     * @param createTime
     */
    public void setCreateTime(Date createTime) {
        super.setValue(CREATE_TIME, createTime);
    }
    /**
     * 获取创建时间
     * @return Date
     */
    public Date getCreateTime() {
        return super.getValueAsDate(CREATE_TIME);
    }


}
