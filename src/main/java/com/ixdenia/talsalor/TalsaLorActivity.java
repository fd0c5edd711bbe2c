/*
 * Runs a retailer-mapping screen: it resolves the device's area and pincode, looks up a mobile
 * number typed in or read from a QR scan, lets the user choose a margin type and stock in a popup,
 * and confirms the mapping, with an OTP bottom sheet when the server asks for one. Requests are
 * HashMaps filled from constants and PrefsStore session values and sent through
 * ApiService.getResponse, and replies are branched on their "Action" field. State is shared
 * through public fields that the listener and callback classes use, while the prefs retmapmobile,
 * qrtxnid, latitude and longitude carry values between requests.
 */
package com.ixdenia.talsalor;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.TextSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RowSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import app.api.RefreshCallback;
import app.callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.listeners.SessionStore;
import app.location2.AdLocation;
import app.location2.LocationResolver;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.ui3.HtmlPairAdapter;
import app.util.DateUtils;
import app.util.PrefsHelper;
import app.util.StringUtils;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import talsalor.callbacks.ActionResponseCallback;
import talsalor.callbacks.DismissDialogClickListener;
import talsalor.callbacks.ListLoadCallback;
import talsalor.callbacks.LocationSettingsCallback;
import talsalor.callbacks.MarginPickerClickListener;
import talsalor.callbacks.MarginSelectListener;
import talsalor.callbacks.OtpCountDownTimer;
import talsalor.callbacks.ParseResponseCallback;
import talsalor.callbacks.RetailerListCallback;
import talsalor.callbacks.StockSubmitClickListener;
import talsalor.callbacks.SubmitClickListener;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.ContactInfo;
import com.ixdenia.model.NotificationItem;
import com.ixdenia.model.submenulist;
import com.ixdenia.cyvelia.QrScanner;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.core.content.ContextCompat;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;

/**
 * Implements the fused provider's LocationListener, LocationResolver's callback and the API
 * client's connection callbacks; of these, only onLocationResult and onConnected do any work.
 */
