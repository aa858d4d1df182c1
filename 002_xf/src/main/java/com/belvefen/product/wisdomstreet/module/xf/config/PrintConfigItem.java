/*
 * Wraps a stored adaptive-setting entry and exposes its JSON value as a typed PrintField. The
 * one-argument constructor parses the entry's value string once with fastjson. The metadata
 * getters and setters then read and write that same entry directly. setField replaces only the
 * parsed object and leaves the entry's stored value text unchanged.
 */
package com.belvefen.product.wisdomstreet.module.xf.config;

import com.alibaba.fastjson.JSONObject;
import com.belvefen.pd.component.adaptivesetting.config.ConfigItem;
import com.belvefen.pd.component.adaptivesetting.constant.ConfigItemEnum;

public class PrintConfigItem {

    /**
     * Set only by the one-argument constructor; every delegating accessor below reads it directly.
     */
    private ConfigItem configItem;

    private PrintField field;

    public PrintConfigItem() {
    }

    public PrintConfigItem(ConfigItem configItem) {
        this.configItem = configItem;
        // The value is expected to be JSON in the shape written by PrintField.parseToString, so a
        // saved field reads back through the same mapping.
        this.field = JSONObject.parseObject(configItem.getConfigItemValue(), PrintField.class);
    }

    public PrintField getField() {
        return field;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public PrintConfigItem setField(PrintField field) {
        this.field = field;
        return this;
    }

    public Integer getTypeVal() {
        return configItem.getTypeVal();
    }

    public String getConfigItemId() {
        return configItem.getConfigItemId();
    }

    public String getConfigItemCode() {
        return configItem.getConfigItemCode();
    }

    public String getConfigItemPreValue() {
        return configItem.getConfigItemPreValue();
    }

    public String getConfigItemDesc() {
        return configItem.getConfigItemDesc();
    }

    public ConfigItemEnum getConfigItemType() {
        return configItem.getConfigItemType();
    }

    public void setConfigItemId(String configItemId) {
        configItem.setConfigItemId(configItemId);
    }

    public void setConfigItemCode(String configItemCode) {
        configItem.setConfigItemCode(configItemCode);
    }

    public void setConfigItemPreValue(String configItemPreValue) {
        configItem.setConfigItemPreValue(configItemPreValue);
    }

    public void setConfigItemDesc(String configItemDesc) {
        configItem.setConfigItemDesc(configItemDesc);
    }

    public void setConfigItemType(ConfigItemEnum configItemType) {
        configItem.setConfigItemType(configItemType);
    }
}
