/*
 * Shows a retailer screen that resolves the device's address and pincode, builds action buttons
 * from menuItems and sends QR scanning or QR generation requests. onCreate sends a
 * Scanning_Details request, connects a GoogleApiClient and starts a LocationResolver; onConnected
 * then calls enableLocation, which registers high-accuracy updates and prompts for location
 * settings. onAddressResolved fills address, pincode and the session values that later requests
 * read, and button taps are held back with a toast until both strings are non-empty. Scan results
 * come back through onActivityResult under request code 1001 and are posted to the server with the
 * stored transaction id.
 */
package com.ixdenia.cyvelia;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import listeners.SessionStore;
import app.location2.AdLocation;
import app.location2.LocationResolver;
import app.notification.DeviceUtils;
import permissioncheck.PermissionChecker;
import permissionrequest.PermissionRequester;
import app.prefs.DashboardHelper;
import prefs.LoadingDialog;
import app.prefs.PrefsStore;
import app.cyvelia.DismissDialogClickListener;
import app.cyvelia.RetailerDataCallback;
import app.cyvelia.RetailerMessageCallback;
import app.cyvelia.RetailerQrCallback;

import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.ixdenia.R;
import com.ixdenia.lead.LeadTabActivity;

import java.util.ArrayList;
import java.util.HashMap;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;

/**
 * Of the Play services callbacks, only onConnected does work; onLocationChanged,
 * onConnectionSuspended and onConnectionFailed are empty, and resolved addresses arrive through
 * onAddressResolved from LocationResolver.LocationCallback.
 */
