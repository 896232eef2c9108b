package com.lanlatra.basic.global;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App-wide typed values, one a class (the reading preference, the signed-in user, today's reading
 * time, ...), kept like sticky events: listeners are told each new value of their class.
 */
public final class GlobalConfig {

    private static final GlobalConfig INSTANCE = new GlobalConfig();

    private final Map<Class<?>, Object> values = new HashMap<>();
    private final Map<Class<?>, List<Object>> listeners = new HashMap<>();

    /** Told each new value of its class. */
    public interface Listener<T> {
        void onChanged(T data);
    }

    /** Told each new value of a preference's class. */
    public interface PrefListener<T> {
        void onPrefChanged(T model);
    }

    public static GlobalConfig getInstance() {
        return INSTANCE;
    }

    public static GlobalConfig instance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type) {
        return (T) values.get(type);
    }

    public <T> T getBean(Class<T> type) {
        return get(type);
    }

    /** Stores the value of its class and tells that class's listeners. */
    @SuppressWarnings("unchecked")
    public <T> void put(T value) {
        values.put(value.getClass(), value);
        for (Object listener : new ArrayList<>(listenersOf(value.getClass()))) {
            if (listener instanceof PrefListener) {
                ((PrefListener<T>) listener).onPrefChanged(value);
            } else {
                ((Listener<T>) listener).onChanged(value);
            }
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

    /** The listener is told the current value at once, when there is one, then each new one. */
    public <T> void addListener(Class<T> type, Listener<T> listener) {
        listenersOf(type).add(listener);
        T value = get(type);
        if (value != null) {
            listener.onChanged(value);
        }
    }

    public <T> void unregister(Class<T> type, Object listener) {
        listenersOf(type).remove(listener);
    }

    private List<Object> listenersOf(Class<?> type) {
        List<Object> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        return list;
    }
}
