/*
 * Extends CheckItem with an "industries" key that holds a list of Industry objects, so one value
 * carries a check item together with its industries; CheckItemService.listIndustryCheckItem
 * returns these.
 */
package com.belvefen.product.wisdomstreet.module.xf.checkitem.service;

import java.util.List;
import java.util.Map;

public class IndustryCheckItem extends CheckItem{

    /** 所属行业 */
    private static final String INDUSTRIES = "industries";

    public IndustryCheckItem() {
    }

    public IndustryCheckItem(Map<String, Object> valueMap) {
        super(valueMap);
    }

    /**
     * 获取所属行业
     * @return List
     */
    public List<Industry> getIndustries() {
        return super.getValueAsList(INDUSTRIES);
    }


    /**
     * 设置所属行业
     * @param industries
     */
    public void setIndustries(List<Industry> industries) {
        super.setValue(INDUSTRIES, industries);
    }


}
