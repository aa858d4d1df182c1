/*
 * Holds a name and five integer counts under all-lowercase string keys in a ValueMap. Each getter
 * and setter pair maps to exactly one key and does no checks. No relation between the counts is
 * enforced; for example, risknum is not checked against the other counts.
 */
package com.belvefen.product.wisdomstreet.module.xf.web.workbench.vo;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

public class RiskStatVo extends ValueMap {

    private static final String NAME = "name";
    private static final String INCHANGENUM = "inchangenum";
    /**
     * The key is spelled "finshchangenum", and map entries must use this exact spelling for
     * getFinshchangenum to find them.
     */
    private static final String FINSHCHANGENUM = "finshchangenum";
    private static final String NOCHANGENUM = "nochangenum";
    private static final String WORKHINTNUM = "workhintnum";
    private static final String RISKNUM = "risknum";

    public RiskStatVo(){
    }

    /**
     * The entries of the given map must use exactly these lowercase keys to be reachable through
     * the getters.
     */
    public RiskStatVo(Map<String, Object> valueMap) {
        super(valueMap);
    }

    public void setName(String name) {
        super.setValue(NAME,name);
    }

    public String getName() {
        return super.getValueAsString(NAME);
    }

    public void setInchangenum(Integer inchangenum) {
        super.setValue(INCHANGENUM,inchangenum);
    }

    public Integer getInchangenum() {
        return super.getValueAsInteger(INCHANGENUM);
    }

    public void setFinshchangenum(Integer finshchangenum) {
        super.setValue(FINSHCHANGENUM,finshchangenum);
    }

    public Integer getFinshchangenum() {
        return super.getValueAsInteger(FINSHCHANGENUM);
    }

    public void setNochangenum(Integer nochangenum) {
        super.setValue(NOCHANGENUM,nochangenum);
    }

    public Integer getNochangenum() {
        return super.getValueAsInteger(NOCHANGENUM);
    }

    public void setWorkhintnum(Integer workhintnum) {
        super.setValue(WORKHINTNUM,workhintnum);
    }

    public Integer getWorkhintnum() {
        return super.getValueAsInteger(WORKHINTNUM);
    }

    public void setRisknum(Integer risknum) {
        super.setValue(RISKNUM,risknum);
    }

    public Integer getRisknum(){
        return super.getValueAsInteger(RISKNUM);
    }
}
