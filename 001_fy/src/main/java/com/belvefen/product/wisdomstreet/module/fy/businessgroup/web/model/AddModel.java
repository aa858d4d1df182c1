/*
 * Plain mutable holder of five string values, each with a matching getter and setter. No setter
 * checks, trims or converts its argument, so null or malformed text, such as an unparsed
 * coordinate, is stored and returned as given.
 */
package com.belvefen.product.wisdomstreet.module.fy.businessgroup.web.model;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null until its
 * setter is called.
 */
public class AddModel {

    /**
     * 群组名称
     */

    private  String groupName;
    /**
     * 群组类型
     */

    private  String groupType;
    /**
     * 父级群组id
     */

    private  String parentGroupId;
    /**
     * 群组编号
     */

    private  String groupCode;
    /**
     * 群组坐标
     */

    private  String groupPoint;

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
