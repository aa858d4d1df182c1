/*
 * Flattened, per-year cache record for one risk. It keeps only the columns the dashboard filters
 * on, plus the check item ids gathered from its joined item rows. RiskCacheHelperImpl builds it
 * with the setters while grouping query rows, and reads it back through the getters when
 * filtering. Lombok generates equals, hashCode and toString from all of its fields.
 */
package com.belvefen.product.wisdomstreet.module.xf.cache;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class RiskCacheBean {

    private String riskId;

    private String point;

    private String severity;

    private Integer riskState;

    private String industryId;

    private String handleWay;

    /**
     * Calendar month from 1 to 12, derived from the risk's check time, so it can be compared
     * directly with a requested month.
     */
    private Integer month;

    private String applicationId;

    /**
     * Check item ids from the risk's item rows, with null and empty ids left out; the list is
     * empty when the risk has no items.
     */
    private List<String> items;


    public String getRiskId() {
        return riskId;
    }

    public String getPoint() {
        return point;
    }

    public String getSeverity() {
        return severity;
    }

    public Integer getRiskState() {
        return riskState;
    }

    public String getIndustryId() {
        return industryId;
    }

    public String getHandleWay() {
        return handleWay;
    }

    public Integer getMonth() {
        return month;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public List<String> getItems() {
        return items;
    }

    public void setRiskId(String riskId) {
        this.riskId = riskId;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public void setRiskState(Integer riskState) {
        this.riskState = riskState;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public void setHandleWay(String handleWay) {
        this.handleWay = handleWay;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }
}
