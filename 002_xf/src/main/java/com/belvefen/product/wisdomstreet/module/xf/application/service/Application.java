/*
 * Holds one xf_application row as key/value entries. Its typed getters and setters read and write
 * a ValueMap under the keys below. The service passes these objects to its generic add, update and
 * select calls, and the list query's conditions use the same keys.
 */
package com.belvefen.product.wisdomstreet.module.xf.application.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

public class Application extends ValueMap {

    /**
     * isEnable acts as a soft-delete flag: addApplication stores 1 and deleteApplication writes 0.
     * Name checks only consider rows with 1, and the list query also defaults to 1.
     */
    public final static int IS_ENABLE_YES = 1;
    public final static int IS_ENABLE_NO = 0;
	/**
	 * appState is a separate on/off state, written by updateState; unlike isEnable, the list query
	 * gives it no default value.
	 */
	public final static int APP_STATE_YES=1;//启用状态
	public final static int APP_STATE_NO=0;//停用状态

    /**
     * These are attribute keys, not column names; the conditions elsewhere pair them with columns
     * such as application_id.
     */
    private static final String APPLICATION_ID = "applicationId";
    private static final String APPLICATION_NAME = "applicationName";
    private static final String APPLICATION_CODE = "applicationCode";
    private static final String APPLICATION_ICON = "applicationIcon";
    /**
     * addApplication inserts orderNum as 0 and then repositions the row through updateOrderNum;
     * the list query sorts on this value ascending.
     */
    private static final String ORDER_NUM = "orderNum";
    private static final String CREATE_USER = "createUser";
    private static final String CREATE_DATE = "createDate";
    private static final String IS_ENABLE = "isEnable";
    private static final String APP_STATE = "appState";

    public Application() {
    }

    /**
     * Used as Application::new to wrap each row map that getForBean and listForBean return.
     */
    public Application(Map<String, Object> valueMap) {
        super(valueMap);
    }

    public void setApplicationId(String applicationId){
        super.setValue(APPLICATION_ID, applicationId);
    }

    public String getApplicationId(){
        return super.getValueAsString(APPLICATION_ID);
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
    public void setApplicationIcon(String applicationIcon){
        super.setValue(APPLICATION_ICON, applicationIcon);
    }

    public String getApplicationIcon(){
        return super.getValueAsString(APPLICATION_ICON);
    }
    public void setOrderNum(Integer orderNum){
        super.setValue(ORDER_NUM, orderNum);
    }

    public Integer getOrderNum(){
        return super.getValueAsInteger(ORDER_NUM);
    }
    public void setCreateUser(String createUser){
        super.setValue(CREATE_USER, createUser);
    }

    public String getCreateUser(){
        return super.getValueAsString(CREATE_USER);
    }
    public void setCreateDate(Date createDate){
        super.setValue(CREATE_DATE, createDate);
    }

    /**
     * addApplication stores the insert time here.
     */
    public Date getCreateDate(){
        return super.getValueAsDate(CREATE_DATE);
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
