// Stand-in for the platform framework's FieldIncrease: sets a column to itself plus one.
package com.belvefen.kduck.dao.sqlbuilder.template.update.impl;

import com.belvefen.kduck.dao.sqlbuilder.template.update.UpdateFragmentTemplate;

public class FieldIncrease implements UpdateFragmentTemplate {

    private final String attrName;

    public FieldIncrease(String attrName) {
        this.attrName = attrName;
    }

    @Override
    public String getAttrName() {
        return attrName;
    }

    @Override
    public String toSql(String column) {
        return column + " = " + column + " + 1";
    }
}
