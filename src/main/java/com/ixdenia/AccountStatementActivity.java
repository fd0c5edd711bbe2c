/*
 * Shows a paged account statement from the server and lets the user filter it by account,
 * transaction id and date range. onCreate resets the static filter fields, themes the toolbar from
 * stored preferences and calls loadStatement. The filter popup and the next-page button change the
 * filters or pageNumber and call loadStatement again. loadStatement sends a form parameter map
 * asynchronously, and its callback parses the "data" array into ServiceRecord lists held in static
 * fields, then builds the ALL/IN/OUT tabs. Dates picked in the popup come back through
 * FromDateClickListener and ToDateClickListener, whose set listeners write fromDateView/toDateView
 * and the fromDate/toDate strings directly.
 */
package com.ixdenia;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.media.ServiceCallSteps;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.l0_2;
import androidx.appcompat.app.m_2;
import androidx.appcompat.app.ScreenSteps;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.k2_2;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;
import androidx.viewpager.widget.ViewPager;

import app.ui3.TabPagerAdapter;
import app.api.ApiService;
import callbacks.DialogCallback;
import app.dialog.ErrorDialog;
import helpers.DateUtils;
import helpers.PrefsHelper;
import json.JsonArrayWrapper;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import resources.DrawableUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Utils.AppController;
import com.ixdenia.Utils.ConnectivityReceiver;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.ServiceRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountStatementActivity extends AppCompatActivity implements
        TabLayout.OnTabSelectedListener, ConnectivityReceiver.ConnectivityListener {

    /**
     * Static, so the value outlives one activity instance; onCreate and onDestroy set it back to
     * empty. The apply button fills it from the txnId1 field, and loadStatement sends it as both
     * searchuserid and account.
     */
    public static String searchUserId = "";
    public static String serviceType = "";
    /**
     * Filled by the apply button from searchUserIdField and sent as accountnumber; a null value is
     * sent as an empty string.
     */
    public static String accountNumber;
    /**
     * Filled by the apply button from the searchtransvalue field and sent as txnid.
     */
    public static String txnId;
    /**
     * The apply button copies this empty value into serviceType, so a filtered load sends an empty
     * servicetype.
     */
    public final String defaultServiceType = "";
    /**
     * Page sent as "page". At 1 or below, loadStatement and its callback start fresh lists; higher
     * values append to what is held. onCreate and the apply button set it to 1, and the next-page
     * button adds one.
     */
    public int pageNumber;
    /**
     * Every parsed row since the last first-page load. It is replaced only in the response
     * callback, not when the request is sent.
     */
    public static ArrayList<ServiceRecord> transactions;
    public static ArrayList<ServiceRecord> filteredTransactions;
    /**
     * Grows by only the rows each response adds, taken as the sublist after the previous size of
     * transactions.
     */
    public static ArrayList<ServiceRecord> allTransactions;
    /**
     * Built anew on each showFilterPopup call and null until the first one, which is why the
     * dismiss calls check for null.
     */
    public PopupWindow filterPopup;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public FontTextView toolbarTitle;
    public FloatingActionButton fab;
    public ErrorDialog dialog;
    public ArrayList<String> tabTitles;

    /**
     * Holds the server's "message" text. showErrorDialog and showSessionExpiredDialog read it, so
     * it must be set before they run.
     */
    public String errorMessage = "", serviceTitle;
    public Toolbar toolbar;
    public PrefsStore session;
    public String themeColor;
    public String toolbarFontColor;
    public ImageView nextPageButton;
    public ImageView backButton;
    public TextView toDateView;
    public TextView fromDateView;

    /**
     * yyyy-MM-dd strings sent as fromdate and todate. onCreate sets both to today, and the date
     * set listeners overwrite them on a pick.
     */
    public String fromDate, toDate;
    public Edittext_ipay searchUserIdField;
    public Edittext_ipay selectField;

    /**
     * Anchor view for the no-connection snackbars.
     */
    public RelativeLayout coordinatorLayout;

    /**
     * The response body serialised back to JSON with Gson, so the DashboardHelper lookups can read
     * fields by key.
     */
    public String responseBody = "";
    public String fontColor;

    // Static initialisation of AppCompat internals
    static {
        l0_2.a_2 executor = m_2.a;
        k2_2.c = true;
    }

    /**
     * Sends the request for pageNumber and returns at once; rows arrive later on the Retrofit
     * callback. The loading dialog shown first is dismissed in both onResponse and onFailure.
     */
    public final void loadStatement() {
        DialogManager.getInstance().showInfo(this, "Loading", "");
        // On the first page the filtered and full lists are cleared before sending. transactions
        // is cleared only when the response arrives.
        if (pageNumber <= 1) {
            filteredTransactions = ScreenSteps.newList();
            allTransactions = new ArrayList<ServiceRecord>();
        }

        HashMap<String, String> params = RequestSteps.mapOf("admin_id", "10001");
        FormSteps.putPref(session, "userid", params, "userid");
        RequestParamSteps.putPrefAndValue(session, "token", params, "token", "eDevice", "ANDROID");
        params.put("type", "StatementReport");
        RequestParamSteps.putPrefAndValue(session, "roleid", params, "roleid", "appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.deviceNumber);

        // Sends "table" when the stored clickaction preference equals "table", and "normal" for
        // any other value.
        if (PrefsHelper.valueEquals(session, "clickaction", "table")) {
            params.put("model", "table");
        } else {
            params.put("model", "normal");
        }

        // The static filters can be null if never set, so each one is sent as an empty string
        // instead.
        params.put("accountnumber", accountNumber == null ? "" : accountNumber);

        params.put("searchuserid", searchUserId == null ? "" : searchUserId);

        params.put("fromdate", fromDate == null ? "" : fromDate);

        params.put("todate", toDate == null ? "" : toDate);

        params.put("account", searchUserId == null ? "" : searchUserId);

        params.put("servicetype", serviceType == null ? "" : serviceType);

        params.put("txnid", txnId == null ? "" : txnId);

        params.put("count", "");


        FormSteps.putPref(session, "network1", params, "network1");
        FormSteps.putPref(session, "network2", params, "network2");
        FormSteps.putPref(session, "networktype", params, "networktype");
        FormSteps.putPref(session, "latitude", params, "latitude");
        FormSteps.putPref(session, "longitude", params, "longitude");


        // For example, after two next-page taps from the first load pageNumber is 3, so "3" is
        // sent.
        params.put("page", String.valueOf(pageNumber));

        ApiService service = ServiceCallSteps.putAndCreateService(params, "deviceid", DashboardHelper.pendingMessage, ApiService.class);

        Call<Object> call = service.getResponse(params);

        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                // On page 1 the rows of an earlier filter run are dropped here. On later pages the
                // held rows stay and the new ones are appended after them.
                if (pageNumber <= 1) {
                    transactions = new ArrayList<ServiceRecord>();
                    allTransactions = new ArrayList<ServiceRecord>();
                }
                DialogManager.getInstance().dismissInfo();

                try {

                    responseBody = RestClient.createGson().toJson(response.body());

                    String errorCode = DashboardHelper.getJsonString("Action", responseBody);

                    errorMessage = DashboardHelper.getJsonString("message", responseBody);

                    // An Action of "1" takes the parsing path and "5" the session-expired dialog;
                    // any other value shows the server message in the error dialog.
                    if (errorCode.equals("1")) {

                        DialogManager.getInstance().dismissInfo();

                        JsonArrayWrapper array = DashboardHelper.getJsonArrayFromString("data", responseBody);
                        if (array != null) {
                            // Size before this page's rows are appended, used below to copy only
                            // the new rows. With 20 rows held and 10 arriving, firstNew is 20 and
                            // the sublist covers 20 to 30.
                            int firstNew = transactions.size();

                            for (int i = 0; i < array.size(); i++) {

                                // One ServiceRecord per element of the data array, each field read
                                // by key from that row.
                                ServiceRecord serviceRecord = new ServiceRecord();

                                serviceRecord.account = array.getObject(i).getString("account");
                                serviceRecord.id = array.getObject(i).getString("id");
                                array.getObject(i).getString("dealer_id");
                                serviceRecord.chargedAmount = array.getObject(i).getString("charged_amt");
                                serviceRecord.balance = array.getObject(i).getString("balance");
                                serviceRecord.openingBalance = array.getObject(i).getString("opening_bal");
                                array.getObject(i).getString("discount");
                                array.getObject(i).getString("commission");
                                array.getObject(i).getString("optional2");
                                array.getObject(i).getString("refund_txn_id");
                                array.getObject(i).getString("refund_txn_id");
                                serviceRecord.operatorId = array.getObject(i).getString("opid");
                                serviceRecord.status = array.getObject(i).getString("status");
                                serviceRecord.txnId = array.getObject(i).getString("txn_id");
                                serviceRecord.amount = array.getObject(i).getString("amount");
                                serviceRecord.errorDescription = array.getObject(i).getString("error_description");
                                serviceRecord.errorCode = array.getObject(i).getString("error_code");
                                serviceRecord.requestDate = array.getObject(i).getString("request_date");
                                serviceRecord.serviceType = array.getObject(i).getString("service_type");
                                serviceRecord.service = array.getObject(i).getString("service");
                                serviceRecord.description = array.getObject(i).getString("des");
                                serviceRecord.accountName = array.getObject(i).getString("account_name");

                                serviceRecord.optional1 = array.getObject(i).getString("optional1");
                                serviceRecord.optional3 = array.getObject(i).getString("optional3");
                                serviceRecord.crDr = array.getObject(i).getString("cr_dr");

                                transactions.add(serviceRecord);

                            }

                            // The "No data Found" dialog does not end the method, so the steps
                            // below still run.
                            if (array.size() <= 0) {

                                errorMessage = "No data Found";
                                showErrorDialog();

                            }

                            // On page 1 both lists were just reset, so firstNew is 0 and the whole
                            // page is copied.
                            allTransactions.addAll(transactions.subList(firstNew, transactions.size()));
                            // This assigns the same list object, not a copy, so the removals below
                            // change transactions as well.
                            filteredTransactions = transactions;
                            // Drop entries whose error description repeats an earlier one
                            for (int i = 0; i < filteredTransactions.size(); i++) {
                                // Stepping j back after a removal rechecks the element that
                                // shifted into slot j. With descriptions A, B, A, A, the row at
                                // i=0 removes both later A rows and leaves A, B.
                                for (int j = i + 1; j < filteredTransactions.size(); j++) {
                                    if (filteredTransactions.get(i).errorDescription.equals(filteredTransactions.get(j).errorDescription)) {
                                        filteredTransactions.remove(j);
                                        j--;
                                    }
                                }
                            }


                            // Tabs are rebuilt only when at least one row is held, counting rows
                            // from earlier pages.
                            if (transactions.size() > 0) {
                                setupTabs();

                                fab.setVisibility(View.VISIBLE);
                            } else {
                                fab.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // With no data array in a successful response, the tabs are still
                            // built.
                            DialogManager.getInstance().dismissInfo();

                            setupTabs();

                        }

                    } else if (errorCode.equals("5")) {
                        DialogManager.getInstance().dismissInfo();

                        // The session-expired dialog finishes this screen and opens Splash when OK
                        // is pressed.
                        showSessionExpiredDialog();

                    } else {

                        fab.setVisibility(View.VISIBLE);
                        DialogManager.getInstance().dismissInfo();

                        showErrorDialog();

                    }


                } catch (Exception e) {
                    // Any exception in parsing or UI updates is printed and the error dialog is
                    // shown. Rows added before the failure remain in the lists.
                    e.printStackTrace();
                    showErrorDialog();
                }

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();

                // A failed call never sets errorMessage, so the dialog shows whatever it last
                // held, which is empty after onCreate.
                showErrorDialog();

            }
        });
    }

    /**
     * Inflates the filter layout and shows it full-screen on each fab tap. Its fields start at
     * today's date, and apply copies their values into the static filters and reloads from page 1.
     */
    public final void showFilterPopup() {

        View popupView = getLayoutInflater().inflate(R.layout.purchasefilter, null);

        RelativeLayout toolbar = (RelativeLayout) popupView.findViewById(R.id.toolbar1);
        Button btnApply = (Button) popupView.findViewById(R.id.btn_apply);
        FontTextView back_btn = (FontTextView) popupView.findViewById(R.id.back_btn);
        TextInputLayout searchtran = (TextInputLayout) popupView.findViewById(R.id.searchtran);
        Edittext_ipay searchtransvalue = (Edittext_ipay) popupView.findViewById(R.id.searchtransvalue);
        // Kept in fields rather than locals because the date set listeners write the picked dates
        // into activity.fromDateView and activity.toDateView.
        fromDateView = (TextView) popupView.findViewById(R.id.from_date);
        toDateView = (TextView) popupView.findViewById(R.id.to_date);
        EditText accountFiled = (EditText) popupView.findViewById(R.id.account);
        Edittext_ipay txnId1 = (Edittext_ipay) popupView.findViewById(R.id.txnId);
        selectField = (Edittext_ipay) popupView.findViewById(R.id.select);
        selectField.setVisibility(View.GONE);
        searchUserIdField = popupView.findViewById(R.id.searchuseridvalue);
        Button btnClear = (Button) popupView.findViewById(R.id.clear);
        TextView back_btn1 = (TextView) popupView.findViewById(R.id.back_btn);

        // Each open shows today in dd-MM-yyyy but leaves fromDate and toDate as they were, so the
        // shown text and the sent values can differ until a date is picked.
        String nowdate = DateUtils.format("dd-MM-yyyy", new Date());

        fromDateView.setText(nowdate);
        toDateView.setText(nowdate);

        Drawable left = DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black);

        selectField.setCompoundDrawablesWithIntrinsicBounds(null, null, left, null);

        left = DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_left_arrow);
        back_btn1.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);

        searchtran.setVisibility(View.VISIBLE);


        // A tap on the popup's toolbar closes it.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (filterPopup != null && filterPopup.isShowing())
                    filterPopup.dismiss();

            }
        });

        try {

            themeColor = session.getText("color");
            fontColor = session.getText("fontcolor");


            // A stored font colour of exactly "#ffffff" gives the fields black text. Any other
            // value colours the fields, the apply button and the back label. A null or unparsable
            // colour throws, and the empty catch below skips the remaining colouring.
            if (fontColor.length() > 0) {
                if (fontColor != null) {
                    if (fontColor.equals("#ffffff")) {
                        fromDateView.setTextColor(Color.parseColor("#000000"));
                        toDateView.setTextColor(Color.parseColor("#000000"));
                        accountFiled.setTextColor(Color.parseColor("#000000"));
                        txnId1.setTextColor(Color.parseColor("#000000"));
                        selectField.setTextColor(Color.parseColor("#000000"));
                    } else {
                        fromDateView.setTextColor(Color.parseColor(fontColor));
                        toDateView.setTextColor(Color.parseColor(fontColor));
                        accountFiled.setTextColor(Color.parseColor(fontColor));
                        txnId1.setTextColor(Color.parseColor(fontColor));
                        selectField.setTextColor(Color.parseColor(fontColor));
                        btnApply.setTextColor(Color.parseColor(fontColor));
                        back_btn.setTextColor(Color.parseColor(fontColor));
                    }
                }
            }

            // The theme colour fills the popup toolbar and the apply button.
            if (themeColor != null && themeColor.length() > 0) {

                toolbar.setBackgroundColor(Color.parseColor(themeColor));
                btnApply.setBackgroundColor(Color.parseColor(themeColor));

            }

        } catch (Exception e) {
        }

        getResources().getStringArray(R.array.months);
        // -1 is MATCH_PARENT for width and height, and true makes the popup focusable so its text
        // fields accept input.
        filterPopup = new PopupWindow(popupView, -1, -1, true);

        filterPopup.setTouchable(true);
        filterPopup.setOutsideTouchable(true);
        // setOutsideTouchable only takes effect on older platform versions when a background is
        // set, so an empty BitmapDrawable is supplied.
        filterPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        filterPopup.setAnimationStyle(R.style.PopupAnimation);
        filterPopup.getContentView().setFocusableInTouchMode(true);
        filterPopup.getContentView().setFocusable(true);
        // The fab is used only for its window token; the popup is centred on the screen.
        filterPopup.showAtLocation(fab, Gravity.CENTER, 0, 0);


        // Setting the page to 1 makes loadStatement start fresh lists. The fields map across:
        // txnId1 goes to searchUserId, searchUserIdField to accountNumber, and searchtransvalue to
        // txnId.
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageNumber = 1;
                searchUserId = txnId1.getText().toString();
                serviceType = defaultServiceType;
                accountNumber = searchUserIdField.getText().toString();
                txnId = searchtransvalue.getText().toString();

                if (filterPopup != null && filterPopup.isShowing())
                    filterPopup.dismiss();

                loadStatement();

            }
        });


        // Empties only the visible fields; fromDate, toDate and the static filters keep their
        // values until the next pick or apply.
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromDateView.setText("");

                toDateView.setText("");

                accountFiled.setText("");

                txnId1.setText("");

                selectField.setText("");
            }
        });


        // Built with this activity, so both listeners take their AccountStatementActivity path.
        fromDateView.setOnClickListener(new FromDateClickListener(this));
        toDateView.setOnClickListener(new ToDateClickListener(this));


    }

    /**
     * Resets the static filters left over from earlier instances, reads the title from the intent,
     * wires the buttons, applies theme colours and starts the first load.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.showtrans);

        errorMessage = "";
        getIntent().getExtras();
        // Titles in the order ALL, IN, OUT, used by setupTabs.
        tabTitles = new ArrayList<>();
        tabTitles.add("ALL");
        tabTitles.add("IN");
        tabTitles.add("OUT");

        searchUserId = "";
        serviceType = "";
        accountNumber = "";
        txnId = "";
        pageNumber = 1;
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        session = new PrefsStore(this);
        nextPageButton = (ImageView) findViewById(R.id.deposit_history);
        backButton = findViewById(R.id.back_btn);
        session.getText("userid");

        toolbar = findViewById(R.id.toolbar1);

        // serviceTitle comes from the "servicetype1" extra; without extras it stays null and the
        // toolbar title is set to null.
        if (getIntent().getExtras() != null) {

            getIntent().getStringExtra("servicetype");
            serviceTitle = getIntent().getStringExtra("servicetype1");
            getIntent().getStringExtra("category");
        }


        fab = findViewById(R.id.fab);
        Date date = new Date();
        // Today in yyyy-MM-dd, so the first load asks for today's entries.
        fromDate = DateUtils.format("yyyy-MM-dd", date);
        toDate = DateUtils.format("yyyy-MM-dd", date);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFilterPopup();
            }
        });

        viewPager = findViewById(R.id.viewpager);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(serviceTitle);
        setSupportActionBar(toolbar);
        tabLayout = findViewById(R.id.sliding_tabs);
        tabLayout.setOnTabSelectedListener(this);

        nextPageButton.setVisibility(View.VISIBLE);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();

            }
        });

        // Each tap requests the next page and appends its rows. Only onCreate and the apply button
        // set the page back to 1.
        nextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageNumber = pageNumber + 1;
                loadStatement();
            }
        });


        // The theme colour fills the toolbar, tabs and fab. A null or unparsable stored value ends
        // in the catch below, which logs it.
        try {

            themeColor = session.getText("color");
            toolbarFontColor = session.getText("fontcolor");


            if (themeColor != null && themeColor.length() > 0) {

                toolbar.setBackgroundColor(Color.parseColor(themeColor));
                tabLayout.setBackgroundColor(Color.parseColor(themeColor));
                fab.setBackgroundColor(Color.parseColor(themeColor));
                fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));

            }

            if (toolbarFontColor.length() > 0 && toolbarFontColor != null)
                toolbarTitle.setTextColor(Color.parseColor(toolbarFontColor));

        } catch (Exception e) {
            e.printStackTrace();
        }


        // The first load runs with page 1, empty filters and today's dates.
        loadStatement();
    }

    /**
     * Tab changes are followed through the ViewPager link made in setupTabs, so these three
     * callbacks are empty.
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }


    /**
     * Adds one tab per title, then sets a new TabPagerAdapter and links it to the ViewPager.
     * setupWithViewPager repopulates the tab strip from the adapter, replacing the tabs added in
     * the loop.
     */
    public final void setupTabs() {

        if (tabTitles != null && tabTitles.size() > 0) {
            for (int i = 0; i < tabTitles.size(); i++) {
                TabLayout.Tab page = tabLayout.newTab();
                page.setText(String.valueOf(tabTitles.get(i)));
                tabLayout.addTab(page);
            }
        }
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(),
                tabTitles, 0);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }


    /**
     * Registers this screen as the receiver's static listener while it is in front.
     */
    @Override
    public final void onResume() {
        super.onResume();

        AppController.getInstance();
        ConnectivityReceiver.connectivityListener = this;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clears the listener only if it is still this screen, so a listener that another screen
        // registered meanwhile is kept.
        if (ConnectivityReceiver.connectivityListener == this) {
            ConnectivityReceiver.connectivityListener = null;
        }
    }


    /**
     * The server message becomes the title, and OK runs DismissCallback, which leaves the user on
     * this screen.
     */
    public final void showErrorDialog() {

        dialog = new ErrorDialog(this);
        dialog.setTitle(errorMessage);
        dialog.setMessage("");
        dialog.showOkButton();
        dialog.setOnOkClick(new DismissCallback());
        dialog.show();
    }


    /**
     * Unlike showErrorDialog, the message goes in the body, and OK leaves this screen for Splash.
     */
    public final void showSessionExpiredDialog() {

        dialog = new ErrorDialog(this);
        dialog.setTitle("");
        dialog.setMessage(errorMessage);
        dialog.showOkButton();
        dialog.setOnOkClick(new DialogCallback() {
            @Override
            public void onDismissed() {
                finish();
                Intent i = new Intent(AccountStatementActivity.this, Splash.class);
                startActivity(i);
            }
        });
        dialog.show();
    }

    /**
     * Losing the connection shows an indefinite snackbar with a RETRY action; reconnecting does
     * nothing.
     */
    @Override
    public final void onNetworkConnectionChanged(boolean isConnected) {

        if (isConnected) {
        } else {
            Snackbar snackbar = Snackbar.make(coordinatorLayout, "No internet connection!", Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("RETRY", new RetryNetworkListener());
            snackbar.getView();
            snackbar.show();
        }
    }

    /**
     * RETRY checks the active network again. While still offline it shows a new snackbar with a
     * new listener, so retry can be tapped again; once connected it does nothing more.
     */
    public final class RetryNetworkListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {

                Snackbar snackbar = Snackbar.make(coordinatorLayout, "No internet connection!", Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("RETRY", new RetryNetworkListener());
                snackbar.getView();
                snackbar.show();

            }
        }
    }


    /**
     * Transactionhistory keeps its filters in static fields, so they are cleared here when this
     * screen is left with back.
     */
    @Override
    public final void onBackPressed() {

        super.onBackPressed();

        Transactionhistory.fromDate = "";
        Transactionhistory.toDate = "";
        Transactionhistory.searchUserId = "";
        Transactionhistory.serviceTypeFilter = "";
        Transactionhistory.statusFilter = "";
        // Always raises a NullPointerException, which is only logged
        try {
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears this class's static filters; the static row lists keep their contents.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        searchUserId = "";
        serviceType = "";
        accountNumber = "";
        txnId = "";

    }
}
