/*
 * Drives the MATM onboarding screen. It loads the onboarding entries into a list, and a tap on an
 * entry stores that entry's fields in preferences and routes by its status and otype. Depending on
 * those values, the user goes to a referral-code sheet, an in-app form that posts PAN and Aadhaar
 * images as multipart data, a redirect URL, an external onboarding activity started for result
 * 999, or verification, registration or payment screens. Replies are parsed into shared fields
 * such as responseBody, message and aepsResponse, and later dialogs read them, so each step relies
 * on an earlier one having filled them.
 */
package com.ixdenia.matm;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Aeps.ActivateDeviceActivity;
import com.ixdenia.Aeps.RegisterAepsActivity;
import com.ixdenia.Aeps.VerifyAepsActivity;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Loans.SloansUrlActivity;
import com.ixdenia.MyAccounts;
import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.cropimage.BasicActivity;
import com.ixdenia.wallettobank.BankDetailsActivity;
import com.teldevik.onboardinglib.activities.HostActivity;

import app.api.ApiService;
import app.api.LoadCallback;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import files.FileUtils;
import app.listener.DismissCallback;
import app.matm.MatmStatusRefreshListener;
import app.matm.StatusPopupCloseClick;
import app.matm.StatusPopupDismissClick;
import app.model.DataCallback;
import app.prefs.CompositeSslSocketFactory;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.ui3.AepsVerifyAdapter;
import app.ui3.HtmlPairAdapter;
import app.util.PrefsHelper;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import pl.aprilapps.easyphotopicker.ChooserType;
import pl.aprilapps.easyphotopicker.MediaFile;

import java.io.File;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import androidx.core.content.ContextCompat;
import browser.TabIntent;
import browser.ColorParams;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.BundleCompat;

/**
 * The w and z overrides near the end of onActivityResult expose and replace easyImageState, which
 * onSaveInstanceState and onCreate carry across recreation.
 */
public class MatmStatusActivity extends AppCompatActivity implements on.b_2.d_2 {
    public static final int defaultRequestCode = 0;
    /**
     * Key/value pairs from the "dat" object of a PAYMENT entry, shown row by row in the recharge
     * confirm popup; checkOnboardingStatus resets it to an empty map on Action "0".
     */
    public HashMap<String, String> paymentData;
    public ImageView backButton;
    public FontTextView toolbarTitle;
    /**
     * The JSON object the current step reads from: loadOnboardingList sets it to the whole list
     * reply, then AepsItemClickHandler replaces it with the tapped entry, which the referral
     * sheets, the onboarding form and submitAepsReferral then read.
     */
    public JsonObjectWrapper aepsResponse;
    public RecyclerView aepsRecycler;
    public AepsVerifyAdapter onboardingAdapter;
    /**
     * Full-screen popup built by showRechargeConfirmPopup; its pay and cancel buttons are handled
     * by StatusPopupCloseClick and StatusPopupDismissClick, which receive this activity.
     */
    public PopupWindow rechargePopup;
    /**
     * Onboarding form popup; the dismiss listener sets it back to null, so the toolbar and
     * OnboardingSubmitTask test it for null before dismissing.
     */
    public PopupWindow onboardingPopup;
    public DashboardHelper appHelper;
    /**
     * Bottom sheet for the referral code; submitAepsReferral dismisses it on Action "1".
     */
    public BottomSheetDialog referralSheet;
    public View dialogView;
    public Edittext_ipay referralInput;
    /**
     * Wait dialog shared by submitAepsReferral and OnboardingSubmitTask; each of them creates a
     * new one and dismisses it when a reply arrives.
     */
    public ProgressDialog2 loadingDialog;

    /**
     * Text of the entry's "pay" key, used as the pay button label in the recharge popup.
     */
    public String payAmount;
    /**
     * Last server message or error text; showErrorDialog and showBoardingStatus display whatever
     * it holds when they are called, so callers set it first.
     */
    public String message;
    /**
     * Raw JSON text of the last reply, made by re-serialising the Retrofit body with Gson;
     * AepsItemClickHandler reads Verification_array and regiration_fields from the top level of
     * this text.
     */
    public String responseBody;
    public String actionCode;
    public PrefsStore prefs;
    /**
     * One map per element of the reply's "data" array, in array order; the tapped position indexes
     * both this list and responseArray, so the two must keep the same order and length.
     */
    public ArrayList<HashMap<String, String>> onboardingItems;
    public JsonArrayWrapper responseArray;
    /**
     * Remarks and the five label fields below are copied from an "app" entry by
     * AepsItemClickHandler and used as texts and hints by showOnboardingPopup; absent keys become
     * "".
     */
    public String remarks;
    public String aadhaarLabel;
    public String panLabel;
    public String legalNameLabel;
    public EditText panNoEdit;
    public EditText aadhaarNoEdit;
    public String panUploadLabel;
    public String aadhaarUploadLabel;
    /**
     * Edit fields and layouts of the onboarding form; they are looked up each time
     * showOnboardingPopup runs, and OnboardingSubmitTask reads their text when posting.
     */
    public EditText credoSerialEdit;
    public EditText credoDeviceEdit;
    public TextInputLayout serialLayout;
    public TextInputLayout deviceLayout;
    public EditText shopCityEdit;
    public EditText shopLabelEdit;
    public EditText shopStreetEdit;
    public EditText shopDistrictEdit;
    public EditText shopStateEdit;
    public EditText shopPincodeEdit;
    public EditText legalNameEdit;
    /**
     * Built in onCreate; onActivityResult hands every activity result to it, and the upload fields
     * invoke it once the needed permissions are granted.
     */
    public on.b_2 easyImageChooser;
    /**
     * State Bundle kept under "easy_image_state" across activity recreation and exchanged through
     * w and z.
     */
    public Bundle easyImageState = new Bundle();
    /**
     * Last file from the media pick; it is turned into a FileProvider URI and sent to
     * BasicActivity for crop result 3000 or 3500.
     */
    public File selectedFile;
    public Uri imageUri;
    public ImageView panImageView;
    public ImageView aadhaarImageView;
    /**
     * Multipart parts for the PAN and Aadhaar images; each is set only by a 3000 or 3500 result,
     * and the form refuses to submit while either is null.
     */
    public FileBody panFile;
    public FileBody aadhaarFile;
    /**
     * Filled by DeviceSelectClickListener from the "device" key and read by index in
     * DeviceChoiceListener.
     */
    public JsonArrayWrapper deviceArray;
    public ArrayList<String> deviceNames;
    public Button activateButton;
    public RecyclerView popupRecycler;
    public Button payButton;
    public Button cancelButton;
    /**
     * Registration and verification field lists from a tapped REG or AUTH entry, saved through
     * DashboardHelper.saveListForKey.
     */
    public ArrayList<HashMap<String, String>> registrationFields;
    public ArrayList<HashMap<String, String>> verificationFields;
    /**
     * Shared by the KYC error sheet and the boarding status sheet; whichever was built last is the
     * one its buttons dismiss.
     */
    public BottomSheetDialog statusDialog;
    public ErrorDialog errorDialog;
    /**
     * One single-entry map per extra returned by the result 999 intent; checkOnboardingStatus
     * merges all of them into its request.
     */
    public ArrayList<HashMap<String, String>> extraParams;

    /**
     * Posts the entered referral code as an "Aeps_Ref" request with sub_type ONBOARD, sending the
     * tapped entry's id and the code from preferences. On Action "1" it closes the referral sheet
     * and continues the flow chosen by the tapped entry's otype: the in-app form for "app", the
     * external onboarding sheet for "sdk", and the redirect URL for anything else.
     */
    public final void submitAepsReferral() {
        loadingDialog = new ProgressDialog2(this);
        loadingDialog.setTitle("Please wait");
        loadingDialog.setMessage("While Processing");
        loadingDialog.show();

        HashMap requestParams = new HashMap<>();

        requestParams.put("type", "Aeps_Ref");
        requestParams.put("admin_id", "10001");
        // Each putPref call gets a preference key and a request key, and the two can differ, as
        // with "aeps_idnew" sent as "aeps_id" below.
        FormSteps.putPref(prefs, "token", requestParams, "token");
        // This call also adds the "appversion" key with the fixed value that every request in this
        // class sends.
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "userid", requestParams, "userid", "appversion", "2.8.9");

        requestParams.put("sub_type", "ONBOARD");
        FormSteps.putPref(prefs, "aepstype", requestParams, "aepstype");
        FormSteps.putPref(prefs, "aeps_idnew", requestParams, "aeps_id");
        requestParams.put("appversioncode", DashboardHelper.requestCode);
        // The code typed in the referral sheet is read from preference "aepsreferalcode" and sent
        // under the request key "aepsrefocde" as spelled.
        FormSteps.putPref(prefs, "aepsreferalcode", requestParams, "aepsrefocde");
        FormSteps.putPref(prefs, "roleid", requestParams, "roleid");

        FormSteps.putPref(prefs, "network1", requestParams, "network1");
        FormSteps.putPref(prefs, "network2", requestParams, "network2");

        FormSteps.putPref(prefs, "networktype", requestParams, "networktype");
        FormSteps.putPref(prefs, "latitude", requestParams, "latitude");

        // Longitude goes in through the same call that yields the ApiService used for the request.
        ApiService apiService = RequestSteps.putPrefAndCreate(prefs, "longitude", requestParams, "longitude", ApiService.class);
        Call<Object> call = apiService.getResponse(requestParams);

        // Retrofit runs the call off the UI thread and on Android delivers these callbacks on the
        // main thread, which is why they can dismiss dialogs and start activities directly.
        call.enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    responseBody = "";
                    // The parsed body is turned back into JSON text so the string-based
                    // DashboardHelper readers can pick out keys.
                    responseBody = RestClient.createGson().toJson(response.body());
                    String actionCode = DashboardHelper.getJsonString("Action", responseBody);

                    // The wait dialog is closed before the Action code is checked, so it goes away
                    // whatever the outcome.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }

