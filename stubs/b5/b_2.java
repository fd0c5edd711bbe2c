package b5;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.c_2;

/** Obfuscated name of gms FusedLocationProviderApi, called statically: q = getLastLocation, t = requestLocationUpdates. */
public final class b_2 {
    private b_2() {
    }

    public static Location q(GoogleApiClient client) {
        return c_2.c.q(client);
    }

    public static PendingResult t(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        return c_2.c.t(client, request, listener);
    }
}
