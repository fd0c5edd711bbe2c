package ads;

import android.content.Context;

/**
 * Stand-in for an R8-merged Play services advertising id client (not available): read answers the
 * device's advertising id (id) and limit-ad-tracking setting, as app.background.DispatchTask's
 * kind 1 reads them. This device has no advertising id.
 */
public final class AdvertisingIdReader {
    public final String id;
    public final boolean limitAdTracking;

    private AdvertisingIdReader(String id, boolean limitAdTracking) {
        this.id = id;
        this.limitAdTracking = limitAdTracking;
    }

    public static AdvertisingIdReader read(Context context) {
        return new AdvertisingIdReader(null, false);
    }
}
