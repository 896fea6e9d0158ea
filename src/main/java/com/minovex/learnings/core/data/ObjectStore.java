/*
 * Lets code pass objects between places that share only a string key, through one static map
 * guarded by its own lock. The caller must remove each entry once done, because get leaves it in
 * place.
 */
package com.minovex.learnings.core.data;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Process-wide, synchronized store of objects kept in a static Map under string keys.
 */
public final class ObjectStore {
    private static final Map<String, Object> mObjects = new HashMap<>();

    private ObjectStore() {
    }

    public static String add(Object object) {
        // A random UUID key means this overload does not overwrite an entry already in the map.
        String key = UUID.randomUUID().toString();
        synchronized (mObjects) {
            mObjects.put(key, object);
        }
        return key;
    }

    /**
     * A caller-chosen key replaces any object already stored under it.
     */
    public static void add(String key, Object object) {
        synchronized (mObjects) {
            mObjects.put(key, object);
        }
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public static Object remove(String key) {
        synchronized (mObjects) {
            return mObjects.remove(key);
        }
    }

    public static Object get(String key) {
        synchronized (mObjects) {
            return mObjects.get(key);
        }
    }

}
