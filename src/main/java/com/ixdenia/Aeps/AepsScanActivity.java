/*
 * Runs a biometric banking transaction screen that takes the customer details from the launching
 * intent, captures a fingerprint or face through an external RD service app, and posts the result
 * to the server. onCreate reads the scanner name, Aadhaar number, bank code, mobile number and
 * amount from the intent, and reads the transaction type from the "ttype" preference. It then
 * shows either the face-scan entry or sends a device INFO request to the package mapped from the
 * scanner name. onActivityResult dispatches every returned intent: a device-info result (request
 * 10) starts a scanner-specific CAPTURE, and a fingerprint result (12) or face result (5) converts
 * PID XML to JSON and calls sendAepsTransaction or sendFaceAuthTransaction. On success those
 * methods write result fields into PrefsStore, and showResultPopup reads them back, so the
 * preference keys are the contract between them; the receipt download builds its URL from
 * encodedTxnId, which only showResultPopup sets.
 */
package com.ixdenia.Aeps;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import session.SessionStore;

import rd.LocationRequester;

import solbera.AepsScanCallback;
import solbera.CaptureResponse;
import solbera.ClosePopupListener;
import solbera.DeviceInfo;
import solbera.DismissPopupListener;
import solbera.DownloadCompleteReceiver;
import solbera.ScanClickListener;
import solbera.StringUtils;

import com.google.gson.reflect.TypeToken;
import com.ixdenia.AepsReportDupActiviity;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import app.api.ApiService;
import app.api.LoadCallback;
import app.api.RefreshCallback;
import app.api.ResponseCallback;

import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import permission.PermissionHelper;

import callback.DismissCallback;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import xml.XmlJsonConverter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Shared state lives in public fields, because helper listeners such as ScanClickListener,
 * ClosePopupListener, DismissPopupListener, AepsScanCallback and DownloadCompleteReceiver are each
 * constructed with this activity instance.
 */
public class AepsScanActivity extends AppCompatActivity {

    /**
     * payButton and cancelButton are reassigned every time showResultPopup inflates a popup, so
     * they refer to the buttons of the most recent popup, not to views in the activity layout.
     */
    public Button proceedButton,payButton,
    		cancelButton,proceedFingerButton;
    public FontBoldTextView scannerSelection,aadhaarValue,amountView,mobileView;
    /**
     * Starts empty, so each name-matching chain finds no match and builds no intent until onCreate
     * copies the "scannerselected" extra in; matching ignores case.
     */
    public String scannerName="";
    public FontTextView deviceStatus;
    public PrefsStore settingsStore;
    public DeviceInfo deviceInfo;
    public Toolbar toolbar;
    /**
     * Replaced by a fresh list at the start of every server reply, so a mini statement never mixes
     * rows from two replies; each row is one element of the reply's Data array.
     */
    public ArrayList<HashMap<String, String>> statementDataList;

    /**
     * Request code passed to requestPermissions by the download handler, for both the media
     * permission set and the storage permission set.
     */
    public final int permissionRequestCode = 200;

    /**
     * Static, so it is shared by every instance and outlives this activity; it holds the PID
     * options XML most recently built by startFingerCapture or startDefaultCapture.
     */
    public static String pidOptions =null;
    public final String pidDataExtraKey = "PID_DATA";

    /**
     * Static like pidOptions; the request-103 branch writes it, and after that branch runs it
     * holds the DNR extra, or "" when that extra is absent.
     */
    public static String lastPidData = "";

    /**
     * encodedTxnId is filled by showResultPopup, bioData holds the raw PID XML from the last
     * capture, response holds the last server reply re-serialised as JSON, and the remaining
     * fields hold the intent extras and the transaction type read in onCreate.
     */
    public String encodedTxnId ="", bioData, response, aadhaarNumber,bankCode,mobileNumber,amount,message,transactionType;
    public DownloadManager dManager;
    public FontTextView toolbarTitle,balanceTitle;
    public TextView nextPageText;
    /**
     * Rebuilt on every balance refresh as the rupee sign followed by the stored "balance"
     * preference, for example "₹1500.00".
     */
    public StringBuilder balanceBuilder;
    public ProgressDialog2 progressDialog;
    public ErrorDialog errorDialog;
    public LinearLayout faceAuthLayout,faceScanLayout;
    /**
     * Extra keys read from a device INFO result; deviceInfoExtraKey is also parsed by the
     * request-0 branch.
     */
    public final String deviceInfoExtraKey = "DEVICE_INFO";
    public final String rdServiceInfoExtraKey = "RD_SERVICE_INFO";
    /**
     * JSON form of the captured PID XML, produced by XmlJsonConverter; it is sent in place of
     * bioData when the matching format preference equals "JSON".
     */
    public JsonObjectWrapper bioJson;
    public PopupWindow popupWindow;
    /**
     * Assigned in onCreate; its onResponse2 checks storage permissions and then queues the receipt
     * download, ignoring the map passed to it.
     */
    public ResponseCallback downloadHandler;
    /**
     * Parsed form of the last reply; the dismiss callbacks of showErrorDialog and
     * showMessageDialog read its next_page value to decide whether to close the screen.
     */
    public JsonObjectWrapper responseJson;

