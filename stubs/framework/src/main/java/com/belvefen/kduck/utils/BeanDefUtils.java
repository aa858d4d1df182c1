// Stand-in for the platform framework's BeanDefUtils: picks field definitions by key.
package com.belvefen.kduck.utils;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import com.belvefen.kduck.dao.definition.BeanFieldDef;

public final class BeanDefUtils {

    private BeanDefUtils() {
    }

    public static List<BeanFieldDef> includeField(List<BeanFieldDef> fields, String... attrNames) {
        return fields.stream().filter(f -> Arrays.asList(attrNames).contains(f.getAttrName())).collect(Collectors.toList());
    }

    public static List<BeanFieldDef> excludeField(List<BeanFieldDef> fields, String... attrNames) {
        return fields.stream().filter(f -> !Arrays.asList(attrNames).contains(f.getAttrName())).collect(Collectors.toList());
    }
}
