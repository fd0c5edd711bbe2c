/*
 * Runs the merchant's daily verification with a fingerprint scanner and sends the capture to the
 * server. The user picks a scanner in the spinner, which sets scannerType and pendingScanner. The
 * proceed button checks that the scanner's service app is installed, opening its store page if
 * not, and asks it for device info with request code 10. When that reply reports "ready",
 * onActivityResult asks the same app for a capture with scanner-specific PID options and code 12.
 * The capture is parsed into biometricData and sendVerficationRequest posts it, with
 * VerificationResponseCallback handling the reply; a USB receiver, an Aadhaar camera scan (code
 * 1001) and a saved-Aadhaar picker feed the same screen.
 */
package com.ixdenia.Aeps;

import android.Manifest;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RowSteps;
import androidx.recyclerview.widget.FormSteps;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;

import app.api.ApiService;
import callback.DismissCallback;
import app.dialog.ErrorDialog;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import app.listeners.NotificationIntentHelper;
import pid.PidDataParser;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import prefs.SessionStore;
import util.PrefsHelper;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
import org.w3c.dom.NodeList;
import androidx.core.content.ContextCompat;
import browser.TabIntent;
import browser.ColorParams;
import androidx.core.app.ActivityCompat;

public class MerchantVerificationTxnActiivty extends AppCompatActivity
{
    public Button proceedButton;
    public EditText aadhaarNo, nameRegNo;
    public TextView titleView;
    /**
     * Shows the device status after the info reply and error text taken from returned PID data.
     */
    public FontTextView statusView;
    /**
     * Scanner name from the spinner that the proceed button checks. It stays empty until the
     * spinner reports a selection, and an empty value gives the "Please Select Device" toast.
     */
    public String pendingScanner = "";
    /**
     * pidData holds the raw PID_DATA from the last capture and is sent as bio_data unless the
     * "biodata" setting is JSON. responseJson and responseMessage are filled in by
     * VerificationResponseCallback.
     */
    public String pidData,responseJson,responseMessage;

    /**
     * Last spinner text; it is saved as "BiometricScanner" only for positions above 0.
     */
    public String selectedDevice;
    public Spinner deviceSpinner;
    public ErrorDialog errorDialog;
    /**
     * Same spinner text as pendingScanner. onActivityResult reads this copy to choose the capture
     * options and package once the device reports ready.
     */
    public String scannerType = "";
    public EditText mobileNoEditText;
    public TextInputLayout mobileInputLayout;
    public SessionStore settings;
    /**
     * Parsed form of the last capture, sent as bio_data when the "biodata" setting matches "JSON".
     */
    public JsonObjectWrapper biometricData;
    /**
     * Holds the saved "verificationarray" rows that the Aadhaar picker listeners read.
     */
    public DashboardHelper dataStore;