    /**
     * Returns true only when all three granular media read permissions are granted; a denial of
     * any one makes the whole result false. The download handler calls it on API 33 and above,
     * where these permissions replace the external storage pair checked on older versions.
     */
    public static boolean hasMediaPermissions(AepsScanActivity context) {
    	
        int result = PermissionHelper.checkPermission(context, android.Manifest.permission.READ_MEDIA_AUDIO);
        int result1 = PermissionHelper.checkPermission(context, android.Manifest.permission.READ_MEDIA_IMAGES);
        int result2 = PermissionHelper.checkPermission(context, android.Manifest.permission.READ_MEDIA_VIDEO);
        Log.d("result",""+result);
        Log.d("result2",""+result1);
        return result == PackageManager.PERMISSION_GRANTED
                && result1 == PackageManager.PERMISSION_GRANTED
        		&& result2 == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Posts the fingerprint transaction. It needs transactionType, aadhaarNumber, bankCode and
     * mobileNumber from onCreate, and bioData or bioJson from the request-12 capture result, which
     * is where it is called. The blocking info dialog opened here is closed inside each callback,
     * not before the request is sent.
     */
    public final void sendAepsTransaction() {
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");

        // The server receives this map as flat form fields, and a later put with the same key
        // replaces an earlier value, so the order of the puts below decides which value wins.
        HashMap<String, String> inputs = new HashMap<>();
        inputs.put("type", "aeps_txn");
        inputs.put("ttype", transactionType);
        inputs.put("eDevice", "ANDROID");

        // User
        inputs.put("userid", settingsStore.getString("userid"));
        inputs.put("admin_id", "10001");
        inputs.put("appversion", "2.8.9");
        inputs.put("appversioncode", DashboardHelper.requestCode);
        inputs.put("devicename", settingsStore.getString("devicename"));
        inputs.put("roleid", settingsStore.getString("roleid"));
        inputs.put("token", settingsStore.getString("token"));
        inputs.put("network1", settingsStore.getString("network1"));
        inputs.put("network2", settingsStore.getString("network2"));
        inputs.put("networktype", settingsStore.getString("networktype"));
        inputs.put("latitude", settingsStore.getString("latitude"));
        inputs.put("longitude", settingsStore.getString("longitude"));
        inputs.put("aepstype", settingsStore.getString("aepstype"));
        inputs.put("mname", settingsStore.getString("mname"));
        inputs.put("mtype", settingsStore.getString("mtype"));
        // sub_type reads the same "ttype" preference that onCreate copied into transactionType, so
        // ttype and sub_type normally carry the same code.
        inputs.put("sub_type",settingsStore.getString("ttype"));
        inputs.put("server_type",settingsStore.getString("aepsname"));

        // Request data
        inputs.put("aadhaar", aadhaarNumber);
        // When DashboardHelper.pendingMessage is null the key is still sent with an empty value
        // rather than left out.
        inputs.put("deviceid", DashboardHelper.pendingMessage != null ? DashboardHelper.pendingMessage : "");
        inputs.put("cmobile",  mobileNumber);

        inputs.put("txnid",settingsStore.getString("aepstxnvalue"));

        // Merges stored key/value pairs from DashboardHelper over the user and request fields put
        // so far, so a stored key such as "userid" replaces the value above, while bio_data, bcode
        // and the keys added after this block replace any stored value with the same key. Each
        // value is turned into text with toString, so a stored null value throws before the
        // request is sent.
        if (DashboardHelper.loadAepsReturnData(this)!=null &&
                DashboardHelper.loadAepsReturnData(this).size()>0){

            Map<String, ?> keys = DashboardHelper.loadAepsReturnData(AepsScanActivity.this);
            for (Map.Entry<String, ?> entry : keys.entrySet()) {
                inputs.put(entry.getKey().toString(), entry.getValue().toString());
            }

        }
        // The "format" preference picks the biometric encoding: "JSON" sends bioJson serialised,
        // and any other value, for example "XML", sends the raw PID XML string returned by the
        // capture app.
        inputs.put("bio_data", settingsStore.getString("format").equals("JSON") ? bioJson.toString() : bioData);
        inputs.put("bcode", bankCode);
        inputs.put("bank_iin", settingsStore.getString("bank_iin"));
        inputs.put("id", settingsStore.getString("id"));
        inputs.put("ifsc_code", settingsStore.getString("ifsc_code"));
        inputs.put("new", "aeps");

        // Only the types WA, AD and AW carry an amount; BC and MS requests omit the key. This
        // comparison is case-sensitive, unlike the equalsIgnoreCase checks in onCreate.
        if (transactionType.equals("WA")||transactionType.equals("AD")||transactionType.equals("AW")){

            inputs.put("amount", amount);
        }



        // enqueue sends the request asynchronously, and Retrofit on Android delivers onResponse
        // and onFailure on the main thread, which the dialog and view calls inside them rely on.
        RestClient.createLoggingRetrofit().create(ApiService.class)
                .getResponse(inputs).enqueue(new Callback<Object>() {

                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        try {
                            DialogManager.getInstance().dismissInfo();
                            // The body arrives as a generic object, so it is re-serialised to a
                            // JSON string with Gson, letting DashboardHelper.getJsonString and
                            // JsonObjectWrapper read fields by name.
                            AepsScanActivity.this.response = "";
                            statementDataList = new ArrayList<>();
                            AepsScanActivity.this.response = RestClient.createGson().toJson(response.body());

                            DashboardHelper.pendingType = "bene";
                            Log.d("aepsstring", "" + AepsScanActivity.this.response);

                            // Action "1" means success; "5" and "0" show the server Message in an
                            // error dialog; any other value prefixes "Empty Response" to it. For
                            // example, Action "3" with Message "Timeout" shows "Empty
                            // ResponseTimeout". A missing Action or Message makes the code below
                            // throw, which the outer catch prints.
                            String action = DashboardHelper.getJsonString("Action", AepsScanActivity.this.response);
                            message  = DashboardHelper.getJsonString("Message", AepsScanActivity.this.response);
                            AepsScanActivity.this.responseJson = new JsonObjectWrapper(AepsScanActivity.this.response);

                            if (action.equals("1")) {
                                DashboardHelper.pendingUrl = "sss";

                                // Wallet_Balance updates both the stored "balance" preference and
                                // the toolbar label, so "1500.00" in the reply displays as
                                // "₹1500.00".
                                if (AepsScanActivity.this.responseJson.has("Wallet_Balance")) {
                                	AepsScanActivity.this.settingsStore.putText("balance", AepsScanActivity.this.responseJson.getString("Wallet_Balance"));
                                	AepsScanActivity.this.balanceBuilder = new StringBuilder();
                                	AepsScanActivity.this.balanceBuilder.append("\u20b9");
                                	AepsScanActivity.this.balanceBuilder.append(AepsScanActivity.this.settingsStore.getString("balance"));
                                	AepsScanActivity.this.balanceTitle.setText(AepsScanActivity.this.balanceBuilder);
                                }

                                // TxnIDAeps is the key that showResultPopup Base64-encodes for the
                                // receipt URL and that the download handler uses as the download
                                // title.
                                if (AepsScanActivity.this.responseJson.has("TxnID")) {
                                	AepsScanActivity.this.settingsStore.putText("TxnIDAeps", AepsScanActivity.this.responseJson.getString("TxnID"));
                                }

                                if (AepsScanActivity.this.responseJson.has("Opid")) {
                                	AepsScanActivity.this.settingsStore.putText("Opid", AepsScanActivity.this.responseJson.getString("Opid"));
                                }

                                // Balance and User Balance are written as empty strings when
                                // absent, so the popup hides their rows instead of showing a value
                                // left over from an earlier transaction; Aadhaar, Mobile, Amount
                                // and Opid are not cleared and keep the earlier value if the reply
                                // lacks them.
                                if (AepsScanActivity.this.responseJson.has("Balance")) {
                                	AepsScanActivity.this.settingsStore.putText("balancemini", AepsScanActivity.this.responseJson.getString("Balance"));
                                } else {
                                	AepsScanActivity.this.settingsStore.putText("balancemini", "");
                                }
                                if (AepsScanActivity.this.responseJson.has("User Balance")) {
                                	AepsScanActivity.this.settingsStore.putText("User Balance", AepsScanActivity.this.responseJson.getString("User Balance"));
                                } else {
                                	AepsScanActivity.this.settingsStore.putText("User Balance", "");
                                }
                                if (AepsScanActivity.this.responseJson.has("Aadhaar")) {
                                	AepsScanActivity.this.settingsStore.putText("Aadhaar", AepsScanActivity.this.responseJson.getString("Aadhaar"));
                                }
                                if (AepsScanActivity.this.responseJson.has("Mobile")) {
                                	AepsScanActivity.this.settingsStore.putText("Mobile", AepsScanActivity.this.responseJson.getString("Mobile"));
                                }
                                if (AepsScanActivity.this.responseJson.has("Amount")) {
                                	AepsScanActivity.this.settingsStore.putText("Amount", AepsScanActivity.this.responseJson.getString("Amount"));
                                }

                                // For a mini statement, each element of Data is converted to a map
                                // through Gson, collected into statementDataList, and published on
                                // the SessionStore singleton before MiniStatementActivity starts,
                                // so that screen finds the rows there; this path shows no popup or
                                // success dialog.
                                if (AepsScanActivity.this.transactionType.equals("MS")) {

                                	JsonArrayWrapper dataArray = AepsScanActivity.this.responseJson.getJsonArray("Data");
                                	HashMap<String, String> map = new HashMap<>();
                                	for (int i = 0; i < dataArray.length(); i++) {

                                		JsonObjectWrapper item = DashboardHelper.getJsonObjectAt(dataArray, i);
                                		// The TypeToken declares Object values, so the cast to a
                                		// String-valued map is unchecked and the compiler warning
                                		// is suppressed here.
                                		@SuppressWarnings("unchecked")
                                		HashMap<String, String> finalMap = (HashMap<String, String>) RestClient.createGson()
                                		.fromJson(item.toString(), new TypeToken<HashMap<String, Object>>() {}.getType());

                                		AepsScanActivity.this.statementDataList.add(finalMap);
                                	}


                                	listeners.SessionStore.getInstance().detailList = AepsScanActivity.this.statementDataList;

                                	AepsScanActivity.this.settingsStore.putText("Message", AepsScanActivity.this.responseJson.getString("Message"));

                                	AepsScanActivity.this.startActivity(new Intent(AepsScanActivity.this, MiniStatementActivity.class));
                                } else {
                                    // When the reply has spin_status "Yes", a confirm dialog built
                                    // from the reply's lower-case "message", spin_text and
                                    // spin_button, plus a fixed "Skip" label, replaces the success
                                    // dialog; AepsScanCallback receives this activity to act on
                                    // the choice.
                                    if (AepsScanActivity.this.responseJson.has("spin_status") && AepsScanActivity.this.responseJson.getString("spin_status").equals("Yes")) {
                                        String msg = AepsScanActivity.this.responseJson.getString("message");
                                        String btn1 = AepsScanActivity.this.responseJson.getString("spin_text");
                                        String btn2 = AepsScanActivity.this.responseJson.getString("spin_button");
                                        DialogManager.getInstance().showConfirm(
                                                    AepsScanActivity.this, msg, btn1, btn2, "Skip",
                                                    new AepsScanCallback(AepsScanActivity.this));
                                    } else {
                                    	AepsScanActivity.this.showMessageDialog();
                                    }
                                    // The result popup opens in both cases; its two arguments are
                                    // not read, because it takes every value from the preferences
                                    // written above.
                                    AepsScanActivity.this.showResultPopup(null, null);
                                }
                            } else if (action.equals("5")) {
                            	// Message is read again here, giving the same value already stored
                            	// in the message field before this branch.
                            	AepsScanActivity.this.message = DashboardHelper.getJsonString("Message", AepsScanActivity.this.response);
                            	AepsScanActivity.this.showErrorDialog(AepsScanActivity.this.message);
                            } else if (!action.equals("0")) {
                            	AepsScanActivity.this.message = DashboardHelper.getJsonString("Message", AepsScanActivity.this.response);
                            	AepsScanActivity.this.showErrorDialog("Empty Response"+ AepsScanActivity.this.message);
                            } else {
                            	AepsScanActivity.this.message = DashboardHelper.getJsonString("Message", AepsScanActivity.this.response);
                            	AepsScanActivity.this.showErrorDialog(AepsScanActivity.this.message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        // On a network failure the warning text comes from the "txnmessage"
                        // preference; the "View Report" action dismisses the dialog and opens the
                        // report screen, and the info dialog is dismissed after the warning is
                        // shown.
                        DialogManager.getInstance().showWarning(AepsScanActivity.this, "Oops",
                                settingsStore.getString("txnmessage"), "ok", "View Report", "",
                                new LoadCallback() {
                                    @Override
                                    public void onLoaded() {
                                        DialogManager.getInstance().dismissError();
                                        Intent report = new Intent(AepsScanActivity.this, AepsReportDupActiviity.class);
                                        startActivity(report);
                                    }

                                    @Override
                                    public void onLoadFailed() {
                                        DialogManager.getInstance().dismissError();

                                    }
                                });
                        DialogManager.getInstance().dismissInfo();
                    }

                });

    }

    /**
     * Posts the face-authenticated transaction after a request-5 face capture result. It builds
     * the same fields as sendAepsTransaction with three differences: ttype comes from
     * "faceauthtype", no "type" key is sent, and faceauth is "yes". The biometric format is chosen
     * by the "faceformatforaeps" preference instead of "format"; reply handling follows the same
     * Action codes.
     */
    public final void sendFaceAuthTransaction() {
        DialogManager.getInstance().showInfo(this,"Please Wait","While Processing");



        HashMap<String, String> inputs = new HashMap<>();
        // The request type comes from "faceauthtype", but the reply handling below still branches
        // on the transactionType field, which holds the "ttype" preference.
        inputs.put("ttype", settingsStore.getString("faceauthtype"));
        inputs.put("eDevice", "ANDROID");

        // User
        inputs.put("userid", settingsStore.getString("userid"));
        inputs.put("admin_id", "10001");
        inputs.put("appversion", "2.8.9");
        inputs.put("appversioncode", DashboardHelper.requestCode);
        inputs.put("devicename", settingsStore.getString("devicename"));
        inputs.put("roleid", settingsStore.getString("roleid"));
        inputs.put("token", settingsStore.getString("token"));
        inputs.put("network1", settingsStore.getString("network1"));
        inputs.put("network2", settingsStore.getString("network2"));
        inputs.put("networktype", settingsStore.getString("networktype"));
        inputs.put("latitude", settingsStore.getString("latitude"));
        inputs.put("longitude", settingsStore.getString("longitude"));
        inputs.put("aepstype", settingsStore.getString("aepstype"));
        inputs.put("mname", settingsStore.getString("mname"));
        inputs.put("mtype", settingsStore.getString("mtype"));
        inputs.put("sub_type",settingsStore.getString("ttype"));
        inputs.put("server_type",settingsStore.getString("aepsname"));
        inputs.put("faceauth", "yes");

        // Request data
        inputs.put("aadhaar", aadhaarNumber);
        inputs.put("deviceid", DashboardHelper.pendingMessage != null ? DashboardHelper.pendingMessage : "");
        inputs.put("cmobile",  mobileNumber);

        inputs.put("txnid",settingsStore.getString("aepstxnvalue"));

        // Same merge as in the fingerprint request: stored pairs replace the keys put before this
        // block and are replaced by those put after it.
        if (DashboardHelper.loadAepsReturnData(this)!=null &&
                DashboardHelper.loadAepsReturnData(this).size()>0){

            Map<String, ?> keys = DashboardHelper.loadAepsReturnData(AepsScanActivity.this);
            for (Map.Entry<String, ?> entry : keys.entrySet()) {
                inputs.put(entry.getKey().toString(), entry.getValue().toString());
            }

        }
        // A "JSON" value of this preference sends bioJson; any other value sends the raw face PID
        // XML string.
        inputs.put("bio_data", settingsStore.getString("faceformatforaeps").equals("JSON") ? bioJson.toString() : bioData);
        inputs.put("bcode", bankCode);
        inputs.put("bank_iin", settingsStore.getString("bank_iin"));
        inputs.put("id", settingsStore.getString("id"));
        inputs.put("ifsc_code", settingsStore.getString("ifsc_code"));
        inputs.put("new", "aeps");

        // Amount is sent only for WA, AD and AW, compared with exact case, as in the fingerprint
        // request.
        if (transactionType.equals("WA")||transactionType.equals("AD")||transactionType.equals("AW")){

            inputs.put("amount", amount);
        }


        RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(inputs).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                	DialogManager.getInstance().dismissInfo();

                    AepsScanActivity.this.response = "";
                    statementDataList = new ArrayList<>();
                    // The body is re-serialised to a JSON string so the same name-based readers as
                    // the fingerprint path can be used.
                    AepsScanActivity.this.response = RestClient.createGson().toJson(response.body());

                    DashboardHelper.pendingType = "bene";
                    Log.d("aepsstring", "" + AepsScanActivity.this.response);
                    String action = DashboardHelper.getJsonString("Action", AepsScanActivity.this.response);
                    message  = DashboardHelper.getJsonString("Message", AepsScanActivity.this.response);

                    AepsScanActivity.this.responseJson = new JsonObjectWrapper(AepsScanActivity.this.response);

                    // Success handling matches sendAepsTransaction: result fields go into
                    // preferences for showResultPopup, and Balance and User Balance are cleared
                    // when absent.
                    if (action.equals("1")) {
                        DashboardHelper.pendingUrl = "sss";

                        if (AepsScanActivity.this.responseJson.has("Wallet_Balance")) {
                        	AepsScanActivity.this.settingsStore.putText("balance", AepsScanActivity.this.responseJson.getString("Wallet_Balance"));
                        	AepsScanActivity.this.balanceBuilder = new StringBuilder();
                        	AepsScanActivity.this.balanceBuilder.append("\u20b9");
                        	AepsScanActivity.this.balanceBuilder.append(AepsScanActivity.this.settingsStore.getString("balance"));
                        	AepsScanActivity.this.balanceTitle.setText(AepsScanActivity.this.balanceBuilder);
                        }

                        if (AepsScanActivity.this.responseJson.has("TxnID")) {
                        	AepsScanActivity.this.settingsStore.putText("TxnIDAeps", AepsScanActivity.this.responseJson.getString("TxnID"));
                        }
                        if (AepsScanActivity.this.responseJson.has("Opid")) {
                        	AepsScanActivity.this.settingsStore.putText("Opid", AepsScanActivity.this.responseJson.getString("Opid"));
                        }
                        if (AepsScanActivity.this.responseJson.has("Balance")) {
                        	AepsScanActivity.this.settingsStore.putText("balancemini", AepsScanActivity.this.responseJson.getString("Balance"));
                        } else {
                        	AepsScanActivity.this.settingsStore.putText("balancemini", "");
                        }
                        if (AepsScanActivity.this.responseJson.has("User Balance")) {
                        	AepsScanActivity.this.settingsStore.putText("User Balance", AepsScanActivity.this.responseJson.getString("User Balance"));
                        } else {
                        	AepsScanActivity.this.settingsStore.putText("User Balance", "");
                        }
                        if (AepsScanActivity.this.responseJson.has("Aadhaar")) {
                        	AepsScanActivity.this.settingsStore.putText("Aadhaar", AepsScanActivity.this.responseJson.getString("Aadhaar"));
                        }
                        if (AepsScanActivity.this.responseJson.has("Mobile")) {
                        	AepsScanActivity.this.settingsStore.putText("Mobile", AepsScanActivity.this.responseJson.getString("Mobile"));
                        }
                        if (AepsScanActivity.this.responseJson.has("Amount")) {
                        	AepsScanActivity.this.settingsStore.putText("Amount", AepsScanActivity.this.responseJson.getString("Amount"));
                        }
                        // A mini statement here also depends on transactionType, taken from
                        // "ttype", not on the "faceauthtype" value that was sent as ttype.
                        if (AepsScanActivity.this.transactionType.equals("MS")) {

                        	JsonArrayWrapper dataArray = AepsScanActivity.this.responseJson.getJsonArray("Data");
                        	HashMap<String, String> map = new HashMap<>();
                        	for (int i = 0; i < dataArray.length(); i++) {

                        		JsonObjectWrapper item = DashboardHelper.getJsonObjectAt(dataArray, i);
                        		@SuppressWarnings("unchecked")

                        		HashMap<String, String> finalMap = RestClient.createGson()
                                            .fromJson(item.toString(), new TypeToken<HashMap<String, Object>>() {}.getType());

                        		AepsScanActivity.this.statementDataList.add(finalMap);
                        	}


                        	// Rows are published on the SessionStore singleton before the
                        	// statement screen starts, because that screen reads them from there.
                        	listeners.SessionStore.getInstance().detailList = AepsScanActivity.this.statementDataList;
                        	AepsScanActivity.this.settingsStore.putText("Message", AepsScanActivity.this.responseJson.getString("Message"));

                        	AepsScanActivity.this.startActivity(new Intent(AepsScanActivity.this, MiniStatementActivity.class));
                        } else {
                            // A "Yes" spin_status shows the server-defined confirm dialog in place
                            // of the success dialog; in both cases the result popup opens.
                            if (AepsScanActivity.this.responseJson.has("spin_status") && AepsScanActivity.this.responseJson.getString("spin_status").equals("Yes")) {
                                String msg = AepsScanActivity.this.responseJson.getString("message");
                                String btn1 = AepsScanActivity.this.responseJson.getString("spin_text");
                                String btn2 = AepsScanActivity.this.responseJson.getString("spin_button");
                                DialogManager.getInstance().showConfirm(AepsScanActivity.this, msg, btn1, btn2, "Skip",
                                        new AepsScanCallback(AepsScanActivity.this));
                            } else {
                            	AepsScanActivity.this.showMessageDialog();
                            }
                            AepsScanActivity.this.showResultPopup(null, null);
                        }
                    } else if (action.equals("5")) {
                    	AepsScanActivity.this.message = DashboardHelper.getJsonString("Message", AepsScanActivity.this.response);
                    	AepsScanActivity.this.showErrorDialog(AepsScanActivity.this.message);
                    } else if (!action.equals("0")) {
                    	AepsScanActivity.this.message = DashboardHelper.getJsonString("Message", AepsScanActivity.this.response);
                    	AepsScanActivity.this.showErrorDialog("Empty Response"+ AepsScanActivity.this.message);
                    } else {
                    	AepsScanActivity.this.message = DashboardHelper.getJsonString("Message", AepsScanActivity.this.response);
                    	AepsScanActivity.this.showErrorDialog(AepsScanActivity.this.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Both actions of this warning only dismiss it; unlike the fingerprint path, "View
                // Report" opens no other screen here.
                DialogManager.getInstance().showWarning(AepsScanActivity.this, "Oops",
                        settingsStore.getString("txnmessage"), "ok", "View Report", "",
                        new LoadCallback() {
                            @Override
                            public void onLoaded() {

                                DialogManager.getInstance().dismissError();
                            }

                            @Override
                            public void onLoadFailed() {
                                DialogManager.getInstance().dismissError();
                            }
                        });
                DialogManager.getInstance().dismissInfo();
            }
        });
    }

    /**
     * Builds a full-screen result popup from values that the success branch stored in PrefsStore;
     * both parameters are ignored. It also sets encodedTxnId, which the receipt download needs, so
     * a download before any popup has been shown uses an empty id.
     */
    public final void showResultPopup(HashMap resultDict, String message) {


        // Inflate the popup layout
        View popupView = getLayoutInflater().inflate(R.layout.aepspopup, null);

        // Find views in the popup layout

        RelativeLayout opDiLayout = popupView.findViewById(R.id.opdilayout);
        RelativeLayout balanceLayout = popupView.findViewById(R.id.balancelayout);
        RelativeLayout userBalanceLayout = popupView.findViewById(R.id.userbalancelayout);
        RelativeLayout aadhaarLayout = popupView.findViewById(R.id.aadhaarlayout);
        RelativeLayout mobileLayout = popupView.findViewById(R.id.mobilelayout);
        RelativeLayout amountLayout = popupView.findViewById(R.id.amountlayout);

        TextView opIdValue = popupView.findViewById(R.id.opidvalue);
        TextView mobileValue = popupView.findViewById(R.id.mobilevalue);
        TextView userBalanceValue = popupView.findViewById(R.id.userbalancevalue);
        TextView balanceValue = popupView.findViewById(R.id.balancevalue);
        TextView amountValue = popupView.findViewById(R.id.amountvalue);
        TextView aadhaarValue = popupView.findViewById(R.id.aadhaarvalue);
        RecyclerView recyclerView = popupView.findViewById(R.id.recyclerView);
        ImageView imgView = popupView.findViewById(R.id.ic_service_provider);
        ImageView expandedImage = popupView.findViewById(R.id.expandedImage);
        FontTextView note = popupView.findViewById(R.id.note);
        payButton = popupView.findViewById(R.id.btn_pay);
        cancelButton = popupView.findViewById(R.id.btn_cancel);
        payButton.setText("Ok");

        LinearLayout receiptLayout = popupView.findViewById(R.id.receiptLayout);

        // The transaction id is encoded as UTF-8 and then Base64 with NO_WRAP, so the result has
        // no line breaks and can be appended to a URL query; for example "TX1" becomes "VFgx".
        byte[] txnIdBytes = settingsStore.getString("TxnIDAeps").getBytes(StandardCharsets.UTF_8);
        encodedTxnId = Base64.encodeToString(txnIdBytes, Base64.NO_WRAP);

        Base64.encodeToString(txnIdBytes, Base64.DEFAULT);
        Log.d("base64", ""+ encodedTxnId);

        // Taps on the receipt area go to ScanClickListener, which receives this activity.
        receiptLayout.setOnClickListener(new ScanClickListener(AepsScanActivity.this));

        String userBalance;
        // Handle visibility of layouts based on settings
        if (settingsStore.getString("balancemini").equals("")) {
            balanceLayout.setVisibility(View.GONE);
        } else {
            balanceLayout.setVisibility(View.VISIBLE);
            userBalance = "\u20b9" + "\t" + settingsStore.getString("balancemini");
            balanceValue.setText(userBalance);
        }
        mobileValue.setText(settingsStore.getString("Mobile"));
        opIdValue.setText(settingsStore.getString("Opid"));
        aadhaarValue.setText(settingsStore.getString("Aadhaar"));
        // Amount and user-balance rows appear only for type WA; AD, AW and every other type hide
        // both rows. Within WA, an empty "User Balance" still hides that row.
        if (transactionType.equals("WA")) {
            amountLayout.setVisibility(View.VISIBLE);
            amountValue.setText(settingsStore.getString("Amount"));
            if (!settingsStore.getString("User Balance").equals("")) {
                userBalanceLayout.setVisibility(View.VISIBLE);
                userBalance = "\u20b9" + "\t"+ settingsStore.getString("User Balance");
                userBalanceValue.setText(userBalance);
            } else {
                userBalanceLayout.setVisibility(View.GONE);
            }
        } else {
            amountLayout.setVisibility(View.GONE);
            userBalanceLayout.setVisibility(View.GONE);
        }

        // The popup fills the screen and is focusable, so it takes key and touch input away from
        // the activity until it is closed.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set, even an empty one, because older platform versions only
        // close a PopupWindow on outside touches when it has a background.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);
        popupWindow. showAtLocation(popupView, Gravity.CENTER, 0, 0);


        // Ok goes to ClosePopupListener and cancel to DismissPopupListener; both are given the
        // activity and reach the popup through its popupWindow field.
        payButton.setOnClickListener(new ClosePopupListener(this));
        cancelButton.setOnClickListener(new DismissPopupListener(this));
    }
    
    

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5) {
            bioJson = new JsonObjectWrapper();
            bioData = new String();
            // The preference store is recreated from the activity context before the face
            // transaction reads from it.
            settingsStore = new PrefsStore(this);
            // A capture app can return without an intent; bioData is then null and no transaction
            // is sent.
            bioData = data != null ? data.getStringExtra("response") : null;

            if (resultCode == RESULT_OK) {
                if (bioData != null) {
                    Log.d("1log", "ss2");
                    Toast.makeText(this, "Face data captured successfully", Toast.LENGTH_LONG).show();
                    System.out.println("sss" + bioData);
                    Log.d("FaceScan", "Captured PID Data: " + bioData);
                    try {
                        // If the XML cannot be converted, bioJson remains the empty object created
                        // above and the face transaction is still sent; with "faceformatforaeps"
                        // set to "JSON" it then carries an empty object.
                        XmlJsonConverter.Builder xmlBuilder = new XmlJsonConverter.Builder(bioData);
                        bioJson = new XmlJsonConverter(xmlBuilder).jsonObject;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    sendFaceAuthTransaction();
                }

            } else {
                // Any result code other than RESULT_OK, such as a user cancel, only shows this
                // toast.
                Toast.makeText(this, "Face capture canceled or failed", Toast.LENGTH_LONG).show();
            }
        }
        try {
            data.getStringExtra("DNC");
            data.getStringExtra("DNR");
            String deviceInfo = data.getStringExtra(deviceInfoExtraKey);
            data.getStringExtra(rdServiceInfoExtraKey);
            // Request 0 parses the device info and starts a capture through startFingerCapture;
            // that capture returns under request 10, not 12.
            if (requestCode == 0) {
                this.deviceInfo = LocationRequester.parseDeviceInfo(deviceInfo);
                startFingerCapture(this);
            } else if (requestCode == 1) {
                // Request 1 starts the default capture, which also returns under request 10.
                startDefaultCapture(this);
            } else if (requestCode == 110) {
                // Request 110 parses the PID data and copies dpId, rdsId, rdsVer, dc, mi and mc
                // from the device info parsed under request 0, but only the non-empty ones, so an
                // empty device value never overwrites the capture's own field.
                String PID_DATA = data.getStringExtra(pidDataExtraKey);
                if (StringUtils.isNotEmpty(PID_DATA)) {
                    final CaptureResponse captureResponse = LocationRequester.parseCaptureResponse(PID_DATA);
                    if (captureResponse != null) {

                        captureResponse.toString();
                        if (this.deviceInfo != null) {
                            final String dpId = this.deviceInfo.dpId;
                            if (StringUtils.isNotEmpty(dpId)) {
                                captureResponse.dpId = dpId;
                            }
                            final String rdsId = this.deviceInfo.rdsId;
                            if (StringUtils.isNotEmpty(rdsId)) {
                                captureResponse.rdsId = rdsId;
                            }
                            final String rdsVer = this.deviceInfo.rdsVer;
                            if (StringUtils.isNotEmpty(rdsVer)) {
                                captureResponse.rdsVer = rdsVer;
                            }
                            final String dc = this.deviceInfo.dc;
                            if (StringUtils.isNotEmpty(dc)) {
                                captureResponse.dc = dc;
                            }
                            final String mi = this.deviceInfo.mi;
                            if (StringUtils.isNotEmpty(mi)) {
                                captureResponse.mi = mi;
                            }
                            final String mc = this.deviceInfo.mc;
                            if (StringUtils.isNotEmpty(mc)) {
                                captureResponse.mc = mc;
                            }
                        }
                    }
                }
            }
            if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                bundle.getString("PID_DATA");
                bundle.getString("DNC", "");
                bundle.getString("DNR", "");
            }
            // For request 103 with RESULT_OK, the repeated assignments leave lastPidData holding
            // the DNR extra, or "" when that extra is missing; the PID_DATA value is only logged.
            if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    lastPidData="";
                    lastPidData =bundle.getString("PID_DATA");
                    Log.d("reslutdisplay11",""+lastPidData);
                    Log.d("str2",""+lastPidData);
                    lastPidData="";
                    Log.d("reslutdisplay",""+lastPidData);
                    bundle.getString("DNC", "");
                    lastPidData="";
                    lastPidData = bundle.getString("DNR", "");
                }
            }

