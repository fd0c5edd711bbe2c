/*
 * Shows a user's AEPS transaction history, fetched from a remote API, either as a RecyclerView
 * list or as a scrollable table built cell by cell. onCreate wires the views, sets default filters
 * (status and type ALL, both dates today) and calls fetchTransactions. fetchTransactions posts the
 * stored session values, the page number and the filters, then turns the JSON data array into
 * records. The response callback rebuilds the table through addHeaderRow and populateTable, and
 * picks list or table display from the stored clickaction preference. A floating button opens a
 * filter popup whose listener classes are handed this activity; the static filter fields outlive
 * any one instance and are reset in onCreate.
 */
package com.ixdenia;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import androidx.appcompat.app.ScreenSteps;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AepsFilterClickListener;
import app.listeners.AepsReportDateClickListener;
import app.listeners.AepsReportDateListener;
import app.listeners.AepsReportDupClickListener;
import app.listeners.AepsReportStatusClickListener;
import app.listeners.AepsReportTypeListener;
import app.listeners.ClearFieldsClickListener;
import app.listeners.DownloadCompleteReceiver;
import app.listeners.NotificationIntentHelper;
import app.listeners.ReportScrollListener;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.api.ApiService;
import app.ui3.AepsReportAdapter;
import callbacks.DismissCallback;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import drawables.DrawableUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.recyclerview.widget.DividerItemDecoration;

public class AepsReportDupActiviity extends AppCompatActivity {
    /**
     * The record being turned into a table row; each pass of populateTable's loop points it at the
     * next entry of records.
     */
    public Map<String, String> currentRecord;
    public RecyclerView historyRecyclerView;
    public LinearLayoutManager layoutManager;
    public Toolbar toolbar;
    public FontTextView toolbarTitle;
    public ProgressDialog2 progressDialog;
    public ErrorDialog errorDialog;
    public ImageButton depositHistoryButton;
    public AepsReportAdapter adapter;
    public FontTextView emptyView;
    /**
     * JSON text of the last response body, which the DashboardHelper lookups read for the message
     * and the data array.
     */
    public String responseBody;
    /**
     * Message that showError displays; it is set only from a response whose Action is 0 or 5.
     */
    public String errorMessage;
    public TextView fromDateView;
    public TextView toDateView;
    public String fromDate;
    public String toDate;
    public ArrayList<String> pendingKeys;
    /** The AEPS report types offered in the type chooser. */
    public ArrayList<String> pendingServiceType;
    /**
     * One-based page sent as the request's page parameter; onCreate and the refresh button set it
     * back to 1.
     */
    public int pageNumber;
    /**
     * Rows parsed from the last response, each a LinkedHashMap whose key order follows the JSON,
     * so header and cells line up by position; the list is replaced, not appended to, on every
     * response.
     */
    public ArrayList<HashMap<String, String>> records;
    public String searchFilter;
    public String searchQuery;
    /**
     * These filters are static, so their values outlive this activity instance; onCreate resets
     * them, so a new screen starts with no transaction id or user filter and with status and type
     * ALL.
     */
    public static String txnIdFilter = "";
    public static String searchUserId = "";
    public String searchTerm = "";
    public static String statusFilter = "";
    public static String aepsType = "";
    public TextView cellView;
    /**
     * Row under construction, shared by addHeaderRow and populateTable; each of them creates a
     * fresh row before adding cells.
     */
    public TableRow currentRow;
    public Map<String, String> firstRecord;
    public TableLayout dataTable;
    public HorizontalScrollView tableScrollView;
    public LinearLayout tableViewLayout, listViewLayout, tableContainer;
    public LinearLayout fabEditLayout, fabPhotoLayout;
    public String lastMessage = "";
    /**
     * True while the filter entry is showing; the fab's click handler toggles on it and hideFabs
     * clears it.
     */
    public boolean fabMenuOpen = false;
    public FloatingActionButton fab, fabPhoto;
    /**
     * A new popup is created each time the filter entry is tapped.
     */
    public PopupWindow filterPopup;
    public Edittext_ipay selectField, aepsTypeField;

    public PrefsStore preferences;
    public String colorValue;
    public String fontColorValue;
    public String storedValue;

