// Stand-in for the HR platform's distributed app cache: one in-memory cache per app, values kept as JSON.
package kd.hr.hbp.common.cache;

import java.io.UncheckedIOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

public class HRAppCache implements IHRAppCache {

    private static final Map<String, IHRAppCache> CACHES = new ConcurrentHashMap<>();
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final Map<String, String> jsonByKey = new ConcurrentHashMap<>();

    public static IHRAppCache get(String appName) {
        return CACHES.computeIfAbsent(appName, name -> new HRAppCache());
    }

    @Override
    public <T> T get(String key, Class<T> type) {
        String json = jsonByKey.get(key);
        try {
            return json == null ? null : MAPPER.readValue(json, type);
        } catch (JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void put(String key, Object value) {
        try {
            jsonByKey.put(key, MAPPER.writeValueAsString(value));
        } catch (JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }
}
