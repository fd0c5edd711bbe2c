/*
 * Shows a paged report of direct purchases fetched from the server, either as a RecyclerView list
 * or as a hand-built TableLayout, with total, commission and discount figures above it. onCreate
 * binds the views, wires the toolbar, refresh, view-switch and filter controls, seeds fromDate and
 * toDate with today, applies stored theme colors and then calls loadReport. loadReport sends a
 * request whose fields come largely from PrefsStore, with page taken from pageNumber. Its callback
 * parses the JSON body and appends each entry of data to records. When records is non-empty it
 * rebuilds the adapter and the table through buildHeaderRow then buildDataRows, and the
 * clickaction preference decides which of the two views is visible. Once at least four records
 * exist, an endless-scroll listener requests page pageIndex through a separate callback class, and
 * most state sits in public fields that the listener classes constructed with this activity can
 * reach.
 */
package com.ixdenia;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.support.v4.media.ServiceCallSteps;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ScreenSteps;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TextSteps;
import androidx.constraintlayout.core.parser.PrefsTableSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RowSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.ui3.DirectPurchaseAdapter;
import app.api.ApiService;
import callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import helpers.DateUtils;
import helpers.PrefsHelper;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import app.listeners.DatePickerClickListener8;
import app.listeners.DirectPurchaseClearListener;
import app.listeners.DirectPurchaseDateClickListener;
import app.listeners.DirectPurchaseFilterClickListener;
import app.listeners.DirectPurchasePopupDismissListener;
import app.listeners.DirectPurchaseResponseCallback;
import app.listeners.DirectPurchaseScrollListener;
import app.listeners.NotificationIntentHelper;
import app.listeners.SubAccountsFilterClickListener;
import listeners.TableCellStyler;
import res.DrawableUtils;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.items.EndlessScrollListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Every view field is null until onCreate has run its findViewById calls, so the builder and load
 * methods must not be called before that.
 */
public class DirectPurchaseReportActivity extends AppCompatActivity {

