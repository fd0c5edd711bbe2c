/*
 * Runs the sign-in host screen. A Play services location client is built and connected in
 * onCreate. Once it is connected, and again on each resume, startLocationUpdates asks for
 * high-accuracy updates and checks the device location settings. If those settings need changing
 * it shows a resolution dialog, and that dialog's result calls startLocationUpdates again.
 * Separately, LocationHelper reports positions to onLocationFound, which writes them to
 * PrefsStore. Every activity result is also handed to the image picker built at the end of
 * onCreate.
 */
package com.ixdenia;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.fragment.SignInfragment;

import app.location2.AdLocation;
import location.LocationHelper;
import app.listeners.SessionStore;
import app.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.List;

import pl.aprilapps.easyphotopicker.ChooserType;
import pl.aprilapps.easyphotopicker.MediaFile;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;

/**
 * Sign-in host screen. It builds a location client on create and asks for location updates on
 * every resume and after a settings dialog returns. Positions found by LocationHelper are saved
 * into prefs, and it also builds the easyImage picker.
 */
public class SignInSignUp extends AppCompatActivity implements LocationHelper.LocationListener, on.b_2.d_2,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener {
    /**
     * Built and connected in onCreate with auto-manage bound to this activity; onDestroy stops
     * auto-manage and then disconnects it.
     */
    public GoogleApiClient locationClient;
    public on.b_2 easyImage;
    public PrefsStore prefs;

    public SignInSignUp() {
        new Bundle();
    }

    /**
     * Fixes from the fused request made in startLocationUpdates arrive here and are not stored;
     * the coordinates saved to prefs come from onLocationFound instead.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * This is the first point where the isConnected check in startLocationUpdates can pass, so
     * calls made from onResume before this point return without doing anything.
     */
    @Override
    public void onConnected(Bundle bundle) {
        startLocationUpdates();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public Bundle w() {
        return null;
    }

    @Override
    public void z(Bundle bundle) {

    }

    /**
     * Does nothing unless locationClient is set, locationClient.isConnected() is true and fine location is
     * granted. Callers can invoke it repeatedly without checking first.
     */
    public void startLocationUpdates() {
        if (locationClient != null && locationClient.isConnected()
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.getLastLocation(locationClient);

            // Updates are asked for every 1000 ms, and no faster than that, at high accuracy.
            LocationRequest mLocationRequest = new LocationRequest();
            mLocationRequest.setInterval(1000);
            mLocationRequest.setFastestInterval(1000);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // The settings check below is built from this same one-request list, so it asks for
            // exactly what the update request needs.
            List<LocationRequest> locationRequests = new ArrayList<>();
            locationRequests.add(mLocationRequest);
            LocationServices.FusedLocationApi.requestLocationUpdates(locationClient, mLocationRequest, this);

            LocationSettingsRequest locationSettingsRequest =
                    new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).setAlwaysShow(true).build();
            LocationServices.SettingsApi.checkLocationSettings(locationClient, locationSettingsRequest).setResultCallback(new ResultCallback() {
                @Override
                public final void onResult(com.google.android.gms.common.api.Result result) {
                    // checkLocationSettings yields a LocationSettingsResult, so the cast holds;
                    // status codes other than the two handled cases fall out of the switch with
                    // nothing done.
                    Status status = ((LocationSettingsResult) result).getStatus();
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            // The callback runs later and asynchronously, so the permission is
                            // checked again before the location API is touched.
                            if (ContextCompat.checkSelfPermission(SignInSignUp.this, Manifest.permission.ACCESS_FINE_LOCATION)
                                    == PackageManager.PERMISSION_GRANTED) {
                                LocationServices.FusedLocationApi.getLastLocation(locationClient);
                            }
                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Request code 1 must match the case 1 branch in onActivityResult,
                            // which retries after the user answers the dialog.
                            try {
                                // Show the dialog by calling startResolutionForResult(), and check the result
                                // in onActivityResult().
                                status.startResolutionForResult(SignInSignUp.this, 1);
                            } catch (IntentSender.SendIntentException e) {
                            }
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common);

        // locationClient is assigned before connect() is called on it. startLocationUpdates returns
        // early while the field is still null.
        synchronized (this) {
            // enableAutoManage takes this activity both as the lifecycle owner and as the failure
            // listener.
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
            builder.enableAutoManage(this, this);
            builder.addConnectionCallbacks(this);
            builder.addOnConnectionFailedListener(this);
            builder.addApi(LocationServices.API);
            locationClient = builder.build();
            locationClient.connect();
        }

        // prefs is set first: a phone's last known fix reaches onLocationFound during start().
        prefs = new PrefsStore(this);
        // LocationHelper reports to this activity through onLocationFound, which needs prefs to be
        // already assigned.
        new LocationHelper(this, this).start();

        if (savedInstanceState != null) {
            Bundle easyImageState = savedInstanceState.getParcelable("easy_image_state");
        }
        // Both margin keys are reset to empty text each time this screen is created.
        prefs.putText("smoneymargin", "");
        prefs.putText("sloansmargin", "");


        // easyImage exists only once a() builds it, so its fields are set first; onActivityResult
        // relies on easyImage being non-null.
        on.b_2.b_3 easyImageBuilder = new on.b_2.b_3(this);
        easyImageBuilder.b = "Pick media";

        easyImageBuilder.f = true;
        easyImageBuilder.b(ChooserType.CAMERA_AND_DOCUMENTS);
        easyImageBuilder.c = "EasyImage sample";
        easyImageBuilder.d = true;
        easyImageBuilder.g = this;

        easyImage = easyImageBuilder.a();
    }

    /**
     * Static, so it holds no reference to the activity; onActivityResult creates a new one for
     * each result.
     */
    public static final class ImagePickerCallback extends on.a_2 {
        @Override
        public void b(MediaFile[] mediaFiles) {
            // An empty result array is skipped, and only the first file is looked at.
            if (mediaFiles.length > 0) {
                mediaFiles[0].getFile();
                Edittext_ipay phoneField = SignInfragment.phoneField;
            }
        }

        @Override
        public void c(Throwable throwable) {
            throwable.printStackTrace();
        }

        @Override
        public void a() {
        }
    }

    @Override
    public void onLocationFound(AdLocation location) {
        // Coordinates are stored as decimal text, so a latitude of 12.5 is saved as "12.5" under
        // "latitude".
        prefs.putText("latitude", String.valueOf(location.latitude));
        prefs.putText("longitude", String.valueOf(location.longitude));
        SessionStore.getInstance();
        String.valueOf(location.latitude);
        SessionStore.getInstance();
        String.valueOf(location.longitude);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Every result goes to the picker first, whatever its request code; only request code 1
        // then gets location handling.
        easyImage.c(requestCode, resultCode, imageReturnedIntent, this, new ImagePickerCallback());
        switch (requestCode) {
            case 1:
                // OK and cancel both retry. After a cancel the settings check runs again and may
                // show the dialog again.
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        startLocationUpdates();
                        break;
                    case Activity.RESULT_CANCELED:
                        startLocationUpdates();
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() runs right after the default back handling.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (locationClient != null) {
                // Auto-manage is stopped before the disconnect; any exception from either call is
                // printed and does not stop destruction.
                locationClient.stopAutoManage(this);
                locationClient.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();


    }

    @Override
    public void onResume() {
        super.onResume();
        // Safe to call before the client connects, because the guard in startLocationUpdates makes
        // the call do nothing until then.
        startLocationUpdates();
    }
}
