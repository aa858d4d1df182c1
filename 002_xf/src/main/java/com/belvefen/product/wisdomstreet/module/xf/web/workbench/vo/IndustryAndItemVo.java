/*
 * Attaches a list of check items and a check item count to an Industry. They are stored under
 * "checkItems" and "checkItemCount" in the inherited value map.
 */
package com.belvefen.product.wisdomstreet.module.xf.web.workbench.vo;

import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.CheckItem;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.Industry;

import java.util.List;

public class IndustryAndItemVo extends Industry {

    private static final String CHECKITEM_COUNT = "checkItemCount";
    private static final String CHECKITEMS = "checkItems";

    /**
     * The list comes before the count here, unlike the constructor of
     * CheckItemGroupAndCheckItemVo. The count is stored as passed and is not computed from the
     * list.
     */
    public IndustryAndItemVo(Industry industry,List<CheckItem> checkitemList, Integer checkItemCount) {
        super(industry);
        setCheckItems(checkitemList);
        setCheckItemCount(checkItemCount);
    }

    public List<CheckItem> getCheckItems() {
        return super.getValueAsList(CHECKITEMS);
    }

    public void setCheckItems(List<CheckItem> checkitemList) {
        super.setValue(CHECKITEMS,checkitemList);
    }

    public Integer getCheckItemCount() {
        return super.getValueAsInteger(CHECKITEM_COUNT);
    }

    public void setCheckItemCount(Integer checkItemCount) {
        super.setValue(CHECKITEM_COUNT,checkItemCount);
    }
}
