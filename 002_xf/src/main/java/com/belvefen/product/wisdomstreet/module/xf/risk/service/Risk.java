/*
 * Represents one risk record as entries of the inherited ValueMap, with each property written
 * through setValue and read through a typed getValueAs accessor under a private string key. Public
 * constants give fixed values that some properties take: codes for handleWay, a value for
 * community, numbered risk states and 1/0 enable flags. A record is either built empty and filled
 * through setters, or wrapped around an existing map whose keys already match the private key
 * strings.
 */
package com.belvefen.product.wisdomstreet.module.xf.risk.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

/**
 * The HANDLE_WAY_ codes and COMMUNITY_OTHER are plain String values; setHandleWay and setCommunity
 * accept any String and never compare against them, so keeping stored values within these codes is
 * up to the callers.
 */
public class Risk extends ValueMap{
	
	//字典
	public static final String HANDLE_WAY_XQZG = "xqzg";
	public static final String HANDLE_WAY_XCZG = "xczg";
	public static final String HANDLE_WAY_GZTS = "gzts";
	
	public static final String COMMUNITY_OTHER = "other";
	
	/**
	 * The states are Integer objects, matching the Integer type of setRiskState and getRiskState;
	 * 1 to 4 form one group and 5 and 6 a second, and setRiskState stores any Integer without
	 * limiting it to these six.
	 */
	public static final Integer RISK_STATE_HOLD = 1;
	public static final Integer RISK_STATE_IN_CHANGE = 2;
	public static final Integer RISK_STATE_FINISH_CHANGE = 3;
	public static final Integer RISK_STATE_NO_CHANGE = 4;
	
	public static final Integer RISK_STATE_WAIT_HINT = 5;
	public static final Integer RISK_STATE_ALREADY_HINT = 6;
	
	/**
	 * These flags are primitive ints while setIsEnable takes an Integer, so passing one autoboxes
	 * it; for example setIsEnable(IS_ENABLE_NO) stores the Integer 0 under the isEnable key.
	 */
	public static final int IS_ENABLE_YES = 1;
	public static final int IS_ENABLE_NO = 0;
	

	/**
	 * Each string below is the name under which its property sits in the underlying map, and the
	 * getters find a value only if it was stored under exactly this spelling.
	 */
	private static final String RISK_ID = "riskId";
	private static final String RISK_NUM = "riskNum";
	private static final String CHECK_TIME = "checkTime";
	private static final String CHECK_LOCATION = "checkLocation";
	/**
	 * checkLocationPoint is its own key, separate from checkLocation, so the short name and the
	 * address are written and read independently and setting one never changes the other.
	 */
	private static final String CHECK_LOCATION_POINT = "checkLocationPoint";
	private static final String COMMUNITY = "community";
	private static final String SEVERITY = "severity";
	private static final String RISK_PHOTO_GROUP = "riskPhotoGroup";
	private static final String CHECK_USER_ID = "checkUserId";
	private static final String CHECK_USER_NAME = "checkUserName";
	private static final String RESPONSIBLE_UNIT = "responsibleUnit";
	private static final String RESPONSIBLE_USER = "responsibleUser";
	private static final String RESPONSIBLE_USER_PHONE = "responsibleUserPhone";
	private static final String RESPONSIBLE_USER_SIGN = "responsibleUserSign";
	private static final String REFORM_DAYS = "reformDays";
	private static final String REFORM_WARN_TIME = "reformWarnTime";
	private static final String HANDLE_WAY = "handleWay";
	private static final String REPEAT_CHECK_TIME = "repeatCheckTime";
	private static final String REPEAT_CHECK_USER_ID = "repeatCheckUserId";
	private static final String REPEAT_CHECK_USER_NAME = "repeatCheckUserName";
	private static final String REFORM_RECOMMEND = "reformRecommend"; 
	private static final String RISK_STATE = "riskState";
	private static final String IS_ENABLE = "isEnable";
	private static final String INDUSTRY_ID = "industryId";
	private static final String CREATE_TIME = "createTime";
	private static final String MODIFY_TIME = "modifyTime";
	private static final String APPLICATION_ID = "applicationId";

	/**
	 * Starts with no entries, so each getter reads a key that has not been set; what comes back in
	 * that case is decided by ValueMap.
	 */
	public Risk() {

	}

