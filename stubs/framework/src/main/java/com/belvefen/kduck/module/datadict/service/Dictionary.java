// Stand-in for the platform framework's dictionary (table k_dictionary).
package com.belvefen.kduck.module.datadict.service;

import java.util.Map;

import com.belvefen.kduck.service.ValueMap;

public class Dictionary extends ValueMap {

    public static final String DICT_ID = "dictId";

    public static final String DICT_NAME = "dictName";

    public static final String DICT_CODE = "dictCode";

    public Dictionary() {
        super();
    }

    public Dictionary(Map<String, Object> map) {
        super(map);
    }

    public String getDictId() {
        return getValueAsString(DICT_ID);
    }
}
