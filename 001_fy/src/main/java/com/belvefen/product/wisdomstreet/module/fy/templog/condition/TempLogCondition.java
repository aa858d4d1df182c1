/*
 * Carries the filter values for listing temperature readings as a key-value map, with one typed
 * setter and getter per key. listTempLog in TempLogServiceImpl passes the whole map to its
 * SelectBuilder, and each where condition there names one of these keys as its parameter, so a key
 * renamed here stops matching its condition. countTempLog also builds its own parameter map under
 * IS_ABNORMAL.
 */
package com.belvefen.product.wisdomstreet.module.fy.templog.condition;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

public class TempLogCondition extends ValueMap {


    /**
     * Compared for equality with the log's IS_ABNORMAL column, which holds TempLog.IS_ABNORMAL_YES
     * or IS_ABNORMAL_NO.
     */
    public static final String IS_ABNORMAL = "isAbnormal";
    /**
     * Inclusive lower bound on the log's TEMP_TIME, with TEMP_TIME_END as the inclusive upper
     * bound, so equal start and end values match readings taken at exactly that instant.
     */
    public static final String TEMP_TIME_START = "tempTimeStart";
    public static final String TEMP_TIME_END = "tempTimeEnd";
    public static final String USER_NAME = "userName";
    public static final String TYPE = "type";
    public static final String TEMP = "temp";
    public static final String PHONE = "phone";
    /**
     * Filters on the joined user's GROUP_ID, not on any log column.
     */
    public static final String GROUP_ID = "groupId";
    public static final String FY_USER_ID = "fyUserId";
    /**
     * Matched against the log's TEMP_GROUP_ID by equality, while TEMP_GROUP_IDS is matched by IN
     * on the same column, and the two conditions are joined with AND.
     */
    public static final String TEMP_GROUP_ID = "tempGroupId";
    public static final String TEMP_GROUP_IDS = "tempGroupIds";

    public TempLogCondition() {
    }

    public TempLogCondition(Map<String, Object> values) {
        super(values);
    }

    public void setIsAbnormal(Integer isAbnormal){
        super.setValue(IS_ABNORMAL,isAbnormal);
    }
    public Integer getIsAbnormal(){
        return super.getValueAsInteger(IS_ABNORMAL);
    }

    public void setTempTimeStart(Date tempTimeStart) {
        super.setValue(TEMP_TIME_START,tempTimeStart);
    }
    public Date getTempTimeStart(){
        return super.getValueAsDate(TEMP_TIME_START);
    }

    public void setTempTimeEnd(Date tempTimeEnd) {
        super.setValue(TEMP_TIME_END,tempTimeEnd);
    }
    public Date getTempTimeEnd(){
        return super.getValueAsDate(TEMP_TIME_END);
    }

    public void setUserName(String userName) {
        super.setValue(USER_NAME,userName);
    }
    public String getUserName(){
        return super.getValueAsString(USER_NAME);
    }

    public void setType(Integer type) {
        super.setValue(TYPE,type);
    }
    public Integer getType(){
        return super.getValueAsInteger(TYPE);
    }

    public void setTemp(Double temp) {
        super.setValue(TEMP,temp);
    }
    public Double getTemp(){
        return super.getValueAsDouble(TEMP);
    }

    public void setPhone(String phone) {
        super.setValue(PHONE,phone);
    }
    public String getPhone(){
        return super.getValueAsString(PHONE);
    }

    public void setGroupId(String groupId) {
        super.setValue(GROUP_ID,groupId);
    }
    public String getGroupId(){
        return super.getValueAsString(GROUP_ID);
    }

    public void setFyUserId(String fyUserId) {
        super.setValue(FY_USER_ID,fyUserId);
    }
    public String getFyUserId(){
        return super.getValueAsString(FY_USER_ID);
    }

    public void setTempGroupId(String tempGroupId) {
        super.setValue(TEMP_GROUP_ID,tempGroupId);
    }
    public String getTempGroupId(){
        return super.getValueAsString(TEMP_GROUP_ID);
    }

    public void setTempGroupIds(String[] tempGroupIds){
        super.setValue(TEMP_GROUP_IDS,tempGroupIds);
    }
    public String[] getTempGroupIds(){ return super.getValueAsArray(TEMP_GROUP_IDS,String.class);}
}
