/*
 * Holds an industry id, an industry name and a usage flag as entries of a ValueMap, each under a
 * fixed string key. Every getter and setter reads or writes exactly one of those three entries.
 */
package com.belvefen.product.wisdomstreet.module.xf.web.workbench.vo;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

public class AppIndustryVo extends ValueMap {

    public AppIndustryVo(){

    }

    /**
     * Fills only the id and the name. The isUse entry stays absent until setIsUse is called.
     */
    public AppIndustryVo(String industryId, String industryName) {
        super.setValue(INDUSTRY_ID,industryId);
        super.setValue(INDUSTRY_NAME,industryName);
    }

    /**
     * The values 1 and 0 are offered for the isUse entry, but setIsUse does not check against them
     * and stores any Integer, including null.
     */
    public static final int IS_USE_YES = 1;
    public static final int IS_USE_NO = 0;

    private static final String INDUSTRY_ID = "industryId";
    private static final String IS_USE = "isUse";
    private static final String INDUSTRY_NAME = "industryName";

    public AppIndustryVo(Map<String, Object> valueMap) {
        super(valueMap);
    }

    public void setIndustryId(String industryId) {
        super.setValue(INDUSTRY_ID,industryId);
    }

    public String getIndustryId() {
        return super.getValueAsString(INDUSTRY_ID);
    }

    public void setIsUse(Integer isUse) {
        super.setValue(IS_USE,isUse);
    }

    public Integer getIsUse() {
        return super.getValueAsInteger(IS_USE);
    }

    public void setIndustryName(String industryName) {
        super.setValue(INDUSTRY_NAME,industryName);
    }

    public String getIndustryName() {
        return super.getValueAsString(INDUSTRY_NAME);
    }
}
