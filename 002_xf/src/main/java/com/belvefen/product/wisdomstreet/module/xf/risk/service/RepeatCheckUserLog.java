/*
 * Holds one log record as entries of the inherited ValueMap rather than as Java fields: each
 * setter stores its argument under a fixed string key with setValue, and each getter reads the
 * same key back through a typed ValueMap accessor. A record pairs a riskId with the user who made
 * a change, the time of the change, and the content before and after it.
 */
package com.belvefen.product.wisdomstreet.module.xf.risk.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

public class RepeatCheckUserLog extends ValueMap{

	/**
	 * These strings are the map keys themselves, so renaming one changes which entry its getter
	 * reads; a map passed to the constructor must use exactly these spellings for its values to be
	 * reachable.
	 */
	private static final String REPEAT_CHECK_USER_LOG_ID = "repeatCheckUserLogId";
	private static final String MODIFY_USER_ID = "modifyUserId";
	private static final String MODIFY_USER_NAME = "modifyUserName";
	private static final String MODIFY_TIME = "modifyTime";
	private static final String BEFORE_CONTENT = "beforeContent";
	private static final String AFTER_CONTENT = "afterContent";
	private static final String RISK_ID = "riskId";

	public RepeatCheckUserLog() {

	}

	public RepeatCheckUserLog(Map<String, Object> params){
		super(params);
	}

	public void setRepeatCheckUserLogId(String repeatCheckUserLogId){
		super.setValue(REPEAT_CHECK_USER_LOG_ID, repeatCheckUserLogId);
	}
	public String getRepeatCheckUserLogId(){
		return super.getValueAsString(REPEAT_CHECK_USER_LOG_ID);
	}
	public void setModifyUserId(String modifyUserId){
		super.setValue(MODIFY_USER_ID, modifyUserId);
	}
	public String getModifyUserId(){
		return super.getValueAsString(MODIFY_USER_ID);
	}
	public void setModifyUserName(String modifyUserName){
		super.setValue(MODIFY_USER_NAME, modifyUserName);
	}
	public String getModifyUserName(){
		return super.getValueAsString(MODIFY_USER_NAME);
	}
	/**
	 * The time goes in as the Date given and comes back through getValueAsDate, so any conversion
	 * of a value stored in another form is done by ValueMap, not here.
	 */
	public void setModifyTime(Date modifyTime){
		super.setValue(MODIFY_TIME, modifyTime);
	}
	public Date getModifyTime(){
		return super.getValueAsDate(MODIFY_TIME);
	}
	public void setBeforeContent(String beforeContent){
		super.setValue(BEFORE_CONTENT, beforeContent);
	}
	public String getBeforeContent(){
		return super.getValueAsString(BEFORE_CONTENT);
	}
	public void setAfterContent(String afterContent){
		super.setValue(AFTER_CONTENT, afterContent);
	}
	public String getAfterContent(){
		return super.getValueAsString(AFTER_CONTENT);
	}
	public void setRiskId(String riskId){
		super.setValue(RISK_ID, riskId);
	}
	public String getRiskId(){
		return super.getValueAsString(RISK_ID);
	}

}
