/*
 * Shows a paged list of transactions fetched from a remote API, split into ALL, IN and OUT tabs,
 * with a full-screen popup for date, account, category and status filters. onCreate sets today's
 * dates, reads theme colors and extras, and starts the first loadTransactions. loadTransactions
 * posts form parameters built from prefs and the current filter fields. Its callback parses the
 * JSON rows into ServiceRecord lists and builds the tabs, or shows a message dialog. The popup's
 * Apply button writes the filter fields, resets paging and loads again. Filters are static fields
 * shared with listener classes, so onCreate and onDestroy both reset them.
 */
package com.ixdenia;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.l0_2;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.k2_2;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiService;
import callback.DismissCallback;
import app.dialog.ErrorDialog;
import json.JsonArrayWrapper;
import resources.DrawableUtils;
import app.listeners.CollectionSortClickListener;
import app.listeners.CollectionSpinnerListener;
import app.listeners.TabPagerAdapter;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Utils.AppController;
import com.ixdenia.Utils.ConnectivityReceiver;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.ServiceRecord;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Acts as the ConnectivityReceiver listener while resumed and as its own tab listener, although
 * the tab callbacks below do nothing, so tab switching is left to the ViewPager binding in
 * setupTabs.
 */
public class CollectionActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityListener, TabLayout.OnTabSelectedListener {

    public RelativeLayout toolbarLayout;
    /**
     * Request start date in yyyy-MM-dd. onCreate sets it to today and the popup's from-date dialog
     * replaces it. The on-screen popup dates use dd-MM-yyyy, so the two formats must not be mixed.
     */
    public String fromDate;
    /**
     * The account, service and status filters are static, so every instance shares them and they
     * outlive this activity. onCreate and onDestroy reset them to empty, and loadTransactions
     * sends a null filter as an empty string.
     */
    public static String accountFilter = "";
    public String toDate;
    public String serviceType;
    public String category = "";
    public static String serviceFilter = "";
    public static String statusFilter = "";
    public String screenTitle;
    public ImageView backButton;
    public ArrayList<String> tabTitles;
    public FloatingActionButton fabAdd, fabPhoto;
    /**
     * After a response is parsed, transactionList and uniqueTransactions are one list object, so
     * the de-duplication in onResponse shrinks transactionList as well. allTransactions holds a
     * copy taken before that step.
     */
    public static ArrayList<ServiceRecord> transactionList = null;
    public static ArrayList<ServiceRecord> allTransactions;
    public static ArrayList<ServiceRecord> uniqueTransactions;
    public Toolbar toolbar;
    public RelativeLayout coordinatorLayout;
    public String pendingText;
    public ArrayList<String> transactionTypes;
    public ArrayList<HashMap<String, String>> listData;
    public ArrayList<String> dialogList;
    /**
     * Value sent as the "page" parameter. It starts at 1, the history button raises it, and Apply
     * sets it back to 1.
     */
    public int pageNumber;
    /**
     * responseMessage becomes the title of both message dialogs, so it must be set before they
     * show. responseBody keeps the last response as JSON text.
     */
    public String responseMessage = "", responseBody = "";
    public PopupWindow filterPopup;
    public ErrorDialog messageDialog;
    public PrefsStore prefs;
    /**
     * Non-empty only between Apply and the next loadTransactions call. That call shows the
     * "Applying Filter.." text, then clears the field, so a later page load shows the plain
     * loader.
     */
    public String pendingAction;
    public String filterText;

    public ImageView depositHistoryButton;


    public FontTextView titleText;
    public EditText categoryInput;
    public EditText serviceTypeInput;
    public EditText statusInput;


    /**
     * Theme and font colors as strings from prefs, read in onCreate and read again each time the
     * popup opens.
     */
    public String themeColor;
    public String fontColor;
    public ArrayList<String> statusOptions;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public com.shagi.materialdatepicker.date.b_2 fromDatePicker;
    public com.shagi.materialdatepicker.date.b_2 toDatePicker;

