/*
 * Plain data holder for one temperature reading: who was measured, their group and sentry group,
 * the reading and its time, plus two integer flags. Values come either all at once from the
 * eleven-argument constructor or one at a time from setters. Getters return whatever was stored
 * without checks, so any field may be null.
 */
package com.belvefen.product.wisdomstreet.module.fy.index.web.json.pack1;

import java.util.Date;

public class TempAbnormalRecordResponse {

	/**
	 * Leaves every field null so the object can be filled afterwards through the setters.
	 */
	public TempAbnormalRecordResponse() {
		
	}
	
	/**
	 * Arguments are assigned in this exact order. groupId/groupName and tempGroupId/tempGroupName
	 * are adjacent String pairs, so swapping two of them still compiles and silently stores the
	 * wrong value.
	 */
	public TempAbnormalRecordResponse(String userName, Integer gender, String phone, Double temp, String groupId,
			String groupName, String tempGroupId, String tempGroupName, Integer isAbnormal, Integer type,
			Date tempTime) {
		// Calls Object's constructor, which Java would run implicitly anyway.
		super();
		this.userName = userName;
		this.gender = gender;
		this.phone = phone;
		this.temp = temp;
		this.groupId = groupId;
		this.groupName = groupName;
		this.tempGroupId = tempGroupId;
		this.tempGroupName = tempGroupName;
		this.isAbnormal = isAbnormal;
		this.type = type;
		this.tempTime = tempTime;
	}

	/**
	 * 用户姓名
	 */
	private String userName;
	/**
	 * 用户性别
	 */
	private Integer gender;
	/**
	 * 用户电话
	 */
	private String phone;
	/**
	 * 温度
	 */
	private Double temp;
	/**
	 * 小区id
	 */
	private String groupId;
	/**
	 * 小区名称
	 */
	private String groupName;
	/**
	 * 门岗id
	 */
	private String tempGroupId;
	/**
	 * 门岗名称
	 */
	private String tempGroupName;
	/**
	 * 是否异常:0否1是
	 */
	private Integer isAbnormal;
	/**
	 * 测温类型:0人工测温1扫码测温
	 */
	private Integer type;
	/**
	 * 测温时间
	 */
	private Date tempTime;
	
	public void setUserName(String userName){
		this.userName = userName;
	}

	public String getUserName(){
		return userName;
	}

	public void setGender(Integer gender){
		this.gender = gender;
	}

	public Integer getGender(){
		return gender;
	}

	public void setPhone(String phone){
		this.phone = phone;
	}

	public String getPhone(){
		return phone;
	}

	public void setTemp(Double temp){
		this.temp = temp;
	}

	public Double getTemp(){
		return temp;
	}

	public void setGroupId(String groupId){
		this.groupId = groupId;
	}

	public String getGroupId(){
		return groupId;
	}

	public void setGroupName(String groupName){
		this.groupName = groupName;
	}

	public String getGroupName(){
		return groupName;
	}

	public void setTempGroupId(String tempGroupId){
		this.tempGroupId = tempGroupId;
	}

	public String getTempGroupId(){
		return tempGroupId;
	}

	public void setTempGroupName(String tempGroupName){
		this.tempGroupName = tempGroupName;
	}

	public String getTempGroupName(){
		return tempGroupName;
	}

	/**
	 * Stored as given; nothing here restricts the value to the 0 or 1 described on the field.
	 */
	public void setIsAbnormal(Integer isAbnormal){
		this.isAbnormal = isAbnormal;
	}

	public Integer getIsAbnormal(){
		return isAbnormal;
	}

	/**
	 * Stored as given, with no check against the two measurement types listed on the field.
	 */
	public void setType(Integer type){
		this.type = type;
	}

	public Integer getType(){
		return type;
	}

	/**
	 * Keeps the caller's Date reference, so later changes to that Date object show through
	 * getTempTime.
	 */
	public void setTempTime(Date tempTime){
		this.tempTime = tempTime;
	}

	public Date getTempTime(){
		return tempTime;
	}

}
