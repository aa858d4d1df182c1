// Stand-in for the platform framework's delete builder: deletes the rows that meet its conditions,
// and refuses when every condition is left out.
package com.belvefen.kduck.dao.sqlbuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QuerySupport;

public class DeleteBuilder {

    private final BeanEntityDef entityDef;

    private final ConditionBuilder conditionBuilder;

    public DeleteBuilder(BeanEntityDef entityDef, Map<String, Object> paramMap) {
        this.entityDef = entityDef;
        this.conditionBuilder = new ConditionBuilder(paramMap);
    }

    public ConditionBuilder where(String column, ConditionBuilder.ConditionType type, String paramKey) {
        return conditionBuilder.and(column, type, paramKey);
    }

    public QuerySupport build() {
        List<Object> params = new ArrayList<>();
        String where = conditionBuilder.toRequiredSql(params);
        return new QuerySupport("DELETE FROM " + entityDef.getTableName() + " WHERE " + where, params);
    }
}