    /**
     * Appends one row per record to dataTable, with one bold centred cell per map value in
     * iteration order, and relies on addHeaderRow having already added the header built from the
     * first record's keys. On empty records it only shows the empty view and hides the list, and
     * no rows are added.
     */
    public final void populateTable() {
        if (records.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            historyRecyclerView.setVisibility(View.GONE);
        }
        int i = 0;
        // The counter advances only through the value that ListSteps.addRow returns, given the
        // current index and a step of 1.
        while (i < records.size()) {
            androidx.recyclerview.widget.RowSteps.setRowParams(-1, -2, currentRow = new TableRow(getApplicationContext()));
            currentRow.setBackgroundResource(R.drawable.tableborder);
            currentRecord = new HashMap();
            currentRecord = records.get(i);
            androidx.recyclerview.widget.RowSteps.setRowParams(-1, -2, currentRow = new TableRow(getApplicationContext()));
            currentRow.setBackgroundResource(R.drawable.tableborder);
            // Cells follow the map's entry order, so a record with more, fewer or reordered keys
            // than the first one shifts its cells against the header columns.
            for (Map.Entry<String, String> record : currentRecord.entrySet()) {
                cellView = new TextView(getApplicationContext());
                cellView.setText(record.getValue());
                cellView.setTextColor(Color.BLACK);
                cellView.setTextSize(12);
                cellView.setGravity(Gravity.CENTER);
                cellView.setBackgroundResource(R.drawable.tableborder);
                cellView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                cellView.setLayoutParams(params);
                cellView.setPadding(15, 15, 15, 15);
                currentRow.addView(cellView);
            }
            ShapeDrawable border = new ShapeDrawable(new RectShape());
            border.getPaint().setStyle(Paint.Style.STROKE);
            border.getPaint().setColor(Color.LTGRAY); // Set the border color
            // Adds the row to the table and moves to the next record
            i = androidx.recyclerview.widget.ListSteps.addRow(-1, -2, dataTable, currentRow, i, 1);
        }
    }

