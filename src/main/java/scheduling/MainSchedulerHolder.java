/*
 * Lazily creates one HandlerScheduler on the main Looper and shares it, installing it with
 * compare-and-set so concurrent callers all get the same instance.
 */
package scheduling;

import android.os.Looper;

import androidhooks.MainThreadPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class MainSchedulerHolder {
    public static final AtomicReference<MainSchedulerHolder> instance = new AtomicReference<>();
    public final HandlerScheduler scheduler;

    public MainSchedulerHolder() {
        MainThreadPlugins.instance.getSchedulersHook();
        // Each attempt builds a full holder and Handler, even when another thread wins the race.
        scheduler = new HandlerScheduler(Looper.getMainLooper());
    }

    public static HandlerScheduler getScheduler() {
        while (true) {
            MainSchedulerHolder current = instance.get();
            if (current != null) {
                return current.scheduler;
            }
            MainSchedulerHolder next = new MainSchedulerHolder();
            boolean success = false;
            while (true) {
                if (instance.compareAndSet(null, next)) {
                    success = true;
                    break;
                }
                // Another thread installed its holder first; start over and use that one.
                if (instance.get() != null) {
                    break;
                }
            }
            if (success) {
                return next.scheduler;
            }
        }
    }
}
