package com.belvefen.product.wisdomstreet.module.fy.businessgroup.web.model;

/**
 * Input for updating a group. Type and parent cannot be changed here. Every field is copied onto
 * the entity, so a field left out of the request is passed on as null.
 */
public class UpdateModel {

    /**
     * 群组id
     */

    private  String groupId;
    /**
     * 群组名称
     */

    private  String groupName;
    /**
     * 群组编号
     */

    private  String groupCode;
    /**
     * 群组坐标
     */

    private  String groupPoint;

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
