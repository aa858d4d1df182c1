package com.belvefen.product.wisdomstreet.module.fy.index.web.json.pack5;

import java.util.Date;

/**
 * One type serves two kinds of map marker, told apart by dataType. One kind is an abnormal
 * reading, which carries the person's type, and the other is a sentry post. The constructor takes
 * every field regardless of kind, and anything left unset stays null.
 */
public class TempAbnormalStatMapResponse {

	public TempAbnormalStatMapResponse() {
		
	}

	/**
	 * Nine positional arguments. communityName, sentryName, userName and belongCommunityName are
	 * all Strings, so a swapped pair compiles and silently mislabels the marker.
	 */
	public TempAbnormalStatMapResponse(String point, Integer type, Integer dataType, String communityName,
			String sentryName, String userName, String belongCommunityName, Double temp, Date tempTime) {
		super();
		this.point = point;
		this.type = type;
		this.dataType = dataType;
		this.communityName = communityName;
		this.sentryName = sentryName;
		this.userName = userName;
		this.belongCommunityName = belongCommunityName;
		this.temp = temp;
		this.tempTime = tempTime;
	}

	/**
	 * 坐标
	 */
	private String point;
	/**
	 * 人员类型:1居民2防疫人员
	 */
	private Integer type;
	/**
	 * 数据类型:0往该门岗测温的用户记录1门岗
	 */
	private Integer dataType;
	/**
	 * 所属小区名称
	 */
	private String communityName;
	/**
	 * 门岗名称
	 */
	private String sentryName;
	/**
	 * 用户名
	 */
	private String userName;
	/**
	 * 所属门岗/小区名称
	 */
	private String belongCommunityName;
	/**
	 * 用户体温
	 */
	private Double temp;
	/**
	 * 最后一次测温时间
	 */
	private Date tempTime;
	
	public void setPoint(String point){
		this.point = point;
	}

	public String getPoint(){
		return point;
	}

	public void setType(Integer type){
		this.type = type;
	}

	public Integer getType(){
		return type;
	}

	public void setDataType(Integer dataType){
		this.dataType = dataType;
	}

	public Integer getDataType(){
		return dataType;
	}

	public void setCommunityName(String communityName){
		this.communityName = communityName;
	}

	public String getCommunityName(){
		return communityName;
	}

	public void setSentryName(String sentryName){
		this.sentryName = sentryName;
	}

	public String getSentryName(){
		return sentryName;
	}

	public void setUserName(String userName){
		this.userName = userName;
	}

	public String getUserName(){
		return userName;
	}

	public void setBelongCommunityName(String belongCommunityName){
		this.belongCommunityName = belongCommunityName;
	}

	public String getBelongCommunityName(){
		return belongCommunityName;
	}

	public void setTemp(Double temp){
		this.temp = temp;
	}

	public Double getTemp(){
		return temp;
	}

	public void setTempTime(Date tempTime){
		this.tempTime = tempTime;
	}

	public Date getTempTime(){
		return tempTime;
	}

}