                    // Action "1" continues onboarding, "0" and unknown codes show the message in
                    // the error dialog, and "5" hands the message to resetAndRestartApp.
                    if (actionCode.equals("1")) {
                        referralSheet.dismiss();
                        // aepsResponse at this point is the tapped entry set by
                        // AepsItemClickHandler, so these otype and credential values come from
                        // that entry.
                        if (aepsResponse.has("otype")) {
                            if (aepsResponse.getString("otype").equals("app")) {
                                showOnboardingPopup();
                            } else if (aepsResponse.getString("otype").equals("sdk")) {
                                // The "sdk" route copies the partner credentials into preferences,
                                // and showBoardingStatus later reads them back as HostActivity
                                // extras.
                                prefs.putText("aepstoken", aepsResponse.getString("token"));
                                prefs.putText("aepspartnerid", aepsResponse.getString("partnerid"));
                                prefs.putText("aepsmerchantcode", aepsResponse.getString("merchantcode"));
                                prefs.putText("aepsmobile", aepsResponse.getString("mobile"));
                                prefs.putText("aepsemail", aepsResponse.getString("email"));
                                prefs.putText("aepsfirm", aepsResponse.getString("firm"));
                                showBoardingStatus(MatmStatusActivity.this);
                            } else {
                                // Other otype values store the redirect link under "otp_link";
                                // when the entry has no "browser" key nothing is opened.
                                prefs.putText("otp_link", aepsResponse.getString("redirecturl"));
                                if (aepsResponse.has("browser")) {
                                    if (aepsResponse.getString("browser").equals("OUT")) {
                                        String url = aepsResponse.getString("redirecturl");

                                        // Open the redirect URL in a Custom Tab
                                        TabIntent.Builder builder = new TabIntent.Builder();
                                        int color = ContextCompat.getColor(DashboardHelper.appContext, com.ixdenia.R.color.colorAccent);
                                        builder.setToolbarColor(color);

                                        // A second VIEW intent is filled by hand with the same
                                        // extras; the page that opens comes from launchUrl on the
                                        // builder's result, with url taken from "redirecturl".
                                        Intent tabIntent = new Intent("android.intent.action.VIEW");
                                        ColorParams colorParams = new ColorParams();
                                        if (!tabIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
                                            Bundle sessionBundle = new Bundle();
                                            // A null binder under the session key still marks the
                                            // intent as a Custom Tabs request when no session is
                                            // bound.
                                            BundleCompat.putBinder(sessionBundle, "android.support.customtabs.extra.SESSION", null);
                                            tabIntent.putExtras(sessionBundle);
                                        }
                                        tabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                                        // ColorParams is freshly built here, so the toolbar colour
                                        // extra is added only if its toolbarColor is non-null.
                                        Integer toolbarColor = colorParams.toolbarColor;
                                        Bundle colorBundle = new Bundle();
                                        if (toolbarColor != null) {
                                            colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                                        }
                                        tabIntent.putExtras(colorBundle);
                                        tabIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                                        TabIntent customTabsIntent = new TabIntent(tabIntent);
                                        Bitmap bitmap = BitmapFactory.decodeResource(DashboardHelper.appContext.getResources(),
                                                com.ixdenia.R.drawable.starcommunicationslogo);
                                        customTabsIntent.intent.setData(Uri.parse(aepsResponse.getString("redirecturl")));
                                        builder.applyDefaults();
                                        builder.build().launchUrl(DashboardHelper.appContext, Uri.parse(url));
                                    } else {
                                        // Any browser value other than "OUT" opens
                                        // SloansUrlActivity with no extras; the link was saved
                                        // under "otp_link" just before.
                                        startActivity(new Intent(MatmStatusActivity.this, SloansUrlActivity.class));
                                    }
                                }

                            }
                        }

                        // The message is read after routing, so a sheet opened above has already
                        // taken the previous message value.
                        message = DashboardHelper.getJsonString("message", responseBody);

                    } else if (actionCode.equals("0")) {
                        message = DashboardHelper.getJsonString("message", responseBody);
                        showErrorDialog();
                    } else if (actionCode.equals("5")) {
                        message = DashboardHelper.getJsonString("message", responseBody);
                        DashboardHelper.resetAndRestartApp(message);
                    } else {
                        message = DashboardHelper.getJsonString("message", responseBody);
                        showErrorDialog();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onFailure(Call<Object> call, Throwable t) {
                message = t.toString();
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    showErrorDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Fetches the onboarding entries with type "Onboarding_New" and sub_type MATM, fills
     * onboardingItems and responseArray in the same order, and binds the list with
     * AepsItemClickHandler so a tap reports its row position. It runs from onCreate, from the play
     * button and from onActivityResult when pendingType is "update", and it ends by checking
     * "servicekyc".
     */
    public final void loadOnboardingList() {
        DialogManager.getInstance().showInfo(MatmStatusActivity.this, "Please Wait", "While Processing");

        HashMap requestParams = new HashMap<>();

        requestParams.put("type", "Onboarding_New");
        requestParams.put("admin_id", "10001");
        FormSteps.putPref(prefs, "token", requestParams, "token");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "userid", requestParams, "userid", "appversion", "2.8.9");

        requestParams.put("sub_type", "MATM");
        requestParams.put("appversioncode", DashboardHelper.requestCode);
        FormSteps.putPref(prefs, "roleid", requestParams, "roleid");

        FormSteps.putPref(prefs, "network1", requestParams, "network1");
        FormSteps.putPref(prefs, "network2", requestParams, "network2");

        FormSteps.putPref(prefs, "networktype", requestParams, "networktype");
        FormSteps.putPref(prefs, "latitude", requestParams, "latitude");

        ApiService apiService = RequestSteps.putPrefAndCreate(prefs, "longitude", requestParams, "longitude", ApiService.class);
        Call<Object> call = apiService.getResponse(requestParams);

        call.enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                // The lists are replaced before parsing, so a failed parse leaves them empty
                // rather than holding the previous load.
                responseBody = "";
                responseBody = RestClient.createGson().toJson(response.body());
                verificationFields = new ArrayList<>();
                registrationFields = new ArrayList<>();
                onboardingItems = new ArrayList<>();
                DialogManager.getInstance().dismissInfo();

                try {
                    // The whole reply becomes aepsResponse until an entry is tapped; the KYC check
                    // below reads its top-level keys.
                    aepsResponse = new JsonObjectWrapper(responseBody);

                    if (aepsResponse.has("message"))
                        message = aepsResponse.getString("message");

                    responseArray = DashboardHelper.getJsonArrayFromString("data", responseBody);
                    HashMap<String, Object> dataMap = new HashMap<>();

                    for (int i = 0; i < responseArray.length(); i++) {
                        JsonObjectWrapper obj = DashboardHelper.getJsonObjectAt(responseArray, i);

                        // The token yields a HashMap of String to Object, which the raw cast
                        // stores as a String map.
                        HashMap<String, String> map = (HashMap) RestClient.createGson()
                                .fromJson(obj.toString(), new OnboardingListTypeToken().getType());

                        onboardingItems.add(map);
                    }

                    // The adapter reports taps to AepsItemClickHandler, which resolves the
                    // position against the lists filled just above.
                    onboardingAdapter = new AepsVerifyAdapter(MatmStatusActivity.this, onboardingItems, new AepsItemClickHandler());
                    aepsRecycler.setAdapter(onboardingAdapter);
                    onboardingAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // CHECK IF 'servicekyc' KEY EXISTS AND ITS VALUE EQUALS "0"
                    if (aepsResponse.has("servicekyc") && aepsResponse.getString("servicekyc").equals("0")) {
                        showKycErrorDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
                showErrorDialog();
            }
        });

    }

    /**
     * Posts an "OnBoarding_Check" request with sub_type AEPS plus every extra collected from the
     * last result 999, then routes by Action: "2" opens the reply's "redirecturl", and any other
     * code shows a message in the error dialog. It is called from the warning shown when result
     * 999 comes back with status false.
     */
    public final void checkOnboardingStatus() {
        DialogManager.getInstance().showInfo(MatmStatusActivity.this, "Please Wait", "While Processing");

        HashMap<String, String> requestParams = new HashMap<>();

        requestParams.put("type", "OnBoarding_Check");
        requestParams.put("admin_id", "10001");
        FormSteps.putPref(prefs, "token", requestParams, "token");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "userid", requestParams, "userid", "appversion", "2.8.9");
        requestParams.put("appversioncode", DashboardHelper.requestCode);
        requestParams.put("sub_type", "AEPS");
        FormSteps.putPref(prefs, "latitude", requestParams, "latitude");
        FormSteps.putPref(prefs, "longitude", requestParams, "longitude");
        FormSteps.putPref(prefs, "aepstype", requestParams, "aepstype");
        // Here the entry id comes from preference "aepsid", while submitAepsReferral sends
        // "aeps_idnew" under the same "aeps_id" request key.
        FormSteps.putPref(prefs, "aepsid", requestParams, "aeps_id");
        FormSteps.putPref(prefs, "network1", requestParams, "network1");
        FormSteps.putPref(prefs, "roleid", requestParams, "roleid");
        FormSteps.putPref(prefs, "network2", requestParams, "network2");
        FormSteps.putPref(prefs, "networktype", requestParams, "networktype");

        // Add the extras returned by the onboarding SDK
        if (extraParams != null && extraParams.size() > 0) {
            Iterator<HashMap<String, String>> iterator = extraParams.iterator();
            while (iterator.hasNext()) {
                for (Map.Entry<String, String> entry : iterator.next().entrySet()) {
                    requestParams.put(entry.getKey(), entry.getValue());
                }
            }
        }

        // The ApiService for this call comes from RestClient.createRetrofit instead of the
        // RequestSteps helper used by the other requests.
        Call<Object> call = RestClient.createRetrofit().b(ApiService.class).getResponse(requestParams);

