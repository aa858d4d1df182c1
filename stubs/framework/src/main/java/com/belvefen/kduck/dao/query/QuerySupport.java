// Stand-in for the platform framework's built query: SQL text and its parameters, in order.
package com.belvefen.kduck.dao.query;

import java.util.List;

public class QuerySupport {

    private final String sql;

    private final List<Object> params;

    public QuerySupport(String sql, List<Object> params) {
        this.sql = sql;
        this.params = params;
    }

    public String getSql() {
        return sql;
    }

    public List<Object> getParams() {
        return params;
    }

    @Override
    public String toString() {
        return sql + " " + params;
    }
}