            // Every request other than 10 ends inside this block, so the device-info parsing below
            // never runs for a capture result.
            if (requestCode != 10) {
                // Request 12 is the fingerprint capture. A missing PID_DATA shows "No data found"
                // and stops; a failed XML-to-JSON conversion also stops, because
                // sendAepsTransaction sits inside the same try as the conversion.
                if (requestCode == 12) {
                    bioJson = new JsonObjectWrapper();
                    Bundle extras2 = data.getExtras();
                    bioData = "";
                    bioData=new String();
                    bioData = extras2.getString("PID_DATA");
                    if(bioData == null){
                        Toast.makeText(this, "No data found", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        XmlJsonConverter.Builder xmlBuilder = new XmlJsonConverter.Builder(bioData);
                        bioJson = new XmlJsonConverter(xmlBuilder).jsonObject;
                        sendAepsTransaction();
                    }catch (Exception e){
                        e.printStackTrace();

                    }
                    return;
                }
                // Request 2 looks for errInfo in the PID XML and reads errCode from the first Resp
                // element; a code that is neither empty nor "0" shows the error in red. For
                // example, errCode "720" with errInfo "Device not ready" shows "Error :\t\tDevice
                // not ready", with any doubled single quotes removed.
                if (requestCode == 2) {
                    String pidData = data.getStringExtra("PID_DATA");

                    try {
                        new JsonArrayWrapper();

                        if (pidData.contains("errInfo")) {
                            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                            DocumentBuilder docBuilder = factory.newDocumentBuilder();
                            Document doc = docBuilder.parse(new ByteArrayInputStream(pidData.getBytes("UTF-8")));
                            Element explrObject = (Element)doc.getElementsByTagName("Resp").item(0);
                            if (!explrObject.getAttribute("errCode").equalsIgnoreCase("") && !explrObject.getAttribute("errCode").equalsIgnoreCase("0")) {
                                deviceStatus.setText("Error :\t\t" + explrObject.getAttribute("errInfo").replace("''",""));
                                deviceStatus.setTextColor(getResources().getColor(R.color.red));
                            }
                        }

                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                return;
            }

        }
        catch (Exception e){
            e.printStackTrace();
            return;
        }

        // Device info result: store the device name and start a capture on a ready RD service
        try {
            data.getExtras().getString("PID_DATA");
            // The device name stored here is dpId, rdsId and rdsVer joined by hyphens, for example
            // "A-B-1.0" for "A", "B" and "1.0"; the transaction requests later send it as
            // "devicename".
            String deviceInfoXml = data.getStringExtra("DEVICE_INFO");
            String rdServiceInfoXml = data.getStringExtra("RD_SERVICE_INFO");
            if (deviceInfoXml != null) {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder docBuilder = factory.newDocumentBuilder();
                Document doc = docBuilder.parse(new ByteArrayInputStream(deviceInfoXml.getBytes("UTF-8")));
                Element deviceElement = (Element)doc.getElementsByTagName("DeviceInfo").item(0);
                settingsStore.putText("devicename", deviceElement.getAttribute("dpId") + "-"
                        + deviceElement.getAttribute("rdsId") + "-" + deviceElement.getAttribute("rdsVer"));
            }
            // An RDService status of "ready", in any case, turns the label green and starts a
            // capture; any other non-empty status turns it red; both show "Device :\t" followed by
            // the status. An empty status leaves the label unchanged.
            if (rdServiceInfoXml != null) {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder docBuilder = factory.newDocumentBuilder();
                Document doc = docBuilder.parse(new ByteArrayInputStream(rdServiceInfoXml.getBytes("UTF-8")));
                Element rdElement = (Element)doc.getElementsByTagName("RDService").item(0);
                if (!rdElement.getAttribute("status").equalsIgnoreCase("")) {
                    if (rdElement.getAttribute("status").equalsIgnoreCase("ready")) {
                        deviceStatus.setTextColor(getResources().getColor(R.color.green_success));
                        Intent intent_capture = null;
                        String packageName = null;
                        String pidXml;

                        // Each recognised scanner name selects a CAPTURE intent with its own PID
                        // options XML and target package. The finger type comes from the
                        // "ftypename" preference, and the timeouts vary between 10000, 15000 and
                        // 20000 ms. A name that matches none of these leaves intent_capture null,
                        // so no capture starts.
                        if (scannerName.equalsIgnoreCase("Mantra Scanner L1")){

                            intent_capture = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                            pidXml = "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\"   iType=\"0\"  fType=\"" + settingsStore.getString("ftypename") + "\" iCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"15000\" posh=\"UNKNOWN\"  /></PidOptions>";
                            Log.d("pidxml", "" + pidXml);
                            intent_capture.putExtra("PID_OPTIONS", pidXml);
                            packageName = "com.mantra.mfs110.rdservice";
                        }
                        else if (scannerName.equalsIgnoreCase("Precision-L1")){

                            intent_capture = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                            pidXml = "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\"   iType=\"0\"  fType=\"" + settingsStore.getString("ftypename") + "\" iCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"15000\" posh=\"UNKNOWN\"  /></PidOptions>";
                            Log.d("pidxml", "" + pidXml);
                            intent_capture.putExtra("PID_OPTIONS", pidXml);
                            packageName = "in.co.precisionit.innaitaadhaar";
                        }
                        else if (scannerName.equalsIgnoreCase("Startek-L1")){

                            intent_capture = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                            pidXml = "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\"   iType=\"0\"  fType=\"" + settingsStore.getString("ftypename") + "\" iCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"15000\" posh=\"UNKNOWN\"  /></PidOptions>";
                            Log.d("pidxml", "" + pidXml);
                            intent_capture.putExtra("PID_OPTIONS", pidXml);
                            packageName = "com.acpl.registersdk_l1";
                        }
                        else if (scannerName.equalsIgnoreCase("Startek Scanner")){

                            intent_capture = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                            pidXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><PidOptions><Opts fCount=\"1\" fType=\"" + settingsStore.getString("ftypename") + "\" iCount=\"0\" iType=\"\" pCount=\"0\" pType=\"\" format=\"0\" pidVer=\"2.0\" timeout=\"20000\" otp=\"\" env=\"P\" wadh=\"\" posh=\"UNKNOWN\"/><Demo/><CustOpts><Param name=\"\" value=\"\"/></CustOpts></PidOptions>";
                            Log.d("pidxml", "" + pidXml);
                            intent_capture.putExtra("PID_OPTIONS", pidXml);
                            packageName = "com.acpl.registersdk";
                        }
                        else if (scannerName.equalsIgnoreCase("NEXT Biometrics Scanner")){

                            intent_capture = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                            intent_capture.putExtra("PID_OPTIONS", "<?xml version=\"1.0\"?><PidOptions ver=\"1.0\"><Opts fCount=\"1\"  fType=\"" + settingsStore.getString("ftypename") + "\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /><CustOpts></CustOpts></PidOptions>");
                            packageName = "com.nextbiometrics.onetouchrdservice";
                        }
                        else if (scannerName.equalsIgnoreCase("Squirrel Scanner")){

                            intent_capture = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                            intent_capture.putExtra("PID_OPTIONS", "<?xml version=\"1.0\"?><PidOptions ver=\"1.0\"><Opts fCount=\"1\"  fType=\"" + settingsStore.getString("ftypename") + "\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /><CustOpts></CustOpts></PidOptions>");
                            packageName = "com.integra.registered.device";
                        }
                        else if (scannerName.equalsIgnoreCase("Evolute A600Scanner")){

                            intent_capture = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                            intent_capture.putExtra("PID_OPTIONS", "<?xml version=\"1.0\"?><PidOptions ver=\"1.0\"><Opts fCount=\"1\"  fType=\"" + settingsStore.getString("ftypename") + "\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /><CustOpts></CustOpts></PidOptions>");
                            packageName = "com.evolute.A600.rdservice";
                        }
                        else if (scannerName.equalsIgnoreCase("Aratek A600 Scanner")){

                            intent_capture = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                            intent_capture.putExtra("PID_OPTIONS", "<?xml version=\"1.0\"?><PidOptions ver=\"1.0\"><Opts fCount=\"1\"  fType=\"" + settingsStore.getString("ftypename") + "\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /><CustOpts></CustOpts></PidOptions>");
                            packageName = "co.aratek.asix_gms.rdservice";
                        }
                        else if (scannerName.equalsIgnoreCase("Secugen Scanner")){

                            intent_capture = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                            intent_capture.putExtra("PID_OPTIONS", "<?xml version=\"1.0\"?><PidOptions ver=\"1.0\"><Opts fCount=\"1\"  fType=\"" + settingsStore.getString("ftypename") + "\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /><CustOpts></CustOpts></PidOptions>");
                            packageName = "com.secugen.rdservice";
                        }
                        else if (scannerName.equalsIgnoreCase("Precision Scanner")){

                            intent_capture = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                            intent_capture.putExtra("PID_OPTIONS", "<PidOptions><Opts fCount=\"1\"  fType=\"" + settingsStore.getString("ftypename") + "\" iCount=\"0\" iType=\"\" pCount=\"0\" pType=\"\" format=\"0\" pidVer=\"2.0\" timeout=\"20000\" otp=\"\" env=\"P\" wadh=\"\" posh=\"UNKNOWN\"/><Demo/><CustOpts><Param name=\"\" value=\"\"/></CustOpts></PidOptions>");
                            packageName = "com.precision.pb510.rdservice";
                        }
                        else if (scannerName.equalsIgnoreCase("Evolute Scanner")){

                            intent_capture = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                            intent_capture.putExtra("PID_OPTIONS", "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><PidOptions ver =\"1.0\"><Opts env=\"P\" fCount=\"1\"  fType=\"" + settingsStore.getString("ftypename") + "\" iCount=\"1\" iType=\"0\" pCount=\"1\" pType=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" otp=\"\" wadh=\"\" posh=\"UNKNOWN\"/><Demo></Demo><CustOpts><Param name=\"\" value=\"\"/> <Param name=\"Connection\" value=\"Y\"/></CustOpts></PidOptions>");
                            packageName = "com.evolute.rdservice";
                        }
                        else if (scannerName.equalsIgnoreCase("Morpho Scanner")){

                            intent_capture = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                            intent_capture.putExtra("PID_OPTIONS", "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\"  fType=\"" + settingsStore.getString("ftypename") + "\" iCount=\"0\" iType=\"\" pCount=\"0\" pType=\"\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" wadh=\"\" posh=\"UNKNOWN\" /><Demo></Demo><CustOpts><Param name=\"\" value=\"\" /></CustOpts></PidOptions>");
                            packageName = "com.scl.rdservice";
                        }
                        else if (scannerName.equalsIgnoreCase("Morpho1300E3-L1")){

                            intent_capture = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                            intent_capture.putExtra("PID_OPTIONS", "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><PidOptions ver =\"1.0\"><Opts env=\"P\" fCount=\"1\" fType=\"" + settingsStore.getString("ftypename") + "\" iCount=\"0\" iType=\"0\" pCount=\"1\" pType=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"15000\" posh=\"UNKNOWN\"/></PidOptions>");
                            packageName = "com.idemia.l1rdservice";
                        }
                        else if (scannerName.equalsIgnoreCase("Mantra Scanner")){

                            intent_capture = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                            intent_capture.putExtra("PID_OPTIONS", "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\"   fType=\"" + settingsStore.getString("ftypename") + "\" iCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"15000\" posh=\"UNKNOWN\"  /></PidOptions>");
                            packageName = "com.mantra.rdservice";
                        }
                        else if (scannerName.equalsIgnoreCase("Tatvik Scanner")){

                            intent_capture = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                            intent_capture.putExtra("PID_OPTIONS", "<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\"  fType=\"" + settingsStore.getString("ftypename") + "\" iCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"15000\" posh=\"UNKNOWN\"  /></PidOptions>");
                            packageName = "com.tatvik.bio.tmf20";
                        }

                        // Pinning the package makes the capture go to the RD service that answered
                        // the INFO request; its result returns under request 12, which posts the
                        // fingerprint transaction.
                        if (intent_capture != null) {
                            intent_capture.setPackage(packageName);
                            startActivityForResult(intent_capture, 12);
                        }
                    } else {
                        deviceStatus.setTextColor(getResources().getColor(R.color.red));
                    }
                    deviceStatus.setText("Device :\t" + rdElement.getAttribute("status"));
                } else {
                    data.getExtras().getString("PID_DATA");
                }
            }
        } catch (Exception e) {
            // unreadable device info leaves the status unchanged
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.aepscanactivity);

        scannerName ="";

        scannerSelection = findViewById(R.id.scannerselection);
        deviceStatus = findViewById(R.id.Captureordeviceconnected);
        deviceStatus.setText("");
        proceedButton = findViewById(R.id.btn_proceed);
        aadhaarValue = findViewById(R.id.aadhaarvalue);
        amountView = findViewById(R.id.amount);
        toolbarTitle = findViewById(R.id.toolbar_title);
        balanceTitle = findViewById(R.id.bal_title);
        proceedFingerButton = findViewById(R.id.btn_proceedfinger);

        faceAuthLayout = findViewById(R.id.faceauthfuntion);
        faceScanLayout = findViewById(R.id.facescan);



        balanceTitle.setVisibility(View.VISIBLE);
        nextPageText = findViewById(R.id.verificationttitle);
        mobileView = findViewById(R.id.mobilenumber);

        // Face scan checks whether the face RD app is installed. If it is, the stored
        // "facexmldata" PID request goes out as the "request" extra of the face CAPTURE intent,
        // and the result returns as request 5. If it is not, the app's store page opens, with a
        // fallback from the market scheme to the web page when no market handler exists.
        faceScanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // This local copy of lastPidData hides the static pidOptions field inside the
                    // listener; the face request itself is built from the "facexmldata"
                    // preference.
                    String pidOptions = lastPidData;
                    PackageManager packageManager = getPackageManager();
                    boolean isAppInstalled = false;
                    try {
                        packageManager.getPackageInfo("in.gov.uidai.facerd", PackageManager.GET_ACTIVITIES);
                        isAppInstalled= true;
                    } catch (PackageManager.NameNotFoundException e) {
                        isAppInstalled= false;
                    }
                    if (isAppInstalled) {

                        String pidop1 = settingsStore.getString("facexmldata");
                        Log.d("pidop",""+pidop1);
                        String pidData = pidop1;
                        if (pidData != null) {
                            Intent faceRdIntent = new Intent("in.gov.uidai.rdservice.face.CAPTURE");
                            faceRdIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            faceRdIntent.putExtra("request", pidData);
                            startActivityForResult(faceRdIntent, 5);
                        }

                    } else {
                        String packageName = getPackageName();
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=in.gov.uidai.facerd")));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=in.gov.uidai.facerd")));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Repeats the name-to-package mapping used for capture and sends a device INFO request
        // under code 10, so the reply flows into the capture step in onActivityResult; an
        // unrecognised name returns without sending anything.
        proceedFingerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_info = null;
                String packageName = null;


