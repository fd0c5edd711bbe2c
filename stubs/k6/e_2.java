package k6;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.c_2;

/** Obfuscated name of gms SettingsApi, called statically: d = checkLocationSettings. */
public final class e_2 {
    private e_2() {
    }

    public static c_2.Pending d(GoogleApiClient client, LocationSettingsRequest request) {
        return c_2.d.d(client, request);
    }
}
