// Stand-in for the platform framework's delete builder: deletes the rows that meet its conditions.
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
        StringBuilder sql = new StringBuilder("DELETE FROM ").append(entityDef.getTableName());
        String where = conditionBuilder.toSql(params);
        if (!where.isEmpty()) {
            sql.append(" WHERE ").append(where);
        }
        return new QuerySupport(sql.toString(), params);
    }
}
