/*
 * Collects the fields of a new person through plain setters, with no checks and no defaults, so a
 * field the caller leaves out stays null. There is no businessUserId property, so the copy never
 * sets the new person's id from this input.
 */
package com.belvefen.product.wisdomstreet.module.fy.businessuser.web.model;

import java.util.Date;

/**
 * Input for adding a person. Property names and types match BusinessUser's accessors, so
 * BeanUtils.copyProperties carries every field onto the entity.
 */
public class AddModel {

    /**
     * nfc唯一编码
     */

    private  String uniqueId;
    /**
     * 类型（1居民 2防疫人员）
     */

    private  Integer type;
    /**
     * 所属社区
     */

    private  String groupId;
    /**
     * 姓名
     */

    private  String userName;
    /**
     * 性别
     */

    private  Integer gender;
    /**
     * 身份证
     */

    private  String idCardNum;
    /**
     * 出生日期
     */

    private  Date birthday;
    /**
     * 联系电话
     */

    private  String phone;
    /**
     * 工作单位
     */

    private  String workUnit;
    /**
     * 家庭住址
     */

    private  String familyAddress;
    /**
     * 家庭住址点位
     */

    private  String familyAddressPoint;
    /**
     * 街道id
     */

    private  String streetId;

    /**
     * No format or uniqueness check happens here; the NFC code is kept as given.
     */
    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * Any Integer is accepted; nothing in this class limits it to the codes 1 and 2.
     */
    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Set apart from streetId; nothing here checks that the community lies in that street.
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Integer getGender() {
        return gender;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    /**
     * Keeps the caller's Date object itself, not a copy, so changing that Date afterwards changes
     * this model too.
     */
    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
    }

    public String getWorkUnit() {
        return workUnit;
    }

    public void setFamilyAddress(String familyAddress) {
        this.familyAddress = familyAddress;
    }

    public String getFamilyAddress() {
        return familyAddress;
    }

    /**
     * A single String beside familyAddress; the two are not checked against each other.
     */
    public void setFamilyAddressPoint(String familyAddressPoint) {
        this.familyAddressPoint = familyAddressPoint;
    }

    public String getFamilyAddressPoint() {
        return familyAddressPoint;
    }

    /**
     * Listed last but copied like any other property, since the copy matches by name, not by
     * order.
     */
    public void setStreetId(String streetId) {
        this.streetId = streetId;
    }

    public String getStreetId() {
        return streetId;
    }
}
