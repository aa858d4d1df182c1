// Stand-in for the platform framework's update builder: sets every column whose key is in the
// map and read by no condition (a fragment template may set a column instead), under the given
// conditions, and refuses when every condition is left out.
package com.belvefen.kduck.dao.sqlbuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.definition.BeanFieldDef;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.template.update.UpdateFragmentTemplate;

public class UpdateBuilder {

    private final BeanEntityDef entityDef;

    private final Map<String, Object> valueMap;

    private final UpdateFragmentTemplate[] templates;

    private final ConditionBuilder conditionBuilder;

    public UpdateBuilder(BeanEntityDef entityDef, Map<String, Object> valueMap, UpdateFragmentTemplate... templates) {
        this.entityDef = entityDef;
        this.valueMap = valueMap;
        this.templates = templates;
        this.conditionBuilder = new ConditionBuilder(valueMap);
    }

    public ConditionBuilder where(String column, ConditionBuilder.ConditionType type, String paramKey) {
        return conditionBuilder.and(column, type, paramKey);
    }

    public QuerySupport build() {
        List<Object> params = new ArrayList<>();
        List<String> sets = new ArrayList<>();
        for (BeanFieldDef field : entityDef.getFieldList()) {
            UpdateFragmentTemplate template = null;
            for (UpdateFragmentTemplate t : templates) {
                if (t.getAttrName().equals(field.getAttrName())) {
                    template = t;
                }
            }
            if (template != null) {
                sets.add(template.toSql(field.getFieldName()));
            } else if (valueMap.containsKey(field.getAttrName()) && !conditionBuilder.reads(field.getAttrName())) {
                sets.add(field.getFieldName() + " = ?");
                params.add(ColumnValues.toColumnValue(field, valueMap.get(field.getAttrName())));
            }
        }
        String where = conditionBuilder.toRequiredSql(params);
        return new QuerySupport("UPDATE " + entityDef.getTableName() + " SET " + String.join(", ", sets)
                + " WHERE " + where, params);
    }
}
