/*
 * Typed wrapper over a ValueMap for filters on risk reform records. Setters store a risk id, a
 * reform id or a list of risk ids under fixed keys, and getters read them back as a String or a
 * String array.
 */
package com.belvefen.product.wisdomstreet.module.xf.risk.query;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

/**
 * @Description: 风险整改
 */
public class RiskReformQuery extends ValueMap{

    public RiskReformQuery() {
    }

    /**
     * Wraps an existing map, whose entries are found only under these exact keys.
     */
    public RiskReformQuery(Map<String, Object> params) {
        super(params);
    }

    private static final String RISK_ID = "riskId";//风险id
    private static final String RISK_REFORM_ID = "riskReformId";//风险整改id
    private static final String RISK_IDS = "riskIds";//风险ids集合



    public void setRiskId(String riskId) {
        super.setValue(RISK_ID, riskId);
    }
    public String getRiskId() {
        return super.getValueAsString(RISK_ID);
    }
    public void setRiskReformId(String riskReformId) {
        super.setValue(RISK_REFORM_ID, riskReformId);
    }
    public String getRiskReformId() {
        return super.getValueAsString(RISK_REFORM_ID);
    }
    /**
     * List form of riskId, stored as one array value.
     */
    public void setRiskIds(String[] riskIds) {
        super.setValue(RISK_IDS, riskIds);
    }
    public String[] getRiskIds() {
        return super.getValueAsArray(RISK_IDS,String.class);
    }


}
