/*
 * Links a risk to one check item, keeping the check item's ID and name, the owning riskId and an
 * order number as ValueMap entries under private string keys. The name is stored beside the ID
 * rather than looked up, so the two are written independently and nothing here keeps them in
 * agreement.
 */
package com.belvefen.product.wisdomstreet.module.xf.risk.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

public class RiskItem extends ValueMap{

	private static final String RISK_ITEM_ID = "riskItemId";
	private static final String CHECKITEM_NAME = "checkitemName";
	private static final String CHECKITEM_ID = "checkitemId";
	private static final String ORDER_NUM = "orderNum";
	private static final String RISK_ID = "riskId";

	public RiskItem() {

	}

	public RiskItem(Map<String, Object> params){
		super(params);
	}

	/**
	 * 风险点检查项ID
	 */
	public void setRiskItemId(String riskItemId){
		super.setValue(RISK_ITEM_ID, riskItemId);
	}
	/**
	 * 风险点检查项ID
	 */
	public String getRiskItemId(){
		return super.getValueAsString(RISK_ITEM_ID);
	}
	/**
	 * 隐患检查项
	 */
	public void setCheckitemName(String checkitemName){
		super.setValue(CHECKITEM_NAME, checkitemName);
	}
	/**
	 * 隐患检查项
	 */
	public String getCheckitemName(){
		return super.getValueAsString(CHECKITEM_NAME);
	}
	/**
	 * 隐患检查项ID
	 */
	public void setCheckitemId(String checkitemId){
		super.setValue(CHECKITEM_ID, checkitemId);
	}
	/**
	 * 隐患检查项ID
	 */
	public String getCheckitemId(){
		return super.getValueAsString(CHECKITEM_ID);
	}
	/**
	 * 排序
	 */
	public void setOrderNum(Integer orderNum){
		// orderNum is kept as an Integer and read back through getValueAsInteger; nothing here
		// stops two items of the same risk from sharing one number.
		super.setValue(ORDER_NUM, orderNum);
	}
	/**
	 * 排序
	 */
	public Integer getOrderNum(){
		return super.getValueAsInteger(ORDER_NUM);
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

}
