// Stand-in for the platform framework's condition builder. A condition names a column and a
// parameter key; it is left out when that parameter is absent, null, empty or an empty array or
// collection. Values always go as JDBC parameters.
package com.belvefen.kduck.dao.sqlbuilder;

import java.lang.reflect.Array;
import java.sql.Timestamp;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ConditionBuilder {

    public enum ConditionType {
        EQUALS("="), NOT_EQUALS("<>"), CONTAINS("LIKE"), GREATER_OR_EQUALS(">="), LESS_OR_EQUALS("<="),
        IN("IN"), NOT_IN("NOT IN");

        private final String operator;

        ConditionType(String operator) {
            this.operator = operator;
        }
    }

    private static final class Node {
        final String connector;
        final String column;
        final ConditionType type;
        final String paramKey;
        final List<Node> children;

        Node(String connector, String column, ConditionType type, String paramKey, List<Node> children) {
            this.connector = connector;
            this.column = column;
            this.type = type;
            this.paramKey = paramKey;
            this.children = children;
        }
    }

    protected final Map<String, Object> paramMap;

    private final List<Node> root = new ArrayList<>();

    private final Deque<List<Node>> groups = new ArrayDeque<>();

    protected ConditionBuilder(Map<String, Object> paramMap) {
        this.paramMap = paramMap;
        groups.push(root);
    }

    public ConditionBuilder and(String column, ConditionType type, String paramKey) {
        groups.peek().add(new Node("AND", column, type, paramKey, null));
        return this;
    }

    public ConditionBuilder or(String column, ConditionType type, String paramKey) {
        groups.peek().add(new Node("OR", column, type, paramKey, null));
        return this;
    }

    public ConditionBuilder groupBegin(String column, ConditionType type, String paramKey) {
        List<Node> group = new ArrayList<>();
        groups.peek().add(new Node("AND", null, null, null, group));
        groups.push(group);
        return and(column, type, paramKey);
    }

    public ConditionBuilder groupEnd() {
        if (groups.size() > 1) {
            groups.pop();
        }
        return this;
    }

    /** The condition text without WHERE, or an empty string when every condition is left out. */
    String toSql(List<Object> params) {
        return render(root, params);
    }

    /** The condition text for an update or delete, which refuses to touch every row. */
    String toRequiredSql(List<Object> params) {
        String where = toSql(params);
        if (where.isEmpty()) {
            throw new IllegalArgumentException("No condition is given, so no row is changed");
        }
        return where;
    }

    /** Whether one of the conditions reads this parameter key. */
    boolean reads(String paramKey) {
        return reads(root, paramKey);
    }

    private boolean reads(List<Node> nodes, String paramKey) {
        return nodes.stream().anyMatch(node -> node.children != null
                ? reads(node.children, paramKey) : paramKey.equals(node.paramKey));
    }

    private String render(List<Node> nodes, List<Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Node node : nodes) {
            String text;
            if (node.children != null) {
                text = render(node.children, params);
                text = text.isEmpty() ? text : "(" + text + ")";
            } else {
                text = renderCondition(node, params);
            }
            if (!text.isEmpty()) {
                sb.append(sb.length() == 0 ? "" : " " + node.connector + " ").append(text);
            }
        }
        return sb.toString();
    }

    private String renderCondition(Node node, List<Object> params) {
        List<Object> values = values(paramMap == null ? null : paramMap.get(node.paramKey));
        if (values.isEmpty()) {
            return "";
        }
        switch (node.type) {
            case IN:
            case NOT_IN:
                params.addAll(values);
                return node.column + " " + node.type.operator + " ("
                        + values.stream().map(v -> "?").collect(Collectors.joining(",")) + ")";
            case CONTAINS:
                params.add("%" + values.get(0) + "%");
                break;
            default:
                params.add(values.get(0));
        }
        return node.column + " " + node.type.operator + " ?";
    }

    /** The non-empty values of a parameter, dates as timestamps. */
    static List<Object> values(Object value) {
        List<Object> values = new ArrayList<>();
        if (value == null) {
            return values;
        }
        if (value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                values.add(Array.get(value, i));
            }
        } else if (value instanceof Collection) {
            values.addAll((Collection<?>) value);
        } else {
            values.add(value);
        }
        values.removeIf(v -> v == null || "".equals(v));
        values.replaceAll(v -> v instanceof Date && !(v instanceof Timestamp) ? new Timestamp(((Date) v).getTime()) : v);
        return values;
    }
}
