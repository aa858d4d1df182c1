/*
 * Holds one row of xf_application_industry, which links one application id to one industry id.
 * When an application's industries are saved, the service deletes its link rows and inserts them
 * again. The list counts these rows per application.
 */
package com.belvefen.product.wisdomstreet.module.xf.application.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

public class ApplicationIndustry extends ValueMap {

    /**
     * The link row's own key, which deleteApplicationIndustryRelate uses to remove single links.
     */
    private static final String APPLICATION_INDUSTRY_ID = "applicationIndustryId";
    private static final String APPLICATION_ID = "applicationId";
    private static final String INDUSTRY_ID = "industryId";

    public ApplicationIndustry() {
    }

    public ApplicationIndustry(Map<String, Object> valueMap) {
        super(valueMap);
    }

    public void setApplicationIndustryId(String applicationIndustryId){
        super.setValue(APPLICATION_INDUSTRY_ID, applicationIndustryId);
    }

    public String getApplicationIndustryId(){
        return super.getValueAsString(APPLICATION_INDUSTRY_ID);
    }
    public void setApplicationId(String applicationId){
        super.setValue(APPLICATION_ID, applicationId);
    }

    public String getApplicationId(){
        return super.getValueAsString(APPLICATION_ID);
    }
    public void setIndustryId(String industryId){
        super.setValue(INDUSTRY_ID, industryId);
    }

    public String getIndustryId(){
        return super.getValueAsString(INDUSTRY_ID);
    }

}
