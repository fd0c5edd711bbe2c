/*
 * Shows a user's transaction history as paged, filterable tabs, and starts the refund-OTP or
 * charge-breakup request for a chosen row. onCreate builds the hidden OTP sheet, installs
 * refundActionListener and the filter button, then either loads categories first (when opened from
 * a notification) or goes straight to loadTransactions. Filter values and the page number sit in
 * static fields: the filter popup writes them, loadTransactions reads them, and onCreate and
 * onBackPressed reset them. All requests are HashMaps of session values sent through ApiService
 * with a Retrofit callback, and the reply's Action code selects success, session-expiry or error
 * handling.
 */
package com.ixdenia;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.l0_2;
import androidx.appcompat.app.ScreenSteps;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.k2_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui3.HtmlPairAdapter;
import app.ui3.TransactionPagerAdapter;

import app.api.ApiService;
import app.api.RechargeCallback;

import app.listeners.OrderTypeSelectListener;
import app.listeners.OtpCountDownTimer2;
import app.listeners.SessionStore;
import app.listeners.TransactionCategoryClickListener;
import app.listeners.TransactionHistoryCallback;
import app.listeners.TransactionHistoryCallback3;
import app.listeners.TransactionHistoryCallback4;
import app.listeners.TransactionHistoryDismissListener;

import callbacks.DismissCallback;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Utils.AppController;
import com.ixdenia.Utils.ConnectivityReceiver;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.ServiceRecord;

import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import resources.DrawableUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;

@SuppressWarnings("DefaultLocale")
public class Transactionhistory extends AppCompatActivity implements TabLayout.OnTabSelectedListener, ConnectivityReceiver.ConnectivityListener {

    /**
     * Static, so the filter popup, its listeners and loadTransactions share one copy, and the
     * values outlive a single instance of the screen. loadTransactions sends each as its own
     * field, turning null into an empty string. onCreate resets all six and then sets both dates
     * to today. onBackPressed resets all of them except mobileNumber.
     */
    public static String searchUserId = "", mobileNumber = "", fromDate = "", statusFilter = "", serviceTypeFilter = "", toDate = "";
    /**
     * Replaced on every onCreate and captures that instance, so calls made through it reach the
     * most recently created screen. Being static, it can be reached without holding a reference to
     * the activity.
     */
    public static RechargeCallback refundActionListener;
    /**
     * Rows gathered across pages for the current filter. A page-1 reply resets it to empty, and
     * later pages append to it.
     */
    public static ArrayList<ServiceRecord> transactionList;
    /**
     * After a successful load this points to the same list object as transactionList. The
     * duplicate removal in loadTransactions therefore also shrinks transactionList.
     */
    public static ArrayList<ServiceRecord> filteredTransactions;
    /**
     * Receives each page's new rows before duplicates are dropped. It can therefore hold rows that
     * share an error description, which the visible list no longer has.
     */
    public static ArrayList<ServiceRecord> allTransactions;
    /**
     * Page number sent by loadTransactions. A value of 1 or less starts fresh lists. The
     * deposit-history icon increments it to fetch and append the next page, and Apply sets it back
     * to 1.
     */
    public static int pageNumber;
    public Toolbar toolbar;
    public TabLayout tabLayout;
    public RelativeLayout coordinatorLayout;
    public com.shagi.materialdatepicker.date.b_2 fromDatePicker, toDatePicker;
    public String op_code;
    public ArrayList<String> statusList;
    public ArrayList<String> tabTitles;
    public String selectedFromDate, selectedToDate;
    public PopupWindow filterPopup;
    public ProgressDialog2 loadingDialog;
    public View breakupView;
    public ErrorDialog messageDialog;
    public View otpView;
    public ViewPager viewPager;
    public TextView otpWaitingText, otpText, errorText;
    public EditText otpField;
    public Button confirmButton;
    public CountDownTimer otpTimer;
    /**
     * Set from the second argument of refundActionListener.onPaymentStarted. The OTP confirm
     * button sends it, so onPaymentStarted must have run for a row before a confirm means
     * anything.
     */
    public String txnId;
    public PrefsStore sessionManager;
    public FloatingActionButton fab;
    public EditText orderStatusField, serviceTypeField, categoryField;
    public Edittext_ipay mobileField;
    public String serviceType, serviceTitle, pendingTitle;
    public FontTextView titleText;
    /**
     * Non-empty only between an Apply tap and the next loadTransactions. That call reads it to
     * show the 'Applying Filter..' text and clears it at once.
     */
    public String filterMode;
    public Button resendOtpButton;
    public String colorHex, fontColorHex;
    public ArrayList<HashMap<String, String>> detailRows;
    public ArrayList<String> selectedServiceTypes;
    public Button hiddenResendButton;
    public ArrayList<String> serviceTypeNames;
    public ImageView backBtn;
    /**
     * breakupSheet is rebuilt on each showBreakupCharges call. otpSheet is built once in onCreate
     * and shown again by showOtpSheet.
     */
    public BottomSheetDialog breakupSheet, otpSheet;
    public ImageView depositHistoryButton;
    public String refundTxnId;
    /**
     * Text of the service-type field when Apply is tapped. The placeholder 'Service Type' becomes
     * an empty serviceTypeFilter.
     */
    public String selectedServiceType = "";
    public String responseJson = "";
    /**
     * Server message from the latest response. It is shown by the error, info and session-expired
     * dialogs, and as the OTP sheet's prompt in showOtpSheet.
     */
    public String message = "";
    public String category = "";
    /**
     * Service-type maps from every category that loadCategories read, flattened into one list and
     * shared through SessionStore.serviceTypeMaps.
     */
    public ArrayList<HashMap<String, String>> serviceDetails = new ArrayList<>();

    static {
        l0_2.a_2 selectListener = androidx.appcompat.app.m_2.a;
        k2_2.c = true;
    }

