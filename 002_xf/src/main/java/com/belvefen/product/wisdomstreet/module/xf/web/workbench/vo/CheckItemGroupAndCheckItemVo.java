/*
 * Wraps a check item group together with a list of its check items and a count. Both are stored
 * under string keys in the inherited value map.
 */
package com.belvefen.product.wisdomstreet.module.xf.web.workbench.vo;

import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.CheckItem;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.CheckItemGroup;

import java.util.List;

public class CheckItemGroupAndCheckItemVo extends CheckItemGroup{

    private static final String CHECK_ITEM_COUNT = "checkItemCount";

    private static final String CHECK_ITEMS = "checkItems";

    /**
     * The count is stored as passed and is not derived from checkItems, so it can differ from
     * checkItems.size(). A null list is stored as is.
     */
    public CheckItemGroupAndCheckItemVo(CheckItemGroup checkItemGroup, Integer checkItemCount, List<CheckItem> checkItems) {
        super(checkItemGroup);
        setCheckItemCount(checkItemCount);
        setCheckItems(checkItems);
    }

    public void setCheckItemCount(Integer checkItemCount) {
        super.setValue(CHECK_ITEM_COUNT,checkItemCount);
    }

    public Integer getCheckItemCount() {
        return super.getValueAsInteger(CHECK_ITEM_COUNT);
    }

    public void setCheckItems(List<CheckItem> checkItems) {
        super.setValue(CHECK_ITEMS,checkItems);
    }

    /**
     * Returns whatever was stored under "checkItems", either by setCheckItems or from the source
     * group's values.
     */
    public List<CheckItem> getCheckItems() {
        return super.getValueAsList(CHECK_ITEMS);
    }
}
