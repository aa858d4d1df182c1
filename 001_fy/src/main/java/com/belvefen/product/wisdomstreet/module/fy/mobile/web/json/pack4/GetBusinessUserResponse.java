/*
 * Holds one resident's identity and contact details for the mobile NFC lookup. getBusinessUser
 * creates it empty and copies the entity into it, and JSON serialization then reads the getters.
 * Any BusinessUser property that has no setter here, such as currentSentryId, is left out of the
 * response.
 */
package com.belvefen.product.wisdomstreet.module.fy.mobile.web.json.pack4;

import java.util.Date;

/**
 * The resident found by NFC id, filled through its setters by BeanUtils.copyProperties from
 * BusinessUser, so the property names and types must keep matching that entity's accessors.
 */
public class GetBusinessUserResponse {

	/**
	 * getBusinessUser needs this empty instance, because copyProperties can only fill an object
	 * that already exists.
	 */
	public GetBusinessUserResponse() {

	}

	/**
	 * 业务人员id
	 */
	private String businessUserId;
	/**
	 * nfc唯一编码
	 */
	private String uniqueId;
	/**
	 * 街道id
	 */
	private String streetId;
	/**
	 * 所属社区
	 */
	private String groupId;
	/**
	 * 姓名
	 */
	private String userName;
	/**
	 * 性别
	 */
	private Integer gender;
	/**
	 * 身份证号
	 */
	private String idCardNum;
	/**
	 * 出生日期
	 */
	private Date birthday;
	/**
	 * 联系电话
	 */
	private String phone;
	/**
	 * 家庭住址
	 */
	private String familyAddress;

	public void setBusinessUserId(String businessUserId) {
		this.businessUserId = businessUserId;
	}

	public String getBusinessUserId() {
		return businessUserId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public void setStreetId(String streetId) {
		this.streetId = streetId;
	}

	public String getStreetId() {
		return streetId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * Gender is an Integer, not an int, so a person with no gender recorded gives null rather than
	 * 0.
	 */
	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public Integer getGender() {
		return gender;
	}

	public void setIdCardNum(String idCardNum) {
		this.idCardNum = idCardNum;
	}

	public String getIdCardNum() {
		return idCardNum;
	}

	/**
	 * Birthday is a java.util.Date, so the text form the client sees comes from the JSON
	 * serializer's settings and not from this class.
	 */
	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhone() {
		return phone;
	}

	public void setFamilyAddress(String familyAddress) {
		this.familyAddress = familyAddress;
	}

	public String getFamilyAddress() {
		return familyAddress;
	}

}
