package com.belvefen.product.wisdomstreet.base.alert;

/**
 * When a client alert goes out: every {@code rate} {@code rateUnit}s from {@code beginHour} to
 * {@code endHour} (null: only at beginHour), valid for {@code expireMinutes} minutes. Bound from
 * settings, so it keeps a no-argument constructor and setters.
 */
public class AlertRule {

    private Boolean enable;

    private AlertRateUnit rateUnit;

    private Integer rate;

    private Integer beginHour;

    private Integer endHour;

    private Integer expireMinutes;

    public AlertRule() {
    }

    public AlertRule(Boolean enable, AlertRateUnit rateUnit, Integer rate, Integer beginHour, Integer endHour,
            Integer expireMinutes) {
        this.enable = enable;
        this.rateUnit = rateUnit;
        this.rate = rate;
        this.beginHour = beginHour;
        this.endHour = endHour;
        this.expireMinutes = expireMinutes;
    }

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public AlertRateUnit getRateUnit() {
        return rateUnit;
    }

    public void setRateUnit(AlertRateUnit rateUnit) {
        this.rateUnit = rateUnit;
    }

    public Integer getRate() {
        return rate;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }

    public Integer getBeginHour() {
        return beginHour;
    }

    public void setBeginHour(Integer beginHour) {
        this.beginHour = beginHour;
    }

    public Integer getEndHour() {
        return endHour;
    }

    public void setEndHour(Integer endHour) {
        this.endHour = endHour;
    }

    public Integer getExpireMinutes() {
        return expireMinutes;
    }

    public void setExpireMinutes(Integer expireMinutes) {
        this.expireMinutes = expireMinutes;
    }
}
