// Stand-in for the platform framework's cache: named in-memory caches whose values go through
// JSON; an entry put with a time to live expires.
package com.belvefen.kduck.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.alibaba.fastjson.JSON;

public final class CacheHelper {

    private static final Map<String, Entry> CACHE = new ConcurrentHashMap<>();

    private CacheHelper() {
    }

    public static void put(String cacheName, String key, Object value) {
        put(cacheName, key, value, null);
    }

    public static void put(String cacheName, String key, Object value, Long seconds) {
        long expireAt = seconds == null ? Long.MAX_VALUE : System.currentTimeMillis() + seconds * 1000;
        CACHE.put(cacheName + ":" + key, new Entry(JSON.toJSONString(value), expireAt));
    }

    public static <T> T getByCacheName(String cacheName, String key, Class<T> type) {
        Entry entry = CACHE.get(cacheName + ":" + key);
        if (entry == null || entry.expireAt < System.currentTimeMillis()) {
            return null;
        }
        return JSON.parseObject(entry.json, type);
    }

    private static final class Entry {
        final String json;
        final long expireAt;

        Entry(String json, long expireAt) {
            this.json = json;
            this.expireAt = expireAt;
        }
    }
}
