// Stand-in for the platform framework's DefaultService, the base of every service: adds, updates,
// deletes and reads entities over JDBC, with definitions read from the live tables.
package com.belvefen.kduck.service;

import java.sql.Blob;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.definition.BeanFieldDef;
import com.belvefen.kduck.dao.definition.JdbcBeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ColumnValues;

public class DefaultService {

    private static final RowMapper<ValueMap> ROW_MAPPER = DefaultService::mapRow;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private BeanDefDepository beanDefDepository;

    @Autowired
    private ApplicationContext applicationContext;

    public BeanEntityDef getEntityDef(String entityName) {
        return beanDefDepository.getEntityDef(entityName);
    }

    public QuerySupport getQuery(Class<? extends QueryCreator> creatorClass, Map<String, Object> paramMap) {
        return applicationContext.getBean(creatorClass).createQuery(paramMap, beanDefDepository);
    }

    /** Inserts the keys that are columns; a new id goes under the id key when it is absent or empty. */
    public String add(String entityName, Map<String, Object> valueMap) {
        BeanEntityDef def = getEntityDef(entityName);
        BeanFieldDef pk = def.getPkFieldDef();
        Object id = valueMap.get(pk.getAttrName());
        if (id == null || "".equals(id.toString())) {
            id = UUID.randomUUID().toString().replace("-", "");
            valueMap.put(pk.getAttrName(), id);
        }
        List<String> columns = new ArrayList<>();
        List<Object> params = new ArrayList<>();
        for (BeanFieldDef field : def.getFieldList()) {
            if (valueMap.containsKey(field.getAttrName())) {
                columns.add(field.getFieldName());
                params.add(ColumnValues.toColumnValue(field, valueMap.get(field.getAttrName())));
            }
        }
        jdbcTemplate.update("INSERT INTO " + def.getTableName() + " (" + String.join(", ", columns) + ") VALUES ("
                + columns.stream().map(c -> "?").collect(Collectors.joining(", ")) + ")", params.toArray());
        return id.toString();
    }

    /** Updates by id: every other column key present is set, a null sets NULL. */
    public void update(String entityName, Map<String, Object> valueMap) {
        update(entityName, getEntityDef(entityName).getPkFieldDef().getAttrName(), valueMap);
    }

    /** Updates the rows whose column of the given key equals the map's value of that key. */
    public void update(String entityName, String attrName, Map<String, Object> valueMap) {
        BeanEntityDef def = getEntityDef(entityName);
        BeanFieldDef keyField = def.getFieldDef(attrName);
        List<String> sets = new ArrayList<>();
        List<Object> params = new ArrayList<>();
        for (BeanFieldDef field : def.getFieldList()) {
            if (field != keyField && valueMap.containsKey(field.getAttrName())) {
                sets.add(field.getFieldName() + " = ?");
                params.add(ColumnValues.toColumnValue(field, valueMap.get(field.getAttrName())));
            }
        }
        if (sets.isEmpty()) {
            return;
        }
        params.add(ColumnValues.toColumnValue(keyField, valueMap.get(attrName)));
        jdbcTemplate.update("UPDATE " + def.getTableName() + " SET " + String.join(", ", sets)
                + " WHERE " + keyField.getFieldName() + " = ?", params.toArray());
    }

    public void delete(String entityName, String[] ids) {
        delete(entityName, getEntityDef(entityName).getPkFieldDef().getAttrName(), ids);
    }

    public void delete(String entityName, String attrName, String[] values) {
        if (values == null || values.length == 0) {
            return;
        }
        BeanEntityDef def = getEntityDef(entityName);
        jdbcTemplate.update("DELETE FROM " + def.getTableName() + " WHERE " + def.getColumn(attrName) + " IN ("
                + Arrays.stream(values).map(v -> "?").collect(Collectors.joining(", ")) + ")", (Object[]) values);
    }

    public ValueMap get(String entityName, String id) {
        return get(entityName, getEntityDef(entityName).getPkFieldDef().getAttrName(), id, null);
    }

    /** The first row whose column of the key equals the value, with the given keys' columns, or all when null. */
    public ValueMap get(String entityName, String attrName, Object value, String[] attrNames) {
        BeanEntityDef def = getEntityDef(entityName);
        String columns = attrNames == null ? "*" : Arrays.stream(attrNames).map(def::getColumn).collect(Collectors.joining(", "));
        return get(new QuerySupport("SELECT " + columns + " FROM " + def.getTableName() + " WHERE " + def.getColumn(attrName) + " = ?",
                Collections.singletonList(value)));
    }

    public ValueMap get(QuerySupport query) {
        List<ValueMap> rows = list(query);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public <T> T getForBean(String entityName, String id, Function<Map<String, Object>, T> creator) {
        ValueMap row = get(entityName, id);
        return row == null ? null : creator.apply(row);
    }

    public <T> T getForBean(String entityName, String attrName, Object value, Function<Map<String, Object>, T> creator) {
        ValueMap row = get(entityName, attrName, value, null);
        return row == null ? null : creator.apply(row);
    }

    public <T> T getForBean(QuerySupport query, Function<Map<String, Object>, T> creator) {
        ValueMap row = get(query);
        return row == null ? null : creator.apply(row);
    }

    public ValueMapList list(QuerySupport query) {
        return list(query, null);
    }

    /** With a page, that page's rows, and the page's count set to the total; without, all rows. */
    public ValueMapList list(QuerySupport query, Page page) {
        String sql = query.getSql();
        List<Object> params = new ArrayList<>(query.getParams());
        if (page != null) {
            page.setCount(count(query));
            sql += " LIMIT ?, ?";
            params.add(page.getFirstResult());
            params.add(page.getPageSize());
        }
        return new ValueMapList(jdbcTemplate.query(sql, ROW_MAPPER, params.toArray()));
    }

    public <T> List<T> listForBean(QuerySupport query, Function<Map<String, Object>, T> creator) {
        return listForBean(query, null, creator);
    }

    public <T> List<T> listForBean(QuerySupport query, Page page, Function<Map<String, Object>, T> creator) {
        return list(query, page).stream().map(creator).collect(Collectors.toList());
    }

    public long count(QuerySupport query) {
        Long count = jdbcTemplate.queryForObject("SELECT COUNT(*) FROM (" + query.getSql() + ") t", Long.class,
                query.getParams().toArray());
        return count == null ? 0 : count;
    }

    public boolean exist(QuerySupport query) {
        return count(query) > 0;
    }

    public int executeUpdate(QuerySupport query) {
        return jdbcTemplate.update(query.getSql(), query.getParams().toArray());
    }

    private static ValueMap mapRow(ResultSet rs, int rowNum) throws SQLException {
        ResultSetMetaData meta = rs.getMetaData();
        ValueMap row = new ValueMap();
        for (int i = 1; i <= meta.getColumnCount(); i++) {
            Object value = rs.getObject(i);
            if (value instanceof LocalDateTime) {
                value = Timestamp.valueOf((LocalDateTime) value);
            } else if (value instanceof LocalDate) {
                value = Timestamp.valueOf(((LocalDate) value).atStartOfDay());
            } else if (value instanceof Clob) {
                value = rs.getString(i);
            } else if (value instanceof Blob) {
                value = rs.getBytes(i);
            }
            row.put(JdbcBeanDefDepository.toAttrName(meta.getColumnLabel(i)), value);
        }
        return row;
    }
}