    /**
     * Returns true when the package manager has info for packageName and false when it throws
     * NameNotFoundException. Only the package's presence is checked.
     */
    public static boolean isPackageInstalled(MerchantVerificationTxnActiivty verificationTxnActiivty, String packageName) {
        PackageManager pm = verificationTxnActiivty.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;

        }

    }
    /**
     * Toggle used by promptRegisterSdkInstall so that, while the ACPL service stays missing, the
     * install prompt appears on every other call.
     */
    public boolean installPromptShown = false;

    /**
     * Builds the verification request from fixed values, session settings and the saved AEPS
     * return data, then posts it asynchronously. The progress dialog shown first is hidden by
     * VerificationResponseCallback in both onResponse and onFailure. The capture branch of
     * onActivityResult calls it after a successful parse, so pidData and biometricData hold that
     * capture.
     */
    public void sendVerficationRequest()
    {
        DialogManager.getInstance().showProgress(MerchantVerificationTxnActiivty.this, "Please Wait", "While Processing");
        HashMap map = new HashMap<>();
        map.put("type", "Aeps_Two_Factor_For_Withdrawal");
        map.put("eDevice", "ANDROID");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(settings, "userid", map, "userid", "admin_id", "10001");
        map.put("sub_type", "AUTH");


        // The app version string is fixed here, while the version code comes from DashboardHelper.
        map.put("appversion", "2.8.9");
        map.put("appversioncode", DashboardHelper.appVersionCode);
        FormSteps.putPref(settings, "roleid", map, "roleid");

        FormSteps.putPref(settings, "token", map, "token");

        FormSteps.putPref(settings, "network1", map, "network1");

        FormSteps.putPref(settings, "network2", map, "network2");


        FormSteps.putPref(settings, "networktype", map, "networktype");

        FormSteps.putPref(settings, "latitude", map, "latitude");

        FormSteps.putPref(settings, "longitude", map, "longitude");


        FormSteps.putPref(settings, "aepstype", map, "aepstype");

        FormSteps.putPref(settings, "mname", map, "mname");

        FormSteps.putPref(settings, "mtype", map, "mtype");

        // The request key aeps_id is filled from the setting named "aepsid".
        map.put("aeps_id", settings.getText("aepsid"));
        // When there is saved AEPS return data, each entry is passed to putEntryValue with its own
        // key, after the fixed fields. The data is loaded separately for the null check, the size
        // check and the loop.
        if(DashboardHelper.loadAepsReturnData(MerchantVerificationTxnActiivty.this)!=null && DashboardHelper.loadAepsReturnData(MerchantVerificationTxnActiivty.this).size()>0)
        {
            for (Map.Entry<String, String> entry : ((HashMap<String, String>) DashboardHelper.loadAepsReturnData(MerchantVerificationTxnActiivty.this)).entrySet()) {
                NotificationIntentHelper.putEntryValue(entry, map, entry.getKey().toString());
            }
        }
        String bioObj = "";
        // bio_data is the JSON text of the parsed capture when the "biodata" setting matches
        // "JSON". Otherwise it is the raw PID_DATA string as the scanner app returned it.
        if (PrefsHelper.matches(settings, "biodata", "JSON")) {
            bioObj = biometricData.toString();
        } else {
            bioObj = pidData;
        }

        // The reply arrives on VerificationResponseCallback, which reads and updates this
        // activity's fields.
        ServiceCallSteps.putAndCreateService(map, "bio_data", bioObj, ApiService.class).getResponse(map).enqueue(new VerificationResponseCallback(this));
    }

    /**
     * Dispatches on request code: 10 is the device-info reply, 12 the capture reply, 2 an error
     * check on returned PID data, and 1001 the Aadhaar camera scan. If the launched activity
     * returns no Intent, the first getStringExtra call throws and the outer catch only prints it,
     * so no branch runs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);


        try {
            String wsType = intent.getStringExtra("DNC");
            String wsSubType = intent.getStringExtra("DNR");
            if (requestCode == 10) {
                String PID_DATA = "";
                String DEVICE_INFO = "";
                String RD_SERVICE_INFO = "";
                try {
                    Bundle extras = intent.getExtras();
                    PID_DATA = extras.getString("PID_DATA");
                    DEVICE_INFO = intent.getStringExtra("DEVICE_INFO");
                    RD_SERVICE_INFO = intent.getStringExtra("RD_SERVICE_INFO");
                    Log.d("dtaa", "" + DEVICE_INFO);
                    // Only an RD_SERVICE_INFO extra leads anywhere; without it this reply just
                    // logs DEVICE_INFO.
                    if (RD_SERVICE_INFO != null) {
                        String test = RD_SERVICE_INFO;

                        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                        DocumentBuilder db = dbf.newDocumentBuilder();

                        Document doc = db.parse(new ByteArrayInputStream(test.getBytes("UTF-8")));
                        // The first RDService element carries the status. If that tag is absent,
                        // the cast gives null, the getAttribute call throws, and the inner catch
                        // logs it.
                        NodeList nodes = doc.getElementsByTagName("RDService");

                        Element element = (Element) nodes.item(0);

                        // An empty status leaves the view unchanged and only reads PID_DATA. A
                        // non-empty status is shown below, green for "ready" and red otherwise.
                        if (!element.getAttribute("status").equalsIgnoreCase("")) {
                            // On "ready", the capture is requested from the same service package
                            // with code 12, so its result comes back to the capture branch. The
                            // options differ by scanner, with timeouts of 20000, 10000 or 15000
                            // ms. A scannerType that matches no branch launches nothing, but the
                            // status is still shown.
                            if (element.getAttribute("status").equalsIgnoreCase("ready")) {
                                statusView.setTextColor(getResources().getColor(R.color.green_success));
                                // Startek's options carry an XML declaration, a 20000 ms timeout
                                // and empty otp and wadh attributes, and go to the ACPL register
                                // SDK package.
                                if (scannerType.equalsIgnoreCase("Startek Scanner")) {
                                    Intent i = new Intent(
                                            "in.gov.uidai.rdservice.fp.CAPTURE",
                                            null);

                                    // The fType attribute is the "ftype" setting pasted into the
                                    // string as it is, so that text must not contain quotes or
                                    // other XML markup.
                                    String pIDOptions = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><PidOptions><Opts fCount=\"1\" fType=\"" + settings.getText("ftype") + "\" iCount=\"0\" iType=\"\" pCount=\"0\" pType=\"\" format=\"0\" pidVer=\"2.0\" timeout=\"20000\" otp=\"\" env=\"P\" wadh=\"\" posh=\"UNKNOWN\"/><Demo/><CustOpts><Param name=\"\" value=\"\"/></CustOpts></PidOptions>";
                                    Log.d("pidxml", "" + pIDOptions);
                                    i.putExtra("PID_OPTIONS",
                                            pIDOptions );
                                    i.setPackage("com.acpl.registersdk");
                                    startActivityForResult(i, 12);
                                } else if (scannerType
                                        .equalsIgnoreCase("NEXT Biometrics Scanner")) {
                                    // NEXT and Aratek use the same option string, with a 10000 ms
                                    // timeout; only the target package differs.
                                    Intent i = new Intent(
                                            "in.gov.uidai.rdservice.fp.CAPTURE",
                                            null);
                                    i.putExtra(
                                            "PID_OPTIONS",
                                            "<?xml version=\"1.0\"?><PidOptions ver=\"1.0\"><Opts fCount=\"1\"  fType=\"" + settings.getText("ftype") + "\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /><CustOpts></CustOpts></PidOptions>");
                                    i.setPackage("com.nextbiometrics.onetouchrdservice");
                                    startActivityForResult(i, 12);
                                } else if (scannerType
                                        .equalsIgnoreCase("Aratek A600 Scanner")) {
                                    Intent i = new Intent(
                                            "in.gov.uidai.rdservice.fp.CAPTURE",
                                            null);
                                    i.putExtra(
                                            "PID_OPTIONS",
                                            "<?xml version=\"1.0\"?><PidOptions ver=\"1.0\"><Opts fCount=\"1\"  fType=\"" + settings.getText("ftype") + "\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /><CustOpts></CustOpts></PidOptions>");
                                    i.setPackage("co.aratek.asix_gms.rdservice");
                                    startActivityForResult(i, 12);
                                } else if (scannerType
                                        .equalsIgnoreCase("Secugen Scanner")) {
                                    Intent i = new Intent(
                                            "in.gov.uidai.rdservice.fp.CAPTURE",
                                            null);

                                    // Secugen is the only scanner whose options come from
                                    // buildPidOptions, which also sets a 40000 ms timeout and a
                                    // ValidationKey parameter.
                                    i.putExtra("PID_OPTIONS", buildPidOptions());
                                    i.setPackage("com.secugen.rdservice");
                                    startActivityForResult(i, 12);
                                } else if (scannerType
                                        .equalsIgnoreCase("Precision Scanner")) {
                                    // Precision sends the same attributes as Startek but without
                                    // the XML declaration.
                                    Intent i = new Intent(
                                            "in.gov.uidai.rdservice.fp.CAPTURE",
                                            null);
                                    i.putExtra(
                                            "PID_OPTIONS",
                                            "<PidOptions><Opts fCount=\"1\"  fType=\"" + settings.getText("ftype") + "\" iCount=\"0\" iType=\"\" pCount=\"0\" pType=\"\" format=\"0\" pidVer=\"2.0\" timeout=\"20000\" otp=\"\" env=\"P\" wadh=\"\" posh=\"UNKNOWN\"/><Demo/><CustOpts><Param name=\"\" value=\"\"/></CustOpts></PidOptions>");
                                    i.setPackage("com.precision.pb510.rdservice");
                                    startActivityForResult(i, 12);
                                } else if (scannerType.equalsIgnoreCase("Evolute Scanner")) {
                                    Intent i = new Intent(
                                            "in.gov.uidai.rdservice.fp.CAPTURE",
                                            null);
                                    i.putExtra(
                                            "PID_OPTIONS",
                                            "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><PidOptions ver =\"1.0\"><Opts env=\"P\" fCount=\"1\"  fType=\"" + settings.getText("ftype") + "\" iCount=\"1\" iType=\"0\" pCount=\"1\" pType=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" otp=\"\" wadh=\"\" posh=\"UNKNOWN\"/><Demo></Demo><CustOpts><Param name=\"\" value=\"\"/> <Param name=\"Connection\" value=\"Y\"/></CustOpts></PidOptions>");
                                    i.setPackage("com.evolute.rdservice");
                                    startActivityForResult(i, 12);
                                }else if (scannerType.equalsIgnoreCase("Morpho Scanner")) {
                                    Intent i = new Intent(
                                            "in.gov.uidai.rdservice.fp.CAPTURE",
                                            null);
                                    // Morpho Scanner takes fType from the "ftypename" setting,
                                    // while every other branch uses "ftype".
                                    i.putExtra(
                                            "PID_OPTIONS",
                                            "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><PidOptions ver =\"1.0\"><Opts env=\"P\" fCount=\"1\"  fType=\"" + settings.getText("ftypename") + "\" iCount=\"1\" iType=\"0\" pCount=\"1\" pType=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" otp=\"\" wadh=\"\" posh=\"UNKNOWN\"/><Demo></Demo><CustOpts><Param name=\"\" value=\"\"/> <Param name=\"Connection\" value=\"Y\"/></CustOpts></PidOptions>");
                                    i.setPackage("com.scl.rdservice");
                                    startActivityForResult(i, 12);
                                }else if (scannerType.equalsIgnoreCase("Morpho1300E3-L1")) {
                                    Intent i = new Intent(
                                            "in.gov.uidai.rdservice.fp.CAPTURE",
                                            null);
                                    i.putExtra(
                                            "PID_OPTIONS",
                                            "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><PidOptions ver =\"1.0\"><Opts env=\"P\" fCount=\"1\" fType=\"" + settings.getText("ftype") + "\" iCount=\"0\" iType=\"0\" pCount=\"1\" pType=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"15000\" posh=\"UNKNOWN\"/></PidOptions>");
                                    i.setPackage("com.idemia.l1rdservice");
                                    startActivityForResult(i, 12);
                                }else if (scannerType.equalsIgnoreCase("Mantra Scanner")) {
                                    Intent i = new Intent(
                                            "in.gov.uidai.rdservice.fp.CAPTURE",
                                            null);
                                    // The empty string pieces add nothing. With ftype "X", the
                                    // Opts element reads fCount="1", fType="X", iCount="0" and
                                    // format="0", followed by pidVer, a 15000 ms timeout and posh.
                                    i.putExtra(
                                            "PID_OPTIONS",
                                            "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\"   " + "" + "fType=\"" + settings.getText("ftype") + "\" iCount=\"" + "" + "0" + "\" format=\"" + "" + "0" + "\" pidVer=\"2.0\" timeout=\"15000\" posh=\"UNKNOWN\"  /></PidOptions>");
                                    i.setPackage("com.mantra.rdservice");
                                    startActivityForResult(i, 12);
                                }else if (scannerType.equalsIgnoreCase("Tatvik Scanner")) {
                                    Intent i = new Intent(
                                            "in.gov.uidai.rdservice.fp.CAPTURE",
                                            null);
                                    // Tatvik's option string matches Mantra's apart from
                                    // whitespace; only the target package differs.
                                    i.putExtra(
                                            "PID_OPTIONS",
                                            "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\"  " + "" + "fType=\"" + settings.getText("ftype") + "\" iCount=\"" + "" + "0" + "\" format=\"" + "" + "0" + "\" pidVer=\"2.0\" timeout=\"15000\" posh=\"UNKNOWN\"  /></PidOptions>");
                                    i.setPackage("com.tatvik.bio.tmf20");
                                    startActivityForResult(i, 12);
                                }

                            } else {
                                statusView.setTextColor(getResources().getColor(R.color.red));
                            }
                            // The raw status attribute is shown after the device label, for
                            // example "Device :" then a tab and "ready".
                            statusView.setText("Device :\t" + element.getAttribute("status"));
                        } else {
                            PID_DATA = intent.getExtras().getString("PID_DATA");
                        }
                    }
                } catch (Exception ex) {
                    // Any failure in this branch, including an XML parse error, is only logged,
                    // and the screen shows nothing new.
                    Log.d("exception", "" + ex.toString());
                }
            } else if (requestCode == 12) //CAPTURE
            {
                try {
                    // Both capture fields are reset before reading, so a failed parse leaves
                    // biometricData as an empty wrapper and no request is sent.
                    biometricData = new JsonObjectWrapper();
                    pidData = "";
                    pidData = new String();
                    Bundle extras = intent.getExtras();
                    pidData = extras.getString("PID_DATA");
                    if (pidData != null) {
                        try {
                            // PidDataParser turns the PID_DATA XML into the JSON wrapper.
                            // sendVerficationRequest runs only when this succeeds; a parse error
                            // is just printed.
                            PidDataParser.PidDataSource source = new PidDataParser.PidDataSource(pidData);
                            PidDataParser parser;
                            parser = new PidDataParser(source);
                            biometricData = parser.json;


                            sendVerficationRequest();
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    else {
                        // No data found in intent
                        Toast.makeText(MerchantVerificationTxnActiivty.this, "No data found", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (requestCode == 2)
            {
                // Only PID data containing "errInfo" is parsed. Its first Resp element is shown as
                // an error when errCode is non-empty and not "0", with each doubled single quote
                // removed from errInfo.
                String test = intent.getStringExtra("PID_DATA");
                try {
                    NodeList nodes;

                    Document doc;
                    new JsonArrayWrapper();
                    if (test.contains("errInfo")) {
                        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                        DocumentBuilder db = dbf.newDocumentBuilder();
                        doc = db.parse(new ByteArrayInputStream(test.getBytes("UTF-8")));
                        nodes = doc.getElementsByTagName("Resp");

                        Element element = (Element) nodes.item(0);
                        if (!element.getAttribute("errCode").equalsIgnoreCase("")) {
                            if (!element.getAttribute("errCode").equalsIgnoreCase("0")) {
                                statusView.setText("Error :\t\t" + element.getAttribute("errInfo").replace("''", ""));
                                statusView.setTextColor(getResources().getColor(R.color.red));
                            }
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // This is checked apart from the chain above. The AadharScanner result fills the
            // Aadhaar field from its "aadhaar_result" extra.
            if (requestCode == 1001) {
                try {
                    aadhaarNo.setText(intent.getStringExtra("aadhaar_result"));
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }




    /**
     * Watches USB attach and detach for devices with vendor id 3018 and product id 33312, 33317 or
     * 33318, the ones the toast calls a Startek FM220. A detach only shows a toast, while an
     * attach runs the ACPL service install check.
     */
    public final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Any exception in either path is caught below and only printed.
            try {
                if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                    UsbDevice device = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    int pid = device.getProductId();
                    int vid = device.getVendorId();
                    if ((pid == 33318 || pid == 33312 || pid == 33317) && vid == 3018) {
                        Toast toast = Toast.makeText(MerchantVerificationTxnActiivty.this, "Startek FM220 Device Disconnected!", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                        toast.show();

                    }
                }

                if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {

                    synchronized (this) {
                        UsbDevice device = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                        if (device != null) {
                            int pid = device.getProductId();
                            int vid = device.getVendorId();
                            if ((pid == 33318 || pid == 33312 || pid == 33317) && vid == 3018) {
                                promptRegisterSdkInstall(MerchantVerificationTxnActiivty.this);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };





    /**
     * Looks up activities in the ACPL register SDK package and treats it as installed when the
     * query returns at least one. While it stays missing, the flag alternates: the first call
     * shows a toast, opens its market page and sets installPromptShown, the next call only clears
     * it, and the third prompts again. Finding the package also clears the flag, so the next miss
     * prompts at once.
     */
    public static void promptRegisterSdkInstall(MerchantVerificationTxnActiivty verificationTxnActiivty) {
        PackageManager mPackageManager = verificationTxnActiivty.getPackageManager();
        Intent intent = new Intent();
        intent.setPackage("com.acpl.registersdk");
        List<ResolveInfo> mApps = mPackageManager.queryIntentActivities(intent, 0);

        if (mApps.size() > 0) {
            verificationTxnActiivty.installPromptShown = false;

        } else {
            if (!verificationTxnActiivty.installPromptShown) {
                verificationTxnActiivty.installPromptShown = true;
                Toast toast = Toast.makeText(verificationTxnActiivty, "Please install `ACPL FM220 Registered Device` Service.", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 0, 0);
                toast.show();
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setData(Uri.parse("market://details?id=com.acpl.registersdk"));
                verificationTxnActiivty.startActivity(intent2);
            } else {
                verificationTxnActiivty.installPromptShown = false;
            }

            return;
        }

    }


    /**
     * Builds the Secugen PID options as a DOM document and serializes it to one string. Opts gets
     * fCount 1, fType from "ftype", zero counts, format 0, pidVer 2.0, a 40000 ms timeout and env
     * P. CustOpts holds one Param named ValidationKey with an empty value. Any exception is
     * swallowed and the empty string is returned, which then goes out as the PID_OPTIONS extra.
     */
    public String buildPidOptions() {
        String outputPidOptionXmlFile = "";

        try {

            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.newDocument();
            doc.setXmlStandalone(true);

            /***************** creating the root element ******************/
            Element root = doc.createElement("PidOptions");
            doc.appendChild(root);

            /******************* Creating the child element ***************/
            Element Opts = doc.createElement("Opts");

            /** Attributes of the Opts element ******/

            Attr fCount = doc.createAttribute("fCount");
            fCount.setValue(String.valueOf(1));
            Opts.setAttributeNode(fCount);

            Attr fType = doc.createAttribute("fType");
            fType.setValue(settings.getText("ftype"));
            Opts.setAttributeNode(fType);

            Attr iCount = doc.createAttribute("iCount");
            iCount.setValue("0");
            Opts.setAttributeNode(iCount);

            Attr iType = doc.createAttribute("iType");
            iType.setValue("");
            Opts.setAttributeNode(iType);

            Attr pCount = doc.createAttribute("pCount");
            pCount.setValue("0");
            Opts.setAttributeNode(pCount);

            Attr pType = doc.createAttribute("pType");
            pType.setValue("");
            Opts.setAttributeNode(pType);

            Attr format = doc.createAttribute("format");
            format.setValue("0");
            Opts.setAttributeNode(format);

            Attr pidVer = doc.createAttribute("pidVer");
            pidVer.setValue("2.0");
            Opts.setAttributeNode(pidVer);

            Attr timeout = doc.createAttribute("timeout");
            timeout.setValue("40000");
            Opts.setAttributeNode(timeout);

            Attr otp = doc.createAttribute("otp");
            otp.setValue("");
            Opts.setAttributeNode(otp);

            Attr env = doc.createAttribute("env");
            env.setValue("P");
            Opts.setAttributeNode(env);

            Attr wadh = doc.createAttribute("wadh");
            wadh.setValue("");
            Opts.setAttributeNode(wadh);

            Attr posh = doc.createAttribute("posh");
            posh.setValue("UNKNOWN");
            Opts.setAttributeNode(posh);

            root.appendChild(Opts);

            Element demo = doc.createElement("Demo");
            // This empty Demo element matches the Demo tag found in most of the hand-written
            // option strings.
            demo.setTextContent("");
            root.appendChild(demo);

            Element custOpts = doc.createElement("CustOpts");
            root.appendChild(custOpts);

            Element param = doc.createElement("Param");
            custOpts.appendChild(param);

            Attr name = doc.createAttribute("name");
            name.setValue("ValidationKey");
            param.setAttributeNode(name);

            Attr value = doc.createAttribute("value");
            value.setValue("");
            param.setAttributeNode(value);

            /************* Serializing the document to a string ******************************/

            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            // Standalone is set on the document and again as an output property, so the
            // declaration carries standalone="yes".
            transformer.setOutputProperty(OutputKeys.STANDALONE, "yes");
            DOMSource source = new DOMSource(doc);
            StringWriter sw = new StringWriter();
            StreamResult outputTarget = new StreamResult(sw);
            transformer.transform(source, outputTarget);
            outputPidOptionXmlFile = outputTarget.getWriter().toString();
            // Line breaks the transformer may emit are stripped, so the options form a single
            // line.
            outputPidOptionXmlFile=outputPidOptionXmlFile.replaceAll("\n|\r", "");
            // Escaped angle brackets are turned back into literal ones, and a nested Demo pair is
            // collapsed into a single tag.
            outputPidOptionXmlFile = outputPidOptionXmlFile.replaceAll("&lt;", "<").
                    replaceAll("&gt;", ">").replace("<Demo><Demo", "<Demo").replace("</Demo></Demo>", "</Demo>");
        } catch (Exception e) {

        }

        return outputPidOptionXmlFile;
    }


    /**
     * Wires the screen: it finds the views, creates dataStore and settings, registers the USB
     * receiver, and gives the spinner, fields and proceed button their listeners. settings must
     * exist before the title setup below reads from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchantverify);
        scannerType = new String();

        TextInputLayout namevalidationInputLayout = findViewById(R.id.input_namereg);
        nameRegNo = findViewById(R.id.namereg_no);
        TextInputLayout buddyPinLayout = findViewById(R.id.input_aadhar);
        dataStore = new DashboardHelper(MerchantVerificationTxnActiivty.this);


        statusView = findViewById(R.id.Captureordeviceconnected);
        statusView.setText("");
        proceedButton = findViewById(R.id.btn_proceed);
        deviceSpinner = findViewById(R.id.select_device);
        settings = new SessionStore(MerchantVerificationTxnActiivty.this);
        aadhaarNo = findViewById(R.id.aadhar_no);


        titleView = findViewById(R.id.verificationttitle);


        UsbManager mUsbManager = (UsbManager) getSystemService(Context.USB_SERVICE);

        IntentFilter usbreciverfliters = new IntentFilter();
        usbreciverfliters.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        usbreciverfliters.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);

        // From Android O on, the receiver is registered with RECEIVER_NOT_EXPORTED; older versions
        // use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(usbReceiver,usbreciverfliters,Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(usbReceiver,usbreciverfliters);
        }




        mobileInputLayout = findViewById(R.id.input_mobile);
        mobileNoEditText =  findViewById(R.id.mobile_noaeps);
        RecyclerView list_services = findViewById(R.id.aepsverify);

        // The mobile field's layout starts hidden, but its EditText is still wired to the
        // saved-Aadhaar picker below.
        mobileInputLayout.setVisibility(View.GONE);

        androidx.fragment.app.ViewSteps.showPref(settings, "next_page_text", titleView);

        // nextpagecolor must be a colour string Color.parseColor accepts, and nextpagesize must be
        // a number. Otherwise these calls throw and onCreate fails.
        titleView.setTextColor(Color.parseColor(settings.getText("nextpagecolor")));

        titleView.setTextSize(Float.parseFloat(settings.getText("nextpagesize")));


        FontTextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(settings.getText("aepsname") + " - DAILY VERIFICATION");

        deviceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Each selection copies the item text into selectedDevice, scannerType and
                // pendingScanner. Picking position 0 still sets pendingScanner to its text, so
                // proceed then reaches the final prompt check instead of the "Please Select
                // Device" toast.
                selectedDevice = parent.getItemAtPosition(position).toString();
                scannerType = parent.getItemAtPosition(position).toString();

                pendingScanner = parent.getItemAtPosition(position).toString();
                // Only positions above 0 are saved as "BiometricScanner", so the first entry is
                // never stored.
                if (position > 0) {
                    settings.putText("BiometricScanner", selectedDevice);
                }
            }

            @Override

            public void onNothingSelected(AdapterView<?> parent) {

            }

        });


        mobileNoEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Any error shown on the field is cleared as soon as its text changes.
                mobileNoEditText.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Tapping the field opens the saved-Aadhaar list, and the chosen entry's text is written
        // back here.
        mobileNoEditText.setOnClickListener(new AadharListClickListener(MerchantVerificationTxnActiivty.this));

        aadhaarNo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable, so the field must
                // have one or the lookup below throws.
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A release counts as a tap on the icon when its raw x is at least the field's
                    // right edge minus the icon width and 20 px. With a right edge of 1000 and a
                    // 48 px icon, any x of 932 or more opens the scanner.
                    if (event.getRawX() >= (aadhaarNo.getRight() - (aadhaarNo.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width() + 20))) {
                        aadhaarNo.requestFocus();
                        Intent intent;
                        // From Android M on, camera and storage permissions must both be granted.
                        // If either is missing, this tap only requests them with code 200 and is
                        // consumed without opening the scanner.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int perimsionCamera = ContextCompat.checkSelfPermission(getApplicationContext(),
                                    Manifest.permission.CAMERA);
                            int storagePermission = ContextCompat.checkSelfPermission(getApplicationContext(),
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            if (perimsionCamera != PackageManager.PERMISSION_GRANTED
                                    || storagePermission != PackageManager.PERMISSION_GRANTED) {

                                ActivityCompat.requestPermissions(MerchantVerificationTxnActiivty.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
                                return true;
                            } else
                                intent = new Intent(MerchantVerificationTxnActiivty.this, AadharScanner.class);
                        } else
                            intent = new Intent(MerchantVerificationTxnActiivty.this, AadharScanner.class);


                        // The scan result returns to onActivityResult under code 1001 and fills
                        // this field.
                        startActivityForResult(intent, 1001);
                        return true;
                    }
                }

                // Other touches return false, so the EditText keeps its normal handling.
                return false;
            }
        });






        // Checks the chosen scanner's service app before starting. If it is missing, its store
        // page opens and nothing else happens. If it is present, an INFO request goes to that
        // package with code 10, and the reply drives the capture; a missing activity for the INFO
        // intent is silently ignored.
        proceedButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A null or empty pendingScanner means the spinner never reported a selection,
                // which gives the "Please Select Device" toast.
                if (!(pendingScanner == null || pendingScanner.equals(""))) {


                    if (pendingScanner.equals("Startek Scanner")) {
                        String regDeviceApp = "com.acpl.registersdk";
                        if (!isPackageInstalled(MerchantVerificationTxnActiivty.this, "com.acpl.registersdk")) {


                            final String appPkgName = getPackageName();
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                        "market://details?id=" + regDeviceApp)));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                        "https://play.google.com/store/apps/details?id=" + regDeviceApp)));
                            }

                            return;
                        }
                        try {
                            // Every scanner uses the same INFO action; only the target package
                            // changes per branch.
                            Intent riIntent = new Intent("in.gov.uidai.rdservice.fp.INFO");
                            riIntent.setPackage("com.acpl.registersdk");
                            startActivityForResult(riIntent, 10);

                        } catch (ActivityNotFoundException e) {
                        }
                    } else if (pendingScanner.equals("Mantra Scanner")) {

                        String regDeviceApp = "com.mantra.rdservice";
                        if (!isPackageInstalled(MerchantVerificationTxnActiivty.this, "com.mantra.rdservice")) {


                            final String appPkgName = getPackageName();
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                        "market://details?id=" + regDeviceApp)));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                        "https://play.google.com/store/apps/details?id=" + regDeviceApp)));
                            }

                            return;
                        }
                        try {
                            Intent riIntent = new Intent("in.gov.uidai.rdservice.fp.INFO");
                            riIntent.setPackage("com.mantra.rdservice");
                            startActivityForResult(riIntent, 10);

                        } catch (ActivityNotFoundException e) {
                        }
                    } else if (pendingScanner.equals("NEXT Biometrics Scanner")) {
                        String regDeviceApp = "com.nextbiometrics.onetouchrdservice";
                        if (!isPackageInstalled(MerchantVerificationTxnActiivty.this, "com.nextbiometrics.onetouchrdservice")) {


                            final String appPkgName = getPackageName();
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                        "market://details?id=" + regDeviceApp)));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                        "https://play.google.com/store/apps/details?id=" + regDeviceApp)));
                            }

                            return;
                        }
                        try {
                            Intent riIntent = new Intent("in.gov.uidai.rdservice.fp.INFO");
                            riIntent.setPackage("com.nextbiometrics.onetouchrdservice");
                            startActivityForResult(riIntent, 10);

                        } catch (ActivityNotFoundException e) {
                        }


                    } else if (pendingScanner.equals("Morpho Scanner")) {

                        String regDeviceApp = "com.scl.rdservice";
                        if (!isPackageInstalled(MerchantVerificationTxnActiivty.this, "com.scl.rdservice")) {


                            final String appPkgName = getPackageName();
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                        "market://details?id=" + regDeviceApp)));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                        "https://play.google.com/store/apps/details?id=" + regDeviceApp)));
                            }

                            return;
                        }
                        try {
                            Intent riIntent = new Intent("in.gov.uidai.rdservice.fp.INFO");
                            riIntent.setPackage("com.scl.rdservice");
                            startActivityForResult(riIntent, 10);

                        } catch (ActivityNotFoundException e) {
                        }
                    } else if (pendingScanner.equals("Morpho1300E3-L1")) {

                        String regDeviceApp = "com.idemia.l1rdservice";
                        if (!isPackageInstalled(MerchantVerificationTxnActiivty.this, "com.idemia.l1rdservice")) {


                            final String appPkgName = getPackageName();
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                        "market://details?id=" + regDeviceApp)));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                        "https://play.google.com/store/apps/details?id=" + regDeviceApp)));
                            }

                            return;
                        }
                        try {
                            Intent riIntent = new Intent("in.gov.uidai.rdservice.fp.INFO");
                            riIntent.setPackage("com.idemia.l1rdservice");
                            startActivityForResult(riIntent, 10);

                        } catch (ActivityNotFoundException e) {
                        }
                    } else if (pendingScanner.equals("Evolute Scanner")) {

                        String regDeviceApp = "com.evolute.rdservice";
                        if (!isPackageInstalled(MerchantVerificationTxnActiivty.this, "com.evolute.rdservice")) {


                            final String appPkgName = getPackageName();
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                        "market://details?id=" + regDeviceApp)));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                        "https://play.google.com/store/apps/details?id=" + regDeviceApp)));
                            }

                            return;
                        }
                        try {
                            Intent riIntent = new Intent("in.gov.uidai.rdservice.fp.INFO");
                            riIntent.setPackage("com.evolute.rdservice");
                            startActivityForResult(riIntent, 10);

                        } catch (ActivityNotFoundException e) {
                        }
                    } else if (pendingScanner.equals("Precision Scanner")) {

                        String regDeviceApp = "com.precision.pb510.rdservice";
                        if (!isPackageInstalled(MerchantVerificationTxnActiivty.this, "com.precision.pb510.rdservice")) {


                            final String appPkgName = getPackageName();
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                        "market://details?id=" + regDeviceApp)));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                        "https://play.google.com/store/apps/details?id=" + regDeviceApp)));
                            }

                            return;
                        }
                        try {
                            Intent riIntent = new Intent("in.gov.uidai.rdservice.fp.INFO");
                            riIntent.setPackage("com.precision.pb510.rdservice");
                            startActivityForResult(riIntent, 10);

                        } catch (ActivityNotFoundException e) {
                        }
                    } else if (pendingScanner.equals("Secugen Scanner")) {

                        String regDeviceApp = "com.secugen.rdservice";
                        if (!isPackageInstalled(MerchantVerificationTxnActiivty.this, "com.secugen.rdservice")) {


                            final String appPkgName = getPackageName();
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                        "market://details?id=" + regDeviceApp)));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                        "https://play.google.com/store/apps/details?id=" + regDeviceApp)));
                            }

                            return;
                        }
                        try {
                            Intent riIntent = new Intent("in.gov.uidai.rdservice.fp.INFO");
                            riIntent.setPackage("com.secugen.rdservice");
                            startActivityForResult(riIntent, 10);

                        } catch (ActivityNotFoundException e) {
                        }
                    } else if (pendingScanner.equals("Aratek A600 Scanner")) {

                        String regDeviceApp = "co.aratek.asix_gms.rdservice";
                        if (!isPackageInstalled(MerchantVerificationTxnActiivty.this, "co.aratek.asix_gms.rdservice")) {


                            final String appPkgName = getPackageName();
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                        "market://details?id=" + regDeviceApp)));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                        "https://play.google.com/store/apps/details?id=" + regDeviceApp)));
                            }

                            return;
                        }
                        try {
                            Intent riIntent = new Intent("in.gov.uidai.rdservice.fp.INFO");
                            riIntent.setPackage("co.aratek.asix_gms.rdservice");
                            startActivityForResult(riIntent, 10);

                        } catch (ActivityNotFoundException e) {
                        }
                    } else if (pendingScanner.equals("Tatvik Scanner")) {

                        String regDeviceApp = "com.tatvik.bio.tmf20";
                        if (!isPackageInstalled(MerchantVerificationTxnActiivty.this, "com.tatvik.bio.tmf20")) {

                            // Tatvik differs from the other scanners. When the "tatvik_apk"
                            // setting matches the empty string, the store page opens as for the
                            // others; otherwise the address held in that setting is opened in a
                            // custom tab.
                            if(PrefsHelper.matches(settings,"tatvik_apk","")) {
                                final String appPkgName = getPackageName();
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                            "market://details?id=" + regDeviceApp)));
                                } catch (android.content.ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                            "https://play.google.com/store/apps/details?id=" + regDeviceApp)));
                                }
                            }
                            else
                            {
                                String url = "";
                                url = settings.getText("tatvik_apk");
                                TabIntent.Builder mCustomTabsBuilder = new TabIntent.Builder();

                                // Set the color of the Tool Bar
                                mCustomTabsBuilder.setToolbarColor(ContextCompat.getColor(MerchantVerificationTxnActiivty.this, R.color.colorAccent));

                                // Creating Custom Tabs Intent
                                Intent mCustomTabsIntent = new Intent(Intent.ACTION_VIEW);

                                // Creating Builder
                                ColorParams builder = new ColorParams();

                                if (!mCustomTabsIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
                                    RowSteps.putSessionExtra("android.support.customtabs.extra.SESSION", null, mCustomTabsIntent);
                                }

                                // Allow launching as an instant app
                                mCustomTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);


                                Integer color = builder.toolbarColor;
                                Bundle optionsBundle = new Bundle();
                                if (color != null) {
                                    optionsBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", color);
                                }

                                // Building the Custom Tabs Intent
                                TabIntent customTabsIntent = androidx.recyclerview.widget.ListSteps.buildTabIntent(mCustomTabsIntent, optionsBundle, "androidx.browser.customtabs.extra.SHARE_STATE",  0,mCustomTabsIntent);
                                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.starcommunicationslogo);

                                Uri shareUri = androidx.emoji2.text.flatbuffer.RequestParamSteps.prefUri(settings, "tatvik_apk");
                                Intent tabIntent = customTabsIntent.intent;
                                tabIntent.setData(shareUri);

                                PendingIntent pendingIntent = PendingIntent.getActivity(MerchantVerificationTxnActiivty.this, 100, tabIntent, PendingIntent.FLAG_IMMUTABLE);



                                // The page is opened by the builder's own intent, carrying the
                                // toolbar colour set above, with the URL taken straight from
                                // "tatvik_apk".
                                mCustomTabsBuilder.applyDefaults();
                                TabIntent toolbarCustomTabsIntent = mCustomTabsBuilder.build();
                                toolbarCustomTabsIntent.launchUrl(MerchantVerificationTxnActiivty.this, Uri.parse(url));
                            }

                            return;
                        }
                        try {

                            Intent riIntent = new Intent("in.gov.uidai.rdservice.fp.INFO");
                            riIntent.setPackage("com.tatvik.bio.tmf20");
                            startActivityForResult(riIntent, 10);


                        } catch (ActivityNotFoundException e) {
                        }
                    }
                    else if (deviceSpinner.getSelectedItem().toString()
                            .equals("Select Biometric Scanner")) {
                        Toast.makeText(MerchantVerificationTxnActiivty.this,
                                "Please Select Biometric Scanner",
                                Toast.LENGTH_SHORT).show();

                    }

                } else {
                    Toast.makeText(MerchantVerificationTxnActiivty.this,
                            "Please Select Device",
                            Toast.LENGTH_SHORT).show();
                }


            }
        });

    }

    /**
     * Shows a message dialog titled "Oops", which VerificationResponseCallback uses for server
     * errors. Each call builds a fresh ErrorDialog into errorDialog, and its OK button dismisses
     * the dialog held in that field.
     */
    public void showError(String message)
    {
        errorDialog = new ErrorDialog(this);
        errorDialog.setTitleText("Oops");
        errorDialog.setMessageText(message);
        errorDialog.prepare();
        errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onButtonClick()
            {
                errorDialog.dismiss();
            }
        });
        errorDialog.show();
    }
}
