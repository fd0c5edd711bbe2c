/*
 * Wraps a LocationHelper and a callback as a Transform; invoke casts its argument to Location and
 * hands all three to LocationHelper.notifyLocationWithCallback, returning whatever that static
 * call returns.
 */
package in.raltevik.payment.sdk.app;

import android.location.Location;

import functions.Transform;

public final class LocationResultDispatcher implements Transform {
    public final Transform callback;
    public final LocationHelper locationHelper;

    public LocationResultDispatcher(LocationHelper locationHelper, Transform transform) {
        this.callback = transform;
        this.locationHelper = locationHelper;
    }

    @Override
    public final Object invoke(Object location) {
        return LocationHelper.notifyLocationWithCallback((Location) location, this.locationHelper, this.callback);
    }
}
