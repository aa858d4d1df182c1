// Stand-in for the platform framework's cached dictionary item.
package com.belvefen.kduck.module.datadict.cache;

import java.util.Map;

import com.belvefen.kduck.service.ValueMap;

public class DictionaryItemCacheBean extends ValueMap {

    public static final String ITEM_ID = "itemId";

    public static final String DICT_ID = "dictId";

    public static final String ITEM_NAME = "itemName";

    public static final String ITEM_CODE = "itemCode";

    public static final String ITEM_VALUE = "itemValue";

    public DictionaryItemCacheBean() {
        super();
    }

    public DictionaryItemCacheBean(Map<String, Object> map) {
        super(map);
    }

    public String getItemName() {
        return getValueAsString(ITEM_NAME);
    }

    public String getItemCode() {
        return getValueAsString(ITEM_CODE);
    }

    public String getItemValue() {
        return getValueAsString(ITEM_VALUE);
    }
}
