/*
 * Producer that defers a location fetch: nothing happens at construction, and each invoke calls
 * LocationHelper.fetchLocationWithCallback with the stored helper and callback, returning its
 * result.
 */
package in.raltevik.payment.sdk.app;

import functions.Producer;
import functions.Transform;

public final class LocationSupplier implements Producer {
    public final Transform callback;
    public final LocationHelper locationHelper;

    public LocationSupplier(LocationHelper locationHelper, Transform transform) {
        this.locationHelper = locationHelper;
        this.callback = transform;
    }

    @Override
    public final Object invoke() {
        return LocationHelper.fetchLocationWithCallback(this.locationHelper, this.callback);
    }
}