    /**
     * Catches any exception, including the null loadingDialog that exists before showLoading first
     * runs, so callers can dismiss without checking. It closes only the dialog currently held in
     * loadingDialog.
     */
    public static void dismissLoadingDialog(Transactionhistory transactionhistory) {
        try {
            transactionhistory.loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismissLoading(Transactionhistory transactionhistory) { dismissLoadingDialog(transactionhistory); }

    /**
     * Wires the screen in a fixed order: reset the static filters, build the OTP sheet and its
     * buttons, install refundActionListener, set up paging, the fab and toolbar colours, and
     * finally start the first load.
     */
    @SuppressWarnings({"unchecked", "deprecation"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // All setup is inside one try block. An exception at any step skips every later step and
        // is only printed, leaving the screen partly wired with no data request sent.
        super.onCreate(savedInstanceState);
        try {
            l0_2.a_2 selectListener = androidx.appcompat.app.m_2.a;
            k2_2.c = true;
            setContentView(R.layout.showtrans);
            searchUserId = "";
            mobileNumber = "";
            fromDate = "";
            toDate = "";
            serviceTypeFilter = "";
            statusFilter = "";
            backBtn = (ImageView) findViewById(R.id.back_btn);
            message = "";
            getIntent().getExtras();
            // setupTabs adds one tab per entry here and hands the same list to
            // TransactionPagerAdapter, so these three titles fix the tab count.
            tabTitles = new ArrayList<>();
            tabTitles.add("ALL");
            tabTitles.add("IN");
            tabTitles.add("OUT");

            coordinatorLayout = (RelativeLayout) findViewById(R.id.coordinatorLayout);

            sessionManager = new PrefsStore(this);
            new DashboardHelper(this);

            // The OTP sheet is built once and starts hidden. With both cancel options off, neither
            // back nor an outside touch closes it; only code does, and showOtpSheet is what
            // displays it.
            otpSheet = new BottomSheetDialog(Transactionhistory.this);
            otpView = getLayoutInflater().inflate(R.layout.refundotpsheet, null);
            otpSheet.setContentView(otpView);
            otpSheet.setCanceledOnTouchOutside(false);
            otpSheet.setCancelable(false);
            otpSheet.hide();

            // The default range is today to today, formatted as year-month-day with the default
            // locale. The first loadTransactions sends this as fromdate and todate, while the
            // filter popup displays day-month-year.
            Date date = new Date();
            fromDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
            toDate = new SimpleDateFormat("yyyy-MM-dd").format(date);

            // btn_confirm and confirmButton hold the same view, and so do resendOtpButton and
            // hiddenResendButton. Hiding hiddenResendButton therefore hides the resend button, and
            // the click listener set on it is the empty ResendOtpClickListener.
            Button btn_confirm = (Button) otpView.findViewById(R.id.btn_confirm);
            confirmButton = (Button) otpView.findViewById(R.id.btn_confirm);
            resendOtpButton = (Button) otpView.findViewById(R.id.resend_otp);
            hiddenResendButton = (Button) otpView.findViewById(R.id.resend_otp);
            otpField = (EditText) otpView.findViewById(R.id.otp_field);
            otpWaitingText = (TextView) otpView.findViewById(R.id.otp_waiting);
            otpText = (TextView) otpView.findViewById(R.id.otp_text);
            errorText = (TextView) otpView.findViewById(R.id.error_msg);
            hiddenResendButton.setVisibility(View.GONE);
            resendOtpButton.setOnClickListener(new ResendOtpClickListener());

            confirmButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Only emptiness is checked; any non-empty text is sent as typed, with no
                    // length or digit check.
                    if (otpField.getText().toString().isEmpty()) {
                        Toast.makeText(Transactionhistory.this, "Enter OTP", Toast.LENGTH_SHORT).show();
                    } else {
                        // showLoading opens a new ProgressDialog2 before the request starts. The
                        // reply goes to TransactionHistoryCallback3, which receives this activity.
                        showLoading();

                        HashMap<String, String> param = new HashMap<>();
                        // Refund_Otp_Enter pairs the typed OTP with txnId, the same id that
                        // onPaymentStarted sent in its Refund_Otp_Check request.
                        param.put("type", "Refund_Otp_Enter");
                        param.put("admin_id", "10001");
                        // deviceid falls back to an empty string when
                        // DashboardHelper.pendingMessage is null, so the key is always present.
                        param.put("deviceid", DashboardHelper.pendingMessage != null ? DashboardHelper.pendingMessage : "");
                        param.put("eDevice", "ANDROID");
                        param.put("appversion", "2.8.9");
                        param.put("appversioncode", DashboardHelper.requestCode);
                        param.put("txnid", txnId);
                        param.put("otp", otpField.getText().toString());
                        param.put("userid", sessionManager.getText("userid"));
                        param.put("roleid", sessionManager.getText("roleid"));
                        param.put("token", sessionManager.getText("token"));
                        param.put("network1", sessionManager.getText("network1"));
                        param.put("network2", sessionManager.getText("network2"));
                        param.put("networktype", sessionManager.getText("networktype"));
                        param.put("latitude", sessionManager.getText("latitude"));

                        // longitude is not put into the map here. The session, the key name and
                        // the map go to RequestSteps.putPrefAndCreate, and its result supplies
                        // getResponse for the enqueued call.
                        androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(sessionManager, "longitude", param, "longitude", ApiService.class)
                                .getResponse(param).enqueue(new TransactionHistoryCallback3(Transactionhistory.this));
                    }
                }
            });

            final RelativeLayout toolbarLayout = (RelativeLayout) findViewById(R.id.rl_toolbar);

            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the notification extra equals yes, the button relaunches ParentActivity
                    // with NEW_TASK and CLEAR_TASK. That makes ParentActivity the root of a fresh
                    // task and removes this screen and everything below it. Otherwise the button
                    // only finishes this screen.
                    if (getIntent().getStringExtra("notification").equals("yes")) {
                        Intent intent = new Intent(Transactionhistory.this, ParentActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        finish();
                    }
                }
            });

