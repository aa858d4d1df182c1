/*
 * Extends a check item with a risk count and a percentage, stored under the keys "value" and
 * "percent". RiskGroupByVo uses the same keys, so both classes put these numbers under the same
 * entry names.
 */
package com.belvefen.product.wisdomstreet.module.xf.web.workbench.vo;

import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.CheckItem;

public class CheckItemAndRiskVo extends CheckItem{

    /**
     * The key string is "value", not "riskCount", so map entries and readers must use "value".
     */
    private static final String RISK_COUNT = "value";
    private static final String RISK_PERCENT = "percent";

    public CheckItemAndRiskVo(CheckItem checkItem, Integer riskCount, Double percent) {
        super(checkItem);
        setRiskCount(riskCount);
        setRiskPercent(percent);
    }

    public void setRiskCount(Integer riskCount) {
        super.setValue(RISK_COUNT,riskCount);
    }

    public Integer getRiskCount() {
        return super.getValueAsInteger(RISK_COUNT);
    }

    public void setRiskPercent(Double percent) {
        super.setValue(RISK_PERCENT,percent);
    }

    public Double getRiskPercent() {
        return super.getValueAsDouble(RISK_PERCENT);
    }
}
