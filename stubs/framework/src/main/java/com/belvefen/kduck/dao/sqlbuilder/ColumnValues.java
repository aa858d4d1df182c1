// Stand-in helper: converts a map value to what its column takes (dates as timestamps, an empty
// string in a non-text column as NULL, several values as a comma-joined string).
package com.belvefen.kduck.dao.sqlbuilder;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import com.belvefen.kduck.dao.definition.BeanFieldDef;
import com.belvefen.kduck.service.ValueMap;

public final class ColumnValues {

    private ColumnValues() {
    }

    public static Object toColumnValue(BeanFieldDef field, Object value) {
        if (value != null && (value.getClass().isArray() && !(value instanceof byte[]) || value instanceof Collection)) {
            List<Object> values = ConditionBuilder.values(value);
            value = values.size() == 1 ? values.get(0)
                    : values.isEmpty() ? null : values.stream().map(String::valueOf).collect(Collectors.joining(","));
        }
        if (value == null) {
            return null;
        }
        if (field.getJavaType() != String.class && "".equals(value.toString().trim())) {
            return null;
        }
        if (field.getJavaType() == Date.class) {
            return new Timestamp(ValueMap.toDate(value).getTime());
        }
        if (value instanceof Date) {
            return new Timestamp(((Date) value).getTime());
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        return value;
    }
}
