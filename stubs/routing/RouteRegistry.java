package routing;

import com.google.android.gms.internal.cast.q_2;

/**
 * Stand-in for an R8-merged Cast route registry (not available under this name): one registry per
 * key, keeping the tasks registered with it, as app.swipe2.TaskRunnable's default kind uses it.
 */
public class RouteRegistry {
    private static final java.util.Map<Object, RouteRegistry> REGISTRIES = new java.util.HashMap<>();
    public final java.util.List<q_2> registered = new java.util.ArrayList<>();

    public static synchronized RouteRegistry getInstance(Object key) {
        RouteRegistry registry = REGISTRIES.get(key);
        if (registry == null) {
            registry = new RouteRegistry();
            REGISTRIES.put(key, registry);
        }
        return registry;
    }

    public void register(q_2 task) {
        registered.add(task);
    }
}
