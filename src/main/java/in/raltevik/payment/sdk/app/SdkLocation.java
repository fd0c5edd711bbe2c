/*
 * Answers each location request at once by passing null to the given action.
 */
package in.raltevik.payment.sdk.app;

public class SdkLocation extends BaseLocation{

    @Override
    public final void requestLocation(LocationHelper.ILatLngAction iLatLngAction) {
        iLatLngAction.onLocation(null);
    }
}