public class CyveLiaActivity extends AppCompatActivity implements LocationResolver.LocationCallback,
        LocationListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    public static final int defaultCode = 0;
    /**
     * Created in onCreate; every request below is built from session keys, so it must exist before
     * any request or button tap.
     */
    public PrefsStore session;

    public String imei;

    public String deviceModel;

    public String deviceMake;

    /**
     * Empty until onAddressResolved runs; addDynamicButton treats an empty pincode or address as
     * location still being resolved and only shows a toast.
     */
    public String pincode;

    public ErrorDialog alertDialog;

    public ArrayList<String> itemNames;

    /**
     * Must be filled before addDynamicButton is called; each entry is read for its type and
     * button_name keys.
     */
    public ArrayList<HashMap<String, String>> menuItems;

    /**
     * Null or empty makes showErrorDialog fall back to a generic title and message.
     */
    public String errorMessage;

    public String address;

    /**
     * Refreshed on each button tap from the GPS provider; if that read throws, the previous value
     * is kept.
     */
    public boolean gpsEnabled = false;

    public LinearLayout dynamicLayout;

    public ImageView progressImage, backButton;

    public PopupWindow qrPopup;

    /**
     * Window root of the QR popup, found only after the popup is shown so FLAG_SECURE can be added
     * to its layout params.
     */
    public View popupRootView;

    public LayoutInflater layoutInflater;

    public DashboardHelper deviceInfo;
    /**
     * enableLocation does nothing until this client reports connected; onConnected calls it again
     * at that point.
     */
    public GoogleApiClient apiClient;
    public TextView addressText, pincodeText;
    public String pendingText;


    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the location-settings dialog started in enableLocation; whether the
        // user accepted or cancelled, enableLocation runs again to re-check settings and
        // re-register updates.
        if (requestCode == 1 && (resultCode == RESULT_OK || resultCode == RESULT_CANCELED)) {
            enableLocation();
        }
        // Request code 1001 is the QR scanner opened from a button tap; a null result intent sends
        // nothing.
        if (requestCode == 1001) {
            if (data != null) {
                String location = data.getStringExtra("chl");
                // Stored before the request is built because the qrtxnid session key is what is
                // passed below for the txnid field.
                session.putText("qrtxnid", location);
                LoadingDialog.getInstance().show(this, "Please Wait", "While Processing");
                // Each helper call below is passed a session key and a request field name; the
                // last one returns the ApiService whose call is queued with
                // RetailerMessageCallback.
                final HashMap<String, String> params = new HashMap<String, String>();
                params.put("type", "QR_Code_Scanning");
                RequestParamSteps.putPrefAndValue(session, "userid", params, "userid", "eDevice", "ANDROID");
                params.put("admin_id", "10001");
                FormSteps.putPref(session, "roleid", params, "roleid");
                FormSteps.putPref(session, "token", params, "token");
                FormSteps.putPref(session, "pincodevalue", params, "pincode");
                FormSteps.putPref(session, "qrtxnid", params, "txnid");
                RequestParamSteps.putPrefAndValue(session, "addressvalue", params, "address", "appversion", "2.8.9");
                params.put("appversioncode", DashboardHelper.requestCode);
                params.put("devicemake", deviceMake);
                params.put("devicemodel", deviceModel);
                params.put("imei", imei);
                FormSteps.putPref(session, "network1", params, "network1");
                FormSteps.putPref(session, "network2", params, "network2");
                FormSteps.putPref(session, "networktype", params, "networktype");
                FormSteps.putPref(session, "latitude", params, "latitude");
                ApiService request = RequestSteps.putPrefAndCreate(session, "longitude", params, "longitude", ApiService.class);
                request.getResponse(params).enqueue(new RetailerMessageCallback(this));
            }
        }
    }

    /**
     * Needs a connected apiClient and does nothing otherwise. With fine-location permission it
     * registers this activity for updates every 1000 ms at high accuracy, then checks the device
     * location settings against that same request; without the permission it finishes the
     * activity.
     */
    public final void enableLocation() {
        if (apiClient != null && apiClient.isConnected()) {
            if (PermissionChecker.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationServices.FusedLocationApi.getLastLocation(apiClient);
                LocationRequest locationRequest = new LocationRequest();
                locationRequest.setInterval(1000);
                locationRequest.setFastestInterval(1000);
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                ArrayList<LocationRequest> fw=new ArrayList<>();
                fw.add(locationRequest);
                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, CyveLiaActivity.this);
                // fw holds the single request, so the settings check tests exactly the
                // high-accuracy, 1000 ms requirements registered above.
                LocationServices.SettingsApi.checkLocationSettings(apiClient, new LocationSettingsRequest.Builder().addAllLocationRequests(fw).setAlwaysShow(true).build()).setResultCallback(new ResultCallback() {

                    @Override
                    public void onResult(com.google.android.gms.common.api.Result result) {
                        final Status status = ((LocationSettingsResult) result).getStatus();
                        switch (status.getStatusCode()) {
                            case LocationSettingsStatusCodes.SUCCESS:
                                if (PermissionChecker.checkPermission(CyveLiaActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                    LocationServices.FusedLocationApi.getLastLocation(apiClient);
                                }
                                break;
                            // Settings do not meet the request: the system dialog is started with
                            // request code 1, and its outcome returns through onActivityResult,
                            // which calls this method again.
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                try {
                                    status.startResolutionForResult(CyveLiaActivity.this, 1);
                                } catch (IntentSender.SendIntentException e) {
                                }
                        }
                    }
                });
            } else {
                // Without fine-location permission the screen closes rather than run without
                // location.
                CyveLiaActivity.this.finish();
            }
        }
    }

    /**
     * Sets up views and device fields, sends the initial Scanning_Details request, then starts
     * location on two paths: the GoogleApiClient for settings and updates, and LocationResolver
     * for the address.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.cyvelia);
        // Captured once here and reused by every request this activity sends.
        imei = DeviceUtils.getImei(this);
        deviceModel = Build.MODEL;
        deviceInfo = new DashboardHelper(this);
        deviceMake = Build.MANUFACTURER;
        pincodeText = (TextView) findViewById(R.id.pincodemapping);
        addressText = (TextView) findViewById(R.id.addressmapping);
        dynamicLayout = (LinearLayout) findViewById(R.id.dynamicpage);
        backButton = (ImageView) findViewById(R.id.back_btn);
        // Start as empty strings, not null, so the equals checks in addDynamicButton work before
        // onAddressResolved runs.
        pincode = new String();
        address = new String();
        session = new PrefsStore(this);
        progressImage = (ImageView) findViewById(R.id.progressbarmapping);
        layoutInflater = this.getLayoutInflater();
        LayoutInflater viewInflater = this.getLayoutInflater();
        dynamicLayout.removeAllViewsInLayout();
        dynamicLayout.removeAllViews();

        LoadingDialog.getInstance().show(this, "Please Wait", "While Processing");
        // Unlike the QR requests, this one carries no pincode, address or txnid, so it does not
        // wait for onAddressResolved; latitude and longitude are whatever the session last stored.
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "Scanning_Details");
        RequestParamSteps.putPrefAndValue(session, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        FormSteps.putPref(session, "roleid", params, "roleid");
        RequestParamSteps.putPrefAndValue(session, "token", params, "token", "appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        params.put("devicemake", deviceMake);
        params.put("devicemodel", deviceModel);
        params.put("imei", imei);
        FormSteps.putPref(session, "network1", params, "network1");
        FormSteps.putPref(session, "network2", params, "network2");
        FormSteps.putPref(session, "networktype", params, "networktype");
        FormSteps.putPref(session, "latitude", params, "latitude");
        ApiService request = RequestSteps.putPrefAndCreate(session, "longitude", params, "longitude", ApiService.class);
        request.getResponse(params).enqueue(new RetailerDataCallback(this));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Tapping the progress image re-runs the address lookup through RefreshClickListener.
        progressImage.setOnClickListener(new RefreshClickListener(this));
        // enableAutoManage ties the client to this activity's lifecycle and sends unresolved
        // connection failures to onConnectionFailed; a successful connection leads to onConnected
        // and then enableLocation.
        synchronized (this) {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
            builder.enableAutoManage(this, this);
            builder.addConnectionCallbacks(this);
            builder.addOnConnectionFailedListener(this);
            builder.addApi(LocationServices.API);
            apiClient = builder.build();
            apiClient.connect();
        }
        // This activity is also the callback, so the resolved address arrives in
        // onAddressResolved.
        new LocationResolver(this, this).resolve();

    }

    /**
     * Inflates one row for menuItems entry i and appends it to dynamicLayout; the label is taken
     * from the entry's button_name.
     */
    public final void addDynamicButton(final int i, final String buttonText) {
        final ImageView dynamicImage;
        final TextView dynamicName;
        final RelativeLayout dynamicParent;
        // attachToRoot is false, so the row gets dynamicLayout's layout params but is only added
        // by the addView at the end.
        final View buttonView = layoutInflater.inflate(R.layout.retailervisitcount, dynamicLayout, false);
        dynamicName = (TextView) buttonView.findViewById(R.id.dynamicname);
        dynamicImage = (ImageView) buttonView.findViewById(R.id.dynamicimage);
        dynamicParent = (RelativeLayout) buttonView.findViewById(R.id.dynamicparentlayout);


        final HashMap<String, String> item = menuItems.get(i);
        // Type GEN gets the QR icon; LEAD and every other type get the camera icon.
        if (item.get("type").equals("GEN")) {
            dynamicImage.setImageResource(R.drawable.ic_qr_code);
        } else {
            dynamicImage.setImageResource(R.drawable.iccamera);
        }

        dynamicParent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                    // GPS state is read fresh on each tap, since it may have been turned off after
                    // the screen opened.
                    LocationManager lm = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
                    try {
                        gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    } catch (Exception ex) {
                    }

                    // Checks run in order: GPS off prompts through enableLocation; then pincode
                    // and address must both be non-empty; only then is the type dispatched. For
                    // example, GPS on with address still empty falls through to the toast.
                    if (!gpsEnabled) {
                        enableLocation();
                    } else if ((!pincode.equals("")) && !address.equals("")) {

                    // LEAD opens LeadTabActivity with no request, GEN posts a QR generation
                    // request, and any other type opens the scanner.
                    if (item.get("type").equals("LEAD")) {
                        Intent i = new Intent(CyveLiaActivity.this, LeadTabActivity.class);
                        startActivity(i);
                    } else if (item.get("type").equals("GEN")) {
                        LoadingDialog.getInstance().show(CyveLiaActivity.this, "Please Wait", "While Processing");
                        // Built like the scan request in onActivityResult but without txnid;
                        // pincode and address come from the session keys written by
                        // onAddressResolved.
                        final HashMap<String, String> params = new HashMap<String, String>();
                        params.put("type", "QR_Client_Side_Generation");
                        RequestParamSteps.putPrefAndValue(session, "userid", params, "userid", "eDevice", "ANDROID");
                        params.put("admin_id", "10001");
                        FormSteps.putPref(session, "roleid", params, "roleid");
                        FormSteps.putPref(session, "token", params, "token");
                        FormSteps.putPref(session, "pincodevalue", params, "pincode");
                        RequestParamSteps.putPrefAndValue(session, "addressvalue", params, "address", "appversion", "2.8.9");
                        params.put("appversioncode", DashboardHelper.requestCode);
                        params.put("devicemake", deviceMake);
                        params.put("devicemodel", deviceModel);
                        params.put("imei", imei);
                        FormSteps.putPref(session, "network1", params, "network1");
                        FormSteps.putPref(session, "network2", params, "network2");
                        FormSteps.putPref(session, "networktype", params, "networktype");
                        FormSteps.putPref(session, "latitude", params, "latitude");
                        ApiService request = RequestSteps.putPrefAndCreate(session, "longitude", params, "longitude", ApiService.class);
                        request.getResponse(params).enqueue(new RetailerQrCallback(CyveLiaActivity.this));

                    } else {

                        boolean result;
                        // From Marshmallow on, camera and storage are runtime permissions; unless
                        // both are already granted, this tap only requests them with code 200 and
                        // the scanner opens on a later tap.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int camera = PermissionChecker.checkPermission(getApplicationContext(), Manifest.permission.CAMERA);
                            int storage = PermissionChecker.checkPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            result = (camera == PackageManager.PERMISSION_GRANTED && storage == PackageManager.PERMISSION_GRANTED);
                            if (!result) {
                                PermissionRequester.requestPermissions(CyveLiaActivity.this, new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
                            } else {
                                Intent nt = new Intent(CyveLiaActivity.this, QrScanner.class);
                                // Request code 1001 routes the scan result to onActivityResult.
                                startActivityForResult(nt, 1001);
                            }
                        } else {
                            // Before Marshmallow these permissions are granted at install, so the
                            // scanner opens directly.
                            Intent nt = new Intent(CyveLiaActivity.this, QrScanner.class);
                            startActivityForResult(nt, 1001);
                        }
                    }

                } else {
                    // Reached when location has not yet produced both a pincode and an address.
                    Toast.makeText(CyveLiaActivity.this, "Please Wait While Checking location", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dynamicName.setText(item.get("button_name"));
        dynamicLayout.addView(buttonView);
    }


    /**
     * Shows the QR image in a full-screen focusable popup, then sets FLAG_SECURE on the popup's
     * own window, since the activity's flag applies only to the activity window.
     */
    public final void showQrPopup() {
        final View popup = getLayoutInflater().inflate(R.layout.qrcount, null);
        RelativeLayout qrParentLayout;
        ImageView qrCode, qrClose;
        qrParentLayout = (RelativeLayout) popup.findViewById(R.id.qrparentlayout);
        qrClose = (ImageView) popup.findViewById(R.id.cancelalert);
        qrClose.setOnClickListener(new DismissDialogClickListener(CyveLiaActivity.this));
        qrCode = (ImageView) popup.findViewById(R.id.qrcodelayout);
        ((RequestBuilder) com.bumptech.glide.Glide.with(CyveLiaActivity.this).load(PrefsStore.getText("qr_code")).dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(qrCode);
        qrPopup = new PopupWindow(
                popup, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
        qrPopup.setTouchable(true);
        qrPopup.setOutsideTouchable(true);
        // A background drawable, even an empty one, is what lets older platforms dismiss the popup
        // on outside touches.
        qrPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        qrPopup.getContentView().setFocusableInTouchMode(true);
        qrPopup.getContentView().setFocusable(true);
        android.support.v4.media.PopupSteps.showCentered(qrPopup, popup);
        // After API 22 the content view sits inside an extra decor view, so the window root is two
        // parents up; before that it is one.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            popupRootView = (View) qrPopup.getContentView().getParent().getParent();
        } else {
            popupRootView = (View) qrPopup.getContentView().getParent();
        }
        // The popup window's layout params exist only once it is shown, so this update must follow
        // the show call.
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) popupRootView.getLayoutParams();
        p.flags |= WindowManager.LayoutParams.FLAG_SECURE;
        wm.updateViewLayout(popupRootView, p);
    }

    /**
     * The session keys written here (pincodevalue, addressvalue, latitude, longitude) are the ones
     * the request builders read, so later requests carry the new location, and non-empty values
     * unblock button taps. Label visibility is not changed, so after a refresh the labels stay
     * hidden until DelayedUpdateTask runs.
     */
    @Override
    public void onAddressResolved(AdLocation adLocation) {
        address = adLocation.address;
        pincode = adLocation.pincode;
        pincodeText.setText("Your Pincode : " + pincode);
        addressText.setText(address);
        session.putText("pincodevalue", adLocation.pincode);
        session.putText("addressvalue", adLocation.address);
        session.putText("latitude", String.valueOf(adLocation.latitude));
        session.putText("longitude", String.valueOf(adLocation.longitude));
        SessionStore.getInstance();
        SessionStore.getInstance();
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    /**
     * First point at which enableLocation can pass its connection check.
     */
    @Override
    public void onConnected(Bundle bundle) {
        enableLocation();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Builds a new ErrorDialog on each call: titled Oops with errorMessage when it has text,
     * otherwise a generic title and message; the OK button only dismisses it.
     */
    public final void showErrorDialog() {
        alertDialog = new ErrorDialog(this);

        if (errorMessage == null || errorMessage.equals("")) {
            alertDialog.setTitle("Something Went Wrong");
            alertDialog.setMessage("Try again Later");
        } else {
            alertDialog.setTitle("Oops");
            alertDialog.setMessage(errorMessage);
        }

        alertDialog.showOkButton();
        alertDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOkClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
