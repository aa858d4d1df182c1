// Stand-in for the platform framework's entity definition, read from the live table's metadata.
package com.belvefen.kduck.dao.definition;

import java.util.Collections;
import java.util.List;

public class BeanEntityDef {

    private final String entityName;

    private final String tableName;

    private final List<BeanFieldDef> fieldList;

    public BeanEntityDef(String entityName, String tableName, List<BeanFieldDef> fieldList) {
        this.entityName = entityName;
        this.tableName = tableName;
        this.fieldList = Collections.unmodifiableList(fieldList);
    }

    public String getTableName() {
        return tableName;
    }

    public List<BeanFieldDef> getFieldList() {
        return fieldList;
    }

    public BeanFieldDef getPkFieldDef() {
        return fieldList.stream().filter(BeanFieldDef::isPk).findFirst().orElse(null);
    }

    public BeanFieldDef getFieldDef(String attrName) {
        return fieldList.stream().filter(f -> f.getAttrName().equals(attrName)).findFirst().orElse(null);
    }

    /** The column of a key, or of a column name given in any case. */
    public String getColumn(String attrOrColumn) {
        BeanFieldDef def = getFieldDef(attrOrColumn);
        if (def != null) {
            return def.getFieldName();
        }
        return fieldList.stream().filter(f -> f.getFieldName().equalsIgnoreCase(attrOrColumn))
                .map(BeanFieldDef::getFieldName).findFirst().orElse(null);
    }
}
