/*
 * Carries a pair of counts, total readings and abnormal readings. Unlike the other holders, its
 * getters reject null, so both counts must be set before they are read.
 */
package com.belvefen.product.wisdomstreet.module.fy.index.web.json.pack2;

public class TempCountResponse {

	public TempCountResponse() {

	}

	public TempCountResponse(Integer count, Integer abnormalCount) {
		super();
		this.count = count;
		this.abnormalCount = abnormalCount;
	}

	/**
	 * 测温数
	 */
	private Integer count;
	/**
	 * 异常数
	 */
	private Integer abnormalCount;

	public void setCount(Integer count) {
		this.count = count;
	}

	/**
	 * Throws RuntimeException if count was never set, as after the no-argument constructor, or was
	 * set to null. Anything that reads the object through this getter fails in that case.
	 */
	public Integer getCount() {
		if (count == null) {
			throw new RuntimeException("count不能为null");
		}
		return count;
	}

	public void setAbnormalCount(Integer abnormalCount) {
		this.abnormalCount = abnormalCount;
	}

	public Integer getAbnormalCount() {
		if (abnormalCount == null) {
			throw new RuntimeException("abnormalCount不能为null");
		}
		return abnormalCount;
	}

}
