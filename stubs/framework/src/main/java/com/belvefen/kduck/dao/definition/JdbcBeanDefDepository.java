// Stand-in: builds each entity definition from the live table's JDBC metadata; keys are the
// columns' names in lower camel case, the primary key column is the id.
package com.belvefen.kduck.dao.definition;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.sql.DataSource;

import org.springframework.stereotype.Component;

@Component
public class JdbcBeanDefDepository implements BeanDefDepository {

    private final DataSource dataSource;

    private final Map<String, BeanEntityDef> defs = new ConcurrentHashMap<>();

    public JdbcBeanDefDepository(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public BeanEntityDef getEntityDef(String entityName) {
        return defs.computeIfAbsent(entityName.toLowerCase(), this::read);
    }

    private BeanEntityDef read(String table) {
        try (Connection connection = dataSource.getConnection()) {
            DatabaseMetaData meta = connection.getMetaData();
            Set<String> pks = new HashSet<>();
            try (ResultSet rs = meta.getPrimaryKeys(connection.getCatalog(), null, table)) {
                while (rs.next()) {
                    pks.add(rs.getString("COLUMN_NAME"));
                }
            }
            List<BeanFieldDef> fields = new ArrayList<>();
            try (ResultSet rs = meta.getColumns(connection.getCatalog(), null, table, null)) {
                while (rs.next()) {
                    String column = rs.getString("COLUMN_NAME");
                    fields.add(new BeanFieldDef(toAttrName(column), column, javaType(rs.getInt("DATA_TYPE")), pks.contains(column)));
                }
            }
            if (fields.isEmpty()) {
                throw new IllegalArgumentException("no such table: " + table);
            }
            return new BeanEntityDef(table, table, fields);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** CHECKITEM_ID -> checkitemId, risknum -> risknum. */
    public static String toAttrName(String column) {
        StringBuilder sb = new StringBuilder();
        boolean upper = false;
        for (char c : column.toLowerCase().toCharArray()) {
            if (c == '_') {
                upper = sb.length() > 0;
            } else {
                sb.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return sb.toString();
    }

    private static Class<?> javaType(int sqlType) {
        switch (sqlType) {
            case Types.INTEGER: case Types.SMALLINT: case Types.TINYINT: case Types.BIT: case Types.BOOLEAN:
                return Integer.class;
            case Types.BIGINT:
                return Long.class;
            case Types.DOUBLE: case Types.FLOAT: case Types.REAL:
                return Double.class;
            case Types.DECIMAL: case Types.NUMERIC:
                return BigDecimal.class;
            case Types.DATE: case Types.TIME: case Types.TIMESTAMP:
                return Date.class;
            case Types.BLOB: case Types.LONGVARBINARY: case Types.VARBINARY: case Types.BINARY:
                return byte[].class;
            default:
                return String.class;
        }
    }
}
