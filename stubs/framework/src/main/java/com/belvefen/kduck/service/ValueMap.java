// Stand-in for the platform framework's ValueMap: a map of values with typed getters.
package com.belvefen.kduck.service;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ValueMap extends HashMap<String, Object> {

    public ValueMap() {
        super();
    }

    public ValueMap(Map<String, Object> map) {
        super();
        if (map != null) {
            putAll(map);
        }
    }

    public void setValue(String key, Object value) {
        put(key, value);
    }

    private Object single(String key) {
        Object value = get(key);
        if (value != null && value.getClass().isArray()) {
            value = Array.getLength(value) == 0 ? null : Array.get(value, 0);
        } else if (value instanceof Collection) {
            Collection<?> c = (Collection<?>) value;
            value = c.isEmpty() ? null : c.iterator().next();
        }
        if (value instanceof String && ((String) value).isEmpty()) {
            return null;
        }
        return value;
    }

    public String getValueAsString(String key) {
        Object value = single(key);
        if (value == null) {
            return null;
        }
        if (value instanceof Date) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) value);
        }
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).stripTrailingZeros().toPlainString();
        }
        return value.toString();
    }

    public Integer getValueAsInteger(String key) {
        Object value = single(key);
        if (value == null) {
            return null;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        return new BigDecimal(value.toString().trim()).intValue();
    }

    public Double getValueAsDouble(String key) {
        Object value = single(key);
        if (value == null) {
            return null;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return Double.valueOf(value.toString().trim());
    }

    public Date getValueAsDate(String key) {
        return toDate(single(key));
    }

    public static Date toDate(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof LocalDateTime) {
            return Date.from(((LocalDateTime) value).atZone(ZoneId.systemDefault()).toInstant());
        }
        if (value instanceof LocalDate) {
            return Date.from(((LocalDate) value).atStartOfDay(ZoneId.systemDefault()).toInstant());
        }
        if (value instanceof Number) {
            return new Date(((Number) value).longValue());
        }
        String s = value.toString().trim();
        if (s.matches("\\d{9,}")) {
            return new Date(Long.parseLong(s));
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern);
                format.setLenient(false);
                return format.parse(s);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        throw new IllegalArgumentException("not a date: " + s);
    }

    @SuppressWarnings("unchecked")
    public <T> T[] getValueAsArray(String key, Class<T> type) {
        Object value = get(key);
        if (value == null || "".equals(value)) {
            return null;
        }
        List<Object> items = new ArrayList<>();
        if (value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                items.add(Array.get(value, i));
            }
        } else if (value instanceof Collection) {
            items.addAll((Collection<?>) value);
        } else {
            items.add(value);
        }
        T[] result = (T[]) Array.newInstance(type, items.size());
        for (int i = 0; i < items.size(); i++) {
            ValueMap one = new ValueMap();
            one.put("v", items.get(i));
            Object item;
            if (type == String.class) {
                item = one.getValueAsString("v");
            } else if (type == Integer.class) {
                item = one.getValueAsInteger("v");
            } else if (type == Double.class) {
                item = one.getValueAsDouble("v");
            } else if (type == Date.class) {
                item = one.getValueAsDate("v");
            } else {
                item = items.get(i);
            }
            result[i] = (T) item;
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getValueAsList(String key) {
        Object value = get(key);
        if (value == null) {
            return null;
        }
        if (value instanceof List) {
            return (List<T>) value;
        }
        List<T> list = new ArrayList<>();
        if (value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                list.add((T) Array.get(value, i));
            }
        } else if (value instanceof Collection) {
            list.addAll((Collection<T>) value);
        } else {
            list.add((T) value);
        }
        return list;
    }
}