public class TalsaLorActivity extends AppCompatActivity implements LocationListener, LocationResolver.LocationCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public Edittext_ipay memberIdField;
    public FontTextView toolbarTitle;
    public ImageView backButton;
    /**
     * Filled by onLocationResult and reset to empty in onCreate; the search button refuses to send
     * until both this and areaName are non-empty.
     */
    public String pincode;
    public String areaName;
    public ImageView progressImage;
    /**
     * Margin types parsed from the latest loadMarginTypes reply, rebuilt as a new list on every
     * reply.
     */
    public ArrayList<ContactInfo> marginItems;
    /**
     * Sent as margin_id by the confirmation and OTP requests; onCreate resets it to empty and
     * showChoiceDialog returns its current value.
     */
    public String marginId = "";
    /**
     * Labels shown in the margin choice dialog; the label at position i belongs to the id at
     * position i in marginIds, so both lists must be rebuilt together.
     */
    public ArrayList<String> marginLabels = new ArrayList<String>();
    public ArrayList<String> marginIds = new ArrayList<String>();
    public ErrorDialog errorDialog;
    public String responseJson;
    /**
     * Passed to showMarginPopup by loadMarginTypes; the request methods build their own local maps
     * of the same name instead of filling this one.
     */
    public HashMap<String, String> requestParams;
    public GoogleApiClient apiClient;
    public LinearLayout mappingParentLayout;
    public ArrayList<NotificationItem> menuItems;
    public TextInputLayout parentMarginLayout;
    public Edittext_ipay popupMarginField;
    public Edittext_ipay memberAddField;
    public Edittext_ipay marginField;
    public String emptyText;
    public Button confirmButton;
    public Button resendOtpButton;
    public EditText otpField;
    public static final int defaultCode = 0;
    public Button_ipay searchMemberButton;
    public BottomSheetDialog otpSheetDialog;
    public View otpSheetView;
    /**
     * At most one countdown is kept here: each restart cancels the previous one first, and
     * onDestroy cancels it.
     */
    public CountDownTimer otpTimer;
    public TextView otpWaitingText;
    public TextView errorText;
    /**
     * Created in onCreate, so it is null before that; requests read session values from it and
     * location and scan results are written into it.
     */
    public PrefsStore sessionPrefs;
    public DashboardHelper appHelper;
    public RelativeLayout rootLayout;
    public PopupWindow popupWindow;
    public RecyclerView recyclerView;
    public Button payButton;
    public Button cancelButton;
    /**
     * Replaced by each showProgress call, so dismissProgress and the reply handlers close only the
     * most recent dialog.
     */
    public ProgressDialog2 progressDialog;
    /**
     * Text shown by showErrorDialog and showSuccessMessage; reply handlers set it just before
     * calling them.
     */
    public String responseMessage;
    public String responseText;
    public TextView addressView;
    public TextView pincodeText;

    public final ArrayList<String> pendingList = new ArrayList<>();
    public String pendingText;
    public String pendingLabel;

    /**
     * Fetches margin types of sub_type RETMAP, rebuilds marginLabels and marginIds from the reply
     * and then opens the mapping popup. An info dialog stays up until the reply or the failure
     * arrives.
     */
    public final void loadMarginTypes() {
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("type", "user_margin_type");
        // The step helpers are each passed the prefs, a pref key, the target map and a request
        // key; the longer forms also get an extra constant key and value, here eDevice and
        // ANDROID.
        RequestParamSteps.putPrefAndValue(sessionPrefs, "userid", requestParams, "userid", "eDevice", "ANDROID");
        requestParams.put("admin_id", "10001");
        requestParams.put("appversion", "2.8.9");
        requestParams.put("appversioncode", DashboardHelper.requestCode);
        requestParams.put("sub_type", "RETMAP");
        FormSteps.putPref(sessionPrefs, "roleid", requestParams, "roleid");
        FormSteps.putPref(sessionPrefs, "token", requestParams, "token");
        FormSteps.putPref(sessionPrefs, "network1", requestParams, "network1");
        FormSteps.putPref(sessionPrefs, "network2", requestParams, "network2");
        FormSteps.putPref(sessionPrefs, "networktype", requestParams, "networktype");
        FormSteps.putPref(sessionPrefs, "latitude", requestParams, "latitude");

        // The final helper call on longitude also returns the ApiService that sends the finished
        // map.
        ApiService apiService = RequestSteps.putPrefAndCreate(sessionPrefs, "longitude", requestParams, "longitude", ApiService.class);
        Call<Object> call = apiService.getResponse(requestParams);
        call.enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    DialogManager.getInstance().dismissInfo();

                    // Reset before parsing so an empty or failed reply does not leave the previous
                    // reply's text or items in this list.
                    responseText = "";
                    marginItems = new ArrayList<>();
                    ArrayList<ContactInfo> tempList = new ArrayList<>();

                    responseText = RestClient.createGson().toJson(response.body());
                    String actionText = DashboardHelper.getJsonString("Action", responseText);
                    // Only Action values 1, 5 and 0 are handled; any other value leaves the screen
                    // as it is, with only the info dialog closed.
                    if (actionText.equals("1")) {
                        JsonArrayWrapper jsonArray = DashboardHelper.getJsonArrayFromString("data", responseText);
                        // If data is null or empty, SessionStore keeps its earlier marginList, and
                        // the labels below are rebuilt from that older list.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ContactInfo categoryItems = new ContactInfo();
                                // Each item's values are stored in ContactInfo slots: id in name,
                                // margin_name in city, parent in street, notes in state and count
                                // in zip; later code reads them back from these slots.
                                categoryItems.name = jsonArray.getObject(i).getString("id");
                                categoryItems.city = jsonArray.getObject(i).getString("margin_name");
                                categoryItems.street = jsonArray.getObject(i).getString("parent");
                                categoryItems.state = jsonArray.getObject(i).getString("notes");
                                jsonArray.getObject(i).getString("status");
                                categoryItems.zip = jsonArray.getObject(i).getString("count");
                                // set into list type wise
                                marginItems.add(categoryItems);
                            }
                            // Published to SessionStore; the labels below are built from there
                            // rather than from marginItems directly.
                            SessionStore.getInstance().marginList = marginItems;
                        }
                        marginLabels = new ArrayList<>();
                        marginIds = new ArrayList<>();
                        if (SessionStore.getInstance().marginList != null && SessionStore.getInstance().marginList.size() > 0) {
                            for (int j = 0; j < SessionStore.getInstance().marginList.size();
                                 j++) {
                                // A label joins margin_name and notes with a dash, so Gold and
                                // Tier 1 give Gold-Tier 1, while marginIds gets the id at the same
                                // index.
                                marginLabels.add(SessionStore.getInstance().marginList.get(j).city + "-" + SessionStore.getInstance().marginList.get(j).state);
                                marginIds.add(SessionStore.getInstance().marginList.get(j).name);
                            }
                        }
                        // Passes the requestParams field, not the local map built in this method,
                        // together with an empty stock string.
                        showMarginPopup(TalsaLorActivity.this.requestParams, "");
                    } else if (actionText.equals("5")) {
                        responseMessage = DashboardHelper.getJsonString("message", responseText);
                        DashboardHelper.resetAndRestartApp(responseMessage);
                    } else if (actionText.equals("0")) {
                        responseMessage = DashboardHelper.getJsonString("message", responseText);
                        DashboardHelper.showError(responseMessage);
                    }

                } catch (Exception e) {
                    // Any exception thrown while reading the reply ends here and shows the generic
                    // error text instead.
                    e.printStackTrace();
                    responseMessage = "Something Went Wrong";
                    showErrorDialog();
                }
            }

            @Override
            public final void onFailure(Call<Object> call, Throwable t) {
                // On network failure only the info dialog is closed; no message is shown to the
                // user.
                DialogManager.getInstance().dismissInfo();
            }
        });
    }

    /**
     * Builds the full-screen mapping popup with the margin and member pickers, an HtmlPairAdapter
     * list over requestParams, and pay and cancel buttons. recyclerView, payButton, cancelButton,
     * popupMarginField and memberAddField are stored in fields so the listeners created here can
     * reach them through the activity.
     */
    public final void showMarginPopup(HashMap<String, String> requestParams, String stock) {
        // inflate the layout of the popup window
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams") View popupView = inflater.inflate(R.layout.retailermapping, null);
        recyclerView = (RecyclerView) popupView.findViewById(R.id.recyclerView);
        payButton = (Button) popupView.findViewById(R.id.btn_pay);
        cancelButton = (Button) popupView.findViewById(R.id.btn_cancel);
        // ADJUST_PAN keeps the window size when the keyboard opens, so the content is shifted up
        // rather than resized.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        TextView confirmMsgText = (FontBoldTextView) popupView.findViewById(R.id.confirmmsg);
        TextView mapHintText = (TextView) popupView.findViewById(R.id.maphint);
        TextInputLayout parentMarginLayout = (TextInputLayout) popupView.findViewById(R.id.parentmarginlayout);
        Edittext_ipay memberStock = (Edittext_ipay) popupView.findViewById(R.id.stockvalue);
        popupMarginField = (Edittext_ipay) popupView.findViewById(R.id.marginlayout);
        // The map hint is shown only when the maphint pref holds a non-empty value.
        if (PrefsHelper.valueEquals(sessionPrefs, "maphint", "")) {
            mapHintText.setVisibility(View.GONE);
        } else {
            mapHintText.setVisibility(View.VISIBLE);
            androidx.fragment.app.ViewSteps.showPref(sessionPrefs, "maphint", mapHintText);
        }
        // A drop-down arrow is drawn at the end of both picker fields to mark them as choosers
        // opened by their click listeners.
        Drawable drawableEnd = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black);
        popupMarginField.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableEnd, null);
        popupMarginField.setOnClickListener(new SubmitClickListener(this));
        confirmMsgText.setText(sessionPrefs.getValue("confirm_msg"));
        TextInputLayout parentMarginId = (TextInputLayout) popupView.findViewById(R.id.parentidlayout);
        memberAddField = (Edittext_ipay) popupView.findViewById(R.id.memberaddlayout);
        Drawable drawableEnd1 = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black);
        memberAddField.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableEnd1, null);
        memberAddField.setOnClickListener(new MarginPickerClickListener(this));
        emptyText = "";
        HtmlPairAdapter hsnBaseAdapter = new HtmlPairAdapter(this, requestParams);
        recyclerView.setAdapter(hsnBaseAdapter);
        // The last argument makes the popup focusable, so its fields can take keyboard input and
        // it receives key events.
        popupWindow = new PopupWindow(
                popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);

        // make it outside touchable to dismiss the popup window
        // which is closed by clicking the area outside the popup window
        popupWindow.setOutsideTouchable(true);
        // A background drawable, even one with no bitmap, is needed for setOutsideTouchable to
        // dismiss the popup on outside touches.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);
        // display the popup in the center
        popupWindow.showAtLocation(payButton, Gravity.CENTER, 0, 0);
        // Listeners are attached after showAtLocation; the stock field is handed straight to
        // StockSubmitClickListener because it is not kept in a field.
        payButton.setOnClickListener(new StockSubmitClickListener(this, memberStock));
        cancelButton.setOnClickListener(new DismissDialogClickListener(this));
    }

    /**
     * Sends the Disributor_Mapping_Confrimation request with action Yes for the number saved in
     * retmapmobile, the chosen marginId and the retstock value. Both progressDialog and
     * popupWindow must still exist when the reply arrives, since the handler dismisses them.
     */
    public final void submitMappingConfirmation() {
        hideKeyboard();
        showProgress();
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("admin_id", "10001");
        FormSteps.putPref(sessionPrefs, "userid", requestParams, "userid");
        RequestParamSteps.putPrefAndValue(sessionPrefs, "token", requestParams, "token", "eDevice", "ANDROID");
        requestParams.put("type", "Disributor_Mapping_Confrimation");
        RequestParamSteps.putPrefAndValue(sessionPrefs, "roleid", requestParams, "roleid", "appversion", "2.8.9");
        requestParams.put("appversioncode", DashboardHelper.requestCode);
        RequestParamSteps.putPrefAndValue(sessionPrefs, "retmapmobile", requestParams, "mobile", "action", "Yes");
        // txnid is added only after a QR scan has stored a non-empty qrtxnid; a typed number sends
        // no txnid.
        if (!PrefsHelper.valueEquals(sessionPrefs, "qrtxnid", "")) {
            FormSteps.putPref(sessionPrefs, "qrtxnid", requestParams, "txnid");
        }
        requestParams.put("margin_id", marginId);
        FormSteps.putPref(sessionPrefs, "retstock", requestParams, "stock");
        FormSteps.putPref(sessionPrefs, "network1", requestParams, "network1");
        FormSteps.putPref(sessionPrefs, "network2", requestParams, "network2");
        FormSteps.putPref(sessionPrefs, "networktype", requestParams, "networktype");
        FormSteps.putPref(sessionPrefs, "latitude", requestParams, "latitude");
        ApiService apiService = RequestSteps.putPrefAndCreate(sessionPrefs, "longitude", requestParams, "longitude", ApiService.class);
        Call<Object> call = apiService.getResponse(requestParams);
        call.enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                dismissProgress(TalsaLorActivity.this);
                responseJson =
                        "";
                responseMessage = "";
                responseJson = RestClient.createGson().toJson(response.body());
                String actionText = DashboardHelper.getJsonString("Action", responseJson);
                responseMessage = DashboardHelper.getJsonString("message", responseJson);
                if (actionText.equals("1")) {

                    try {
                        JsonObjectWrapper jsonObject = new JsonObjectWrapper(responseJson);
                        // With otp_status present the popup closes, and an otp_status of 1 opens
                        // the OTP sheet while any other value goes straight to the success
                        // message.
                        if (jsonObject.has("otp_status")) {
                            popupWindow.dismiss();
                            String otpStatus = jsonObject.getString("otp_status");
                            if (otpStatus.equals("1"))
                                showOtpSheet(otpSheetDialog);
                            else
                                showSuccessMessage();
                        } else {
                            // Without otp_status the mapping is complete, so the stored scan id is
                            // cleared to keep it out of the next request.
                            sessionPrefs.putValue("qrtxnid", "");
                            showSuccessMessage();
                        }

                    } catch (JSONException e) {
                        // A JSON error here is only logged: the progress dialog is already closed
                        // and no message appears.
                        e.printStackTrace();
                    }

                } else if (actionText.equals("5")) {
                    responseMessage = DashboardHelper.getJsonString("message", responseJson);
                    progressDialog.dismiss();
                    DashboardHelper.resetAndRestartApp(responseMessage);
                } else {
                    // Any Action other than 1 or 5 shows the server's message through the error
                    // dialog.
                    responseMessage = DashboardHelper.getJsonString("message", responseJson);
                    progressDialog.dismiss();
                    showErrorDialog();
                }
            }

            @Override
            public final void onFailure(Call<Object> call, Throwable t) {
                // On network failure showErrorDialog uses whatever responseMessage already holds,
                // or the connectivity text when that is empty.
                dismissProgress(TalsaLorActivity.this);
                showErrorDialog();
            }
        });
    }

    /**
     * Static helper for the callback classes; it expects showProgress to have run first, since
     * progressDialog is null until then.
     */
    public static void dismissProgress(TalsaLorActivity talsaLorActivity) {
        talsaLorActivity.progressDialog.dismiss();
    }

    /**
     * Resets the OTP sheet by clearing the entry, hiding the error and the resend button, and
     * restarting the countdown. The old timer is cancelled before a new one starts so only one
     * runs; a null dialog is skipped, but the timer still starts.
     */
    public final void showOtpSheet(BottomSheetDialog otpSheetDialog) {
        otpField.setText("");
        otpWaitingText.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
        if (otpTimer != null) {
            otpTimer.cancel();
        }
        resendOtpButton.setVisibility(View.GONE);
        otpWaitingText.setVisibility(View.VISIBLE);
        if (otpSheetDialog != null)
            otpSheetDialog.show();
        otpTimer = new OtpCountDownTimer(this).start();
    }

    /**
     * Called by LocationResolver with the resolved place. Latitude and longitude are stored as
     * strings in prefs, where each request later reads them, and setting pincode and areaName
     * unlocks the search button.
     */
    @Override
    public final void onLocationResult(AdLocation newlocation) {
        areaName = newlocation.address;
        pincode = newlocation.pincode;
        sessionPrefs.putValue("latitude", String.valueOf(newlocation.latitude));
        sessionPrefs.putValue("longitude", String.valueOf(newlocation.longitude));
        TextSteps.appendAndShow(new StringBuilder("Your Pincode : "), pincode, pincodeText);
        addressView.setText(areaName);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001, the one the scan icon uses, with non-null data is handled; the
        // scanned chl extra becomes qrtxnid and a Disributor_Mapping request of sub_type QR is
        // sent, read by RetailerListCallback.
        if (requestCode == 1001 && data != null) {
            String qrdata = data.getStringExtra("chl");
            sessionPrefs.putValue("qrtxnid", qrdata);
            hideKeyboard();
            showProgress();
            HashMap<String, String> requestParams = new HashMap<>();
            requestParams.put("admin_id", "10001");
            FormSteps.putPref(sessionPrefs, "userid", requestParams, "userid");
            RequestParamSteps.putPrefAndValue(sessionPrefs, "token", requestParams, "token", "eDevice", "ANDROID");
            requestParams.put("sub_type", "QR");
            requestParams.put("type", "Disributor_Mapping");
            RequestParamSteps.putPrefAndValue(sessionPrefs, "roleid", requestParams, "roleid", "appversion", "2.8.9");
            requestParams.put("appversioncode", DashboardHelper.requestCode);
            RequestParamSteps.putPrefAndValue(sessionPrefs, "qrtxnid", requestParams, "txnid", "mobile", "");
            // pincode and area are taken from the most recent onLocationResult at the moment the
            // scan returns.
            requestParams.put("pincode", pincode);
            FormSteps.putPref(sessionPrefs, "roleid", requestParams, "roleid");
            requestParams.put("area", areaName);
            FormSteps.putPref(sessionPrefs, "network1", requestParams, "network1");
            FormSteps.putPref(sessionPrefs, "network2", requestParams, "network2");
            FormSteps.putPref(sessionPrefs, "networktype", requestParams, "networktype");
            FormSteps.putPref(sessionPrefs, "latitude", requestParams, "latitude");
            ApiService apiService = RequestSteps.putPrefAndCreate(sessionPrefs, "longitude", requestParams, "longitude", ApiService.class);
            Call<Object> call = apiService.getResponse(requestParams);
            call.enqueue(new RetailerListCallback(this));
        }
    }

    /**
     * Binds the views, builds the OTP bottom sheet without showing it, sets up the click and touch
     * listeners, picks the toolbar title, then starts the location client and a LocationResolver
     * lookup.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.retalersactivity);
        memberIdField = (Edittext_ipay) findViewById(R.id.member_id);
        searchMemberButton = (Button_ipay) findViewById(R.id.btn_searchmemberinfo);
        backButton = (ImageView) findViewById(R.id.back_btn);
        RelativeLayout locationLayout = (RelativeLayout) findViewById(R.id.locationlayout);
        pincodeText = (TextView) findViewById(R.id.pincodemapping);
        addressView = (TextView) findViewById(R.id.addressmapping);
        progressImage = (ImageView) findViewById(R.id.progressbarmapping);
        // The OTP sheet is built once here and reused; showOtpSheet only resets it and shows it.
        otpSheetDialog = new BottomSheetDialog(this);
        otpSheetView = getLayoutInflater().inflate(R.layout.otp_bottom_sheet, null);
        otpSheetDialog.setContentView(otpSheetView);
        toolbarTitle = (FontTextView) findViewById(R.id.toolbar_title);
        // sessionPrefs must exist before the qrtxnid reset and the mapnum read further down.
        sessionPrefs = new PrefsStore(this);
        otpSheetDialog.setCanceledOnTouchOutside(false);
        otpSheetDialog.hide();
        appHelper = new DashboardHelper(this);
        confirmButton = (Button) otpSheetView.findViewById(R.id.btn_confirm);
        resendOtpButton = (Button) otpSheetView.findViewById(R.id.resend_otp);
        otpField = (EditText) otpSheetView.findViewById(R.id.otp_field);
        otpWaitingText = (TextView) otpSheetView.findViewById(R.id.otp_waiting);
        errorText = (TextView) otpSheetView.findViewById(R.id.error_msg);
        mappingParentLayout = (LinearLayout) findViewById(R.id.mappingparentlayout);
        parentMarginLayout = (TextInputLayout) findViewById(R.id.parentmarginlayout);
        Edittext_ipay stockValueText = (Edittext_ipay) findViewById(R.id.stockvalue);
        marginId = "";
        marginField = (Edittext_ipay) findViewById(R.id.marginlayout);
        // Clears any scan id left from an earlier visit so a new confirmation carries no stale
        // txnid.
        sessionPrefs.putValue("qrtxnid", "");
        payButton = (Button) findViewById(R.id.btn_pay);
        rootLayout = (RelativeLayout) findViewById(R.id.rootview);
        // Empty until a location result arrives; the search button checks both values.
        pincode = "";
        areaName = "";
        // Prefills the mobile field with the mapnum pref.
        memberIdField.setText(sessionPrefs.getValue("mapnum"));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Clears the margin error before offering the labels loaded by loadMarginTypes; if none
        // were loaded, the dialog lists nothing.
        marginField.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                parentMarginLayout.setErrorEnabled(false);
                showChoiceDialog(marginLabels);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        // Tapping the spinner image runs a fresh location lookup through LocationRefreshListener.
        progressImage.setOnClickListener(new LocationRefreshListener(this));
        // Resend sends the confirmation type again with an empty action, margin_id and stock;
        // ParseResponseCallback reads the reply.
        resendOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                hideKeyboard();
                showProgress();
                HashMap<String, String> requestParams = new HashMap<>();
                requestParams.put("admin_id", "10001");
                FormSteps.putPref(sessionPrefs, "userid", requestParams, "userid");
                RequestParamSteps.putPrefAndValue(sessionPrefs, "token", requestParams, "token", "eDevice", "ANDROID");
                requestParams.put("type", "Disributor_Mapping_Confrimation");
                RequestParamSteps.putPrefAndValue(sessionPrefs, "roleid", requestParams, "roleid", "appversion", "2.8.9");
                requestParams.put("appversioncode", DashboardHelper.requestCode);
                RequestParamSteps.putPrefAndValue(sessionPrefs, "retmapmobile", requestParams, "mobile", "action", "");
                requestParams.put("margin_id", "");
                requestParams.put("stock", "");
                FormSteps.putPref(sessionPrefs, "network1", requestParams, "network1");
                FormSteps.putPref(sessionPrefs, "network2", requestParams, "network2");
                FormSteps.putPref(sessionPrefs, "networktype", requestParams, "networktype");
                FormSteps.putPref(sessionPrefs, "latitude", requestParams, "latitude");
                ApiService apiService = RequestSteps.putPrefAndCreate(sessionPrefs, "longitude", requestParams, "longitude", ApiService.class);
                Call<Object> call = apiService.getResponse(requestParams);
                call.enqueue(new ParseResponseCallback(TalsaLorActivity.this));
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // An empty OTP is rejected without a request: the error shows, the resend button
                // hides and the countdown restarts from the beginning.
                if (RowSteps.textLength(otpField) == 0) {
                    resendOtpButton.setVisibility(View.GONE);
                    otpWaitingText.setVisibility(View.VISIBLE);
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText("Invalid OTP");
                    if (otpTimer != null) {
                        otpTimer.cancel();
                    }
                    otpWaitingText.setVisibility(View.VISIBLE);
                    otpTimer = new OtpCountDownTimer(TalsaLorActivity.this).start();
                } else {
                    // Builds the Disributor_Mapping_Otp request with the typed OTP, the same
                    // marginId and retstock as the confirmation, and txnid only when a scan id is
                    // stored; ActionResponseCallback reads the reply.
                    showProgress();
                    HashMap<String, String> requestParams = new HashMap<>();
                    requestParams.put("type", "Disributor_Mapping_Otp");
                    RequestParamSteps.putPrefAndValue(sessionPrefs, "roleid", requestParams, "roleid", "admin_id", "10001");
                    FormSteps.putPref(sessionPrefs, "retmapmobile", requestParams, "mobile");
                    TextSteps.putFieldText(otpField, requestParams, "otp");
                    if (!PrefsHelper.valueEquals(sessionPrefs, "qrtxnid", "")) {
                        FormSteps.putPref(sessionPrefs, "qrtxnid", requestParams, "txnid");
                    }
                    requestParams.put("margin_id", marginId);
                    RequestParamSteps.putPrefAndValue(sessionPrefs, "retstock", requestParams, "stock", "eDevice", "ANDROID");
                    FormSteps.putPref(sessionPrefs, "network1", requestParams, "network1");
                    FormSteps.putPref(sessionPrefs, "network2", requestParams, "network2");
                    FormSteps.putPref(sessionPrefs, "networktype", requestParams, "networktype");
                    FormSteps.putPref(sessionPrefs, "userid", requestParams, "userid");
                    FormSteps.putPref(sessionPrefs, "token", requestParams, "token");
                    // Here the helper call that returns the ApiService works on roleid, and no
                    // latitude or longitude is passed in this request.
                    ApiService apiService = RequestSteps.putPrefAndCreate(sessionPrefs, "roleid", requestParams, "roleid", ApiService.class);
                    Call<Object> call = apiService.getResponse(requestParams);
                    call.enqueue(new ActionResponseCallback(TalsaLorActivity.this));
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        // Treats the keyboard as open when more than 15% of the root height lies below the visible
        // frame, and hides the pay button then. For a 2000 px root with the visible bottom at
        // 1200, 800 exceeds the 300 threshold, so the button is hidden. payButton is read on every
        // layout pass, so once showMarginPopup replaces it, the popup's pay button is the one
        // toggled.
        final ViewTreeObserver observer = rootLayout.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                Rect r = new Rect();
                rootLayout.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootLayout.getRootView().getHeight();
                double keyboardHeight = screenHeight - r.bottom;
                double keyboardthreshold = screenHeight * 0.15;
                if (keyboardHeight > keyboardthreshold) {
                    payButton.setVisibility(View.GONE);
                } else {
                    payButton.setVisibility(View.VISIBLE);
                }
            }
        });
        // Only a finger lift over the end drawable opens the scanner: rawX must reach the field's
        // right edge minus the drawable width and 20 px. With the right edge at 1000 and a 48 px
        // icon, taps at x 932 or more count. Returning true consumes those taps; other touches
        // return false and reach the field normally.
        memberIdField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getRawX() >= (memberIdField.getRight() - (memberIdField.getCompoundDrawables()[2].getBounds().width() + 20))) {
                        memberIdField.requestFocus();
                        // From API 23, camera, and below API 30 also storage, must be granted before
                        // the scanner opens. Otherwise they are requested with code 200. This class does not
                        // override onRequestPermissionsResult, so the user taps again after
                        // granting.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int cameraPermission = ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.CAMERA);
                            int writeExternalStorage = ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            boolean permissionValue = (cameraPermission == PackageManager.PERMISSION_GRANTED
                                    && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                                    || writeExternalStorage == PackageManager.PERMISSION_GRANTED));
                            if (!permissionValue) {
                                ActivityCompat.requestPermissions(TalsaLorActivity.this,
                                        new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        200);
                            } else {
                                Intent i = new Intent(TalsaLorActivity.this, QrScanner.class);
                                // 1001 is the request code onActivityResult checks for the scan
                                // result.
                                startActivityForResult(i, 1001);
                            }
                        } else {
                            // Before API 23 permissions are granted at install time, so the
                            // scanner opens directly.
                            Intent qrIntent = new Intent(TalsaLorActivity.this, QrScanner.class);
                            startActivityForResult(qrIntent, 1001);
                        }
                        return true;
                    }
                }
                return false;
            }
        });
        searchMemberButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The location check comes first, so a missing pincode or area blocks the search
                // even when a number has been typed.
                if (pincode.equals("") || areaName.equals("")) {
                    Toast.makeText(TalsaLorActivity.this, "Please Wait While Checking location", Toast.LENGTH_SHORT).show();
                } else if (StringUtils.textEquals(
                        memberIdField, "")) {
                    Toast.makeText(TalsaLorActivity.this, "Enter Mobile Number", Toast.LENGTH_SHORT).show();
                } else {
                    // The typed number is saved as retmapmobile, which the confirmation, resend
                    // and OTP requests later pass as mobile.
                    sessionPrefs.putValue("retmapmobile", memberIdField.getText().toString());
                    hideKeyboard();
                    showProgress();
                    HashMap<String, String> requestParams = new HashMap<>();
                    requestParams.put("admin_id", "10001");
                    FormSteps.putPref(sessionPrefs, "userid", requestParams, "userid");
                    RequestParamSteps.putPrefAndValue(sessionPrefs, "token", requestParams, "token", "eDevice", "ANDROID");
                    requestParams.put("type", "Disributor_Mapping");
                    requestParams.put("sub_type", "normal");
                    RequestParamSteps.putPrefAndValue(sessionPrefs, "roleid", requestParams, "roleid", "appversion", "2.8.9");
                    requestParams.put("appversioncode", DashboardHelper.requestCode);
                    FormSteps.putPref(sessionPrefs, "retmapmobile", requestParams, "mobile");
                    requestParams.put("pincode", pincode);
                    requestParams.put("area", areaName);
                    FormSteps.putPref(sessionPrefs, "roleid", requestParams, "roleid");
                    FormSteps.putPref(sessionPrefs, "network1", requestParams, "network1");
                    FormSteps.putPref(sessionPrefs, "network2", requestParams, "network2");
                    FormSteps.putPref(sessionPrefs, "networktype", requestParams, "networktype");
                    FormSteps.putPref(sessionPrefs, "latitude", requestParams, "latitude");
                    ApiService apiService = RequestSteps.putPrefAndCreate(sessionPrefs, "longitude", requestParams, "longitude", ApiService.class);
                    Call<Object> call = apiService.getResponse(requestParams);
                    // ListLoadCallback reads the reply to this normal-search request.
                    call.enqueue(new ListLoadCallback(TalsaLorActivity.this));
                }
            }
        });
        // With a stored mapnum, the title comes from the submenu entry of data type RETMAP; if
        // several match, the last one wins, and if none match, the layout's title stays.
        if (!PrefsHelper.valueEquals(sessionPrefs, "mapnum", "")) {
            menuItems = new ArrayList<>();
            menuItems = appHelper.loadNotificationList();

            if (menuItems != null && menuItems.size() > 0) {
                for (int i = 0; i < menuItems.size(); i++) {
                    ArrayList<submenulist> subMenuList =
                            menuItems.get(i).subMenu;
                    for (int countSubMenu = 0; countSubMenu < subMenuList.size(); countSubMenu++) {
                        submenulist subparentMenuItem = subMenuList.get(countSubMenu);
                        if (subparentMenuItem.getStrDataType().equals("RETMAP")) {
                            toolbarTitle.setText(subparentMenuItem.getStrSubMenu());
                        }
                    }
                }
            }
        } else {
            // Without a mapnum, the title is set from the rettoolbartitle pref.
            DateUtils.setTextFromPrefs(sessionPrefs, "rettoolbartitle", toolbarTitle);
        }

        // enableAutoManage ties the client's connection to this activity's lifecycle and sends
        // unresolved connection errors to onConnectionFailed.
        synchronized (this) {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
            builder.enableAutoManage(this, this);
            builder.addConnectionCallbacks(this);
            builder.addOnConnectionFailedListener(this);
            builder.addApi(LocationServices.API);
            apiClient = builder.build();
            apiClient.connect();
        }
        // LocationResolver reports to onLocationResult, which fills pincode and areaName for the
        // search and scan requests.
        new LocationResolver(this, this).resolve();

    }

    /**
     * Once the client is connected and fine location is granted, asks for high-accuracy updates
     * every 1000 ms delivered to this activity, and checks the device location settings with
     * setAlwaysShow(true), with LocationSettingsCallback handling the outcome. Without the
     * permission the activity finishes.
     */
    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        if (apiClient != null) {
            if (apiClient.isConnected()) {
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    LocationServices.FusedLocationApi.getLastLocation(apiClient);
                    LocationRequest mLocationRequest = new LocationRequest();
                    mLocationRequest.setInterval(1000);
                    mLocationRequest.setFastestInterval(1000);
                    mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

                    // The settings request builder takes a collection, so the single location
                    // request is wrapped in a list.
                    ArrayList<LocationRequest> locationRequestList = new ArrayList<>();
                    locationRequestList.add(mLocationRequest);

                    LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, mLocationRequest, this);
                    LocationServices.SettingsApi.checkLocationSettings(apiClient, new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequestList).setAlwaysShow(true).build()).setResultCallback(new LocationSettingsCallback(this));

                } else
                    finish();
            }
        } else {
            Log.d("else", "sss");
        }
    }

    /**
     * Left empty, so neither a suspension nor a failed connection changes the screen.
     */
    @Override
    public final void onConnectionSuspended(int i) {

    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Lists the labels in a dialog whose clicks go to MarginSelectListener along with the same
     * adapter. builder.show() does not wait for a choice, so the returned marginId is the value
     * from before the user picks.
     */
    public final String showChoiceDialog(final ArrayList<String> arraylist) {
        // Method to display single choice list item dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1);
        for (int i = 0; i < arraylist.size(); i++) {
            arrayAdapter.add(arraylist.get(i));
        }
        builder.setAdapter(arrayAdapter, new MarginSelectListener(this, arrayAdapter));
        builder.show();
        return marginId;
    }

    /**
     * Uses the decor view's window token, so the keyboard closes whichever field has focus.
     */
    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(
                getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Creates and shows a new dialog on each call; the reply handlers close it through
     * dismissProgress or progressDialog.dismiss.
     */
    public final void showProgress() {
        progressDialog = new ProgressDialog2(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");
        progressDialog.show();
    }

    /**
     * Shows responseMessage when it is non-empty and otherwise the connectivity text; OK only
     * closes the dialog, so after an Action 0 reply with message X, X is what the user sees.
     */
    public final void showErrorDialog() {
        errorDialog = new ErrorDialog(this);
        errorDialog.setTitle("Oops");
        if (responseMessage != null && responseMessage.length() > 0) {
            errorDialog.setMessage(responseMessage);
        } else {
            errorDialog.setMessage("Connectivity Issue,Please Check your Internet");
        }
        errorDialog.showOkButton();
        errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public final void onOkClicked() {
                errorDialog.dismiss();
            }
        });
        errorDialog.show();
    }

    /**
     * Shows responseMessage as a success dialog; pressing Ok closes it and hides the mapping form
     * layout.
     */
    public final void showSuccessMessage() {
        DialogManager.getInstance().showSuccess(TalsaLorActivity.this, responseMessage, "", "Ok", new RefreshCallback() {
            @Override
            public final void onRefresh() {
                DialogManager.getInstance().dismissWarning();
                mappingParentLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fused updates requested in onConnected arrive here but are ignored; pincode and area come
     * only from LocationResolver.
     */
    @Override
    public final void onLocationChanged(Location location) {
    }

    /**
     * Cancels the OTP countdown so it does not keep running after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (otpTimer != null) {
            otpTimer.cancel();
        }
        super.onDestroy();
    }
}
