/*
 * Runs the daily biometric verification screen, where the user picks a stored Aadhaar number and a
 * scanner model. Proceed sends that model's registered-device service an INFO intent (request 10).
 * The reply sets the stored device name and, if the service reports ready, starts a CAPTURE intent
 * (request 12). The PID_DATA it returns is parsed and posted by submitAuthRequest, and
 * AepsResponseCallback handles the answer. A location client writes coordinates into the settings
 * the request reads, and a USB receiver reacts when one scanner family is plugged in or out.
 */
package com.ixdenia.Aeps;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.ServiceCallSteps;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.i;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListSteps;
import androidx.recyclerview.widget.RowSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import browser.ColorParams;
import browser.TabIntent;
import callbacks.OkClickListener;
import compat.PermissionChecker;
import app.dialog.ErrorDialog;
import app.listeners.NotificationIntentHelper;
import listeners.SessionStore;
import app.location2.AdLocation;
import app.location2.NavigationHandler;
import compat.PermissionRequester;
import pid.PidDataParser;
import prefs.PrefsHelper;
import res.DrawableUtils;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;

/**
 * Implements the location-client callbacks and NavigationHandler's listener so location work can
 * start as soon as the client connects. The scanner text chosen in the spinner selects both the
 * service package on Proceed and the capture options when the INFO reply returns.
 */