            // The second argument is stored as txnId and the third is compared with refund. Only
            // these two arguments are used; code, url and msg are ignored.
            refundActionListener =
                    new RechargeCallback() {
                        @Override
                        public void onPageLoaded(int code) {
                        }

                        @Override
                        public void onPaymentStarted(int code, String txnid, String op_code, String url, String msg) {
                            new String();

                            txnId = txnid;
                            // refund sends Refund_Otp_Check and hands the reply to
                            // TransactionHistoryCallback4. Any other op_code sends Breakup and
                            // hands the reply to TransactionHistoryCallback. Both requests carry
                            // identical session fields and differ only in type and callback.
                            if (op_code.equals("refund")) {
                                showLoading();
                                HashMap<String, String> param = new HashMap<>();
                                param.put("type", "Refund_Otp_Check");
                                param.put("admin_id", "10001");
                                param.put("deviceid", DashboardHelper.pendingMessage != null ? DashboardHelper.pendingMessage : "");
                                param.put("eDevice", "ANDROID");
                                param.put("appversion", "2.8.9");
                                param.put("appversioncode", DashboardHelper.requestCode);
                                param.put("txnid", txnId);
                                param.put("userid", sessionManager.getText("userid"));
                                param.put("roleid", sessionManager.getText("roleid"));
                                param.put("token", sessionManager.getText("token"));
                                param.put("network1", sessionManager.getText("network1"));
                                param.put("network2", sessionManager.getText("network2"));
                                param.put("networktype", sessionManager.getText("networktype"));
                                param.put("latitude", sessionManager.getText("latitude"));

                                androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(sessionManager, "longitude", param, "longitude", ApiService.class)
                                        .getResponse(param).enqueue(new TransactionHistoryCallback4(Transactionhistory.this));

                            } else {
                                showLoading();
                                HashMap<String, String> param = new HashMap<>();
                                param.put("type", "Breakup");
                                param.put("admin_id", "10001");
                                param.put("deviceid", DashboardHelper.pendingMessage != null ? DashboardHelper.pendingMessage : "");
                                param.put("eDevice", "ANDROID");
                                param.put("appversion", "2.8.9");
                                param.put("appversioncode", DashboardHelper.requestCode);
                                param.put("txnid", txnId);
                                param.put("userid", sessionManager.getText("userid"));
                                param.put("roleid", sessionManager.getText("roleid"));
                                param.put("token", sessionManager.getText("token"));
                                param.put("network1", sessionManager.getText("network1"));
                                param.put("network2", sessionManager.getText("network2"));
                                param.put("networktype", sessionManager.getText("networktype"));
                                param.put("latitude", sessionManager.getText("latitude"));

                                androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(sessionManager, "longitude", param, "longitude", ApiService.class)
                                        .getResponse(param).enqueue(new TransactionHistoryCallback(Transactionhistory.this));
                            }

                        }

                        // These remaining callbacks have empty bodies, so submit, order and result
                        // events are ignored on this screen.
                        @Override
                        public void onSubmitted(int code, String op_code, String txnid) {

                        }

                        @Override
                        public void onOrderCreated(int code, String op_code, String orderId, String oprid, String txnid, List<Map> mapList) {

                        }

                        @Override
                        public void onRechargeResult(int code, String msg) {

                        }
                    };


