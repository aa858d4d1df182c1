/*
 * Extends a Risk with an industry name and an array of risk photo ids. Each value is kept in the
 * inherited value map under its own string key and read back through the parent's typed getters.
 */
package com.belvefen.product.wisdomstreet.module.xf.web.workbench.vo;

import com.belvefen.product.wisdomstreet.module.xf.risk.service.Risk;

public class AdvancedRiskVO extends Risk {

    private static final String INDUSTRY_NAME = "industryName";
    private static final String RISK_PHOTO_IDS = "riskPhotoIds";

    /**
     * The setter runs after super(risk), so the name is stored on the instance built from the
     * given risk. Photo ids stay unset until setRiskPhotoIds is called.
     */
    public AdvancedRiskVO(Risk risk, String industryName) {
        super(risk);
        setIndustryName(industryName);
    }

    public String getIndustryName() {
        return super.getValueAsString(INDUSTRY_NAME);
    }

    public void setIndustryName(String industryName) {
        super.setValue(INDUSTRY_NAME, industryName);
    }

    public void setRiskPhotoIds(String[] riskPhotoIds) {
        super.setValue(RISK_PHOTO_IDS,riskPhotoIds);
    }

    public String[] getRiskPhotoIds() {
        return super.getValueAsArray(RISK_PHOTO_IDS, String.class);
    }
}
