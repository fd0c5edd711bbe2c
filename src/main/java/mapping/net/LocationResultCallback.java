/*
 * Handles the result of a location settings check for the MappingRetailer screen. Status 0
 * (success) checks the fine location permission and, when it is granted, requests the last known
 * location from the fused location API. Status 6 (resolution required) starts the system
 * resolution flow with request code 1. Any other status code is ignored.
 */
package mapping.net;

import android.content.IntentSender;
import android.os.Build;
import android.util.Log;

import androidx.recyclerview.widget.FormSteps;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.ixdenia.MappingRetailer.MappingRetailer;

import permissions.PermissionChecker;
import com.google.android.gms.location.LocationServices;

public final class LocationResultCallback implements ResultCallback {
    public final MappingRetailer retailer;

    public LocationResultCallback(MappingRetailer retailer) {
        this.retailer = retailer;
    }

    @Override
    public final void onResult(Result result) {
        Status status;
        // The cast requires that this callback receive only location settings results; any other
        // Result type throws ClassCastException.
        status = ((LocationSettingsResult) result).getStatus();
        MappingRetailer retailer = this.retailer;
        
        int statusCode = status.getStatusCode();
        
        switch(statusCode) {
            case 0: {
                int permission = PermissionChecker.checkPermission(retailer, "android.permission.ACCESS_FINE_LOCATION");
                FormSteps.logValue("", permission, "perloc");
                // 0 is PackageManager.PERMISSION_GRANTED.
                if (permission == 0) {
                    // The returned location is not kept; only the call is made.
                    LocationServices.FusedLocationApi.getLastLocation(retailer.apiClient2);
                    Log.d("perloc12255", "" + permission);

                    // This extra log line is written only below KitKat.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        FormSteps.logValue("", permission, "perloc122");
                    }
                }
                break;
            }
            case 6: {
                try {
                    // The outcome is delivered to the retailer activity's onActivityResult with
                    // request code 1.
                    status.startResolutionForResult(retailer, 1);
                }
                catch(IntentSender.SendIntentException e) {
                    // The resolution could not be started; ignored.
                }

                break;
            }
        }
    }
}
