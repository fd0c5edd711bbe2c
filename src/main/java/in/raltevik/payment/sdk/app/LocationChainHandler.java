/*
 * Adapts a location callback to the Transform interface: invoke casts its argument to an Android
 * Location and passes it, with the held LocationHelper and callback, to
 * LocationHelper.notifyLocationToCallback, returning that call's result.
 */
package in.raltevik.payment.sdk.app;

import android.location.Location;

import functions.Transform;

public final class LocationChainHandler implements Transform {
    public final Transform callback;
        public final LocationHelper locationHelper;

        public LocationChainHandler(LocationHelper locationHelper, Transform transform) {
            this.locationHelper = locationHelper;
            this.callback = transform;
        }

        @Override
        public final Object invoke(Object location) {
            return LocationHelper.notifyLocationToCallback((Location) location, this.locationHelper, this.callback);
        }
}