                if (scannerName.equalsIgnoreCase("Mantra Scanner L1")){

                    intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                    packageName = "com.mantra.mfs110.rdservice";
                }
                else if (scannerName.equalsIgnoreCase("Precision-L1")){

                    intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                    packageName = "in.co.precisionit.innaitaadhaar";
                }
                else if (scannerName.equalsIgnoreCase("Startek-L1")){

                    intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                    packageName = "com.acpl.registersdk_l1";
                }
                else if (scannerName.equalsIgnoreCase("Startek Scanner")){

                    intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                    packageName = "com.acpl.registersdk";
                }
                else if (scannerName.equalsIgnoreCase("NEXT Biometrics Scanner")){

                    intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                    packageName = "com.nextbiometrics.onetouchrdservice";
                }

                else if (scannerName.equalsIgnoreCase("Squirrel Scanner")){

                    intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                    packageName = "com.integra.registered.device";
                }
                else if (scannerName.equalsIgnoreCase("Aratek A600 Scanner")){

                    intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                    packageName = "co.aratek.asix_gms.rdservice";
                }
                else if (scannerName.equalsIgnoreCase("Evolute A600Scanner")){

                    intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                    packageName = "com.evolute.A600.rdservice";
                }
                else if (scannerName.equalsIgnoreCase("Secugen Scanner")){

                    intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                    packageName = "com.secugen.rdservice";
                }

