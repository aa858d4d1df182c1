// Stand-in for the platform framework's select conditions, with grouping and ordering.
package com.belvefen.kduck.dao.sqlbuilder;

import java.util.Map;

public class SelectConditionBuilder extends ConditionBuilder {

    private final SelectBuilder selectBuilder;

    SelectConditionBuilder(SelectBuilder selectBuilder, Map<String, Object> paramMap) {
        super(paramMap);
        this.selectBuilder = selectBuilder;
    }

    @Override
    public SelectConditionBuilder and(String column, ConditionType type, String paramKey) {
        super.and(column, type, paramKey);
        return this;
    }

    @Override
    public SelectConditionBuilder or(String column, ConditionType type, String paramKey) {
        super.or(column, type, paramKey);
        return this;
    }

    @Override
    public SelectConditionBuilder groupBegin(String column, ConditionType type, String paramKey) {
        super.groupBegin(column, type, paramKey);
        return this;
    }

    @Override
    public SelectConditionBuilder groupEnd() {
        super.groupEnd();
        return this;
    }

    public SelectConditionBuilder groupBy(String... columns) {
        selectBuilder.addGroupBy(columns);
        return this;
    }

    public OrderBuilder orderBy() {
        return selectBuilder.orderBuilder();
    }

    public DynamicOrderBuilder orderByDynamic() {
        return new DynamicOrderBuilder(selectBuilder.orderBuilder(), paramMap);
    }

    /** Orders by columns. */
    public static class OrderBuilder {

        private final StringBuilder orders = new StringBuilder();

        public OrderBuilder asc(String column) {
            return add(column, "ASC");
        }

        public OrderBuilder desc(String column) {
            return add(column, "DESC");
        }

        private OrderBuilder add(String column, String direction) {
            // column names are identifiers, never values
            if (column != null && column.matches("[A-Za-z0-9_.`]+")) {
                orders.append(orders.length() == 0 ? "" : ", ").append(column).append(' ').append(direction);
            }
            return this;
        }

        String toSql() {
            return orders.toString();
        }
    }

    /** Orders by a column, ascending or descending as a request parameter says. */
    public static class DynamicOrderBuilder {

        private final OrderBuilder orderBuilder;

        private final Map<String, Object> paramMap;

        DynamicOrderBuilder(OrderBuilder orderBuilder, Map<String, Object> paramMap) {
            this.orderBuilder = orderBuilder;
            this.paramMap = paramMap;
        }

        public DynamicOrderBuilder mapping(String column, String paramKey) {
            Object value = paramMap == null ? null : paramMap.get(paramKey);
            if (value != null && value.getClass().isArray()) {
                value = java.lang.reflect.Array.getLength(value) > 0 ? java.lang.reflect.Array.get(value, 0) : null;
            }
            if (value != null && "desc".equalsIgnoreCase(value.toString().trim())) {
                orderBuilder.desc(column);
            } else {
                orderBuilder.asc(column);
            }
            return this;
        }
    }
}
