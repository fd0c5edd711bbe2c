/*
 * Loads the user's payment request history from a remote API and shows it either as a RecyclerView
 * list or as a TableLayout built in code, with the stored "clickaction" preference choosing which
 * one is visible. onCreate finds the views, wires the floating-button menu and the filter popup,
 * and sets both request dates to today before calling loadPayments. loadPayments builds a
 * parameter map from PrefsStore values and the static filter strings and sends it through
 * Retrofit. Its callback parses the "data" array into records, then rebuilds the list adapter and
 * the table through buildHeader followed by renderRows. pageNumber decides whether records is
 * cleared or appended to. A download-complete receiver is registered in onCreate and unregistered
 * in onDestroy.
 */
package com.ixdenia;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TextSteps;
import androidx.constraintlayout.core.parser.PrefsTableSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.fragment.app.ViewSteps;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RowSteps;
import androidx.recyclerview.widget.FormSteps;

import app.listeners.ClearFieldsClickListener2;
import app.listeners.DatePickerClickListener;
import app.listeners.DownloadCompleteReceiver3;
import app.listeners.PaymentFilterClickListener;
import app.listeners.PaymentHistoryDateClickListener;
import app.listeners.PaymentHistoryFilterClickListener;
import app.listeners.PaymentHistoryScrollListener;
import app.listeners.PopupDismissClickListener;
import app.listeners.AppUtils;
import app.listeners.NotificationIntentHelper;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;

import app.api.ActivityCallbacks;
import app.api.ApiService;

import app.ui3.PaymentHistoryAdapter;

import app.callbacks.DismissCallback;

import app.util.DateUtils;

import util.DrawableUtils;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.PaymentRecord;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Its fields are public, and the listeners built in onCreate are given this activity, so they can
 * reach its view references and request state.
 */
public class PaymentHistoryActivity extends AppCompatActivity {

    /**
     * Static, so the value outlives a single activity instance; onCreate and onBackPressed reset
     * it to "", and loadPayments sends it as "status", with null replaced by "".
     */
    public static String statusFilter = "";
    /**
     * Sent unchanged as the "txnstatus" request parameter and reset with the other filters.
     */
    public static String txnStatusFilter = "";
    /**
     * Sent as the "account" request parameter, with null replaced by "".
     */
    public static String accountFilter = "";
    public RecyclerView paymentList;
    /**
     * Holds the response body re-serialized to JSON text by Gson, which onResponse then parses
     * twice: once for "Action" and once for "data".
     */
    public String responseBody;
    /**
     * Request start date in yyyy-MM-dd form, set to today in onCreate and sent as "fromdate"; null
     * is sent as "".
     */
    public String fromDate;
    public String toDate;
    public PrefsStore settings;
    public Toolbar toolbar;
    public FontTextView titleText;
    public ProgressDialog2 loadingDialog;
    public ErrorDialog errorDialog;
    public String errorMessage;
    /**
     * Reused as the record under construction while parsing; after the loop it points to the last
     * record added.
     */
    public PaymentRecord currentRecord;
    public FloatingActionButton fabToggle;
    public FloatingActionButton fabPhoto;
    /**
     * Cleared in onCreate and onBackPressed together with filterType and the static filters.
     */
    public String filterMode;
    public TextView fromDateView;
    public String filterType;
    public TextView toDateView;
    public ArrayList<String> selectedIds;
    public Edittext_ipay statusInput;
    public FontTextView noDataText;
    public LinearLayout fabEditLayout;
    public LinearLayout fabPhotoLayout;
    public LinearLayout tableViewLayout;
    public LinearLayout listViewLayout;
    public TableLayout dataTable;
    /**
     * Shared by buildHeader and renderRows; each assigns a fresh TableRow here before filling it,
     * so afterwards it refers to the last row built.
     */
    public TableRow currentRow;
    public HorizontalScrollView tableScroll;
    public LinearLayout tableContainer;
    public TextView serialView;
    public TextView typeView;
    public TextView statusView;
    public TextView amountView;
    public String themeColor;
    public TextView txnIdView;
    public TextView modeView;
    public TextView dateView;
    public DownloadManager downloadManager;
    public String errorTitle;
    public final int permissionRequestCode = 200;
    public String fontColor;
    /**
     * 1-based page sent as "page"; onCreate and the refresh button set it to 1, which makes
     * loadPayments clear records, while any higher value makes the next load append.
     */
    public int pageNumber;
    public PopupWindow filterPopup;
    public String pendingFilter;
    /**
     * Accumulates parsed rows across pages and is cleared only when pageNumber is 1 or lower; the
     * list adapter and renderRows both read this same list.
     */
    public final ArrayList<PaymentRecord> records = new ArrayList<>();
    public String fromDateText = "";
    public String toDateText = "";
    /**
     * True while the floating-button menu is expanded; fabToggle sets it and resetViewState clears
     * it.
     */
    public boolean filterShowing = false;
    public String filterDateText = "";
    public DownloadCompleteReceiver3 receiver;
    public final int pageSize = 200;