    static{
        l0_2.a_2
                defaultDelegate = androidx.appcompat.app.m_2.a;
        k2_2.c =  true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showtrans);
        responseMessage = "";


        getIntent().getExtras();


        // One tab per entry is added by setupTabs, and only after a load that returns at least one
        // row.
        tabTitles = new ArrayList<String>();
        tabTitles.add("ALL");
        tabTitles.add("IN");
        tabTitles.add("OUT");


        // Clears paging and the static filters before the first load, so values left by an earlier
        // instance are not sent.
        pageNumber = 1;
        this.category = "";
        accountFilter = "";
        serviceFilter = "";
        statusFilter = "";

        //View for showing the snackbar.
        coordinatorLayout = (RelativeLayout) findViewById(R.id.coordinatorLayout);
        prefs = new PrefsStore(this);
        toolbarLayout = (RelativeLayout) findViewById(R.id.rl_toolbar);
        backButton = (ImageView) findViewById(R.id.back_btn);
        // Both request dates start at today in yyyy-MM-dd, so the first request covers only the
        // current day.
        Date date = new Date();
        SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
        String dateText = df2.format(date);
        fromDate = dateText;
        toDate = dateText;
        toolbarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        prefs.getString("userid");

        toolbar = (Toolbar) findViewById(R.id.toolbar1);


        // servicetype is sent as the request's "type" and servicetype1 becomes the toolbar title.
        // Without extras both stay null and the title is set to null.
        if (getIntent().getExtras() != null) {
            serviceType = getIntent().getStringExtra("servicetype");
            screenTitle = getIntent().getStringExtra("servicetype1");
            getIntent().getStringExtra("category");
        }
        fabAdd = (FloatingActionButton) findViewById(R.id.fab);
        fabPhoto = (FloatingActionButton) findViewById(R.id.fabPhoto);