	public Risk(Map<String, Object> params){
		// Hands params directly to the ValueMap constructor; entries whose keys match the
		// constants above become readable through the getters, and entries under other keys are
		// reachable through no accessor in this class.
		super(params);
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
	 * 隐患编号
	 */
	public void setRiskNum(String riskNum){
		super.setValue(RISK_NUM, riskNum);
	}
	/**
	 * 隐患编号
	 */
	public String getRiskNum(){
		return super.getValueAsString(RISK_NUM);
	}
	/**
	 * 检查时间
	 */
	public void setCheckTime(Date checkTime){
		super.setValue(CHECK_TIME, checkTime);
	}
	/**
	 * 检查时间
	 */
	public Date getCheckTime(){
		return super.getValueAsDate(CHECK_TIME);
	}
	/**
	 * 检查场所简称
	 */
	public void setCheckLocation(String checkLocation){
		super.setValue(CHECK_LOCATION, checkLocation);
	}
	/**
	 * 检查场所简称
	 */
	public String getCheckLocation(){
		return super.getValueAsString(CHECK_LOCATION);
	}
	/**
	 * 检查场所地址
	 */
	public void setCheckLocationPoint(String checkLocationPoint){
		super.setValue(CHECK_LOCATION_POINT, checkLocationPoint);
	}
	/**
	 * 检查场所地址
	 */
	public String getCheckLocationPoint(){
		return super.getValueAsString(CHECK_LOCATION_POINT);
	}
	/**
	 * 所属社区
	 */
	public void setCommunity(String community){
		super.setValue(COMMUNITY, community);
	}
	/**
	 * 所属社区
	 */
	public String getCommunity(){
		return super.getValueAsString(COMMUNITY);
	}
	/**
	 * 问题严重程度
	 */
	public void setSeverity(String severity){
		super.setValue(SEVERITY, severity);
	}
	/**
	 * 问题严重程度
	 */
	public String getSeverity(){
		return super.getValueAsString(SEVERITY);
	}
	/**
	 * 隐患照片
	 */
	public void setRiskPhotoGroup(String riskPhotoGroup){
		super.setValue(RISK_PHOTO_GROUP, riskPhotoGroup);
	}
	/**
	 * 隐患照片
	 */
	public String getRiskPhotoGroup(){
		return super.getValueAsString(RISK_PHOTO_GROUP);
	}
	/**
	 * 检查人ID
	 */
	public void setCheckUserId(String checkUserId){
		super.setValue(CHECK_USER_ID, checkUserId);
	}
	/**
	 * 检查人ID
	 */
	public String getCheckUserId(){
		return super.getValueAsString(CHECK_USER_ID);
	}
	/**
	 * 检查人姓名
	 */
	public void setCheckUserName(String checkUserName){
		super.setValue(CHECK_USER_NAME, checkUserName);
	}
	/**
	 * 检查人姓名
	 */
	public String getCheckUserName(){
		return super.getValueAsString(CHECK_USER_NAME);
	}
	/**
	 * 责任单位
	 */
	public void setResponsibleUnit(String responsibleUnit){
		super.setValue(RESPONSIBLE_UNIT, responsibleUnit);
	}
	/**
	 * 责任单位
	 */
	public String getResponsibleUnit(){
		return super.getValueAsString(RESPONSIBLE_UNIT);
	}
	/**
	 * 责任人
	 */
	public void setResponsibleUser(String responsibleUser){
		super.setValue(RESPONSIBLE_USER, responsibleUser);
	}
	/**
	 * 责任人
	 */
	public String getResponsibleUser(){
		return super.getValueAsString(RESPONSIBLE_USER);
	}
	/**
	 * 责任人电话
	 */
	public void setResponsibleUserPhone(String responsibleUserPhone){
		super.setValue(RESPONSIBLE_USER_PHONE, responsibleUserPhone);
	}
	/**
	 * 责任人电话
	 */
	public String getResponsibleUserPhone(){
		return super.getValueAsString(RESPONSIBLE_USER_PHONE);
	}
	/**
	 * 责任人签收
	 */
	public void setResponsibleUserSign(String responsibleUserSign){
		super.setValue(RESPONSIBLE_USER_SIGN, responsibleUserSign);
	}
	/**
	 * 责任人签收
	 */
	public String getResponsibleUserSign(){
		return super.getValueAsString(RESPONSIBLE_USER_SIGN);
	}
	/**
	 * 整改期限
	 */
	public void setReformDays(Integer reformDays){
		// The day count is stored as given and read back through getValueAsInteger; no range is
		// checked here, so zero or negative values are kept unchanged.
		super.setValue(REFORM_DAYS, reformDays);
	}
	/**
	 * 整改期限
	 */
	public Integer getReformDays(){
		return super.getValueAsInteger(REFORM_DAYS);
	}
	/**
	 * 整改提醒时间
	 */
	public void setReformWarnTime(Date reformWarnTime){
		// Only the reformWarnTime key is written; nothing here derives it from reformDays or
		// checkTime, so callers must compute and set it themselves if they need it.
		super.setValue(REFORM_WARN_TIME, reformWarnTime);
	}
	/**
	 * 整改提醒时间
	 */
	public Date getReformWarnTime(){
		return super.getValueAsDate(REFORM_WARN_TIME);
	}
	/**
	 * 处理方式
	 */
	public void setHandleWay(String handleWay){
		super.setValue(HANDLE_WAY, handleWay);
	}
	/**
	 * 处理方式
	 */
	public String getHandleWay(){
		return super.getValueAsString(HANDLE_WAY);
	}
	/**
	 * 复查时间
	 */
	public void setRepeatCheckTime(Date repeatCheckTime){
		super.setValue(REPEAT_CHECK_TIME, repeatCheckTime);
	}
	/**
	 * 复查时间
	 */
	public Date getRepeatCheckTime(){
		return super.getValueAsDate(REPEAT_CHECK_TIME);
	}
	/**
	 * 复查人ID
	 */
	public void setRepeatCheckUserId(String repeatCheckUserId){
		// The re-check time, user ID and user name are three separate keys, so assigning a new
		// reviewer ID through this setter leaves the stored name and time as they were until their
		// own setters are called.
		super.setValue(REPEAT_CHECK_USER_ID, repeatCheckUserId);
	}
	/**
	 * 复查人ID
	 */
	public String getRepeatCheckUserId(){
		return super.getValueAsString(REPEAT_CHECK_USER_ID);
	}
	/**
	 * 复查人姓名
	 */
	public void setRepeatCheckUserName(String repeatCheckUserName){
		super.setValue(REPEAT_CHECK_USER_NAME, repeatCheckUserName);
	}
	/**
	 * 复查人姓名
	 */
	public String getRepeatCheckUserName(){
		return super.getValueAsString(REPEAT_CHECK_USER_NAME);
	}
	/**
	 * 整改建议
	 */
	public void setReformRecommend(String reformRecommend){
		super.setValue(REFORM_RECOMMEND, reformRecommend);
	}
	/**
	 * 整改建议
	 */
	public String getReformRecommend(){
		return super.getValueAsString(REFORM_RECOMMEND);
	}
	/**
	 * 隐患状态
	 */
	public void setRiskState(Integer riskState){
		// Nothing here enforces the RISK_STATE_ constants or any order of moves between them; a
		// state can be set to any Integer at any time.
		super.setValue(RISK_STATE, riskState);
	}
	/**
	 * 隐患状态
	 */
	public Integer getRiskState(){
		return super.getValueAsInteger(RISK_STATE);
	}
	/**
	 * 所属行业
	 */
	public void setIndustryId(String industryId){
		super.setValue(INDUSTRY_ID, industryId);
	}
	/**
	 * 所属行业
	 */
	public String getIndustryId(){
		return super.getValueAsString(INDUSTRY_ID);
	}
	/**
	 * 是否启用
	 */
	public void setIsEnable(Integer isEnable){
		// Stored as an Integer, so the int flags IS_ENABLE_YES and IS_ENABLE_NO are boxed on the
		// way in and getIsEnable returns an Integer that callers compare by value.
		super.setValue(IS_ENABLE, isEnable);
	}
	/**
	 * 是否启用
	 */
	public Integer getIsEnable(){
		return super.getValueAsInteger(IS_ENABLE);
	}
	/**
	 * 创建时间
	 */
	public void setCreateTime(Date createTime){
		super.setValue(CREATE_TIME, createTime);
	}
	/**
	 * 创建时间
	 */
	public Date getCreateTime(){
		return super.getValueAsDate(CREATE_TIME);
	}
	/**
	 * 修改时间
	 */
	public void setModifyTime(Date modifyTime){
		// modifyTime, like createTime, changes only when a caller sets it; no setter in this class
		// updates it as a side effect of writing another property.
		super.setValue(MODIFY_TIME, modifyTime);
	}
	/**
	 * 修改时间
	 */
	public Date getModifyTime(){
		return super.getValueAsDate(MODIFY_TIME);
	}
	/**
	 * 所属业务系统
	 */
	public void setApplicationId(String applicationId){
		super.setValue(APPLICATION_ID, applicationId);
	}
	/**
	 * 所属业务系统
	 */
	public String getApplicationId(){
		return super.getValueAsString(APPLICATION_ID);
	}

}
