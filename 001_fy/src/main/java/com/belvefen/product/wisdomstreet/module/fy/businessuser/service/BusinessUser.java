/*
 * Record of one business user, stored as key-value entries in the inherited ValueMap and read or
 * written through typed getters and setters. BusinessUserServiceImpl fills the audit keys and the
 * enable flag itself. For TYPE_FY_USER records it also links userId after creating an account.
 * Records are looked up by businessUserId, userId or uniqueId. The key constants are private, so
 * other code reaches these entries only through the accessors here or the ValueMap methods.
 */
package com.belvefen.product.wisdomstreet.module.fy.businessuser.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

public class BusinessUser extends ValueMap {
    /**
     * Values for the isEnable entry. addBusinessUser sets IS_ENABLE_YES on every insert, replacing
     * whatever the caller set.
     */
    public final static int IS_ENABLE_YES = 1;//可用
    public final static int IS_ENABLE_NO = 0;//不可用

    /**
     * Values for the type entry. Only TYPE_FY_USER (2) makes addBusinessUser create a linked
     * account, role and scope. Any other value, including TYPE_COMMON, only inserts the row.
     */
    public final static int TYPE_COMMON = 1;//普通业务用户
    public final static int TYPE_FY_USER = 2;//风云用户

    /**
     * getBusinessUserByUserId and getBusinessUserByUniqueId pass the literals "userId" and
     * "uniqueId", so USER_ID and UNIQUE_ID must keep those values.
     */
    private final static String BUSINESS_USER_ID = "businessUserId";
    private final static String UNIQUE_ID = "uniqueId";
    private final static String TYPE = "type";
    /**
     * addBusinessUser fills this with the id of the account it creates, and only for TYPE_FY_USER
     * records. For other types it stays unset.
     */
    private final static String USER_ID = "userId";
    private final static String USER_NAME = "userName";
    private final static String GENDER = "gender";
    private final static String ID_CARD_NUM = "idCardNum";
    private final static String BIRTHDAY = "birthday";
    private final static String PHONE = "phone";
    private final static String WORK_UNIT = "workUnit";
    private final static String FAMILY_ADDRESS = "familyAddress";
    /**
     * The family address coordinate is kept as text, with no parsing or format check.
     */
    private final static String FAMILY_ADDRESS_POINT = "familyAddressPoint";
    /**
     * addBusinessUser sets the create keys from UserHodler, and every updateBusinessUser call sets
     * the last-modify keys the same way. Values a caller puts here before those calls are
     * overwritten.
     */
    private final static String CREATE_TIME = "createTime";
    private final static String CREATE_USER_ID = "createUserId";
    private final static String CREATE_USER_NAME = "createUserName";
    private final static String LAST_MODIFY_TIME = "lastModifyTime";
    private final static String LAST_MODIFY_USER_ID = "lastModifyUserId";
    private final static String LAST_MODIFY_USER_NAME = "lastModifyUserName";
    private final static String IS_ENABLE = "isEnable";
    private final static String STREET_ID = "streetId";
    private final static String CURRENT_SENTRY_ID = "currentSentryId";
    private final static String GROUP_ID = "groupId";


    public BusinessUser(){}

    /**
     * Builds a record from an existing map of entries through the ValueMap constructor.
     */
    public BusinessUser(Map<String,Object> valueMap){
        super(valueMap);
    }

    public void setBusinessUserId(String businessUserId){
        super.setValue(this.BUSINESS_USER_ID,businessUserId);
    }

    public String getBusinessUserId(){
        return super.getValueAsString(this.BUSINESS_USER_ID);
    }

    public void setUniqueId(String uniqueId){
        super.setValue(this.UNIQUE_ID,uniqueId);
    }

    public String getUniqueId(){
        return super.getValueAsString(this.UNIQUE_ID);
    }

    /**
     * addBusinessUser branches on this value. Type 2 triggers account creation, and every other
     * value only stores the row.
     */
    public void setType(Integer type){
        super.setValue(this.TYPE,type);
    }

    public Integer getType(){
        return super.getValueAsInteger(this.TYPE);
    }

    public void setUserId(String userId){
        super.setValue(this.USER_ID,userId);
    }

    public String getUserId(){
        return super.getValueAsString(this.USER_ID);
    }

