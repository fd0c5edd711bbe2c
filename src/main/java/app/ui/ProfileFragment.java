/*
 * Builds and runs the profile and settings screen. onCreateView inflates the layout and binds its
 * views to fields. It also reads saved selections and server lists back from shared preferences
 * through Gson, and attaches click handlers that open activities, show option dialogs or send form
 * requests. The request methods read credentials from PrefsStore, enqueue a call, and in their
 * callbacks write results into PrefsStore, the default shared preferences or SessionStore. Fields
 * such as progressDialog, responseJson, messageText and sessionMessage carry state from a request
 * to its callback and on to showSessionDialog or logout. preferences is assigned inside
 * onCreateView, so the request methods and most handlers need that method to have run first.
 */
package app.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.listeners.SessionStore;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.ixdenia.AppInfoParentActivitu;
import com.ixdenia.BackNavigationActivity;
import com.ixdenia.CommissionActivity;
import com.ixdenia.CommissionsHistoryActivity;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Controls.FontBoldTextView;
import com.ixdenia.MyAccounts;
import com.ixdenia.NotificationActivity;
import com.ixdenia.ParentActivity;
import com.ixdenia.R;
import com.ixdenia.RateUsActivity;
import com.ixdenia.RechargeHistory;
import com.ixdenia.Splash;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.accessories.FeedbackActivity;
import com.ixdenia.fragment.EcommerceFiltersFragment;
import com.ixdenia.model.KeyValuePair;
import com.ixdenia.model.NotificationItem;
import com.ixdenia.cyvelia.CyveLiaActivity;

import app.api.ApiService;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.notification.DeviceUtils;
import app.notification.PersistentNotification;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import callbacks.DismissCallback;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import json.JsonParser;
import network.ApiCallback;
import network.ApiResponse2;
import permissions.PermissionChecker;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.core.app.NotificationManagerCompat;
import permissionrequest.PermissionRequester;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Nearly all state sits in public fields, so the helper listener and callback classes that are
 * handed ProfileFragment.this can reach the same views, arrays and preference store that
 * onCreateView set up.
 */
public class ProfileFragment extends Fragment {
    public RelativeLayout profileTopLayout;
    public FontTextView rateUsText;
    public FontTextView inviteEarnText;
    public LayoutInflater layoutInflater;

    /**
     * Holds the "listvalue" preference list as read by loadListValues in onCreateView; its entries
     * are copied into selectedItems, and it is null when that key was never saved.
     */
    public List<String> savedListValues;
    /**
     * Replaced by each showProgress call and dismissed by the share, policy and app-update
     * callbacks, so a dismiss in checkAppUpdate needs a prior showProgress to find a dialog.
     */
    public ProgressDialog2 progressDialog;
    public LinearLayout orderLayout;
    public LinearLayout signOutLayout;
    /**
     * responseJson is written by both loadProfile and checkAppUpdate, so when both replies arrive
     * the later one overwrites the earlier; shareResponse, imageUrl and shareContent belong to the
     * share flow alone.
     */
    public String responseJson, shareResponse, imageUrl, shareContent, messageText, imei;
    public FontTextView toolbarTitleText;
    public static final int DEFAULT_CODE = 0;
    /**
     * sessionMessage must be set before showSessionDialog runs, because that dialog reads the
     * field rather than taking a parameter; deviceMake and deviceModel come from Build in
     * onCreateView and go into the app-update request.
     */
    public String sessionMessage,deviceMake,deviceModel;
    public ErrorDialog sessionDialog;
    public DashboardHelper appHelper;
    public TextView cartBadgeText;
    public LinearLayout settingsLayout;
    public Menu optionsMenu;
    public PrefsStore preferences;
    public FontTextView userNameText;
    public FontTextView userRoleText;
    public FloatingActionButton toggleFab;
    public LinearLayout serviceLayout;
    public FontBoldTextView businessNameText;
    public LinearLayout quickAccessLayout, feedbackLayout,whatsappChannelLayout, offerPlansLayout, rateLayout;
    public LinearLayout appColorLayout;
    public LinearLayout changePinLayout;
    public FontTextView quickAccessText;
    /**
     * quickAccessLabels and quickAccessTypes are parallel lists, where index i of one describes
     * the same quick-access entry as index i of the other, and both are rebuilt from scratch on
     * each onCreateView.
     */
    public ArrayList<String> quickAccessLabels;
    public ArrayList<String> quickAccessTypes;
    public Toolbar toolbar;
    public FontTextView transactionText;
    public FontTextView servicesText;
    public FontTextView invoiceHistoryText;
    public FontTextView depositCenterText;
    public FontTextView downloadText;
    public FontTextView securityText;
    public FontTextView languageText, cyveLiaArrow;
    public FontTextView webVisitText;
    public FontTextView videoTutorialText;
    public FontTextView changePinText;
    public FontTextView helpText;
    public FontTextView feedbackText;
    public FontTextView policyText;
    public FontTextView appColorText;
    public FontTextView signOutText;
    public ImageView popupImageView;
    public PopupWindow copyPopup;
    public LinearLayout whatsappLayout;
    public LinearLayout callbackLayout,callbackListLayout;
    public ImageButton shareButton;
    public LinearLayout policiesLayout;
    public FontTextView dashboardViewText;
    /**
     * Tracks whether the three contact rows under the floating button are shown, and starts false
     * to match the INVISIBLE state set during onCreateView.
     */
    public boolean fabExpanded = false;
    public FontTextView commissionHistoryText;
    public LinearLayout fontSizeLayout,commissionHistoryLayout;
    public FontTextView fontSizeText;
    public LinearLayout reportFontSizeLayout;
    public FontTextView reportFontSizeText;
    public final ArrayList pendingOptions = new ArrayList();
    public FontTextView reportViewText;
    /**
     * Receives the saved "listvalue" entries; it is final and lives as long as the fragment, so it
     * is cleared before refilling rather than replaced.
     */
    public final ArrayList selectedItems = new ArrayList();
    public final ArrayList dashboardOptions = new ArrayList();
    public final ArrayList reservedList = new ArrayList();
    /**
     * dashboardNameArray and dashboardChecked share indexes with dashboardNames, and a true at
     * index i marks a name that already appears in the saved selection.
     */
    public String[] dashboardNameArray;
    public boolean[] dashboardChecked;
    public View layoutLL;
    public FontTextView offerReportView;
    public Edittext_ipay inputEditText;
    public ArrayList<KeyValuePair> profileItems;
    public ArrayList<String> dashboardNames;
    public ArrayList<String> dashboardKeys;
    /**
     * quickAccessOptions, quickAccessTypeArray and quickAccessChecked are indexed alike and stay
     * null until at least one stored parent notification entry exists, which is when onCreateView
     * copies the label lists into them.
     */
    public String[] quickAccessOptions;
    public String[] quickAccessTypeArray;
    public boolean[] quickAccessChecked;

    /**
     * Read from the same "listvalue" key as savedListValues; used only to decide which
     * dashboardChecked slots start as true.
     */
    public List<String> selectedListValues;
    /**
     * jsonNotifications holds parent entries with "name" and "id"; listItemNotifications holds
     * child entries linked to a parent through "parent_id".
     */
    public ArrayList<JsonObjectWrapper> jsonNotifications;
    public ArrayList<JsonObjectWrapper> listItemNotifications;
    /**
     * Parsed from "listitem1notificationdata"; its name and key values fill dashboardNames and
     * dashboardKeys.
     */
    public ArrayList<NotificationItem> notificationItems;

    public StringBuilder nameBuilder;

    public Integer cachedSelection = null, cachedPosition =null;
    public int uploadAttempts = 0;

    public String fontColor,toolbarColor;

    public BottomSheetDialog bottomSheet;

    /**
     * The public no-argument constructor is what the platform uses when it re-creates the
     * fragment, so state is set up in onCreateView instead of here.
     */
    public ProfileFragment() {
        new ArrayList<>();
    }

