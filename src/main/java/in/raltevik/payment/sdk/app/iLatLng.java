package in.raltevik.payment.sdk.app;

/**
 * The location a {@link LocationHelper.ILatLngAction} is answered with. The only caller in the
 * tree (SdkLocation) always answers with null, so no member is read from it.
 */
public class iLatLng {
}
