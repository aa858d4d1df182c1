// Stand-in for the platform framework's field definition: one column of a live table.
package com.belvefen.kduck.dao.definition;

public class BeanFieldDef {

    private final String attrName;

    private final String fieldName;

    private final Class<?> javaType;

    private final boolean pk;

    public BeanFieldDef(String attrName, String fieldName, Class<?> javaType, boolean pk) {
        this.attrName = attrName;
        this.fieldName = fieldName;
        this.javaType = javaType;
        this.pk = pk;
    }

    public String getAttrName() {
        return attrName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public Class<?> getJavaType() {
        return javaType;
    }

    public boolean isPk() {
        return pk;
    }
}
