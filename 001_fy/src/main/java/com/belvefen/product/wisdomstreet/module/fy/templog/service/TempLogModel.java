/*
 * Holds one row returned by listTempLog in TempLogServiceImpl as a key-value map built through its
 * constructor. A row holds the selected columns of a temperature log plus the columns of the user
 * it is left-joined to. listTempLog also uses the public key constants to pick the log fields and
 * the join column, and countTempLog uses one to read its count back. The typed getters convert the
 * raw values as they are read.
 */
package com.belvefen.product.wisdomstreet.module.fy.templog.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

public class TempLogModel extends ValueMap {

    /**
     * Also the key under which countTempLog reads its COUNT result back.
     */
    public static final String TEMP_LOG_ID = "tempLogId";
    /**
     * Passed to leftJoinOn as the column that links a log row to its user row; when no user
     * matches, the left join returns the user-side columns as null.
     */
    public static final String BUSINESS_USER_ID = "businessUserId";
    public static final String TEMP_TIME = "tempTime";
    /**
     * Not among the six log fields that listTempLog selects, so this key and the other user-side
     * keys here (TYPE, PHONE, GROUP_ID, GROUP_POINT, FAMILY_ADDRESS, FAMILY_ADDRESS_POINT, GENDER)
     * can only be filled from the user fields, which are bound in full.
     */
    public static final String USER_NAME = "userName";
    public static final String TYPE = "type";
    /**
     * One of the six log fields that listTempLog keeps from fy_temp_log, together with
     * TEMP_LOG_ID, TEMP_TIME, IS_ABNORMAL, TEMP_GROUP_ID and TEMP_POINT; a key dropped from that
     * list is no longer selected from the log.
     */
    public static final String TEMP = "temp";
    public static final String PHONE = "phone";
    public static final String GROUP_ID = "groupId";
    public static final String GROUP_POINT = "groupPoint";
    public static final String FAMILY_ADDRESS = "familyAddress";
    public static final String FAMILY_ADDRESS_POINT = "familyAddressPoint";
    /**
     * Holds TempLog.IS_ABNORMAL_YES (1) or IS_ABNORMAL_NO (0), as set by addTempLog when the
     * reading was stored.
     */
    public static final String IS_ABNORMAL = "isAbnormal";
    public static final String TEMP_GROUP_ID = "tempGroupId";
    public static final String GENDER = "gender";
    public static final String TEMP_POINT = "tempPoint";

    public TempLogModel() {
    }

    public TempLogModel(Map<String, Object> valueMap) {
        super(valueMap);
    }

    public void setTempLogId(String tempLogId) {
        super.setValue(TEMP_LOG_ID, tempLogId);
    }
    public String getTempLogId(){return super.getValueAsString(TEMP_LOG_ID);}

    public void setBusinessUserId(String businessUserId) {
        super.setValue(BUSINESS_USER_ID,businessUserId);
    }
    public String getBusinessUserId(){return super.getValueAsString(BUSINESS_USER_ID);}

    public void setTempTime(Date tempTime) {
        super.setValue(TEMP_TIME,tempTime);
    }
    public Date getTempTime(){return super.getValueAsDate(TEMP_TIME);}

    public void setUserName(String userName) {
        super.setValue(USER_NAME,userName);
    }
    public String getUserName(){return super.getValueAsString(USER_NAME);}

    public void setType(Integer type) {
        super.setValue(TYPE,type);
    }
    public Integer getType(){return super.getValueAsInteger(TYPE);}

    public void setTemp(Double temp) {
        super.setValue(TEMP,temp);
    }
    public Double getTemp(){return super.getValueAsDouble(TEMP);}

    public void setPhone(String phone) {
        super.setValue(PHONE,phone);
    }
    public String getPhone(){return super.getValueAsString(PHONE);}

    public void setGroupId(String groupId) {
        super.setValue(GROUP_ID,groupId);
    }
    public String getGroupId(){return super.getValueAsString(GROUP_ID);}

    public void setGroupPoint(String groupPoint) {
        super.setValue(GROUP_POINT,groupPoint);
    }
    public String getGroupPoint(){return super.getValueAsString(GROUP_POINT);}

    public void setFamilyAddress(String familyAddress) {
        super.setValue(FAMILY_ADDRESS,familyAddress);
    }
    public String getFamilyAddress(){return super.getValueAsString(FAMILY_ADDRESS);}

    public void setFamilyAddressPoint(String familyAddressPoint) {
        super.setValue(FAMILY_ADDRESS_POINT,familyAddressPoint);
    }
    public String getFamilyAddressPoint(){return super.getValueAsString(FAMILY_ADDRESS_POINT);}

    public void setIsAbnormal(Integer isAbnormal) {
        super.setValue(IS_ABNORMAL,isAbnormal);
    }
    public Integer getIsAbnormal(){return super.getValueAsInteger(IS_ABNORMAL);}

    public void setTempGroupId(String tempGroupId) {
        super.setValue(TEMP_GROUP_ID,tempGroupId);
    }
    public String getTempGroupId(){return super.getValueAsString(TEMP_GROUP_ID);}

    public void setGender(Integer gender) {
        super.setValue(GENDER,gender);
    }
    public Integer getGender(){return super.getValueAsInteger(GENDER);}

    public void setTempPoint(String tempPoint) {
        super.setValue(TEMP_POINT,tempPoint);
    }
    public String getTempPoint(){return super.getValueAsString(TEMP_POINT);}
}
