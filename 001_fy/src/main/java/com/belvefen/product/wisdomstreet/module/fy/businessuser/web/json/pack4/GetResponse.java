/*
 * Carries every stored field of one person back to the caller, with the same properties as the add
 * input plus businessUserId. Each accessor only reads or writes its own field, so the response
 * holds exactly what the copy set, and a property the source lacks stays null.
 */
package com.belvefen.product.wisdomstreet.module.fy.businessuser.web.json.pack4;

import java.util.Date;

/**
 * One person, filled through its setters by BeanUtils.copyProperties from BusinessUser, so the
 * property names and types must keep matching that entity's accessors.
 */
public class GetResponse{
	/**
	 * The same property UpdateModel uses to pick the person to change.
	 */
	private String businessUserId; // 工商户用户id
	/**
	 * The NFC code, the same value that AddModel.uniqueId sets.
	 */
	private String uniqueId; // 唯一码
	/**
	 * Codes as in AddModel: 1 resident, 2 epidemic-prevention staff. It is an Integer like the
	 * entity's, so copyProperties can match it.
	 */
	private Integer type; // 人员类型
	private String streetId; // 街道id
	private String groupId; // 社区id
	private String userName; // 姓名
	private Integer gender; // 性别
	private String idCardNum; // 身份证号
	/**
	 * A java.util.Date, so the whole timestamp is returned, not just the day.
	 */
	private Date birthday; // 出生日期
	private String phone; // 联系电话
	private String workUnit; // 工作单位
	private String familyAddress; // 家庭住址
	/**
	 * A single String, like a group's groupPoint; nothing here parses it.
	 */
	private String familyAddressPoint; // 家庭住址点位

	public GetResponse() {
		super();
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

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getType() {
		return type;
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

	public void setWorkUnit(String workUnit) {
		this.workUnit = workUnit;
	}

	public String getWorkUnit() {
		return workUnit;
	}

	public void setFamilyAddress(String familyAddress) {
		this.familyAddress = familyAddress;
	}

	public String getFamilyAddress() {
		return familyAddress;
	}

	public void setFamilyAddressPoint(String familyAddressPoint) {
		this.familyAddressPoint = familyAddressPoint;
	}

	public String getFamilyAddressPoint() {
		return familyAddressPoint;
	}

}
