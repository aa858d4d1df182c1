/*
 * Holds one industry as a ValueMap: every setter stores its argument under a private key string,
 * and every getter reads that key through the inherited accessor for its type. That is Integer for
 * isEnable, industryState and orderNum, Date for createTime, and String for the rest. Two pairs of
 * 1/0 constants supply the values for the two Integer flags. IndustryService adds, updates and
 * lists these objects, and IndustryCheckItem carries a list of them under its industries key.
 */
package com.belvefen.product.wisdomstreet.module.xf.checkitem.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

/**
 * 行业
 *
 */
public class Industry extends ValueMap {

    /**
     * 是否启用；1：启用；0：禁用
     */
    public static final Integer IS_ENABLE_YES = 1;
    /**
     * Values for isEnable: pass these to setIsEnable, and compare the result of getIsEnable
     * against them with equals, since they are Integer objects.
     */
    public static final Integer IS_ENABLE_NO = 0;
    /** 行业状态 */
    public static final Integer INDUSTRY_STATE_YES = 1;
    /**
     * Values for the separate industryState key; it is stored apart from isEnable, so setting one
     * leaves the other unchanged.
     */
    public static final Integer INDUSTRY_STATE_NO = 0;

    /** 行业ID */
    private static final String INDUSTRY_ID = "industryId";

    /** 行业名称 */
    private static final String INDUSTRY_NAME = "industryName";

    /** 是否启用；1：启用；0：禁用 */
    private static final String IS_ENABLE = "isEnable";

    /** 行业状态 */
    private static final String INDUSTRY_STATE = "industryState";

    /** 编码 */
    private static final String INDUSTRY_CODE = "industryCode";

    /** 图标 */
    private static final String ICON = "icon";

    /** 排序序号 */
    private static final String ORDER_NUM = "orderNum";

    /** 创建人ID */
    private static final String CREATE_USER_ID = "createUserId";

    /** 创建时间 */
    private static final String CREATE_TIME = "createTime";


    public Industry() {
    }

    /**
     * The getters read only the key strings declared above, so a given map needs entries such as
     * "industryName" and "industryCode" for them to return values.
     */
    public Industry(Map<String, Object> valueMap) {
        super(valueMap);
    }

    /**
     * 设置行业ID
     * @param industryId
     */
    public void setIndustryId(String industryId) {
        super.setValue(INDUSTRY_ID, industryId);
    }
    /**
     * 获取行业ID
     * @return String
     */
    public String getIndustryId() {
        return super.getValueAsString(INDUSTRY_ID);
    }

    /**
     * 设置行业名称
     * @param industryName
     */
    public void setIndustryName(String industryName) {
        super.setValue(INDUSTRY_NAME, industryName);
    }
    /**
     * 获取行业名称
     * @return String
     */
    public String getIndustryName() {
        return super.getValueAsString(INDUSTRY_NAME);
    }

    /**
     * 设置行业编码
     * @param industryCode
     */
    public void setIndustryCode(String industryCode) {
        // The code is kept under its own "industryCode" key, separate from "industryId", so
        // setting one does not change the other.
        super.setValue(INDUSTRY_CODE, industryCode);
    }
    /**
     * 获取行业编码
     * @return String
     */
    public String getIndustryCode() {
        return super.getValueAsString(INDUSTRY_CODE);
    }

    /**
     * 设置图标
     * @param icon
     */
    public void setIcon(String icon) {
        super.setValue(ICON, icon);
    }
    /**
     * 获取图标
     * @return String
     */
    public String getIcon() {
        return super.getValueAsString(ICON);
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
        // Read with the Date accessor, so this key should hold a Date stored through setCreateTime
        // rather than some other type.
        return super.getValueAsDate(CREATE_TIME);
    }

    public void setIsEnable(Integer isEnable) {
        super.setValue(IS_ENABLE, isEnable);
    }

    public Integer getIsEnable() {
        return super.getValueAsInteger(IS_ENABLE);
    }

    public void setIndustryState(Integer industryState) {
        super.setValue(INDUSTRY_STATE, industryState);
    }

    public Integer getIndustryState() {
        return super.getValueAsInteger(INDUSTRY_STATE);
    }
}
