/*
 * Query filter for listing business users, kept as key-value entries in the inherited ValueMap
 * rather than in fields. Each setter writes under one of the public key constants, and each getter
 * reads the entry back through the ValueMap's typed accessors.
 * BusinessUserServiceImpl.listBusinessUser passes this map to a SelectBuilder whose conditions
 * name the same key strings. Changing a constant's value without changing that builder therefore
 * breaks the matching filter.
 */
package com.belvefen.product.wisdomstreet.module.fy.businessuser.condition;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

public class BusinessUserCondition extends ValueMap {

    /**
     * The keys are public so callers can fill the map directly. Their string values must equal the
     * parameter names used in listBusinessUser's where clauses.
     */
    public final static String TYPE = "type";
    public final static String UNIQUE_ID = "uniqueId";
    public final static String STREET_ID = "streetId";
    public final static String GROUP_ID = "groupId";
    /**
     * listBusinessUser matches userName, idCardNum, phone and familyAddress with CONTAINS, and the
     * other keys with EQUALS.
     */
    public final static String USER_NAME = "userName";
    public final static String GENDER = "gender";
    public final static String ID_CARD_NUM = "idCardNum";
    /**
     * These are the birthday range bounds. listBusinessUser compares BIRTHDAY with the start as
     * greater-or-equals and with the end as less-or-equals, so both ends are inclusive.
     */
    public final static String BIRTHDAY_START = "birthdayStart";
    public final static String BIRTHDAY_END = "birthdayEnd";
    public final static String PHONE = "phone";
    public final static String FAMILY_ADDRESS = "familyAddress";

    public BusinessUserCondition(){}

    /**
     * Builds the condition from an existing map of entries through the ValueMap constructor,
     * without calling each setter.
     */
    public BusinessUserCondition(Map<String,Object> valueMap){
        super(valueMap);
    }

    public void setType(Integer type){
        super.setValue(this.TYPE,type);
    }

    public Integer getType(){
        return super.getValueAsInteger(this.TYPE);
    }

    public void setUniqueId(String uniqueId){
        super.setValue(this.UNIQUE_ID,uniqueId);
    }

    public String getUniqueId(){
        return super.getValueAsString(this.UNIQUE_ID);
    }

    public void setStreetId(String streetId){
        super.setValue(this.STREET_ID,streetId);
    }

    public String getStreetId(){
        return super.getValueAsString(this.STREET_ID);
    }

    public void setGroupId(String groupId){
        super.setValue(this.GROUP_ID,groupId);
    }

    public String getGroupId(){
        return super.getValueAsString(this.GROUP_ID);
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

    public void setBirthdayStart(Date birthdayStart){
        super.setValue(this.BIRTHDAY_START,birthdayStart);
    }

    public Date getBirthdayStart(){
        return super.getValueAsDate(this.BIRTHDAY_START);
    }

    public void setBirthdayEnd(Date birthdayEnd){
        super.setValue(this.BIRTHDAY_END,birthdayEnd);
    }

    public Date getBirthdayEnd(){
        return super.getValueAsDate(this.BIRTHDAY_END);
    }

    public void setPhone(String phone){
        super.setValue(this.PHONE,phone);
    }

    public String getPhone(){
        return super.getValueAsString(this.PHONE);
    }

    public void setFamilyAddress(String familyAddress){
        super.setValue(this.FAMILY_ADDRESS,familyAddress);
    }

    public String getFamilyAddress(){
        return super.getValueAsString(this.FAMILY_ADDRESS);
    }

}
