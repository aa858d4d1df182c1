// Stand-in for the platform framework's ParamMap: a fluent builder of a parameter map.
package com.belvefen.kduck.dao;

import java.util.HashMap;
import java.util.Map;

public final class ParamMap {

    private final Map<String, Object> map = new HashMap<>();

    private ParamMap() {
    }

    public static ParamMap create(String key, Object value) {
        return new ParamMap().set(key, value);
    }

    public ParamMap set(String key, Object value) {
        map.put(key, value);
        return this;
    }

    public Map<String, Object> toMap() {
        return map;
    }
}
