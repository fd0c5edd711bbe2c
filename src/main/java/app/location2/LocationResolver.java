package app.location2;

import android.content.Context;

import location.LocationHelper;

/**
 * Resolves the device's position and its address for a screen and reports it once through
 * LocationCallback.onAddressResolved (LocationHelper does the work).
 */
public class LocationResolver implements LocationHelper.LocationListener {

    public interface LocationCallback {
        /** MyAccounts takes the result under the name onPincodeSelected. */
        default void onAddressResolved(AdLocation location) {
            onPincodeSelected(location);
        }

        default void onPincodeSelected(AdLocation location) {
            onLocationResult(location);
        }

        /** TalsaLorActivity takes the result under the name onLocationResult. */
        default void onLocationResult(AdLocation location) {
        }
    }

    public final Context context;
    public final LocationCallback callback;

    public LocationResolver(Context context, LocationCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void resolve() {
        new LocationHelper(context, this).start();
    }

    @Override
    public void onLocationFound(AdLocation location) {
        callback.onAddressResolved(location);
    }
}
