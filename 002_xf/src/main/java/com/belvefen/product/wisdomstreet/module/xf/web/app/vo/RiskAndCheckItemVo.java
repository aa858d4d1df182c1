/*
 * Extends the key-value Risk record with extra values stored under fixed string keys in the same
 * map: a list of RiskItem check items, photo ids, an upload count, custom check item names, and
 * the user and time of the actual repeat check. Each setter writes one key and its getter reads it
 * back through the typed accessors of the base map.
 */
package com.belvefen.product.wisdomstreet.module.xf.web.app.vo;

import com.belvefen.product.wisdomstreet.module.xf.risk.service.Risk;
import com.belvefen.product.wisdomstreet.module.xf.risk.service.RiskItem;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class RiskAndCheckItemVo extends Risk {
	 /**
	  * These keys share one namespace with Risk's own keys, so a base key with the same string
	  * would be overwritten by these setters.
	  */
	 private static final String CHECKITEM_LIST="checkitemList";
	 private static final String CUSTOM_CHECKITEM_NAMES ="customCheckitemNames";
	 private static final String RISK_PHOTO_IDS ="riskPhotoIds";
	 private static final String RISK_UPLOAD_NUM ="riskUploadNum";
	 private static final String ACTUAL_REPEAT_CHECK_USER_NAME ="actualRepeatCheckUserName";
	 private static final String ACTUAL_REPEAT_CHECK_TIME ="actualRepeatCheckTime";

    /**
     * Copies the values of an existing Risk through the base constructor, then adds the check item
     * list under CHECKITEM_LIST.
     */
    public RiskAndCheckItemVo(Risk risk,List<RiskItem> checkitemList){
        super(risk);
        setCheckitemList(checkitemList);
    }

    public RiskAndCheckItemVo(){

    }

    /**
     * Builds the object from a plain map, so keys such as checkitemList come straight from that
     * map if present.
     */
    public RiskAndCheckItemVo(Map<String,Object> map) {
        super(map);
    }
    public void setRiskPhotoIds(String[] riskPhotoIds) {
        super.setValue(RISK_PHOTO_IDS, riskPhotoIds);
    }
    public String[] getRiskPhotoIds() {
        // Reads the stored value back as a String array; the setter stores the array it was given
        // under RISK_PHOTO_IDS.
        return super.getValueAsArray(RISK_PHOTO_IDS,String.class);
    }
    public void setCheckitemList(List<RiskItem> checkitemList) {
        super.setValue(CHECKITEM_LIST, checkitemList);
    }
    public List<RiskItem> getCheckitemList() {
        // The list comes back as whatever was stored under CHECKITEM_LIST; the element type
        // RiskItem holds only if setCheckitemList or the source map put RiskItem objects there.
        return super.getValueAsList(CHECKITEM_LIST);
    }
    public void setRiskUploadNum(Integer riskUploadNum) {
        super.setValue(RISK_UPLOAD_NUM, riskUploadNum);
    }
    public Integer getRiskUploadNum() {
        return super.getValueAsInteger(RISK_UPLOAD_NUM);
    }
    public void setCustomCheckitemNames(String customCheckitemNames) {
        super.setValue(CUSTOM_CHECKITEM_NAMES, customCheckitemNames);
    }
    public String getCustomCheckitemNames() {
        return super.getValueAsString(CUSTOM_CHECKITEM_NAMES);
    }
    public void setActualRepeatCheckUserName(String actualRepeatCheckUserName) {
        super.setValue(ACTUAL_REPEAT_CHECK_USER_NAME, actualRepeatCheckUserName);
    }
    public String getActualRepeatCheckUserName() {
        return super.getValueAsString(ACTUAL_REPEAT_CHECK_USER_NAME);
    }
    public void setActualRepeatCheckTime(Date actualRepeatCheckTime) {
        super.setValue(ACTUAL_REPEAT_CHECK_TIME, actualRepeatCheckTime);
    }
    public Date getActualRepeatCheckTime() {
        return super.getValueAsDate(ACTUAL_REPEAT_CHECK_TIME);
    }
}