    public void setUserName(String userName){
        super.setValue(this.USER_NAME,userName);
    }

    public String getUserName(){
        return super.getValueAsString(this.USER_NAME);
    }

    public void setGender(Integer gender){
        super.setValue(this.GENDER,gender);
    }

    public Integer getGender(){
        return super.getValueAsInteger(this.GENDER);
    }

    public void setIdCardNum(String idCardNum){
        super.setValue(this.ID_CARD_NUM,idCardNum);
    }

    public String getIdCardNum(){
        return super.getValueAsString(this.ID_CARD_NUM);
    }

    /**
     * addBusinessUser copies this into the new account's birthday, together with name, gender, id
     * card number and phone.
     */
    public void setBirthday(Date birthday){
        super.setValue(this.BIRTHDAY,birthday);
    }

    public Date getBirthday(){
        return super.getValueAsDate(this.BIRTHDAY);
    }

    public void setPhone(String phone){
        super.setValue(this.PHONE,phone);
    }

    public String getPhone(){
        return super.getValueAsString(this.PHONE);
    }

    public void setWorkUnit(String workUnit){
        super.setValue(this.WORK_UNIT,workUnit);
    }

    public String getWorkUnit(){
        return super.getValueAsString(this.WORK_UNIT);
    }

    public void setFamilyAddress(String familyAddress){
        super.setValue(this.FAMILY_ADDRESS,familyAddress);
    }

    public String getFamilyAddress(){
        return super.getValueAsString(this.FAMILY_ADDRESS);
    }

    public void setFamilyAddressPoint(String familyAddressPoint){
        super.setValue(this.FAMILY_ADDRESS_POINT,familyAddressPoint);
    }

    public String getFamilyAddressPoint(){
        return super.getValueAsString(this.FAMILY_ADDRESS_POINT);
    }

    public void setCreateTime(Date createTime){
        super.setValue(this.CREATE_TIME,createTime);
    }

    public Date getCreateTime(){
        return super.getValueAsDate(this.CREATE_TIME);
    }

    public void setCreateUserId(String createUserId){
        super.setValue(this.CREATE_USER_ID,createUserId);
    }

    public String getCreateUserId(){
        return super.getValueAsString(this.CREATE_USER_ID);
    }

    public void setCreateUserName(String createUserName){
        super.setValue(this.CREATE_USER_NAME,createUserName);
    }

    public String getCreateUserName(){
        return super.getValueAsString(this.CREATE_USER_NAME);
    }

    public void setLastModifyTime(Date lastModifyTime){
        super.setValue(this.LAST_MODIFY_TIME,lastModifyTime);
    }

    public Date getLastModifyTime(){
        return super.getValueAsDate(this.LAST_MODIFY_TIME);
    }

    public void setLastModifyUserId(String lastModifyUserId){
        super.setValue(this.LAST_MODIFY_USER_ID,lastModifyUserId);
    }

    public String getLastModifyUserId(){
        return super.getValueAsString(this.LAST_MODIFY_USER_ID);
    }

    public void setLastModifyUserName(String lastModifyUserName){
        super.setValue(this.LAST_MODIFY_USER_NAME,lastModifyUserName);
    }

    public String getLastModifyUserName(){
        return super.getValueAsString(this.LAST_MODIFY_USER_NAME);
    }


    /**
     * listBusinessUser filters on this with an equality test, through the condition's groupId key.
     */
    public void setGroupId(String groupId){
        super.setValue(this.GROUP_ID,groupId);
    }
    public String getGroupId(){ return super.getValueAsString(this.GROUP_ID); }

    public void setIsEnable(Integer isEnable){
        super.setValue(this.IS_ENABLE,isEnable);
    }
    public Integer getIsEnable(){ return super.getValueAsInteger(this.IS_ENABLE); }

    public void setStreetId(String streetId){ super.setValue(this.STREET_ID,streetId); }
    public String getStreetId(){ return super.getValueAsString(this.STREET_ID);}

    /**
     * The service neither sets nor reads the current sentry id. It is only stored and returned.
     */
    public void setCurrentSentryId(String currentSentryId){ super.setValue(this.CURRENT_SENTRY_ID,currentSentryId); }
    public String getCurrentSentryId(){ return super.getValueAsString(this.CURRENT_SENTRY_ID);}


}
