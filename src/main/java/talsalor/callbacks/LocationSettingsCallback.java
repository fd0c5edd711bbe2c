/*
 * Reacts to a location settings check for the activity. On success it asks the fused provider for
 * the last known location, but only when fine location permission is granted. When the settings
 * need user action, it launches the system resolution dialog with request code 1. Other status
 * codes are ignored.
 */
package talsalor.callbacks;

import android.content.IntentSender;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.ixdenia.talsalor.TalsaLorActivity;
import com.google.android.gms.location.LocationServices;
import androidx.core.content.ContextCompat;

public final class LocationSettingsCallback implements ResultCallback<Result> {
    public final TalsaLorActivity activity;

    public LocationSettingsCallback(TalsaLorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Result result) {
        // The cast assumes the result comes from a location settings request.
        Status status = ((LocationSettingsResult) result).getStatus();
        switch(status.getStatusCode()) {
            // 0 is CommonStatusCodes.SUCCESS and 6 is RESOLUTION_REQUIRED.
            case 0:
                // 0 here is PackageManager.PERMISSION_GRANTED.
                if (ContextCompat.checkSelfPermission(this.activity, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                    LocationServices.FusedLocationApi.getLastLocation(this.activity.apiClient);
                }
                break;
            case 6:
                // Location settings need user action; ask the user to enable them
                try {
                    // The outcome arrives in the activity's onActivityResult with request code 1.
                    // If the intent cannot be sent, the exception is ignored.
                    status.startResolutionForResult(this.activity, 1);
                } catch (IntentSender.SendIntentException ignored) {
                }
                break;
        }
    }
}
