package com.lanlatra.basic.global;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App-wide typed values, one a class (the reading preference, the signed-in user, ...), with
 * listeners that are told each new value.
 */
public final class GlobalConfig {

    private static final GlobalConfig INSTANCE = new GlobalConfig();

    private final Map<Class<?>, Object> values = new HashMap<>();
    private final Map<Class<?>, List<PrefListener<?>>> listeners = new HashMap<>();

    public interface PrefListener<T> {
        void onPrefChanged(T model);
    }

    public static GlobalConfig getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type) {
        return (T) values.get(type);
    }

    /** Stores the value of its class and tells that class's listeners. */
    @SuppressWarnings("unchecked")
    public <T> void put(T value) {
        values.put(value.getClass(), value);
        for (PrefListener<?> listener : new ArrayList<>(listenersOf(value.getClass()))) {
            ((PrefListener<T>) listener).onPrefChanged(value);
        }
    }

    /** With notifyNow, the listener is told the current value at once, when there is one. */
    public <T> void register(Class<T> type, PrefListener<T> listener, boolean notifyNow) {
        listenersOf(type).add(listener);
        T value = get(type);
        if (notifyNow && value != null) {
            listener.onPrefChanged(value);
        }
    }

    public <T> void unregister(Class<T> type, PrefListener<T> listener) {
        listenersOf(type).remove(listener);
    }

    private List<PrefListener<?>> listenersOf(Class<?> type) {
        List<PrefListener<?>> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        return list;
    }
}