        call.enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    responseBody = "";
                    responseBody = RestClient.createGson().toJson(response.body());
                    DialogManager.getInstance().dismissInfo();
                    actionCode = DashboardHelper.getJsonString("Action", responseBody);
                    // getString throws when "message" is absent, which jumps to the catch after
                    // the wait dialog is already dismissed, so nothing more is shown.
                    message = new JsonObjectWrapper(responseBody).getString("message");
                    // Action "2" is the redirect case; the link is stored under "otp_link" before
                    // any page is opened.
                    if (actionCode.equals("2")) {
                        JsonObjectWrapper result = new JsonObjectWrapper(responseBody);
                        prefs.putText("otp_link", result.getString("redirecturl"));
                        Intent intent;
                        if (result.has("browser")) {
                            if (result.getString("browser").equals("OUT")) {
                                String url = result.getString("redirecturl");

                                // Open the redirect URL in a Custom Tab
                                TabIntent.Builder builder = new TabIntent.Builder();
                                int color = ContextCompat.getColor(DashboardHelper.appContext, com.ixdenia.R.color.colorAccent);
                                builder.setToolbarColor(color);

                                Intent tabIntent = new Intent("android.intent.action.VIEW");
                                ColorParams colorParams = new ColorParams();
                                if (!tabIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
                                    Bundle sessionBundle = new Bundle();
                                    BundleCompat.putBinder(sessionBundle, "android.support.customtabs.extra.SESSION", null);
                                    tabIntent.putExtras(sessionBundle);
                                }
                                tabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                                Integer toolbarColor = colorParams.toolbarColor;
                                Bundle colorBundle = new Bundle();
                                if (toolbarColor != null) {
                                    colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                                }
                                tabIntent.putExtras(colorBundle);
                                tabIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                                TabIntent customTabsIntent = new TabIntent(tabIntent);
                                Bitmap bitmap = BitmapFactory.decodeResource(DashboardHelper.appContext.getResources(),
                                        com.ixdenia.R.drawable.starcommunicationslogo);
                                Intent launchIntent = customTabsIntent.intent;
                                launchIntent.setData(Uri.parse(result.getString("redirecturl")));
                                PendingIntent.getActivity(DashboardHelper.appContext, 100, launchIntent,
                                        PendingIntent.FLAG_IMMUTABLE);
                                builder.applyDefaults();
                                builder.build().launchUrl(DashboardHelper.appContext, Uri.parse(url));
                            } else {
                                intent = new Intent(MatmStatusActivity.this, SloansUrlActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            intent = new Intent(MatmStatusActivity.this, SloansUrlActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        String text;
                        // Action "5" here only shows the message, and unknown codes read the
                        // capitalised "Message" key, so a reply with only "message" gives the
                        // dialog's fallback text.
                        if (actionCode.equals("5")) {
                            text = DashboardHelper.getJsonString("message", responseBody);
                        } else if (actionCode.equals("0")) {
                            paymentData = new HashMap<>();
                            text = DashboardHelper.getJsonString("message", responseBody);
                        } else {
                            text = DashboardHelper.getJsonString("Message", responseBody);
                        }
                        message = text;
                        showErrorDialog();
                    }
                    Log.d("respinse", "" + responseBody);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
                showErrorDialog();
            }
        });
    }

    // Inner class for item click
    public final class AepsItemClickHandler implements DataCallback {

