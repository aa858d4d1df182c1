package com.belvefen.product.wisdomstreet.module.fy.mobile.web.model;

import java.util.Date;

/**
 * JSON body of one reading. The sentry and the person taking it are not part of the body: they
 * come from the signed-in person.
 */
public class AddTempLogModel {

    /**
     * 被测居民id
     */

    private  String businessUserId;
    /**
     * 测温温度
     */

    private  Double temp;
    /**
     * 测温时间，为空时取当前时间
     */

    private  Date tempTime;
    /**
     * 测温坐标，为空时取门岗坐标
     */

    private  String tempPoint;

    public void setBusinessUserId(String businessUserId) {
        this.businessUserId = businessUserId;
    }

    public String getBusinessUserId() {
        return businessUserId;
    }

    public void setTemp(Double temp) {
        this.temp = temp;
    }

    public Double getTemp() {
        return temp;
    }

    public void setTempTime(Date tempTime) {
        this.tempTime = tempTime;
    }

    public Date getTempTime() {
        return tempTime;
    }

    public void setTempPoint(String tempPoint) {
        this.tempPoint = tempPoint;
    }

    public String getTempPoint() {
        return tempPoint;
    }
}
