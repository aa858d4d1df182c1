/*
 * Holds one temperature reading as a key-value map that addTempLog in TempLogServiceImpl inserts
 * into the fy_temp_log table. The caller fills in the reading and its identifiers, and addTempLog
 * then overwrites the abnormal flag from the configured thresholds before the insert. Its keys are
 * private, so other code reaches the values only through the typed accessors.
 */
package com.belvefen.product.wisdomstreet.module.fy.templog.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

public class TempLog extends ValueMap {

    public static final int IS_ABNORMAL_YES = 1;//异常标识：是

    public static final int IS_ABNORMAL_NO = 0;//异常标识：否

    private static final String TEMP_LOG_ID = "tempLogId";

    private static final String TEMP = "temp";

    private static final String FY_USER_ID = "fyUserId";

    private static final String TEMP_TIME = "tempTime";

    private static final String TEMP_GROUP_ID = "tempGroupId";

    private static final String IS_ABNORMAL = "isAbnormal";

    private static final String TEMP_POINT = "tempPoint";

    /**
     * Same key that listTempLog passes to leftJoinOn to link a log row to its user row.
     */
    private static final String BUSINESS_USER_ID = "businessUserId";

    public TempLog(){}
    public TempLog(Map<String, Object> valueMap) {
        super(valueMap);
    }

    public void setTempLogId(String tempLogId) {
        super.setValue(TEMP_LOG_ID, tempLogId);
    }

    public String getTempLogId() {
        return super.getValueAsString(TEMP_LOG_ID);
    }

    /**
     * The reading must be set before addTempLog, which unboxes it for the threshold check and
     * fails on null.
     */
    public void setTemp(Double temp) {
        super.setValue(TEMP,temp);
    }

    public Double getTemp() {
        return super.getValueAsDouble(TEMP);
    }

    public void setFyUserId(String fyUserId) {
        super.setValue(FY_USER_ID,fyUserId);
    }

    public String getFyUserId() {
        return super.getValueAsString(FY_USER_ID);
    }

    public void setTempTime(Date tempTime) {
        super.setValue(TEMP_TIME,tempTime);
    }

    public Date getTempTime() {
        return super.getValueAsDate(TEMP_TIME);
    }

    public void setTempGroupId(String tempGroupId) {
        super.setValue(TEMP_GROUP_ID,tempGroupId);
    }

    public String getTempGroupId() {
        return super.getValueAsString(TEMP_GROUP_ID);
    }

    /**
     * Any value set here before addTempLog is replaced by the flag that addTempLog derives from
     * the reading.
     */
    public void setIsAbnormal(Integer isAbnormal) {
        super.setValue(IS_ABNORMAL,isAbnormal);
    }

    public Integer getIsAbnormal() {
        return super.getValueAsInteger(IS_ABNORMAL);
    }

    public void setBusinessUserId(String businessUserId) {
        super.setValue(BUSINESS_USER_ID,businessUserId);
    }

    public String getBusinessUserId() {
        return super.getValueAsString(BUSINESS_USER_ID);
    }

    public void setTempPoint(String tempPoint) {
        super.setValue(TEMP_POINT,tempPoint);
    }

    public String getTempPoint() {
        return super.getValueAsString(TEMP_POINT);
    }
}