        /**
         * Receives the tapped row as a decimal string in the first argument; the other three are
         * not read. It stores the entry's title and aeps_id, makes that entry the current
         * aepsResponse and branches on its "status": ONBOARD copies many keys into preferences and
         * routes on otype, AUTH and REG save their field lists and open the verify or register
         * screen, PAYMENT opens the confirm popup, and any other status returns.
         */
        @Override
        public final void onResult(String position1, String secondValue, String thirdValue, String fourthValue) {
            // Reset on every tap so a REG entry's fields do not add to those of an earlier tap;
            // verificationFields is reset inside the AUTH branch.
            registrationFields = new ArrayList<HashMap<String, String>>();
            // Guards against positions past the list, as after a reload that cleared it; with 3
            // items, position "3" returns at once.
            if (Integer.parseInt(position1) >= onboardingItems.size()) return;
            HashMap<String, String> map = onboardingItems.get(Integer.parseInt(position1));

            // "aepsnewlist" becomes the form popup title, e.g. a title "Mini ATM" shows as "Mini
            // ATM- Onboarding".
            prefs.putText("aepsnewlist", map.get("title"));
            prefs.putText("aeps_idnew", map.get("aeps_id"));

            try {
                // The same index is used for responseArray, which holds the JSON form of the entry
                // in onboardingItems.
                aepsResponse = responseArray.getJSONObject(Integer.parseInt(position1));
                // The entry's own message is what showBoardingStatus later displays.
                message = map.get("message");

                Intent intent;

                // --- ONBOARD ---
                if (map.get("status").equals("ONBOARD")) {
                    // Each key below is copied or set to "", so a value from an earlier tapped
                    // entry never lingers in preferences.
                    if (aepsResponse.has("onboarding_status"))
                        prefs.putText("onboarding_status", aepsResponse.getString("onboarding_status"));
                    else
                        prefs.putText("onboarding_status", "");

                    if (aepsResponse.has("bio_data"))
                        prefs.putText("biodata", aepsResponse.getString("bio_data"));
                    else
                        prefs.putText("biodata", "");

                    if (aepsResponse.has("regiration_api"))
                        prefs.putText("regiration_api", aepsResponse.getString("regiration_api"));
                    else
                        prefs.putText("regiration_api", "");

                    if (aepsResponse.has("verification_api"))
                        prefs.putText("verification_api", aepsResponse.getString("verification_api"));
                    else
                        prefs.putText("verification_api", "");

                    if (aepsResponse.has("onboarding_text"))
                        prefs.putText("onboarding_text", aepsResponse.getString("onboarding_text"));
                    else
                        prefs.putText("onboarding_text", "");

                    if (aepsResponse.has("regiration_text"))
                        prefs.putText("regiration_text", aepsResponse.getString("regiration_text"));
                    else
                        prefs.putText("regiration_text", "");

                    if (aepsResponse.has("verification_text"))
                        prefs.putText("verification_text", aepsResponse.getString("verification_text"));
                    else
                        prefs.putText("verification_text", "");

                    if (aepsResponse.has("token"))
                        prefs.putText("aepstoken", aepsResponse.getString("token"));
                    else
                        prefs.putText("aepstoken", "");

                    if (aepsResponse.has("partnerid"))
                        prefs.putText("aepspartnerid", aepsResponse.getString("partnerid"));
                    else
                        prefs.putText("aepspartnerid", "");

                    if (aepsResponse.has("merchantcode"))
                        prefs.putText("aepsmerchantcode", aepsResponse.getString("merchantcode"));
                    else
                        prefs.putText("aepsmerchantcode", "");

                    if (aepsResponse.has("mobile"))
                        prefs.putText("aepsmobile", aepsResponse.getString("mobile"));
                    else
                        prefs.putText("aepsmobile", "");

                    if (aepsResponse.has("email"))
                        prefs.putText("aepsemail", aepsResponse.getString("email"));
                    else
                        prefs.putText("aepsemail", "");

                    if (aepsResponse.has("firm"))
                        prefs.putText("aepsfirm", aepsResponse.getString("firm"));
                    else
                        prefs.putText("aepsfirm", "");

                    if (aepsResponse.has("otype"))
                        prefs.putText("otype", aepsResponse.getString("otype"));
                    else
                        prefs.putText("otype", "");

                    if (aepsResponse.has("apii"))
                        prefs.putText("apii", aepsResponse.getString("apii"));
                    else
                        prefs.putText("apii", "");

                    if (aepsResponse.has("referral_input"))
                        prefs.putText("referral_input", aepsResponse.getString("referral_input"));
                    else
                        prefs.putText("referral_input", "");

                    if (aepsResponse.has("referral_input"))
                        prefs.putText("referral_input", aepsResponse.getString("referral_input"));
                    else
                        prefs.putText("referral_input", "");

                    if (aepsResponse.has("referral_type"))
                        prefs.putText("referral_type", aepsResponse.getString("referral_type"));
                    else
                        prefs.putText("referral_type", "");

                    if (aepsResponse.has("referral_text"))
                        prefs.putText("referral_text", aepsResponse.getString("referral_text"));
                    else
                        prefs.putText("referral_text", "");

                    // --- Onboarding types ---
                    if (map.get("otype").equals("app")) {
                        // Labels are captured before showOnboardingPopup reads them as hints; an
                        // absent key gives an empty hint instead of one left from another entry.
                        if (map.containsKey("remarks"))
                            remarks = map.get("remarks");
                        else
                            remarks = "";

                        if (map.containsKey("legal_name_label"))
                            legalNameLabel = map.get("legal_name_label");
                        else
                            legalNameLabel = "";

                        if (map.containsKey("pan_no_label")) {
                            panLabel = map.get("pan_no_label");
                        } else {
                            panLabel = "";
                        }

                        if (map.containsKey("aadhaar_no_label")) {
                            aadhaarLabel = map.get("aadhaar_no_label");
                        } else {
                            aadhaarLabel = "";
                        }

                        if (map.containsKey("pan_upload_label")) {
                            panUploadLabel = map.get("pan_upload_label");
                        } else {
                            panUploadLabel = "";
                        }

                        if (map.containsKey("aadhaar_upload_label")) {
                            aadhaarUploadLabel = map.get("aadhaar_upload_label");
                        } else {
                            aadhaarUploadLabel = "";
                        }

                        // With referral_input "Yes" the code is asked first, and
                        // submitAepsReferral opens the form after Action "1"; otherwise the form
                        // opens straight away.
                        if (map.containsKey("referral_input")) {
                            if (map.get("referral_input").equals("Yes")) {
                                showReferralDialogNoHeader();
                            } else {
                                showOnboardingPopup();
                            }
                        } else {
                            showOnboardingPopup();
                        }
                    } else if (map.get("otype").equals("browser")) {
                        // Browser entries ask for a referral code only when referral_input is
                        // "Yes"; otherwise the redirect link is saved and opened as below.
                        if (map.containsKey("referral_input")) {
                            if (map.get("referral_input").equals("Yes")) {
                                showReferralDialog();
                            } else {
                                prefs.putText("otp_link", map.get("redirecturl"));
                                // An entry without a "browser" key only stores the link and opens
                                // nothing.
                                if (map.containsKey("browser")) {
                                    if (map.get("browser").equals("OUT")) {
                                        String url = map.get("redirecturl");

                                        // Open the redirect URL in a Custom Tab
                                        TabIntent.Builder builder = new TabIntent.Builder();
                                        int color = ContextCompat.getColor(DashboardHelper.appContext, com.ixdenia.R.color.colorAccent);
                                        builder.setToolbarColor(color);

                                        Intent tabIntent = new Intent("android.intent.action.VIEW");
                                        ColorParams colorParams = new ColorParams();
                                        if (!tabIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
                                            Bundle sessionBundle = new Bundle();
                                            BundleCompat.putBinder(sessionBundle, "android.support.customtabs.extra.SESSION", null);
                                            tabIntent.putExtras(sessionBundle);
                                        }
                                        tabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                                        Integer toolbarColor = colorParams.toolbarColor;
                                        Bundle colorBundle = new Bundle();
                                        if (toolbarColor != null) {
                                            colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                                        }
                                        tabIntent.putExtras(colorBundle);
                                        tabIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                                        TabIntent customTabsIntent = new TabIntent(tabIntent);
                                        Bitmap bitmap = BitmapFactory.decodeResource(DashboardHelper.appContext.getResources(),
                                                com.ixdenia.R.drawable.starcommunicationslogo);
                                        customTabsIntent.intent.setData(Uri.parse(map.get("redirecturl")));
                                        builder.applyDefaults();
                                        builder.build().launchUrl(DashboardHelper.appContext, Uri.parse(url));
                                    } else {
                                        intent = new Intent(MatmStatusActivity.this, SloansUrlActivity.class);
                                        startActivity(intent);
                                    }
                                }

                            }
                        } else {
                            // Same opening logic as above for entries that carry no referral_input
                            // key.
                            prefs.putText("otp_link", map.get("redirecturl"));
                            if (map.containsKey("browser")) {
                                if (map.get("browser").equals("OUT")) {
                                    String url = map.get("redirecturl");

                                    // Open the redirect URL in a Custom Tab
                                    TabIntent.Builder builder = new TabIntent.Builder();
                                    int color = ContextCompat.getColor(DashboardHelper.appContext, com.ixdenia.R.color.colorAccent);
                                    builder.setToolbarColor(color);

                                    Intent tabIntent = new Intent("android.intent.action.VIEW");
                                    ColorParams colorParams = new ColorParams();
                                    if (!tabIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
                                        Bundle sessionBundle = new Bundle();
                                        BundleCompat.putBinder(sessionBundle, "android.support.customtabs.extra.SESSION", null);
                                        tabIntent.putExtras(sessionBundle);
                                    }
                                    tabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                                    Integer toolbarColor = colorParams.toolbarColor;
                                    Bundle colorBundle = new Bundle();
                                    if (toolbarColor != null) {
                                        colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                                    }
                                    tabIntent.putExtras(colorBundle);
                                    tabIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                                    TabIntent customTabsIntent = new TabIntent(tabIntent);
                                    Bitmap bitmap = BitmapFactory.decodeResource(DashboardHelper.appContext.getResources(),
                                            com.ixdenia.R.drawable.starcommunicationslogo);
                                    customTabsIntent.intent.setData(Uri.parse(map.get("redirecturl")));
                                    builder.applyDefaults();
                                    builder.build().launchUrl(DashboardHelper.appContext, Uri.parse(url));
                                } else {
                                    intent = new Intent(MatmStatusActivity.this, SloansUrlActivity.class);
                                    startActivity(intent);
                                }
                            }
                        }
                    } else {
                        // Remaining otype values take the external onboarding path: the
                        // credentials from the map copy of the entry overwrite the ones set above,
                        // then showBoardingStatus offers to start HostActivity.
                        if (!map.containsKey("referral_input")) {
                            prefs.putText("aepstoken", map.get("token"));
                            prefs.putText("aepspartnerid", map.get("partnerid"));
                            prefs.putText("aepsmerchantcode", map.get("merchantcode"));
                            prefs.putText("aepsmobile", map.get("mobile"));
                            prefs.putText("aepsemail", map.get("email"));
                            prefs.putText("aepsfirm", map.get("firm"));
                            showBoardingStatus(MatmStatusActivity.this);
                        } else {
                            if (map.get("referral_input").equals("Yes")) {
                                showReferralDialogNoHeader();
                            } else {
                                prefs.putText("aepstoken", map.get("token"));
                                prefs.putText("aepspartnerid", map.get("partnerid"));
                                prefs.putText("aepsmerchantcode", map.get("merchantcode"));
                                prefs.putText("aepsmobile", map.get("mobile"));
                                prefs.putText("aepsemail", map.get("email"));
                                prefs.putText("aepsfirm", map.get("firm"));
                                showBoardingStatus(MatmStatusActivity.this);

                            }
                        }
                    }

                } else {

                    // get throws when "status" is absent, which ends in the outer catch with
                    // nothing opened.
                    if (aepsResponse.get("status").equals("AUTH")) {
                        if (aepsResponse.has("Verification_array")) {
                            verificationFields = new ArrayList<>();
                            // The array is read from the top level of responseBody, not from the
                            // tapped entry.
                            JsonArrayWrapper jsonArray = DashboardHelper.getJsonArrayFromString("Verification_array", responseBody);

                            try {
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    HashMap<String, Object> dataMap = new HashMap<>();

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JsonObjectWrapper obj = DashboardHelper.getJsonObjectAt(jsonArray, i);

                                        HashMap<String, String> map1 = (HashMap) RestClient.createGson()
                                                .fromJson(obj.toString(), new VerifyArrayTypeToken().getType());

                                        verificationFields.add(map1);
                                    }

                                    // The list is saved under "verificationarray"; when the entry
                                    // has no Verification_array, null is saved under that key
                                    // instead.
                                    DashboardHelper.saveListForKey(verificationFields, "verificationarray", MatmStatusActivity.this);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {

                            DashboardHelper.saveListForKey(null, "verificationarray", MatmStatusActivity.this);

                        }
                        intent = new Intent(MatmStatusActivity.this, VerifyAepsActivity.class);
                        // The extra value "verfiy" is passed as spelled.
                        intent.putExtra("aepstype", "verfiy");

                    } else if (aepsResponse.get("status").equals("REG")) {
                        if (aepsResponse.has("regiration_fields")) {
                            JsonArrayWrapper jsonArray = DashboardHelper.getJsonArrayFromString("regiration_fields", responseBody);

                            try {
                                HashMap<String, Object> dataMap = new HashMap<>();

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JsonObjectWrapper obj = DashboardHelper.getJsonObjectAt(jsonArray, i);

                                    HashMap<String, String> map1 = (HashMap) RestClient.createGson()
                                            .fromJson(obj.toString(), new RegistrationFieldsTypeToken().getType());

                                    registrationFields.add(map1);
                                }
                                // Saved under "registrationarray", or null when the entry has no
                                // regiration_fields.
                                DashboardHelper.saveListForKey(registrationFields, "registrationarray", MatmStatusActivity.this);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            DashboardHelper.saveListForKey(null, "registrationarray", MatmStatusActivity.this);
                        }
                        intent = new Intent(MatmStatusActivity.this, RegisterAepsActivity.class);
                        intent.putExtra("aepstype", "registration");
                    } else if (aepsResponse.get("status").equals("PAYMENT")) {

                        // PAYMENT shows the popup and returns, so it never reaches the
                        // startActivity at the end.
                        payAmount = aepsResponse.getString("pay");
                        JsonObjectWrapper datObj = aepsResponse.getJSONObject("dat");

                        paymentData = new HashMap<>();

                        // Each pass parses the whole "dat" object again, so paymentData ends as
                        // the full map; dat {"a":"1","b":"2"} runs two passes and gives {a=1,
                        // b=2}.
                        for (int i = 0; i < datObj.names().length(); i++) {
                            paymentData = (HashMap) RestClient.createGson()
                                    .fromJson(datObj.toString(), new PaymentDataTypeToken().getType());
                        }

                        showRechargeConfirmPopup(paymentData, "");

                        return;
                    } else {
                        // Unknown statuses return here, so intent is always assigned when
                        // startActivity runs.
                        return;
                    }

                    startActivity(intent);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only when all four permissions are granted, 0 being
     * PackageManager.PERMISSION_GRANTED; used on API 33 and above before picking images and before
     * launching HostActivity.
     */
    public static boolean hasMediaPermissions(MatmStatusActivity matmStatusActivity) {
        int audioPermission = ContextCompat.checkSelfPermission(matmStatusActivity, "android.permission.READ_MEDIA_AUDIO");
        int imagePermission = ContextCompat.checkSelfPermission(matmStatusActivity, "android.permission.READ_MEDIA_IMAGES");
        int videoPermission = ContextCompat.checkSelfPermission(matmStatusActivity, "android.permission.READ_MEDIA_VIDEO");
        int cameraPermission = ContextCompat.checkSelfPermission(matmStatusActivity, "android.permission.CAMERA");
        Log.d("result", String.valueOf(audioPermission));
        Log.d("result2", String.valueOf(imagePermission));
        return audioPermission == 0 && imagePermission == 0 && videoPermission == 0 && cameraPermission == 0;
    }

    /**
     * Every result passes in sequence through the pending "update" reload, the result 999
     * handling, the media chooser and the 3000/3500 crop branches, since nothing returns early.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The static flag is cleared before reloading, so the list is reloaded once per "update"
        // request.
        if (DashboardHelper.pendingType.equals("update")) {
            DashboardHelper.pendingType = "";
            loadOnboardingList();
        }
        try {
            // extraParams is cleared on every result, so extras from an earlier 999 result are
            // dropped even when another request code arrives.
            extraParams = new ArrayList<>();
            if (requestCode == 999) {
                try {
                    if (intent.getExtras() != null) {
                        // Each extra becomes its own one-entry map with the value stringified,
                        // e.g. extras status=true and message="Done" give [{status=true},
                        // {message=Done}] in keySet order.
                        for (String next : intent.getExtras().keySet()) {
                            Object obj = intent.getExtras().get(next);
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put(next, String.valueOf(obj));
                            this.extraParams.add(hashMap);

                        }
                        String stringExtra = intent.getStringExtra("message");
                        // A status of false shows a warning whose callbacks either dismiss it or
                        // re-run checkOnboardingStatus with the extras just collected.
                        if (!intent.getBooleanExtra("status", false)) {
                            DialogManager.getInstance().showWarning(this, "", stringExtra, "Retry", "Cancel", "", new LoadCallback() {
                                @Override
                                public final void onLoaded() {
                                    DialogManager.getInstance().dismissError();
                                }

                                @Override
                                public final void onLoadFailed() {
                                    try {
                                        checkOnboardingStatus();
                                    } catch (Exception e) {
                                        DialogManager.getInstance().dismissError();
                                    }
                                }
                            });
                        } else {
                            message = intent.getStringExtra("message");
                            // On success the returned message is shown with a
                            // MatmStatusRefreshListener built for this activity.
                            DialogManager.getInstance().showSuccess(MatmStatusActivity.this, message, "", "Ok", new MatmStatusRefreshListener(MatmStatusActivity.this));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // The result is handed to easyImageChooser together with a callback object whose b
        // override receives the picked files.
        on.b_2 easyImagePicker = this.easyImageChooser;
        if (easyImagePicker != null) {
            easyImagePicker.c(requestCode, resultCode, intent, MatmStatusActivity.this, new on.a_2() {
                @Override
                public final void a() {
                }

                @Override
                public final void b(MediaFile[] mediaFileArr) {
                    // Only the last picked file is kept; with two files the second wins, and an
                    // empty array leaves selectedFile as it was.
                    int length = mediaFileArr.length;
                    int i = 0;
                    while (i < length) {
                        selectedFile = mediaFileArr[i].getFile();
                        i++;
                    }
                    // "uploadtype" was set by the tapped upload field, choosing crop request 3000
                    // for PAN or 3500 for Aadhaar.
                    if (PrefsHelper.valueEquals(prefs, "uploadtype", "pan")) {
                        // The authority string must match a FileProvider declared in the app
                        // manifest, or getUriForFile throws.
                        imageUri = FileProvider.getUriForFile(MatmStatusActivity.this, "com.ixdenia.easyphotopicker.fileprovider", selectedFile);
                        Intent intent = new Intent(MatmStatusActivity.this, BasicActivity.class);
                        intent.putExtra("imageuri", imageUri);
                        startActivityForResult(intent, 3000);
                    } else if (PrefsHelper.valueEquals(prefs, "uploadtype", "aadhaar")) {
                        imageUri = FileProvider.getUriForFile(MatmStatusActivity.this, "com.ixdenia.easyphotopicker.fileprovider", selectedFile);
                        Intent intent2 = new Intent(MatmStatusActivity.this, BasicActivity.class);
                        intent2.putExtra("imageuri", imageUri);
                        startActivityForResult(intent2, 3500);
                    }
                }

                @Override
                public final void c(Throwable th) {
                    th.printStackTrace();
                }
            });
        }
        // The crop branches ignore resultCode and read the image location from the "urivalue"
        // preference; an empty value leaves panFile or aadhaarFile unchanged.
        if (requestCode == 3000) {
            if (!PrefsHelper.valueEquals(prefs, "urivalue", "")) {
                File sourceFile = FileUtils.fromUri(MatmStatusActivity.this, Uri.parse(PrefsStore.getText("urivalue")));
                // The file returned by nj.a_2 is what gets uploaded and previewed with Glide.
                File compressedFile = nj.a_2.c(MatmStatusActivity.this).a(sourceFile);
                panFile = new FileBody(compressedFile);
                com.bumptech.glide.Glide.with(MatmStatusActivity.this).load(new File(compressedFile, "")).into(panImageView);
            }
        } else if (requestCode == 3500 && !PrefsHelper.valueEquals(prefs, "urivalue", "")) {
            File sourceFile = FileUtils.fromUri(MatmStatusActivity.this, Uri.parse(PrefsStore.getText("urivalue")));
            File compressedFile = nj.a_2.c(MatmStatusActivity.this).a(sourceFile);
            aadhaarFile = new FileBody(compressedFile);
            com.bumptech.glide.Glide.with(MatmStatusActivity.this).load(new File(compressedFile, "")).into(aadhaarImageView);
        }
    }

    /**
     * Hands the stored state Bundle out; z below replaces it.
     */
    @Override
    public final Bundle w() {
        return easyImageState;
    }

    @Override
    public final void z(Bundle bundle) {
        easyImageState = bundle;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "easy_image_state", the key onCreate reads back.
        outState.putParcelable("easy_image_state", easyImageState);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.aepsstatuscheck);
        appHelper = new DashboardHelper(MatmStatusActivity.this);
        aepsRecycler = findViewById(R.id.aepsverify);
        backButton = findViewById(R.id.back_btn);
        activateButton = findViewById(R.id.btn_activate);
        // Every request builder and click handler reads this store, so it is created before the
        // first load.
        prefs = new PrefsStore(this);

        toolbarTitle = findViewById(R.id.toolbar_title);
        ImageView btnPlay = findViewById(R.id.playbutton);

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                loadOnboardingList();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        ChooserType imageSource;
        on.b_2.b_3 builder = new on.b_2.b_3(this);

        builder.b = "Pick media";

        builder.f = true;
        imageSource = ChooserType.CAMERA_AND_DOCUMENTS;

        builder.b(imageSource);

        builder.c = "EasyImage sample";

        builder.d = true;
        builder.g = this;

        easyImageChooser = builder.a();
        // On recreation the saved state replaces the default Bundle; getParcelable returns null if
        // the key was never written.
        if (bundle != null) {
            easyImageState = (Bundle) bundle.getParcelable("easy_image_state");
        }

        toolbarTitle.setText("MATM ONBOARD");
        activateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(MatmStatusActivity.this, ActivateDeviceActivity.class);
                startActivity(intent);
            }
        });

        // The first load runs on every creation, including after a configuration change.
        loadOnboardingList();
    }