    /**
     * Builds the header row from the keys of the first record, then appends an empty LinearLayout
     * cell and adds the row to dataTable. With null or empty records the row holds only that empty
     * cell, so a header row is still added when there is no data.
     */
    public final void addHeaderRow() {
        androidx.recyclerview.widget.RowSteps.setRowParams(-1, -2, currentRow = new TableRow(getApplicationContext()));
        currentRow.setBackgroundResource(R.drawable.tableborder);
        if (records != null && records.size() > 0) {
            firstRecord = new HashMap();
            firstRecord = records.get(0);
            Map mapRecord = records.get(0);
            for (Map.Entry<String, String> record : firstRecord.entrySet()) {
                TextView valueView = new TextView(getApplicationContext());
                ScreenSteps.styleHeaderCell(valueView, record.getKey(), -65536, 14.0F, 17);
                valueView.setBackgroundResource(R.drawable.tableborder);
                valueView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                valueView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                valueView.setPadding(15, 15, 15, 15);
                currentRow.addView(valueView);
            }
        }
        LinearLayout value = new LinearLayout(getApplicationContext());
        NotificationIntentHelper.applyLayoutParams(-2, -2, value, R.drawable.tableborder);
        currentRow.addView(value);
        androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(-1, -2, dataTable, currentRow);
        try {
            preferences.getText("color");
            preferences.getText("fontcolor");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a progress dialog, builds the request map from stored session values and the current
     * filters, and queues the call. Everything after the response runs in the Retrofit callback,
     * so this method returns before any data exists.
     */
    public final void fetchTransactions() {
        progressDialog = new ProgressDialog2(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");
        Map<String, String> params = android.support.v4.media.ServiceCallSteps.showProgressAndNewMap(progressDialog);
        params.put("roleid", preferences.getText("roleid"));
        params.put("admin_id", "10001");
        params.put("eDevice", "ANDROID");
        params.put("token", preferences.getText("token"));
        params.put("type", "Aeps_Txn_History");
        params.put("userid", preferences.getText("userid"));
        params.put("parentid", preferences.getText("parent"));
        params.put("count", "");
        // The same clickaction preference later decides whether the result is shown as a table or
        // a list, so the requested model matches the display.
        if (preferences.getText("clickaction").equals("table")) {
            params.put("model", "table");
        } else {
            params.put("model", "normal");
        }
        params.put("page", String.valueOf(pageNumber));
        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        // The null guards keep null values out of the map; statusFilter and aepsType are sent as
        // they stand.
        params.put("searchuserid", searchUserId != null?searchUserId:"");
        // Latitude and longitude are read inside this try, so a failure there is only logged and
        // the request still goes out with whatever was added so far.
        try {
            params.put("fromdate", fromDate!= null?fromDate: "");
            params.put("todate",toDate!=null?toDate:"");
            params.put("latitude", preferences.getText("latitude"));
            params.put("longitude", preferences.getText("longitude"));
            params.put("Status", statusFilter);
            params.put("Txnid",txnIdFilter!=null?txnIdFilter:"");
            params.put("aeps_type", aepsType);

        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiService apiService = RestClient.createLoggingRetrofit().create(ApiService.class);
        apiService.getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                DialogManager.getInstance().dismissInfo();
                progressDialog.dismiss();
                // Retrofit hands over the body as a generic Object; Gson writes it back to a JSON
                // string so the string-based wrappers and DashboardHelper lookups can read it.
                responseBody = RestClient.createGson().toJson(response.body());
                try {
                    JsonObjectWrapper obj = new JsonObjectWrapper(responseBody);
                    if (obj.has("recordsTotal")) {
                        // recordsTotal is compared as a string, so only a value of exactly "0"
                        // shows the empty view here.
                        if (obj.getString("recordsTotal").equals("0")) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                    // On Action 0 the server's message is shown in the error dialog; on Action 5
                    // it is passed to DashboardHelper.resetAndRestartApp. Any other value falls
                    // through to the record parsing below.
                    if (obj.has("Action")) {
                        if (obj.getString("Action").equals("0")) {
                            errorMessage = DashboardHelper.getJsonString("message", responseBody);
                            showError();
                        } else if ((obj.getString("Action").equals("5"))) {
                            errorMessage = DashboardHelper.getJsonString("message", responseBody);
                            DashboardHelper utils = new DashboardHelper(com.ixdenia.AepsReportDupActiviity.this);
                            utils.resetAndRestartApp(errorMessage);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Record parsing sits in its own try, so a failure in the status checks above does
                // not stop the rows from being built.
                try {
                    JsonObjectWrapper object = new JsonObjectWrapper(responseBody);
                    // A fresh list on every response means a later page replaces the rows on
                    // screen rather than adding to them.
                    records = new ArrayList<>();

                    int i = 0;
                    JsonArrayWrapper jsonArray = DashboardHelper.getJsonArrayFromString("data", responseBody);

                    Map<String, String> record = new LinkedHashMap();

                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (i = 0; i < jsonArray.length(); i++) {
                            JsonObjectWrapper recordObject = DashboardHelper.getJsonObjectAt(jsonArray, i);

                            // The LinkedHashMap type token keeps each record's keys in JSON order,
                            // which becomes the column order of header and cells. For example,
                            // data [{"id":"1","amt":"50"}] becomes one record with columns id then
                            // amt.
                            Type myType = new RecordMapTypeToken().getType();
                            Map myMap = (LinkedHashMap) RestClient.createGson().fromJson(recordObject.toString(), myType);
                            record = myMap;
                            records.add((LinkedHashMap<String, String>) record);
                        }
                    } else {
                        // With no data the list is hidden and the empty view shown; the table is
                        // still cleared below and gets a header-only row.
                        historyRecyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    progressDialog.dismiss();
                    // Clearing first stops rows from an earlier response from staying above the
                    // new ones.
                    dataTable.removeAllViews();
                    addHeaderRow();
                    populateTable();
                    // Visibility is only switched when there are records, and they hide the empty
                    // view. Otherwise the empty state set above stays.
                    if (records != null && records.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        if (preferences.getText("clickaction").equals("table")) {
                            tableContainer.setVisibility(View.VISIBLE);
                            tableScrollView.setVisibility(View.VISIBLE);
                            historyRecyclerView.setVisibility(View.GONE);
                        } else {
                            historyRecyclerView.setVisibility(View.VISIBLE);
                            tableScrollView.setVisibility(View.GONE);
                            tableContainer.setVisibility(View.GONE);
                            historyRecyclerView.setVisibility(View.VISIBLE);
                            historyRecyclerView.setLayoutManager(layoutManager);
                            // A new adapter is created for each response and bound to that
                            // response's records list.
                            adapter = new AepsReportAdapter(AepsReportDupActiviity.this, records);
                            historyRecyclerView.setAdapter(adapter);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }

            }

            // Transport failures show the error dialog with whatever errorMessage holds at that
            // moment, or the generic text when it is null or empty.
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                progressDialog.dismiss();
                showError();
            }

        });
        // Runs as soon as the call is queued, not after the response; each call of this method
        // attaches another ReportScrollListener.
        historyRecyclerView.addOnScrollListener(new ReportScrollListener(this));
    }

    /**
     * Binds the views, sets default filters and dates, wires the filter popup, refresh and
     * view-switch buttons, applies theme colours, starts the first fetch and registers a
     * download-complete receiver.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ixdenia.R.layout.activity_payment_history);

        historyRecyclerView = findViewById(com.ixdenia.R.id.paymentHistoryRecyclerView);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        historyRecyclerView.addItemDecoration(dividerItemDecoration);

        toolbar = findViewById(com.ixdenia.R.id.toolbar1);
        toolbarTitle = findViewById(com.ixdenia.R.id.toolbar_title);
        preferences = new PrefsStore(this);
        progressDialog = new ProgressDialog2(this);
        fab = findViewById(com.ixdenia.R.id.fab);
        fabPhoto = findViewById(com.ixdenia.R.id.fabPhoto);
        pageNumber = 1;

        depositHistoryButton = findViewById(com.ixdenia.R.id.deposit_history);
        emptyView = findViewById(com.ixdenia.R.id.txt_no_data);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        toolbarTitle.setText("AEPS Transaction Report");
        // Tapping anywhere on the toolbar closes the screen.
        toolbar.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) {
                finish();
            }

        });
        searchFilter = "";

        searchQuery = "";
        txnIdFilter = "";
        searchUserId = "";
        // Status and type start as ALL, and both dates as today's date in yyyy-MM-dd form, the
        // form sent in the request.
        statusFilter = "ALL";
        aepsType = "ALL";
        Date today = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        fromDate = sdf.format(today);
        toDate = sdf.format(today);

        tableContainer = findViewById(com.ixdenia.R.id.tablelayout);
        dataTable = findViewById(com.ixdenia.R.id.daysalestable);
        tableScrollView = findViewById(com.ixdenia.R.id.horizontalScrollView1);
        tableViewLayout = findViewById(com.ixdenia.R.id.tableview);
        listViewLayout = findViewById(com.ixdenia.R.id.listviewdata);
        LinearLayout fabSettingsLayout = findViewById(com.ixdenia.R.id.layoutFabSettings);
        fabEditLayout = findViewById(com.ixdenia.R.id.layoutFabEdit);
        fabPhotoLayout = findViewById(com.ixdenia.R.id.layoutFabPhoto);

        // Opens the filter popup: closes the fab menu, inflates the filter layout, shows the user
        // id field and hides the account field, styles it from stored colours, and attaches
        // listener objects that are given this activity and the fields they need.
        fabPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hideFabs();

                LayoutInflater inflater = getLayoutInflater();

                @SuppressLint("InflateParams")
                android.view.View popupView = inflater.inflate(R.layout.my_complaints_history_filter, null);
                RelativeLayout filterlayout = popupView.findViewById(R.id.toolbar1);
                Button btn_apply = popupView.findViewById(R.id.btn_apply);
                FontTextView back_btn = popupView.findViewById(R.id.back_btn);
                TextInputLayout tiluserid = popupView.findViewById(R.id.useridlayout);
                tiluserid.setVisibility(View.VISIBLE);
                Edittext_ipay userid = popupView.findViewById(R.id.userid);

                tiluserid.setVisibility(View.VISIBLE);
                fromDateView = popupView.findViewById(R.id.from_date);
                toDateView = popupView.findViewById(R.id.to_date);
                EditText account = popupView.findViewById(R.id.account);
                account.setVisibility(View.GONE);
                Edittext_ipay txnId = popupView.findViewById(R.id.txnId);
                selectField = popupView.findViewById(R.id.select);
                aepsTypeField = popupView.findViewById(R.id.selectaepstype);
                // The popup shows today's date as dd-MM-yyyy, a different order from the
                // yyyy-MM-dd values held in fromDate and toDate, so the shown text is not the
                // value sent in the request.
                String currentDate = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
                fromDateView.setText(currentDate);
                toDateView.setText(currentDate);
                Button btn_clear = popupView.findViewById(R.id.clear);

                TextView backbtn = popupView.findViewById(R.id.back_btn);

                selectField.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
                aepsTypeField.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
                Drawable s = DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_left_arrow);
                backbtn.setCompoundDrawablesWithIntrinsicBounds(s, null, null, null);

                filterlayout.setOnClickListener(new AepsReportDupClickListener(AepsReportDupActiviity.this));
                try {

                    colorValue = preferences.getText("color");
                    fontColorValue = preferences.getText("fontcolor");
                    // A white font colour would vanish on the light fields, so those fields get
                    // black text instead; any other colour is applied to the fields and to the
                    // apply and back buttons.
                    if (fontColorValue.length() > 0) {
                        if (fontColorValue != null) {
                            // Check if font color equals "ffffff" before applying
                            if (fontColorValue.equals("#ffffff")) {
                                fromDateView.setTextColor(Color.parseColor("#000000"));
                                toDateView.setTextColor(Color.parseColor("#000000"));
                                account.setTextColor(Color.parseColor("#000000"));
                                txnId.setTextColor(Color.parseColor("#000000"));
                                selectField.setTextColor(Color.parseColor("#000000"));
                            } else {
                                // Apply the font color
                                fromDateView.setTextColor(Color.parseColor(fontColorValue));
                                toDateView.setTextColor(Color.parseColor(fontColorValue));
                                account.setTextColor(Color.parseColor(fontColorValue));
                                txnId.setTextColor(Color.parseColor(fontColorValue));
                                selectField.setTextColor(Color.parseColor(fontColorValue));
                                btn_apply.setTextColor(Color.parseColor(fontColorValue));
                                back_btn.setTextColor(Color.parseColor(fontColorValue));
                            }
                        }
                    }
                    if (fontColorValue.length() > 0) {
                        if (fontColorValue != null) {
                            // Color.parseColor throws on an empty or malformed string; the empty
                            // catch below then skips the rest of the styling without any log.
                            filterlayout.setBackgroundColor(Color.parseColor(colorValue));
                            btn_apply.setBackgroundColor(Color.parseColor(colorValue));
                        }
                    }
                } catch (Exception e) {

                }


                String[] months = getResources().getStringArray(R.array.months);
                // Full-screen focusable popup. A background drawable is set, even though it holds
                // no bitmap, because some platform versions need a background before outside
                // touches reach the popup.
                filterPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                filterPopup.setTouchable(true);
                filterPopup.setOutsideTouchable(true);
                filterPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                filterPopup.setAnimationStyle(R.style.PopupAnimation);
                filterPopup.getContentView().setFocusableInTouchMode(true);
                filterPopup.getContentView().setFocusable(true);
                // Shown centred in the window that holds fab.
                filterPopup.showAtLocation(fab, Gravity.CENTER, 0, 0);
                // Apply gets the transaction id and user id fields and clear gets the account and
                // transaction id fields; the date, status and type fields each get their own
                // listener built with this activity.
                btn_apply.setOnClickListener(new AepsFilterClickListener(AepsReportDupActiviity.this,txnId,userid));
                btn_clear.setOnClickListener(new ClearFieldsClickListener(AepsReportDupActiviity.this,account,txnId));
                fromDateView.setOnClickListener(new AepsReportDateListener(AepsReportDupActiviity.this));
                toDateView.setOnClickListener(new AepsReportDateClickListener(AepsReportDupActiviity.this));
                selectField.setOnClickListener(new AepsReportStatusClickListener(AepsReportDupActiviity.this));
                aepsTypeField.setOnClickListener(new AepsReportTypeListener(AepsReportDupActiviity.this));

            }
        });

        // Refresh goes back to page 1 and empties and redraws the current adapter before fetching
        // again, so old rows do not stay on screen while the request runs.
        depositHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNumber = 1;
                if (adapter != null) {
                    adapter.items.clear();
                    adapter.notifyDataSetChanged();
                }
                fetchTransactions();

            }

        });
        // Toggles the fab menu; opening it shows only the filter entry, while the edit, table and
        // list entries stay hidden.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fabMenuOpen) {
                    hideFabs();
                } else {
                    fabEditLayout.setVisibility(View.INVISIBLE);
                    fabPhotoLayout.setVisibility(View.VISIBLE);
                    tableViewLayout.setVisibility(View.GONE);
                    listViewLayout.setVisibility(View.GONE);
                    fabMenuOpen = true;
                }
            }
        });
        // Initially set fabs to be hidden
        hideFabs();
        // Switches to list display without fetching; the stored clickaction preference is
        // unchanged, so the next fetch chooses the display from it again.
        listViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideFabs();
                // Show list view data

                historyRecyclerView.setVisibility(View.VISIBLE);
                tableContainer.setVisibility(View.GONE);
                tableScrollView.setVisibility(View.GONE);

            }
        });
        // Table counterpart of the list switch; it does not change the preference either.
        tableViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideFabs();
                // Show table view data
                historyRecyclerView.setVisibility(View.GONE);
                tableContainer.setVisibility(View.VISIBLE);
                tableScrollView.setVisibility(View.VISIBLE);

            }
        });

        // Theme colours from preferences: a white font colour is skipped for the title, and the
        // toolbar and both fabs take the background colour. A malformed colour string makes
        // Color.parseColor throw, which is only logged.
        try {
            String colorValue = preferences.getText("color");
            String fontColorValue = preferences.getText("fontcolor");
            if (fontColorValue != null) {
                if (fontColorValue.length() > 0) {
                    // Check if font color equals "ffffff" before applying
                    if (!fontColorValue.equals("#ffffff")) {
                        toolbarTitle.setTextColor(Color.parseColor(fontColorValue));
                    }
                }
            }
            if (colorValue != null) {
                if (colorValue.length() > 0) {
                    toolbar.setBackgroundColor(Color.parseColor(colorValue));
                    fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colorValue)));
                    fabPhoto.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colorValue)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fetch is asynchronous, so the visibility set below applies at once to the still
        // empty screen; the callback sets it again once records arrive.
        fetchTransactions();
        if (preferences.getText("clickaction").equals("table")) {
            tableContainer.setVisibility(View.VISIBLE);
            tableScrollView.setVisibility(View.VISIBLE);
            historyRecyclerView.setVisibility(View.GONE);
        } else {
            historyRecyclerView.setVisibility(View.VISIBLE);
            tableScrollView.setVisibility(View.GONE);
            tableContainer.setVisibility(View.GONE);
        }
        // Register DownloadCompleteReceiver
        DownloadCompleteReceiver receiver = new DownloadCompleteReceiver(this);
        // The registerReceiver overload that takes flags exists from API level 26; older versions
        // use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    // Method to hide fabs
    public final void hideFabs() {
        // INVISIBLE keeps each layout's space in the screen; the flag below marks the menu closed
        // so the next fab tap opens it.
        fabEditLayout.setVisibility(View.INVISIBLE);
        fabPhotoLayout.setVisibility(View.INVISIBLE);
        tableViewLayout.setVisibility(View.INVISIBLE);
        listViewLayout.setVisibility(View.INVISIBLE);
        fabMenuOpen = false;
    }


    /**
     * Builds a new dialog on each call; a non-empty errorMessage is shown under the title Oops,
     * otherwise a generic message is shown. Its OK button only dismisses it.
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
            public void onClick() {
                errorDialog.dismiss();
            }
        });
        errorDialog.show();
    }

    /**
     * After the default back handling, clears the search, transaction id and status filters;
     * statusFilter becomes empty here, whereas onCreate sets it to ALL.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        searchFilter = "";
        searchQuery = "";
        txnIdFilter = "";
        statusFilter = "";
    }

}
