/*
 * Holds one row of a business-user listing as a plain bean, with ten private fields, a no-argument
 * constructor, an all-fields constructor, and a getter and setter for each field. Nothing is
 * validated or derived, so every field keeps exactly what was passed in, including null.
 */
package com.belvefen.product.wisdomstreet.module.fy.businessuser.web.json.pack3;

import java.util.Date;

public class ListResponse{
	private String businessUserId; // 工商户用户id
	private String uniqueId; // 唯一码
	private String streetId; // 街道id
	private String groupId; // 社区id
	private String userName; // 姓名
	/**
	 * Integer rather than int, so gender may be null; unboxing it into an int without a null check
	 * would throw.
	 */
	private Integer gender; // 性别
	private String idCardNum; // 身份证号
	private Date birthday; // 出生日期
	private String phone; // 联系电话
	private String familyAddress; // 家庭住址

	public ListResponse() {
		super();
	}

	/**
	 * Arguments are positional and most are String, so swapping two of them (for example streetId
	 * and groupId) still compiles; keep call sites in this exact order.
	 */
	public ListResponse(String businessUserId, String uniqueId, String streetId, String groupId, String userName,
			Integer gender, String idCardNum, Date birthday, String phone, String familyAddress) {
		super();
		this.businessUserId = businessUserId;
		this.uniqueId = uniqueId;
		this.streetId = streetId;
		this.groupId = groupId;
		this.userName = userName;
		this.gender = gender;
		this.idCardNum = idCardNum;
		this.birthday = birthday;
		this.phone = phone;
		this.familyAddress = familyAddress;
	}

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
	 * The Date reference is stored as given, so later changes to that Date object by the caller
	 * also change this bean's birthday.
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
