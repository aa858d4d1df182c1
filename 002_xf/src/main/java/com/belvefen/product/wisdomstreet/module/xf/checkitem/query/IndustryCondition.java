/*
 * Typed wrapper over a ValueMap that carries the filter parameters for industry queries. Each
 * setter stores its value under a fixed key, and each getter converts it back through the ValueMap
 * helpers. The keys are the parameter names IndustryQuery reads. These include sortBy, which
 * switches that query from its default order to a dynamic one, and applicationId, which filters
 * through the application-industry join.
 */
package com.belvefen.product.wisdomstreet.module.xf.checkitem.query;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

public class IndustryCondition extends ValueMap{

    /**
     * These key strings must stay equal to the parameter names used in IndustryQuery.
     */
    private static final String EQUALS_INDUSTRY_NAME = "equalsIndustryName";
    private static final String INDUSTRY_ID = "industryId";
    private static final String INDUSTRY_IDS = "industryIds";
    private static final String SORT_BY = "sortBy";
    private static final String INDUSTRY_NAME = "industryName";
    private static final String IS_ENABLE = "isEnable";
    private static final String INDUSTRY_CODE = "industryCode";
    private static final String EXCE_INDUSTRY_IDS = "exceIndustryIds";
    private static final String INDUSTRY_STATE = "industryState";
    private static final String APPLICATION_ID = "applicationId";

    public IndustryCondition() {
    }

    public IndustryCondition(Map<String, Object> map) {
        super(map);
    }

    public void setEqualsIndustryName(String equalsIndustryName) {
        super.setValue(EQUALS_INDUSTRY_NAME,equalsIndustryName);
    }

    public String getEqualsIndustryName() {
        return super.getValueAsString(EQUALS_INDUSTRY_NAME);
    }

    public void setIndustryId(String industryId) {
        super.setValue(INDUSTRY_ID,industryId);
    }

    public String getIndustryId() {
        return super.getValueAsString(INDUSTRY_ID);
    }

    public void setIndustryIds(String[] industryIds) {
        super.setValue(INDUSTRY_IDS,industryIds);
    }

    public String[] getIndustryIds() {
        return super.getValueAsArray(INDUSTRY_IDS, String.class);
    }

    /**
     * Any non-empty value makes IndustryQuery map it onto order_num instead of the default order
     * (order_num ascending, create_time descending). An empty string counts as unset.
     */
    public void setSortBy(String sortBy) {
        super.setValue(SORT_BY,sortBy);
    }

    public String getSortBy() {
        return super.getValueAsString(SORT_BY);
    }

    /**
     * If this is never set, IndustryQuery fills in Industry.IS_ENABLE_YES, so disabled industries
     * come back only when a value is given explicitly.
     */
    public void setIsEnable(Integer isEnable) {
        super.setValue(IS_ENABLE,isEnable);
    }

    public Integer getIsEnable() {
        return super.getValueAsInteger(IS_ENABLE);
    }

    public void setIndustryCode(String industryCode) {
        super.setValue(INDUSTRY_CODE,industryCode);
    }

    public String getIndustryCode() {
        return super.getValueAsString(INDUSTRY_CODE);
    }

    public void setIndustryName(String industryName) {
        super.setValue(INDUSTRY_NAME,industryName);
    }

    public String getIndustryName() {
        return super.getValueAsString(INDUSTRY_NAME);
    }

    /**
     * Ids set here are excluded with NOT IN, the opposite of setIndustryIds, which keeps only the
     * listed ids.
     */
    public void setExceIndustryIds(String[] exceIndustryIds) {
        super.setValue(EXCE_INDUSTRY_IDS,exceIndustryIds);
    }

    public String[] getExceIndustryIds() {
        return super.getValueAsArray(EXCE_INDUSTRY_IDS, String.class);
    }

    public void setIndustryState(Integer industryState) {
        super.setValue(INDUSTRY_STATE,industryState);
    }

    public Integer getIndustryState() {
        return super.getValueAsInteger(INDUSTRY_STATE);
    }

    /**
     * Matched by equality against app.application_id in the left-joined rows. An industry with no
     * joined row has a null there, so it cannot pass this filter.
     */
    public void setApplicationId(String applicationId) {
        super.setValue(APPLICATION_ID,applicationId);
    }

    public String getApplicationId() {
        return super.getValueAsString(APPLICATION_ID);
    }
}
