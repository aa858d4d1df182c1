/*
 * Extends an industry check item with an array of industry ids, a check item group name and a
 * group enable flag, each under its own string key. It can be built empty, from an existing
 * IndustryCheckItem or from a raw map.
 */
package com.belvefen.product.wisdomstreet.module.xf.web.workbench.vo;

import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.IndustryCheckItem;

import java.util.Map;

public class IndustryCheckItemAndArrayVo extends IndustryCheckItem {

    /**
     * The entry is read back with getValueAsArray as a String array, so setIndustryIds must be
     * given a String[].
     */
    private static final String INDUSTRYIDS = "industryIds";
    private static final String CHECKITEMGROUPNAME = "checkItemGroupName";
    private static final String GROUP_IS_ENABLE = "groupIsEnable";

    public IndustryCheckItemAndArrayVo(IndustryCheckItem industryCheckItem){
        super(industryCheckItem);
    }

    public IndustryCheckItemAndArrayVo(){

    }

    public IndustryCheckItemAndArrayVo(Map<String, Object> valueMap) {
        super(valueMap);
    }

    public String[] getIndustryIds() {
        return super.getValueAsArray(INDUSTRYIDS,String.class);
    }

    public void setIndustryIds(String[] industryIds) {
        super.setValue(INDUSTRYIDS,industryIds);
    }

    public String getCheckItemGroupName() {
        return super.getValueAsString(CHECKITEMGROUPNAME);
    }

    public void setCheckItemGroupName(String checkItemGroupName) {
        super.setValue(CHECKITEMGROUPNAME,checkItemGroupName);
    }

    /**
     * The flag is an Integer with no range check, and null is stored as is.
     */
    public void setGroupIsEnable(Integer groupIsEnable){super.setValue(GROUP_IS_ENABLE,groupIsEnable);}

    public Integer getGroupIsEnable(){return super.getValueAsInteger(GROUP_IS_ENABLE);}


}
