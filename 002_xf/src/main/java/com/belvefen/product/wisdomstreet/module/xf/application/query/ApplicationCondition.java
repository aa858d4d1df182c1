/*
 * Carries the filters for the application list as named entries in a ValueMap, so the map can go
 * straight to ApplicationQuery, whose SelectBuilder conditions read their values under these same
 * keys.
 */
package com.belvefen.product.wisdomstreet.module.xf.application.query;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

public class ApplicationCondition extends ValueMap {

    /**应用名称*/
    private static final String APPLICATION_NAME = "applicationName";
    /**应用编码*/
    private static final String APPLICATION_CODE = "applicationCode";
    /**是否启用*/
    private static final String IS_ENABLE = "isEnable";
    /**
     * Matched by equality against app_state, a flag kept separate from isEnable, which
     * deleteApplication sets to 0.
     */
    private static final String APP_STATE = "appState";

    public ApplicationCondition() {
    }

    /**
     * Wraps an existing parameter map, so a map whose keys match the constants above works
     * directly as a condition.
     */
    public ApplicationCondition(Map<String, Object> valueMap) {
        super(valueMap);
    }

    public void setApplicationName(String applicationName){
        super.setValue(APPLICATION_NAME, applicationName);
    }

    public String getApplicationName(){
        return super.getValueAsString(APPLICATION_NAME);
    }
    public void setApplicationCode(String applicationCode){
        super.setValue(APPLICATION_CODE, applicationCode);
    }

    public String getApplicationCode(){
        return super.getValueAsString(APPLICATION_CODE);
    }
    public void setIsEnable(Integer isEnable){
        super.setValue(IS_ENABLE, isEnable);
    }

    public Integer getIsEnable(){
        return super.getValueAsInteger(IS_ENABLE);
    }

	public void setAppState(Integer appState) {
		super.setValue(APP_STATE,appState);
	}

	public Integer getAppState(){
		return super.getValueAsInteger(APP_STATE);
	}
}
