/*
 * Transform that ignores the location it receives and reports failure through
 * LocationHelper.notifyLocationFailed on the stored helper, returning that call's result.
 */
package in.raltevik.payment.sdk.app;

import functions.Transform;

public final class ReadLocationAction implements Transform {
    public final LocationHelper locationHelper;

    public ReadLocationAction(LocationHelper locationHelper) {
        this.locationHelper = locationHelper;
    }

    @Override
    public final Object invoke(Object location) {
        return LocationHelper.notifyLocationFailed(locationHelper);
    }
}
