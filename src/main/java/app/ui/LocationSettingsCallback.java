/*
 * Handles the result of a location-settings check for the sign-in screen. Status 0 (SUCCESS) means
 * the settings already fit, so it goes on to request fine-location permission. Status 6
 * (RESOLUTION_REQUIRED) starts the system dialog that lets the user change the settings, and its
 * outcome comes back under request code 1. Every other status is ignored.
 */
package app.ui;

import android.content.IntentSender;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.ixdenia.fragment.SignInfragment;

import app.permission.PermissionChecker;

public final class LocationSettingsCallback implements ResultCallback {

    public final SignInfragment fragment;

    public LocationSettingsCallback(SignInfragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Result result) {

        // Assumes the result is a LocationSettingsResult; any other Result type throws
        // ClassCastException here.
        Status status = ((LocationSettingsResult) result).getStatus();
        int statusCode = status.getStatusCode();
        SignInfragment fragment = this.fragment;
        switch (statusCode) {
            case 0:
                PermissionChecker.requestPermission(fragment, "android.permission.ACCESS_FINE_LOCATION");
                break;
            case 6:
                try {
                    status.startResolutionForResult(fragment, 1);
                } catch (IntentSender.SendIntentException e) {
                    // resolution could not be started; nothing else to do
                }
                break;
            default:
                break;
        }
    }
}
