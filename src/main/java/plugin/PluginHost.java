package plugin;

import android.content.Context;

import java.util.HashMap;

/**
 * Hosts plugins: holds the application context they share and hands out one instance of each
 * helper class a plugin asks for.
 */
public class PluginHost {

    public static Context appContext;

    private final HashMap<Class<?>, Object> instances = new HashMap<Class<?>, Object>();

    /**
     * Returns the host's instance of the type, made with its no-argument constructor on first use.
     */
    public synchronized <T> T resolve(Class<T> type) {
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

    /**
     * Options a plugin is initialised with.
     */
    public static class Options {
    }
}
