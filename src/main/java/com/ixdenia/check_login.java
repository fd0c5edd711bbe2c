/*
 * Activity that shows a splash layout, resets a set of stored flags and asks the server for
 * general configuration before deciding which screen comes next. onCreate prepares preferences,
 * device details and the messaging token, then loadStartup chooses between a request handled by
 * ConfigResponseCallback and loadGeneralConfig, based on the firstRun flag and the stored
 * logincheck value. loadGeneralConfig caches domain, logo, color and key values and then either
 * shows a non-cancelable mandatory update sheet or opens Splash. loadProfile and submitPin drive
 * PIN setup: pin_setting and pin_status from the server select the PIN sheet, the fingerprint
 * sheet, PinProcessActivity or ParentActivity. Most results pass between steps through PrefsStore
 * keys and the shared fields below, such as responseBody, errorMessage and choices.
 */
package com.ixdenia;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import app.api.ApiService;
import app.listeners.ConfigResponseCallback;
import callbacks.UpdateClickListener;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import compat.PermissionRequester;
import app.navigation.TokenRunnable;
import helpers.MapUtils;
import helpers.PrefsHelper;
import helpers.StringUtils;
import iid.FirebaseTokenTask;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import json.JsonParser;
import listeners.DismissCallback;
import res.DrawableUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import setup.AppSetup;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Task;

/**
 * Most fields are public because the listener classes in this package reach into them directly,
 * for example prefs, choices, pinChoiceField and fingerprintSwitch.
 */
