package app.location2;

import android.content.Context;

/**
 * Finds the device's location once and hands it to the listener; the work is LocationResolver's.
 */
public class NavigationHandler implements LocationResolver.LocationCallback {

    public interface NavigationListener {
        default void onLocationFound(AdLocation location) {
            onLocationResolved(location);
        }

        /** VerifyAepsActivity takes the result under the name onLocationResolved. */
        default void onLocationResolved(AdLocation location) {
        }
    }

    public final Context context;
    public final NavigationListener listener;

    public NavigationHandler(Context context, NavigationListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void start() {
        new LocationResolver(context, this).resolve();
    }

    @Override
    public void onAddressResolved(AdLocation location) {
        listener.onLocationFound(location);
    }
}
