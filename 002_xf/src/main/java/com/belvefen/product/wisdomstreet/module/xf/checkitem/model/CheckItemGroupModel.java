/*
 * Holds one check-item group for display: its id, its name and the CheckItem entries that belong
 * to it, exposed through plain getters and setters.
 */
package com.belvefen.product.wisdomstreet.module.xf.checkitem.model;

import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.CheckItem;

import java.util.List;

public class CheckItemGroupModel {
    /**
     * 指标分组ID
     */
    private String checkitemGroupId;
    /**
     * 指标分组名
     */
    private String checkitemGroupName;
    /**
     * 指标
     */
    private List<CheckItem> checkitemList;
    public String getCheckitemGroupId() {
        return checkitemGroupId;
    }

    public void setCheckitemGroupId(String checkitemGroupId) {
        this.checkitemGroupId = checkitemGroupId;
    }

    public String getCheckitemGroupName() {
        return checkitemGroupName;
    }

    public void setCheckitemGroupName(String checkitemGroupName) {
        this.checkitemGroupName = checkitemGroupName;
    }

    /**
     * Returns the stored list reference itself, so a caller that changes it changes this model. It
     * stays null until setCheckitemList is called.
     */
    public List<CheckItem> getCheckitemList() {
        return checkitemList;
    }

    public void setCheckitemList(List<CheckItem> checkitemList) {
        this.checkitemList = checkitemList;
    }
}