    /**
     * Order matters here: the FAB option layouts must be found before resetViewState runs, and the
     * dates and filters must be set before loadPayments reads them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate main layout
        setContentView(R.layout.activity_payment_history);

        // RecyclerView for list mode
        paymentList = findViewById(R.id.paymentHistoryRecyclerView);
        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(getApplicationContext());
        paymentList.setLayoutManager(linearLayoutManager);
        paymentList.setNestedScrollingEnabled(false);

        toolbar = findViewById(R.id.toolbar1);
        titleText = findViewById(R.id.toolbar_title);

        settings = new PrefsStore(this);
        loadingDialog = new ProgressDialog2(this);

        fabToggle = findViewById(R.id.fab);
        pageNumber = 1;
        fabPhoto = findViewById(R.id.fabPhoto);
        noDataText = findViewById(R.id.txt_no_data);
        titleText.setText("Payment Request Report");
        // Setting pageNumber back to 1 first makes loadPayments drop the accumulated records and
        // fetch the first page again.
        ImageButton rebateHistoryRefresh = findViewById(R.id.deposit_history);
        rebateHistoryRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNumber = 1;
                loadPayments();
            }
        });
        // Tapping the toolbar calls finish() rather than the back path, so onBackPressed's filter
        // reset does not run; the static filters are cleared instead by the next onCreate.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The static filters may still hold values from an earlier instance, so they are cleared
        // before the first load sends them.
        accountFilter = "";
        statusFilter = ""; txnStatusFilter = "";
        tableContainer=findViewById(R.id.tablelayout);
        dataTable =  findViewById(R.id.daysalestable);
        tableScroll= findViewById(R.id.horizontalScrollView1);
        tableViewLayout=findViewById(R.id.tableview);
        listViewLayout=findViewById(R.id.listviewdata);
        LinearLayout FloatingActionButton = findViewById(R.id.layoutFabSettings);
        fabEditLayout = findViewById(R.id.layoutFabEdit);
        fabPhotoLayout = findViewById(R.id.layoutFabPhoto);
        statusFilter = "";
        txnStatusFilter = "";
        filterMode = "";
        filterType = "";
        accountFilter = "";
// Photo FAB → open filter popup
        fabPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String isFilterApplied = statusFilter;
                // Collapses the FAB menu before the popup opens, so it is closed again when the
                // popup goes away.
                resetViewState();
                LayoutInflater inflater = getLayoutInflater();
                // Inflated with no parent; the popup's size comes from the PopupWindow constructor
                // below.
                View popupView = inflater.inflate(R.layout.my_complaints_history_filter, null);
                RelativeLayout topLayout = popupView.findViewById(R.id.toolbar1);
                Button applyButton = popupView.findViewById(R.id.btn_apply);
                FontTextView closeButton = popupView.findViewById(R.id.back_btn);
                fromDateView = popupView.findViewById(R.id.from_date);
                toDateView = popupView.findViewById(R.id.to_date);
                EditText accountInput = popupView.findViewById(R.id.account);
                Edittext_ipay txnIdInput = popupView.findViewById(R.id.txnId);
                statusInput = popupView.findViewById(R.id.select);
                accountInput.setHint("Account");

                Button clearButton = popupView.findViewById(R.id.clear);
                TextView backArrowButton = popupView.findViewById(R.id.back_btn);

                // The popup shows today as dd-MM-yyyy, while the request dates in fromDate and
                // toDate use yyyy-MM-dd.
                String currentDate = DateUtils.format("dd-MM-yyyy", new Date());
                fromDateView.setText(currentDate);
                toDateView.setText(currentDate);
                statusInput.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);

                backArrowButton.setCompoundDrawablesWithIntrinsicBounds(
                        DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_left_arrow), null, null, null);

                topLayout.setOnClickListener(new PopupDismissClickListener(PaymentHistoryActivity.this));
                try {
                    // A stored font color of "#ffffff" is replaced with black on the input fields
                    // only; any other non-empty color goes to the inputs and to the apply and
                    // close buttons. A parse failure is swallowed and skips every later step in
                    // the block, including the theme background.
                    themeColor = settings.getText("color");
                    fontColor = settings.getText("fontcolor");
                    if (fontColor.length() > 0 && fontColor != null) {
                        if (fontColor.equals("#ffffff")) {
                            fromDateView.setTextColor(Color.parseColor("#000000"));
                            toDateView.setTextColor(Color.parseColor("#000000"));
                            accountInput.setTextColor(Color.parseColor("#000000"));
                            txnIdInput.setTextColor(Color.parseColor("#000000"));
                            statusInput.setTextColor(Color.parseColor("#000000"));
                        } else {
                            fromDateView.setTextColor(Color.parseColor(fontColor));
                            toDateView.setTextColor(Color.parseColor(fontColor));
                            accountInput.setTextColor(Color.parseColor(fontColor));
                            txnIdInput.setTextColor(Color.parseColor(fontColor));
                            statusInput.setTextColor(Color.parseColor(fontColor));
                            applyButton.setTextColor(Color.parseColor(fontColor));
                            closeButton.setTextColor(Color.parseColor(fontColor));
                        }
                    }
                    if (themeColor != null && themeColor.length() > 0) {
                        topLayout.setBackgroundColor(Color.parseColor(themeColor));
                        applyButton.setBackgroundColor(Color.parseColor(themeColor));
                    }
                } catch (Exception e) {

                }
                String[] monthNames = getResources().getStringArray(R.array.months);

                // Full-screen and focusable, so the popup takes touch and key focus away from the
                // activity while it is open.
                filterPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                filterPopup.setTouchable(true);
                filterPopup.setOutsideTouchable(true);
                // PopupWindow needs a background drawable before outside touches can dismiss it;
                // this one wraps no bitmap, so nothing is drawn.
                filterPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                filterPopup.setAnimationStyle(R.style.PopupAnimation);
                filterPopup.getContentView().setFocusableInTouchMode(true);
                filterPopup.getContentView().setFocusable(true);
                // fabToggle only supplies the window token; Gravity.CENTER with zero offsets
                // centers the popup on screen.
                filterPopup.showAtLocation(fabToggle, Gravity.CENTER, 0, 0);


                // The apply and clear listeners get the activity plus the two text inputs, which
                // are local to this click and not stored in fields.
                applyButton.setOnClickListener(new PaymentFilterClickListener(PaymentHistoryActivity.this, accountInput, txnIdInput));
                clearButton.setOnClickListener(new ClearFieldsClickListener2(PaymentHistoryActivity.this, accountInput, txnIdInput));
                fromDateView.setOnClickListener(new PaymentHistoryDateClickListener(PaymentHistoryActivity.this));
                toDateView.setOnClickListener(new DatePickerClickListener(PaymentHistoryActivity.this));
                statusInput.setOnClickListener(new PaymentHistoryFilterClickListener(PaymentHistoryActivity.this));
            }
        });

// Main FAB → expand/collapse
        fabToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding shows only the filter option: the edit option stays INVISIBLE while
                // the list and table options become GONE. A second tap collapses everything
                // through resetViewState.
                if (filterShowing) {
                    resetViewState();
                } else {
                    fabEditLayout.setVisibility(View.INVISIBLE);
                    fabPhotoLayout.setVisibility(View.VISIBLE);
                    tableViewLayout.setVisibility(View.GONE);
                    listViewLayout.setVisibility(View.GONE);
                    filterShowing = true;
                }
            }
        });

        // List / table toggle
        resetViewState();
        // Switches to the list without updating the "clickaction" preference, so the next
        // successful load switches back to whatever the preference says.
        listViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String isFilterApplied = statusFilter;
                resetViewState();
                paymentList.setVisibility(View.VISIBLE);
                tableContainer.setVisibility(View.GONE);
                tableScroll.setVisibility(View.GONE);
            }
        });
        tableViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String isFilterApplied = statusFilter;
                resetViewState();
                paymentList.setVisibility(View.GONE);
                tableContainer.setVisibility(View.VISIBLE);
                tableScroll.setVisibility(View.VISIBLE);
            }
        });

        // Default dates → today
        Date now = new Date();
        // Both request dates default to today, so the first load asks for a single-day range.
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        fromDate = fmt.format(now);
        toDate   = fmt.format(now);

        // apply theme colors
        try {
            // The toolbar title keeps its default color when the font color is white or empty; any
            // bad color string is caught and logged, and the steps after it are skipped.
            String color    = settings.getText("color");
            String fontCol = settings.getText("fontcolor");

            if (fontCol != null && fontCol.length() > 0 && !fontCol.equals("#ffffff")) {
                titleText.setTextColor(Color.parseColor(fontCol));
            }
            if (color != null && color.length() > 0) {
                toolbar.setBackgroundColor(Color.parseColor(color));
                fabToggle.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
                fabPhoto.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // load page 1
        loadPayments();
        // loadPayments is asynchronous, so this initial visibility is set before any data arrives;
        // onResponse applies the same rule again once records exist.
        String clickaction = this.settings.getText("clickaction");
        if (clickaction.equals("table")) {
            tableContainer.setVisibility(View.VISIBLE);
            tableScroll.setVisibility(View.VISIBLE);
            paymentList.setVisibility(View.GONE);
        } else {
            paymentList.setVisibility(View.VISIBLE);
            tableScroll.setVisibility(View.GONE);
            tableContainer.setVisibility(View.GONE);
        }
        // The receiver is given this activity and listens only for DownloadManager's completion
        // broadcast.
        receiver=new DownloadCompleteReceiver3(this);
        // The three-argument registerReceiver overload needs API 26. RECEIVER_EXPORTED is needed,
        // because the download provider that sends the download-complete broadcast runs as a
        // separate app.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
        }
        else
        {
            registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    /**
     * Hides all four FAB option layouts with INVISIBLE, so they keep their space, and marks the
     * menu as closed; every menu action calls it first.
     */
    public final void resetViewState() {
        fabEditLayout.setVisibility(View.INVISIBLE);
        fabPhotoLayout.setVisibility(View.INVISIBLE);
        tableViewLayout.setVisibility(View.INVISIBLE);
        listViewLayout.setVisibility(View.INVISIBLE);
        filterShowing = false;
    }