        // The add button opens the filter popup. onResponse shows it when no rows come back and
        // hides it once rows arrive.
        fabAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFilterPopup();
            }
        });

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        titleText = (FontTextView) findViewById(R.id.toolbar_title);
        depositHistoryButton = (ImageView) findViewById(R.id.deposit_history);


        titleText.setText(screenTitle);
        setSupportActionBar(toolbar);

        pendingAction = "";

        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        tabLayout.setOnTabSelectedListener(this);

        depositHistoryButton.setVisibility(View.VISIBLE);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();//go back.
            }
        });

        // Loads the next page of transactions.
        depositHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pageNumber grows here. Apply resets it to 1, so a filtered load starts from the
                // first page.
                pageNumber++;
                loadTransactions();
            }
        });

        // Color.parseColor throws on a malformed color string. The catch prints it and the
        // layout's own colors stay, while the first load below still runs.
        try {
            this.themeColor = prefs.getString("color");
            this.fontColor = prefs.getString("fontcolor");
            if (this.themeColor != null && this.themeColor.length() > 0) {
                toolbar.setBackgroundColor(Color.parseColor(this.themeColor));
                tabLayout.setBackgroundColor(Color.parseColor(this.themeColor));
                fabAdd.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(this.themeColor)));
                fabPhoto.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(this.themeColor)));
            }
            if (fontColor.length() > 0) {
                if (fontColor != null) {
                    titleText.setTextColor(Color.parseColor(fontColor));
                }

            }
        }
        catch (Exception ex) {
            ex.printStackTrace();

        }
        // The first request goes out with page 1, today's dates and empty filters.
        loadTransactions();

    }

    /** A filter date field and its screen, written by CollectionStartDateListener. */
    public static final class StartDateClickListener {
        public final CollectionActivity activity;
        public final TextView dateView;

        public StartDateClickListener(CollectionActivity activity, TextView dateView) {
            this.activity = activity;
            this.dateView = dateView;
        }
    }

    /** A filter date field and its screen, written by CollectionEndDateListener. */
    public static final class EndDateClickListener {
        public final CollectionActivity activity;
        public final TextView dateView;

        public EndDateClickListener(CollectionActivity activity, TextView dateView) {
            this.activity = activity;
            this.dateView = dateView;
        }
    }

    /**
     * Handles the snackbar's RETRY action by checking the active network again. While still
     * offline it posts a new indefinite snackbar with a fresh instance of itself, so retry can be
     * tapped again and again. Once online it does nothing further and starts no reload.
     */
    public final class RetryNetworkListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            ConnectivityManager connMgr = (ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            boolean isConnected = networkInfo != null
                    && networkInfo.isConnected();
            final boolean isNetWorkAvailable = isConnected;
            if(!isNetWorkAvailable){
                final  Snackbar snackbar = Snackbar.make(coordinatorLayout, "No internet connection!", Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("RETRY",new RetryNetworkListener());
                snackbar.getView();
                snackbar
                        .show();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppController.getInstance();
        // Makes this activity the single static listener of ConnectivityReceiver on every resume,
        // replacing whatever screen registered before.
        ConnectivityReceiver.connectivityListener = this;
    }


    @Override
    public final void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public final void onNetworkConnectionChanged(boolean isConnected) {
        // Only a lost connection is reported. A restored connection shows nothing and does not
        // reload the list.
        if (!isConnected) {
            Snackbar snackbar = Snackbar.make(coordinatorLayout, "No internet connection!", Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("RETRY", new RetryNetworkListener());
            snackbar.getView();
            snackbar
                    .show();
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the static listener only if it still points here, so a screen that registered
        // after this one keeps its registration.
        if (ConnectivityReceiver.connectivityListener == this) {
            ConnectivityReceiver.connectivityListener = null;
        }
        // The static filters are reset again so the next screen that reads them starts empty.
        this.category = "";
        accountFilter = "";
        serviceFilter = "";
        statusFilter = "";


    }


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Clears the shared static filters of Transactionhistory when the user leaves by back.
        Transactionhistory.fromDate = "";
        Transactionhistory.toDate = "";
        Transactionhistory.searchUserId = "";
        Transactionhistory.serviceTypeFilter = "";
        Transactionhistory.statusFilter = "";

        // These three lists are created only when the category picker opens. Before that they are
        // null, clear() throws, and the catch prints it, so the back navigation above has already
        // happened.
        try {
            listData.clear();
            dialogList.clear();
            transactionTypes.clear();

        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    /**
     * Builds the request from prefs and the current filters, enqueues it, and handles the reply in
     * the callback. Each call first replaces allTransactions and uniqueTransactions, and
     * pageNumber, the dates and the static filters decide which rows come back.
     */
    public final void loadTransactions() {
        // A pending Apply gets the "Applying Filter.." loader text. Clearing pendingAction here
        // means a later paging load shows the plain loader.
        if (pendingAction != null && pendingAction.length() > 0) {
            pendingAction = "";
            DialogManager.getInstance().showInfo(CollectionActivity.this, "Loading", "Applying Filter..");
        } else {
            DialogManager.getInstance().showInfo(CollectionActivity.this, "Loading", "");
        }
        // Both lists are emptied now, so anything reading them while the request is in flight sees
        // empty lists rather than the previous page.
        uniqueTransactions = new ArrayList<ServiceRecord>();
        allTransactions = new ArrayList<ServiceRecord>();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("admin_id", "10001");
        // The local admin_id is reused as a scratch holder for each pref value. The key on each
        // put line decides what is sent.
        String admin_id = prefs.getString("userid");
        params.put("userid", admin_id);
        admin_id = prefs.getString("token");
        params.put("token", admin_id);
        params.put("eDevice", "ANDROID");
        params.put("type", serviceType);
        admin_id = prefs.getString("roleid");
        params.put("roleid", admin_id);
        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.versionCodeString);

        params.put("fromdate", fromDate);
        params.put("todate", toDate);
        // A null static filter is sent as an empty string. Apply fills the filters from the popup
        // fields.
        params.put("account", accountFilter == null ? "" : accountFilter);
        params.put("service", serviceFilter == null ? "" : serviceFilter);
        params.put("status", statusFilter == null ? "" : statusFilter);
        params.put("count", "");
        // The page number goes as text, so the first load sends "1".
        params.put("page", String.valueOf(pageNumber));
        admin_id = prefs.getString("network1");
        params.put("network1", admin_id);
        admin_id = prefs.getString("network2");
        params.put("network2", admin_id);
        admin_id = prefs.getString("networktype");
        params.put("networktype", admin_id);
        admin_id = prefs.getString("latitude");
        params.put("latitude", admin_id);
        admin_id = prefs.getString("longitude");
        params.put("longitude", admin_id);

        // Adds the device id and creates the API service.
        final ApiService apiService = android.support.v4.media.ServiceCallSteps.putAndCreateService(params, "deviceid",
                DashboardHelper.pendingMessage, ApiService.class);
        // enqueue returns at once. Retrofit on Android runs onResponse or onFailure later on the
        // main thread, which is why they can touch views directly.
        Call<Object> call = apiService.getResponse(params);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                String action, errorCode, errorDescription, transactionId, accountNumber;
                ServiceRecord record;
                // Both lists are recreated for each response, so rows from the previous page are
                // not kept.
                transactionList = new ArrayList<ServiceRecord>();
                allTransactions = new ArrayList<ServiceRecord>();
                try {
                    // The body is serialized back to JSON text so DashboardHelper can read fields
                    // from it by name.
                    responseBody = RestClient.createGson().toJson(response.body());
                    action = DashboardHelper.getJsonString("Action", responseBody);
                    responseMessage = DashboardHelper.getJsonString("message", responseBody);
                    String data = DashboardHelper.getJsonString("data", responseBody);

                    // Action "1" carries rows, "5" shows the empty dialog, "0" only shows the add
                    // button, and any other value shows the error dialog with the server's
                    // message.
                    if (action.equals("1")) {

                        // A literal "false" in data shows the add button. When a row array
                        // follows, the check after parsing sets the visibility again.
                        if (data.equals("false")) {
                            fabAdd.setVisibility(View.VISIBLE);
                        } else {
                            fabAdd.setVisibility(View.GONE);
                        }

                        JsonArrayWrapper jsonArray = DashboardHelper.getJsonArrayFromString("data", responseBody);
                        // A null array only dismisses the loader, leaving the lists empty and the
                        // tabs unchanged.
                        if (jsonArray != null) {

                            // Each row is read by its JSON key. Several locals carry a different
                            // key than their name suggests, for example txnDate holds
                            // error_description and serviceType first holds error_code, so the key
                            // is what to trust when editing.
                            for (int m = 0; m < jsonArray.length(); m++) {
                                record = new ServiceRecord();
                                accountNumber = jsonArray.getObject(m).getString("account");
                                record.account = accountNumber;
                                transactionId = jsonArray.getObject(m).getString("id");
                                record.id = transactionId;
                                errorCode = jsonArray.getObject(m).getString("dealer_id");
                                String amount = jsonArray.getObject(m).getString("charged_amt");
                                record.chargedAmount = amount;
                                String balance = jsonArray.getObject(m).getString("balance");
                                record.balance = balance;
                                String category = jsonArray.getObject(m).getString("opening_bal");
                                record.openingBalance = category;
                                String discount = jsonArray.getObject(m).getString("discount");
                                String commission = jsonArray.getObject(m).getString("commission");
                                String referenceId = jsonArray.getObject(m).getString("optional2");
                                String orderId = jsonArray.getObject(m).getString("refund_txn_id");
                                orderId = jsonArray.getObject(m).getString("refund_txn_id");
                                String operatorId = jsonArray.getObject(m).getString("opid");
                                record.operatorId = operatorId;
                                String txnStatus = jsonArray.getObject(m).getString("status");
                                record.status = txnStatus;
                                String opTxnId = jsonArray.getObject(m).getString("txn_id");
                                record.transactionId = opTxnId;
                                errorDescription = jsonArray.getObject(m).getString("amount");
                                record.amount = errorDescription;
                                String txnDate = jsonArray.getObject(m).getString("error_description");
                                record.errorDescription = txnDate;
                                String serviceType = jsonArray.getObject(m).getString("error_code");
                                record.errorCode = serviceType;
                                String publicId = jsonArray.getObject(m).getString("request_date");
                                record.requestDate = publicId;
                                serviceType = jsonArray.getObject(m).getString("service_type");
                                record.serviceType = serviceType;
                                String serviceProvider = jsonArray.getObject(m).getString("service");
                                record.service = serviceProvider;
                                // The icon address is built from the row's op_code with a .png
                                // suffix.
                                String imageUrl = "https://service-icons.example/images/services/" + jsonArray.getObject(m).getString("op_code") + ".png";
                                record.imageUrl = imageUrl;
                                accountNumber = jsonArray.getObject(m).getString("account_name");
                                record.accountName = accountNumber;
                                accountNumber = jsonArray.getObject(m).getString("optional1");
                                record.optional1 = accountNumber;
                                accountNumber = jsonArray.getObject(m).getString("optional3");
                                record.optional3 = accountNumber;
                                accountNumber = jsonArray.getObject(m).getString("cr_dr");
                                record.creditDebit = accountNumber;

                                transactionList.add(record);
                            }
                            // With zero rows the title becomes "No data Found" and the error
                            // dialog shows. Processing goes on, and the size check below makes the
                            // add button visible.
                            if (jsonArray.length() <= 0) {
                                responseMessage = "No data Found";
                                showErrorDialog();

                            }

                            // The copy is taken before de-duplication, so allTransactions keeps
                            // every row while uniqueTransactions and transactionList lose the
                            // repeats.
                            allTransactions.addAll(transactionList);
                            uniqueTransactions = transactionList;
                            // Removes records with a repeated error description.
                            for (int i = 0; i < uniqueTransactions.size(); i++) {
                                for (int j = i + 1; j < uniqueTransactions.size(); j++) {
                                    String value1 = uniqueTransactions.get(i).errorDescription;
                                    String value2 = uniqueTransactions.get(j).errorDescription;
                                    if (value1.equals(value2)) {
                                        uniqueTransactions.remove(j);
                                        j--;
                                    }
                                }

                            }
                            // Tabs are built only when rows remain after de-duplication. Since
                            // transactionList was shortened in place, this is the de-duplicated
                            // count.
                            if (transactionList.size() > 0) {
                                setupTabs();
                                fabAdd.setVisibility(View.GONE);
                            } else {
                                fabAdd.setVisibility(View.VISIBLE);
                            }
                            DialogManager.getInstance().dismissInfo();
                        } else {
                            DialogManager.getInstance().dismissInfo();
                        }
                    } else if (action.equals("5")) {
                        DialogManager.getInstance().dismissInfo();
                        showEmptyDialog();
                    } else if (action.equals("0")) {
                        DialogManager.getInstance().dismissInfo();
                        fabAdd.setVisibility(View.VISIBLE);

                    } else {
                        DialogManager.getInstance().dismissInfo();
                        showErrorDialog();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    DialogManager.getInstance().dismissInfo();
                    showErrorDialog();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

                DialogManager.getInstance().dismissInfo();
                showErrorDialog();

            }
        });

    }

    /**
     * Appends one tab per title on every call and then binds the TabLayout to the pager, with the
     * adapter given the same titles and 1. Repeated loads call this again.
     */
    public final void setupTabs() {
        if (tabTitles != null && tabTitles.size() > 0) {
            for (int j = 0; j < tabTitles.size(); j++) {
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText(String.valueOf(tabTitles.get(j)));
                tabLayout.addTab(tab);
            }
        }

        // Fixed mode gives the three tabs equal width across the bar.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabTitles, 1);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Builds a new full-screen popup each time it opens. The popup's date, account, status and
     * category fields are all filled and read here, and only Apply writes them into the activity's
     * filters.
     */
    public final void showFilterPopup() {
        View popupViewx = getLayoutInflater().inflate(R.layout.collectionpopupwindow, null);
        View toolBar = (RelativeLayout) popupViewx.findViewById(R.id.toolbar1);
        TextView fromDate = (TextView) popupViewx.findViewById(R.id.from_date);
        TextView toDate = (TextView) popupViewx.findViewById(R.id.to_date);

        EditText accountNo = (EditText) popupViewx.findViewById(R.id.account_no);
        statusInput = (EditText) popupViewx.findViewById(R.id.order_status);
        serviceTypeInput = (EditText) popupViewx.findViewById(R.id.service_type);
        categoryInput = (EditText) popupViewx.findViewById(R.id.categoryType);
        Button btnApply = (Button) popupViewx.findViewById(R.id.btn_apply);
        Button clear = (Button) popupViewx.findViewById(R.id.clear);
        TextView backButton = (TextView) popupViewx.findViewById(R.id.back_btn);

        getResources().getStringArray(R.array.months);

        // Creating the PopupWindow
        filterPopup = new PopupWindow(popupViewx, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        filterPopup.setTouchable(true); //this will allow the popup window to touchable.
        filterPopup.setOutsideTouchable(true); //to allow outside of the popup to be touchable
        filterPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        filterPopup.setAnimationStyle(R.style.PopupAnimation);
        filterPopup.getContentView().setFocusableInTouchMode(true);
        Date date = new Date();
        // The popup always shows today's date on open, even though the activity's fromDate and
        // toDate may still hold dates picked earlier, and those are what the request sends.
        SimpleDateFormat df2 = new SimpleDateFormat("dd-MM-yyyy");
        String dateText = df2.format(date);
        fromDate.setText(dateText);
        toDate.setText(dateText);

        filterPopup.getContentView().setFocusable(true);
        serviceTypeInput.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
        statusInput.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
        categoryInput.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
        backButton.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_left_arrow), null, null, null);

        try {
            themeColor = prefs.getString("color");
            this.fontColor = prefs.getString("fontcolor");


            try {
            if (this.fontColor != null && this.fontColor.length() > 0) {
                // A white font color is replaced with black for the popup's fields. The Apply
                // button's text color is set only in the other branch.
                if (this.fontColor.equals("#ffffff")) {
                    fromDate.setTextColor(Color.parseColor("#000000"));
                    toDate.setTextColor(Color.parseColor("#000000"));
                    accountNo.setTextColor(Color.parseColor("#000000"));
                    statusInput.setTextColor(Color.parseColor("#000000"));
                    serviceTypeInput.setTextColor(Color.parseColor("#000000"));
                    categoryInput.setTextColor(Color.parseColor("#000000"));

                } else {
                    fromDate.setTextColor(Color.parseColor(this.fontColor));
                    toDate.setTextColor(Color.parseColor(this.fontColor));
                    accountNo.setTextColor(Color.parseColor(this.fontColor));
                    statusInput.setTextColor(Color.parseColor(this.fontColor));
                    serviceTypeInput.setTextColor(Color.parseColor(this.fontColor));
                    categoryInput.setTextColor(Color.parseColor(this.fontColor));
                    btnApply.setTextColor(Color.parseColor(this.fontColor));

                }
            }
            } catch (Exception fontEx) {
                fontEx.printStackTrace();
            }
            // Tapping the popup's toolbar dismisses the popup without applying anything.
            toolBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (filterPopup != null && filterPopup.isShowing()) {
                        filterPopup.dismiss();

                    }
                }
            });

            // Opening the category picker recreates the three lists, clears Transactionhistory's
            // service type filter and the category, and resets the service type field's text.
            categoryInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogList = new ArrayList<String>();
                    listData = new ArrayList<HashMap<String, String>>();
                    transactionTypes = new ArrayList<String>();
                    transactionTypes.add("STOCK");
                    transactionTypes.add("REVERSAL");
                    transactionTypes.add("PAYMENT");
                    transactionTypes.add("RETURN");
                    Transactionhistory.serviceTypeFilter = "";
                    category = "";

                    serviceTypeInput.setText("Service Type");
                    final ArrayList<String> finalTransactionTypes = transactionTypes;

                    AlertDialog.Builder builderSingle = new AlertDialog.Builder(CollectionActivity.this);
                    final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(CollectionActivity.this, android.R.layout.simple_list_item_1);
                    // The loop start is size minus size, which is 0, so every entry is added in
                    // order.
                    for (int i = finalTransactionTypes.size() - finalTransactionTypes.size(); i < finalTransactionTypes.size(); i++) {
                        arrayAdapter.add(finalTransactionTypes.get(i));
                    }
                    // A tap on a list entry is handled by CollectionSpinnerListener, which
                    // receives this activity and the adapter.
                    builderSingle.setAdapter(arrayAdapter, new CollectionSpinnerListener(CollectionActivity.this, arrayAdapter));

                    builderSingle.show();
                }
            });

            // A malformed theme color throws into the empty catch below, and the popup is still
            // shown with the default colors.
            if (themeColor != null && themeColor.length() > 0) {
                toolBar.setBackgroundColor(Color.parseColor(themeColor));
                btnApply.setBackgroundColor(Color.parseColor(themeColor));
            }

        } catch (Exception ex) {

        }


        // The popup is centered over the window that holds fabAdd, so fabAdd must be attached when
        // this runs.
        filterPopup.showAtLocation(fabAdd, Gravity.CENTER, 0, 0);

        // Apply copies the category field into both category and serviceFilter, and the service
        // type field's text is not read here. The dates sent are the activity fields set by the
        // date dialogs, not the popup's text.
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                category = categoryInput.getText().toString();
                accountFilter = accountNo.getText().toString();
                serviceFilter = category;
                statusFilter = statusInput.getText().toString();
                if (filterPopup != null && filterPopup.isShowing()) {
                    filterPopup.dismiss();

                }
                // A filtered load starts again at page 1 and shows the "Applying Filter.." loader.
                pageNumber = 1;
                pendingAction = "filter";
                loadTransactions();
            }
        });

        // Only the on-screen text is emptied. The activity's fromDate and toDate, the category
        // field and the static filters keep their values until Apply writes new ones.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromDate.setText("");
                toDate.setText("");
                accountNo.setText("");
                serviceTypeInput.setText("");
                statusInput.setText("");
            }
        });

        final SimpleDateFormat DATE_FORMAT;
        DATE_FORMAT = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        fromDatePicker = com.shagi.materialdatepicker.date.b_2.H(new com.shagi.materialdatepicker.date.b_2.e_2() {
            @Override
            public void a(int year, int month, int day) {

                // Get Current Date
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(CollectionActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.setTitle("Select date");
                datePickerDialog.show();
            }

        });
        toDatePicker = com.shagi.materialdatepicker.date.b_2.H(new com.shagi.materialdatepicker.date.b_2.e_2() {
            @Override
            public void a(int year, int month, int day) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(CollectionActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.setTitle("Select date");
                datePickerDialog.show();

            }
        });
        fromDatePicker.J(getResources().getColor(R.color.colorPrimary));
        toDatePicker.L(System.currentTimeMillis());
        toDatePicker.J(getResources().getColor(R.color.colorPrimary));

        // Opens a date dialog preset to today, and its choice sets both the popup text and the
        // request's fromDate.
        fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Get Current Date
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(CollectionActivity.this, R.style.DatePickerDialogTheme,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Display Selected date in textbox
                                int monthx = monthOfYear + 1;
                                if (monthx < 10) {
                                    fromDate.setText(dayOfMonth + "-0" + monthx + "-" + year);
                                    CollectionActivity.this.fromDate = year + "-0" + monthx + "-" + (dayOfMonth < 10 ? "0" : "") + dayOfMonth;
                                } else {
                                    fromDate.setText(dayOfMonth + "-" + monthx + "-" + year);
                                    CollectionActivity.this.fromDate = year + "-" + monthx + "-" + (dayOfMonth < 10 ? "0" : "") + dayOfMonth;
                                }

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.setTitle("Select date");
                datePickerDialog.show();

            }
        });

        toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The to-date cannot be picked while the from-date text is empty, which after
                // Clear means the from-date must be chosen first.
                if (fromDate.getText().toString().length() == 0) {
                    Toast.makeText(CollectionActivity.this, "Select From Date !", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(CollectionActivity.this, R.style.DatePickerDialogTheme,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Display Selected date in textbox
                                int monthx = monthOfYear + 1;
                                if (monthx < 10) {

                                    toDate.setText(dayOfMonth + "-0" + monthx + "-" + year);
                                    CollectionActivity.this.toDate = year + "-0" + monthx + "-" + (dayOfMonth < 10 ? "0" : "") + dayOfMonth;
                                } else {
                                    toDate.setText(dayOfMonth + "-" + monthx + "-" + year);
                                    CollectionActivity.this.toDate = year + "-" + monthx + "-" + (dayOfMonth < 10 ? "0" : "") + dayOfMonth;
                                }

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.setTitle("Select date");
                datePickerDialog.show();
            }

        });

        serviceTypeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Offers ALL and SUCCESS. A tap is handled by CollectionSortClickListener, which receives
        // this activity and the adapter.
        statusInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusOptions = new ArrayList<String>();
                statusOptions.add("ALL");
                statusOptions.add("SUCCESS");
                final ArrayList<String> finalTransactionTypes = statusOptions;

                AlertDialog.Builder builderSingle = new AlertDialog.Builder(CollectionActivity.this);
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(CollectionActivity.this, android.R.layout.simple_list_item_1);
                // The loop again starts at 0, so both options are listed in order.
                for (int i = finalTransactionTypes.size() - finalTransactionTypes.size(); i < finalTransactionTypes.size(); i++) {
                    arrayAdapter.add(finalTransactionTypes.get(i));
                }
                builderSingle.setAdapter(arrayAdapter, new CollectionSortClickListener(CollectionActivity.this, arrayAdapter));
                builderSingle.show();
            }
        });
    }


    /**
     * Creates a new ErrorDialog on each call, titled with responseMessage and with an empty body.
     * Its OK handler does nothing here, and the field keeps only the most recent dialog.
     */
    public final void showErrorDialog() {
        messageDialog = new ErrorDialog(this);
        messageDialog.setTitle(responseMessage);
        messageDialog.setMessage("");
        messageDialog.showOkButton();
        messageDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOk() {


            }
        });
        messageDialog.show();
    }

    /**
     * Built the same way as the error dialog. onResponse uses it for Action "5", with the server's
     * message as the title.
     */
    public final void showEmptyDialog() {
        messageDialog = new ErrorDialog(this);
        messageDialog.setTitle(responseMessage);
        messageDialog.setMessage("");
        messageDialog.showOkButton();
        messageDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOk() {


            }
        });
        messageDialog.show();
    }

}
