package in.raltevik.payment.sdk.app;

/**
 * Where the payment SDK gets the device location from. An implementation answers each request
 * through the action, with null when no location is known.
 */
public abstract class BaseLocation {

    public abstract void requestLocation(LocationHelper.ILatLngAction iLatLngAction);
}
