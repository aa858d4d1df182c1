/*
 * Carries one temperature reading, together with the measured person's name, gender and phone, to
 * the mobile history list. tempLogList creates each instance empty and copies a TempLogModel into
 * it, and JSON serialization then reads the getters.
 */
package com.belvefen.product.wisdomstreet.module.fy.mobile.web.json.pack5;

import java.util.Date;

/**
 * One reading of the sentry's history, filled through its setters by BeanUtils.copyProperties from
 * TempLogModel, so the property names must keep matching that model.
 */
public class TempLogListResponse {

	/**
	 * tempLogList needs this empty instance, because copyProperties fills an object that already
	 * exists.
	 */
	public TempLogListResponse() {

	}

	/**
	 * 测温ID
	 */
	private String tempLogId;
	/**
	 * 业务人员id
	 */
	private String businessUserId;
	/**
	 * 姓名
	 */
	private String userName;
	/**
	 * 性别
	 */
	private Integer gender;
	/**
	 * 联系电话
	 */
	private String phone;
	/**
	 * 测温温度
	 */
	private Double temp;
	/**
	 * 测温时间
	 */
	private Date tempTime;
	/**
	 * 是否异常:0否1是
	 */
	private Integer isAbnormal;

	public void setTempLogId(String tempLogId) {
		this.tempLogId = tempLogId;
	}

	public String getTempLogId() {
		return tempLogId;
	}

	public void setBusinessUserId(String businessUserId) {
		this.businessUserId = businessUserId;
	}

	public String getBusinessUserId() {
		return businessUserId;
	}

	/**
	 * userName, gender and phone describe the measured person. They arrive on the TempLogModel
	 * together with the reading's own fields.
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public Integer getGender() {
		return gender;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhone() {
		return phone;
	}

	/**
	 * The reading is stored as a Double, so FyMobileTest reads 36.5 back unchanged from the second
	 * page.
	 */
	public void setTemp(Double temp) {
		this.temp = temp;
	}

	public Double getTemp() {
		return temp;
	}

	public void setTempTime(Date tempTime) {
		this.tempTime = tempTime;
	}

	public Date getTempTime() {
		return tempTime;
	}

	/**
	 * The flag was set when the reading was saved and is not worked out again here. FyMobileTest
	 * expects 0 for a 36.5 reading.
	 */
	public void setIsAbnormal(Integer isAbnormal) {
		this.isAbnormal = isAbnormal;
	}

	public Integer getIsAbnormal() {
		return isAbnormal;
	}

}
