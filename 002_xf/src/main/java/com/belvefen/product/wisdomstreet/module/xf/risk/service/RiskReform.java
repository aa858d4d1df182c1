/*
 * Holds one rectification record for a risk as ValueMap entries under private string keys: the
 * result as an Integer, the photo group and the responsible user's sign-off as strings, and the
 * actual re-check time, user ID and user name. The riskId entry ties the record to a Risk, whose
 * planned repeatCheck fields are separate keys in a separate object, so writing the actual values
 * here leaves that Risk untouched.
 */
package com.belvefen.product.wisdomstreet.module.xf.risk.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

public class RiskReform extends ValueMap{

	private static final String RISK_REFORM_ID = "riskReformId";
	private static final String REFORM_RESULT = "reformResult";
	/**
	 * Both photo accessors use the key exactly as spelled, reformPhohoGroup; changing the string
	 * changes which map entry they read and write, and a map that spells the key differently would
	 * not be read.
	 */
	private static final String REFORM_PHOHO_GROUP = "reformPhohoGroup";
	private static final String DUTY_USER_SIGN = "dutyUserSign";
	private static final String ACTUAL_REPEAT_CHECK_TIME = "actualRepeatCheckTime";
	private static final String ACTUAL_REPEAT_CHECK_USER_ID = "actualRepeatCheckUserId";
	private static final String ACTUAL_REPEAT_CHECK_USER_NAME = "actualRepeatCheckUserName";
	private static final String RISK_ID = "riskId";

	public RiskReform() {

	}

	public RiskReform(Map<String, Object> params){
		super(params);
	}

	/**
	 * 隐患整改ID
	 */
	public void setRiskReformId(String riskReformId){
		super.setValue(RISK_REFORM_ID, riskReformId);
	}
	/**
	 * 隐患整改ID
	 */
	public String getRiskReformId(){
		return super.getValueAsString(RISK_REFORM_ID);
	}
	/**
	 * 整改后照片
	 */
	public void setReformPhohoGroup(String reformPhohoGroup){
		super.setValue(REFORM_PHOHO_GROUP, reformPhohoGroup);
	}
	/**
	 * 整改后照片
	 */
	public String getReformPhohoGroup(){
		return super.getValueAsString(REFORM_PHOHO_GROUP);
	}
	/**
	 * 实际复查时间
	 */
	public void setActualRepeatCheckTime(Date actualRepeatCheckTime){
		super.setValue(ACTUAL_REPEAT_CHECK_TIME, actualRepeatCheckTime);
	}
	/**
	 * 实际复查时间
	 */
	public Date getActualRepeatCheckTime(){
		return super.getValueAsDate(ACTUAL_REPEAT_CHECK_TIME);
	}
	/**
	 * 实际复查人ID
	 */
	public void setActualRepeatCheckUserId(String actualRepeatCheckUserId){
		super.setValue(ACTUAL_REPEAT_CHECK_USER_ID, actualRepeatCheckUserId);
	}
	/**
	 * 实际复查人ID
	 */
	public String getActualRepeatCheckUserId(){
		return super.getValueAsString(ACTUAL_REPEAT_CHECK_USER_ID);
	}
	/**
	 * 实际复查人姓名
	 */
	public void setActualRepeatCheckUserName(String actualRepeatCheckUserName){
		super.setValue(ACTUAL_REPEAT_CHECK_USER_NAME, actualRepeatCheckUserName);
	}
	/**
	 * 实际复查人姓名
	 */
	public String getActualRepeatCheckUserName(){
		return super.getValueAsString(ACTUAL_REPEAT_CHECK_USER_NAME);
	}
	/**
	 * 隐患ID
	 */
	public void setRiskId(String riskId){
		super.setValue(RISK_ID, riskId);
	}
	/**
	 * 隐患ID
	 */
	public String getRiskId(){
		return super.getValueAsString(RISK_ID);
	}
	/**
	 * 整改结果
	 */
	public void setReformResult(Integer reformResult){
		// No allowed values for the result are defined in this class, so any Integer is stored as
		// given and read back through getValueAsInteger.
		super.setValue(REFORM_RESULT, reformResult);
	}
	/**
	 * 整改结果
	 */
	public Integer getReformResult(){
		return super.getValueAsInteger(REFORM_RESULT);
	}
	/**
	 * 责任人签收
	 */
	public void setDutyUserSign(String dutyUserSign){
		super.setValue(DUTY_USER_SIGN, dutyUserSign);
	}
	/**
	 * 责任人签收
	 */
	public String getDutyUserSign(){
		return super.getValueAsString(DUTY_USER_SIGN);
	}

}
