// Stand-in for the platform framework's user (table k_user).
package com.belvefen.kduck.module.user.service;

import java.util.Date;
import java.util.Map;

import com.belvefen.kduck.service.ValueMap;

public class User extends ValueMap {

    public static final String USER_ID = "userId";

    public static final String USER_NAME = "userName";

    public static final String GENDER = "gender";

    public static final String BIRTHDAY = "birthday";

    public static final String ID_CARD_NUM = "idCardNum";

    public static final String PHONE = "phone";

    public User() {
        super();
    }

    public User(Map<String, Object> map) {
        super(map);
    }

    public String getUserId() {
        return getValueAsString(USER_ID);
    }

    public void setUserId(String userId) {
        setValue(USER_ID, userId);
    }

    public String getUserName() {
        return getValueAsString(USER_NAME);
    }

    public void setUserName(String userName) {
        setValue(USER_NAME, userName);
    }

    public Integer getGender() {
        return getValueAsInteger(GENDER);
    }

    public void setGender(Integer gender) {
        setValue(GENDER, gender);
    }

    public Date getBirthday() {
        return getValueAsDate(BIRTHDAY);
    }

    public void setBirthday(Date birthday) {
        setValue(BIRTHDAY, birthday);
    }

    public String getIdCardNum() {
        return getValueAsString(ID_CARD_NUM);
    }

    public void setIdCardNum(String idCardNum) {
        setValue(ID_CARD_NUM, idCardNum);
    }

    public String getPhone() {
        return getValueAsString(PHONE);
    }

    public void setPhone(String phone) {
        setValue(PHONE, phone);
    }
}
