/*
 * Transform whose invoke ignores the activity result it receives and calls
 * LocationHelper.onLocationSettingsSuccess on the stored helper, whatever result is passed in.
 */
package in.raltevik.payment.sdk.app;

import functions.Transform;

public final class LocationSettingsResultHandler implements Transform {
    public final LocationHelper locationHelper;

    public LocationSettingsResultHandler(LocationHelper locationHelper) {
        this.locationHelper = locationHelper;
    }

    @Override
    public final Object invoke(Object activityResult) {
        return LocationHelper.onLocationSettingsSuccess(this.locationHelper);
    }
}