public class VerifyAepsActivity extends i implements NavigationHandler.NavigationListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    /**
     * Asks the package manager for the package's info, and only a NameNotFoundException counts as
     * not installed. So any installed package returns true whether or not it answers the INFO
     * intent.
     */
    public static boolean isPackageInstalled(VerifyAepsActivity verifyAepsActivity, String str) {
        PackageManager packageManager = verifyAepsActivity.getPackageManager();
        try {
            packageManager.getPackageInfo(str, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    /**
     * Settings store that putText writes to and that the request helpers read from. The device
     * name, the coordinates and the chosen scanner all pass through it.
     */
    public PrefsStore appSettings;
    /**
     * JSON form of the last captured PID block, built by PidDataParser. It is sent as bio_data
     * only when the "biodata" setting matches "JSON".
     */
    public JsonObjectWrapper bioData;
    public Button btn_proceed;
    public ErrorDialog errorDialog;
    public EditText aadharInput;
    public GoogleApiClient locationClient;
    public TextInputLayout mobileLayout;
    public EditText mobileInput;
    public EditText nameRegInput;
    /**
     * Helper bound to this activity, used by the Aadhaar picker to read the stored
     * "verificationarray" rows.
     */
    public DashboardHelper prefs;
    /**
     * selectedDevice, scannerModel and selectedScanner all receive the same spinner text on every
     * selection. selectedScanner picks the Proceed branch, scannerModel picks the capture options
     * when the INFO reply returns, and selectedDevice is the value saved as a setting.
     */
    public String selectedDevice;
    /**
     * Raw PID_DATA string from the capture result. It is sent as bio_data whenever the "biodata"
     * setting is anything other than "JSON".
     */
    public String pidData;
    public Spinner deviceSpinner;
    /**
     * Toggle read and flipped by promptDeviceInstall so that back-to-back attach events do not
     * each open the store.
     */
    public boolean marketPrompted = false;
    /**
     * Both are filled by AepsResponseCallback: the re-serialised reply body and its "message"
     * field.
     */
    public String responseBody, responseMessage;
    public String selectedScanner = "";
    public String scannerModel = "";
    /**
     * Shows the device status from the INFO reply, or an error from a request-2 result. It is
     * coloured green for a ready device and red otherwise.
     */
    public FontTextView statusView;

    /**
     * Registered in onCreate for USB attach and detach broadcasts. It acts only on one vendor ID
     * paired with one of three product IDs. Detaching shows a toast and attaching hands off to
     * promptDeviceInstall; any other device is ignored, and exceptions only print a stack trace.
     */
    public final BroadcastReceiver usbReceiver = new BroadcastReceiver() {

        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            try {
                // On detach the screen state is unchanged, so a later Proceed still targets the
                // selected service. The toast's gravity value 80 is Gravity.BOTTOM.
                if ("android.hardware.usb.action.USB_DEVICE_DETACHED".equals(action)) {
                    UsbDevice usbDevice = (UsbDevice) intent.getParcelableExtra("device");
                    int productId = usbDevice.getProductId();
                    int vendorId = usbDevice.getVendorId();
                    // The vendor ID and one of the three product IDs must match together; the
                    // attach path repeats the same test.
                    if ((productId == 33318 || productId == 33312 || productId == 33317) && vendorId == 3018) {
                        Toast makeText = Toast.makeText(VerifyAepsActivity.this, "Startek FM220 Device Disconnected!", Toast.LENGTH_SHORT);
                        makeText.setGravity(80, 0, 0);
                        makeText.show();
                    }
                }
                if ("android.hardware.usb.action.USB_DEVICE_ATTACHED".equals(action)) {
                    synchronized (this) {
                        UsbDevice usbDevice2 = (UsbDevice) intent.getParcelableExtra("device");
                        if (usbDevice2 != null) {
                            int productId2 = usbDevice2.getProductId();
                            int vendorId2 = usbDevice2.getVendorId();
                            if ((productId2 == 33318 || productId2 == 33312 || productId2 == 33317) && vendorId2 == 3018) {
                                // The install check and the store prompt both live in
                                // promptDeviceInstall.
                                promptDeviceInstall(VerifyAepsActivity.this);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Checks whether any activity in the expected service package resolves. If one does, or the
     * flag is already set, the flag is cleared and nothing happens. Otherwise it sets the flag,
     * shows a top toast and opens the store page. Trace with the service not installed: the first
     * attach opens the store, the second only clears the flag, and the third opens the store
     * again.
     */
    public static void promptDeviceInstall(VerifyAepsActivity activity) {
        PackageManager packageManager = activity.getPackageManager();
        Intent intent = new Intent();
        intent.setPackage("com.acpl.registersdk");
        List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
        if (queryIntentActivities.size() > 0 || activity.marketPrompted) {
            activity.marketPrompted = false;
            return;
        }
        activity.marketPrompted = true;
        Toast makeText = Toast.makeText(activity, "Please install `ACPL FM220 Registered Device` Service.", Toast.LENGTH_LONG);
        makeText.setGravity(Gravity.TOP, 0, 0);
        makeText.show();
        // ACTION_VIEW with a market: URI opens the store app at the service's page. There is no
        // web-page fallback here, unlike the Proceed branches.
        Intent intent2 = new Intent(Intent.ACTION_VIEW);
        intent2.setData(Uri.parse("market://details?id=com.acpl.registersdk"));
        activity.startActivity(intent2);
    }

    /**
     * Posts the two-factor AUTH request and should run only after a capture has filled pidData or
     * bioData. It builds a flat string map from fixed values and stored settings, merges in the
     * stored AEPS return data, and sends it through ApiService with a callback bound to this
     * activity.
     */
    public final void submitAuthRequest() {
        // This wait dialog stays up until AepsResponseCallback dismisses it, on either a response
        // or a failure.
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        HashMap map = new HashMap();
        map.put("type", "Aeps_Two_Factor");
        map.put("eDevice", "ANDROID");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(appSettings, "userid", map, "userid", "admin_id", "10001");

        // type, sub_type and eDevice are fixed literals sent on every call.
        map.put("sub_type", "AUTH");
        map.put("appversion", "2.8.9");
        map.put("appversioncode", DashboardHelper.appVersionCode);

        // By their arguments, these helpers copy stored settings into the map under request keys.
        // devicename is the value saved from the INFO reply, and latitude and longitude are the
        // values onLocationResolved saves.
        FormSteps.putPref(appSettings, "devicename", map, "devicename");
        FormSteps.putPref(appSettings, "roleid", map, "roleid");
        FormSteps.putPref(appSettings, "token", map, "token");

        FormSteps.putPref(appSettings, "network1", map, "network1");
        FormSteps.putPref(appSettings, "network2", map, "network2");
        FormSteps.putPref(appSettings, "networktype", map, "networktype");

        FormSteps.putPref(appSettings, "latitude", map, "latitude");
        FormSteps.putPref(appSettings, "longitude", map, "longitude");
        FormSteps.putPref(appSettings, "aepstype", map, "aepstype");

        FormSteps.putPref(appSettings, "mname", map, "mname");

        FormSteps.putPref(appSettings, "mtype", map, "mtype");

        // The stored aadhaarvalue goes out under the key tid, not under its own name.
        FormSteps.putPref(appSettings, "aadhaarvalue", map, "tid");

        map.put("aeps_id", PrefsStore.getText("aeps_idnew"));
        // Each entry of the stored AEPS return data is added under its own key after the fixed
        // fields. A null or empty result adds nothing.
        if (DashboardHelper.loadAepsReturnData(this) != null && DashboardHelper.loadAepsReturnData(this).size() > 0) {
            for (Map.Entry entry : (Set<Map.Entry>) DashboardHelper.loadAepsReturnData(this).entrySet()) {
                NotificationIntentHelper.putEntryValue(entry, map, entry.getKey().toString());
            }
        }
        // bio_data is the JSON string of bioData when the "biodata" setting matches "JSON", and
        // the raw PID XML otherwise. The call is enqueued, so the reply reaches
        // AepsResponseCallback asynchronously.
        ServiceCallSteps.putAndCreateService(map, "bio_data", PrefsHelper.matchesPref(appSettings, "biodata", "JSON") ? bioData.toString() : pidData, ApiService.class).getResponse(map).enqueue(new AepsResponseCallback(this));
    }

    /**
     * Does nothing unless the client exists, is connected and fine location is granted (0 is the
     * platform's granted value). It then requests updates every 1000 ms at priority 100, the
     * library's high-accuracy level, with this activity as listener. It also checks the device
     * location settings against the same request, with setAlwaysShow so a resolution dialog can
     * appear.
     */
    public final void requestLocationUpdates() {
        if (this.locationClient != null && this.locationClient.isConnected() && PermissionChecker.check(this, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            LocationServices.FusedLocationApi.getLastLocation(this.locationClient);
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setInterval(1000);
            locationRequest.setFastestInterval(1000);
            locationRequest.setPriority(100);
            // The request is wrapped in a list because the settings builder takes a collection.
            ArrayList arrayList = new ArrayList();
            arrayList.add(locationRequest);
            LocationServices.FusedLocationApi.requestLocationUpdates(this.locationClient, (LocationRequest) arrayList.get(0), this);
            LocationServices.SettingsApi.checkLocationSettings(this.locationClient, new LocationSettingsRequest.Builder().addAllLocationRequests(arrayList).setAlwaysShow(true).build()).setResultCallback(new ResultCallback() {
                @Override
                public final void onResult(com.google.android.gms.common.api.Result iVar) {
                    Status status = ((LocationSettingsResult) iVar).getStatus();
                    switch (status.getStatusCode()) {
                        // On success, with permission still granted, location hand-off goes to
                        // NavigationHandler, which reports back through onLocationResolved. Other
                        // status codes are ignored.
                        case 0:
                            if (PermissionChecker.check(VerifyAepsActivity.this, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                                VerifyAepsActivity verifyAepsActivity = VerifyAepsActivity.this;
                                LocationServices.FusedLocationApi.getLastLocation(verifyAepsActivity.locationClient);
                                new NavigationHandler(VerifyAepsActivity.this, VerifyAepsActivity.this).start();
                                return;
                            }
                            return;
                        case 6: // resolution required
                            try {
                                // Request code 1 brings the user's choice back to
                                // onActivityResult. A failed send is swallowed.
                                status.startResolutionForResult(VerifyAepsActivity.this, 1);
                                return;
                            } catch (IntentSender.SendIntentException unused) {
                                return;
                            }
                        default:
                            return;
                    }
                }
            });
        }
    }

    @Override
    public final void onConnected(Bundle bundle) {
        requestLocationUpdates();
    }

    /**
     * Connection failures and suspensions get no handling, and no retry is made here.
     */
    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public final void onConnectionSuspended(int i) {
    }


    /**
     * Dispatches on request code: 1 is the location-settings resolution, 10 the INFO reply, 12 the
     * capture reply, 2 an error-bearing PID reply and 1001 the Aadhaar scanner. The whole body is
     * wrapped, so an unexpected result only prints a stack trace.
     */
    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        // super runs first so that other result consumers registered with the activity still
        // receive the result.
        super.onActivityResult(i, i2, intent);
        try {
            String stringExtra = intent.getStringExtra("DNC");
            String stringExtra2 = intent.getStringExtra("DNR");
            // Both OK and cancel from the location-settings dialog re-run requestLocationUpdates,
            // which checks the settings again.
            if (i == 1) {
                if (i2 == RESULT_OK || i2 == RESULT_CANCELED) {
                    requestLocationUpdates();
                }
            }

            // INFO reply. The two XML extras are optional and handled independently. Parse errors
            // are only logged, so the status view may keep its previous text.
            if (i == 10) {
                try {
                    // This local pidData shadows the field; only the capture branch writes the
                    // field.
                    String pidData = intent.getExtras().getString("PID_DATA");
                    String deviceInfo = intent.getStringExtra("DEVICE_INFO");
                    String rdInfo = intent.getStringExtra("RD_SERVICE_INFO");

                    // Saves the device name as dpId, rdsId and rdsVer joined with hyphens, so "A",
                    // "B" and "1.0" give "A-B-1.0". submitAuthRequest sends this value later.
                    if(deviceInfo!=null) {
                        // Each extra is parsed with a fresh default DocumentBuilder, and only the
                        // first matching element is read.
                        Document builder = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(deviceInfo.getBytes("UTF-8")));
                        Element Datainfo = (Element) builder.getElementsByTagName("DeviceInfo").item(0);
                        String deviceName = Datainfo.getAttribute("dpId") + "-" + Datainfo.getAttribute("rdsId") + "-" + Datainfo.getAttribute("rdsVer");
                        appSettings.putText("devicename",deviceName);
                    }
                    if(rdInfo!=null) {
                        Document builder = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(rdInfo.getBytes("UTF-8")));
                        Element Rdinfo = (Element) builder.getElementsByTagName("RDService").item(0);
                        // An empty status skips all UI changes. A status of "ready", in any case,
                        // turns the view green and starts a capture for the current scannerModel.
                        // Any other non-empty status turns it red and starts nothing.
                        if (!Rdinfo.getAttribute("status").equalsIgnoreCase("")) {
                            if (Rdinfo.getAttribute("status").equalsIgnoreCase("ready")) {
                                statusView.setTextColor(getResources().getColor(R.color.green_success));
                                // Every capture branch uses one pattern: a CAPTURE intent pinned
                                // to the package Proceed queried, PID options XML whose fType
                                // comes from the stored "ftype" setting, and request code 12 so
                                // the reply reaches the parsing branch below. These options carry
                                // an XML declaration, a 10000 timeout and zero iCount and pCount.
                                if (scannerModel.equalsIgnoreCase("Aratek A600 Scanner")) {
                                    Intent intent1 = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                                    // fType is re-read on every capture, so a changed "ftype"
                                    // setting applies to the next scan without restarting.
                                    String ftype = PrefsStore.getText("ftype");
                                    String createTransactionXML ="<?xml version=\"1.0\"?><PidOptions ver=\"1.0\"><Opts fCount=\"1\"  fType=\""+ftype+"\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /><CustOpts></CustOpts></PidOptions>";
                                    intent1.putExtra("PID_OPTIONS", createTransactionXML);
                                    intent1.setPackage("co.aratek.asix_gms.rdservice");
                                    startActivityForResult(intent1, 12);
                                }else if (scannerModel.equalsIgnoreCase("NEXT Biometrics Scanner")) {
                                    Intent intent1 = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                                    String ftype = PrefsStore.getText("ftype");
                                    String createTransactionXML ="<?xml version=\"1.0\"?><PidOptions ver=\"1.0\"><Opts fCount=\"1\"  fType=\""+ftype+"\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /><CustOpts></CustOpts></PidOptions>";
                                    intent1.putExtra("PID_OPTIONS", createTransactionXML);
                                    intent1.setPackage("com.nextbiometrics.onetouchrdservice");
                                    startActivityForResult(intent1, 12);
                                }else if (scannerModel.equalsIgnoreCase("Squirrel Scanner")) {
                                    Intent intent1 = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                                    String ftype = PrefsStore.getText("ftype");
                                    String createTransactionXML ="<?xml version=\"1.0\"?><PidOptions ver=\"1.0\"><Opts fCount=\"1\"  fType=\""+ftype+"\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /><CustOpts></CustOpts></PidOptions>";
                                    intent1.putExtra("PID_OPTIONS", createTransactionXML);
                                    intent1.setPackage("com.integra.registered.device");
                                    startActivityForResult(intent1, 12);
                                }else if (scannerModel.equalsIgnoreCase("Evolute A600Scanner")) {
                                    Intent intent1 = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                                    String ftype = PrefsStore.getText("ftype");
                                    String createTransactionXML ="<?xml version=\"1.0\"?><PidOptions ver=\"1.0\"><Opts fCount=\"1\"  fType=\""+ftype+"\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /><CustOpts></CustOpts></PidOptions>";
                                    intent1.putExtra("PID_OPTIONS", createTransactionXML);
                                    intent1.setPackage("com.evolute.A600.rdservice");
                                    startActivityForResult(intent1, 12);
                                }else if (scannerModel.equalsIgnoreCase("Mantra Scanner L1")) {
                                    Intent intent1 = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                                    String ftype = PrefsStore.getText("ftype");

                                    String createTransactionXML = "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\"  iType=\"0\"  nmPoints=\" \"  fType=\""+ftype+"\" iCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"15000\" posh=\"UNKNOWN\"  /></PidOptions>";
                                    Log.d("pidxml", "" + createTransactionXML);
                                    intent1.putExtra("PID_OPTIONS", createTransactionXML);
                                    intent1.setPackage("com.mantra.mfs110.rdservice");
                                    startActivityForResult(intent1, 12);
                                }else if (scannerModel.equalsIgnoreCase("Precision-L1")) {
                                    Intent intent1 = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                                    String ftype = PrefsStore.getText("ftype");

                                    String createTransactionXML = "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\"  iType=\"0\"  nmPoints=\" \"  fType=\""+ftype+"\" iCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"15000\" posh=\"UNKNOWN\"  /></PidOptions>";
                                    Log.d("pidxml", "" + createTransactionXML);
                                    intent1.putExtra("PID_OPTIONS", createTransactionXML);
                                    intent1.setPackage("in.co.precisionit.innaitaadhaar");
                                    startActivityForResult(intent1, 12);
                                }else if (scannerModel.equalsIgnoreCase("Startek-L1")) {
                                    Intent intent1 = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                                    String ftype = PrefsStore.getText("ftype");

                                    String createTransactionXML = "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\"  iType=\"0\"  nmPoints=\" \"  fType=\""+ftype+"\" iCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"15000\" posh=\"UNKNOWN\"  /></PidOptions>";
                                    Log.d("pidxml", "" + createTransactionXML);
                                    intent1.putExtra("PID_OPTIONS", createTransactionXML);
                                    intent1.setPackage("com.acpl.registersdk_l1");
                                    startActivityForResult(intent1, 12);
                                }else if (scannerModel.equalsIgnoreCase("Morpho1300E3-L1")) {
                                    Intent intent1 = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                                    String ftype = PrefsStore.getText("ftype");

                                    String createTransactionXML = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><PidOptions ver =\"1.0\"><Opts env=\"P\" fCount=\"1\" fType=\""+ftype+"\" iCount=\"0\" iType=\"0\" pCount=\"1\" pType=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"15000\" posh=\"UNKNOWN\"/></PidOptions>";
                                    intent1.putExtra("PID_OPTIONS", createTransactionXML);
                                    intent1.setPackage("com.idemia.l1rdservice");
                                    startActivityForResult(intent1, 12);
                                }else if (scannerModel.equalsIgnoreCase("Precision Scanner")) {
                                    Intent intent1 = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                                    String ftype = PrefsStore.getText("ftype");
                                    String createTransactionXML ="<PidOptions><Opts fCount=\"1\"  fType=\""+ftype+"\" iCount=\"0\" iType=\"\" pCount=\"0\" pType=\"\" format=\"0\" pidVer=\"2.0\" timeout=\"20000\" otp=\"\" env=\"P\" wadh=\"\" posh=\"UNKNOWN\"/><Demo/><CustOpts><Param name=\"\" value=\"\"/></CustOpts></PidOptions>";
                                    intent1.putExtra("PID_OPTIONS", createTransactionXML);
                                    intent1.setPackage("com.precision.pb510.rdservice");
                                    startActivityForResult(intent1, 12);
                                }else if (scannerModel.equalsIgnoreCase("Tatvik Scanner")) {
                                    Intent intent1 = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                                    String ftype = PrefsStore.getText("ftype");
                                    String createTransactionXML ="<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\"  fType=\""+ftype+"\" iCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"15000\" posh=\"UNKNOWN\"  /></PidOptions>";
                                    intent1.putExtra("PID_OPTIONS", createTransactionXML);
                                    intent1.setPackage("com.tatvik.bio.tmf20");
                                    startActivityForResult(intent1, 12);
                                }else if (scannerModel.equalsIgnoreCase("Evolute Scanner")) {
                                    Intent intent1 = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                                    String ftype = PrefsStore.getText("ftype");
                                    String createTransactionXML ="<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><PidOptions ver =\"1.0\"><Opts env=\"P\" fCount=\"1\"  fType=\""+ftype+"\" iCount=\"1\" iType=\"0\" pCount=\"1\" pType=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" otp=\"\" wadh=\"\" posh=\"UNKNOWN\"/><Demo></Demo><CustOpts><Param name=\"\" value=\"\"/> <Param name=\"Connection\" value=\"Y\"/></CustOpts></PidOptions>";
                                    intent1.putExtra("PID_OPTIONS", createTransactionXML);
                                    intent1.setPackage("com.evolute.rdservice");
                                    startActivityForResult(intent1, 12);
                                }else if (scannerModel.equalsIgnoreCase("Startek Scanner")) {
                                    Intent intent1 = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                                    String ftype = PrefsStore.getText("ftype");
                                    String createTransactionXML ="<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><PidOptions><Opts fCount=\"1\" fType=\""+ftype+"\" iCount=\"0\" iType=\"\" pCount=\"0\" pType=\"\" format=\"0\" pidVer=\"2.0\" timeout=\"20000\" otp=\"\" env=\"P\" wadh=\"\" posh=\"UNKNOWN\"/><Demo/><CustOpts><Param name=\"\" value=\"\"/></CustOpts></PidOptions>";
                                    Log.d("pidxml", "" + buildPidOptions());
                                    intent1.putExtra("PID_OPTIONS", createTransactionXML);
                                    intent1.setPackage("com.acpl.registersdk");
                                    startActivityForResult(intent1, 12);
                                }else if (scannerModel.equalsIgnoreCase("Morpho Scanner")) {
                                    Intent intent1 = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                                    String ftype = PrefsStore.getText("ftype");
                                    String createTransactionXML ="<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\"  fType=\""+ftype+"\" iCount=\"0\" iType=\"\" pCount=\"0\" pType=\"\" format=\"0\" pidVer=\"2.0\" timeout=\"200\" wadh=\"\" posh=\"UNKNOWN\" /><Demo></Demo><CustOpts><Param name=\"\" value=\"\" /></CustOpts></PidOptions>";
                                    intent1.putExtra("PID_OPTIONS", createTransactionXML);
                                    intent1.setPackage("com.scl.rdservice");
                                    startActivityForResult(intent1, 12);
                                }else if (scannerModel.equalsIgnoreCase("Secugen Scanner")) {
                                    Intent intent1 = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                                    String createTransactionXML =buildPidOptions();
                                    intent1.putExtra("PID_OPTIONS", createTransactionXML);
                                    intent1.setPackage("com.secugen.rdservice");
                                    startActivityForResult(intent1, 12);
                                }else if (scannerModel.equalsIgnoreCase("Mantra Scanner")) {
                                    Intent intent1 = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                                    String ftype = PrefsStore.getText("ftype");
                                    String createTransactionXML ="<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\"   fType=\""+ftype+"\" iCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"15000\" posh=\"UNKNOWN\"  /></PidOptions>";
                                    intent1.putExtra("PID_OPTIONS", createTransactionXML);
                                    intent1.setPackage("com.mantra.rdservice");
                                    startActivityForResult(intent1, 12);
                                }
                            }else
                            {
                                // Any non-ready status turns the label red, and no capture is
                                // started.
                                statusView.setTextColor(getResources().getColor(R.color.red));
                            }
                            // Shown for every non-empty status, ready or not, after the colour has
                            // been set.
                            statusView.setText("Device :\t" + Rdinfo.getAttribute("status"));
                        } else {
                            // With an empty status, the PID_DATA extra is read and discarded,
                            // leaving the view unchanged.
                            intent.getExtras().getString("PID_DATA");
                        }
                    }
                } catch (Exception e2) {
                    try {
                        Log.d("exception", "" + e2.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            else if (i == 12) {
                // Capture reply. bioData and pidData are reset first so no earlier scan lingers in
                // the fields. A non-null PID_DATA is parsed to JSON and submitted at once.
                try {
                    bioData = new JsonObjectWrapper();
                    Bundle extras = intent.getExtras();
                    pidData = "";
                    pidData = new String();
                    pidData = extras.getString("PID_DATA");
                    if(pidData!=null) {
                        try {
                            // If parsing throws, submitAuthRequest is skipped and only a stack
                            // trace is printed, so the user sees no message.
                            PidDataParser.PidDataSource builder = new PidDataParser.PidDataSource(pidData);
                            bioData = new PidDataParser(builder).json;
                            submitAuthRequest();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else {
                        // This toast is the only feedback when the service returns without
                        // PID_DATA.
                        Toast.makeText(this, "No data found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (i == 2) {
                // Only PID_DATA containing "errInfo" is parsed. The first Resp element's errCode
                // must be non-empty and not "0" for the error to show. Doubled single quotes are
                // stripped from errInfo, so "Device ''X''" becomes "Device X".
                try {
                    String bundleValue = intent.getStringExtra("PID_DATA");
                    JsonArrayWrapper clientDeviceArray = new JsonArrayWrapper();
                    if (bundleValue.contains("errInfo")) {
                        Element element2 = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(bundleValue.getBytes("UTF-8"))).getElementsByTagName("Resp").item(0);
                        if (!element2.getAttribute("errCode").equalsIgnoreCase("") && !element2.getAttribute("errCode").equalsIgnoreCase("0")) {
                            statusView.setText("Error :\t\t" + element2.getAttribute("errInfo").replace("''", ""));
                            statusView.setTextColor(getResources().getColor(R.color.red));
                        }
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
            // Result 1001 comes from the scanner started by the field's right-hand icon, and its
            // aadhaar_result extra replaces the field text.
            if (i == 1001) {
                try {
                    aadharInput.setText(intent.getStringExtra("aadhaar_result"));
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
        } catch (Exception e444) {
            e444.printStackTrace();
        }

    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.aepsverify);
        // Starts empty so the capture dispatch matches no model until the spinner reports a
        // selection.
        this.scannerModel = new String();
        TextInputLayout input_namereg = (TextInputLayout) findViewById(R.id.input_namereg);
        this.nameRegInput = (EditText) findViewById(R.id.namereg_no);
        TextInputLayout input_aadhar = (TextInputLayout) findViewById(R.id.input_aadhar);
        // prefs must exist before any click, because AadhaarListClickListener reads the
        // verification list through it.
        this.prefs = new DashboardHelper(this);
        this.statusView = (FontTextView) findViewById(R.id.Captureordeviceconnected);
        statusView.setText("");
        this.btn_proceed = (Button) findViewById(R.id.btn_proceed);
        this.deviceSpinner = (Spinner) findViewById(R.id.select_device);
        this.appSettings = new PrefsStore(this);
        this.aadharInput = (EditText) findViewById(R.id.aadhar_no);
        final UsbManager usbManager = (UsbManager) getSystemService("usb");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
        intentFilter.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED");
        // On API 26 and later, the three-argument overload passes an explicit receiver flag; older
        // levels use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(this.usbReceiver, intentFilter, 4);
        } else {
            registerReceiver(this.usbReceiver, intentFilter);
        }
        this.mobileLayout = (TextInputLayout) findViewById(R.id.input_mobile);
        this.mobileInput = (EditText) findViewById(R.id.mobile_noaeps);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.aepsverify);
        TextView textView = (FontTextView) findViewById(R.id.toolbar_title);
        textView.setText(PrefsStore.getText("aepsnewlist") + " - DAILY VERIFICATION");

        // Fires on every selection, including the spinner's initial one at position 0. All three
        // fields take the item text each time, but only positions above 0 are saved as the
        // BiometricScanner setting, so the first item never overwrites a saved choice.
        this.deviceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedItem = parent.getItemAtPosition(position).toString();
                selectedDevice = selectedItem;
                scannerModel = parent.getItemAtPosition(position).toString();
                selectedScanner = parent.getItemAtPosition(position).toString();
                if (position > 0) {
                    appSettings.putText("BiometricScanner", selectedDevice);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // The drop-down arrow on the selection field appears only when stored verification rows
        // exist. The picker dialog opens on click either way.
        if (DashboardHelper.loadPrefObjects(this, "verificationarray") != null) {
            if (DashboardHelper.loadPrefObjects(this, "verificationarray").size() > 0) {
                this.mobileInput.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
            }
        }
        // enableAutoManage ties connect and disconnect to this activity's lifecycle and routes
        // unresolved errors to onConnectionFailed. connect() is also called directly, and
        // onConnected then starts location updates.
        synchronized (this) {
            GoogleApiClient.Builder aVar = new GoogleApiClient.Builder(this);
            aVar.enableAutoManage(this, this);
            aVar.addConnectionCallbacks(this);
            aVar.addOnConnectionFailedListener(this);
            aVar.addApi(LocationServices.API);
            this.locationClient = aVar.build();
            this.locationClient.connect();
        }

        // Typing in the selection field clears any error shown on the field itself.
        this.mobileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                VerifyAepsActivity.this.mobileInput.setError(null);
            }
        });
        // Tapping the selection field opens the stored-Aadhaar picker dialog.
        this.mobileInput.setOnClickListener(new AadhaarListClickListener(this));

        // Hit test: the touch must end with raw X at or beyond the field's right edge minus the
        // right drawable's width plus 20 px. For a right edge of 1000 and a 48 px icon, taps from
        // 932 onward count. Other touches return false, so normal editing continues.
        this.aadharInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A tap on the right-hand drawable opens the Aadhaar scanner
                if (event.getAction() == MotionEvent.ACTION_UP && event.getRawX() >= (VerifyAepsActivity.this.aadharInput.getRight() - (VerifyAepsActivity.this.aadharInput.getCompoundDrawables()[2].getBounds().width() + 20))) {
                    Intent intent;
                    VerifyAepsActivity.this.aadharInput.requestFocus();
                    // From API 23, camera and storage permissions must both be granted. If either
                    // is not, both are requested with code 200 and the touch is consumed without
                    // opening the scanner, so the user must tap again.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        boolean z = PermissionChecker.check(VerifyAepsActivity.this.getApplicationContext(), "android.permission.CAMERA") == 0 && PermissionChecker.check(VerifyAepsActivity.this.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
                        if (!z) {
                            VerifyAepsActivity verifyAepsActivity = VerifyAepsActivity.this;
                            PermissionRequester.request(verifyAepsActivity, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, 200);
                            return true;
                        }
                        intent = new Intent(VerifyAepsActivity.this, AadharScanner.class);
                        // Request code 1001 routes the scanned number back into this field through
                        // onActivityResult.
                        VerifyAepsActivity.this.startActivityForResult(intent, 1001);
                        return true;
                    }
                    // Below API 23, permissions are granted at install, so the scanner opens
                    // directly.
                    intent = new Intent(VerifyAepsActivity.this, AadharScanner.class);
                    VerifyAepsActivity.this.startActivityForResult(intent, 1001);
                    return true;
                }
                return false;
            }
        });

        // Proceed only starts the first round trip. It validates the Aadhaar selection, then
        // branches on selectedScanner. Each model's branch either opens the store for an absent
        // service and returns, or sends that service the INFO intent with request code 10.
        this.btn_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection sets the error on the surrounding layout and stops here.
                if (androidx.fragment.app.ViewSteps.fieldTextEquals(VerifyAepsActivity.this.mobileInput, "")) {
                    VerifyAepsActivity.this.mobileLayout.setError("Select Aadhaar Number");
                    return;
                }
                String str;
                // A null or empty selectedScanner skips every model branch and shows "Please
                // Select Device".
                if (selectedScanner!= null && !selectedScanner.equals("")){
                    // Pattern shared by the branches: if the service package is absent, the store
                    // app is tried first, then the web store page on ActivityNotFoundException.
                    // The method then returns, so Proceed must be pressed again after installing.
                    if (selectedScanner.equals("Mantra Scanner L1")) {
                        String packagename= "com.mantra.mfs110.rdservice";
                        if (!VerifyAepsActivity.isPackageInstalled(VerifyAepsActivity.this, "com.mantra.mfs110.rdservice")) {
                            getPackageName();
                            try
                            {
                                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id="+packagename)));
                            }
                            catch (ActivityNotFoundException e) {startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id="+packagename)));}
                            return;
                        }
                        Intent intent1;
                        try
                        {
                            intent1 = new Intent("in.gov.uidai.rdservice.fp.INFO");
                        }
                        catch (ActivityNotFoundException e)
                        {
                            return;
                        }
                        // The INFO intent is pinned to the package so only that service can
                        // answer. If the service has no matching activity, the exception is
                        // swallowed and nothing visible happens.
                        try
                        {
                            intent1.setPackage(packagename);
                            startActivityForResult(intent1, 10);
                            return;
                        }
                        catch (ActivityNotFoundException e){return;}
                    }else if (selectedScanner.equals("Precision-L1")) {
                        String packagename= "in.co.precisionit.innaitaadhaar";
                        if (!VerifyAepsActivity.isPackageInstalled(VerifyAepsActivity.this, "in.co.precisionit.innaitaadhaar")) {
                            getPackageName();
                            try
                            {
                                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id="+packagename)));
                            }
                            catch (ActivityNotFoundException e) {startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id="+packagename)));}
                            return;
                        }
                        Intent intent1;
                        try
                        {
                            intent1 = new Intent("in.gov.uidai.rdservice.fp.INFO");
                        }
                        catch (ActivityNotFoundException e)
                        {
                            return;
                        }
                        try
                        {
                            intent1.setPackage(packagename);
                            startActivityForResult(intent1, 10);
                            return;
                        }
                        catch (ActivityNotFoundException e){return;}
                    }else if (selectedScanner.equals("Startek-L1")) {
                        String packagename= "com.acpl.registersdk_l1";
                        if (!VerifyAepsActivity.isPackageInstalled(VerifyAepsActivity.this, "com.acpl.registersdk_l1")) {
                            getPackageName();
                            try
                            {
                                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id="+packagename)));
                            }
                            catch (ActivityNotFoundException e) {startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id="+packagename)));}
                            return;
                        }
                        Intent intent1;
                        try
                        {
                            intent1 = new Intent("in.gov.uidai.rdservice.fp.INFO");
                        }
                        catch (ActivityNotFoundException e)
                        {
                            return;
                        }
                        try
                        {
                            intent1.setPackage(packagename);
                            startActivityForResult(intent1, 10);
                            return;
                        }
                        catch (ActivityNotFoundException e){return;}
                    }else if (selectedScanner.equals("Startek Scanner")) {
                        String packagename= "com.acpl.registersdk";
                        if (!VerifyAepsActivity.isPackageInstalled(VerifyAepsActivity.this, "com.acpl.registersdk")) {
                            getPackageName();
                            try
                            {
                                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id="+packagename)));
                            }
                            catch (ActivityNotFoundException e) {startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id="+packagename)));}
                            return;
                        }
                        Intent intent1;
                        try
                        {
                            intent1 = new Intent("in.gov.uidai.rdservice.fp.INFO");
                        }
                        catch (ActivityNotFoundException e)
                        {
                            return;
                        }
                        try
                        {
                            intent1.setPackage(packagename);
                            startActivityForResult(intent1, 10);
                            return;
                        }
                        catch (ActivityNotFoundException e){return;}
                    }
                    else if (selectedScanner.equals("Mantra Scanner")) {
                        String packagename= "com.mantra.rdservice";
                        if (!VerifyAepsActivity.isPackageInstalled(VerifyAepsActivity.this, "com.mantra.rdservice")) {
                            getPackageName();
                            try
                            {
                                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id="+packagename)));
                            }
                            catch (ActivityNotFoundException e) {startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id="+packagename)));}
                            return;
                        }
                        Intent intent1;
                        try
                        {
                            intent1 = new Intent("in.gov.uidai.rdservice.fp.INFO");
                        }
                        catch (ActivityNotFoundException e)
                        {
                            return;
                        }
                        try
                        {
                            intent1.setPackage(packagename);
                            startActivityForResult(intent1, 10);
                            return;
                        }
                        catch (ActivityNotFoundException e){return;}
                    }else if (selectedScanner.equals("NEXT Biometrics Scanner")) {
                        String packagename= "com.nextbiometrics.onetouchrdservice";
                        if (!VerifyAepsActivity.isPackageInstalled(VerifyAepsActivity.this, "com.nextbiometrics.onetouchrdservice")) {
                            getPackageName();
                            try
                            {
                                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id="+packagename)));
                            }
                            catch (ActivityNotFoundException e) {startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id="+packagename)));}
                            return;
                        }
                        Intent intent1;
                        try
                        {
                            intent1 = new Intent("in.gov.uidai.rdservice.fp.INFO");
                        }
                        catch (ActivityNotFoundException e)
                        {
                            return;
                        }
                        try
                        {
                            intent1.setPackage(packagename);
                            startActivityForResult(intent1, 10);
                            return;
                        }
                        catch (ActivityNotFoundException e){return;}
                    }else if (selectedScanner.equals("Squirrel Scanner")) {
                        String packagename= "com.integra.registered.device";
                        if (!VerifyAepsActivity.isPackageInstalled(VerifyAepsActivity.this, "com.integra.registered.device")) {
                            getPackageName();
                            try
                            {
                                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id="+packagename)));
                            }
                            catch (ActivityNotFoundException e) {startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id="+packagename)));}
                            return;
                        }
                        Intent intent1;
                        try
                        {
                            intent1 = new Intent("in.gov.uidai.rdservice.fp.INFO");
                        }
                        catch (ActivityNotFoundException e)
                        {
                            return;
                        }
                        try
                        {
                            intent1.setPackage(packagename);
                            startActivityForResult(intent1, 10);
                            return;
                        }
                        catch (ActivityNotFoundException e){return;}
                    }else if (selectedScanner.equals("Morpho1300E3-L1")) {
                        String packagename= "com.idemia.l1rdservice";
                        if (!VerifyAepsActivity.isPackageInstalled(VerifyAepsActivity.this, "com.idemia.l1rdservice")) {
                            getPackageName();
                            try
                            {
                                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id="+packagename)));
                            }
                            catch (ActivityNotFoundException e) {startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id="+packagename)));}
                            return;
                        }
                        Intent intent1;
                        try
                        {
                            intent1 = new Intent("in.gov.uidai.rdservice.fp.INFO");
                        }
                        catch (ActivityNotFoundException e)
                        {
                            return;
                        }
                        try
                        {
                            intent1.setPackage(packagename);
                            startActivityForResult(intent1, 10);
                            return;
                        }
                        catch (ActivityNotFoundException e){return;}
                    }else if (selectedScanner.equals("Morpho Scanner")) {
                        String packagename= "com.scl.rdservice";
                        if (!VerifyAepsActivity.isPackageInstalled(VerifyAepsActivity.this, "com.scl.rdservice")) {
                            getPackageName();
                            try
                            {
                                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id="+packagename)));
                            }
                            catch (ActivityNotFoundException e) {startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id="+packagename)));}
                            return;
                        }
                        Intent intent1;
                        try
                        {
                            intent1 = new Intent("in.gov.uidai.rdservice.fp.INFO");
                        }
                        catch (ActivityNotFoundException e)
                        {
                            return;
                        }
                        try
                        {
                            intent1.setPackage(packagename);
                            startActivityForResult(intent1, 10);
                            return;
                        }
                        catch (ActivityNotFoundException e){return;}
                    }else if (selectedScanner.equals("Evolute Scanner")) {
                        String packagename= "com.evolute.rdservice";
                        if (!VerifyAepsActivity.isPackageInstalled(VerifyAepsActivity.this, "com.evolute.rdservice")) {
                            getPackageName();
                            try
                            {
                                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id="+packagename)));
                            }
                            catch (ActivityNotFoundException e) {startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id="+packagename)));}
                            return;
                        }
                        Intent intent1;
                        try
                        {
                            intent1 = new Intent("in.gov.uidai.rdservice.fp.INFO");
                        }
                        catch (ActivityNotFoundException e)
                        {
                            return;
                        }
                        try
                        {
                            intent1.setPackage(packagename);
                            startActivityForResult(intent1, 10);
                            return;
                        }
                        catch (ActivityNotFoundException e){return;}
                    }else if (selectedScanner.equals("Precision Scanner")) {
                        String packagename= "com.precision.pb510.rdservice";
                        if (!VerifyAepsActivity.isPackageInstalled(VerifyAepsActivity.this, "com.precision.pb510.rdservice")) {
                            getPackageName();
                            try
                            {
                                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id="+packagename)));
                            }
                            catch (ActivityNotFoundException e) {startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id="+packagename)));}
                            return;
                        }
                        Intent intent1;
                        try
                        {
                            intent1 = new Intent("in.gov.uidai.rdservice.fp.INFO");
                        }
                        catch (ActivityNotFoundException e)
                        {
                            return;
                        }
                        try
                        {
                            intent1.setPackage(packagename);
                            startActivityForResult(intent1, 10);
                            return;
                        }
                        catch (ActivityNotFoundException e){return;}
                    }else if (selectedScanner.equals("Secugen Scanner")) {
                        String packagename= "com.secugen.rdservice";
                        if (!VerifyAepsActivity.isPackageInstalled(VerifyAepsActivity.this, "com.secugen.rdservice")) {
                            getPackageName();
                            try
                            {
                                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id="+packagename)));
                            }
                            catch (ActivityNotFoundException e) {startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id="+packagename)));}
                            return;
                        }
                        Intent intent1;
                        try
                        {
                            intent1 = new Intent("in.gov.uidai.rdservice.fp.INFO");
                        }
                        catch (ActivityNotFoundException e)
                        {
                            return;
                        }
                        try
                        {
                            intent1.setPackage(packagename);
                            startActivityForResult(intent1, 10);
                            return;
                        }
                        catch (ActivityNotFoundException e){return;}
                    }else if (selectedScanner.equals("Evolute A600Scanner")) {
                        String packagename= "com.evolute.A600.rdservice";
                        if (!VerifyAepsActivity.isPackageInstalled(VerifyAepsActivity.this, "com.evolute.A600.rdservice")) {
                            getPackageName();
                            try
                            {
                                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id="+packagename)));
                            }
                            catch (ActivityNotFoundException e) {startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id="+packagename)));}
                            return;
                        }
                        Intent intent1;
                        try
                        {
                            intent1 = new Intent("in.gov.uidai.rdservice.fp.INFO");
                        }
                        catch (ActivityNotFoundException e)
                        {
                            return;
                        }
                        try
                        {
                            intent1.setPackage(packagename);
                            startActivityForResult(intent1, 10);
                            return;
                        }
                        catch (ActivityNotFoundException e){return;}
                    }else if (selectedScanner.equals("Aratek A600 Scanner")) {
                        String packagename= "co.aratek.asix_gms.rdservice";
                        if (!VerifyAepsActivity.isPackageInstalled(VerifyAepsActivity.this, "co.aratek.asix_gms.rdservice")) {
                            getPackageName();
                            try
                            {
                                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id="+packagename)));
                            }
                            catch (ActivityNotFoundException e) {startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id="+packagename)));}
                            return;
                        }
                        Intent intent1;
                        try
                        {
                            intent1 = new Intent("in.gov.uidai.rdservice.fp.INFO");
                        }
                        catch (ActivityNotFoundException e)
                        {
                            return;
                        }
                        try
                        {
                            intent1.setPackage(packagename);
                            startActivityForResult(intent1, 10);
                            return;
                        }
                        catch (ActivityNotFoundException e){return;}
                    }else if (selectedScanner.equals("Tatvik Scanner")) {
                        String packagename= "com.tatvik.bio.tmf20";
                        if (!VerifyAepsActivity.isPackageInstalled(VerifyAepsActivity.this, "com.tatvik.bio.tmf20")) {
                            if(!PrefsHelper.matchesPref(appSettings,"tatvik_apk","")) {
                                // Open the configured download link in a custom tab
                                String apkUrl = PrefsStore.getText("tatvik_apk");
                                TabIntent.Builder tabBuilder = new TabIntent.Builder();
                                tabBuilder.setToolbarColor(PermissionChecker.getColor(VerifyAepsActivity.this, R.color.colorAccent));
                                Intent tabIntent = new Intent("android.intent.action.VIEW");
                                ColorParams colorParams = new ColorParams();
                                // The session extra must be present, even as null, for a browser
                                // to treat the intent as a custom tab.
                                if (!tabIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
                                    RowSteps.putSessionExtra("android.support.customtabs.extra.SESSION", null, tabIntent);
                                }
                                tabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                                Integer toolbarColor = colorParams.toolbarColor;
                                Bundle colorBundle = new Bundle();
                                if (toolbarColor != null) {
                                    colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                                }
                                TabIntent customTab = ListSteps.buildTabIntent(tabIntent, colorBundle, "androidx.browser.customtabs.extra.SHARE_STATE", 0, tabIntent);
                                BitmapFactory.decodeResource(getResources(), R.drawable.starcommunicationslogo);
                                Uri apkUri = androidx.emoji2.text.flatbuffer.RequestParamSteps.prefUri(appSettings, "tatvik_apk");
                                Intent viewIntent = customTab.intent;
                                viewIntent.setData(apkUri);
                                PendingIntent.getActivity(VerifyAepsActivity.this, 100, viewIntent, PendingIntent.FLAG_IMMUTABLE);
                                tabBuilder.enableUrlBarHiding();
                                // The tab is launched from the builder with the URL string read
                                // from the setting.
                                tabBuilder.build().launchUrl(VerifyAepsActivity.this, Uri.parse(apkUrl));
                                return;
                            }
                            // With no download link stored, this model falls back to the same
                            // store sequence as the others.
                            getPackageName();
                            try {
                                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packagename)));
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packagename)));
                            }
                            return;
                        }
                        Intent intent1;
                        try
                        {
                            intent1 = new Intent("in.gov.uidai.rdservice.fp.INFO");
                        }
                        catch (ActivityNotFoundException e)
                        {
                            return;
                        }
                        try
                        {
                            intent1.setPackage(packagename);
                            startActivityForResult(intent1, 10);
                            return;
                        }
                        catch (ActivityNotFoundException e){return;}
                    }
                    // Reached only when selectedScanner names no known model. A spinner showing
                    // "Select Biometric Scanner" gets a prompt; any other unknown text returns
                    // silently.
                    if (VerifyAepsActivity.this.deviceSpinner.getSelectedItem().toString().equals("Select Biometric Scanner")) {
                        str = "Please Select Biometric Scanner";
                    } else {
                        return;
                    }
                } else {
                    str = "Please Select Device";
                }
                Toast.makeText(VerifyAepsActivity.this, str, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds PID options through DOM: an Opts element with fixed counts, the stored fType and a
     * 40000 timeout, an empty Demo, and CustOpts with one Param named ValidationKey and an empty
     * value. It serialises with standalone="yes", removes every CR and LF, and then applies text
     * replacements. Any exception returns the empty string.
     */
    public final String buildPidOptions() {
        String value = "";
        try {
            DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
            builderFactory.setNamespaceAware(true);
            DocumentBuilder builder;
            builder = builderFactory.newDocumentBuilder();
            // setXmlStandalone(true), together with the transformer property below, makes the
            // declaration read standalone="yes".
            Document doc = builder.newDocument();
            doc.setXmlStandalone(true);
            Attr attribute;
            Element rootElement = doc.createElement("PidOptions");
            doc.appendChild(rootElement);

            Element Optselement = doc.createElement("Opts");
            rootElement.appendChild(Optselement);

            attribute = doc.createAttribute("fCount");
            attribute.setValue(String.valueOf(1));
            Optselement.setAttributeNode(attribute);

            attribute = doc.createAttribute("fType");
            attribute.setValue(PrefsStore.getText("ftype"));
            Optselement.setAttributeNode(attribute);

            attribute = doc.createAttribute("iCount");
            attribute.setValue("0");
            Optselement.setAttributeNode(attribute);

            attribute = doc.createAttribute("iType");
            attribute.setValue("");
            Optselement.setAttributeNode(attribute);

            attribute = doc.createAttribute("pCount");
            attribute.setValue("0");
            Optselement.setAttributeNode(attribute);

            attribute = doc.createAttribute("pType");
            attribute.setValue("");
            Optselement.setAttributeNode(attribute);

            attribute = doc.createAttribute("format");
            attribute.setValue("0");
            Optselement.setAttributeNode(attribute);

            attribute = doc.createAttribute("pidVer");
            attribute.setValue("2.0");
            Optselement.setAttributeNode(attribute);

            // This 40000 timeout is longer than any of the literal options strings in the capture
            // dispatch.
            attribute = doc.createAttribute("timeout");
            attribute.setValue("40000");
            Optselement.setAttributeNode(attribute);

            attribute = doc.createAttribute("otp");
            attribute.setValue("");
            Optselement.setAttributeNode(attribute);

            attribute = doc.createAttribute("env");
            attribute.setValue("P");
            Optselement.setAttributeNode(attribute);

            attribute = doc.createAttribute("wadh");
            attribute.setValue("");
            Optselement.setAttributeNode(attribute);

            attribute = doc.createAttribute("posh");
            attribute.setValue("UNKNOWN");
            Optselement.setAttributeNode(attribute);

            Element Demo = doc.createElement("Demo");
            Demo.setTextContent("");
            rootElement.appendChild(Demo);

            Element CustOpts = doc.createElement("CustOpts");
            rootElement.appendChild(CustOpts);

            Element Param = doc.createElement("Param");
            CustOpts.appendChild(Param);

            attribute = doc.createAttribute("name");
            attribute.setValue("ValidationKey");
            Param.setAttributeNode(attribute);

            attribute = doc.createAttribute("value");
            attribute.setValue("");
            Param.setAttributeNode(attribute);

            TransformerFactory transFactory = TransformerFactory.newInstance();
            Transformer transformer = transFactory.newTransformer();
            // Only the standalone property is set, so the default output keeps the XML
            // declaration.
            transformer.setOutputProperty(OutputKeys.STANDALONE, "yes");

            DOMSource source = new DOMSource(doc);

            StringWriter writer = new StringWriter();
            StreamResult result = new StreamResult(writer);
            StringBuffer sb;
            transformer.transform(source, result);
            sb = writer.getBuffer();
            value = sb.toString();
            value = value.replaceAll("\n|\r", "");
            // Text-level cleanup after serialisation: escaped angle brackets become real ones, and
            // doubled Demo open or close tags are merged into one.
            value = value.replaceAll("&lt;", "<").replaceAll("&gt;", ">").replace("<Demo><Demo", "<Demo").replace("</Demo></Demo>", "</Demo>");
            return value;
        } catch (Exception e) {
        }

        // Reached only after an exception, returning the empty initial value.
        return value;
    }

    /**
     * Shows a one-button error dialog for each non-success server reply. Its OK button leaves this
     * screen.
     */
    public final void showErrorDialog(String ErrorMsg) {
        errorDialog = new ErrorDialog(this);
        errorDialog.setTitle("Oops");
        errorDialog.setMessage(ErrorMsg);
        errorDialog.showOkButton();

        errorDialog.setOnOkClick(new OkClickListener() {
            @Override
            public void onDismiss() {
                // pendingType is set to "update" here and on the success path in
                // AepsResponseCallback, so both outcomes leave the same shared flag.
                DashboardHelper.pendingType = "update";
                finish();
                errorDialog.dismiss();
            }
        });
        errorDialog.show();
    }

    /**
     * Saves the resolved coordinates as text settings, overwriting them on each call.
     * submitAuthRequest copies them into the latitude and longitude fields, so the request carries
     * the latest resolution.
     */
    @Override
    public final void onLocationResolved(AdLocation location) {
        Log.d("latlong","ss");
        appSettings.putText("latitude", String.valueOf(location.latitude));
        appSettings.putText("longitude", String.valueOf(location.longitude));
        SessionStore getInstance = SessionStore.getInstance();
        String.valueOf(location.latitude);
        getInstance.getClass();
        SessionStore getInstance2 = SessionStore.getInstance();
        String.valueOf(location.longitude);
        getInstance2.getClass();
    }

    /**
     * Fused-location updates requested above arrive here but are ignored. Coordinates reach the
     * settings only through onLocationResolved.
     */
    @Override
    public final void onLocationChanged(Location location) {

    }
}