    /**
     * Shows a bottom sheet asking for a referral code, titled from "text_msg" when present and
     * hinted from "referral_text" of the current aepsResponse. Update saves the code under
     * "aepsreferalcode" and calls submitAepsReferral, which reads it from there; Later closes the
     * sheet.
     */
    public final void showReferralDialog() {
        try {
            referralSheet = new BottomSheetDialog(MatmStatusActivity.this, R.style.AppBottomSheetDialogTheme);
            dialogView = getLayoutInflater().inflate(R.layout.aepsreferralcode, null);
            referralInput = dialogView.findViewById(R.id.purchasecreditedittext);
            Button btnUpdate = dialogView.findViewById(R.id.btn_update);
            Button btnLater = dialogView.findViewById(R.id.btn_later);
            TextInputLayout referralInputLayout = dialogView.findViewById(R.id.input_amount);
            FontTextView headerText = dialogView.findViewById(R.id.headertext);

            if (aepsResponse.has("text_msg"))
                headerText.setText(aepsResponse.getString("text_msg"));

            referralInputLayout.setHint(aepsResponse.getString("referral_text"));

            referralSheet.setContentView(dialogView);
            // The sheet cannot be cancelled by back or outside touch, so it closes on Later or on
            // an Action "1" reply to submitAepsReferral.
            referralSheet.setCanceledOnTouchOutside(false);
            referralSheet.setCancelable(false);

            referralInput.addTextChangedListener(new TextErrorClearWatcher(referralInputLayout));

            btnUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    try {

                        // The code is stored before the request is built because
                        // submitAepsReferral takes it from preferences, not from the field.
                        prefs.putText("aepsreferalcode", referralInput.getText().toString());
                        submitAepsReferral();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            btnLater.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    try {
                        referralSheet.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        // show is outside the try, so the sheet opens even when setup above stopped part way.
        referralSheet.show();
    }

    /**
     * Same referral sheet as showReferralDialog but with the header cleared instead of filled from
     * "text_msg"; it is used for the "app" and external onboarding paths.
     */
    public final void showReferralDialogNoHeader() {
        try {
            referralSheet = new BottomSheetDialog(MatmStatusActivity.this, R.style.AppBottomSheetDialogTheme);
            dialogView = getLayoutInflater().inflate(R.layout.aepsreferralcode, null);
            referralInput = dialogView.findViewById(R.id.purchasecreditedittext);
            Button btnUpdate = dialogView.findViewById(R.id.btn_update);
            Button btnLater = dialogView.findViewById(R.id.btn_later);
            TextInputLayout referralInputLayout = dialogView.findViewById(R.id.input_amount);
            FontTextView headerText = dialogView.findViewById(R.id.headertext);

            headerText.setText("");
            referralInputLayout.setHint(aepsResponse.getString("referral_text"));

            referralSheet.setContentView(dialogView);
            referralSheet.setCanceledOnTouchOutside(false);
            referralSheet.setCancelable(false);

            referralInput.addTextChangedListener(new TextErrorClearWatcherNoHeader(referralInputLayout));

            btnUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    try {

                        prefs.putText("aepsreferalcode", referralInput.getText().toString());
                        submitAepsReferral();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            btnLater.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    try {
                        referralSheet.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        referralSheet.show();
    }

    /**
     * Shows a full-screen, focusable popup listing paymentData through HtmlPairAdapter, with the
     * pay button labelled by payAmount; the pay and cancel handlers receive this activity.
     */
    public final void showRechargeConfirmPopup(HashMap paymentData, String baseUrl) {
        LayoutInflater inflater = getLayoutInflater();
        View popupView = inflater.inflate(R.layout.confirm_recharge_popup, null);

        popupRecycler = popupView.findViewById(R.id.recyclerView);
        ImageView ivLogo = popupView.findViewById(R.id.ic_service_provider);
        ImageView ivExpandedImage = popupView.findViewById(R.id.expandedImage);
        FontTextView noteText = popupView.findViewById(R.id.note);
        payButton = popupView.findViewById(R.id.btn_pay);
        cancelButton = popupView.findViewById(R.id.btn_cancel);
        CheckBox markAsCredit = popupView.findViewById(R.id.markascredit);
        markAsCredit.setVisibility(View.GONE);

        payButton.setText(payAmount);
        HtmlPairAdapter adapter = new HtmlPairAdapter(this, paymentData);

        popupRecycler.setAdapter(adapter);

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;

        rechargePopup = new PopupWindow(popupView, width, height, true);
        rechargePopup.setTouchable(true);
        rechargePopup.setOutsideTouchable(true);
        // A non-null background is set because PopupWindow needs one for outside-touch dismissal
        // on older Android versions.
        rechargePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        rechargePopup.getContentView().setFocusableInTouchMode(true);
        rechargePopup.getContentView().setFocusable(true);

        rechargePopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);

        payButton.setOnClickListener(new StatusPopupCloseClick(MatmStatusActivity.this));
        cancelButton.setOnClickListener(new StatusPopupDismissClick(MatmStatusActivity.this));

    }

    /**
     * Builds the full-screen onboarding form from the current aepsResponse and the labels stored
     * by AepsItemClickHandler: prefilled name, PAN and Aadhaar numbers, shop address hints, an
     * optional serial field and device picker, and PAN and Aadhaar image pickers. Proceed checks
     * the fields in a fixed order, toasts the first one that fails, and starts
     * OnboardingSubmitTask when all pass.
     */
    public final void showOnboardingPopup() {
        try {

            LayoutInflater inflater = getLayoutInflater();
            View popupView = inflater.inflate(R.layout.credopayonbaord, null);
            Toolbar toolbar = popupView.findViewById(R.id.toolbar1);
            TextView title = popupView.findViewById(R.id.titile);
            toolbar.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    if (onboardingPopup != null && onboardingPopup.isShowing()) {
                        onboardingPopup.dismiss();
                    }
                }
            });

            FontTextView toolbarTitle = popupView.findViewById(R.id.toolbar_title);
            // The title comes from "aepsnewlist", stored when the entry was tapped.
            toolbarTitle.setText(PrefsStore.getText("aepsnewlist") + "- Onboarding");

            TextInputLayout nameRegInputLayout = popupView.findViewById(R.id.input_namereg);
            TextInputLayout aadhaarUploadInput = popupView.findViewById(R.id.aadhaarcardupload);
            TextInputLayout panUploadInput = popupView.findViewById(R.id.pancardupload);
            TextInputLayout panNoInput = popupView.findViewById(R.id.input_pan);
            TextInputLayout aadhaarNoInput = popupView.findViewById(R.id.input_aadhaar);
            TextInputLayout shopNoLabelInput = popupView.findViewById(R.id.input_shop_no_label);
            TextInputLayout shopNoStreetInput = popupView.findViewById(R.id.input_shop_no_street);
            TextInputLayout shopNoCityInput = popupView.findViewById(R.id.input_shop_no_city);
            TextInputLayout shopNoDistrictInput = popupView.findViewById(R.id.input_shop_no_district);
            TextInputLayout shopNoStateInput = popupView.findViewById(R.id.input_shop_no_state);
            TextInputLayout shopNoPinInput = popupView.findViewById(R.id.input_shop_no_pincode);

            shopStateEdit = popupView.findViewById(R.id.shop_no_state);
            shopLabelEdit = popupView.findViewById(R.id.shop_no_label);
            shopStreetEdit = popupView.findViewById(R.id.shop_no_street);
            shopDistrictEdit = popupView.findViewById(R.id.shop_no_district);
            shopPincodeEdit = popupView.findViewById(R.id.shop_no_pincode);
            shopCityEdit = popupView.findViewById(R.id.shop_no_city);
            legalNameEdit = popupView.findViewById(R.id.namereg_no);
            panNoEdit = popupView.findViewById(R.id.pan_no);
            aadhaarNoEdit = popupView.findViewById(R.id.aadhaarno);

            EditText panCardInput = popupView.findViewById(R.id.et_pancard);
            EditText aadhaarCardInput = popupView.findViewById(R.id.et_aadhaarcard);
            panImageView = popupView.findViewById(R.id.uploadpancard);
            aadhaarImageView = popupView.findViewById(R.id.uploadaadhaar);
            ImageView imgBack = popupView.findViewById(R.id.img_back);
            RelativeLayout aadhaarUploadLayout = popupView.findViewById(R.id.aadhaarlayout);
            // Each getString here throws when its key is absent, which skips the rest of this
            // method, including showing the popup.
            legalNameEdit.setText(aepsResponse.getString("legal_name"));
            shopNoCityInput.setHint(aepsResponse.getString("shop_no_city"));
            shopNoLabelInput.setHint(aepsResponse.getString("shop_no_label"));
            shopNoDistrictInput.setHint(aepsResponse.getString("shop_no_district"));
            shopNoStateInput.setHint(aepsResponse.getString("shop_no_state"));
            shopNoStreetInput.setHint(aepsResponse.getString("shop_no_street"));
            shopNoPinInput.setHint(aepsResponse.getString("shop_no_pincode"));

            panNoEdit.setText(aepsResponse.getString("pan_no"));
            aadhaarNoEdit.setText(aepsResponse.getString("aadhaar_no"));

            title.setText(aepsResponse.getString("message"));

            Button nextButton = popupView.findViewById(R.id.btn_proceed);

            aadhaarUploadInput.setHint(aadhaarUploadLabel);
            panUploadInput.setHint(panUploadLabel);
            panNoInput.setHint(panLabel);
            credoSerialEdit = popupView.findViewById(R.id.credoserialno);
            credoDeviceEdit = popupView.findViewById(R.id.credodeviceno);
            serialLayout = popupView.findViewById(R.id.credosno);
            deviceLayout = popupView.findViewById(R.id.credodevice);

            Drawable dropIcon = AppCompatResources.getDrawable(MatmStatusActivity.this, com.ixdenia.R.drawable.ic_arrow_drop_down_black);
            credoDeviceEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, dropIcon, null);
            // Not focusable, so a tap opens the device list through DeviceSelectClickListener
            // instead of a keyboard.
            credoDeviceEdit.setFocusableInTouchMode(false);
            credoDeviceEdit.setFocusable(false);

            // The serial field appears only when the entry has "device_sno", whose value becomes
            // its hint and its toast text.
            if (aepsResponse.has("device_sno")) {
                serialLayout.setVisibility(View.VISIBLE);
                serialLayout.setHint(aepsResponse.getString("device_sno"));

            } else {
                serialLayout.setVisibility(View.GONE);
            }

            // The device picker appears only when the entry has "device", the same key
            // DeviceSelectClickListener reads.
            if (aepsResponse.has("device")) {
                deviceLayout.setVisibility(View.VISIBLE);
                deviceLayout.setHint("Select Device");

            } else {
                deviceLayout.setVisibility(View.GONE);
            }

            credoDeviceEdit.setOnClickListener(new DeviceSelectClickListener(MatmStatusActivity.this));
            aadhaarNoInput.setHint(aadhaarLabel);
            nameRegInputLayout.setHint(legalNameLabel);

            TextView remarksLabel = popupView.findViewById(R.id.kycremarks);
            remarksLabel.setText(remarks);
            // The hint colour is parsed from an ARGB hex string.
            aadhaarUploadInput.setHintTextColor(ColorStateList.valueOf(Color.parseColor("#ffd50710")));
            panUploadInput.setHintTextColor(ColorStateList.valueOf(Color.parseColor("#ffd50710")));
            panNoInput.setHintTextColor(ColorStateList.valueOf(Color.parseColor("#ffd50710")));
            aadhaarNoInput.setHintTextColor(ColorStateList.valueOf(Color.parseColor("#ffd50710")));
            shopNoDistrictInput.setHintTextColor(ColorStateList.valueOf(Color.parseColor("#ffd50710")));
            shopNoPinInput.setHintTextColor(ColorStateList.valueOf(Color.parseColor("#ffd50710")));
            shopNoStateInput.setHintTextColor(ColorStateList.valueOf(Color.parseColor("#ffd50710")));
            shopNoStreetInput.setHintTextColor(ColorStateList.valueOf(Color.parseColor("#ffd50710")));
            shopNoCityInput.setHintTextColor(ColorStateList.valueOf(Color.parseColor("#ffd50710")));
            shopNoLabelInput.setHintTextColor(ColorStateList.valueOf(Color.parseColor("#ffd50710")));

            nextButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View v) {
                    // The two chains differ only in the serial check: with the serial field
                    // visible, its text is tested against "" first, then device, name, PAN,
                    // Aadhaar, the six shop fields, and the two image files, and the first failure
                    // shows a toast.
                    if (serialLayout.getVisibility() == View.VISIBLE) {
                        if (androidx.fragment.app.ViewSteps.fieldTextEquals(credoSerialEdit, "")) {
                            try {
                                // The prefix joins with no space, so a hint "Serial No" shows as
                                // "EnterSerial No".
                                Toast.makeText(MatmStatusActivity.this, "Enter" + aepsResponse.getString("device_sno"), Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        } else if (deviceLayout.getVisibility() == View.VISIBLE && androidx.fragment.app.ViewSteps.fieldTextEquals(credoDeviceEdit, "")) {
                            try {
                                Toast.makeText(MatmStatusActivity.this, "Select Device", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(legalNameEdit, "")) {
                            Toast.makeText(MatmStatusActivity.this, "Enter Name", Toast.LENGTH_SHORT).show();
                        } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(panNoEdit, "")) {
                            Toast.makeText(MatmStatusActivity.this, "Enter PAN", Toast.LENGTH_SHORT).show();
                        } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(aadhaarNoEdit, "")) {
                            Toast.makeText(MatmStatusActivity.this, "Enter Aadhaar Number", Toast.LENGTH_SHORT).show();
                        } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(shopLabelEdit, "")) {
                            try {
                                // Shop field toasts show the server's hint text for that field
                                // instead of a fixed message.
                                Toast.makeText(MatmStatusActivity.this, aepsResponse.getString("shop_no_label"), Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(shopStreetEdit, "")) {
                            try {
                                Toast.makeText(MatmStatusActivity.this, aepsResponse.getString("shop_no_street"), Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(shopCityEdit, "")) {
                            try {
                                Toast.makeText(MatmStatusActivity.this, aepsResponse.getString("shop_no_city"), Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(shopDistrictEdit, "")) {
                            try {
                                Toast.makeText(MatmStatusActivity.this, aepsResponse.getString("shop_no_district"), Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(shopStateEdit, "")) {
                            try {
                                Toast.makeText(MatmStatusActivity.this, aepsResponse.getString("shop_no_state"), Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(shopPincodeEdit, "")) {
                            try {
                                Toast.makeText(MatmStatusActivity.this, aepsResponse.getString("shop_no_pincode"), Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        } else if (panFile == null) {
                            Toast.makeText(MatmStatusActivity.this, "Upload PAN", Toast.LENGTH_SHORT).show();
                        } else if (aadhaarFile == null) {
                            Toast.makeText(MatmStatusActivity.this, "Upload AADHAAR", Toast.LENGTH_SHORT).show();
                        } else {
                            // A new task is needed per submit since an AsyncTask runs once.
                            new OnboardingSubmitTask().execute();
                        }
                    } else if (deviceLayout.getVisibility() == View.VISIBLE && androidx.fragment.app.ViewSteps.fieldTextEquals(credoDeviceEdit, "")) {
                        try {
                            Toast.makeText(MatmStatusActivity.this, "Select Device", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(legalNameEdit, "")) {
                        Toast.makeText(MatmStatusActivity.this, "Enter Name", Toast.LENGTH_SHORT).show();
                    } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(panNoEdit, "")) {
                        Toast.makeText(MatmStatusActivity.this, "Enter PAN", Toast.LENGTH_SHORT).show();
                    } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(aadhaarNoEdit, "")) {
                        Toast.makeText(MatmStatusActivity.this, "Enter Aadhaar Number", Toast.LENGTH_SHORT).show();
                    } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(shopLabelEdit, "")) {
                        try {
                            Toast.makeText(MatmStatusActivity.this, aepsResponse.getString("shop_no_label"), Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(shopStreetEdit, "")) {
                        try {
                            Toast.makeText(MatmStatusActivity.this, aepsResponse.getString("shop_no_street"), Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(shopCityEdit, "")) {
                        try {
                            Toast.makeText(MatmStatusActivity.this, aepsResponse.getString("shop_no_city"), Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(shopDistrictEdit, "")) {
                        try {
                            Toast.makeText(MatmStatusActivity.this, aepsResponse.getString("shop_no_district"), Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(shopStateEdit, "")) {
                        try {
                            Toast.makeText(MatmStatusActivity.this, aepsResponse.getString("shop_no_state"), Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(shopPincodeEdit, "")) {
                        try {
                            Toast.makeText(MatmStatusActivity.this, aepsResponse.getString("shop_no_pincode"), Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    } else if (panFile == null) {
                        Toast.makeText(MatmStatusActivity.this, "Upload PAN", Toast.LENGTH_SHORT).show();
                    } else if (aadhaarFile == null) {
                        Toast.makeText(MatmStatusActivity.this, "Upload AADHAAR", Toast.LENGTH_SHORT).show();
                    } else {
                        new OnboardingSubmitTask().execute();
                    }
                }

            });

            aadhaarCardInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The upload type is saved before the permission check, so the later result is
                    // routed to the Aadhaar crop code 3500.
                    prefs.putText("uploadtype", "aadhaar");
                    // API 33 and above need the READ_MEDIA permissions and CAMERA, API 23 to 32
                    // need CAMERA and WRITE_EXTERNAL_STORAGE; when they are not granted,
                    // permissions are requested with code 10000 and the handler returns.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            if (!MatmStatusActivity.hasMediaPermissions(MatmStatusActivity.this)) {
                                requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO", "android.permission.CAMERA"}, 10000);
                                return;
                            }
                        } else {
                            boolean granted = ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.CAMERA") == 0 && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
                            if (!granted) {
                                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 10000);
                                return;
                            }
                        }
                    }
                    // Reached when the permissions are already granted, or on versions below API
                    // 23.
                    easyImageChooser.g(MatmStatusActivity.this);

                }
            });
            RelativeLayout panUploadLayout = popupView.findViewById(R.id.uploadforpancard);
            panCardInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Sets "pan" so the picked image is sent to crop request 3000.
                    prefs.putText("uploadtype", "pan");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            if (!MatmStatusActivity.hasMediaPermissions(MatmStatusActivity.this)) {
                                requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO", "android.permission.CAMERA"}, 10000);
                                return;
                            }
                        } else {
                            boolean granted = ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.CAMERA") == 0 && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
                            if (!granted) {
                                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 10000);
                                return;
                            }
                        }
                    }
                    // Reached when the permissions are already granted, or on versions below API
                    // 23.
                    easyImageChooser.g(MatmStatusActivity.this);

                }
            });

            int width = FrameLayout.LayoutParams.MATCH_PARENT;
            int height = FrameLayout.LayoutParams.MATCH_PARENT;

            onboardingPopup = new PopupWindow(popupView, width, height, true);
            onboardingPopup.setTouchable(true);
            onboardingPopup.setOutsideTouchable(true);
            onboardingPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            onboardingPopup.setAnimationStyle(R.style.PopupAnimation);
            onboardingPopup.getContentView().setFocusableInTouchMode(true);
            onboardingPopup.getContentView().setFocusable(true);

            onboardingPopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
            // Clearing the field lets the toolbar and OnboardingSubmitTask test for a live popup
            // with a null check.
            onboardingPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public final void onDismiss() {
                    onboardingPopup = null; // Reset onboardingPopup to null when dismissed
                }
            });

        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Posts the onboarding form as multipart data with Apache HttpClient on a background thread,
     * then reads the reply's Action on the UI thread: "1" closes the form and shows a success
     * dialog, "0" shows the error dialog, "5" calls resetAndRestartApp, and other codes do
     * nothing. onPreExecute shows the wait dialog and onPostExecute copies this task's
     * responseBody to the activity.
     */
    public final class OnboardingSubmitTask extends AsyncTask<Void, Void, String> {
        /**
         * Starts as "" so a failed post leaves an empty body, which onPostExecute turns into the
         * error dialog.
         */
        public String responseBody = "";

        @Override
        public final String doInBackground(Void... voidArr) {
            try {
                System.out.println("In Background...");
                // A permissive thread policy is set for the thread running this request.
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                try {
                    String pendingUrl = DashboardHelper.pendingUrl;
                    HttpPost httpPost = new HttpPost(com.ixdenia.Common.RestClient.BASE_URL + "/webapi/webversion3.php/");
                    CompositeSslSocketFactory sslSocketFactory = new CompositeSslSocketFactory();
                    BasicHttpParams basicHttpParams = new BasicHttpParams();
                    HttpProtocolParams.setVersion(basicHttpParams, HttpVersion.HTTP_1_1);
                    HttpProtocolParams.setContentCharset(basicHttpParams, "UTF-8");
                    SchemeRegistry schemeRegistry = new SchemeRegistry();
                    // Plain http uses port 80 and https uses port 443 through
                    // CompositeSslSocketFactory.
                    schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                    schemeRegistry.register(new Scheme("https", sslSocketFactory, 443));
                    ThreadSafeClientConnManager threadSafeClientConnManager = new ThreadSafeClientConnManager(basicHttpParams, schemeRegistry);

                    DefaultHttpClient defaultHttpClient = new DefaultHttpClient(threadSafeClientConnManager, basicHttpParams);
                    MultipartEntity multipartEntity = new MultipartEntity();
                    // Text values are wrapped in wl.c_2 before being added as parts.
                    multipartEntity.addPart("type", new wl.c_2("RalteVik_Onboard"));
                    multipartEntity.addPart("admin_id", new wl.c_2("10001"));
                    multipartEntity.addPart("userid", new wl.c_2(PrefsStore.getText("userid")));
                    multipartEntity.addPart("token", new wl.c_2(PrefsStore.getText("token")));
                    multipartEntity.addPart("roleid", new wl.c_2(PrefsStore.getText("roleid")));
                    multipartEntity.addPart("latitude", new wl.c_2(PrefsStore.getText("latitude")));
                    multipartEntity.addPart("longitude", new wl.c_2(PrefsStore.getText("longitude")));
                    // deviceid is sent as "" when DashboardHelper.pendingMessage is null.
                    if (DashboardHelper.pendingMessage != null) {
                        multipartEntity.addPart("deviceid", new wl.c_2(DashboardHelper.pendingMessage));

                    } else {
                        multipartEntity.addPart("deviceid", new wl.c_2(""));
                    }
                    multipartEntity.addPart("device_sno", new wl.c_2(credoSerialEdit.getText().toString()));
                    // The device id was stored under "deviceset" by DeviceChoiceListener; with no
                    // pick the stored text is sent as it is.
                    multipartEntity.addPart("device", new wl.c_2(PrefsStore.getText("deviceset")));
                    multipartEntity.addPart("pan_no", new wl.c_2(panNoEdit.getText().toString()));
                    multipartEntity.addPart("aadhaar_no", new wl.c_2(aadhaarNoEdit.getText().toString()));
                    multipartEntity.addPart("legal_name", new wl.c_2(legalNameEdit.getText().toString()));
                    multipartEntity.addPart("shop_no_label", new wl.c_2(shopLabelEdit.getText().toString()));
                    multipartEntity.addPart("shop_no_street", new wl.c_2(shopStreetEdit.getText().toString()));
                    multipartEntity.addPart("shop_no_city", new wl.c_2(shopCityEdit.getText().toString()));
                    multipartEntity.addPart("shop_no_district", new wl.c_2(shopDistrictEdit.getText().toString()));
                    multipartEntity.addPart("shop_no_state", new wl.c_2(shopStateEdit.getText().toString()));
                    multipartEntity.addPart("shop_no_pincode", new wl.c_2(shopPincodeEdit.getText().toString()));
                    multipartEntity.addPart("appversion", new wl.c_2("2.8.9"));
                    multipartEntity.addPart("appversioncode", new wl.c_2(DashboardHelper.requestCode));

                    // The form already requires both files, but an empty text part is sent in
                    // place of either image that is null.
                    if (panFile != null) {
                        Log.d("panupload", "ss");
                        multipartEntity.addPart("pan", panFile);
                    } else {
                        multipartEntity.addPart("pan", new wl.c_2(""));

                    }

                    if (aadhaarFile != null) {
                        Log.d("panupload2", "ss");
                        multipartEntity.addPart("aadhaar", aadhaarFile);
                    } else {
                        multipartEntity.addPart("aadhaar", new wl.c_2(""));

                    }

                    httpPost.setEntity(multipartEntity);
                    try {
                        HttpResponse execute = defaultHttpClient.execute(httpPost);
                        if (execute != null) {
                            this.responseBody = EntityUtils.toString(execute.getEntity());
                            return null;
                        }
                        // A null response leaves this text as the body, which onPostExecute then
                        // reads as JSON.
                        this.responseBody = "Error Try Again Later";
                        return null;
                    } finally {
                        // The connection manager is shut down on every path out of the request,
                        // including thrown exceptions.
                        threadSafeClientConnManager.shutdown();
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                    return null;

                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return null;
        }

        @Override
        public final void onPostExecute(String str) {
            super.onPostExecute(str);
            try {
                // The task's body replaces the activity's responseBody so later readers see this
                // reply.
                MatmStatusActivity.this.responseBody = this.responseBody;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                message = "";

                Log.d("estimatereachrge", "" + responseBody);
                // With message just cleared to "", an empty body shows the dialog's fallback text.
                if (responseBody == null || responseBody.equals("")) {
                    showErrorDialog();
                    return;
                }
                // Only "1", "0" and "5" are handled; any other Action leaves the form open with no
                // dialog.
                String actionCode = DashboardHelper.getJsonString("Action", responseBody);
                if (actionCode.equals("1")) {
                    if (onboardingPopup != null && onboardingPopup.isShowing()) {
                        onboardingPopup.dismiss();
                    }
                    message = DashboardHelper.getJsonString("message", responseBody);
                    DialogManager.getInstance().showSuccess(MatmStatusActivity.this, message, "", "Ok", new MatmStatusRefreshListener(MatmStatusActivity.this));
                } else if (actionCode.equals("0")) {
                    message = DashboardHelper.getJsonString("message", responseBody);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    showErrorDialog();
                } else if (actionCode.equals("5")) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    message = DashboardHelper.getJsonString("message", responseBody);
                    DashboardHelper.resetAndRestartApp(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new ProgressDialog2(MatmStatusActivity.this);
            loadingDialog.setTitle("Please wait");
            loadingDialog.setMessage("While Processing");
            loadingDialog.show();
        }
    }

    /**
     * Shows a cancelable bottom sheet with the reply's message, button labels from BUTTON_TEXT_L
     * and BUTTON_TEXT_R, and actions from CLICK_ACTION_L and CLICK_ACTION_R. "EKYC" clears
     * "picsupload" and opens MyAccounts with type "KYC Details", "W2B" opens BankDetailsActivity,
     * and on the left button "CLOSE" dismisses; the sheet stays open when another screen is
     * started.
     */
    public final void showKycErrorDialog() {
        try {
            statusDialog = new BottomSheetDialog(this);
            dialogView = getLayoutInflater().inflate(R.layout.kycerror, null);
            FontBoldTextView statusMessage = dialogView.findViewById(R.id.purchasecreditedittext);
            Button btnUpdate = dialogView.findViewById(R.id.btn_update);
            Button btnLater = dialogView.findViewById(R.id.btn_later);

            btnLater.setText(aepsResponse.getString("BUTTON_TEXT_L"));
            btnUpdate.setText(aepsResponse.getString("BUTTON_TEXT_R"));

            statusDialog.setContentView(dialogView);
            statusDialog.setCanceledOnTouchOutside(true);
            statusDialog.setCancelable(true);

            statusMessage.setText(aepsResponse.getString("message"));

            btnUpdate.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    try {
                        if (aepsResponse.getString("CLICK_ACTION_R").equals("EKYC")) {
                            prefs.putText("picsupload", "");
                            Intent intent = new Intent(MatmStatusActivity.this, MyAccounts.class);
                            intent.putExtra("type", "KYC Details");
                            startActivity(intent);
                        } else if (aepsResponse.getString("CLICK_ACTION_R").equals("W2B")) {
                            Intent intent1 = new Intent(MatmStatusActivity.this, BankDetailsActivity.class);
                            startActivity(intent1);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }

                }
            });

            btnLater.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    try {
                        if (aepsResponse.getString("CLICK_ACTION_L").equals("EKYC")) {
                            prefs.putText("picsupload", "");

                            Intent intent = new Intent(MatmStatusActivity.this, MyAccounts.class);
                            intent.putExtra("type", "KYC Details");
                            startActivity(intent);
                        } else if (aepsResponse.getString("CLICK_ACTION_L").equals("W2B")) {
                            Intent intent1 = new Intent(MatmStatusActivity.this, BankDetailsActivity.class);
                            startActivity(intent1);
                        } else if (aepsResponse.getString("CLICK_ACTION_L").equals("CLOSE")) {
                            statusDialog.dismiss();

                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        // show is outside the try, so the sheet opens even when a key read above failed.
        statusDialog.show();
    }

    /**
     * Shows a non-cancelable sheet with the current message. Update checks permissions, requesting
     * them with code 200 when not granted, and otherwise closes the sheet and starts HostActivity
     * for result 999 with the partner credentials, location, firm and email stored in preferences;
     * onActivityResult handles the reply.
     */
    public final void showBoardingStatus(final Activity activity) {
        statusDialog = new BottomSheetDialog(activity);
        dialogView = activity.getLayoutInflater().inflate(R.layout.aepsboardingstatus, null);
        TextView statusMessage = dialogView.findViewById(R.id.statusmessage);
        Button btnUpdate = dialogView.findViewById(R.id.btn_update);
        Button btnLater = dialogView.findViewById(R.id.btn_later);

        statusDialog.setContentView(dialogView);
        statusDialog.setCanceledOnTouchOutside(false);
        statusDialog.setCancelable(false);

        statusMessage.setText(message);

        btnUpdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                int sdkInt = Build.VERSION.SDK_INT;
                Intent intent;
                if (sdkInt >= 23) {
                    FormSteps.logValue("", sdkInt, "sdkvalue");
                    // API 33 and above return after this block, so the shared launch below runs
                    // only on API 23 to 32 with permissions granted, or below API 23.
                    if (sdkInt >= 33) {
                        if (!MatmStatusActivity.hasMediaPermissions(MatmStatusActivity.this)) {
                            requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO", "android.permission.CAMERA"}, 200);
                            Log.d("calling2", "call");

                        } else {

                            statusDialog.dismiss();
                            intent = new Intent(MatmStatusActivity.this, HostActivity.class);
                            // Preference keys map to different extra names: aepspartnerid to pId,
                            // aepstoken to pApiKey, aepsmerchantcode to mCode, latitude to lat and
                            // longitude to lng.
                            RequestSteps.putPrefExtra(prefs, "aepspartnerid", intent, "pId");
                            RequestSteps.putPrefExtra(prefs, "aepstoken", intent, "pApiKey");
                            RequestSteps.putPrefExtra(prefs, "aepsmerchantcode", intent, "mCode");
                            RequestSteps.putPrefExtra(prefs, "aepsmobile", intent, "mobile");
                            RequestSteps.putPrefExtra(prefs, "latitude", intent, "lat");
                            RequestSteps.putPrefExtra(prefs, "longitude", intent, "lng");
                            RequestSteps.putPrefExtra(prefs, "aepsfirm", intent, "firm");
                            intent.putExtra("email", PrefsStore.getText("aepsemail"));
                            intent.addFlags(65536);
                            // Request code 999 is the one onActivityResult turns into extraParams
                            // and a success or retry dialog.
                            startActivityForResult(intent, 999);

                        }
                        return;
                    }
                    int writePermission = ContextCompat.checkSelfPermission(MatmStatusActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE");
                    int cameraPermission = ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.CAMERA");
                    int readPermission = ContextCompat.checkSelfPermission(MatmStatusActivity.this, "android.permission.READ_EXTERNAL_STORAGE");
                    if (!(writePermission == 0 && readPermission == 0 && cameraPermission == 0)) {
                        requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 200);
                        Log.d("calling2", "call");
                        return;
                    }
                }
                Log.d("calling3", "call");
                statusDialog.dismiss();
                intent = new Intent(MatmStatusActivity.this, HostActivity.class);
                RequestSteps.putPrefExtra(prefs, "aepspartnerid", intent, "pId");
                RequestSteps.putPrefExtra(prefs, "aepstoken", intent, "pApiKey");
                RequestSteps.putPrefExtra(prefs, "aepsmerchantcode", intent, "mCode");
                RequestSteps.putPrefExtra(prefs, "aepsmobile", intent, "mobile");
                RequestSteps.putPrefExtra(prefs, "latitude", intent, "lat");
                RequestSteps.putPrefExtra(prefs, "longitude", intent, "lng");
                intent.putExtra("firm", PrefsStore.getText("aepsfirm"));
                intent.putExtra("email", PrefsStore.getText("aepsemail"));
                intent.addFlags(65536);
                startActivityForResult(intent, 999);
            }
        });

        btnLater.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                // Later only closes the sheet; no request is sent.
                statusDialog.dismiss();
            }
        });

        statusDialog.show();
    }

    /**
     * Shows the current message in an error dialog, or "Something Went Wrong" when message is null
     * or "".
     */
    public final void showErrorDialog() {
        errorDialog = new ErrorDialog(this);
        errorDialog.setTitle("Oops");
        if (message == null || message.equals("")) {
            errorDialog.setMessage("Something Went Wrong");
        } else {
            errorDialog.setMessage(message);
        }
        errorDialog.showOkButton();
        errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public final void onOk() {
                errorDialog.dismiss();
            }
        });
        errorDialog.show();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

}
