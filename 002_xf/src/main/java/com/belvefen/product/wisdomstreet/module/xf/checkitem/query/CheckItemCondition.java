/*
 * Typed wrapper over a ValueMap that carries the filter parameters for check-item queries. Each
 * setter stores its value under a fixed key, and each getter reads it back through the ValueMap
 * conversion helpers. The key strings are the same names CheckItemQuery looks up in its parameter
 * map, so the two must stay in step.
 */
package com.belvefen.product.wisdomstreet.module.xf.checkitem.query;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

public class CheckItemCondition extends ValueMap{

    /**
     * Map keys. Each one equals a parameter name used by CheckItemQuery's conditions; for example,
     * exceCheckitemIds feeds its NOT IN on checkitem_id.
     */
    private static final String CHECKITEM_ID = "checkitemId";
    private static final String CHECKITEM_IDS = "checkitemIds";
    private static final String EQUALS_CHECKITEM_NAME = "equalsCheckitemName";
    private static final String CHECKITEM_GROUP_IDS = "checkitemGroupIds";
    private static final String CHECKITEM_GROUP_ID = "checkitemGroupId";
    private static final String EXCE_CHECKITEM_IDS = "exceCheckitemIds";
    private static final String IS_ENABLE = "isEnable";
    private static final String ITEM_STATE = "itemState";

    public CheckItemCondition() {
    }

    /**
     * Builds the condition from an existing map, so its entries can be read through the typed
     * getters.
     */
    public CheckItemCondition(Map<String, Object> map) {
        super(map);
    }

    public void setCheckitemId(String checkitemId) {
        super.setValue(CHECKITEM_ID,checkitemId);
    }

    public String getCheckitemId() {
        return super.getValueAsString(CHECKITEM_ID);
    }

    public void setCheckitemIds(String[] checkitemIds) {
        super.setValue(CHECKITEM_IDS,checkitemIds);
    }

    public String[] getCheckitemIds() {
        return super.getValueAsArray(CHECKITEM_IDS, String.class);
    }

    public void setEqualsCheckitemName(String equalsCheckitemName) {
        super.setValue(EQUALS_CHECKITEM_NAME,equalsCheckitemName);
    }

    public String getEqualsCheckitemName() {
        return super.getValueAsString(EQUALS_CHECKITEM_NAME);
    }

    public void setCheckitemGroupIds(String[] checkitemGroupIds) {
        super.setValue(CHECKITEM_GROUP_IDS,checkitemGroupIds);
    }

    public String[] getCheckitemGroupIds() {
        return super.getValueAsArray(CHECKITEM_GROUP_IDS, String.class);
    }

    public void setCheckitemGroupId(String checkitemGroupId) {
        super.setValue(CHECKITEM_GROUP_ID,checkitemGroupId);
    }

    public String getCheckitemGroupId() {
        return super.getValueAsString(CHECKITEM_GROUP_ID);
    }

    /**
     * Ids set here are removed from the results with NOT IN, the opposite of setCheckitemIds,
     * which keeps only the listed ids.
     */
    public void setExceCheckitemIds(String[] exceCheckitemIds) {
        super.setValue(EXCE_CHECKITEM_IDS,exceCheckitemIds);
    }

    public String[] getExceCheckitemIds() {
        return super.getValueAsArray(EXCE_CHECKITEM_IDS, String.class);
    }

    /**
     * If this is never set, CheckItemQuery fills in CheckItem.IS_ENABLE_YES, so disabled items
     * appear only when a value is set explicitly.
     */
    public void setIsEnable(Integer isEnable) {
        super.setValue(IS_ENABLE,isEnable);
    }

    public Integer getIsEnable() {
        return super.getValueAsInteger(IS_ENABLE);
    }

    public void setItemState(Integer itemState) {
        super.setValue(ITEM_STATE,itemState);
    }

    public Integer getItemState() {
        return super.getValueAsInteger(ITEM_STATE);
    }
}
