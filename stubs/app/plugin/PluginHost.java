package app.plugin;

import java.util.HashMap;

/**
 * Stand-in for the PhonePe Intent SDK's object factory (SDK not available): get(type) hands out
 * one instance of each type, made with its no-argument constructor; getValue(key) reads a value
 * the app put at init (null when none).
 */
public class PluginHost {
    private static final HashMap<String, Object> values = new HashMap<String, Object>();
    private final HashMap<Class<?>, Object> instances = new HashMap<Class<?>, Object>();

    public synchronized <T> T get(Class<T> type) {
        Object instance = instances.get(type);
        if (instance == null) {
            try {
                instance = type.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Cannot create " + type.getName(), e);
            }
            instances.put(type, instance);
        }
        return type.cast(instance);
    }

    public static Object getValue(String key) {
        synchronized (values) {
            return values.get(key);
        }
    }
}