    // Requests a promo image and shares it together with its text.
    public void generateAndShareImage() {

        // showProgress replaces the progressDialog field, which every branch of the callback
        // dismisses further down.
        showProgress();
        // The map carries the request type, the stored token, user and role ids, and the app
        // version; appversioncode is added through the helper call below.
        HashMap<String, String> parameter = new HashMap<String, String>();
        parameter.put("type", "Genrate_PromoCode");
        parameter.put("token", preferences.getText("token"));
        parameter.put("admin_id", "10001");
        parameter.put("userid", preferences.getText("userid"));
        parameter.put("roleid", preferences.getText("roleid"));
        parameter.put("appversion", "2.8.9");

        // The call is enqueued, so this method returns at once and all handling of the reply
        // happens in onResponse or onFailure.
        androidx.appcompat.app.ScreenSteps.putAndPostForm(parameter, "appversioncode", DashboardHelper.requestCode, parameter)
                .enqueue(new ApiCallback<Object>() {
            @Override
            public void onResponse(final ApiResponse2<Object> response) {
                try {
                    // DialogManager's info dialog and the ProgressDialog2 from showProgress are
                    // separate dialogs, so each branch below still has to dismiss progressDialog
                    // itself.
                    DialogManager.getInstance().dismissInfo();
                    final Gson gson = RestClient.createGson();
                    // The body is turned back into a JSON string so that
                    // DashboardHelper.getJsonString and JsonObjectWrapper can read "Action",
                    // "image", "content" and "message" from text.
                    shareResponse = gson.toJson(response.body);
                    messageText = "";
                    Log.d("shareimage", "" + shareResponse);
                    String action = DashboardHelper.getJsonString("Action", shareResponse);
                    shareContent = "";

                    // Action "1" shares the image, "5" shows the session-expired dialog with the
                    // server message, and any other value, such as "0", opens the logout
                    // confirmation.
                    if (action.equals("1")) {

                        // "content" is optional in the reply; when it is absent the share text is
                        // empty, while "image" is read without a check.
                        JsonObjectWrapper jsonObject = new JsonObjectWrapper(shareResponse);
                        imageUrl = jsonObject.getString("image");
                        if (jsonObject.has("content")) {
                            shareContent = jsonObject.getString("content");
                        } else {
                            shareContent = "";
                        }

                        Bitmap mBitmap = null;
                        // Allowing everything on the current thread's StrictMode policy keeps the
                        // blocking download below from being flagged if this callback runs on the
                        // main thread.
                        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                        StrictMode.setThreadPolicy(policy);

                        URL mIconUrl = null;
                        HttpURLConnection connection = null;
                        InputStream input = null;
                        try {
                            // The image URL from the reply is opened and read to the end; the
                            // finally block closes the stream and disconnects whether or not
                            // decoding worked.
                            mIconUrl = new URL(imageUrl);

                            connection = (HttpURLConnection) mIconUrl.openConnection();
                            connection.setDoInput(true);
                            connection.connect();

                            input = connection.getInputStream();

                            // decodeStream gives null when the bytes are not a decodable image,
                            // and an IOException leaves mBitmap null too; in both cases the
                            // compress call further on throws, and the outer catch dismisses the
                            // progress dialog.
                            mBitmap = BitmapFactory.decodeStream(input);
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        } finally {
                            if (input != null) {
                                try {
                                    input.close();
                                } catch (IOException e2) {
                                    e2.printStackTrace();
                                }
                            }
                            if (connection != null) {
                                connection.disconnect();
                            }
                        }

                        // save the downloaded image in the app's external files directory
                        ContextWrapper cw = new ContextWrapper(getActivity());
                        File directory = null;
                        File mypath = null;
                        FileOutputStream fos = null;
                        try {
                            // The directory is created on first use, and each saved image gets a
                            // new name from the current millisecond count, so two shares never
                            // reuse a path unless they fall in the same millisecond.
                            String dir = Environment.getExternalStorageDirectory() + "/ShareImages";
                            directory = cw.getExternalFilesDir(dir);
                            if (!directory.exists()) {
                                directory.mkdirs();
                            }
                            mypath = new File(directory.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg");
                            fos = new FileOutputStream(mypath.getAbsolutePath());
                            // Use the compress method on the BitMap object to write image to
                            // the OutputStream
                            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e3) {
                                    e3.printStackTrace();
                                }
                            }
                        }

                        // share the saved image
                        Context activity = getActivity();
                        // The saved file is decoded again and inserted into MediaStore, which
                        // returns a content URI string that the receiving app can open, unlike the
                        // private file path.
                        Bitmap share = BitmapFactory.decodeFile(mypath.getAbsolutePath());
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        share.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        String path = MediaStore.Images.Media.insertImage(activity
                                .getContentResolver(), share, "IMG_"
                                + Calendar.getInstance().getTime(), null);
                        Uri screenshotUri = Uri.parse(path);

                        // ACTION_SEND with an image type carries both the stream URI and the
                        // optional text, and the chooser lets the user pick the target app.
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("image/*");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
                        sendIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                        startActivity(Intent.createChooser(sendIntent, "Share"));

                        // Only the temporary JPEG is deleted; the copy inserted into MediaStore
                        // stays, because the receiving app still reads it through the shared URI.
                        File screenfile = new File(mypath.getAbsolutePath());

                        if (screenfile.exists()) {
                            screenfile.delete();
                        }

                        // Every branch, the catch and onFailure dismiss the progressDialog created
                        // by showProgress.
                        progressDialog.dismiss();
                    } else if (action.equals("5")) {
                        progressDialog.dismiss();
                        messageText = DashboardHelper.getJsonString("message", shareResponse);
                        sessionMessage = messageText;
                        showSessionDialog();
                    } else {
                        progressDialog.dismiss();
                        messageText = DashboardHelper.getJsonString("message", shareResponse);
                        logout();
                    }
                } catch (Exception e) {
                    // Any exception in the branches above, including a failed download or a
                    // missing field, ends here, so the progress dialog is still closed.
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(final Throwable t) {
                // A network failure closes both the info dialog and the progress dialog without
                // any message to the user.
                DialogManager.getInstance().dismissInfo();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Requests the full profile, stores its fields in PrefsStore and personal settings in the
     * default preferences and SessionStore, then opens MyAccounts; error replies stop early with a
     * dialog instead.
     */
    public void loadProfile() {
        HashMap<String, String> parameter = new HashMap<String, String>();
        parameter.put("type", "myprofile");
        parameter.put("admin_id", "10001");
        parameter.put("userid", preferences.getText("userid"));
        // deviceid comes from the static DashboardHelper.pendingMessage and falls back to an empty
        // string, so the key is always present in the request.
        parameter.put("deviceid", DashboardHelper.pendingMessage != null ? DashboardHelper.pendingMessage : "");
        parameter.put("parent", preferences.getText("parent"));
        parameter.put("roleid", preferences.getText("roleid"));
        parameter.put("token", preferences.getText("token"));
        parameter.put("appversion", "2.8.9");
        parameter.put("appversioncode", DashboardHelper.requestCode);
        parameter.put("eDevice", "ANDROID");
        parameter.put("network1", preferences.getText("network1"));
        parameter.put("network2", preferences.getText("network2"));
        parameter.put("networktype", preferences.getText("networktype"));
        parameter.put("latitude", preferences.getText("latitude"));

        // The preference store, the map and the longitude key go to the helper, which hands back
        // the ApiService whose getResponse builds the call below.
        ApiService apiService = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(preferences, "longitude", parameter,
                "longitude", ApiService.class);

        Call<Object> call = apiService.getResponse(parameter);
        call.enqueue(new Callback<Object>() {

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    final Gson gson = RestClient.createGson();
                    responseJson = gson.toJson(response.body());

                    JsonParser parser = new JsonParser(responseJson);
                    // Parse the input string
                    final Object parsedObject = parser.parse();

                    if (parsedObject instanceof JsonObjectWrapper) {
                        JsonObjectWrapper jsonObject = new JsonObjectWrapper(responseJson);
                        if (jsonObject.has("Action")) {
                            String action = jsonObject.getString("Action");

                            // Action "5" shows the session dialog, "0" shows the server message
                            // through DashboardHelper.showError, and both return before any
                            // profile field is written; any other Action value, or none, falls
                            // through to the array parsing.
                            if (action.equals("5")) {
                                sessionMessage = DashboardHelper.getJsonString("message", responseJson);
                                showSessionDialog();
                                DialogManager.getInstance().dismissInfo();
                                return;
                            } else if (action.equals("0")) {
                                sessionMessage = DashboardHelper.getJsonString("message", responseJson);
                                DashboardHelper.showError(sessionMessage);
                                DialogManager.getInstance().dismissInfo();
                                return;
                            }
                        }
                    }
                    // The array is parsed in three separate passes, and the first two have their
                    // own try, so an exception in one pass skips the rest of that pass but still
                    // lets the next pass run.
                    try {
                        JsonArrayWrapper jsonArray = new JsonArrayWrapper(responseJson);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JsonObjectWrapper jsonObject = jsonArray.getObject(i);
                            // Each element of the top array overwrites the same keys, so with
                            // several elements the last one's values remain.
                            preferences.putText("upi_status", jsonObject.getString("upi_status"));
                            preferences.putText("upi_limit", jsonObject.getString("upi_limit"));
                            preferences.putText("ekyc_status", jsonObject.getString("ekyc_status"));
                            preferences.putText("upi_input_status", jsonObject.getString("upi_input_status"));
                            // ekyc_otp_message is reset to an empty string when absent, so a value
                            // from an earlier login does not linger.
                            if (jsonObject.has("ekyc_otp_message")) {
                                preferences.putText("ekyc_otp_message", jsonObject.getString("ekyc_otp_message"));
                            } else {
                                preferences.putText("ekyc_otp_message", "");
                            }

                            // Each entry of the nested user_data array writes the KYC, address,
                            // business and courier keys; an empty user_data array leaves those
                            // keys as they were.
                            JsonArrayWrapper jsonArray1 = jsonObject.getArray("user_data");
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JsonObjectWrapper json1 = jsonArray1.getObject(j);
                                preferences.putText("kycstatus", json1.getString("kyc_status"));
                                preferences.putText("alter_mobile", json1.getString("alter_mobile"));
                                preferences.putText("logo", json1.getString("logo"));
                                preferences.putText("dob", json1.getString("dob"));
                                preferences.putText("email", json1.getString("email"));
                                preferences.putText("address", json1.getString("address"));
                                preferences.putText("city", json1.getString("city"));
                                preferences.putText("state", json1.getString("state"));
                                preferences.putText("gps_location", json1.getString("gps_location"));
                                preferences.putText("shop_name", json1.getString("shop_name"));
                                preferences.putText("GSTIN", json1.getString("GSTIN"));
                                preferences.putText("pan_upload", json1.getString("pan_upload"));
                                preferences.putText("pan_number", json1.getString("pan_number"));
                                preferences.putText("aadhaar_number", json1.getString("aadhaar_number"));
                                preferences.putText("aadhaar_upload", json1.getString("aadhaar_upload"));
                                preferences.putText("otherdoc_upload", json1.getString("otherdoc_upload"));
                                preferences.putText("business_address", json1.getString("business_address"));
                                preferences.putText("business_city", json1.getString("business_city"));
                                preferences.putText("business_state", json1.getString("business_state"));
                                preferences.putText("business_pincode", json1.getString("business_pincode"));
                                preferences.putText("rolename", json1.getString("rolename"));
                                preferences.putText("gender", json1.getString("gender"));
                                preferences.putText("pan_status", json1.getString("pan_status"));
                                preferences.putText("aadhaar_status", json1.getString("aadhaar_status"));
                                preferences.putText("otherdoc_status", json1.getString("otherdoc_status"));
                                preferences.putText("courier_landmark", json1.getString("courier_landmark"));
                                preferences.putText("courier_altmobile", json1.getString("courier_altmobile"));
                                preferences.putText("courier_shopname", json1.getString("courier_shopname"));
                                preferences.putText("courier_address", json1.getString("courier_address"));
                                preferences.putText("courier_city", json1.getString("courier_city"));
                                preferences.putText("courier_state", json1.getString("courier_state"));
                                preferences.putText("courier_pincode", json1.getString("courier_pincode"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The second pass reads user_details, and because it runs after the first, its
                    // ekyc_status value replaces the one written there.
                    try {
                        JsonArrayWrapper jsonArray = new JsonArrayWrapper(responseJson);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JsonObjectWrapper jsonObject = jsonArray.getObject(i);
                            preferences.putText("ekyc_status",  jsonObject.getString("ekyc_status"));
                            JsonArrayWrapper jsonArray1 = jsonObject.getArray("user_details");
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JsonObjectWrapper json1 = jsonArray1.getObject(j);
                                // voice_notify is written only when present and otherwise keeps
                                // its old value, whereas whatsapp, bus, international, domestic
                                // and ecommerce are reset to "" when missing.
                                if (json1.has("voice_notify")) {
                                    preferences.putText("voice_notify", json1.getString("voice_notify"));
                                }
                                preferences.putText("admin_id", json1.getString("admin_id"));
                                preferences.putText("name", json1.getString("name"));
                                preferences.putText("mobile", json1.getString("mobile"));
                                preferences.putText("zone", json1.getString("zone"));
                                preferences.putText("two_factor", json1.getString("two_factor"));
                                preferences.putText("multi_session", json1.getString("multi_session"));
                                preferences.putText("pg_limit", json1.getString("pg_limit"));
                                preferences.putText("pkg_status", json1.getString("pkg_status"));
                                if (json1.has("whatsapp")) {
                                    preferences.putText("whatsapp", json1.getString("whatsapp"));
                                } else {
                                    preferences.putText("whatsapp", "");
                                }

                                if (json1.has("bus")) {
                                    preferences.putText("bus", json1.getString("bus"));
                                } else {
                                    preferences.putText("bus", "");

                                }
                                if (json1.has("international")) {
                                    preferences.putText("international", json1.getString("international"));
                                } else {
                                    preferences.putText("international", "");

                                }
                                if (json1.has("domestic")) {
                                    preferences.putText("domestic", json1.getString("domestic"));
                                } else {
                                    preferences.putText("domestic", "");

                                }
                                if (json1.has("ecommerce")) {
                                    preferences.putText("ecommerce", json1.getString("ecommerce"));
                                } else {
                                    preferences.putText("ecommerce", "");

                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The third pass has no try of its own, so an exception here skips the
                    // MyAccounts launch and lands in the outer catch.
                    JsonArrayWrapper jsonArray = new JsonArrayWrapper(responseJson);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JsonObjectWrapper object = jsonArray.getObject(i);
                        // The flag follows the last element; for example, with two elements where
                        // only the first has personal_settings, that object is saved but
                        // personalSettingsEnabled ends as "false".
                        if (object.has("personal_settings")) {
                            JsonObjectWrapper personalSettingObj = object.getObject("personal_settings");

                            // store the personal settings in the default preferences
                            SharedPreferences.Editor editor = PreferenceManager
                                    .getDefaultSharedPreferences(getActivity()).edit();
                            // The settings object is stored as JSON under "personal_settings" in
                            // the default preferences, and the same object is also kept in
                            // SessionStore for use without re-parsing.
                            editor.putString("personal_settings", new Gson().toJson(personalSettingObj));
                            editor.apply();
                            SessionStore.getInstance().personalSettings = personalSettingObj;
                            SessionStore.getInstance().personalSettingsEnabled = "true";
                        } else {
                            SessionStore.getInstance().personalSettingsEnabled = "false";
                        }
                    }

                    // MyAccounts opens only after all three passes finish, which is why the stored
                    // profile keys are ready when that screen reads them.
                    DialogManager.getInstance().dismissInfo();
                    Intent claimsIntent = new Intent(getActivity(), MyAccounts.class);
                    startActivity(claimsIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // On failure only the info dialog is closed, and MyAccounts is not opened.
                DialogManager.getInstance().dismissInfo();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated without attaching to container, as onCreateView expects; the
        // fragment manager attaches the returned root.
        View rootView = inflater.inflate(R.layout.profile_screen_new,
                container, false);

        orderLayout = (LinearLayout) rootView.findViewById(R.id.myorderlayout);

        popupImageView = (ImageView) rootView.findViewById(R.id.view);
        signOutLayout = (LinearLayout) rootView.findViewById(R.id.sign_out);
        settingsLayout = (LinearLayout) rootView.findViewById(R.id.settings);
        cartBadgeText = (TextView) rootView.findViewById(R.id.cartBadge);
        // toggleFab is bound here first and then rebound to R.id.fab further down; the click
        // listener and the visibility logic apply to that second view.
        toggleFab = (FloatingActionButton) rootView.findViewById(R.id.callbacktitle);
        LinearLayout layoutFabSearch = (LinearLayout) rootView.findViewById(R.id.layoutFabSearch);

        // The search row under the floating buttons is hidden on every creation of the view.
        layoutFabSearch.setVisibility(View.GONE);

        LinearLayout layoutCyveLia = (LinearLayout) rootView.findViewById(R.id.cyvelia);
        cyveLiaArrow = (FontTextView) rootView.findViewById(R.id.retailervisitarrow);

        new ArrayList<>();
        rateLayout =  rootView.findViewById(R.id.rate);
        businessNameText = (FontBoldTextView) rootView.findViewById(R.id.business_name);

        RelativeLayout accoutnfragment = (RelativeLayout) rootView.findViewById(R.id.accoutnfragment);
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar1);
        deviceModel = Build.MODEL;
        deviceMake = Build.MANUFACTURER;
        // The IMEI and the Build make and model are kept in fields for checkAppUpdate's request
        // map.
        imei = DeviceUtils.getImei(getActivity());

        /* This makes the toolbar as ActionBar in this Activity */
        ((ParentActivity) getActivity()).setSupportActionBar(toolbar);

         policiesLayout= (LinearLayout) rootView.findViewById(R.id.policies);
        userRoleText = (FontTextView) rootView.findViewById(R.id.user_nameroled);
        appColorLayout = (LinearLayout) rootView.findViewById(R.id.appColorlayout);
        profileTopLayout = (RelativeLayout) rootView.findViewById(R.id.profile_top);
        transactionText = (FontTextView) rootView.findViewById(R.id.transaction);
        servicesText = (FontTextView) rootView.findViewById(R.id.txt_services);
        cartBadgeText.setGravity(Gravity.CENTER);
        invoiceHistoryText = (FontTextView) rootView.findViewById(R.id.invoice_history);
        quickAccessLayout = (LinearLayout) rootView.findViewById(R.id.quickaccesspanellayout);
        feedbackLayout = (LinearLayout)rootView.findViewById(R.id.feedbacklayout);
        offerPlansLayout = (LinearLayout) rootView.findViewById(R.id.myofferplanslayout);
        quickAccessText = (FontTextView) rootView.findViewById(R.id.quickaccesspanel);
        depositCenterText = (FontTextView) rootView.findViewById(R.id.deposit_center);
        downloadText = (FontTextView) rootView.findViewById(R.id.download);
        offerReportView = (FontTextView) rootView.findViewById(R.id.changemtofferReportView);
        securityText = (FontTextView) rootView.findViewById(R.id.security);
        changePinLayout = (LinearLayout) rootView.findViewById(R.id.changepinlayout);

        offerPlansLayout = (LinearLayout) rootView.findViewById(R.id.myofferplanslayout);
        changePinText = (FontTextView) rootView.findViewById(R.id.changepinsettings);
        layoutInflater = getLayoutInflater();
        getLayoutInflater();
        // appHelper wraps the activity and is used here to open the chat link from the contact
        // row.
        appHelper = new DashboardHelper(getActivity());
        languageText = (FontTextView) rootView.findViewById(R.id.language);
        feedbackText = (FontTextView) rootView.findViewById(R.id.feedbackediitext);
        webVisitText = (FontTextView) rootView.findViewById(R.id.web_visit);
        videoTutorialText = (FontTextView) rootView.findViewById(R.id.video_tutorial);
        inviteEarnText = (FontTextView) rootView.findViewById(R.id.invite_earn);
        rateUsText = (FontTextView) rootView.findViewById(R.id.rateus);
        // preferences is created here, and the click handlers and request methods that read it
        // rely on this line having run.
        preferences = new PrefsStore(getActivity());
        policyText = (FontTextView) rootView.findViewById(R.id.policy);

        serviceLayout = (LinearLayout) rootView.findViewById(R.id.service);
        shareButton = (ImageButton) rootView.findViewById(R.id.share);
        // load the saved dashboard selections
        final SharedPreferences appSharedPrefs = getActivity().getSharedPreferences("preferencename", Context.MODE_PRIVATE);
        // The saved dashboard flags are stored as a count plus one boolean per index,
        // "dashbaord_0" to "dashbaord_(size-1)", and a missing count gives an empty array.
        int size = appSharedPrefs.getInt("dashbaord_size", 0);
        boolean[] dashPrefList = new boolean[size];

        for (int j = 0; j < size; j++) {
            dashPrefList[j] = appSharedPrefs.getBoolean("dashbaord_" + j, false);
        }

        // loadListValues returns null when "listvalue" was never saved, which the checks below
        // allow for.
        selectedListValues = loadListValues();
        final FloatingActionButton cancel = (FloatingActionButton) rootView.findViewById(R.id.fabEdit);
        final FloatingActionButton view1 = (FloatingActionButton) rootView.findViewById(R.id.fabPhoto);
        whatsappLayout = (LinearLayout) rootView.findViewById(R.id.layoutwhatsapp);
        callbackLayout = (LinearLayout) rootView.findViewById(R.id.layoutcallback);
        whatsappChannelLayout=(rootView.findViewById(R.id.whatsappchannel));
        toggleFab =(rootView.findViewById(R.id.fab));
        // The channel link is read from "wa_channel" at click time, so a later change of that
        // preference takes effect without rebuilding the view.
        whatsappChannelLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // open the WhatsApp channel link
               Intent  browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(preferences.getText("wa_channel")));
                startActivity(browserIntent);

            }
        });
        // Each tap flips fabExpanded and shows or hides the chat, callback and channel rows
        // together, so the three rows always share one state.
        toggleFab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fabExpanded) {
                    // collapse the contact options

                    whatsappLayout.setVisibility(View.INVISIBLE);

                    callbackLayout.setVisibility(View.INVISIBLE);

                    whatsappChannelLayout.setVisibility(View.INVISIBLE);

                    fabExpanded = false;
                } else {

                    whatsappLayout.setVisibility(View.VISIBLE);

                    callbackLayout.setVisibility(View.VISIBLE);
                    whatsappChannelLayout.setVisibility(View.VISIBLE);
                    fabExpanded = true;
                }
            }
        });

        whatsappLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat number and the prefilled message both come from preferences saved
                // elsewhere, read when the row is tapped.
                appHelper.openWhatsApp(preferences.getText("CC_Whatsapp"), preferences.getText("CC_Whatsapp_messgae"));

            }
        });
        // Opens a full-screen popup listing the callback contacts saved under "callback", one
        // button per entry.
        callbackLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                View layout = inflater.inflate(R.layout.popupcopybene, null);
                callbackListLayout = (LinearLayout) layout.findViewById(R.id.ll_add_user);
                TextView title = (TextView) layout.findViewById(R.id.titlebeneficiary);
                title.setText("Get CallBack From ?");
                // loadMapList re-reads and re-parses the preference on each call, and an absent
                // key yields null, which this check skips so the popup then shows only its cancel
                // button.
                if (loadMapList("callback") != null) {
                    if (loadMapList("callback").size() > 0) {
                        for (int i = 0; i < loadMapList("callback").size(); i++) {
                            HashMap<String, String> contact = loadMapList("callback").get(i);
                            String name1 = contact.get("list_name");
                            final View view1 = layoutInflater.inflate(R.layout.addcopybene, callbackListLayout, false);
                            Button_ipay acct_name = (Button_ipay) view1.findViewById(R.id.upload_kyc);
                            acct_name.setText(name1);
                            // The index i is handed to the listener, so it refers to the same
                            // position in the saved callback list when clicked.
                            acct_name.setOnClickListener(new CallbackClickListener(ProfileFragment.this, i));
                            callbackListLayout.addView(view1);

                        }
                    }
                }
                Button_ipay btn_cancel = (Button_ipay) layout.findViewById(R.id.btn_cancel);
                // The cancel button gets the fragment, so its listener can close the popup held in
                // copyPopup.
                btn_cancel.setOnClickListener(new DismissDialogClickListener(ProfileFragment.this));

                // Passing true makes the popup focusable, so it receives touch and key input ahead
                // of the screen behind it.
                copyPopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

                // Closes the popup window when touch outside.
                copyPopup.setTouchable(true);
                copyPopup.setOutsideTouchable(true);

                // Removes default black background.
                copyPopup.setBackgroundDrawable(new BitmapDrawable(getActivity().getResources(), (Bitmap) null));
                copyPopup.setAnimationStyle(R.style.PopupAnimation);


                copyPopup.getContentView().setFocusableInTouchMode(true);
                copyPopup.getContentView().setFocusable(true);

                // Centered on the screen; the popup is stored in copyPopup so other handlers can
                // dismiss it.
                copyPopup.showAtLocation(layout, Gravity.CENTER, 0, 0);
            }
        });
        savedListValues = loadListValues();
        // The contact rows start hidden and fabExpanded starts false, matching the toggle logic
        // above.
        whatsappLayout.setVisibility(View.INVISIBLE);

        callbackLayout.setVisibility(View.INVISIBLE);
        whatsappChannelLayout.setVisibility(View.INVISIBLE);
        fabExpanded = false;
        dashboardViewText = (FontTextView) rootView.findViewById(R.id.dashboardview);
        commissionHistoryLayout = (LinearLayout) rootView.findViewById(R.id.commissionHitoryLayout);
        commissionHistoryText = (FontTextView) rootView.findViewById(R.id.commissionHitory);
        new ProgressDialog2(getActivity());
        fontSizeLayout = (LinearLayout) rootView.findViewById(R.id.fontSizelayout);
        fontSizeText = (FontTextView) rootView.findViewById(R.id.changeFontSize);

        reportFontSizeLayout = (LinearLayout) rootView.findViewById(R.id.reportFontSizelayout);
        reportFontSizeText = (FontTextView) rootView.findViewById(R.id.changeReportFontSize);
        reportViewText = (FontTextView) rootView.findViewById(R.id.changeReportView);
        LinearLayout reportViewLayout = (LinearLayout) rootView.findViewById(R.id.reportViewlayout);
        quickAccessLabels = new ArrayList<String>();
        quickAccessTypes = new ArrayList<String>();

        // Each call returns null if its key was never saved; the loops below check
        // jsonNotifications for null before use.
        jsonNotifications = loadJsonList("jsonobjectnotification");
        listItemNotifications = loadJsonList("listitem1notification");
        loadJsonList("listitem1notification");
        notificationItems = new ArrayList<>();
        dashboardNames= new ArrayList<>();
        dashboardKeys= new ArrayList<>();
        // load the saved notification services
        Gson gson = new Gson();
        // The notification services list is read from "listitem1notificationdata" with Gson, and a
        // missing key leaves notificationItems null.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String storedHashMapString = pref.getString("listitem1notificationdata", null);
        Type type = new ServiceListTypeToken().getType();
        notificationItems = gson.fromJson(storedHashMapString, type);
        // Only the second saved entry (index 1) decides the button: "menu2" equal to "1" shows it
        // and any other value hides it; with fewer than two entries the layout's own visibility
        // stays.
        if (loadMapList("callbackoption") != null) {
            if (loadMapList("callbackoption").size() > 1) {
                HashMap<String, String> contact = loadMapList("callbackoption").get(1);
                String hasVoice = contact.get("menu2");
                if (hasVoice.equals("1")) {
                    toggleFab.setVisibility(View.VISIBLE);
                } else {
                    toggleFab.setVisibility(View.GONE);
                }
            }
        }
        // Names and keys are copied in step, so dashboardNames.get(i) and dashboardKeys.get(i)
        // describe the same service.
        if (notificationItems != null && notificationItems.size() > 0) {
            for (int i = 0; i < notificationItems.size(); i++) {
                dashboardNames.add(notificationItems.get(i).name);
                dashboardKeys.add(notificationItems.get(i).key);
            }


            // Now create the string array.
            dashboardNameArray = new String[dashboardNames.size()];

            // copy the names into the array
            for (int i = 0; i < dashboardNames.size(); i++) {
                dashboardNameArray[i] =  dashboardNames.get(i);
            }
            // Names are checked against the saved selection by exact string match; for example,
            // names [A, B, C] with saved [C] give dashboardChecked [false, false, true].
            dashboardChecked = new boolean[dashboardNames.size()];
            if (selectedListValues != null) {
                if (selectedListValues.size() > 0) {
                    for (int i = 0; i < dashboardNames.size(); i++) {
                        for (int j = 0; j < selectedListValues.size(); j++) {
                            if (selectedListValues.get(j).equals(dashboardNames.get(i))) {
                                dashboardChecked[i] = true;
                            }
                        }
                    }
                }
            }
            // selectedItems is a field that survives view re-creation, so each run of onCreateView
            // clears it before adding the saved values.
            if (savedListValues != null) {
                selectedItems.clear();
                if (savedListValues.size() > 0) {
                    for (int k = 0; k < savedListValues.size(); k++) {
                        selectedItems.add( savedListValues.get(k));
                    }
                }
            }


        }
        // A distributor gets four fixed entries first, with types Report, Report, Update and
        // Transfer, so they lead the quick-access list.
        if (preferences.getText("distributor").equals("Yes")) {
                quickAccessLabels.add("Collection Report");
                quickAccessLabels.add("Transfer Report");
                quickAccessLabels.add("Collection Update");
                quickAccessLabels.add("Stock Transfer");
                quickAccessTypes.add("Report");
                quickAccessTypes.add("Report");
                quickAccessTypes.add("Update");
                quickAccessTypes.add("Transfer");
        }
        try {
                if (jsonNotifications != null) {
                    if (jsonNotifications.size() > 0) {
                        for (int i = 0; i < jsonNotifications.size(); i++) {
                            // Children are attached to parents whose name contains "Recharges",
                            // "Bill Payments" or "Money Transfer" and whose id equals the child's
                            // parent_id; a parent whose name contains two of these phrases adds
                            // its children twice.
                            if (jsonNotifications.get(i).getString("name").contains("Recharges")) {
                                for (int j = 0; j < listItemNotifications.size(); j++) {
                                    if (jsonNotifications.get(i).getString("id").equals(listItemNotifications.get(j).getString("parent_id"))) {
                                        quickAccessLabels.add(listItemNotifications.get(j).getString("name"));
                                        quickAccessTypes.add(listItemNotifications.get(j).getString("type"));

                                    }
                                }
                            }
                            if (jsonNotifications.get(i).getString("name").contains("Bill Payments")) {
                                for (int j = 0; j < listItemNotifications.size(); j++) {
                                    if (jsonNotifications.get(i).getString("id").equals(listItemNotifications.get(j).getString("parent_id"))) {
                                        quickAccessLabels.add(listItemNotifications.get(j).getString("name"));
                                        quickAccessTypes.add(listItemNotifications.get(j).getString("type"));
                                    }
                                }
                            }
                            if (jsonNotifications.get(i).getString("name").contains("Money Transfer")) {
                                for (int j = 0; j < listItemNotifications.size(); j++) {
                                    if (jsonNotifications.get(i).getString("id").equals(listItemNotifications.get(j).getString("parent_id"))) {
                                        quickAccessLabels.add(listItemNotifications.get(j).getString("name"));
                                        quickAccessTypes.add(listItemNotifications.get(j).getString("type"));

                                    }
                                }
                            }
                        }
                        // The lists are copied into arrays because setMultiChoiceItems takes
                        // String[] and boolean[]; this happens only when at least one parent entry
                        // exists, even for the distributor entries added above.
                        if (quickAccessLabels != null && quickAccessLabels.size() > 0) {

                            // Now create the string array.
                            quickAccessOptions = new String[quickAccessLabels.size()];
                            quickAccessTypeArray = new String[quickAccessTypes.size()];

                            // copy the labels and types into the arrays
                            for (int i = 0; i < quickAccessLabels.size(); i++) {
                                quickAccessOptions[i] = quickAccessLabels.get(i);
                                quickAccessTypeArray[i] = quickAccessTypes.get(i);

                            }
                        }
                        // The checked array is sized from the options, so every entry starts
                        // unchecked in the dialog.
                        quickAccessChecked = new boolean[quickAccessOptions.length];
                        throw null;
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }



            // Lets the user pick how offer plans are shown, stored under "click" as "plansview" or
            // "normalview".
            offerPlansLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    android.app.AlertDialog.Builder mBuilder = new android.app.AlertDialog.Builder(getActivity());

                    // show layout
                    final View mView = getActivity().getLayoutInflater().inflate(R.layout.report_view_layout, null);
                    TextView fontSizeText = mView.findViewById(R.id.fontSizeText);
                    fontSizeText.setText("myOffer Plans View");
                    final RadioButton listViewRadioBtn = (RadioButton) mView.findViewById(R.id.listViewRadioBtn);
                    listViewRadioBtn.setText("Plans View");
                    final RadioButton tableViewRadioBtn = (RadioButton) mView.findViewById(R.id.tableViewRadioBtn);
                    CheckBox normalViewCheckBox =  mView.findViewById(R.id.normalviewlayout);
                    normalViewCheckBox.setVisibility(View.GONE);
                    Button_ipay okBtn = (Button_ipay) mView.findViewById(R.id.okBtn);

                    mBuilder.setView(mView);
                    final android.app.AlertDialog dialog = mBuilder.create();

                    dialog.show();
                    tableViewRadioBtn.setText("Normal view");
                    // If "click" holds neither value, no radio button starts checked.
                    if (preferences.getText("click").equals("plansview")) {
                        listViewRadioBtn.setChecked(true);
                        tableViewRadioBtn.setChecked(false);
                    }
                    if (preferences.getText("click").equals("normalview")) {
                        tableViewRadioBtn.setChecked(true);
                        listViewRadioBtn.setChecked(false);
                    }
                    okBtn.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming with the plans button unchecked saves "normalview", so
                            // even an untouched dialog writes a value.
                            if (listViewRadioBtn.isChecked()) {
                                tableViewRadioBtn.setChecked(false);
                                listViewRadioBtn.setChecked(true);
                                preferences.putText("click", "plansview");
                            } else {
                                listViewRadioBtn.setChecked(false);
                                tableViewRadioBtn.setChecked(true);
                                preferences.putText("click", "normalview");
                            }

                            dialog.dismiss();
                        }
                    });
                }
            });


            changePinLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });




        // Opens the feedback screen from the host activity.
        feedbackLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent feedbackIntent = new Intent(getActivity(), FeedbackActivity.class);
                getActivity().startActivity(feedbackIntent);
            }
        });
       // Sends the same promo request as generateAndShareImage, but the reply goes to
       // ContentCallback, which is handed the fragment and can reach progressDialog and the other
       // fields.
       policiesLayout.setOnClickListener(new OnClickListener() {
           @Override
           public void onClick(View v) {
               showProgress();
               HashMap<String, String> parameter = new HashMap<String, String>();
               parameter.put("type", "Genrate_PromoCode");
               parameter.put("token", preferences.getText("token"));
               parameter.put("admin_id", "10001");
               parameter.put("userid", preferences.getText("userid"));
               parameter.put("roleid", preferences.getText("roleid"));
               parameter.put("appversion", "2.8.9");

               androidx.appcompat.app.ScreenSteps.putAndPostForm(parameter, "appversioncode", DashboardHelper.requestCode, parameter)
                       .enqueue(new ContentCallback(ProfileFragment.this));
           }
       });
        // Both branches show the same options and checked array; only the choice and save
        // listeners differ, with the distributor pair used when "distributor" is "Yes".
        quickAccessLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (preferences.getText("distributor").equals("Yes")) {
                    new ArrayList<>();
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity(),R.style.AppCompatAlertDialogStyle);
                    builder.setTitle("Quick Access Panel");
                    // The dialog writes each tap back into quickAccessChecked, so ticks persist
                    // between openings while this view exists.
                    builder.setMultiChoiceItems(quickAccessOptions, quickAccessChecked,
                            new DistributorQuickAccessChoiceListener(ProfileFragment.this));
                    builder.setPositiveButton("DONE", new NotificationPanelSaveListener(ProfileFragment.this));

                    android.app.AlertDialog dialog = builder.create();
                    dialog.show();
                    Button nbutton = dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
                    // The DONE button color is set after show(), because getButton returns the
                    // button only once the dialog is created and shown.
                    nbutton.setTextColor( getResources().getColor(R.color.colorPrimary));
                } else {
                    new ArrayList<>();
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                    builder.setTitle("Quick Access Panel");
                    builder.setMultiChoiceItems(quickAccessOptions, quickAccessChecked,
                            new MultiChoiceListener(ProfileFragment.this));
                    builder.setPositiveButton("DONE", new NotificationSaveListener(ProfileFragment.this));

                    android.app.AlertDialog dialog = builder.create();
                    dialog.show();
                    Button nbutton = dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
                    nbutton.setTextColor( getResources().getColor(R.color.colorPrimary));
                }
            }
        });
        dashboardViewText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent dashboardIntent = new Intent(getActivity(), EcommerceFiltersFragment.class);
                getActivity().startActivity(dashboardIntent);
            }
        });
        // Clearing the popup image and video keys before opening the notification screen stops an
        // old dashboard popup from being shown again.
        popupImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                preferences.putText("dashpopupimage", "");
                preferences.putText("dashpopupvideo", "");
                Intent changeMpin = new Intent(getActivity(), NotificationActivity.class);
                changeMpin.putExtra("message", "message");
                startActivity(changeMpin);
            }
        });
        // getContext is used here, whereas most other handlers use getActivity; both refer to the
        // host while the fragment is attached.
        commissionHistoryLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getContext();
                Intent commissionintent = new Intent(context, CommissionsHistoryActivity.class);
                startActivity(commissionintent);
            }
        });
        appColorText = (FontTextView) rootView.findViewById(R.id.changeAppColor);
        helpText = (FontTextView) rootView.findViewById(R.id.help);
        signOutText = (FontTextView) rootView.findViewById(R.id.signout);
        toolbarTitleText = (FontTextView) rootView.findViewById(R.id.toolbar_title);
        userNameText = (FontTextView) rootView.findViewById(R.id.user_name);
        // Resets "picsupload", shows the info dialog, and sends a "circle" request whose reply
        // goes to CircleListResponseCallback.
        profileTopLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                preferences.putText("picsupload", "");

                DialogManager.getInstance().showInfo(getActivity(), "Please Wait", "While Processing");
                HashMap<String, String> parameter = new HashMap<String, String>();
                parameter.put("type", "circle");
                parameter.put("userid", preferences.getText("userid"));
                parameter.put("eDevice", "ANDROID");
                parameter.put("admin_id", "10001");
                parameter.put("roleid", preferences.getText("roleid"));
                parameter.put("token", preferences.getText("token"));
                parameter.put("appversion", "2.8.9");
                parameter.put("appversioncode", DashboardHelper.requestCode);
                parameter.put("latitude", preferences.getText("latitude"));

                ApiService apiService = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(preferences, "longitude",
                        parameter, "longitude", ApiService.class);

                Call<Object> call = apiService.getResponse(parameter);
                call.enqueue(new CircleListResponseCallback(ProfileFragment.this));

            }
        });
        serviceLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iamgeIntent = new Intent(getActivity(), CommissionActivity.class);
                getActivity().startActivity(iamgeIntent);
            }
        });
        rateLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iamgeIntent = new Intent(getActivity(), RateUsActivity.class);
                getActivity().startActivity(iamgeIntent);
            }
        });
        signOutLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
        // The order row is hidden, so its click handler runs only if something later makes the row
        // visible.
        orderLayout.setVisibility(View.GONE);
        orderLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iamgeIntent = new Intent(getActivity(), RechargeHistory.class);
                getActivity().startActivity(iamgeIntent);
            }
        });
        // From Android 6 both external-storage permissions must already be granted before sharing;
        // otherwise the disclaimer dialog asks for them. Earlier versions grant them at install,
        // so sharing starts directly.
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int writePermission = PermissionChecker.checkPermission(getActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        int readPermission = PermissionChecker.checkPermission(getActivity(),
                                Manifest.permission.READ_EXTERNAL_STORAGE);
                        boolean canShare = (writePermission == PackageManager.PERMISSION_GRANTED)
                                && (readPermission == PackageManager.PERMISSION_GRANTED);

                        if (!canShare) {
                            requestStoragePermissions();
                        } else {
                            generateAndShareImage();
                        }
                    } else {

                        generateAndShareImage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The "view_type" extra tells BackNavigationActivity which screen to show, here the
        // security settings.
        settingsLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent cardIntent = new Intent(getActivity(), BackNavigationActivity.class);
                cardIntent.putExtra("view_type", "security_setting");
                startActivity(cardIntent);
            }
        });
        // nameBuilder receives a fixed prefix and then the stored name, while the visible business
        // name text uses only the name.
        nameBuilder = new StringBuilder();
        nameBuilder.append("\u00e2\u201a\u00b9");
        nameBuilder.append(preferences.getText("name"));
        businessNameText.setText(preferences.getText("name"));
        // The zone line is built as "Zone :" followed by the stored zone, so an empty preference
        // still shows the label.
        userNameText.setText("Zone :" + preferences.getText("zone"));
        String rolename=preferences.getText("rolename");
        userRoleText.setText(preferences.getText("rolename"));
        // Opens the recharge font-size dialog; the size lives under "fontsize" and the bold
        // setting under the "fontstyle" flag.
        fontSizeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                android.app.AlertDialog.Builder mBuilder = new android.app.AlertDialog.Builder(getActivity());
                // show layout
                final View mView = getActivity().getLayoutInflater().inflate(R.layout.font_size_layout, null);
                TextView fontSizeText = mView.findViewById(R.id.fontSizeText);
                fontSizeText.setText("Recharge Font Size");

                mBuilder.setView(mView);
                final android.app.AlertDialog dialog = mBuilder.create();

                dialog.show();
                final TextView sampleSizeText = mView.findViewById(R.id.sampleText);
                final DiscreteSeekBar seekBar = mView.findViewById(R.id.seekBar);
                final AppCompatCheckBox checkBox = mView.findViewById(R.id.checkBox);
                final Button_ipay okBtn = (Button_ipay) mView.findViewById(R.id.okBtn);
                // The seek bar cannot go below 12, so a stored size under 12 is shown at the
                // minimum.
                seekBar.setMin(12);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            sampleSizeText.setTypeface(null, Typeface.BOLD);
                        } else {
                            sampleSizeText.setTypeface(null, Typeface.NORMAL);
                        }
                    }
                });
                // FontSizeTransformer receives the sample text, OK button and dialog, so the live
                // preview and the save on OK are handled there.
                seekBar.setNumericTransformer(new FontSizeTransformer(ProfileFragment.this, sampleSizeText, okBtn, dialog));
                Button_ipay resetBtn = (Button_ipay) mView.findViewById(R.id.resetBtn);
                // Reset stores "14" and closes the dialog without moving the seek bar, so the new
                // size shows the next time the dialog opens.
                resetBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        preferences.putText("fontsize", "14");
                    }
                });

                try {
                    // An empty stored size leaves the seek bar where it is, e.g. "18" moves it to
                    // 18, and a non-numeric value throws and skips restoring the bold checkbox.
                    String fontSize = preferences.getText("fontsize");
                    if ( !fontSize.equals("")) {
                        seekBar.setProgress(Integer.parseInt(fontSize));
                    }
                    boolean style = preferences.getFlag("fontstyle");
                    if (style) {
                        checkBox.setChecked(true);
                        sampleSizeText.setTypeface(null, Typeface.BOLD);
                    } else {
                        checkBox.setChecked(false);
                        sampleSizeText.setTypeface(null, Typeface.NORMAL);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // The report font-size dialog reuses the same layout, with the size under the "fontstyle"
        // text key and bold under the "reportfontstyle" flag.
        reportFontSizeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                android.app.AlertDialog.Builder mBuilder = new android.app.AlertDialog.Builder(getActivity());
                // show layout
                final View mView = getActivity().getLayoutInflater().inflate(R.layout.font_size_layout, null);
                TextView fontSizeText = mView.findViewById(R.id.fontSizeText);
                fontSizeText.setText("Report Font Size");

                mBuilder.setView(mView);
                final android.app.AlertDialog dialog = mBuilder.create();

                dialog.show();
                final TextView sampleSizeText = mView.findViewById(R.id.sampleText);
                final DiscreteSeekBar seekBar = mView.findViewById(R.id.seekBar);
                final AppCompatCheckBox checkBox = mView.findViewById(R.id.checkBox);
                final Button_ipay okBtn = (Button_ipay) mView.findViewById(R.id.okBtn);
                Button_ipay resetBtn = (Button_ipay) mView.findViewById(R.id.resetBtn);
                seekBar.setMin(12);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            sampleSizeText.setTypeface(null, Typeface.BOLD);
                        } else {
                            sampleSizeText.setTypeface(null, Typeface.NORMAL);
                        }
                    }
                });
                // FontSizeSeekListener gets the same arguments as the recharge dialog's
                // transformer and handles preview and saving for this dialog.
                seekBar.setNumericTransformer(new FontSizeSeekListener(ProfileFragment.this, sampleSizeText, okBtn, dialog));

                resetBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Reset writes "14" under "fontstyle", the key this dialog reads its size
                        // from below.
                        preferences.putText("fontstyle", "14");
                    }
                });

                try {
                    String fontSize = preferences.getText("fontstyle");
                    if ( !fontSize.equals("")) {
                        seekBar.setProgress(Integer.parseInt(fontSize));
                    }
                    boolean style = preferences.getFlag("reportfontstyle");
                    if (style) {
                        checkBox.setChecked(true);
                        sampleSizeText.setTypeface(null, Typeface.BOLD);
                    } else {
                        checkBox.setChecked(false);
                        sampleSizeText.setTypeface(null, Typeface.NORMAL);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Lets the user choose card or table layout for reports ("clickaction") and the newer view
        // style ("viewtype").
        reportViewText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                android.app.AlertDialog.Builder mBuilder = new android.app.AlertDialog.Builder(getActivity());

                // show layout
                final View mView = getActivity().getLayoutInflater().inflate(R.layout.report_view_layout, null);
                TextView fontSizeText = mView.findViewById(R.id.fontSizeText);
                fontSizeText.setText("Report View");
                final RadioButton listViewRadioBtn = (RadioButton) mView.findViewById(R.id.listViewRadioBtn);
                final RadioButton tableViewRadioBtn = (RadioButton) mView.findViewById(R.id.tableViewRadioBtn);
                final CheckBox normalViewCheckBox =  mView.findViewById(R.id.normalviewlayout);
                Button_ipay okBtn = (Button_ipay) mView.findViewById(R.id.okBtn);

                mBuilder.setView(mView);
                final android.app.AlertDialog dialog = mBuilder.create();

                dialog.show();

                // With no stored "clickaction", neither button is checked here, so the step below
                // selects table view; for example, an empty value opens as table.
                if (preferences.getText("clickaction").equals("card")) {
                    listViewRadioBtn.setChecked(true);
                    tableViewRadioBtn.setChecked(false);
                }
                if (preferences.getText("clickaction").equals("table")) {
                    tableViewRadioBtn.setChecked(true);
                    listViewRadioBtn.setChecked(false);
                }
                // This makes exactly one radio button checked before the user sees the dialog.
                if (listViewRadioBtn.isChecked()) {
                    tableViewRadioBtn.setChecked(false);
                    listViewRadioBtn.setChecked(true);
                } else {
                    listViewRadioBtn.setChecked(false);
                    tableViewRadioBtn.setChecked(true);
                }

                if (preferences.getText("viewtype").equals("new")) {
                    normalViewCheckBox.setChecked(true);
                } else {
                    normalViewCheckBox.setChecked(false);
                }
                okBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saving writes both settings together: "card" or "table", and "new" or ""
                        // for the checkbox.
                        if (listViewRadioBtn.isChecked()) {
                            tableViewRadioBtn.setChecked(false);
                            listViewRadioBtn.setChecked(true);
                            preferences.putText("clickaction", "card");
                        } else {
                            listViewRadioBtn.setChecked(false);
                            tableViewRadioBtn.setChecked(true);
                            preferences.putText("clickaction", "table");
                        }
                    if (normalViewCheckBox.isChecked()) {
                        preferences.putText("viewtype", "new");
                    } else {
                        preferences.putText("viewtype", "");
                    }

                        dialog.dismiss();
                    }
                });
            }
        });
        // From Android 6, a missing fine-location grant shows the disclaimer, which then asks for
        // location; with the grant present, or below Android 6, the activity starts at once.
        cyveLiaArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               try {

                   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                       if (PermissionChecker.checkPermission(getActivity(),
                               Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                           showLocationDisclaimer();
                       } else {
                           // The activity starts from the static DashboardHelper.appContext rather
                           // than this fragment's activity.
                           Intent intent = new Intent(DashboardHelper.appContext, CyveLiaActivity.class);
                           DashboardHelper.appContext.startActivity(intent);
                       }
                   } else {
                       Intent intent = new Intent(DashboardHelper.appContext, CyveLiaActivity.class);
                       DashboardHelper.appContext.startActivity(intent);
                   }
               } catch (SecurityException e) {
                   e.printStackTrace();
               }
            }
        });

        // The color picker listener gets the fragment, so the chosen color can be applied through
        // this fragment's fields.
        appColorLayout.setOnClickListener(new OpenColorPickerListener(this));

        // arrow drawables for the menu rows
        androidx.recyclerview.widget.RequestSteps.setDrawableEnd(this, R.drawable.ic_arrow_right, changePinText , null, null, null);
        // Each row text gets the ic_arrow_right drawable through the same helper call, with the
        // fragment passed as the first argument.
        androidx.recyclerview.widget.RequestSteps.setDrawableEnd(this, R.drawable.ic_arrow_right, transactionText, null, null, null);
        androidx.recyclerview.widget.RequestSteps.setDrawableEnd(this, R.drawable.ic_arrow_right, servicesText, null, null, null);
        androidx.recyclerview.widget.RequestSteps.setDrawableEnd(this, R.drawable.ic_arrow_right, invoiceHistoryText, null, null, null);

        androidx.recyclerview.widget.RequestSteps.setDrawableEnd(this, R.drawable.ic_arrow_right, depositCenterText, null, null, null);

        androidx.recyclerview.widget.RequestSteps.setDrawableEnd(this, R.drawable.ic_arrow_right, downloadText, null, null, null);
        androidx.recyclerview.widget.RequestSteps.setDrawableEnd(this, R.drawable.ic_arrow_right, securityText, null, null, null);
        androidx.recyclerview.widget.RequestSteps.setDrawableEnd(this, R.drawable.ic_arrow_right, languageText, null, null, null);
        androidx.recyclerview.widget.RequestSteps.setDrawableEnd(this, R.drawable.ic_arrow_right, webVisitText, null, null, null);
        androidx.recyclerview.widget.RequestSteps.setDrawableEnd(this, R.drawable.ic_arrow_right, videoTutorialText, null, null, null);
        androidx.recyclerview.widget.RequestSteps.setDrawableEnd(this, R.drawable.ic_arrow_right, inviteEarnText, null, null, null);
        androidx.recyclerview.widget.RequestSteps.setDrawableEnd(this, R.drawable.ic_arrow_right, rateUsText, null, null, null);
        androidx.recyclerview.widget.RequestSteps.setDrawableEnd(this, R.drawable.ic_arrow_right, policyText, null, null, null);
        androidx.recyclerview.widget.RequestSteps.setDrawableEnd(this, R.drawable.ic_arrow_right, appColorText, null, null, null);
        androidx.recyclerview.widget.RequestSteps.setDrawableEnd(this, R.drawable.ic_arrow_right, helpText, null, null, null);
        androidx.recyclerview.widget.RequestSteps.setDrawableEnd(this, R.drawable.ic_arrow_right, signOutText, null, null, null);
        androidx.recyclerview.widget.RequestSteps.setDrawableEnd(this, R.drawable.ic_arrow_right, fontSizeText, null, null, null);
        androidx.recyclerview.widget.RequestSteps.setDrawableEnd(this, R.drawable.ic_arrow_right, reportFontSizeText, null, null, null);
        androidx.recyclerview.widget.RequestSteps.setDrawableEnd(this, R.drawable.ic_arrow_right, commissionHistoryText, null, null, null);

        androidx.recyclerview.widget.RequestSteps.setDrawableEnd(this, R.drawable.ic_arrow_right, reportViewText, null, null, null);
        androidx.recyclerview.widget.RequestSteps.setDrawableEnd(this, R.drawable.ic_arrow_right, quickAccessText, null, null, null);

        androidx.recyclerview.widget.RequestSteps.setDrawableEnd(this, R.drawable.ic_arrow_right, dashboardViewText, null, null, null);
        androidx.recyclerview.widget.RequestSteps.setDrawableEnd(this, R.drawable.ic_arrow_right, feedbackText, null, null, null);

        androidx.recyclerview.widget.RequestSteps.setDrawableEnd(this, R.drawable.ic_arrow_right, offerReportView, null, null, null);
        androidx.recyclerview.widget.RequestSteps.setDrawableEnd(this, R.drawable.ic_arrow_right, cyveLiaArrow, null, null, null);



        return rootView;
    }
    /**
     * Shows the non-cancelable disclaimer stored under "starec"; its OK button asks for both
     * location permissions with request code 101, and onRequestPermissionsResult here handles only
     * code 200.
     */
    public void showLocationDisclaimer(){
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity(), R.style.MyDialogTheme);
        builder.setTitle("DisClaimer");
        builder.setMessage(preferences.getText("starec"));
        builder.setCancelable(false);
        // Specifying a listener allows you to take an action before dismissing the dialog.
        // The dialog is automatically dismissed when a dialog button is clicked.
        builder.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Fine and coarse location are asked for together, so the user sees a single
                // system prompt.
                PermissionRequester.requestPermissions(getActivity(), new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                }, 101);
            }
        });

        // Create the alert dialog
        android.app.AlertDialog alertDialog = builder.create();
        // Display the alert dialog on interface
        alertDialog.show();
    }

    /**
     * Shows the same non-cancelable disclaimer before asking for storage access; because
     * requestPermissions is called on the fragment, the result arrives in this fragment's
     * onRequestPermissionsResult with code 200.
     */
    public void requestStoragePermissions() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity(), R.style.MyDialogTheme);
        builder.setTitle("DisClaimer");
        builder.setMessage(preferences.getText("starec"));
        builder.setCancelable(false);
        // Specifying a listener allows you to take an action before dismissing the dialog.
        // The dialog is automatically dismissed when a dialog button is clicked.
        builder.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // From Android 13 the media-read permissions replace the older storage pair, so a
                // different set is requested by platform version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requestPermissions(new String[]{
                                    Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.READ_MEDIA_VIDEO,
                                    Manifest.permission.READ_MEDIA_AUDIO},
                            200);

                } else {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                            200);

                }
            }
        });

        // Create the alert dialog
        android.app.AlertDialog alertDialog = builder.create();
        // Display the alert dialog on interface
        alertDialog.show();

    }


    /**
     * Handles the two menu items from countmenu; returning true marks the selection as consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.item_bag) {
            Log.d("notify", "sss");
            // The notification item uses a custom action view, so the click is wired onto its
            // inner count layout.
            RelativeLayout view2 = (RelativeLayout) item.getActionView();
            RelativeLayout view = view2.findViewById(R.id.countlayout);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    preferences.putText("dashpopupimage", "");
                    preferences.putText("dashpopupvideo","");
                    Intent changeMpin = new Intent(getActivity(), NotificationActivity.class);
                    changeMpin.putExtra("message", "message");
                    startActivity(changeMpin);
                }
            });
            return true;
        }
        // The share item repeats the share button's permission check, so both entry points act the
        // same.
        if (id == R.id.itemslot) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int writePermission = PermissionChecker.checkPermission(getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int readPermission = PermissionChecker.checkPermission(getActivity(),
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                    boolean canShare = (writePermission == PackageManager.PERMISSION_GRANTED)
                            && (readPermission == PackageManager.PERMISSION_GRANTED);

                    if (!canShare) {
                        requestStoragePermissions();
                    } else {
                        generateAndShareImage();
                    }
                } else {

                    generateAndShareImage();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        // false lets the host activity or other fragments handle menu items not matched here.
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        super.onCreateOptionsMenu(menu, inflater);
        // The host activity's inflater is used for countmenu, which adds this screen's items to
        // the shared action bar.
        inflater = getActivity().getMenuInflater();
        inflater.inflate(R.menu.countmenu, menu);

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        optionsMenu = menu;
        // The notification item's action view is looked up on each prepare, so the badge and click
        // handler are refreshed whenever the menu is invalidated.
        MenuItem menuItem = optionsMenu.findItem(R.id.item_bag);
        RelativeLayout view2 = (RelativeLayout) menuItem.getActionView();

        RelativeLayout view = view2.findViewById(R.id.countlayout);

        TextView countText = view2.findViewById(R.id.cartBadge);

        // The badge is hidden for an empty or "0" count; any other value, e.g. "3", shows it,
        // while this method does not set the badge text.
        if (preferences.getText("notification_count").equals("") || preferences.getText("notification_count").equals("0")) {
            countText.setVisibility(View.GONE);
        } else {
            countText.setVisibility(View.VISIBLE);
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                preferences.putText("dashpopupimage", "");
                preferences.putText("dashpopupvideo","");
                Intent changeMpin = new Intent(getActivity(), NotificationActivity.class);
                changeMpin.putExtra("message", "message");
                startActivity(changeMpin);
            }
        });

    }

    /**
     * Asks the server whether an app update exists; the reply sets "beta" and update details in
     * preferences, and AppInfoParentActivitu opens afterwards.
     */
    public void checkAppUpdate() {

        HashMap<String, String> parameter = new HashMap<String, String>();
        parameter.put("type", "App_Update");
        parameter.put("admin_id", "10001");
        parameter.put("userid", preferences.getText("userid"));
        parameter.put("roleid", preferences.getText("roleid"));
        parameter.put("token", preferences.getText("token"));
        parameter.put("devicemake", deviceMake);
        parameter.put("devicemodel", deviceModel);
        parameter.put("imei", imei);
        parameter.put("network1", preferences.getText("network1"));
        parameter.put("network2", preferences.getText("network2"));
        parameter.put("networktype", preferences.getText("networktype"));
        parameter.put("latitude", preferences.getText("latitude"));
        parameter.put("longitude", preferences.getText("longitude"));

        parameter.put("eDevice", "ANDROID");
        parameter.put("appversion", "2.8.9");

        // The map, the version-code key and value, and the ApiService class go to the helper,
        // which returns the service used for the call below.
        ApiService apiService = android.support.v4.media.ServiceCallSteps.putAndCreateService(parameter, "appversioncode",
                DashboardHelper.requestCode, ApiService.class);
        Call<Object> call = apiService.getResponse(parameter);
        call.enqueue(new Callback<Object>() {

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    responseJson = "";
                    final Gson gson = RestClient.createGson();
                    responseJson = gson.toJson(response.body());
                    Log.d("responseverify", "" + responseJson);
                    String action = DashboardHelper.getJsonString("Action", responseJson);
                    // The dismiss runs before any parsing, so a null progressDialog throws into
                    // the catch and AppInfoParentActivitu is not opened.
                    progressDialog.dismiss();
                    JsonObjectWrapper jsonObject = new JsonObjectWrapper(responseJson);
                    // Action "1" turns "beta" on and saves the update url, description and title;
                    // "0" turns it off and leaves the earlier details in place.
                    if (action.equals("1")) {
                        preferences.putText("beta", "on");
                        JsonObjectWrapper jsonObject1 = new JsonObjectWrapper(responseJson);
                        preferences.putText("betaupdate", jsonObject1.getString("url"));
                        preferences.putText("description", jsonObject1.getString("description"));
                        preferences.putText("title", jsonObject1.getString("title"));

                    } else if (action.equals("0")) {
                        preferences.putText("beta", "off");
                    } else {

                        // Every other Action value, including "5" and "2", only copies the server
                        // message into messageText.
                        if (action.equals("5")) {
                            messageText = DashboardHelper.getJsonString("message", responseJson);
                        } else if (action.equals("2")) {
                            messageText = DashboardHelper.getJsonString("message", responseJson);
                        } else {
                            messageText = DashboardHelper.getJsonString("message", responseJson);
                        }
                    }
                    // Reached after each branch above, so the app info screen opens whether or not
                    // an update exists.
                    Intent claimsIntent = new Intent(getActivity(), AppInfoParentActivitu.class);
                    getActivity().startActivity(claimsIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // The failure text is kept in messageText, and the dismiss has its own try so a
                // missing dialog cannot throw out of onFailure.
                String message = t.toString();
                messageText = message;
                try {

                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu and onPrepareOptionsMenu would not
        // be called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Serializes the list to JSON and stores it under key in the default preferences; passing null
     * stores the string "null", which Gson later reads back as null.
     */
    public void saveList(String key, java.util.ArrayList value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = pref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(value);
        editor.putString(key, json);
        editor.apply();
    }

    /**
     * Reads a list of string maps stored as JSON under key; a missing key gives a null string, for
     * which Gson returns null, so callers must check for null.
     */
    public ArrayList<HashMap<String, String>> loadMapList(String key) {
        Gson gson = new Gson();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String storedHashMapString = pref.getString(key, null);
        Type type = new ListMapTypeToken().getType();
        ArrayList<HashMap<String, String>> contactList = gson.fromJson(storedHashMapString, type);
        return contactList;
    }
    /**
     * Creates a fresh dialog each time and stores it in progressDialog, which the share and
     * app-update callbacks dismiss.
     */
    public void showProgress(){

        progressDialog = new ProgressDialog2(getActivity());
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");
        progressDialog.show();
    }

    /**
     * Asks for confirmation; on OK it clears local session keys, sends an "app_logout" request and
     * cancels the app's notifications, while Cancel only closes the dialog.
     */
    public void logout() {
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(getActivity(), R.style.MyDialogTheme);
        alertDialog.setTitle("");

        alertDialog.setMessage(getString(R.string.description_sure_exit_game));
        alertDialog.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The notification panel list and flags are cleared first; userid, roleid and
                // token are not among the cleared keys, so the logout request below still carries
                // them.
                saveList("notificationpanel", null);
                preferences.putText("notificationpanel", null);
                preferences.putText("dashboardcall", "");
                preferences.putText("logincheck", "");
                preferences.putCounter(0);
                preferences.putText("search", "false");
                preferences.putText("notificationclear", "");

                // The info dialog stays up until SignInResponseCallback2 handles the reply, since
                // this handler does not dismiss it.
                DialogManager.getInstance().showInfo(getActivity(), "Please Wait", "While Processing");
                HashMap<String, String> parameter = new HashMap<String, String>();
                parameter.put("type", "app_logout");
                parameter.put("userid", preferences.getText("userid"));
                parameter.put("eDevice", "ANDROID");
                parameter.put("admin_id", "10001");
                parameter.put("roleid", preferences.getText("roleid"));
                parameter.put("token", preferences.getText("token"));
                parameter.put("appversion", "2.8.9");
                parameter.put("appversioncode", DashboardHelper.requestCode);
                parameter.put("latitude", preferences.getText("latitude"));

                ApiService apiService = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(preferences, "longitude",
                        parameter, "longitude", ApiService.class);

                Call<Object> call = apiService.getResponse(parameter);
                call.enqueue(new SignInResponseCallback2(ProfileFragment.this));
                // clear the shown notifications
                NotificationManagerCompat notificationHelper = NotificationManagerCompat.from(getActivity());
                RemoteViews remoteViews = PersistentNotification.notificationView;

                // cancelAll removes every notification this app has posted, including any
                // persistent one.
                notificationHelper.cancelAll();
            }
        });
        alertDialog.setNegativeButton(getString(android.R.string.cancel), new DismissDialogListener());
        alertDialog.create().show();
    }

    /**
     * Applies the stored toolbar color and text color; any bad color string throws in
     * Color.parseColor and is caught, leaving the rows after the failure unchanged.
     */
    public void applyTextColors() {
        try {
            fontColor = preferences.getText("fontcolor");
            toolbarColor = preferences.getText("color");
            // An empty or missing "color" keeps the toolbar's current background.
            if (toolbarColor != null && toolbarColor.length() > 0) {
                toolbar.setBackgroundColor(Color.parseColor(toolbarColor));
            }
            if (fontColor != null && fontColor.length() > 0) {
                // Only exactly "#ffffff" gives a white title with black rows; "#FFFFFF" or
                // "#ff0000" takes the other branch and colors the title and all rows alike.
                if (fontColor.equals("#ffffff")) {
                    toolbarTitleText.setTextColor(Color.parseColor(fontColor));
                    transactionText.setTextColor(Color.parseColor("#000000"));
                    servicesText.setTextColor(Color.parseColor("#000000"));
                    invoiceHistoryText.setTextColor(Color.parseColor("#000000"));
                    depositCenterText.setTextColor(Color.parseColor("#000000"));
                    downloadText.setTextColor(Color.parseColor("#000000"));
                    securityText.setTextColor(Color.parseColor("#000000"));
                    languageText.setTextColor(Color.parseColor("#000000"));
                    webVisitText.setTextColor(Color.parseColor("#000000"));
                    videoTutorialText.setTextColor(Color.parseColor("#000000"));
                    inviteEarnText.setTextColor(Color.parseColor("#000000"));
                    rateUsText.setTextColor(Color.parseColor("#000000"));
                    policyText.setTextColor(Color.parseColor("#000000"));
                    appColorText.setTextColor(Color.parseColor("#000000"));
                    helpText.setTextColor(Color.parseColor("#000000"));
                    signOutText.setTextColor(Color.parseColor("#000000"));
                    businessNameText.setTextColor(Color.parseColor("#000000"));
                    userNameText.setTextColor(Color.parseColor("#000000"));
                    userRoleText.setTextColor(Color.parseColor("#000000"));
                    commissionHistoryText.setTextColor(Color.parseColor("#000000"));
                    fontSizeText.setTextColor(Color.parseColor("#000000"));
                    reportFontSizeText.setTextColor(Color.parseColor("#000000"));
                    reportViewText.setTextColor(Color.parseColor("#000000"));
                    quickAccessText.setTextColor(Color.parseColor("#000000"));
                } else {
                    toolbarTitleText.setTextColor(Color.parseColor(fontColor));
                    transactionText.setTextColor(Color.parseColor(fontColor));
                    servicesText.setTextColor(Color.parseColor(fontColor));
                    invoiceHistoryText.setTextColor(Color.parseColor(fontColor));
                    depositCenterText.setTextColor(Color.parseColor(fontColor));
                    downloadText.setTextColor(Color.parseColor(fontColor));
                    securityText.setTextColor(Color.parseColor(fontColor));
                    languageText.setTextColor(Color.parseColor(fontColor));
                    webVisitText.setTextColor(Color.parseColor(fontColor));
                    videoTutorialText.setTextColor(Color.parseColor(fontColor));
                    inviteEarnText.setTextColor(Color.parseColor(fontColor));
                    rateUsText.setTextColor(Color.parseColor(fontColor));
                    policyText.setTextColor(Color.parseColor(fontColor));
                    appColorText.setTextColor(Color.parseColor(fontColor));
                    helpText.setTextColor(Color.parseColor(fontColor));
                    signOutText.setTextColor(Color.parseColor(fontColor));
                    businessNameText.setTextColor(Color.parseColor(fontColor));
                    userNameText.setTextColor(Color.parseColor(fontColor));
                    userRoleText.setTextColor(Color.parseColor(fontColor));
                    commissionHistoryText.setTextColor(Color.parseColor(fontColor));
                    fontSizeText.setTextColor(Color.parseColor(fontColor));
                    reportFontSizeText.setTextColor(Color.parseColor(fontColor));
                    reportViewText.setTextColor(Color.parseColor(fontColor));
                    quickAccessText.setTextColor(Color.parseColor(fontColor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows a non-dismissable error dialog with sessionMessage; its OK clears the session keys,
     * finishes the host activity and starts Splash.
     */
    public void showSessionDialog() {
        try {

            sessionDialog = new ErrorDialog(getActivity());
            sessionDialog.setTitle("");
            sessionDialog.setMessage(sessionMessage);
            sessionDialog.showOkButton();
            // The clearing and restart happen only on OK, and because the dialog cannot be
            // dismissed any other way, the user must pass through this handler.
            sessionDialog.setOnOkClick(new DismissCallback() {
                @Override
                public void onDismiss() {
                    preferences.putText("dashboardcall", "");
                    preferences.putText("logincheck", "");
                    preferences.putCounter(0);
                    getActivity().finish();
                    Intent signOutIntent = new Intent(getActivity(), Splash.class);
                    startActivity(signOutIntent);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // show runs outside the try, so the dialog appears once building it above has succeeded.
        sessionDialog.show();
        sessionDialog.setDismissable(false);


    }

    // Handles the result of the storage permission request.
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only code 200, used by requestStoragePermissions, is handled; other codes fall through
        // without action.
        switch (requestCode) {
            case (200): {
                // The results array can be empty when the request is interrupted, and then nothing
                // happens.
                if (grantResults.length > 0) {
                    // The first result decides: if granted, sharing starts at once, so the user
                    // does not have to tap share again.
                    boolean writePermission = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
                    boolean readPermission = (grantResults[1] == PackageManager.PERMISSION_GRANTED);

                    if (writePermission) {
                        generateAndShareImage();
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                            }
                        }
                    }
                }
                return;
            }
        }
    }


   //loading the saved list values
    public List loadListValues() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        Gson gson = new Gson();
        String storedHashMapString = pref.getString("listvalue", null);
        Type type = new StringListTypeToken().getType();
        List list = gson.fromJson(storedHashMapString, type);
        return list;
    }

    /**
     * Reads a list of JsonObjectWrapper stored as JSON under key, returning null when the key is
     * absent.
     */
    public ArrayList<JsonObjectWrapper> loadJsonList(String key) {
        Gson gson = new Gson();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String storedHashMapString = pref.getString(key, null);
        Type type = new ContactListTypeToken().getType();
        ArrayList<JsonObjectWrapper> contactList = gson.fromJson(storedHashMapString, type);
        return contactList;
    }
}
