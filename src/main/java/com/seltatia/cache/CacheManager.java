package com.seltatia.cache;

import com.seltatia.callbacks.Producer;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one object per key until clear(), so every screen that asks for a key shares the same
 * cache. The producer runs only when the key holds nothing yet.
 */
public class CacheManager {
    private final Map<String, Object> objects = new HashMap<>();

    @SuppressWarnings("unchecked")
    public synchronized <T> T getOrCreate(String key, Producer<T> producer) {
        T object = (T) objects.get(key);
        if (object == null) {
            object = producer.create();
            objects.put(key, object);
        }
        return object;
    }

    public synchronized void clear() {
        objects.clear();
    }
}