            category = "";
            depositHistoryButton = (ImageView) findViewById(R.id.deposit_history);
            depositHistoryButton.setVisibility(View.VISIBLE);
            // Paging starts at 1 for each new screen. Each tap on the deposit-history icon asks
            // for the next page, whose rows loadTransactions appends to those already loaded.
            pageNumber = 1;
            depositHistoryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pageNumber++;
                    loadTransactions();
                }
            });
            sessionManager.getText("userid");
            toolbar = (Toolbar) findViewById(R.id.toolbar1);
            // servicetype becomes the request type used by loadTransactions, and servicetype1
            // becomes the toolbar title. Both are also saved in the session. Without extras, both
            // fields stay null.
            if (getIntent().getExtras() != null) {
                serviceType = getIntent().getStringExtra("servicetype");
                serviceTitle = getIntent().getStringExtra("servicetype1");

                sessionManager.putText("servicetype", serviceType);
                sessionManager.putText("servicetypevalue1", serviceTitle);
            }

            fab = (FloatingActionButton) findViewById(R.id.fab);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showFilterPopup();
                }
            });
            viewPager = (ViewPager) findViewById(R.id.viewpager);
            titleText = (FontTextView) findViewById(R.id.toolbar_title);
            titleText.setText(serviceTitle);
            setSupportActionBar(toolbar);
            filterMode = "";
            tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
            tabLayout.setOnTabSelectedListener(this);
            toolbar.setOnClickListener(new ToolbarClickListener());
            // Theme colours come from the session; an empty colour leaves the layout's defaults.
            // Any exception here, such as a string that parseColor rejects or a null font colour,
            // is caught, so only the remaining colouring is skipped.
            try {
                colorHex = sessionManager.getText("color");
                fontColorHex = sessionManager.getText("fontcolor");
                if (colorHex != null && colorHex.length() > 0) {
                    toolbar.setBackgroundColor(Color.parseColor(colorHex));
                    tabLayout.setBackgroundColor(Color.parseColor(colorHex));
                    fab.setBackgroundColor(Color.parseColor(colorHex));
                    fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colorHex)));
                }
                if (fontColorHex.length() > 0) {
                    if (fontColorHex != null) {
                        titleText.setTextColor(Color.parseColor(fontColorHex));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // From a notification, categories are fetched first and loadCategories calls
            // loadTransactions on success. Otherwise transactions load directly.
            if (getIntent().getStringExtra("notification").equals("yes")) {
                loadCategories();
            } else {
                loadTransactions();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Resets the sheet for a new OTP entry. It clears the field, shows message as the prompt,
     * hides the error and the resend button, and cancels any earlier countdown so only one runs at
     * a time. It then shows the given sheet and starts a new OtpCountDownTimer2. A null sheet
     * skips the show but still starts the timer.
     */
    public final void showOtpSheet(BottomSheetDialog otpSheet) {
        otpField.setText("");
        otpWaitingText.setVisibility(View.VISIBLE);
        otpText.setText(message);
        errorText.setVisibility(View.GONE);
        if (otpTimer != null) {
            otpTimer.cancel();
        }
        resendOtpButton.setVisibility(View.GONE);
        otpWaitingText.setVisibility(View.VISIBLE);
        if (otpSheet != null) {
            otpSheet.show();
        }
        otpTimer = new OtpCountDownTimer2(Transactionhistory.this).start();
    }

    /**
     * Opens the shared DialogManager dialog and leaves it open on success. The loadTransactions
     * call made afterwards does not open another from a notification launch, and dismisses this
     * one when its own reply arrives.
     */
    public final void loadCategories() {
        DialogManager.getInstance().show(Transactionhistory.this, "Please Wait", "While Processing");

        HashMap<String, String> param = new HashMap<>();
        param.put("type", "categories");
        param.put("category", "");
        param.put("userid", sessionManager.getText("userid"));
        param.put("eDevice", "ANDROID");
        param.put("admin_id", "10001");
        param.put("roleid", sessionManager.getText("roleid"));
        param.put("token", sessionManager.getText("token"));
        param.put("network1", sessionManager.getText("network1"));
        param.put("network2", sessionManager.getText("network2"));
        param.put("networktype", sessionManager.getText("networktype"));
        param.put("latitude", sessionManager.getText("latitude"));

        androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(sessionManager, "longitude", param, "longitude", ApiService.class)
                .getResponse(param).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
                // The body is turned back into a JSON string with Gson so DashboardHelper can read
                // Action, data and message from it.
                responseJson = "";
                responseJson = RestClient.createGson().toJson(response.body());
                serviceDetails = new ArrayList<>();
                serviceTypeNames = new ArrayList<>();
                String action = DashboardHelper.getString("Action", responseJson);
                // Example: data with two categories holding 2 and 3 service types gives
                // serviceTypeNames two names and serviceDetails five maps, because service types
                // from all categories go into one list.
                if (action.equals("1")) {
                    JsonArrayWrapper categories = DashboardHelper.getArray("data", responseJson);
                    for (int count = 0; count < categories.length(); count++) {
                        // A JSONException skips the rest of that category only; the outer loop
                        // moves on to the next category.
                        try {
                            JsonObjectWrapper jsonObject2 = categories.getJSONObject(count);
                            serviceTypeNames.add(jsonObject2.getString("category"));
                            JsonArrayWrapper jsonArray = jsonObject2.getJSONArray("servicetype");
                            HashMap eventMap = new HashMap<>();
                            for (int countInner = 0; countInner < jsonArray.length(); countInner++) {
                                jsonObject2 = jsonArray.getJSONObject(countInner);

                                // ServiceTypeToken supplies the generic HashMap<String, Object>
                                // type, so Gson turns each service-type object into a map of its
                                // fields.
                                eventMap = (HashMap) RestClient.createGson().fromJson(jsonObject2.toString(), new ServiceTypeToken().getType());
                                serviceDetails.add(eventMap);
                            }
                            // Assigned on every pass, but it is the same list object each time, so
                            // SessionStore ends up holding all categories' maps.
                            SessionStore.getInstance().serviceTypeMaps = serviceDetails;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The filter popup's category picker reads this list from SessionStore, so the
                    // picker has entries only after a successful category load.
                    SessionStore.getInstance().categoryList = serviceTypeNames;
                    loadTransactions();
                } else if (action.equals("0") || !action.equals("5")) {
                    message = DashboardHelper.getString("message", responseJson);
                    DialogManager.getInstance().dismiss();
                    showErrorDialog();
                } else {
                    message = DashboardHelper.getString("message", responseJson);
                    DashboardHelper.showMessage(message);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismiss();
            }
        });
    }

    /**
     * Sends one page request built from the static filters, category and pageNumber. On success it
     * parses the rows into ServiceRecord objects and rebuilds the tabs. Callers set the filters
     * and pageNumber before calling.
     */
    public final void loadTransactions() {
        // filterMode is cleared as soon as it is read, so only the first load after Apply shows
        // 'Applying Filter..'. From a notification no dialog opens here, because loadCategories
        // left its own dialog open.
        if (filterMode != null && this.filterMode.length() > 0) {
            filterMode = "";
            DialogManager.getInstance().show(this, "Loading", "Applying Filter..");
        } else if (!getIntent().getStringExtra("notification").equals("yes")) {
            DialogManager.getInstance().show(this, "Loading", "");
        }
        // A page of 1 or less starts fresh lists before sending; later pages keep the rows already
        // loaded.
        if (pageNumber <= 1) {
            filteredTransactions = ScreenSteps.newList();
            allTransactions = new ArrayList<>();
        }
        HashMap<String, String> hashMap = new HashMap<String, String>();

        hashMap.put("admin_id", "10001");
        hashMap.put("userid", sessionManager.getText("userid"));
        hashMap.put("token", sessionManager.getText("token"));
        hashMap.put("eDevice", "ANDROID");
        hashMap.put("type", serviceType);
        hashMap.put("roleid", sessionManager.getText("roleid"));
        hashMap.put("appversion", "2.8.9");
        hashMap.put("appversioncode", DashboardHelper.requestCode);
        hashMap.put("category", category);
        // Null filters are sent as empty strings so every key is present. count is always empty,
        // and page is the current pageNumber as text.
        hashMap.put("mobilenumber", mobileNumber == null ? "" : mobileNumber);
        hashMap.put("fromdate", fromDate == null ? "" : fromDate);
        hashMap.put("todate", toDate == null ? "" : toDate);
        hashMap.put("searchuserid", searchUserId == null ? "" : searchUserId);
        hashMap.put("servicetype", serviceTypeFilter == null ? "" : serviceTypeFilter);
        hashMap.put("status", statusFilter == null ? "" : statusFilter);
        hashMap.put("count", "");
        hashMap.put("page", String.valueOf(pageNumber));
        hashMap.put("network1", sessionManager.getText("network1"));
        hashMap.put("network2", sessionManager.getText("network2"));
        hashMap.put("networktype", sessionManager.getText("networktype"));
        hashMap.put("latitude", sessionManager.getText("latitude"));
        hashMap.put("longitude", sessionManager.getText("longitude"));

        // Here longitude goes directly into the map. The map, the key deviceid and
        // DashboardHelper.pendingMessage are passed to ServiceCallSteps.putAndCreateService, whose
        // result supplies getResponse.
        android.support.v4.media.ServiceCallSteps.putAndCreateService(hashMap, "deviceid", DashboardHelper.pendingMessage, ApiService.class)
                .getResponse(hashMap).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
                // The lists are reset again when the reply arrives, so a page-1 reply replaces
                // whatever rows were held while the request was in flight.
                if (pageNumber <= 1) {
                    transactionList = new ArrayList<>();
                    allTransactions = new ArrayList<>();
                }
                // The dialog is dismissed before parsing, so it closes even when parsing throws.
                // Exceptions are caught at the end and only printed.
                DialogManager.getInstance().dismiss();
                try {
                    responseJson = RestClient.createGson().toJson(response.body());
                    message = DashboardHelper.getString("message", responseJson);
                    String action = DashboardHelper.getString("Action", responseJson);
                    if (action.equals("1")) {
                        JsonArrayWrapper jsonArray = DashboardHelper.getArray("data", responseJson);
                        // This is the size before appending, so rows from firstNewIndex onward are
                        // exactly this page's rows. With 10 rows kept from page 1 and 8 new ones,
                        // the subList below covers indices 10 to 17.
                        final int firstNewIndex = transactionList.size();
                        // An empty page shows a toast and returns before setupTabs. Rows already
                        // loaded for earlier pages stay in place; for page 1 the lists stay empty.
                        if (jsonArray == null || jsonArray.length() == 0) {
                            Toast.makeText(Transactionhistory.this, "No data Found", Toast.LENGTH_LONG).show();
                            return;
                        } else if (jsonArray.length() > 0) {
                            for (int count = 0; count < jsonArray.length(); count++) {
                                // Optional keys (optional5, refund_status, text, textvisible,
                                // userid, user_name, category) are checked with has first, and all
                                // but optional5 default to an empty string. Any exception while
                                // reading a row is caught below, ending the whole page before
                                // setupTabs runs.
                                ServiceRecord serviceRecord = new ServiceRecord();
                                serviceRecord.account = jsonArray.getJSONObject(count).getString("account");
                                serviceRecord.id = jsonArray.getJSONObject(count).getString("id");
                                jsonArray.getJSONObject(count).getString("dealer_id");
                                serviceRecord.chargedAmount = jsonArray.getJSONObject(count).getString("charged_amt");
                                serviceRecord.balance = jsonArray.getJSONObject(count).getString("balance");
                                serviceRecord.openingBalance = jsonArray.getJSONObject(count).getString("opening_bal");
                                jsonArray.getJSONObject(count).getString("discount");
                                jsonArray.getJSONObject(count).getString("commission");
                                jsonArray.getJSONObject(count).getString("optional2");
                                if (jsonArray.getJSONObject(count).has("optional5")) {
                                    serviceRecord.optional5 = jsonArray.getJSONObject(count).getString("optional5");
                                }
                                if (jsonArray.getJSONObject(count).has("refund_status")) {
                                    serviceRecord.refundStatus = jsonArray.getJSONObject(count).getString("refund_status");
                                } else {
                                    serviceRecord.refundStatus = "";
                                }
                                jsonArray.getJSONObject(count).getString("refund_txn_id");
                                serviceRecord.operatorId = jsonArray.getJSONObject(count).getString("opid");
                                serviceRecord.status = jsonArray.getJSONObject(count).getString("status");
                                serviceRecord.txnId = jsonArray.getJSONObject(count).getString("txn_id");
                                serviceRecord.amount = jsonArray.getJSONObject(count).getString("amount");
                                serviceRecord.errorDescription = jsonArray.getJSONObject(count).getString("error_description");
                                serviceRecord.errorCode = jsonArray.getJSONObject(count).getString("error_code");
                                serviceRecord.requestDate = jsonArray.getJSONObject(count).getString("request_date");
                                serviceRecord.serviceType = jsonArray.getJSONObject(count).getString("service_type");
                                serviceRecord.service = jsonArray.getJSONObject(count).getString("service");
                                // The logo URL is the session's service_logo_path value followed
                                // directly by the row's op_code and .png, with no separator added
                                // between them.
                                serviceRecord.logoUrl = sessionManager.getText("service_logo_path") + jsonArray.getJSONObject(count).getString("op_code") + ".png";
                                if (jsonArray.getJSONObject(count).has("text")) {
                                    serviceRecord.text = jsonArray.getJSONObject(count).getString("text");
                                } else {
                                    serviceRecord.text = "";
                                }
                                if (jsonArray.getJSONObject(count).has("textvisible")) {
                                    serviceRecord.textVisible = jsonArray.getJSONObject(count).getString("textvisible");
                                } else {
                                    serviceRecord.textVisible = "";
                                }
                                if (jsonArray.getJSONObject(count).has("userid")) {
                                    serviceRecord.userId = jsonArray.getJSONObject(count).getString("userid");
                                } else {
                                    serviceRecord.userId = "";
                                }
                                if (jsonArray.getJSONObject(count).has("user_name")) {
                                    serviceRecord.userName = jsonArray.getJSONObject(count).getString("user_name");
                                } else {
                                    serviceRecord.userName = "";
                                }
                                if (jsonArray.getJSONObject(count).has("category")) {
                                    serviceRecord.category = jsonArray.getJSONObject(count).getString("category");
                                } else {
                                    serviceRecord.category = "";
                                }
                                serviceRecord.accountName = jsonArray.getJSONObject(count).getString("account_name");
                                serviceRecord.optional1 = jsonArray.getJSONObject(count).getString("optional1");
                                serviceRecord.optional3 = jsonArray.getJSONObject(count).getString("optional3");
                                serviceRecord.crDr = jsonArray.getJSONObject(count).getString("cr_dr");
                                transactionList.add(serviceRecord);
                            }
                        }

                        if (jsonArray.length() <= 0) {
                            message = "No data Found";
                        }
                        // allTransactions receives this page's rows before duplicates are removed,
                        // so it can hold rows that the visible list drops.
                        allTransactions.addAll(transactionList.subList(firstNewIndex, transactionList.size()));
                        filteredTransactions = transactionList;
                        // Drop later entries whose error description repeats an earlier one
                        int count = 0;
                        // Each pass keeps the first occurrence and removes later matches. Stepping
                        // countInner back after a removal keeps it on the row that shifted into
                        // the freed slot. Error descriptions A, B, A, C, B become A, B, C: pass 0
                        // removes index 2, then pass 1 removes the last B. The scan covers all
                        // pages loaded so far, not only the new one.
                        while (count < filteredTransactions.size()) {
                            int countInner = count + 1;
                            while (countInner < filteredTransactions.size()) {
                                String claimNoMain = filteredTransactions.get(count).errorDescription;
                                if (claimNoMain.equals(filteredTransactions.get(countInner).errorDescription)) {
                                    filteredTransactions.remove(countInner);
                                    countInner--;
                                }
                                countInner++;
                            }
                            count++;
                        }
                        // The pager gets a fresh adapter after each successful non-empty page.
                        setupTabs();
                    } else if (action.equals("5")) {
                        showSessionExpiredDialog();
                    } else if (action.equals("0")) {
                        fab.setVisibility(View.VISIBLE);
                    } else {
                        showInfoDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismiss();
                showErrorDialog();
            }
        });

    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Adds one tab per title, sets fixed mode (value 1), and attaches a new
     * TransactionPagerAdapter built with tabTitles and an EmptyActionListener. Anything the
     * adapter reports through that listener is ignored. setupWithViewPager then links the tab
     * strip to the pager so tab taps and swipes stay in step.
     */
    public final void setupTabs() {
        if (tabTitles != null && tabTitles.size() > 0) {
            for (int i = 0; i < tabTitles.size(); i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText(String.valueOf(tabTitles.get(i)));
                tabLayout.addTab(tab);
            }
        }
        tabLayout.setTabMode(1);
        TransactionPagerAdapter adapter = new TransactionPagerAdapter(getSupportFragmentManager(), tabTitles, new EmptyActionListener());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Shows message as the title with an empty body and one OK button. The ErrorDialogCallback
     * attached to OK has an empty body.
     */
    public final void showErrorDialog() {
        messageDialog = new ErrorDialog(this);
        messageDialog.setTitle(message);
        messageDialog.setMessage("");
        messageDialog.showOkButton();
        messageDialog.setOnOkClick(new ErrorDialogCallback());
        messageDialog.show();
    }

    /**
     * Built the same way as showErrorDialog, differing only in the OK callback class, which is
     * also empty.
     */
    public final void showInfoDialog() {
        messageDialog = new ErrorDialog(this);
        messageDialog.setTitle(message);
        messageDialog.setMessage("");
        messageDialog.showOkButton();
        messageDialog.setOnOkClick(new InfoDialogCallback());
        messageDialog.show();
    }

    /**
     * Unlike the other two dialogs, message goes in the body. OK finishes this screen, starts
     * Splash and dismisses the dialog.
     */
    public final void showSessionExpiredDialog() {
        messageDialog = new ErrorDialog(this);
        messageDialog.setTitle("");
        messageDialog.setMessage(Transactionhistory.this.message);
        messageDialog.showOkButton();
        messageDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOkClick() {
                finish();
                Intent accountPage = new Intent(Transactionhistory.this, Splash.class);
                startActivity(accountPage);
                messageDialog.dismiss();
            }
        });
        messageDialog.show();
    }

    /**
     * Builds a new bottom sheet on every call from the given charges map; a LinkedHashMap keeps
     * its insertion order. Unlike the OTP sheet, it can be cancelled by back or an outside touch,
     * and the close icon uses TransactionHistoryDismissListener. Any error while inflating or
     * binding is caught, and the sheet is then not shown.
     */
    public final void showBreakupCharges(LinkedHashMap charges) {
        try {
            breakupSheet = new BottomSheetDialog(Transactionhistory.this, R.style.AppBottomSheetDialogTheme);
            breakupView = getLayoutInflater().inflate(R.layout.breaupcharges, null);
            ImageView closeButton = (ImageView) breakupView.findViewById(R.id.close);
            RecyclerView rvHtmlPairs = (RecyclerView) breakupView.findViewById(R.id.spaylistview);
            rvHtmlPairs.setAdapter(new HtmlPairAdapter(this, charges));
            closeButton.setOnClickListener(new TransactionHistoryDismissListener(this));
            breakupSheet.setContentView(breakupView);
            breakupSheet.setCanceledOnTouchOutside(true);
            breakupSheet.setCancelable(true);
            breakupSheet.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onNetworkConnectionChanged(boolean b) {
        // Only loss of connection is handled. It shows an indefinite snackbar with a RETRY action,
        // and regaining a connection does nothing here.
        if (b) {
        } else {
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, "No internet connection!", Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("RETRY", new Transactionhistory.NetworkRetryListener());
            snackbar.getView();
            snackbar.show();
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * super.onBackPressed runs first. The static filters are then reset so the next visit starts
     * unfiltered. serviceTypeNames is replaced rather than cleared, because after the category
     * picker runs it is the same list as SessionStore's categoryList, and clearing it would empty
     * that list too.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        fromDate = "";
        toDate = "";
        searchUserId = "";
        serviceTypeFilter = "";
        statusFilter = "";
        try {

            if (detailRows != null && detailRows.size() > 0) {
                detailRows.clear();
            }
            if (selectedServiceTypes != null && selectedServiceTypes.size() > 0) {
                selectedServiceTypes.clear();
            }
            if (serviceTypeNames != null && serviceTypeNames.size() > 0) {
                serviceTypeNames = new ArrayList<>();
            }
            if (getIntent().getStringExtra("notification").equals("yes")) {
                Intent intent = new Intent(this, ParentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the static listener only if it still points here, so a newer screen that
        // registered in its own onResume stays registered.
        if (ConnectivityReceiver.connectivityListener == this) {
            ConnectivityReceiver.connectivityListener = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppController.getInstance().getClass();
        // Registering in onResume makes this screen the receiver's single static listener while it
        // is in front; onDestroy undoes it.
        ConnectivityReceiver.connectivityListener = this;
    }


    /** Date picker callback that knows this screen and the date field it fills. */
    public abstract static class DateClickListener implements com.shagi.materialdatepicker.date.b_2.e_2 {
        public final Transactionhistory activity;
        public final TextView dateView;

        public DateClickListener(Transactionhistory activity, TextView dateView) {
            this.activity = activity;
            this.dateView = dateView;
        }
    }

    public final class NetworkRetryListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Checks connectivity again when RETRY is tapped. If still offline, it shows a fresh
            // snackbar with a new listener, so the prompt repeats until a network is active. If
            // connected, it simply returns.
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
            if (isConnected) {
                return;
            } else {
                Snackbar snackbar = Snackbar
                        .make(coordinatorLayout, "No internet connection!", Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("RETRY", new NetworkRetryListener());
                snackbar.getView();
                snackbar.show();
            }
        }
    }

    /**
     * Passed to TransactionPagerAdapter in setupTabs. All five callbacks are empty, so events
     * reported through it have no effect.
     */
    public final class EmptyActionListener implements RechargeCallback {

        @Override
        public void onPageLoaded(int code) {
        }

        @Override
        public void onPaymentStarted(int code, String op_code, String txnid, String url, String msg) {
        }

        @Override
        public void onSubmitted(int code, String op_code, String txnid) {
        }

        @Override
        public void onOrderCreated(int code, String currency_color, String font_size, String font_color, String state, List<Map> items) {
        }

        @Override
        public void onRechargeResult(int code, String msg) {
        }
    }

    /**
     * Creates a new ProgressDialog2 on every call and overwrites loadingDialog, so
     * dismissLoadingDialog closes only the most recent one.
     */
    public final void showLoading() {
        loadingDialog = new ProgressDialog2(this);
        loadingDialog.setTitle("Please wait");
        loadingDialog.setMessage("While Processing");
        loadingDialog.show();
    }

    /**
     * Inflates a new full-screen, focusable PopupWindow on each call and shows it over the fab.
     * Field values are read only when Apply is tapped: it copies them into the static filters,
     * resets paging and calls loadTransactions.
     */
    public final void showFilterPopup() {
        View filterView = getLayoutInflater().inflate(R.layout.order_history_filter_new, null);
        RelativeLayout toolbarLayout = (RelativeLayout) filterView.findViewById(R.id.toolbar1);
        TextView fromDateTv = (TextView) filterView.findViewById(R.id.from_date);
        TextView toDateTv = (TextView) filterView.findViewById(R.id.to_date);
        Date mCalendar = new Date();
        // Both date fields start at today in day-month-year form, while the stored fromDate and
        // toDate use year-month-day.
        SimpleDateFormat dateNow = new SimpleDateFormat("dd-MM-yyyy");
        String mDate = dateNow.format(mCalendar);
        fromDateTv.setText(mDate);
        toDateTv.setText(mDate);
        EditText accNumberEt = (EditText) filterView.findViewById(R.id.account_no);
        orderStatusField = (EditText) filterView.findViewById(R.id.order_status);
        serviceTypeField = (EditText) filterView.findViewById(R.id.service_type);
        mobileField = (Edittext_ipay) filterView.findViewById(R.id.accountmobilenumber);
        categoryField = (EditText) filterView.findViewById(R.id.categoryType);
        Button applyButton = (Button) filterView.findViewById(R.id.btn_apply);
        Button clearButton = (Button) filterView.findViewById(R.id.clear);
        TextView backbtn = (TextView) filterView.findViewById(R.id.back_btn);
        getResources().getStringArray(R.array.months);
        filterPopup = new PopupWindow(filterView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        filterPopup.setTouchable(true);
        filterPopup.setOutsideTouchable(true);
        // A BitmapDrawable with no bitmap gives the popup a non-null but empty background.
        filterPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        filterPopup.setAnimationStyle(R.style.PopupAnimation);
        filterPopup.getContentView().setFocusableInTouchMode(true);
        filterPopup.getContentView().setFocusable(true);
        serviceTypeField.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(this.getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
        orderStatusField.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(this.getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
        categoryField.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(this.getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
        backbtn.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getDrawable(this.getApplicationContext(), R.drawable.ic_left_arrow), null, null, null);

        // If parseColor rejects a session colour, the empty catch skips everything after it in
        // this block, including the toolbar and category listeners.
        try {

            colorHex = sessionManager.getText("color");
            fontColorHex = sessionManager.getText("fontcolor");
            if (fontColorHex != null && fontColorHex.length() > 0) {
                // A white font colour switches the popup's text fields to black. Any other
                // non-empty colour is used as is and is also applied to applyButton.
                if (fontColorHex != null && fontColorHex.equals("#ffffff")) {
                    fromDateTv.setTextColor(Color.parseColor("#000000"));
                    toDateTv.setTextColor(Color.parseColor("#000000"));
                    accNumberEt.setTextColor(Color.parseColor("#000000"));
                    orderStatusField.setTextColor(Color.parseColor("#000000"));
                    serviceTypeField.setTextColor(Color.parseColor("#000000"));
                    categoryField.setTextColor(Color.parseColor("#000000"));
                } else {
                    fromDateTv.setTextColor(Color.parseColor(fontColorHex));
                    toDateTv.setTextColor(Color.parseColor(fontColorHex));
                    accNumberEt.setTextColor(Color.parseColor(fontColorHex));
                    orderStatusField.setTextColor(Color.parseColor(fontColorHex));
                    serviceTypeField.setTextColor(Color.parseColor(fontColorHex));
                    categoryField.setTextColor(Color.parseColor(fontColorHex));
                    applyButton.setTextColor(Color.parseColor(fontColorHex));
                }
            }


            toolbarLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the popup's toolbar closes the popup while it is showing.
                    if (filterPopup != null && !filterPopup.isShowing()) {

                    } else {
                        filterPopup.dismiss();
                    }

                }
            });

            categoryField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Picking a category starts the service-type choice over: the previous
                    // service-type selection and filter are cleared, and the field returns to its
                    // 'Service Type' placeholder. The entries come from SessionStore.categoryList,
                    // which loadCategories fills.
                    selectedServiceTypes = new ArrayList<>();
                    detailRows = new ArrayList<>();
                    serviceTypeNames = new ArrayList<>();
                    serviceTypeNames = SessionStore.getInstance().categoryList;
                    serviceTypeFilter = "";
                    selectedServiceType = "";
                    serviceTypeField.setText("Service Type");
                    ArrayList<String> serviceTypes = serviceTypeNames;
                    AlertDialog.Builder alertOne = new AlertDialog.Builder(Transactionhistory.this);
                    final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(
                            Transactionhistory.this,
                            android.R.layout.simple_list_item_1);
                    for (int i = 0; i < serviceTypes.size(); i++) {
                        arrayAdapter.add(serviceTypes.get(i));
                    }
                    // TransactionCategoryClickListener receives the activity and the adapter so it
                    // can act on the chosen entry.
                    alertOne.setAdapter(arrayAdapter, new TransactionCategoryClickListener(Transactionhistory.this, arrayAdapter));
                    alertOne.show();
                }
            });


            if (colorHex != null && colorHex.length() > 0) {
                toolbarLayout.setBackgroundColor(Color.parseColor(colorHex));
                applyButton.setBackgroundColor(Color.parseColor(colorHex));
            }
        } catch (Exception e) {

        }

        // The listeners below are attached in this same call on the UI thread, so they are in
        // place before any tap on the shown popup is handled.
        filterPopup.showAtLocation(fab, Gravity.CENTER, 0, 0);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A service-type field still showing 'Service Type' is sent as no filter. The
                // account and mobile fields are copied verbatim. selectedFromDate and
                // selectedToDate may be null, which loadTransactions sends as empty strings.
                selectedServiceType = serviceTypeField.getText().toString();
                Transactionhistory.fromDate = selectedFromDate;
                Transactionhistory.toDate = selectedToDate;
                searchUserId = accNumberEt.getText().toString();
                mobileNumber = mobileField.getText().toString();
                serviceTypeFilter = selectedServiceType.equals("Service Type") ? "" : selectedServiceType;
                statusFilter = orderStatusField.getText().toString();
                if (filterPopup != null && !filterPopup.isShowing()) {

                } else {
                    filterPopup.dismiss();
                }
                // filterMode makes the next load show 'Applying Filter..'. pageNumber 1 makes the
                // load replace the rows already shown rather than append to them.
                filterMode = "filter";
                pageNumber = 1;
                loadTransactions();
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clear only blanks these fields on screen; the static filters change only on
                // Apply. The mobile and category fields keep their text.
                fromDateTv.setText("");
                toDateTv.setText("");
                accNumberEt.setText("");
                serviceTypeField.setText("");
                orderStatusField.setText("");
            }
        });
        new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        // Both picker callbacks ignore their arguments and open a platform DatePickerDialog at
        // today's date. Calendar.MONTH is zero-based, as DatePickerDialog expects, so no
        // adjustment is needed. The choice goes to TransactionDateListener for the from date and
        // TransactionDateListener2 for the to date, each given the DateClickListener that holds
        // its text view.
        fromDatePicker = com.shagi.materialdatepicker.date.b_2.H(new DateClickListener(Transactionhistory.this, fromDateTv) {
            @Override
            public void a(int year, int day, int month) {
                Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(Transactionhistory.this, new TransactionDateListener(this), mYear, mMonth, mDay);
                datePickerDialog.setTitle("Select date");
                datePickerDialog.show();
            }
        });
        toDatePicker = com.shagi.materialdatepicker.date.b_2.H(new DateClickListener(Transactionhistory.this, toDateTv) {
            @Override
            public void a(int year, int day, int month) {
                Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(Transactionhistory.this
                        , new TransactionDateListener2(this)
                        , mYear, mMonth, mDay);
                datePickerDialog.setTitle("Select date");
                datePickerDialog.show();

            }
        });
        fromDatePicker.J(getResources().getColor(R.color.colorPrimary));
        toDatePicker.L(System.currentTimeMillis());
        toDatePicker.J(getResources().getColor(R.color.colorPrimary));
        // The to-date field's listener gets both text views, while the from-date field's listener
        // gets only its own.
        fromDateTv.setOnClickListener(new FromDateClickListener(Transactionhistory.this, fromDateTv));
        toDateTv.setOnClickListener(new ToDateClickListener(Transactionhistory.this, fromDateTv, toDateTv));
        serviceTypeField.setOnClickListener(new EmptyClickListener());

        orderStatusField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status list is rebuilt on every tap from five fixed values.
                // OrderTypeSelectListener gets the activity and adapter to act on the chosen
                // status.
                statusList = new ArrayList<>();
                statusList.add("SUCCESS");
                statusList.add("PENDING");
                statusList.add("REFUND");
                statusList.add("REVIEW");
                statusList.add("REVERSAL");

                ArrayList<String> serviceTypes = statusList;
                AlertDialog.Builder alertOne = new AlertDialog.Builder(Transactionhistory.this);
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(
                        Transactionhistory.this,
                        android.R.layout.simple_list_item_1);
                for (int i = 0; i < serviceTypes.size(); i++) {
                    arrayAdapter.add(serviceTypes.get(i));
                }
                alertOne.setAdapter(arrayAdapter, new OrderTypeSelectListener(Transactionhistory.this, arrayAdapter));
                alertOne.show();
            }
        });
    }

}
