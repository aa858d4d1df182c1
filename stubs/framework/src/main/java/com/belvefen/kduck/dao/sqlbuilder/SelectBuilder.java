// Stand-in for the platform framework's select builder: from one definition, from aliased
// definitions joined together, or from a given SQL text, with conditions appended.
package com.belvefen.kduck.dao.sqlbuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.definition.BeanFieldDef;
import com.belvefen.kduck.dao.query.QuerySupport;

public class SelectBuilder {

    public enum AggregateType {
        COUNT_ALL
    }

    private final Map<String, Object> paramMap;

    private final String givenSql;

    private BeanEntityDef fromDef;

    private String fromAlias;

    private final Map<String, List<BeanFieldDef>> boundFields = new LinkedHashMap<>();

    private final List<String> joins = new ArrayList<>();

    private final List<String> aggregates = new ArrayList<>();

    private final List<String> groupBy = new ArrayList<>();

    private final SelectConditionBuilder.OrderBuilder orderBuilder = new SelectConditionBuilder.OrderBuilder();

    private final SelectConditionBuilder conditionBuilder;

    public SelectBuilder(Map<String, Object> paramMap) {
        this(null, null, paramMap);
    }

    public SelectBuilder(BeanEntityDef entityDef) {
        this(entityDef, null, null);
    }

    public SelectBuilder(BeanEntityDef entityDef, Map<String, Object> paramMap) {
        this(entityDef, null, paramMap);
    }

    public SelectBuilder(String sql, Map<String, Object> paramMap) {
        this(null, sql, paramMap);
    }

    private SelectBuilder(BeanEntityDef entityDef, String sql, Map<String, Object> paramMap) {
        this.fromDef = entityDef;
        this.givenSql = sql;
        this.paramMap = paramMap;
        this.conditionBuilder = new SelectConditionBuilder(this, paramMap);
    }

    public SelectBuilder bindFields(String alias, List<BeanFieldDef> fields) {
        boundFields.put(alias, fields);
        return this;
    }

    public SelectBuilder from(String alias, BeanEntityDef entityDef) {
        this.fromAlias = alias;
        this.fromDef = entityDef;
        return this;
    }

    /** Joins on the column of the given key, found in both tables. */
    public SelectBuilder leftJoinOn(String alias, BeanEntityDef entityDef, String attrName) {
        String column = entityDef.getColumn(attrName);
        String fromColumn = fromDef.getColumn(attrName);
        joins.add("LEFT JOIN " + entityDef.getTableName() + " " + alias + " ON "
                + fromAlias + "." + (fromColumn == null ? column : fromColumn) + " = " + alias + "." + column);
        return this;
    }

    /** Joins on the first table's id column. */
    public SelectBuilder leftJoin(String alias, BeanEntityDef entityDef) {
        String pk = fromDef.getPkFieldDef().getFieldName();
        joins.add("LEFT JOIN " + entityDef.getTableName() + " " + alias + " ON "
                + fromAlias + "." + pk + " = " + alias + "." + pk);
        return this;
    }

    public SelectBuilder bindAggregate(String column, AggregateType type) {
        aggregates.add("COUNT(*) AS " + column);
        return this;
    }

    public SelectConditionBuilder where() {
        return conditionBuilder;
    }

    public SelectConditionBuilder where(String column, ConditionBuilder.ConditionType type, String paramKey) {
        return conditionBuilder.and(column, type, paramKey);
    }

    public SelectConditionBuilder get() {
        return conditionBuilder;
    }

    public SelectConditionBuilder groupBy(String... columns) {
        return conditionBuilder.groupBy(columns);
    }

    public SelectConditionBuilder.OrderBuilder orderBy() {
        return orderBuilder;
    }

    void addGroupBy(String... columns) {
        for (String column : columns) {
            groupBy.add(column);
        }
    }

    SelectConditionBuilder.OrderBuilder orderBuilder() {
        return orderBuilder;
    }

    public QuerySupport build() {
        List<Object> params = new ArrayList<>();
        StringBuilder sql = new StringBuilder();
        if (givenSql != null) {
            sql.append(givenSql);
        } else {
            sql.append("SELECT ").append(selectList()).append(" FROM ").append(fromDef.getTableName());
            if (fromAlias != null) {
                sql.append(' ').append(fromAlias);
            }
            for (String join : joins) {
                sql.append(' ').append(join);
            }
        }
        String where = conditionBuilder.toSql(params);
        if (!where.isEmpty()) {
            sql.append(" WHERE ").append(where);
        }
        if (!groupBy.isEmpty()) {
            sql.append(" GROUP BY ").append(String.join(", ", groupBy));
        }
        String order = orderBuilder.toSql();
        if (!order.isEmpty()) {
            sql.append(" ORDER BY ").append(order);
        }
        return new QuerySupport(sql.toString(), params);
    }

    private String selectList() {
        if (!aggregates.isEmpty()) {
            return String.join(", ", aggregates);
        }
        if (boundFields.isEmpty()) {
            return fromAlias == null ? "*" : fromAlias + ".*";
        }
        return boundFields.entrySet().stream()
                .flatMap(e -> e.getValue().stream().map(f -> e.getKey() + "." + f.getFieldName()))
                .collect(Collectors.joining(", "));
    }
}