    public String dateCache = "";
    /**
     * Scratch row shared by buildHeaderRow and buildDataRows; each row build replaces it, so after
     * a full rebuild it references the last data row added.
     */
    public TableRow currentRow;
    /**
     * Set from the message field of responses in onResponse and read by showErrorDialog; a null or
     * empty value makes the dialog fall back to its generic text.
     */
    public String errorMessage;
    public String fontColor;
    public PopupWindow filterPopup;
    public FloatingActionButton fab;
    public FloatingActionButton fabPhoto;
    /**
     * Refers to records.get(0) after buildHeaderRow runs; its key order fixes the header columns.
     */
    public Map<String, String> currentRecord;
    public DirectPurchaseAdapter reportAdapter;
    public Toolbar toolbar;
    public PrefsStore preferences;
    /**
     * Sent as typeid in both the first-page and the scroll requests; nothing in this class changes
     * it from 1.
     */
    public int typeId = 1;
    public ProgressDialog2 progressDialog;
    /**
     * Cleared to empty at the start of each response and then set from totalamt; it is written to
     * the screen only when the body contains that key.
     */
    public String totalAmount;
    /**
     * Returned from the scroll listener's isLastPage and set to true each time a further page is
     * requested.
     */
    public boolean loadingMore = false;
    /**
     * Request date range in yyyy-MM-dd, seeded with today in onCreate; a null value is sent as an
     * empty string.
     */
    public String fromDate;
    public String toDate;
    public FontTextView totalAmountText;
    public FontTextView targetLabel;
    public ErrorDialog errorDialog;
    /**
     * Page number for scroll requests: it starts at 1 and is incremented before each loadMoreItems
     * request, so the first scroll load asks for page 2. Refresh resets it to 1.
     */
    public int pageIndex = 1;
    /**
     * Returned from the scroll listener's isLoading; this class never assigns it after its
     * declaration.
     */
    public boolean noMoreItems = false;
    public LinearLayoutManager layoutManager;
    public RecyclerView paymentHistoryList;
    public LinearLayout fabEditLayout;
    public LinearLayout fabPhotoLayout;
    public LinearLayout fabSettingsLayout;
    public HorizontalScrollView tableScrollView;
    public LinearLayout tableLayoutContainer;
    public TableLayout dailySalesTable;
    public ImageButton refreshButton;
    public TextView indexText;
    public TextView cellText;
    public TextView noDataText;
    public FontTextView discountText;
    public FontTextView commissionText;
    /**
     * All rows received so far, each a LinkedHashMap that keeps the JSON field order. A response
     * replaces the list when pageNumber is at most 1 and appends to it otherwise, and both the
     * adapter and the table are built from it.
     */
    public ArrayList<HashMap<String, String>> records;
    /**
     * The response body re-serialized to a JSON string with Gson; every field lookup in onResponse
     * parses this string again.
     */
    public String responseBody;
    public RelativeLayout contentLayout;
    public FontTextView titleText;
    public LinearLayout tableViewLayout;
    public LinearLayout listViewLayout;
    public FontTextView emptyStateText;
    /**
     * Page sent by loadReport. It is set to 1 in onCreate and by refresh, and a value of 1 or less
     * makes the response replace records rather than add to them.
     */
    public int pageNumber;
    public String statusMessage = "";
    public TextView fromDateView;
    public TextView toDateView;
    public String themeColor;
    public Edittext_ipay dropdownField;
    public Edittext_ipay searchUserField;
    public ArrayList<String> pendingList;
    public String pendingValue;
    public static final int defaultIndex = 0;
    /**
     * Cleared at the start of every load; the table and list switches act only while it holds at
     * least one item.
     */
    public final ArrayList<Object> selectedItems = new ArrayList<>();
    /**
     * True while the settings toggle has opened the fabPhotoLayout panel; the next toggle tap or
     * any hideFabPanels call sets it back to false.
     */
    public boolean panelsHidden = false;
    /**
     * Takes the activity explicitly and is called from both callbacks inside loadReport; it closes
     * whichever dialog progressDialog holds at that moment, normally the one loadReport created
     * for the pending request.
     */
    public static void dismissProgress(DirectPurchaseReportActivity activity) {
        ProgressDialog2 dialog = activity.progressDialog;
        dialog.dismiss();
    }
    /**
     * Appends one TableRow per record to dailySalesTable: a 1-based serial cell, then one cell per
     * map value in the record's own entry order. For example the third record gets the serial 3
     * followed by its values. The caller clears the table and adds the header first, because
     * TableLayout shows rows in the order they are added.
     */
    @SuppressLint("SetTextI18n")
    public final void buildDataRows() {
        // The count only decides whether to show the no-data label; onResponse calls this method
        // only when records is non-empty, so on that path the label branch is not taken.
        int recordCount = this.records.size();
         int position = 0;
        if (recordCount == 0) {
            this.noDataText = findViewById(R.id.RequestnodataCoutput);

            TextView noData = this.noDataText;
            noData.setTextColor(Color.BLUE);
            noData = this.noDataText;
            noData.setVisibility(View.VISIBLE);
            noData = this.noDataText;
            noData.setBackgroundResource(R.drawable.tableborder);
            noData = this.noDataText;
            noData.setTypeface(Typeface.DEFAULT, 1);
            noData = this.noDataText;
            noData.setText("No Data Found");
        }

        // Re-reads records.size() on each pass; position drives both the serial text (position +
        // 1) and the record fetched.
        while(position < this.records.size()) {
            // A fresh row and fresh cells are created for every record and assigned to the shared
            // fields currentRow, indexText and cellText, which end up referencing the last ones
            // built.
            this.currentRow = new TableRow(this.getApplicationContext());
            TableRow row = this.currentRow;
            // The row is laid out with -1 and -2, the platform values of MATCH_PARENT and
            // WRAP_CONTENT, so it spans the table width and wraps its height.
            RowSteps.setRowParams(-1, -2, row);
            row = this.currentRow;
            row.setBackgroundResource(R.drawable.tableborder);
            this.indexText = new TextView(this.getApplicationContext());
            TextView indexText_ = this.indexText;
            indexText_.setText(String.valueOf(position + 1));
            indexText_ = this.indexText;
            indexText_.setTextColor(Color.BLACK);
            indexText_ = this.indexText;
            indexText_.setTextSize(12.0F);
            indexText_ = this.indexText;
            indexText_.setGravity(Gravity.CENTER);
            indexText_ = this.indexText;
            indexText_.setBackgroundResource(R.drawable.tableborder);
            indexText_ = this.indexText;
            indexText_.setTypeface(Typeface.DEFAULT, 1);
            TextView indexCell = this.indexText;
            TextSteps.setCellLayoutParams(-2, -2, indexCell);
            indexCell = this.indexText;
            indexCell.setPadding(15, 15, 15, 15);
            indexCell = this.indexText;
            row.addView(indexCell);
            Map<String, String> current = new HashMap<>();
            Map<String, String> record = this.records.get(position);

             // Cells follow this record's own entry order. A record with more or fewer keys than
             // the first one yields a row with more or fewer cells than the header, so columns
             // line up only when every record has the same keys in the same order as
             // records.get(0).
             for (Map.Entry<String, String> entry : record.entrySet()) {
                 this.cellText = new TextView(this.getApplicationContext());
                 TextView cellText = this.cellText;
                 cellText.setText(entry.getValue());
                 cellText = this.cellText;
                 cellText.setTextColor(Color.BLACK);
                 cellText = this.cellText;
                 cellText.setTextSize(12.0F);
                 cellText = this.cellText;
                 cellText.setGravity(Gravity.CENTER);
                 cellText = this.cellText;
                 cellText.setBackgroundResource(R.drawable.tableborder);
                 cellText = this.cellText;
                 cellText.setTypeface(Typeface.DEFAULT, 1);
                 cellText = this.cellText;
                 TextSteps.setCellLayoutParams(-2, -2, cellText);
                 cellText = this.cellText;
                 cellText.setPadding(15, 15, 15, 15);
                 cellText = this.cellText;
                 row.addView(cellText);
             }

            ShapeDrawable border = new ShapeDrawable(new RectShape());
            RequestSteps.setBorderPaint(border.getPaint(), Paint.Style.STROKE, border, -3355444);
            PrefsTableSteps.addTableRow(-1, -2, this.dailySalesTable, row);

            // The color lookup has its own try inside the loop, so a failing read is printed and
            // the loop still continues with the next record.
            try {
                PrefsStore prefs = this.preferences;
                prefs.getClass();
                PrefsStore.getText("color");
                prefs = this.preferences;
                prefs.getClass();
                String textColor = PrefsStore.getText("fontcolor");
                if (textColor != null && textColor.length() > 0) {
                    textColor.equals("#ffffff");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ++position;
        }

    }
    /**
     * Builds the header row and adds it to dailySalesTable: an S.No cell, one cell per key of the
     * first record, then an empty trailing LinearLayout cell. It must run after the table is
     * cleared and before buildDataRows so that the header is the top row.
     */
    public final void buildHeaderRow() {
        this.currentRow = new TableRow(this.getApplicationContext());
        RowSteps.setRowParams(-1, -2, currentRow);
        this.currentRow.setBackgroundResource(R.drawable.tableborder);
        TextView indexText = new TextView(this.getApplicationContext());
        RequestParamSteps.setHeaderCell(indexText, "S.No", Color.RED, 14.0F, 17);
        indexText.setBackgroundResource(R.drawable.tableborder);
        TableCellStyler.applyTypefaceAndParams(indexText, Typeface.DEFAULT, 1, -2, -2);
        indexText.setPadding(15, 15, 15, 15);
        currentRow.addView(indexText);
        // With records null or empty only the S.No and trailing cells are added, so a header still
        // appears over an empty table.
        if (this.records != null && this.records.size() > 0) {
            this.currentRecord = new HashMap<>();
            // Only the first record is consulted, so its key order becomes the column order and a
            // key that appears only in later records gets no header cell.
            this.currentRecord = this.records.get(0);
            Map<String, String> firstRecord = this.records.get(0);
            Iterator<Map.Entry<String, String>> entries = this.currentRecord.entrySet().iterator();

            while(entries.hasNext()) {
                Map.Entry<String, String> entry = entries.next();
                TextView headerText = new TextView(this.getApplicationContext());
                ScreenSteps.styleHeaderCell(headerText, entry.getKey(), Color.RED, 14.0F, 17);
                headerText.setBackgroundResource(R.drawable.tableborder);
                TableCellStyler.applyTypefaceAndParams(headerText, Typeface.DEFAULT, 1, -2, -2);
                headerText.setPadding(15, 15, 15, 15);
                currentRow.addView(headerText);
            }
        }

        // Data rows have no matching trailing cell, so the header row is one cell wider than each
        // data row.
        LinearLayout trailingCell = new LinearLayout(this.getApplicationContext());
        NotificationIntentHelper.applyLayoutParams(-2, -2, trailingCell, R.drawable.tableborder);

        this.currentRow.addView(trailingCell);
        PrefsTableSteps.addTableRow(-1, -2, this.dailySalesTable, this.currentRow);
        // The same color lookup as in buildDataRows; failures are only printed.
        try {
            PrefsStore prefs = this.preferences;
            prefs.getClass();
            PrefsStore.getText("color");
            prefs = this.preferences;
            prefs.getClass();
            String textColor = PrefsStore.getText("fontcolor");
            if (textColor != null && textColor.length() > 0) {
                textColor.equals("#ffffff");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts one request for page pageNumber and returns at once; the callback below does all view
     * updates when the call completes. The progress dialog created here is the one both callbacks
     * close through dismissProgress. Each call also clears selectedItems and adds a
     * DirectPurchaseScrollListener to the list.
     */
    public final void loadReport() {
        this.selectedItems.clear();
        this.progressDialog = new ProgressDialog2(this);
        this.progressDialog.setTitle("Please wait");
        this.progressDialog.setMessage("While Processing");
        HashMap<String, String> params = ServiceCallSteps.showProgressAndNewMap(this.progressDialog);

        RequestParamSteps.putPrefAndValue(this.preferences, "roleid", params, "roleid", "admin_id", "10001");
        params.put("eDevice", "ANDROID");
        RequestParamSteps.putPrefAndValue(this.preferences, "token", params, "token", "type", "DirectPurchase");
        FormSteps.putPref(this.preferences, "userid", params, "userid");
        FormSteps.putPref(this.preferences, "parent", params, "parentid");
        // typeid and page are sent as decimal strings, for example page "1" on the first load.
        params.put("typeid", String.valueOf(this.typeId));
        FormSteps.putPref(this.preferences, "network1", params, "network1");
        FormSteps.putPref(this.preferences, "network2", params, "network2");
        RequestParamSteps.putPrefAndValue(this.preferences, "networktype", params, "networktype", "count", "");
        params.put("page", String.valueOf(this.pageNumber));
        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);

        // Dates and coordinates are added inside a try, so a failing preference read leaves the
        // remaining fields out while the request is still sent.
        try {
            // A null fromDate or toDate is sent as an empty string rather than left out.
            String dateValue = this.fromDate;
            if (dateValue == null) {
                dateValue = "";
            }
            params.put("fromdate", dateValue);
            dateValue = this.toDate;
            if (dateValue == null) {
                dateValue = "";
            }
            params.put("todate", dateValue);
            this.preferences.getClass();
            params.put("latitude", PrefsStore.getText("latitude"));
            this.preferences.getClass();
            params.put("longitude", PrefsStore.getText("longitude"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiService apiService = RestClient.createLoggingRetrofit().b(ApiService.class);

        // Dismisses the info dialog and the progress dialog before touching the body, so a later
        // parsing exception still leaves no progress dialog on screen.
        Callback<Object> responseCallback = new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                DialogManager.getInstance().dismissInfo();
                dismissProgress(DirectPurchaseReportActivity.this);
                totalAmount = "";
                responseBody = RestClient.createGson().toJson(response.body());
                // Only a first page starts a new list; a refresh, for example, sets pageNumber to
                // 1, so its response drops the rows of earlier pages instead of appending to them.
                if (pageNumber <= 1) {
                    records = new ArrayList<>();
                }

                try {
                    JsonObjectWrapper jsonObject = new JsonObjectWrapper(responseBody);
                    // Action "0" switches to the empty-state text and "5" passes the message to
                    // DashboardHelper.resetAndRestartApp. Neither branch returns, so the totals
                    // and data parsing below still run on the same body.
                    if (jsonObject.has("Action")) {
                        if (jsonObject.getString("Action").equals("0")) {
                            errorMessage = DashboardHelper.getJsonString("message", responseBody);
                            emptyStateText.setVisibility(View.VISIBLE);
                            paymentHistoryList.setVisibility(View.GONE);
                        } else if (jsonObject.getString("Action").equals("5")) {
                            errorMessage = DashboardHelper.getJsonString("message", responseBody);
                            new DashboardHelper(DirectPurchaseReportActivity.this);
                            DashboardHelper.resetAndRestartApp(errorMessage);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                DashboardHelper.getJsonString("Action", responseBody);
                errorMessage = DashboardHelper.getJsonString("message", responseBody);
                totalAmount = DashboardHelper.getJsonString("totalamt", responseBody);

                // A second parse of the same string. Any exception from here on is printed and
                // only dismisses the progress dialog, so whatever was set before the failing line
                // stays set, including contentLayout being made visible.
                try {
                    JsonObjectWrapper jsonObject = new JsonObjectWrapper(responseBody);
                    contentLayout.setVisibility(View.VISIBLE);

                    // Each total is written only when its key is present, so a missing key keeps
                    // the figure shown from the previous response; the text gets a rupee prefix,
                    // e.g. totalamt 1500 shows ₹1500.
                    if (jsonObject.has("totalamt")) {
                        totalAmountText.setText("₹" + totalAmount);
                    }
                    if (jsonObject.has("totalcommission")) {
                        String totalCommission = DashboardHelper.getJsonString("totalcommission", responseBody);
                        commissionText.setText("₹" + totalCommission);
                    }
                    if (jsonObject.has("totaldiscount")) {
                        String discount = DashboardHelper.getJsonString("totaldiscount", responseBody);
                        discountText.setText("₹" + discount);
                    }

                    // Each element of data is converted by Gson into a LinkedHashMap, which keeps
                    // the JSON key order that later fixes the table columns, and is appended to
                    // records.
                    JsonArrayWrapper dataArray = jsonObject.getArray("data");
                    Map<String, String> recordMap = new LinkedHashMap<>();

                    // An empty data array adds nothing; on a first page records then stays empty
                    // and the else branch below shows the empty state.
                    if (dataArray.length() > 0) {
                        emptyStateText.setVisibility(View.GONE);
                        paymentHistoryList.setVisibility(View.VISIBLE);
                        for (int index = 0; index < dataArray.length(); ++index) {
                            JsonObjectWrapper recordJson = DashboardHelper.getJsonObjectAt(dataArray, index);
                            LinkedHashMap data = (LinkedHashMap) RestClient.createGson().fromJson(recordJson.toString(), new RecordMapTypeToken().getType());
                            records.add(data);
                        }
                    }
                    progressDialog.dismiss();

                    // Rebuilds from the whole records list, not just the new page: a new adapter
                    // is set, and the table is cleared and refilled with the header first.
                    if (records != null && records.size() > 0) {
                        contentLayout.setVisibility(View.VISIBLE);
                        emptyStateText.setVisibility(View.GONE);
                        paymentHistoryList.setLayoutManager(layoutManager);

                        reportAdapter = new DirectPurchaseAdapter(records, getApplicationContext());
                        paymentHistoryList.setAdapter(reportAdapter);

                        dailySalesTable.removeAllViews();
                        buildHeaderRow();
                        buildDataRows();

                        // The EndlessScrollListener is attached only once the list holds at least
                        // four records; with three records, for example, none is added.
                        if (records.size() >= 4) {
                            paymentHistoryList.setLayoutManager(layoutManager);
                            // Requests the following pages while the list is scrolled
                            paymentHistoryList.addOnScrollListener(new EndlessScrollListener(layoutManager) {
                                // The base listener's isLoading and isLastPage are answered from
                                // noMoreItems and loadingMore respectively.
                                @Override
                                public boolean isLoading() {
                                    return noMoreItems;
                                }

                                @Override
                                public boolean isLastPage() {
                                    return loadingMore;
                                }

                                // Requests page pageIndex with the same fields as loadReport apart
                                // from page. For example, the first call after a refresh moves
                                // pageIndex from 1 to 2 and sends page "2". loadingMore is set
                                // before sending, and the response goes to
                                // DirectPurchaseResponseCallback rather than to the callback
                                // above.
                                @Override
                                public void loadMoreItems() {
                                    loadingMore = true;
                                    ++pageIndex;
                                    selectedItems.clear();

                                    HashMap<String, String> params = new HashMap<>();
                                    RequestParamSteps.putPrefAndValue(preferences, "roleid", params, "roleid", "admin_id", "10001");
                                    params.put("eDevice", "ANDROID");
                                    RequestParamSteps.putPrefAndValue(preferences, "token", params, "token", "type", "DirectPurchase");
                                    FormSteps.putPref(preferences, "userid", params, "userid");
                                    FormSteps.putPref(preferences, "parent", params, "parentid");
                                    params.put("typeid", String.valueOf(DirectPurchaseReportActivity.this.typeId));
                                    FormSteps.putPref(preferences, "network1", params, "network1");
                                    FormSteps.putPref(preferences, "network2", params, "network2");
                                    RequestParamSteps.putPrefAndValue(preferences, "networktype", params, "networktype", "count", "");
                                    params.put("page", String.valueOf(pageIndex));
                                    params.put("appversion", "2.8.9");
                                    params.put("appversioncode", DashboardHelper.requestCode);

                                    // Same fallbacks as loadReport: null dates become empty
                                    // strings, and a failing coordinate read is printed while the
                                    // request still goes out.
                                    try {
                                        String fromDateValue = fromDate;
                                        params.put("fromdate", fromDateValue == null ? "" : fromDateValue);
                                        String toDateValue = toDate;
                                        params.put("todate", toDateValue == null ? "" : toDateValue);

                                        preferences.getClass();
                                        params.put("latitude", PrefsStore.getText("latitude"));
                                        preferences.getClass();
                                        params.put("longitude", PrefsStore.getText("longitude"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    ApiService apiService = RestClient.createLoggingRetrofit().b(ApiService.class);
                                    apiService.getResponse(params).enqueue(new DirectPurchaseResponseCallback(DirectPurchaseReportActivity.this));
                                    paymentHistoryList.addOnScrollListener(new DirectPurchaseScrollListener(DirectPurchaseReportActivity.this));
                                }
                            });
                        }

                        // After each non-empty load the clickaction preference picks the visible
                        // view: "table" shows the table container and its scroll view, and any
                        // other value shows the list. A null value throws on equals and ends in
                        // the catch below.
                        preferences.getClass();
                        String clickAction = PrefsStore.getText("clickaction");
                        if (clickAction.equals("table")) {
                            tableLayoutContainer.setVisibility(View.VISIBLE);
                            tableScrollView.setVisibility(View.VISIBLE);
                            paymentHistoryList.setVisibility(View.GONE);
                        } else {
                            paymentHistoryList.setVisibility(View.VISIBLE);
                            tableScrollView.setVisibility(View.GONE);
                            tableLayoutContainer.setVisibility(View.GONE);
                        }
                    } else {
                        // No records at all: every data view, the summary layout included, is
                        // hidden and only the empty-state text remains.
                        tableScrollView.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.GONE);
                        emptyStateText.setVisibility(View.VISIBLE);
                        paymentHistoryList.setVisibility(View.GONE);
                        tableLayoutContainer.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }

            // A transport failure dismisses the dialog and calls showErrorDialog, whose text
            // depends on errorMessage left by an earlier response.
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                dismissProgress(DirectPurchaseReportActivity.this);
                showErrorDialog();
            }
        };
        apiService.getResponse(params).enqueue(responseCallback);
        // This listener is added on each call, alongside any listeners attached by earlier loads.
        this.paymentHistoryList.addOnScrollListener(new DirectPurchaseScrollListener(DirectPurchaseReportActivity.this));
    }

    /**
     * Every view is bound first, because the listeners, the theme block and loadReport all
     * dereference these fields. The date seeding must also come before loadReport, which reads
     * fromDate and toDate when it builds the request.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.directpurchaselayout);

        this.paymentHistoryList = findViewById(R.id.paymentHistoryRecyclerView);
        this.fabEditLayout = findViewById(R.id.layoutFabEdit);
        this.fabPhotoLayout = findViewById(R.id.layoutFabPhoto);
        this.fabSettingsLayout = findViewById(R.id.layoutFabSettings);
        this.tableScrollView = findViewById(R.id.horizontalScrollView1);
        this.tableLayoutContainer = findViewById(R.id.tablelayout);
        this.dailySalesTable = findViewById(R.id.daysalestable);
        this.refreshButton = findViewById(R.id.directpurchaserefresh);
        DividerItemDecoration divider = new DividerItemDecoration(this.getApplicationContext(), DividerItemDecoration.VERTICAL);
        this.paymentHistoryList.addItemDecoration(divider);
        this.paymentHistoryList.setNestedScrollingEnabled(false);
        this.toolbar = findViewById(R.id.toolbar1);
        this.titleText = findViewById(R.id.toolbar_title);
        // One LinearLayoutManager is created here and reused for every setLayoutManager call in
        // onResponse.
        this.layoutManager = new LinearLayoutManager(DirectPurchaseReportActivity.this, LinearLayoutManager.VERTICAL, false);
        this.preferences = new PrefsStore(this);
        this.progressDialog = new ProgressDialog2(this);
        this.fab = findViewById(R.id.fab);
        // pageNumber starts at 1 so that the first response creates records rather than appending
        // to it.
        this.pageNumber = 1;
        this.fabPhoto = findViewById(R.id.fabPhoto);
        this.fab.setImageResource(R.drawable.ic_settings_black_24dp);
        this.totalAmountText = findViewById(R.id.targetpur);
        this.targetLabel = findViewById(R.id.targetLabel);
        this.commissionText = findViewById(R.id.totalcommisisonvalue);
        this.discountText = findViewById(R.id.totaldiscountvalue);
        FrameLayout fabFrame = findViewById(R.id.fabFrame);
        this.contentLayout = findViewById(R.id.ll_view);
        this.tableViewLayout = findViewById(R.id.tableview);
        this.listViewLayout = findViewById(R.id.listviewdata);
        this.emptyStateText = findViewById(R.id.txt_no_data);
        this.titleText.setText("Direct Purchase Report");
        // Any tap on the toolbar closes the activity.
        this.toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DirectPurchaseReportActivity.this.finish();
            }
        });
        this.refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DirectPurchaseReportActivity activity = DirectPurchaseReportActivity.this;
                // Resetting pageNumber before loading makes the response count as the first page.
                // It replaces records, and both views are rebuilt from it. Scroll paging restarts
                // after that page.
                activity.pageNumber = 1;
                activity.pageIndex = 1;
                activity.loadReport();
            }
        });
        // Switches to the table view only when selectedItems is non-empty; otherwise the tap does
        // nothing. When it acts, it also closes the floating panels.
        this.tableViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ArrayList<Object> items = DirectPurchaseReportActivity.this.selectedItems;
                if (items != null && items.size() > 0) {
                    DirectPurchaseReportActivity.this.hideFabPanels();
                    DirectPurchaseReportActivity.this.getClass();
                    DirectPurchaseReportActivity.this.tableLayoutContainer.setVisibility(View.VISIBLE);
                    DirectPurchaseReportActivity.this.tableScrollView.setVisibility(View.VISIBLE);
                    DirectPurchaseReportActivity.this.paymentHistoryList.setVisibility(View.GONE);
                }

            }
        });
        // Mirror of the table switch: shows the list and hides the table and its scroll view,
        // under the same selectedItems condition.
        this.listViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ArrayList<Object> items = DirectPurchaseReportActivity.this.selectedItems;
                if (items != null && items.size() > 0) {
                    DirectPurchaseReportActivity.this.hideFabPanels();
                    DirectPurchaseReportActivity.this.getClass();
                    DirectPurchaseReportActivity.this.tableLayoutContainer.setVisibility(View.GONE);
                    DirectPurchaseReportActivity.this.paymentHistoryList.setVisibility(View.VISIBLE);
                    DirectPurchaseReportActivity.this.tableScrollView.setVisibility(View.GONE);
                }

            }
        });
        // Toggles the floating panels. The first tap shows only fabPhotoLayout and sets
        // panelsHidden, and the next tap calls hideFabPanels, which hides all four panels and
        // clears the flag.
        this.fabSettingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (DirectPurchaseReportActivity.this.panelsHidden) {
                    DirectPurchaseReportActivity.this.hideFabPanels();
                } else {
                    DirectPurchaseReportActivity.this.fabEditLayout.setVisibility(View.GONE);
                    DirectPurchaseReportActivity.this.fabPhotoLayout.setVisibility(View.VISIBLE);
                    DirectPurchaseReportActivity.this.tableViewLayout.setVisibility(View.GONE);
                    DirectPurchaseReportActivity.this.listViewLayout.setVisibility(View.GONE);
                    DirectPurchaseReportActivity.this.panelsHidden = true;
                }

            }
        });
        // Opens the filter inflated from purchasefilter as a popup, with the account and
        // transaction-id fields hidden and both date labels set to today.
        this.fabPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The labels use dd-MM-yyyy, while onCreate seeds fromDate and toDate in
                // yyyy-MM-dd, so the text shown and the values sent use different formats.
                String today = DateUtils.formatDate("dd-MM-yyyy", new Date());
                DirectPurchaseReportActivity.this.hideFabPanels();
                View filterView = DirectPurchaseReportActivity.this.getLayoutInflater().inflate(R.layout.purchasefilter, null);
                RelativeLayout filterToolbar = filterView.findViewById(R.id.toolbar1);
                Button button = filterView.findViewById(R.id.btn_apply);
                FontTextView backLabel = filterView.findViewById(R.id.back_btn);
                DirectPurchaseReportActivity.this.fromDateView = filterView.findViewById(R.id.from_date);
                DirectPurchaseReportActivity.this.toDateView = filterView.findViewById(R.id.to_date);
                EditText account = filterView.findViewById(R.id.account);
                account.setVisibility(View.GONE);
                Edittext_ipay txnId = filterView.findViewById(R.id.txnId);
                txnId.setVisibility(View.GONE);
                DirectPurchaseReportActivity.this.dropdownField = filterView.findViewById(R.id.select);
                DirectPurchaseReportActivity.this.fromDateView.setText(today);
                DirectPurchaseReportActivity.this.toDateView.setText(today);
                DirectPurchaseReportActivity.this.searchUserField = filterView.findViewById(R.id.searchuseridvalue);
                View clearButton = filterView.findViewById(R.id.clear);
                TextView backButton = filterView.findViewById(R.id.back_btn);

                DirectPurchaseReportActivity.this.dropdownField.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(DirectPurchaseReportActivity.this.getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
                backButton.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getDrawable(DirectPurchaseReportActivity.this.getApplicationContext(), R.drawable.ic_left_arrow), null, null, null);
                filterToolbar.setOnClickListener(new DirectPurchasePopupDismissListener(DirectPurchaseReportActivity.this));

                // Applies the stored font color to the filter fields. "#ffffff" is replaced by
                // black on the date, account, transaction-id and dropdown fields and leaves the
                // button and back label as inflated. A null fontColor throws on length(), and the
                // empty catch then skips all of the coloring, including the theme backgrounds.
                try {
                    DirectPurchaseReportActivity.this.preferences.getClass();
                    DirectPurchaseReportActivity.this.themeColor = PrefsStore.getText("color");
                    DirectPurchaseReportActivity.this.preferences.getClass();
                    DirectPurchaseReportActivity.this.fontColor = PrefsStore.getText("fontcolor");
                    if (DirectPurchaseReportActivity.this.fontColor.length() > 0) {
                        String currentFontColor = DirectPurchaseReportActivity.this.fontColor;
                        if (currentFontColor != null) {
                            if (currentFontColor.equals("#ffffff")) {
                                DirectPurchaseReportActivity.this.fromDateView.setTextColor(Color.parseColor("#000000"));
                                DirectPurchaseReportActivity.this.toDateView.setTextColor(Color.parseColor("#000000"));
                                account.setTextColor(Color.parseColor("#000000"));
                                txnId.setTextColor(Color.parseColor("#000000"));
                                DirectPurchaseReportActivity.this.dropdownField.setTextColor(Color.parseColor("#000000"));
                            } else {
                                DirectPurchaseReportActivity.this.fromDateView.setTextColor(Color.parseColor(DirectPurchaseReportActivity.this.fontColor));
                                DirectPurchaseReportActivity.this.toDateView.setTextColor(Color.parseColor(DirectPurchaseReportActivity.this.fontColor));
                                account.setTextColor(Color.parseColor(DirectPurchaseReportActivity.this.fontColor));
                                txnId.setTextColor(Color.parseColor(DirectPurchaseReportActivity.this.fontColor));
                                DirectPurchaseReportActivity.this.dropdownField.setTextColor(Color.parseColor(DirectPurchaseReportActivity.this.fontColor));
                                button.setTextColor(Color.parseColor(DirectPurchaseReportActivity.this.fontColor));
                                backLabel.setTextColor(Color.parseColor(DirectPurchaseReportActivity.this.fontColor));
                            }
                        }
                    }

                    // The toolbar and apply button take the theme color whenever a font color is
                    // set. The theme color itself is not checked, so an empty or malformed one
                    // throws in parseColor and the exception is swallowed.
                    if (DirectPurchaseReportActivity.this.fontColor.length() > 0 && DirectPurchaseReportActivity.this.fontColor != null) {
                        filterToolbar.setBackgroundColor(Color.parseColor(DirectPurchaseReportActivity.this.themeColor));
                        button.setBackgroundColor(Color.parseColor(DirectPurchaseReportActivity.this.themeColor));
                    }
                } catch (Exception e) {
                }

                DirectPurchaseReportActivity.this.getResources().getStringArray(R.array.months);
                // -1, -1 make the popup fill the screen and true makes it focusable; it is kept in
                // filterPopup, where the listener classes constructed with this activity can reach
                // it.
                DirectPurchaseReportActivity.this.filterPopup = new PopupWindow(filterView, -1, -1, true);
                DirectPurchaseReportActivity.this.filterPopup.setTouchable(true);
                DirectPurchaseReportActivity.this.filterPopup.setOutsideTouchable(true);
                DirectPurchaseReportActivity.this.filterPopup.setBackgroundDrawable(new BitmapDrawable(DirectPurchaseReportActivity.this.getResources(), (Bitmap) null));
                DirectPurchaseReportActivity.this.filterPopup.setAnimationStyle(R.style.PopupAnimation);
                DirectPurchaseReportActivity.this.filterPopup.getContentView().setFocusableInTouchMode(true);
                DirectPurchaseReportActivity.this.filterPopup.getContentView().setFocusable(true);
                DirectPurchaseReportActivity.this.filterPopup.showAtLocation(DirectPurchaseReportActivity.this.fab, Gravity.CENTER, 0, 0);
                // The listeners are attached after the popup is shown. Each receives this
                // activity, and the apply and clear listeners also receive the field views passed
                // alongside it.
                button.setOnClickListener(new DirectPurchaseFilterClickListener(DirectPurchaseReportActivity.this, txnId));
                clearButton.setOnClickListener(new DirectPurchaseClearListener(DirectPurchaseReportActivity.this, account, txnId));
                DirectPurchaseReportActivity.this.fromDateView.setOnClickListener(new DatePickerClickListener8(DirectPurchaseReportActivity.this));
                DirectPurchaseReportActivity.this.toDateView.setOnClickListener(new DirectPurchaseDateClickListener(DirectPurchaseReportActivity.this));
                DirectPurchaseReportActivity.this.dropdownField.setOnClickListener(new SubAccountsFilterClickListener(DirectPurchaseReportActivity.this));
            }
        });
        // Both ends of the request range default to today in yyyy-MM-dd, so the first load covers
        // a single day.
        Date now = new Date();
        @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        this.fromDate = dateFormat.format(now);
        this.toDate = dateFormat.format(now);
        // Starts with all floating panels hidden and panelsHidden false.
        this.hideFabPanels();

        // A white font color is swapped for black on the total and its label, while the title
        // keeps its own color; any other font color is applied to the title, total and label. A
        // non-empty theme color tints the toolbar and both floating buttons. A malformed color
        // throws in parseColor, and the steps after it are skipped.
        try {
            this.preferences.getClass();
            String color = PrefsStore.getText("color");
            this.preferences.getClass();
            String textColor = PrefsStore.getText("fontcolor");
            if (textColor != null && textColor.length() > 0) {
                if (textColor.equals("#ffffff")) {
                    this.totalAmountText.setTextColor(Color.parseColor("#000000"));
                    this.targetLabel.setTextColor(Color.parseColor("#000000"));
                } else {
                    this.titleText.setTextColor(Color.parseColor(textColor));
                    this.totalAmountText.setTextColor(Color.parseColor(textColor));
                    this.targetLabel.setTextColor(Color.parseColor(textColor));
                }
            }

            if (color != null && color.length() > 0) {
                this.toolbar.setBackgroundColor(Color.parseColor(color));
                this.fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
                this.fabPhoto.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // loadReport returns before the response arrives, so the visibility set below holds until
        // onResponse repeats the same clickaction choice after a non-empty load.
        this.loadReport();
        if (PrefsHelper.prefEquals(this.preferences, "clickaction", "table")) {
            this.tableLayoutContainer.setVisibility(View.VISIBLE);
            this.tableScrollView.setVisibility(View.VISIBLE);
            this.paymentHistoryList.setVisibility(View.GONE);
        } else {
            this.paymentHistoryList.setVisibility(View.VISIBLE);
            this.tableScrollView.setVisibility(View.GONE);
            this.tableLayoutContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the edit, photo, table-view and list-view panels and resets panelsHidden, so the next
     * settings tap opens the photo panel again.
     */
    public final void hideFabPanels() {
        this.fabEditLayout.setVisibility(View.GONE);
        this.fabPhotoLayout.setVisibility(View.GONE);
        this.tableViewLayout.setVisibility(View.GONE);
        this.listViewLayout.setVisibility(View.GONE);
        this.panelsHidden = false;
    }

    /**
     * Builds a new ErrorDialog on every call: a non-empty errorMessage is shown under "Oops", and
     * otherwise a generic title and message appear. The OK button only dismisses it, and in this
     * class the method is called only from onFailure.
     */
    public final void showErrorDialog() {
        this.errorDialog = new ErrorDialog(this);
        String message = this.errorMessage;
        if (message != null && !message.equals("")) {
            this.errorDialog.setTitle("Oops");
            ErrorDialog dialog = this.errorDialog;
            message = this.errorMessage;
            dialog.setMessage(message);
        } else {
            this.errorDialog.setTitle("Something Went Wrong");
            ErrorDialog dialog = this.errorDialog;
            dialog.setMessage("Try again Later");
        }

        this.errorDialog.showOkButton();
        this.errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public final void onDismiss() {
                DirectPurchaseReportActivity.this.errorDialog.dismiss();
            }
        });
        this.errorDialog.show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
