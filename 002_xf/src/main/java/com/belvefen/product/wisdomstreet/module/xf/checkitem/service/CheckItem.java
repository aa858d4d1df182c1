/*
 * Holds one check item as a ValueMap: each setter writes its argument under a fixed string key,
 * and each getter reads that key back through the inherited accessor for its type, so the object
 * keeps no fields of its own beyond the key constants. The "checkitemGroupId" key is the same
 * string CheckItemGroup uses for its ID, which is how an item refers to its group.
 * CheckItemService takes and returns these objects, and IndustryCheckItem extends this class with
 * a list of industries.
 */
package com.belvefen.product.wisdomstreet.module.xf.checkitem.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

/**
 * 检查事项
 */
public class CheckItem extends ValueMap {

    /**
     * 是否启用；1：启用；0：禁用
     */
    public static final Integer IS_ENABLE_YES = 1;
    /**
     * isEnable is stored as an Integer, so setIsEnable should be given one of these two constants;
     * because they are Integer objects, compare them with equals rather than ==.
     */
    public static final Integer IS_ENABLE_NO = 0;
    /**事项状态*/
    public static final Integer ITEM_STATE_YES = 1;
    /**
     * Values for the separate itemState key, which setItemState and getItemState use; it is stored
     * apart from isEnable, so changing one leaves the other unchanged.
     */
    public static final Integer ITEM_STATE_NO = 0;

    /** 检查事项ID */
    private static final String CHECKITEM_ID = "checkitemId";

    /** 检查事项名称 */
    private static final String CHECKITEM_NAME = "checkitemName";

    /** 是否启用；1：启用；0：禁用 */
    private static final String IS_ENABLE = "isEnable";

    /** 事项状态 */
    private static final String ITEM_STATE = "itemState";

    /** 排序序号 */
    private static final String ORDER_NUM = "orderNum";

    /** 创建人ID */
    private static final String CREATE_USER_ID = "createUserId";

    /** 创建时间 */
    private static final String CREATE_TIME = "createTime";

    /** 检查事项分组ID */
    private static final String CHECKITEM_GROUP_ID = "checkitemGroupId";


    public CheckItem() {
    }

    /**
     * Passes the given map to ValueMap; the getters only find values held under the key strings
     * declared above, such as "checkitemName" or "orderNum".
     */
    public CheckItem(Map<String, Object> valueMap) {
        super(valueMap);
    }

    /**
     * 设置检查事项ID
     * @param checkitemId
     */
    public void setCheckitemId(String checkitemId) {
        super.setValue(CHECKITEM_ID, checkitemId);
    }
    /**
     * 获取检查事项ID
     * @return String
     */
    public String getCheckitemId() {
        return super.getValueAsString(CHECKITEM_ID);
    }

    /**
     * 设置检查事项名称
     * @param checkitemName
     */
    public void setCheckitemName(String checkitemName) {
        super.setValue(CHECKITEM_NAME, checkitemName);
    }
    /**
     * 获取检查事项名称
     * @return String
     */
    public String getCheckitemName() {
        return super.getValueAsString(CHECKITEM_NAME);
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
        // Returns the Integer stored by setIsEnable; compare it against IS_ENABLE_YES (1) or
        // IS_ENABLE_NO (0) with equals.
        return super.getValueAsInteger(IS_ENABLE);
    }

    /**
     * 设置排序序号
     * @param orderNum
     */
    public void setOrderNum(Integer orderNum) {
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
     * 设置创建人ID
     * @param createUserId
     */
    public void setCreateUserId(String createUserId) {
        super.setValue(CREATE_USER_ID, createUserId);
    }
    /**
     * 获取创建人ID
     * @return String
     */
    public String getCreateUserId() {
        return super.getValueAsString(CREATE_USER_ID);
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

    public void setItemState(Integer itemState) {
        super.setValue(ITEM_STATE, itemState);
    }

    public Integer getItemState() {
        return super.getValueAsInteger(ITEM_STATE);
    }
}
