/*
 * Extends a Risk with photo ids, an actual repeat check time and an industry name. The object is
 * built empty or from a map, and each extra value sits under its own key.
 */
package com.belvefen.product.wisdomstreet.module.xf.web.workbench.vo;

import com.belvefen.product.wisdomstreet.module.xf.risk.service.Risk;

import java.util.Date;
import java.util.Map;

public class RiskAndPhotoVo extends Risk {

    /**
     * This is the same key string that AdvancedRiskVO uses for its photo ids.
     */
    private static final String RISK_PHOTO_IDS = "riskPhotoIds";

    private static final String ACTUAL_REPEAT_CHECK_TIME = "actualRepeatCheckTime";

    private static final String INDUSTRY_NAME = "industryName";

    public RiskAndPhotoVo(){
    }

    public RiskAndPhotoVo(Map<String , Object> valueMap){
        super(valueMap);
    }

    public void setRiskPhotoIds(String[] riskPhotoIds){
        super.setValue(RISK_PHOTO_IDS,riskPhotoIds);
    }

    public String[] getRiskPhotoIds() {
        return super.getValueAsArray(RISK_PHOTO_IDS,String.class);
    }

    /**
     * The value is stored as a Date and read back with getValueAsDate under
     * "actualRepeatCheckTime".
     */
    public void setActualRepeatCheckTime(Date actualRepeatCheckTime){super.setValue(ACTUAL_REPEAT_CHECK_TIME,actualRepeatCheckTime);}

    public Date getActualRepeatCheckTime(){ return super.getValueAsDate(ACTUAL_REPEAT_CHECK_TIME);}

    public String getIndustryName(){return super.getValueAsString(INDUSTRY_NAME);}

    public void setIndustryName(String industryName){super.setValue(INDUSTRY_NAME,industryName);}

}