                else if (scannerName.equalsIgnoreCase("Precision Scanner")){

                    intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                    packageName = "com.precision.pb510.rdservice";
                }
                else if (scannerName.equalsIgnoreCase("Evolute Scanner")){

                    intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                    packageName = "com.evolute.rdservice";
                }
                else if (scannerName.equalsIgnoreCase("Morpho Scanner")){

                    intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                    packageName = "com.scl.rdservice";
                }
                else if (scannerName.equalsIgnoreCase("Morpho1300E3-L1")){

                    intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                    packageName = "com.idemia.l1rdservice";
                }
                else if (scannerName.equalsIgnoreCase("Mantra Scanner")){

                    intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                    packageName = "com.mantra.rdservice";
                }
                else if (scannerName.equalsIgnoreCase("Tatvik Scanner")){

                    intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                    packageName = "com.tatvik.bio.tmf20";
                }else {
                    return;
                }


                intent_info.setPackage(packageName);
                startActivityForResult(intent_info, 10);
            }
        });

        // Queues the receipt download. On API 33 and above it needs all three media permissions;
        // from API 23 to 32 it needs both external storage permissions. When any is missing it
        // requests them and returns before anything is queued, so the handler has to be called
        // again after the grant.
        downloadHandler = new ResponseCallback() {
            @Override
            public void onResponse2(HashMap<String, String> response) {

                Uri downloadUri;
                String baseUrl = "";
                String logTag = "baseurlwww";

                // Check Android version and permissions
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    logTag = "baseurl";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (!hasMediaPermissions(AepsScanActivity.this)) {
                            requestPermissions(new String[]{
                                            Manifest.permission.READ_MEDIA_IMAGES,
                                            Manifest.permission.READ_MEDIA_VIDEO,
                                            Manifest.permission.READ_MEDIA_AUDIO},
                                    permissionRequestCode);
                            return;
                        }
                    } else {
                        int writePermission = PermissionHelper.checkPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        int readPermission = PermissionHelper.checkPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
                        boolean hasStoragePermission = writePermission == PackageManager.PERMISSION_GRANTED &&
                                readPermission == PackageManager.PERMISSION_GRANTED;
                        if (!hasStoragePermission) {
                            requestPermissions(new String[]{
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE},
                                    permissionRequestCode);
                            return;
                        }
                    }
                }

                // Show progress and prepare URL
                showProgress();
                // The URL is the "domain" preference plus "invoice?txnid=" plus the Base64 id, so
                // a domain D and encoded id "VFgx" give D + "invoice?txnid=VFgx"; the domain must
                // end with a slash for the path to join correctly.
                baseUrl = settingsStore.getString("domain")
                                + "invoice?txnid=" + encodedTxnId;
                Log.d(logTag, ""+ baseUrl);
                // Initialize DownloadManager and create request
                dManager = (DownloadManager) getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
                downloadUri = Uri.parse(baseUrl);
                DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                // The download title is the plain stored transaction id, not the encoded form used
                // in the URL.
                request.setTitle(settingsStore.getString("TxnIDAeps"));

                // Enqueue the download
                dManager.enqueue(request);
            }
        };




        toolbar = findViewById(R.id.toolbar1);

        // DownloadCompleteReceiver gets this activity so it can react to finished downloads. From
        // API 26 the flags overload registers it with RECEIVER_EXPORTED, and older versions use
        // the two-argument form.
        BroadcastReceiver onComplete = new DownloadCompleteReceiver(this);



        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }


        // A tap anywhere on the toolbar closes the screen.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // DashboardHelper is constructed with this activity, and the instance is not kept; the
        // static members of DashboardHelper used later are read through the class.
        new DashboardHelper(this);
        settingsStore = new PrefsStore(getApplicationContext());

        // Colour and size come from preferences as text, so parseColor needs a value such as
        // "#FF0000" and parseFloat one such as "14"; an empty or malformed value throws here and
        // onCreate fails.
        nextPageText.setText(settingsStore.getString("next_page_text"));
        nextPageText.setTextColor(Color.parseColor(settingsStore.getString("nextpagecolor")));
        nextPageText.setTextSize(Float.parseFloat(settingsStore.getString("nextpagesize")));
        balanceBuilder = new StringBuilder();
        balanceBuilder.append( "\u20b9");
        balanceBuilder.append( settingsStore.getString("balance"));
        balanceTitle.setText(balanceBuilder);


       // The customer fields come from the intent only when extras exist; without extras they stay
       // null, and transactionType is not read at all.
       if (getIntent().getExtras()!=null) {

           scannerName = getIntent().getStringExtra("scannerselected");
           aadhaarNumber = getIntent().getStringExtra("aadharrano");
           bankCode = getIntent().getStringExtra("bank_code");
           mobileNumber = getIntent().getStringExtra("mobilenuumber");
           amount = getIntent().getStringExtra("amount");
           // The transaction type comes from the "ttype" preference, not from the intent, and is
           // compared without regard to case below.
           transactionType = settingsStore.getString("ttype");

           // BC and MS hide the amount, while WA, AW and AD show it; each recognised type titles
           // the toolbar as "aepsvalue - ttypename", for example "X - Y". An unrecognised type
           // keeps the layout's default title and amount visibility.
           if (transactionType.equalsIgnoreCase("BC")){
               toolbarTitle.setText(settingsStore.getString("aepsvalue") + " - " +
                       settingsStore.getString("ttypename"));
               amountView.setVisibility(View.GONE);
           }
           else if (transactionType.equalsIgnoreCase("MS")){
               toolbarTitle.setText(settingsStore.getString("aepsvalue") + " - " +
                       settingsStore.getString("ttypename"));
               amountView.setVisibility(View.GONE);
           }
           else if (transactionType.equalsIgnoreCase("WA") || transactionType.equalsIgnoreCase("AW")){
               toolbarTitle.setText(settingsStore.getString("aepsvalue") + " - " +
                       settingsStore.getString("ttypename"));
               amountView.setVisibility(View.VISIBLE);
           }
           else if (transactionType.equalsIgnoreCase("AD") || transactionType.equalsIgnoreCase("AW")){
               toolbarTitle.setText(settingsStore.getString("aepsvalue") + " - " +
                       settingsStore.getString("ttypename"));
               amountView.setVisibility(View.VISIBLE);
           }

           aadhaarValue.setText("Aadhaar Number :\t" + aadhaarNumber);
           amountView.setText("Amount :\t" + amount);
           mobileView.setText("Mobile Number :\t" + mobileNumber);
       }
        Log.d("chkvalue", ""+settingsStore.getString("faceauthforaeps"));
        // A "faceauthforaeps" value of "Yes" shows the face layout and hides the proceed button;
        // otherwise the proceed button shows, and an INFO request goes out at once so the device
        // status appears without a tap.
        if (settingsStore.getString("faceauthforaeps").equals("Yes")){
            proceedButton.setVisibility(View.GONE);
            faceAuthLayout.setVisibility(View.VISIBLE);
        }
        else {
            proceedButton.setVisibility(View.VISIBLE);
            faceAuthLayout.setVisibility(View.GONE);
        }
        if (!settingsStore.getString("faceauthforaeps").equals("Yes")){
            Intent intent_info = null;
            String packageName = null;


            // The same fifteen names as the finger button are mapped to their RD service packages;
            // the INFO result returns under request 10 and continues to capture.
            if (scannerName.equalsIgnoreCase("Mantra Scanner L1")){

                intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                packageName = "com.mantra.mfs110.rdservice";
            }
            else if (scannerName.equalsIgnoreCase("Precision-L1")){

                intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                packageName = "in.co.precisionit.innaitaadhaar";
            }
            else if (scannerName.equalsIgnoreCase("Startek-L1")){

                intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                packageName = "com.acpl.registersdk_l1";
            }
            else if (scannerName.equalsIgnoreCase("Startek Scanner")){

                intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                packageName = "com.acpl.registersdk";
            }
            else if (scannerName.equalsIgnoreCase("NEXT Biometrics Scanner")){

                intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                packageName = "com.nextbiometrics.onetouchrdservice";
            }

            else if (scannerName.equalsIgnoreCase("Squirrel Scanner")){

                intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                packageName = "com.integra.registered.device";
            }
            else if (scannerName.equalsIgnoreCase("Aratek A600 Scanner")){

                intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                packageName = "co.aratek.asix_gms.rdservice";
            }
            else if (scannerName.equalsIgnoreCase("Evolute A600Scanner")){

                intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                packageName = "com.evolute.A600.rdservice";
            }
            else if (scannerName.equalsIgnoreCase("Secugen Scanner")){

                intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                packageName = "com.secugen.rdservice";
            }

            else if (scannerName.equalsIgnoreCase("Precision Scanner")){

                intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                packageName = "com.precision.pb510.rdservice";
            }
            else if (scannerName.equalsIgnoreCase("Evolute Scanner")){

                intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                packageName = "com.evolute.rdservice";
            }
            else if (scannerName.equalsIgnoreCase("Morpho Scanner")){

                intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                packageName = "com.scl.rdservice";
            }
            else if (scannerName.equalsIgnoreCase("Morpho1300E3-L1")){

                intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                packageName = "com.idemia.l1rdservice";
            }
            else if (scannerName.equalsIgnoreCase("Mantra Scanner")){

                intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                packageName = "com.mantra.rdservice";
            }
            else if (scannerName.equalsIgnoreCase("Tatvik Scanner")){

                intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                packageName = "com.tatvik.bio.tmf20";
            }


            if (intent_info != null) {
                intent_info.setPackage(packageName);
                startActivityForResult(intent_info, 10);
            }
        }
        // With no extras this shows the empty name the field started with.
        scannerSelection.setText("Selected Scanner is :\t" + scannerName);
        // The proceed button recognises eleven of the fifteen scanner names used elsewhere; for
        // the other four it returns without a request, as it does for any unknown name.
        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(scannerName != null){
                    Intent intent_info = null;
                    String packageName = null;


                    if (scannerName.equalsIgnoreCase("Mantra Scanner L1")){

                        intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                        packageName = "com.mantra.mfs110.rdservice";
                    }
                    else if (scannerName.equalsIgnoreCase("Startek Scanner")){

                        intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                        packageName = "com.acpl.registersdk";
                    }
                    else if (scannerName.equalsIgnoreCase("Secugen Scanner")){

                        intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                        packageName = "com.secugen.rdservice";
                    }

                    else if (scannerName.equalsIgnoreCase("Precision Scanner")){

                        intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                        packageName = "com.precision.pb510.rdservice";
                    }
                    else if (scannerName.equalsIgnoreCase("Evolute Scanner")){

                        intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                        packageName = "com.evolute.rdservice";
                    }
                    else if (scannerName.equalsIgnoreCase("Morpho Scanner")){

                        intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                        packageName = "com.scl.rdservice";
                    }
                    else if (scannerName.equalsIgnoreCase("Mantra Scanner")){

                        intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                        packageName = "com.mantra.rdservice";
                    }
                    else if (scannerName.equalsIgnoreCase("Tatvik Scanner")){

                        intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                        packageName = "com.tatvik.bio.tmf20";
                    }
                    else if (scannerName.equalsIgnoreCase("NEXT Biometrics Scanner")){

                        intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                        packageName = "com.nextbiometrics.onetouchrdservice";
                    }
                    else if (scannerName.equalsIgnoreCase("Aratek A600 Scanner")){

                        intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                        packageName = "co.aratek.asix_gms.rdservice";
                    }
                    else if (scannerName.equalsIgnoreCase("Morpho1300E3-L1")){

                        intent_info = new Intent("in.gov.uidai.rdservice.fp.INFO");
                        packageName = "com.idemia.l1rdservice";
                    }else {
                        return;
                    }


                    intent_info.setPackage(packageName);
                    startActivityForResult(intent_info, 10);

                }


            }
        });


    }

    /**
     * Builds PID options with a 20000 ms timeout and the "ftypename" finger type, keeps them in
     * the static pidOptions, and sends a CAPTURE intent with no package set, so the system picks a
     * matching RD service. The result returns under request 10, the device-info branch, not under
     * 12.
     */
    public final void startFingerCapture(Activity activity) {
        pidOptions ="<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><PidOptions><Opts fCount=\"1\" fType=\"" + settingsStore.getString("ftypename") + "\" iCount=\"0\" iType=\"\" pCount=\"0\" pType=\"\" format=\"0\" pidVer=\"2.0\" timeout=\"20000\" otp=\"\" env=\"P\" wadh=\"\" posh=\"UNKNOWN\"/><Demo/><CustOpts><Param name=\"\" value=\"\"/></CustOpts></PidOptions>";

        Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
        intent.putExtra("PID_OPTIONS", pidOptions);
        activity.startActivityForResult(intent, 10);
    }

    /**
     * Like startFingerCapture but with a different options layout and a timeout value of "200";
     * the intent gets its action through setAction and also returns under request 10.
     */
    public final void startDefaultCapture(Activity activity) {
        pidOptions ="<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\"  fType=\""+settingsStore.getString("ftypename")+"\" iCount=\"0\" iType=\"\" pCount=\"0\" pType=\"\" format=\"0\" pidVer=\"2.0\" timeout=\"200\" wadh=\"\" posh=\"UNKNOWN\" /><Demo></Demo><CustOpts><Param name=\"\" value=\"\" /></CustOpts></PidOptions>";

        Intent intent = new Intent();
        intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
        intent.putExtra("PID_OPTIONS", pidOptions);
        activity.startActivityForResult(intent, 10);
    }
	
	
    /**
     * Each call creates a new ProgressDialog2 and overwrites progressDialog, so only the latest
     * dialog can be reached through the field.
     */
    public final void showProgress() {

        progressDialog = new ProgressDialog2(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");

        progressDialog.show();
    }
    /**
     * Shows an error dialog whose Ok button closes the screen when the last reply's next_page
     * equals "MERCHANT"; in every case it then sets pendingType to "bene" and dismisses the
     * dialog. If no reply has been parsed yet, the next_page check throws, the error is printed,
     * and the dialog is still dismissed.
     */
    public final void showErrorDialog(String message) {
        errorDialog = new ErrorDialog(this);
        errorDialog.setTitle("Oops");
        errorDialog.setMessage(message);
        errorDialog.showOkButton();
        errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onDismiss() {
                try {
                    if (responseJson.has("next_page")) {
                        if (responseJson.get("next_page").equals("MERCHANT")) {
                            finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DashboardHelper.pendingType = "bene";
                errorDialog.dismiss();
            }
        });
        errorDialog.show();
    }
    /**
     * Shows the success dialog with the message field from the last reply; its refresh callback
     * closes the screen when next_page equals "MERCHANT", and any error reading the reply is
     * printed and ignored.
     */
    public final void showMessageDialog() {
        DialogManager.getInstance().showSuccess(AepsScanActivity.this,"",this.message,"Ok",
                new RefreshCallback() {
                    @Override
                    public void onRefresh() {
                        try {
                            if (responseJson.has("next_page")) {
                                if (responseJson.get("next_page").equals("MERCHANT")) {
                                    finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


}