    /**
     * Clears the filters after the default back handling, so the next time this screen opens it
     * starts unfiltered.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        filterMode = "";
        filterType = "";
        accountFilter = "";
        statusFilter = "";
        txnStatusFilter = "";
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(receiver);
    }

    /**
     * Builds a new dialog on each call and replaces loadingDialog, so the dismiss calls in the
     * callbacks act on the most recent one.
     */
    public final void showProgress() {
        loadingDialog = new ProgressDialog2(this);
        loadingDialog.setTitle("Please wait");
        loadingDialog.setMessage("While Processing");
        loadingDialog.show();
    }
    public final void loadPayments() {
        // For example, with pageNumber 1 the list is emptied before fetching, while with
        // pageNumber 2 new rows are appended after the existing ones.
        if (pageNumber <= 1) records.clear();

        showProgress();

        // Fixed values ("admin_id", "eDevice", "type", "appversion") sit next to values read from
        // PrefsStore; "count" is always sent as an empty string.
        HashMap<String,String> params = new HashMap<>();
        params.put("roleid", settings.getText("roleid"));
        params.put("admin_id", "10001");
        params.put("eDevice", "ANDROID");
        params.put("token", settings.getText("token"));
        params.put("type", "paymentrequest_history");
        params.put("userid", settings.getText("userid"));
        params.put("parentid", settings.getText("parent"));
        params.put("count", "");
        params.put("page", String.valueOf(pageNumber));
        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        params.put("network1", settings.getText("network1"));
        params.put("network2", settings.getText("network2"));
        params.put("networktype", settings.getText("networktype"));
        // If any call in this block throws, the parameters after it are left out, but the request
        // is still sent.
        try {
            params.put("fromdate",  fromDate != null ? fromDate : "");
            params.put("todate",    toDate   != null ? toDate   : "");
            params.put("latitude",  settings.getText("latitude"));
            params.put("longitude", settings.getText("longitude"));
            // Tells the server which display mode is active: "table" when the preference says so,
            // otherwise "normal".
            params.put("model",
                    settings.getText("clickaction").equals("table") ? "table" : "normal");

            // Filters
            params.put("account",  accountFilter  !=  null ? accountFilter  : "");
            params.put("status",   statusFilter   != null ? statusFilter   : "");
            params.put("txnstatus", txnStatusFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Retrofit runs the call in the background and delivers onResponse or onFailure on the
        // main thread, so the callbacks can touch views directly.
        ApiService api = RestClient.createLoggingRetrofit().create(ApiService.class);
        Call<Object> call = api.getResponse(params);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                DialogManager.getInstance().dismissInfo();
                loadingDialog.dismiss();
                // The body arrives as a generic Object, so it is turned back into JSON text here
                // for the wrapper classes to parse.
                responseBody = RestClient.createGson().toJson(response.body());
                try {
                    JsonObjectWrapper root = new JsonObjectWrapper(responseBody);
                    // With Action "0" the server message is shown as an error; with "5" it is
                    // handed to resetAndRestartApp. Any other value, or a missing key, falls
                    // through to parsing "data", and that parsing also runs after "0".
                    if (root.has("Action")) {
                        String action = root.getString("Action");
                        if (action.equals("0")) {
                            errorMessage = DashboardHelper.getJsonString("message", responseBody);
                            showError();
                        } else if (action.equals("5")) {
                            errorMessage = DashboardHelper.getJsonString("message", responseBody);
                            DashboardHelper h = new DashboardHelper(PaymentHistoryActivity.this);
                            h.resetAndRestartApp(errorMessage);
                        }
                    }
                } catch (Exception e) { e.printStackTrace(); }

                // The return value is discarded; only errorMessage is refreshed from "message"
                // here.
                DashboardHelper.getJsonString("Action", responseBody);
                errorMessage = DashboardHelper.getJsonString("message", responseBody);
                try {
                    JsonObjectWrapper root2 = new JsonObjectWrapper(responseBody);
                    JsonArrayWrapper arr = root2.getJSONArray("data");
                    // Only id, txn_id, type, mode, amount, date and status are stored on each
                    // record; the other getString results are read and dropped.
                    for (int i = 0; i < arr.length(); i++) {
                        currentRecord = new PaymentRecord();
                        JsonObjectWrapper m = arr.getJSONObject(i);
                        currentRecord.id = m.getString("id");
                        currentRecord.transactionId = m.getString("txn_id");
                        m.getString("userid");
                        m.getString("role");
                        m.getString("parent");
                        currentRecord.type = m.getString("type");
                        m.getString("type_id");
                        currentRecord.mode = m.getString("mode");
                        m.getString("code");
                        currentRecord.amount = m.getString("amount");
                        m.getString("charges");
                        m.getString("user_charges");
                        m.getString("ref_id");
                        m.getString("ref_id2");
                        m.getString("remarks");
                        currentRecord.date = m.getString("date");
                        currentRecord.status = m.getString("status");
                        m.getString("executive");
                        m.getString("res_date");
                        records.add(currentRecord);
                    }

                    loadingDialog.dismiss();

                    // The whole accumulated list goes into a new adapter each time, and the table
                    // is cleared and rebuilt with the header first, so rows from earlier pages are
                    // redrawn rather than duplicated.
                    if (records != null && records.size() > 0) {
                        noDataText.setVisibility(View.GONE);
                        PaymentHistoryAdapter adapter = new PaymentHistoryAdapter(records, getApplicationContext(),new RowClickListener());
                        paymentList.setAdapter(adapter);

                        // Render table
                        dataTable.removeAllViews();
                        buildHeader();
                        renderRows();

                        // Toggle views
                        String clickaction = settings.getText("clickaction");
                        if (clickaction.equals("table")) {
                            tableContainer.setVisibility(View.VISIBLE);
                            tableScroll.setVisibility(View.VISIBLE);
                            paymentList.setVisibility(View.GONE);
                        } else {
                            paymentList.setVisibility(View.VISIBLE);
                            tableScroll.setVisibility(View.GONE);
                            tableContainer.setVisibility(View.GONE);
                        }

                    } else {
                        // With no records, the list and the table are hidden and only the no-data
                        // text is visible.
                        paymentList.setVisibility(View.GONE);
                        tableScroll.setVisibility(View.GONE);
                        tableContainer.setVisibility(View.GONE);
                        noDataText.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // A parse failure shows the error dialog only when the response has no Action
                    // at all. After an Action "0" response without "data", for example, the dialog
                    // shown above is not shown a second time.
                    e.printStackTrace();
                    loadingDialog.dismiss();
                    if (DashboardHelper.getJsonString("Action", responseBody).equals("")) {
                        showError();
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // errorMessage keeps whatever value it last had, and showError falls back to its
                // generic text when that value is empty or null.
                loadingDialog.dismiss();
                showError();
            }
        });

        paymentList.addOnScrollListener(new PaymentHistoryScrollListener(this));
    }

    /**
     * Builds one TableRow per record with seven cells in the same order as the header. The serial
     * number is the index plus one, so records.get(0) shows "1".
     */
    public final void renderRows() {
        if (records.size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
            paymentList.setVisibility(View.GONE);
        }

        for (int i = 0; i < records.size(); i++) {
            PaymentRecord r = records.get(i);
            // 1) Create a new row & border
            RowSteps.setRowParams(-1, -2, currentRow = new TableRow(getApplicationContext()));
            currentRow.setBackgroundResource(R.drawable.tableborder);

            // 2) Serial number
            serialView = new TextView(getApplicationContext());
            serialView.setText(Integer.toString(i+1));
            serialView.setTextColor(Color.BLACK);
            serialView.setTextSize(12);
            serialView.setGravity(Gravity.CENTER);
            serialView.setBackgroundResource(R.drawable.tableborder);
            serialView.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
            // -2 equals ViewGroup.LayoutParams.WRAP_CONTENT, the value every cell in this method
            // is given for both width and height.
            TextSteps.setCellLayoutParams(-2, -2, serialView);
            serialView.setPadding(15,15,15,15);
            currentRow.addView(serialView);

            // 3) Date
            dateView = new TextView(getApplicationContext());
            dateView.setText(String.valueOf(r.date));
            dateView.setTextSize(12);
            dateView.setGravity(Gravity.CENTER);
            dateView.setBackgroundResource(R.drawable.tableborder);
            dateView.setPadding(15,15,15,15);
            dateView.setTextColor(Color.BLACK);
            TextSteps.setCellLayoutParams(-2, -2, dateView);
            dateView.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
            currentRow.addView(dateView);

            // 4) Status

            statusView=new TextView(getApplicationContext());
            statusView.setText(String.valueOf(r.status));
            statusView.setTextSize(12);
            statusView.setGravity(Gravity.CENTER);
            statusView.setBackgroundResource(R.drawable.tableborder);
            statusView.setPadding(15,15,15,15);
            statusView.setTextColor(Color.BLACK);
            TextSteps.setCellLayoutParams(-2, -2, statusView);
            statusView.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
            currentRow.addView(statusView);
            // 5) type
            typeView = new TextView(getApplicationContext());
            typeView.setText(r.type);
            typeView.setTextColor(Color.BLACK);
            typeView.setGravity(Gravity.CENTER);
            typeView.setTextSize(12);
            typeView.setBackgroundResource(R.drawable.tableborder);
            typeView.setPadding(15,15,15,15);
            TextSteps.setCellLayoutParams(-2, -2, typeView);
            typeView.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
            currentRow.addView(typeView);
            // 6) amount

            amountView = new TextView(getApplicationContext());
            // The SANS_SERIF typeface set here is replaced two lines later by DEFAULT bold.
            amountView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            amountView.setText(r.amount);
            amountView.setTextSize(12);
            amountView.setBackgroundResource(R.drawable.tableborder);
            amountView.setTextColor(Color.BLUE);
            amountView.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
            TextSteps.setCellLayoutParams(-2, -2, amountView);
            amountView.setPadding(15,15,15,15);
            currentRow.addView(amountView);

            // 7) transaction ID
            txnIdView = new TextView(getApplicationContext());
            txnIdView.setText(String.valueOf(r.transactionId));
            txnIdView.setTextSize(12);
            txnIdView.setBackgroundResource(R.drawable.tableborder);
            txnIdView.setPadding(15,15,15,15);
            txnIdView.setTextColor(Color.BLACK);
            txnIdView.setGravity(Gravity.CENTER);
            TextSteps.setCellLayoutParams(-2, -2, txnIdView);
            txnIdView.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
            currentRow.addView(txnIdView);

            // 8) mode
            modeView = new TextView(getApplicationContext());
            modeView.setText(String.valueOf(r.mode));
            modeView.setTextSize(12);
            modeView.setGravity(Gravity.CENTER);
            modeView.setBackgroundResource(R.drawable.tableborder);
            modeView.setPadding(15,15,15,15);
            modeView.setTextColor(Color.BLACK);
            TextSteps.setCellLayoutParams(-2, -2, modeView);
            modeView.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
            currentRow.addView(modeView);


            ShapeDrawable border = new ShapeDrawable(new RectShape());
            Paint borderPaint = border.getPaint();
            borderPaint.setStyle(Paint.Style.STROKE);
            border.getPaint().setColor(Color.LTGRAY);
            int i1 = -1;
            int i2 = -2;

            // -1 and -2 equal ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT.
            PrefsTableSteps.addTableRow(i1, i2, dataTable, currentRow);

            // Runs once per row. A white font color turns the cells black except the date, which
            // turns blue; any other color goes to all seven cells. A bad color string is logged,
            // and that row keeps its earlier colors.
            try {
                String color = this.settings.getText("color");
                String fontColor = this.settings.getText("fontcolor");

                if (fontColor != null && fontColor.length() > 0) {
                    if (fontColor.equals("#ffffff")) {
                        serialView.setTextColor(Color.parseColor("#000000"));
                        dateView.setTextColor(Color.BLUE);
                        statusView.setTextColor(Color.parseColor("#000000"));
                        typeView.setTextColor(Color.parseColor("#000000"));
                        amountView.setTextColor(Color.parseColor("#000000"));
                        txnIdView.setTextColor(Color.parseColor("#000000"));
                        modeView.setTextColor(Color.parseColor("#000000"));
                    } else {
                        serialView.setTextColor(Color.parseColor(fontColor));
                        dateView.setTextColor(Color.parseColor(fontColor));
                        statusView.setTextColor(Color.parseColor(fontColor));
                        typeView.setTextColor(Color.parseColor(fontColor));
                        amountView.setTextColor(Color.parseColor(fontColor));
                        txnIdView.setTextColor(Color.parseColor(fontColor));
                        modeView.setTextColor(Color.parseColor(fontColor));
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Reads the shared errorMessage field: a non-empty message is shown under "Oops", and null or
     * "" gives the generic title and text. OK only dismisses the dialog.
     */
    public final void showError() {
        errorDialog = new ErrorDialog(this);
        if (errorMessage != null && !errorMessage.equals("")) {
            errorDialog.setTitle("Oops");
            errorDialog.setMessage(errorMessage);
        } else {
            errorDialog.setTitle("Something Went Wrong");
            errorDialog.setMessage("Try again Later");
        }
        errorDialog.showOkButton();
        errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOk() {
                errorDialog.dismiss();
            }
        });
        errorDialog.show();
    }

    /**
     * Must run right after dataTable.removeAllViews() so the header becomes the first row. Its
     * columns are S.NO, Date, Status, Type, Amount, Transaction Id and Mode, plus an empty cell at
     * the end.
     */
    public final void buildHeader() {
        RowSteps.setRowParams(-1, -2, currentRow = new TableRow(getApplicationContext()));
        currentRow.setBackgroundResource(R.drawable.tableborder);

        // Serial Number
        TextView col1 = new TextView(getApplicationContext());
        RequestParamSteps.setHeaderCell(col1, "S.NO", Color.RED, 14, Gravity.CENTER);
        col1.setBackgroundResource(R.drawable.tableborder);
        AppUtils.styleTextView(col1,Typeface.DEFAULT, Typeface.BOLD, -2, -2);
        col1.setPadding(15,15,15,15);
        currentRow.addView(col1);

        // Date
        TextView col2 = new TextView(getApplicationContext());
        ViewSteps.setHeaderCell(col2, "Date", Gravity.CENTER, Color.RED, 14);
        FormSteps.styleCell(col2, R.drawable.tableborder, -2, -2);
        col2.setPadding(15,15,15,15);
        col2.setTypeface(Typeface.DEFAULT,Typeface.BOLD );
        currentRow.addView(col2);

        // status
        TextView col3 = new TextView(getApplicationContext());
        ViewSteps.setHeaderCell(col3,  "Status", Gravity.CENTER, Color.RED, 14);
        FormSteps.styleCell(col3, R.drawable.tableborder, -2, -2);
        col3.setPadding(15,15,15,15);
        col3.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
        currentRow.addView(col3);

        // type
        TextView col4 = new TextView(getApplicationContext());
        RequestParamSteps.setHeaderCell(col4, "Type", Color.RED, 14, Gravity.CENTER);
        FormSteps.styleCell(col4, R.drawable.tableborder, -2, -2);
        col4.setPadding(15,15,15,15);
        col4.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
        currentRow.addView(col4);
        // amount
        TextView col5 = new TextView(getApplicationContext());
        col5.setText("Amount"); col5.setTextColor(Color.RED); col5.setTextSize(14);
        col5.setBackgroundResource(R.drawable.tableborder);
        AppUtils.styleTextView(col5, Typeface.DEFAULT, Typeface.BOLD, -2, -2);
        col5.setPadding(15,15,15,15);
        currentRow.addView(col5);


        // col7 is added before col6, so the Transaction Id column comes before Mode, the same
        // order renderRows uses.
        TextView col7 = new TextView(getApplicationContext());
        RequestParamSteps.setHeaderCell(col7, "Transaction Id", Color.RED, 14, Gravity.CENTER);
        FormSteps.styleCell(col7, R.drawable.tableborder, -2, -2);
        col7.setPadding(15,15,15,15);
        col7.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
        currentRow.addView(col7);

        TextView col6 = new TextView(getApplicationContext());
        ViewSteps.setHeaderCell(col6, "Mode", Gravity.CENTER, Color.RED, 14);
        FormSteps.styleCell(col6, R.drawable.tableborder, -2, -2);
        col6.setPadding(15,15,15,15);
        col6.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
        currentRow.addView(col6);

        // An eighth cell with no content, so the header has one more child than each data row.
        LinearLayout downloadLayout = new LinearLayout(getApplicationContext());
        NotificationIntentHelper.applyLayoutParams(-2, -2, downloadLayout, R.drawable.tableborder);
        currentRow.addView(downloadLayout);

        PrefsTableSteps.addTableRow(-1, -2, dataTable, currentRow);

        // apply theme color to header
        try {
            String color     = settings.getText("color");
            String fontColor = settings.getText("fontcolor");
            // A white font color gives red header text, and any other non-empty color is applied
            // as is; a parse failure is logged and leaves the colors already set.
            if (fontColor != null && fontColor.length() > 0) {
                if (fontColor.equals("#ffffff")) {
                    col1.setTextColor(Color.RED);
                    col2.setTextColor(Color.RED);
                    col3.setTextColor(Color.RED);
                    col4.setTextColor(Color.RED);
                    col5.setTextColor(Color.RED);
                    col7.setTextColor(Color.RED);
                    col6.setTextColor(Color.RED);
                } else {
                    col1.setTextColor(Color.parseColor(fontColor));
                    col2.setTextColor(Color.parseColor(fontColor));
                    col3.setTextColor(Color.parseColor(fontColor));
                    col4.setTextColor(Color.parseColor(fontColor));
                    col5.setTextColor(Color.parseColor(fontColor));
                    col7.setTextColor(Color.parseColor(fontColor));
                    col6.setTextColor(Color.parseColor(fontColor));

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new instance is passed to each adapter that loadPayments creates, and it keeps a reference
     * to the enclosing activity.
     */
    public final class RowClickListener implements ActivityCallbacks {
        public final PaymentHistoryActivity activity = PaymentHistoryActivity.this;
    }
}
