/*
 * Holds one row of the temperature-record list returned to clients. It is a plain bean with a
 * no-argument constructor, an all-fields constructor and a getter and setter for each field. The
 * proxy implementation fills it through BeanUtils.copyProperties, which writes through these
 * setters by property name. A field is therefore populated only while its name and type match a
 * property of TempLogModel, and renaming one here without the model leaves that value null.
 */
package com.belvefen.product.wisdomstreet.module.fy.templog.web.json.pack1;

import java.util.Date;

public class ListResponse {
    /**
     * 测温ID
     */

    private String tempLogId;
    /**
     * 业务人员主键
     */

    private String businessUserId;
    /**
     * 测温时间
     */

    private Date tempTime;
    /**
     * 姓名
     */

    private String userName;
    /**
     * 人员类型字典
     */

    private Integer type;
    /**
     * 测温温度
     */

    private Double temp;
    /**
     * 联系方式
     */

    private String phone;
    /**
     * 所属网格主键
     */

    private String groupId;
    /**
     * 所属网格坐标点
     */

    private String groupPoint;
    /**
     * 所属家庭文本
     */

    private String familyAddress;
    /**
     * 所属家庭坐标点
     */

    private String familyAddressPoint;

    /**
     * The proxy creates rows with this constructor and then copies properties in, so it must stay
     * public and argument-free.
     */
    public ListResponse(){}
    /**
     * Arguments are positional and follow field declaration order. Several adjacent ones are
     * Strings, for example groupId, groupPoint, familyAddress and familyAddressPoint, so swapping
     * them still compiles and silently stores values in the wrong fields.
     */
    public ListResponse(String tempLogId,String businessUserId,Date tempTime,String userName,Integer type,Double temp,String phone,String groupId,String groupPoint,String familyAddress,String familyAddressPoint){
        this.tempLogId = tempLogId;
        this.businessUserId = businessUserId;
        this.tempTime = tempTime;
        this.userName = userName;
        this.type = type;
        this.temp = temp;
        this.phone = phone;
        this.groupId = groupId;
        this.groupPoint = groupPoint;
        this.familyAddress = familyAddress;
        this.familyAddressPoint = familyAddressPoint;
    }

    public void setTempLogId(String tempLogId){
        this.tempLogId = tempLogId;
    }

    public String getTempLogId(){
        return this.tempLogId;
    }

    public void setBusinessUserId(String businessUserId){
        this.businessUserId = businessUserId;
    }

    public String getBusinessUserId(){
        return this.businessUserId;
    }

    public void setTempTime(Date tempTime){
        this.tempTime = tempTime;
    }

    public Date getTempTime(){
        return this.tempTime;
    }

    public void setUserName(String userName){
        this.userName = userName;
    }

    public String getUserName(){
        return this.userName;
    }

    /**
     * type is a boxed Integer dictionary code, matching the Integer type filter the controller
     * accepts, and may be null.
     */
    public void setType(Integer type){
        this.type = type;
    }

    public Integer getType(){
        return this.type;
    }

    /**
     * temp is boxed, so a missing measurement in the model is copied through as null rather than
     * zero.
     */
    public void setTemp(Double temp){
        this.temp = temp;
    }

    public Double getTemp(){
        return this.temp;
    }

    public void setPhone(String phone){
        this.phone = phone;
    }

    public String getPhone(){
        return this.phone;
    }

    public void setGroupId(String groupId){
        this.groupId = groupId;
    }

    public String getGroupId(){
        return this.groupId;
    }

    public void setGroupPoint(String groupPoint){
        this.groupPoint = groupPoint;
    }

    public String getGroupPoint(){
        return this.groupPoint;
    }

    public void setFamilyAddress(String familyAddress){
        this.familyAddress = familyAddress;
    }

    public String getFamilyAddress(){
        return this.familyAddress;
    }

    /**
     * Both coordinate fields, this and groupPoint, are kept as opaque text; no parsing or
     * validation happens in this class.
     */
    public void setFamilyAddressPoint(String familyAddressPoint){
        this.familyAddressPoint = familyAddressPoint;
    }

    public String getFamilyAddressPoint(){
        return this.familyAddressPoint;
    }

}
