/*
 * Holds one group label together with a risk count and a percentage, each under a string key in a
 * ValueMap. The count and percentage use the keys "value" and "percent", the same keys as
 * CheckItemAndRiskVo.
 */
package com.belvefen.product.wisdomstreet.module.xf.web.workbench.vo;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

public class RiskGroupByVo extends ValueMap {

    private static final String GROUP_BY = "groupBy";
    /**
     * The key string is "value", not "riskCount", so a map passed in must use "value".
     */
    private static final String RISK_COUNT = "value";
    private static final String RISK_PERCENT = "percent";

    /**
     * Calls the class's own setters, storing each argument as passed. The percentage is not
     * computed from the count, and null arguments are kept as null entries.
     */
    public RiskGroupByVo(String groupBy,Integer riskCount, Double percent) {
        setGroupBy(groupBy);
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

    public RiskGroupByVo(){

    }

    public RiskGroupByVo(Map<String, Object> valueMap) {
        super(valueMap);
    }

    public void setGroupBy(String groupBy) {
        super.setValue(GROUP_BY,groupBy);
    }

    public String getGroupBy(){
        return super.getValueAsString(GROUP_BY);
    }

}