public class check_login extends AppCompatActivity {
    /**
     * The three entry fields are looked up again each time a PIN or fingerprint sheet is built, so
     * they always refer to the sheet built most recently.
     */
    public Edittext_ipay confirmPinField;
    public Edittext_ipay enterPinField;
    public Edittext_ipay pinChoiceField;
    public ProgressBar progressBar;
    /**
     * Holds whichever of the PIN or fingerprint sheets was built last; submitPin's success path
     * and the hidden later button dismiss that one.
     */
    public BottomSheetDialog pinDialog;
    public PrefsStore prefs;
    public ProgressDialog2 progressDialog;
    /**
     * Reassigned by onCreate, showMandatoryUpdate, showPinSetup and showFingerprintSetup, so it
     * points to the layout inflated most recently.
     */
    public View dialogView;
    /**
     * Looked up only in showPinSetup; PinChoiceItemClick changes its visibility, and the PIN
     * sheet's OK button reads its checked state only while it is visible.
     */
    public SwitchCompat fingerprintSwitch;
    /**
     * Options for the choice dialogs, rebuilt as "Yes" then "No" each time a setup sheet is built
     * and read by the click listeners when the field is tapped.
     */
    public ArrayList<String>  choices;
    public ErrorDialog errorDialog;
    public DashboardHelper dashboardHelper;
    /**
     * Text for showError and, when non-empty, for showNetworkError; loadGeneralConfig clears it on
     * each response before parsing.
     */
    public String errorMessage;
    public FontTextView versionText;
    /**
     * Last response body converted back to JSON text; each callback overwrites it before reading
     * any key.
     */
    public String responseBody;
    /**
     * Read from the logincheck key in onCreate; loadStartup compares it with "loginvalue" to pick
     * its path.
     */
    public String loginCheck;
    public String deviceModel;
    public String deviceMake;
    public String deviceVersion;
    public String deviceVersionName;
    /**
     * Lines for the update sheet; it must be set before showMandatoryUpdate runs, because that
     * method iterates it.
     */
    public Collection<String> whatsNew;
    public FontBoldTextView updateButton;
    public ErrorDialog messageDialog;
    public BottomSheetDialog updateDialog;
    public String appVersion;
    /**
     * "1" selects the mandatory update sheet after the config response; any other value opens
     * Splash.
     */
    public String updateFlag;

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 777) {
            try {
                MessageDigest instance = MessageDigest.getInstance("SHA-256");
                byte[] digest = instance.digest("/pg/v1/status/YOUR_MERCHANT_ID/2310161129IIPSGP799d64f7-d3f3-4904-a52b-711e2c896258".getBytes("UTF-8"));
                StringBuilder sb = new StringBuilder();
                for (int i3 = 0; i3 < digest.length; i3++) {
                    // Masking with 255 turns the signed byte into 0 to 255, so byte -1 gives "ff";
                    // a single-digit result such as "a" for 10 gets a leading zero, so every byte
                    // yields two characters.
                    String hexString = Integer.toHexString(digest[i3] & 255);
                    if (hexString.length() == 1) {
                        sb.append('0');
                    }
                    sb.append(hexString);
                }
            } catch (Exception e) {
                // A missing algorithm or encoding is rethrown unchecked and leaves
                // onActivityResult as an exception.
                throw new RuntimeException(e);
            }
        }
    }


    @Override
    public final void onCreate(Bundle bundle) {
        final check_login activity = this;
        super.onCreate(bundle);
        // The splash layout must be set before the findViewById calls for progressBar2 and
        // appversion below, or those lookups find nothing.
        activity.setContentView(R.layout.splachscreen);
        try {
            // prefs and dashboardHelper are created before anything else because loadStartup and
            // every request below write through them.
            activity.prefs = new PrefsStore(activity.getApplicationContext());
            activity.dashboardHelper = new DashboardHelper(activity.getApplicationContext());
            try {
                // Failures in this inner block are only logged, so the device fields can stay
                // null; the request builders send empty strings for a null model or make.
                AppSetup.init(activity);
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(DashboardHelper.appContext).edit();
                // Gson writes null as the text "null", so the banners and shortcuts entries are
                // reset to that text rather than removed.
                edit.putString("bannersdata", new Gson().toJson(null));
                edit.apply();
                SharedPreferences.Editor edit2 = PreferenceManager.getDefaultSharedPreferences(DashboardHelper.appContext).edit();
                edit2.putString("shortcuts", new Gson().toJson(null));
                edit2.apply();
                new String();
                // Fetch the messaging token, directly when a token source exists, otherwise on the messaging executor
                FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                FirebaseTokenTask tokenSource = messaging.b;
                Task task;
                if (tokenSource != null) {
                    task = tokenSource.getTokenTask();
                } else {
                    TaskCompletionSource completionSource = new TaskCompletionSource<>();
                    TokenRunnable tokenRunnable = new TokenRunnable(2, messaging, completionSource);
                    messaging.h.execute(tokenRunnable);
                    task = completionSource.getTask();
                }
                // The listener runs later, so loadProfile and submitPin may run before
                // pendingMessage is set and then send an empty deviceid.
                task.addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public final void onComplete(Task<String> result) {
                        // A failed token task stores an empty string, so after this runs
                        // pendingMessage is never null.
                        String k = !result.isSuccessful() ? "" : result.getResult();
                        DashboardHelper.pendingMessage = k;
                    }
                });
                activity.deviceVersion = "";
                activity.deviceModel = Build.MODEL;
                activity.deviceMake = Build.MANUFACTURER;
                // The blank value set first is replaced here; only a failure between the two steps
                // leaves it blank.
                activity.deviceVersion = String.valueOf(Build.VERSION.SDK_INT);
                activity.deviceVersionName = String.valueOf(Build.VERSION.RELEASE);
                new ArrayList<>();
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            // The network values are cleared on each launch; submitPin forwards whatever they hold
            // when it runs.
            activity.prefs.putText("network1", "");
            activity.prefs.putText("network2", "");
            activity.prefs.putText("networktype", "");
            activity.loginCheck = PrefsStore.getText("logincheck");

            // The button found here belongs to a sheet that showMandatoryUpdate replaces with a
            // fresh inflation, which gets its own UpdateClickListener; the listener set at the end
            // of onCreate stays on this first copy.
            activity.updateDialog = new BottomSheetDialog((Activity) activity);
            activity.dialogView = activity.getLayoutInflater().inflate(R.layout.mandatoryupdate, null);
            activity.updateButton = activity.dialogView.findViewById(R.id.btn_update_mandatory);
            activity.progressBar = (ProgressBar) activity.findViewById(R.id.progressBar2);
            activity.versionText = (FontTextView) activity.findViewById(R.id.appversion);

            String.valueOf(-1);

            // The same version literal is sent as appversion in every request of this class, so a
            // version change must touch all of those places.
            activity.appVersion = "2.8.9";
            activity.versionText.setText("Version :" + activity.appVersion);
            // Starts the startup requests; everything after this depends on the asynchronous
            // responses.
            activity.loadStartup();
        } catch (Exception e3) {
            e3.printStackTrace();
        }

        final Context context = activity;
        // Tries the store app's details page through a market URI first and falls back to the web
        // page only when no activity can handle that URI.
        activity.updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.getPackageName();
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.ixdenia")));
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.ixdenia")));
                }
            }
        });
    }

    /**
     * updateFlag starts as "1", so a config response with Action "1" but no message array still
     * leads to the mandatory update sheet.
     */
    public check_login() {
        new ArrayList<>();
        this.updateFlag = "1";
    }

    /**
     * Builds a new sheet from whatsNew, adding one bulleted line per non-empty entry with every
     * asterisk removed; for example "*Faster login*" shows as a bullet followed by "Faster login",
     * while "" adds no line.
     */
    public final void showMandatoryUpdate(Activity activity) {
        this.updateDialog = new BottomSheetDialog(activity);
        this.dialogView = activity.getLayoutInflater().inflate(R.layout.mandatoryupdate, null);
        LinearLayout linearLayout = this.dialogView.findViewById(R.id.ll_what_new);
        for (String str : this.whatsNew) {
            if (!str.equals("")) {
                TextView textView = new TextView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                layoutParams.setMargins(0, 5, 0, 5);
                textView.setLayoutParams(layoutParams);
                textView.setGravity(19);
                textView.setText(Html.fromHtml("<font color='#0000b3'> \u25cf </font>\t" + str.replace("*", "")));
                linearLayout.addView(textView);
            }
        }
        ((FontBoldTextView) this.dialogView.findViewById(R.id.btn_update_mandatory)).setOnClickListener(new UpdateClickListener(this));
        this.updateDialog.setContentView(this.dialogView);
        // Both ways of cancelling are turned off, so neither the back key nor a touch outside
        // closes the sheet.
        this.updateDialog.setCanceledOnTouchOutside(false);
        this.updateDialog.setCancelable(false);
        this.updateDialog.show();
    }

    /**
     * Resets a group of session flags, stores the device model and make, then chooses one of three
     * paths from the firstRun flag in the "prefs" file and loginCheck. Only the logged-in path
     * makes its own config request and returns early; the first run and the remaining case both
     * fall through to loadGeneralConfig.
     */
    public final void loadStartup() {
        this.prefs.putText("popupshow", "");
        this.prefs.putText("smoneymargin", "");
        this.prefs.putText("sloansmargin", "");
        this.prefs.putText("smoneydmt", "");
        this.prefs.putText("aepstnc", "");
        this.prefs.putText("search", "false");
        this.prefs.putText("notificationclear", "");
        this.prefs.putText("hideforsign", "");
        this.deviceModel = Build.MODEL;
        this.deviceMake = Build.MANUFACTURER;
        this.prefs.putText("devicemodel", this.deviceModel);
        this.prefs.putText("devicemake", this.deviceMake);
        SharedPreferences sharedPreferences = getSharedPreferences("prefs", 0);
        // firstRun defaults to false, so a fresh install takes this branch once; commit writes the
        // flag synchronously, so a later launch takes one of the other branches.
        if (!sharedPreferences.getBoolean("firstRun", false)) {
            this.prefs.putText("location", "");
            this.prefs.putText("dashboardcall", "");
            this.prefs.putText("dmt", "");
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("firstRun", true);
            edit.commit();
        } else if (this.loginCheck != null && this.loginCheck.equals("loginvalue")) {
            SharedPreferences.Editor edit2 = PreferenceManager.getDefaultSharedPreferences(this).edit();
            edit2.putString("shortcuts", new Gson().toJson(null));
            edit2.apply();
            edit2.commit();
            this.prefs.putText("dashboardcall", "");
            this.prefs.putText("dmt", "");
            this.prefs.putText("location", "");
            // The same GeneralConfigdata request as loadGeneralConfig, with its own copies of the
            // null checks for model and make.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", "GeneralConfigdata");
            // admin_id is the same fixed value in every request of this class.
            hashMap.put("admin_id", "10001");
            hashMap.put("appversion", "2.8.9");
            hashMap.put("appversioncode", DashboardHelper.requestCode);
            if (this.deviceModel != null) {
                hashMap.put("devicemodel", this.deviceModel);
            } else {
                hashMap.put("devicemodel", "");
            }
            if (this.deviceMake != null) {
                hashMap.put("devicemake", this.deviceMake);
            } else {
                hashMap.put("devicemake", "");
            }
            // The reply goes to ConfigResponseCallback, not to the handler in loadGeneralConfig,
            // so what follows on this path is decided in that class.
            RestClient.createRetrofit().create(ApiService.class).getResponse(hashMap).enqueue(new ConfigResponseCallback(this));
            return;
        } else {
            this.prefs.putText("dashboardcall", "");
            this.prefs.putText("dmt", "");
        }
        // Reached on the first run and when the user is not recorded as logged in.
        loadGeneralConfig();
    }

    /**
     * Requests GeneralConfigdata and routes on the reply's Action value: "1" caches the config and
     * then shows the update sheet or opens Splash, "0" shows the server message, "5" opens Splash,
     * and any other value only hides the progress bar. A network failure goes to showNetworkError.
     */
    public final void loadGeneralConfig() {
        HashMap<String, String> hashMap = MapUtils.mapOf("type", "GeneralConfigdata", "admin_id", "10001");
        hashMap.put("appversion", "2.8.9");
        hashMap.put("appversioncode", DashboardHelper.requestCode);
        if (this.deviceModel != null) {
            hashMap.put("devicemodel", this.deviceModel);
        } else {
            hashMap.put("devicemodel", "");
        }
        if (this.deviceMake != null) {
            hashMap.put("devicemake", this.deviceMake);
        } else {
            hashMap.put("devicemake", "");
        }
        RestClient.createRetrofit().create(ApiService.class).getResponse(hashMap).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    // The untyped body is turned back into JSON text so the DashboardHelper
                    // helpers and the wrappers can read it by key.
                    check_login.this.responseBody = RestClient.createGson().toJson(response.body());
                    check_login.this.errorMessage = "";
                    String jsonString = DashboardHelper.getJsonString("Action", check_login.this.responseBody);
                    if (jsonString.equals("1")) {
                        json.JsonObjectWrapper jsonObjectWrapper = new json.JsonObjectWrapper(check_login.this.responseBody);
                        // Commas in starec become line breaks, so "a,b" is stored as two lines.
                        check_login.this.prefs.putText("starec", jsonObjectWrapper.getString("starec").replace(",", "\n"));
                        check_login.this.prefs.putText("txnmessage", jsonObjectWrapper.getString("txnmessage"));
                        json.JsonArrayWrapper jsonArrayFromString = DashboardHelper.getJsonArrayFromString("message", check_login.this.responseBody);
                        if (jsonArrayFromString != null) {
                            // Every item writes the same keys, so with several items the last one
                            // wins, including updateFlag.
                            for (int i = 0; i < jsonArrayFromString.length(); i++) {
                                json.JsonObjectWrapper jsonObjectAt = DashboardHelper.getJsonObjectAt(jsonArrayFromString, i);
                                check_login.this.prefs.putText("app_domain", jsonObjectAt.getString("app_domain"));
                                check_login.this.prefs.putText("CC_Whatsapp", jsonObjectAt.getString("CC_Whatsapp"));
                                check_login.this.prefs.putText("CC_Whatsapp_messgae", jsonObjectAt.getString("CC_Whatsapp_messgae"));
                                check_login.this.prefs.putText("admin_id", jsonObjectAt.getString("admin_id"));
                                check_login.this.prefs.putText("company_name", jsonObjectAt.getString("company_name"));
                                check_login.this.prefs.putText("domain", jsonObjectAt.getString("domain"));
                                check_login.this.prefs.putText("header", jsonObjectAt.getString("header"));
                                check_login.this.prefs.putText("footer", jsonObjectAt.getString("footer"));
                                check_login.this.prefs.putText("logo_path", jsonObjectAt.getString("logo_path"));
                                check_login.this.prefs.putText("square_logo_path", jsonObjectAt.getString("square_logo_path"));
                                check_login.this.prefs.putText("app_color", jsonObjectAt.getString("app_color"));
                                check_login.this.prefs.putText("app_color2", jsonObjectAt.getString("app_color2"));
                                check_login.this.prefs.putText("fcm_key", jsonObjectAt.getString("fcm_key"));
                                check_login.this.prefs.putText("MERCHANT_KEY", jsonObjectAt.getString("MERCHANT_KEY"));
                                check_login.this.prefs.putText("SALT", jsonObjectAt.getString("SALT"));
                                check_login.this.prefs.putText("succecc_url", jsonObjectAt.getString("succecc_url"));
                                check_login.this.prefs.putText("failer_url", jsonObjectAt.getString("failer_url"));
                                check_login.this.prefs.putText("service_logo_path", jsonObjectAt.getString("service_logo_path"));
                                check_login.this.prefs.putText("matm_image", jsonObjectAt.getString("matm_image"));
                                check_login.this.prefs.putText("image_compress_ratio", jsonObjectAt.getString("image_compress_ratio"));
                                // appupdate and tatvik_apk keep their earlier stored value when
                                // absent, while appversion is cleared to empty.
                                if (jsonObjectAt.has("appupdate")) {
                                    check_login.this.prefs.putText("appupdate", jsonObjectAt.getString("appupdate"));
                                }
                                if (jsonObjectAt.has("tatvik_apk")) {
                                    check_login.this.prefs.putText("tatvik_apk", jsonObjectAt.getString("tatvik_apk"));
                                }
                                if (jsonObjectAt.has("appversion")) {
                                    check_login.this.prefs.putText("appversion", jsonObjectAt.getString("appversion"));
                                } else {
                                    check_login.this.prefs.putText("appversion", "");
                                }
                                check_login.this.updateFlag = jsonObjectAt.getString("update");
                            }
                            // color is rewritten only when it differs from the newly stored
                            // app_color.
                            String text = PrefsStore.getText("app_color");
                            if (!text.equals(PrefsStore.getText("color"))) {
                                check_login.this.prefs.putText("color", PrefsStore.getText("app_color"));
                            }
                        }
                        check_login.this.progressBar.setVisibility(View.GONE);
                        // updateFlag is compared even when no message array came back; it then
                        // still holds its constructor value "1".
                        if(check_login.this.updateFlag.equals("1")) {
                            check_login.this.whatsNew = new ArrayList<>();
                            json.JsonArrayWrapper jsonArrayFromString2 = DashboardHelper.getJsonArrayFromString("updatemessage", check_login.this.responseBody);
                            // updatemessage is converted to text and parsed again by Gson with
                            // CollectionTypeToken into a list of strings for the sheet.
                            check_login.this.whatsNew = new Gson().fromJson(jsonArrayFromString2.toString(), new CollectionTypeToken().getType());
                            check_login.this.showMandatoryUpdate(check_login.this);
                        }else{
                            check_login.this.startActivity(new Intent(check_login.this, Splash.class));
                            check_login.this.finish();
                        }


                    } else if (jsonString.equals("0")) {
                        check_login.this.errorMessage = DashboardHelper.getJsonString("message", check_login.this.responseBody);
                        check_login.this.showError();
                    } else if (jsonString.equals("5")) {
                        check_login.this.progressBar.setVisibility(View.GONE);
                        check_login.this.startActivity(new Intent(check_login.this, Splash.class));
                        check_login.this.finish();
                    } else {
                        check_login.this.progressBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                check_login.this.showNetworkError();
            }
        });
    }

    /**
     * Sends a myprofile request with stored ids, the messaging token and device details, then
     * stores profile fields and routes on pin_setting. A reply that is an object with Action "0"
     * or "5" stops after its message is shown; any other reply is read as an array of profile
     * items.
     */
    public final void loadProfile() {
        HashMap<String, String> hashMap = MapUtils.mapOf("type", "myprofile", "admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(this.prefs, "userid", hashMap, "userid");
        // pendingMessage is still null until the token listener from onCreate has run; an empty
        // deviceid is sent in that case.
        if (DashboardHelper.pendingMessage != null) {
            hashMap.put("deviceid", DashboardHelper.pendingMessage);
        } else {
            hashMap.put("deviceid", "");
        }
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(this.prefs, "parent", hashMap, "parent", "appversion", "2.8.9");
        hashMap.put("appversioncode", DashboardHelper.requestCode);
        if (this.deviceVersion != null) {
            hashMap.put("deviceversion", this.deviceVersion);
        } else {
            hashMap.put("deviceversion", "");
        }
        if (this.deviceVersionName != null) {
            hashMap.put("deviceversionname", this.deviceVersionName);
        } else {
            hashMap.put("deviceversionname", "");
        }
        androidx.recyclerview.widget.FormSteps.putPref(this.prefs, "roleid", hashMap, "roleid");
        androidx.recyclerview.widget.FormSteps.putPref(this.prefs, "token", hashMap, "token");
        if (this.deviceModel != null) {
            hashMap.put("devicemodel", this.deviceModel);
        } else {
            hashMap.put("devicemodel", "");
        }
        if (this.deviceMake != null) {
            hashMap.put("devicemake", this.deviceMake);
        } else {
            hashMap.put("devicemake", "");
        }
        android.support.v4.media.ServiceCallSteps.putAndCreateService(hashMap, "eDevice", "ANDROID", ApiService.class).getResponse(hashMap).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    check_login.this.responseBody = RestClient.createGson().toJson(response.body());
                    // Only an object reply is checked for Action; an array reply skips straight to
                    // the profile parsing below.
                    if (new JsonParser(check_login.this.responseBody).parse() instanceof JsonObjectWrapper) {
                        JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(check_login.this.responseBody);
                        if (jsonObjectWrapper.has("Action")) {
                            String action = jsonObjectWrapper.getString("Action");
                            if (action.equals("0")) {
                                check_login.this.errorMessage = jsonObjectWrapper.getString("message");
                                check_login.this.showError();
                                return;
                            } else if (action.equals("5")) {
                                check_login.this.errorMessage = jsonObjectWrapper.getString("message");
                                new DashboardHelper(check_login.this);
                                DashboardHelper.showMessage(check_login.this.errorMessage);
                                return;
                            }
                        }
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
                JsonArrayWrapper profileArray = null;
                try {
                    profileArray = new JsonArrayWrapper(check_login.this.responseBody);
                    if (profileArray.length() > 0) {
                        // Each item and each user_data entry writes the same keys, so the values
                        // of the last entry are kept.
                        for (int i = 0; i < profileArray.length(); i++) {
                            JsonObjectWrapper item = profileArray.getJSONObject(i);
                            check_login.this.prefs.putText("upi_status", item.getString("upi_status"));
                            check_login.this.prefs.putText("upi_limit", item.getString("upi_limit"));
                            check_login.this.prefs.putText("ekyc_status", item.getString("ekyc_status"));
                            check_login.this.prefs.putText("upi_input_status", item.getString("upi_input_status"));
                            // notification_count and ekyc_otp_message are cleared when absent,
                            // while app_notifications keeps its previous stored value.
                            if (item.has("notification_count")) {
                                check_login.this.prefs.putText("notification_count", item.getString("notification_count"));
                            } else {
                                check_login.this.prefs.putText("notification_count", "");
                            }
                            if (item.has("app_notifications")) {
                                check_login.this.prefs.putText("app_notifications", item.getString("app_notifications"));
                            }
                            if (item.has("ekyc_otp_message")) {
                                check_login.this.prefs.putText("ekyc_otp_message", item.getString("ekyc_otp_message"));
                            } else {
                                check_login.this.prefs.putText("ekyc_otp_message", "");
                            }
                            JsonArrayWrapper userData = item.getJSONArray("user_data");
                            for (int j = 0; j < userData.length(); j++) {
                                JsonObjectWrapper user = userData.getJSONObject(j);
                                check_login.this.prefs.putText("alter_mobile", user.getString("alter_mobile"));
                                check_login.this.prefs.putText("logo", user.getString("logo"));
                                check_login.this.prefs.putText("dob", user.getString("dob"));
                                check_login.this.prefs.putText("email", user.getString("email"));
                                check_login.this.prefs.putText("address", user.getString("address"));
                                check_login.this.prefs.putText("city", user.getString("city"));
                                check_login.this.prefs.putText("state", user.getString("state"));
                                check_login.this.prefs.putText("gps_location", user.getString("gps_location"));
                                check_login.this.prefs.putText("shop_name", user.getString("shop_name"));
                                check_login.this.prefs.putText("GSTIN", user.getString("GSTIN"));
                                check_login.this.prefs.putText("pan_upload", user.getString("pan_upload"));
                                check_login.this.prefs.putText("pan_number", user.getString("pan_number"));
                                check_login.this.prefs.putText("aadhaar_number", user.getString("aadhaar_number"));
                                check_login.this.prefs.putText("aadhaar_upload", user.getString("aadhaar_upload"));
                                check_login.this.prefs.putText("otherdoc_upload", user.getString("otherdoc_upload"));
                                check_login.this.prefs.putText("business_address", user.getString("business_address"));
                                check_login.this.prefs.putText("business_city", user.getString("business_city"));
                                check_login.this.prefs.putText("business_state", user.getString("business_state"));
                                check_login.this.prefs.putText("business_pincode", user.getString("business_pincode"));
                                check_login.this.prefs.putText("pan_status", user.getString("pan_status"));
                                check_login.this.prefs.putText("aadhaar_status", user.getString("aadhaar_status"));
                                check_login.this.prefs.putText("otherdoc_status", user.getString("otherdoc_status"));
                                check_login.this.prefs.putText("gps_location", user.getString("gps_location"));
                                check_login.this.prefs.putText("rolename", user.getString("rolename"));
                                check_login.this.prefs.putText("courier_address", user.getString("courier_address"));
                                check_login.this.prefs.putText("courier_city", user.getString("courier_city"));
                                check_login.this.prefs.putText("courier_state", user.getString("courier_state"));
                                check_login.this.prefs.putText("courier_pincode", user.getString("courier_pincode"));
                                check_login.this.prefs.putText("courier_landmark", user.getString("courier_landmark"));
                                check_login.this.prefs.putText("courier_altmobile", user.getString("courier_altmobile"));
                                check_login.this.prefs.putText("courier_shopname", user.getString("courier_shopname"));
                                check_login.this.prefs.putText("number_check", user.getString("number_check"));
                                check_login.this.prefs.putText("pincode", user.getString("pincode"));
                                check_login.this.prefs.putText("gender", user.getString("gender"));
                                check_login.this.prefs.putText("dob", user.getString("dob"));
                                check_login.this.prefs.putText("state", user.getString("state"));
                                // The reply's kyc_status is stored under the key kycstatus.
                                check_login.this.prefs.putText("kycstatus", user.getString("kyc_status"));
                                check_login.this.prefs.putText("distributor", user.getString("distributor"));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    try {
                        JsonArrayWrapper jsonArrayWrapper = new JsonArrayWrapper(check_login.this.responseBody);
                        if (jsonArrayWrapper.length() > 0) {
                            for (int i2 = 0; i2 < jsonArrayWrapper.length(); i2++) {
                                JsonArrayWrapper userDetails = profileArray.getJSONObject(i2).getJSONArray("user_details");
                                for (int i3 = 0; i3 < userDetails.length(); i3++) {
                                    JsonObjectWrapper d = userDetails.getJSONObject(i3);
                                    // voice_notify is written only when present; every other key
                                    // in this loop is read without a check.
                                    if (d.has("voice_notify")) {
                                        check_login.this.prefs.putText("voice_notify", d.getString("voice_notify"));
                                    }
                                    check_login.this.prefs.putText("admin_id", d.getString("admin_id"));
                                    check_login.this.prefs.putText("name", d.getString("name"));
                                    check_login.this.prefs.putText("mobile", d.getString("mobile"));
                                    check_login.this.prefs.putText("zone", d.getString("zone"));
                                    check_login.this.prefs.putText("two_factor", d.getString("two_factor"));
                                    check_login.this.prefs.putText("multi_session", d.getString("multi_session"));
                                    check_login.this.prefs.putText("balance", d.getString("balance"));
                                    // The reply's role is stored under roleid, which submitPin
                                    // sends later.
                                    check_login.this.prefs.putText("roleid", d.getString("role"));
                                    check_login.this.prefs.putText("whatsapp", d.getString("whatsapp"));
                                    check_login.this.prefs.putText("pkg_status", d.getString("pkg_status"));
                                    check_login.this.prefs.putText("pg_limit", d.getString("pg_limit"));
                                    check_login.this.prefs.putText("ref_code", d.getString("ref_code"));
                                    check_login.this.prefs.putText("user_type", d.getString("user_type"));
                                }
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // The array is parsed once more for routing: for each item, pin_status inside
                    // pin_setting picks the next step, "0" shows the PIN setup sheet, "1" opens
                    // PinProcessActivity and "2" opens ParentActivity, while an item without
                    // pin_setting opens ParentActivity.
                    JsonArrayWrapper jsonArrayWrapper2 = new JsonArrayWrapper(check_login.this.responseBody);
                    if (jsonArrayWrapper2.length() > 0) {
                        for (int i = 0; i < jsonArrayWrapper2.length(); i++) {
                            JsonObjectWrapper d2 = jsonArrayWrapper2.getJSONObject(i);
                            if (d2.has("pin_setting")) {
                                JsonObjectWrapper f = d2.getJSONObject("pin_setting");
                                check_login.this.prefs.putText("pin_found", f.getString("pin_found"));
                                check_login.this.prefs.putText("pin_status", f.getString("pin_status"));
                                // pin_message is stored before showPinSetup, which passes the
                                // pin_message key and its hint view to ViewSteps.showPref.
                                if (f.getString("pin_status").equals("0")) {
                                    check_login.this.prefs.putText("pin_message", f.getString("pin_message"));
                                    check_login.this.showPinSetup(check_login.this);
                                } else if (f.getString("pin_status").equals("1")) {
                                    check_login.this.prefs.putText("pin_message", f.getString("pin_message"));
                                    check_login.this.startActivity(new Intent(check_login.this, PinProcessActivity.class));
                                    check_login.this.finish();
                                } else if (f.getString("pin_status").equals("2")) {
                                    check_login.this.startActivity(new Intent(check_login.this, ParentActivity.class));
                                    check_login.this.finish();
                                }
                            } else {
                                check_login.this.startActivity(new Intent(check_login.this, ParentActivity.class));
                                check_login.this.finish();
                            }
                        }
                    } else {
                        check_login.this.startActivity(new Intent(check_login.this, ParentActivity.class));
                        check_login.this.finish();
                    }
                    // This still runs after startActivity and finish, because finish does not stop
                    // the current method.
                    check_login.this.progressBar.setVisibility(View.GONE);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                check_login.this.showNetworkError();
            }
        });
    }

    /**
     * Builds the non-cancelable PIN setup sheet. pinsecurity starts as "Select", so OK refuses to
     * go on until the choice dialog stores "1" or "2"; with "1" both PIN fields must be filled and
     * equal before submitPin runs. The fingerprint switch starts hidden and only
     * PinChoiceItemClick can reveal it.
     */
    public final void showPinSetup(Activity activity) {
        this.prefs.putText("pinsecurity", "Select");
        this.pinDialog = new BottomSheetDialog(activity);
        this.dialogView = activity.getLayoutInflater().inflate(R.layout.openpineenable, null);
        this.pinChoiceField = this.dialogView.findViewById(R.id.purchasecreditedittext);
        // These two layouts are handed to the choice listener, which shows or hides them depending
        // on the pick.
        com.google.android.material.textfield.TextInputLayout loginAmountLayout = this.dialogView.findViewById(R.id.inputpin);
        this.fingerprintSwitch = this.dialogView.findViewById(R.id.enablepintoggle);
        com.google.android.material.textfield.TextInputLayout mobNoLayout = this.dialogView.findViewById(R.id.input_amount);
        com.google.android.material.textfield.TextInputLayout confirmPinValue = this.dialogView.findViewById(R.id.comfirmpinvalue);
        this.confirmPinField = this.dialogView.findViewById(R.id.confirmpinnumber);
        this.enterPinField = this.dialogView.findViewById(R.id.inputpinedittext);
        fingerprintSwitch.setVisibility(View.GONE);
        // The switch writes fingersecurity "1" or "0" whenever it is toggled; OK writes it again
        // from the switch's final state.
        fingerprintSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    prefs.putText("fingersecurity","1");
                }else{
                    prefs.putText("fingersecurity","0");
                }
            }
        });
        // choices must be filled before any tap, because PinChoiceClick copies them into its
        // adapter only when tapped.
        this.choices = new ArrayList<String>();
        this.choices.add("Yes");
        this.choices.add("No");
        this.pinChoiceField.setHint("Select");
        // The field cannot take focus, so a tap reaches the click listener and opens the choice
        // dialog instead of a keyboard.
        this.pinChoiceField.setFocusableInTouchMode(false);
        this.pinChoiceField.setFocusable(false);
        this.pinChoiceField.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(this, R.drawable.ic_arrow_drop_down_black), null);
        this.pinChoiceField.setOnClickListener(new PinChoiceClick(this, loginAmountLayout, confirmPinValue));
        Button button = this.dialogView.findViewById(R.id.btn_update);
        Button button2 = this.dialogView.findViewById(R.id.btn_later);
        TextView textView = this.dialogView.findViewById(R.id.popuphint);
        androidx.fragment.app.ViewSteps.showPref(this.prefs, "pin_message", textView);
        this.pinDialog.setContentView(this.dialogView);
        this.pinDialog.setCanceledOnTouchOutside(false);
        this.pinDialog.setCancelable(false);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str = "";
                // Trace: with no choice made pinsecurity is "Select", so the "Please Select Your
                // Choice" toast shows; "No" stores "2", which goes straight to submitPin; "Yes"
                // with "1234" in both fields saves the switch state and submits; "1234" against
                // "1243" shows the mismatch toast.
                if (!PrefsHelper.hasValue(check_login.this.prefs, "pinsecurity", "Select")) {
                    PrefsStore store = check_login.this.prefs;
                    if (!PrefsHelper.hasValue(store, "pinsecurity", "1")) {
                        check_login.this.submitPin();
                        return;
                    } else if (StringUtils.textEquals(check_login.this.enterPinField, "")) {
                        str = "Enter Pin";
                    } else if (StringUtils.textEquals(check_login.this.confirmPinField, "")) {
                        str = "Confirm Pin";
                    } else if (check_login.this.enterPinField.getText().toString().equals(check_login.this.confirmPinField.getText().toString())) {
                        // The switch state is copied only while the switch is shown, so a hidden
                        // switch leaves fingersecurity unchanged.
                        if(check_login.this.fingerprintSwitch.getVisibility()==View.VISIBLE) {
                            if (check_login.this.fingerprintSwitch.isChecked()) {
                                check_login.this.prefs.putText("fingersecurity", "1");
                            } else {
                                check_login.this.prefs.putText("fingersecurity", "0");
                            }
                        }
                        check_login.this.submitPin();
                        return;
                    } else {
                        str = "Confirm Pin is not equal to Entered Pin ";
                    }
                } else {
                    str = "Please Select Your Choice";
                }
                // Every branch that does not submit ends here, with exactly one toast for the
                // first problem found.
                Toast.makeText(check_login.this, str, Toast.LENGTH_SHORT).show();
            }
        });
        // The later button is hidden; its dismiss listener only matters if the button is made
        // visible again.
        button2.setVisibility(View.GONE);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_login.this.pinDialog.dismiss();
            }
        });
        this.pinDialog.show();
    }

    /**
     * Sends PIN_Verification with the typed PIN, or empty pin values when pinsecurity is not "1",
     * plus stored ids, network values, location and device details. On Action "1" it saves
     * pin_status and pin_message, dismisses the setup sheet and routes: "2" or "0" opens
     * ParentActivity, and "1" opens the fingerprint sheet while fingersecurity is "Select" and
     * PinProcessActivity otherwise.
     */
    public final void submitPin() {
        // The progress dialog is shown before the request and must be closed by both callbacks,
        // which each dismiss it.
        this.progressDialog = new ProgressDialog2(this);
        this.progressDialog.setTitle("Please wait");
        this.progressDialog.setMessage("While Processing");
        this.progressDialog.show();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "PIN_Verification");
        hashMap.put("admin_id", "10001");
        if (PrefsHelper.hasValue(this.prefs, "pinsecurity", "1")) {
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(this.enterPinField, hashMap, "pin");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(this.enterPinField, hashMap, "confirm_pin");
        } else {
            hashMap.put("pin", "");
            hashMap.put("confirm_pin", "");
        }
        androidx.recyclerview.widget.FormSteps.putPref(this.prefs, "pinsecurity", hashMap, "pin_status");
        androidx.recyclerview.widget.FormSteps.putPref(this.prefs, "userid", hashMap, "userid");
        androidx.recyclerview.widget.FormSteps.putPref(this.prefs, "roleid", hashMap, "roleid");
        androidx.recyclerview.widget.FormSteps.putPref(this.prefs, "token", hashMap, "token");
        if (DashboardHelper.pendingMessage != null) {
            hashMap.put("deviceid", DashboardHelper.pendingMessage);
        } else {
            hashMap.put("deviceid", "");
        }
        androidx.recyclerview.widget.FormSteps.putPref(this.prefs, "network1", hashMap, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(this.prefs, "network2", hashMap, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(this.prefs, "networktype", hashMap, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(this.prefs, "latitude", hashMap, "latitude");
        androidx.recyclerview.widget.FormSteps.putPref(this.prefs, "longitude", hashMap, "longitude");
        if (DashboardHelper.pendingMessage != null) {
            hashMap.put("deviceid", DashboardHelper.pendingMessage);
        } else {
            hashMap.put("deviceid", "");
        }
        hashMap.put("eDevice", "ANDROID");
        hashMap.put("appversion", "2.8.9");
        // As in loadProfile, the service is created through ServiceCallSteps with the last key and
        // value it is given, here appversioncode.
        android.support.v4.media.ServiceCallSteps.putAndCreateService(hashMap, "appversioncode", DashboardHelper.requestCode, ApiService.class).getResponse(hashMap).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    // The progress dialog is dismissed before Action is examined, so it closes for
                    // every reply that reaches this point.
                    check_login.this.responseBody = "";
                    check_login.this.responseBody = RestClient.createGson().toJson(response.body());
                    check_login.this.progressDialog.dismiss();
                    if (DashboardHelper.getJsonString("Action", check_login.this.responseBody).equals("1")) {
                        json.JsonObjectWrapper jsonObjectWrapper = new json.JsonObjectWrapper(check_login.this.responseBody);
                        // pin_status and pin_message keep their earlier stored values when the
                        // reply leaves them out, and routing below reads the stored pin_status.
                        if (jsonObjectWrapper.has("pin_status")) {
                            check_login.this.prefs.putText("pin_status", jsonObjectWrapper.getString("pin_status"));
                        }
                        if (jsonObjectWrapper.has("pin_message")) {
                            check_login.this.prefs.putText("pin_message", jsonObjectWrapper.getString("pin_message"));
                        }
                        check_login.this.pinDialog.dismiss();
                        if (PrefsStore.getText("pin_status").equals("2")) {
                            check_login.this.startActivity(new Intent(check_login.this, ParentActivity.class));
                            check_login.this.finish();
                            return;
                        }
                        if (PrefsStore.getText("pin_status").equals("1")) {
                            // Within this activity only showFingerprintSetup writes "Select" to
                            // fingersecurity; toggling or saving the switch writes "1" or "0",
                            // which leads straight to PinProcessActivity.
                            if (PrefsStore.getText("fingersecurity").equals("Select")) {
                                check_login.this.showFingerprintSetup(check_login.this);
                                return;
                            } else {
                                check_login.this.startActivity(new Intent(check_login.this, PinProcessActivity.class));
                                check_login.this.finish();
                                return;
                            }
                        } else {
                            // Any other pin_status ends the callback with the sheet already
                            // dismissed and no new screen.
                            if (PrefsStore.getText("pin_status").equals("0")) {
                                check_login.this.startActivity(new Intent(check_login.this, ParentActivity.class));
                                check_login.this.finish();
                                return;
                            }
                            return;
                        }
                    } else if (DashboardHelper.getJsonString("Action", check_login.this.responseBody).equals("0")) {
                        check_login.this.errorMessage = DashboardHelper.getJsonString("message", check_login.this.responseBody);
                        check_login.this.showError();
                    } else if (DashboardHelper.getJsonString("Action", check_login.this.responseBody).equals("5")) {
                        check_login.this.errorMessage = DashboardHelper.getJsonString("message", check_login.this.responseBody);
                        DashboardHelper.showMessage(check_login.this.errorMessage);
                    } else if (DashboardHelper.getJsonString("Action", check_login.this.responseBody).equals("2")) {
                        check_login.this.errorMessage = DashboardHelper.getJsonString("message", check_login.this.responseBody);
                    } else {
                        check_login.this.errorMessage = DashboardHelper.getJsonString("message", check_login.this.responseBody);
                        check_login.this.showError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // A network failure shows the exception text through showError rather than the
                // network dialog, so the activity stays open.
                check_login.this.errorMessage = t.toString();
                try {
                    check_login.this.progressDialog.dismiss();
                    check_login.this.showError();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows an error dialog whose OK finishes the activity through
     * PermissionRequester.Impl.finishActivity. When errorMessage is null or empty, a default title
     * and internet hint are shown; otherwise the message fills the body under an empty title.
     */
    public final void showNetworkError() {
        this.errorDialog = new ErrorDialog(this);
        if (this.errorMessage == null || this.errorMessage.length() <= 0) {
            this.errorDialog.setTitle("Oops");
            this.errorDialog.setMessage("Something Went Wrong Check Your Internet...");
        } else {
            this.errorDialog.setTitle("");
            this.errorDialog.setMessage(this.errorMessage);
        }
        this.errorDialog.showOkButton();
        this.errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOk() {
                int i = PermissionRequester.code;
                PermissionRequester.Impl.finishActivity(check_login.this);
            }
        });
        this.errorDialog.show();
    }

    /**
     * Shows errorMessage as the dialog title with an empty body; OK uses EmptyCallback, so unlike
     * showNetworkError the activity stays open.
     */
    public final void showError() {
        this.messageDialog = new ErrorDialog(this);
        this.messageDialog.setTitle(this.errorMessage);
        this.messageDialog.setMessage("");
        this.messageDialog.showOkButton();
        this.messageDialog.setOnOkClick(new EmptyCallback());
        this.messageDialog.show();
    }

    /**
     * Uses the PIN setup layout again to ask a yes/no fingerprint question. fingersecurity starts
     * as "Select", FingerprintChoiceItemClick replaces it with "1" or "2" and hides the PIN
     * layouts, and OK refuses while it is still "Select", otherwise it opens PinProcessActivity.
     */
    public final void showFingerprintSetup(Activity activity) {
        this.prefs.putText("fingersecurity", "Select");
        this.pinDialog = new BottomSheetDialog(activity);
        this.dialogView = activity.getLayoutInflater().inflate(R.layout.openpineenable, null);
        this.pinChoiceField = this.dialogView.findViewById(R.id.purchasecreditedittext);
        com.google.android.material.textfield.TextInputLayout loginAmountLayout = this.dialogView.findViewById(R.id.inputpin);
        com.google.android.material.textfield.TextInputLayout mobNoLayout = this.dialogView.findViewById(R.id.input_amount);
        com.google.android.material.textfield.TextInputLayout confirmPinValue = this.dialogView.findViewById(R.id.comfirmpinvalue);
        this.confirmPinField = this.dialogView.findViewById(R.id.confirmpinnumber);
        this.enterPinField = this.dialogView.findViewById(R.id.inputpinedittext);
        // The same "Yes" and "No" list is rebuilt because FingerprintChoiceClick reads choices
        // when the field is tapped.
        this.choices = new ArrayList<String>();
        this.choices.add("Yes");
        this.choices.add("No");
        this.pinChoiceField.setHint("Select");
        this.pinChoiceField.setFocusableInTouchMode(false);
        this.pinChoiceField.setFocusable(false);
        this.pinChoiceField.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(this, R.drawable.ic_arrow_drop_down_black), null);
        // The choice field now opens the fingerprint dialog, so picks store fingersecurity instead
        // of pinsecurity.
        this.pinChoiceField.setOnClickListener(new FingerprintChoiceClick(this, loginAmountLayout, confirmPinValue));
        Button button = this.dialogView.findViewById(R.id.btn_update);
        Button button2 = this.dialogView.findViewById(R.id.btn_later);
        ((TextView) this.dialogView.findViewById(R.id.popuphint)).setText("Do you want to Enable FingerPrint");
        this.pinDialog.setContentView(this.dialogView);
        this.pinDialog.setCanceledOnTouchOutside(false);
        this.pinDialog.setCancelable(false);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the stored choice is checked; the PIN fields on this layout are not read on
                // this path.
                if (PrefsHelper.hasValue(check_login.this.prefs, "fingersecurity", "Select")) {
                    Toast.makeText(check_login.this, "Please Select Your Choice", Toast.LENGTH_SHORT).show();
                    return;
                }
                check_login.this.startActivity(new Intent(check_login.this, PinProcessActivity.class));
                check_login.this.finish();
            }
        });
        // As on the PIN sheet, the later button is hidden and its dismiss listener is unused
        // unless it is shown.
        button2.setVisibility(View.GONE);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check_login.this.pinDialog.dismiss();
            }
        });
        this.pinDialog.show();
    }
}
