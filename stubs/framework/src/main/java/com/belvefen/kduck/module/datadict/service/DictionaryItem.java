// Stand-in for the platform framework's dictionary item (table k_dictionary_item).
package com.belvefen.kduck.module.datadict.service;

import java.util.Map;

import com.belvefen.kduck.service.ValueMap;

public class DictionaryItem extends ValueMap {

    public static final String ITEM_ID = "itemId";

    public static final String DICT_ID = "dictId";

    public static final String ITEM_NAME = "itemName";

    public static final String ITEM_CODE = "itemCode";

    public static final String ITEM_VALUE = "itemValue";

    public DictionaryItem() {
        super();
    }

    public DictionaryItem(Map<String, Object> map) {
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
