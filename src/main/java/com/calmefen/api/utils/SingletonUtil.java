/*
 * Keeps one shared instance per class, built lazily by the caller's supplier on first request and
 * returned unchanged on later calls from any thread.
 */
package com.calmefen.api.utils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

public class SingletonUtil {
    private static final ConcurrentHashMap<Class<?>, Object> instances = new ConcurrentHashMap<>();

    private SingletonUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getInstance(Class<T> clazz, Supplier<T> supplier) {
        // If the supplier throws, no entry is stored, so the next call tries again.
        return (T) instances.computeIfAbsent(clazz, key -> {
            try {
                return supplier.get();
            } catch (Exception e) {
                throw new RuntimeException("Error creating instance of " + clazz.getName(), e);
            }
        });
    }
}
