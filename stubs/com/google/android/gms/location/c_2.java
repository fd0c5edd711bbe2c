package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.j_2;

import fa.n0_2;

/**
 * Obfuscated name of LocationServices: b = API, c = FusedLocationApi (q = getLastLocation,
 * t = requestLocationUpdates), d = SettingsApi (d = checkLocationSettings, whose pending result's
 * i(callback) = setResultCallback).
 */
public final class c_2 {
    public static final Api<Api.ApiOptions.NoOptions> b = LocationServices.API;
    public static final Fused c = new Fused();
    public static final Settings d = new Settings();

    private c_2() {
    }

    /** FusedLocationProviderApi. */
    public static final class Fused {
        public Location q(GoogleApiClient client) {
            return LocationServices.FusedLocationApi.getLastLocation(n0_2.unwrap(client));
        }

        public PendingResult t(GoogleApiClient client, LocationRequest request, LocationListener listener) {
            return LocationServices.FusedLocationApi.requestLocationUpdates(n0_2.unwrap(client), request, listener);
        }
    }

    /** SettingsApi. */
    public static final class Settings {
        public Pending d(GoogleApiClient client, LocationSettingsRequest request) {
            return new Pending(LocationServices.SettingsApi.checkLocationSettings(n0_2.unwrap(client), request));
        }
    }

    /** PendingResult: i(callback) = setResultCallback. */
    public static final class Pending {
        public final PendingResult<? extends Result> real;

        public Pending(PendingResult<? extends Result> real) {
            this.real = real;
        }

        public void i(j_2 callback) {
            ((PendingResult<Result>) real).setResultCallback(callback);
        }
    }
}
