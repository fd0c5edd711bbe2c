/*
 * Screen that requests a paged transfer report from a server and shows the rows either as a
 * hand-built TableLayout or in a RecyclerView, chosen by the stored "clickaction" preference.
 * onCreate binds views, resets the static filter values, sets today as the date range and calls
 * fetchTransferReport, which posts a form map through Retrofit with TransferReportCallback as the
 * receiver. That callback writes reportRows, responseBody and errorMessage back into this
 * activity, rebuilds the table through addHeaderRow then populateTableRows, and installs the
 * adapter and scroll listeners. The filter popup, search menu and dialogs all read and write the
 * same public fields.
 */
package com.ixdenia;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ScreenSteps;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TextSteps;
import androidx.constraintlayout.core.parser.PrefsTableSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RowSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import listeners.AppUtils;
import app.listeners.ClearFormClickListener;
import app.listeners.NotificationIntentHelper;
import app.listeners.StockHistoryScrollListener;
import app.listeners.StockTransferDateClickListener;
import app.listeners.StockTransferDatePickerListener;
import app.listeners.StockTransferPopupDismissListener;
import app.listeners.StockTransferSearchClickListener;
import app.listeners.TransferStatusClickListener;
import app.listeners.TransferStatusPickerListener;
import app.listeners.TransferTypeClickListener;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.api.ApiService;
import app.ui3.TransferReportAdapter;
import app.ui3.MapFilter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;

import callbacks.DismissCallback;
import drawables.DrawableUtils;
import helpers.DateUtils;
import helpers.PrefsHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Views, paging state and filter values are public fields so the listener classes and
 * TransferReportCallback can read and change them directly.
 */
public class StockTransferHistoryActivity extends AppCompatActivity {

    /**
     * These filter values are static, so they outlive any one instance; onCreate and onDestroy
     * reset them to empty, and fetchTransferReport sends each as a form field, with null sent as
     * an empty string.
     */
    public static String mobileNumber  = "";
    public static String status  = "";
    public static String serviceType  = "";
    public static String parentId = "";

    public Toolbar toolbar;

    public FontTextView titleText;

    public RecyclerView recyclerView;

    public FloatingActionButton fab , fabPhoto;

    public LinearLayout tableViewButton, listViewButton, fabSettingsLayout , fabPhotoLayout , fabEditLayout;

    public HorizontalScrollView horizontalScroll;

    public LinearLayout tableContainer;

    /**
     * Reused by addHeaderRow and populateTableRows for the row being built; after a build it
     * points at the last row added.
     */
    public TableRow currentRow;

    /**
     * Overwritten for each data row, so after populateTableRows returns it holds the serial cell
     * of the last row.
     */
    public TextView serialNoText;

    public LinearLayoutManager layoutManager;

    public PrefsStore prefs;

    public TransferReportAdapter reportAdapter;

    /**
     * Set by ReportPaginationListener.loadMoreItems and read back by its isLastPage; this class
     * never sets it back to false.
     */
    public boolean loadingMore = false;

    /**
     * One-based page sent as the "page" form field; onCreate and the deposit-history button reset
     * it to 1, and ReportPaginationListener increments it.
     */
    public int pageNumber;

    /**
     * Server message that TransferReportCallback stores before calling showErrorDialog or
     * showSessionExpiredDialog; showErrorDialog uses generic text when it is null or empty.
     */
    public String errorMessage;

    public ProgressDialog2 progressDialog;

    public ErrorDialog alertDialog;

    /**
     * Response body re-serialized to a JSON string by TransferReportCallback, which then parses
     * that string.
     */
    public String responseBody;

    /**
     * Replaced with a new list on each response; each map holds one row's fields in server key
     * order and feeds both the table and the adapter.
     */
    public ArrayList<HashMap<String, String>> reportRows;

    /**
     * Receives the header row and one row per report entry; the callback empties it before each
     * rebuild.
     */
    public TableLayout dayTable;

    public String pendingQuery = "";

    public FontTextView noDataText;

    public TextView fromDateText;

    public String filterDate = "";

    public Edittext_ipay selectFilterField;

    public TextView toDateText;

    public Edittext_ipay selectTypeField;

    public Edittext_ipay selectStatusField;

    public Menu menu;

    /**
     * The table and list view toggles do nothing while this list is empty.
     */
    public final ArrayList<Object> filters = new ArrayList<>();

    /**
     * True after the settings button has revealed the filter button; hideFilterViews sets it back
     * to false.
     */
    public boolean filterVisible = false;

    public String primaryColor;

    public String filterValue = "";

    public String fontColor;

    public ArrayList<String> selectedItems;

    public String pendingAction = "";

    public PopupWindow filterPopup;

    /**
     * Looked up in populateTableRows and shown only when that finds no rows; the callback uses
     * noDataText instead.
     */
    public TextView noDataMessage;

    public ImageView backButton;

    /**
     * fromDate and toDate start as today in yyyy-MM-dd form and go into the request; fromDateValue
     * and toDateValue are cleared in onCreate and onDestroy.
     */
    public String fromDate, toDate, fromDateValue, toDateValue;

    public ImageButton depositHistoryButton;

    /**
     * Appends one TableRow per entry in reportRows to dayTable, each with a 1-based serial cell
     * and then nine cells in the same column order as addHeaderRow, so dayTable is expected to
     * hold the header already. With two entries it adds rows numbered 1 and 2 below the header.
     */
    public final void populateTableRows() {
        // An empty list shows the no-data message instead and adds nothing; reportRows must be
        // non-null, since size() is called on it.
        if (reportRows.size() == 0) {
            noDataMessage = findViewById(R.id.RequestnodataCoutput);
            noDataMessage.setTextColor(-16776961);
            noDataMessage.setVisibility(View.VISIBLE);
            noDataMessage.setBackgroundResource(R.drawable.tableborder);
            noDataMessage.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            noDataMessage.setText("No Data Found");
            return;
        }

        for(int i = 0; i < reportRows.size() ; ++i) {
            currentRow = new TableRow(this.getApplicationContext());
            // The -1 and -2 arguments equal ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT,
            // the same values later used when the row is added to the table.
            RowSteps.setRowParams(-1, -2, currentRow);
            currentRow.setBackgroundResource(R.drawable.tableborder);

            serialNoText = new TextView(this.getApplicationContext());
            // 1 + i turns the zero-based index into the shown serial, so entry 0 displays as 1.
            serialNoText.setText(String.valueOf(1 + i));
            serialNoText.setTextColor(Color.BLACK);
            serialNoText.setTextSize(12);
            serialNoText.setGravity(Gravity.CENTER);
            serialNoText.setBackgroundResource(R.drawable.tableborder);
            serialNoText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            TextSteps.setCellLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, serialNoText);
            serialNoText.setPadding(15, 15, 15, 15);
            currentRow.addView(serialNoText);

            TextView topUpPriceText = new TextView(this.getApplicationContext());
            // Each cell takes its text from the row map by key; this key order must match the
            // header labels, and a key absent from the map makes get return null.
            ScreenSteps.styleHeaderCell(topUpPriceText, reportRows.get(i).get("userid"), Color.BLACK, (float)12, Gravity.CENTER);
            topUpPriceText.setBackgroundResource(R.drawable.tableborder);
            AppUtils.styleTextView(topUpPriceText, Typeface.DEFAULT, Typeface.BOLD, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            topUpPriceText.setPadding(15, 15, 15, 15);
            currentRow.addView(topUpPriceText);

            TextView priceText = new TextView(this.getApplicationContext());
            ScreenSteps.styleHeaderCell(priceText, reportRows.get(i).get("TxnID"), Color.BLACK, (float)12, Gravity.CENTER);
            priceText.setBackgroundResource(R.drawable.tableborder);
            AppUtils.styleTextView(priceText, Typeface.DEFAULT, Typeface.BOLD, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            priceText.setPadding(15, 15, 15, 15);
            currentRow.addView(priceText);

            // The variable is reassigned for each later cell, but every TextView is added to the
            // row before that, so earlier cells stay in place.
            topUpPriceText = new TextView(this.getApplicationContext());
            ScreenSteps.styleHeaderCell(topUpPriceText, reportRows.get(i).get("charged_amt"), Color.BLACK, 12, Gravity.CENTER);
            topUpPriceText.setBackgroundResource(R.drawable.tableborder);
            AppUtils.styleTextView(topUpPriceText, Typeface.DEFAULT, Typeface.BOLD, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            topUpPriceText.setPadding(15, 15, 15, 15);
            currentRow.addView(topUpPriceText);

            topUpPriceText = new TextView(this.getApplicationContext());
            ScreenSteps.styleHeaderCell(topUpPriceText, reportRows.get(i).get("amount"), Color.BLACK, (float)12, Gravity.CENTER);
            topUpPriceText.setBackgroundResource(R.drawable.tableborder);
            AppUtils.styleTextView(topUpPriceText, Typeface.DEFAULT, Typeface.BOLD, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            topUpPriceText.setPadding(15, 15, 15, 15);
            currentRow.addView(topUpPriceText);

            topUpPriceText = new TextView(this.getApplicationContext());
            ScreenSteps.styleHeaderCell(topUpPriceText, reportRows.get(i).get("request_date"), Color.BLACK, (float)12, Gravity.CENTER);
            topUpPriceText.setBackgroundResource(R.drawable.tableborder);
            AppUtils.styleTextView(topUpPriceText, Typeface.DEFAULT, Typeface.BOLD, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            topUpPriceText.setPadding(15, 15, 15, 15);
            currentRow.addView(topUpPriceText);

            topUpPriceText = new TextView(this.getApplicationContext());
            ScreenSteps.styleHeaderCell(topUpPriceText, reportRows.get(i).get("service"), Color.BLACK, (float)12, Gravity.CENTER);
            topUpPriceText.setBackgroundResource(R.drawable.tableborder);
            AppUtils.styleTextView(topUpPriceText, Typeface.DEFAULT, Typeface.BOLD, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            topUpPriceText.setPadding(15, 15, 15, 15);
            currentRow.addView(topUpPriceText);

            topUpPriceText = new TextView(this.getApplicationContext());
            ScreenSteps.styleHeaderCell(topUpPriceText, reportRows.get(i).get("remarks"), Color.BLACK, (float)12, Gravity.CENTER);
            topUpPriceText.setBackgroundResource(R.drawable.tableborder);
            AppUtils.styleTextView(topUpPriceText, Typeface.DEFAULT, Typeface.BOLD, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            topUpPriceText.setPadding(15, 15, 15, 15);
            currentRow.addView(topUpPriceText);

            topUpPriceText = new TextView(this.getApplicationContext());
            ScreenSteps.styleHeaderCell(topUpPriceText, reportRows.get(i).get("status"), Color.BLACK, (float)12, Gravity.CENTER);
            topUpPriceText.setBackgroundResource(R.drawable.tableborder);
            AppUtils.styleTextView(topUpPriceText, Typeface.DEFAULT, Typeface.BOLD, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            topUpPriceText.setPadding(15, 15, 15, 15);
            currentRow.addView(topUpPriceText);

            topUpPriceText = new TextView(this.getApplicationContext());
            ScreenSteps.styleHeaderCell(topUpPriceText, reportRows.get(i).get("AccountName"), Color.BLACK, (float)12, Gravity.CENTER);
            topUpPriceText.setBackgroundResource(R.drawable.tableborder);
            AppUtils.styleTextView(topUpPriceText, Typeface.DEFAULT, Typeface.BOLD, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            topUpPriceText.setPadding(15, 15, 15, 15);
            currentRow.addView(topUpPriceText);

            new TextView(this.getApplicationContext());

            ShapeDrawable sd = new ShapeDrawable(new RectShape());
            Paint paint = sd.getPaint();
            RequestSteps.setBorderPaint(paint, Paint.Style.STROKE, sd, Color.LTGRAY);
            // Row is added only after all ten cells, so a failure part way leaves the row out of
            // the table.
            PrefsTableSteps.addTableRow(-1, -2, dayTable, currentRow);

        }
    }

    /**
     * Builds the header row of ten labelled cells plus a trailing bordered LinearLayout and adds
     * it to dayTable; the callback clears dayTable first and calls populateTableRows after, so the
     * header sits on top. Header labels are red at size 14, against black size 12 data cells.
     */
    public final void addHeaderRow(){

        currentRow = new TableRow(this.getApplicationContext());
        RowSteps.setRowParams(-1,-2,currentRow);
        currentRow.setBackgroundResource(R.drawable.tableborder);

        TextView serialNoHeader = new TextView(this.getApplicationContext());
        RequestParamSteps.setHeaderCell(serialNoHeader, "S.NO", Color.RED,(float)14, Gravity.CENTER);
        serialNoHeader.setBackgroundResource(R.drawable.tableborder);
        AppUtils.styleTextView(serialNoHeader, Typeface.DEFAULT, Typeface.BOLD, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        serialNoHeader.setPadding(15, 15, 15, 15);
        currentRow.addView(serialNoHeader);

        TextView topUpPriceText = new TextView(this.getApplicationContext());
        RequestParamSteps.setHeaderCell(topUpPriceText, "Userid", Color.RED,(float)14, Gravity.CENTER);
        topUpPriceText.setBackgroundResource(R.drawable.tableborder);
        AppUtils.styleTextView(topUpPriceText, Typeface.DEFAULT, Typeface.BOLD, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topUpPriceText.setPadding(15, 15, 15, 15);
        currentRow.addView(topUpPriceText);

        TextView priceText = new TextView(this.getApplicationContext());
        RequestParamSteps.setHeaderCell(priceText, "txn_id", Color.RED,(float)14, Gravity.CENTER);
        priceText.setBackgroundResource(R.drawable.tableborder);
        AppUtils.styleTextView(priceText, Typeface.DEFAULT, Typeface.BOLD, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        priceText.setPadding(15, 15, 15, 15);
        currentRow.addView(priceText);

        topUpPriceText = new TextView(this.getApplicationContext());
        RequestParamSteps.setHeaderCell(topUpPriceText, "charged_amt", Color.RED,(float)14, Gravity.CENTER);
        topUpPriceText.setBackgroundResource(R.drawable.tableborder);
        AppUtils.styleTextView(topUpPriceText, Typeface.DEFAULT, Typeface.BOLD, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topUpPriceText.setPadding(15, 15, 15, 15);
        currentRow.addView(topUpPriceText);

        topUpPriceText = new TextView(this.getApplicationContext());
        RequestParamSteps.setHeaderCell(topUpPriceText, "amount", Color.RED,(float)14, Gravity.CENTER);
        topUpPriceText.setBackgroundResource(R.drawable.tableborder);
        AppUtils.styleTextView(topUpPriceText, Typeface.DEFAULT, Typeface.BOLD, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topUpPriceText.setPadding(15, 15, 15, 15);
        currentRow.addView(topUpPriceText);

        topUpPriceText = new TextView(this.getApplicationContext());
        RequestParamSteps.setHeaderCell(topUpPriceText, "request_date", Color.RED,(float)14, Gravity.CENTER);
        topUpPriceText.setBackgroundResource(R.drawable.tableborder);
        AppUtils.styleTextView(topUpPriceText, Typeface.DEFAULT, Typeface.BOLD, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topUpPriceText.setPadding(15, 15, 15, 15);
        currentRow.addView(topUpPriceText);



        topUpPriceText = new TextView(this.getApplicationContext());
        RequestParamSteps.setHeaderCell(topUpPriceText, "service", Color.RED,(float)14, Gravity.CENTER);
        topUpPriceText.setBackgroundResource(R.drawable.tableborder);
        AppUtils.styleTextView(topUpPriceText, Typeface.DEFAULT, Typeface.BOLD, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topUpPriceText.setPadding(15, 15, 15, 15);
        currentRow.addView(topUpPriceText);

        topUpPriceText = new TextView(this.getApplicationContext());
        RequestParamSteps.setHeaderCell(topUpPriceText, "remarks", Color.RED,(float)14, Gravity.CENTER);
        topUpPriceText.setBackgroundResource(R.drawable.tableborder);
        AppUtils.styleTextView(topUpPriceText, Typeface.DEFAULT, Typeface.BOLD, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topUpPriceText.setPadding(15, 15, 15, 15);
        currentRow.addView(topUpPriceText);

        topUpPriceText = new TextView(this.getApplicationContext());
        RequestParamSteps.setHeaderCell(topUpPriceText, "status", Color.RED,(float)14, Gravity.CENTER);
        topUpPriceText.setBackgroundResource(R.drawable.tableborder);
        AppUtils.styleTextView(topUpPriceText, Typeface.DEFAULT, Typeface.BOLD, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topUpPriceText.setPadding(15, 15, 15, 15);
        currentRow.addView(topUpPriceText);

        topUpPriceText = new TextView(this.getApplicationContext());
        RequestParamSteps.setHeaderCell(topUpPriceText, "AccountName", Color.RED,(float)14, Gravity.CENTER);
        topUpPriceText.setBackgroundResource(R.drawable.tableborder);
        AppUtils.styleTextView(topUpPriceText, Typeface.DEFAULT, Typeface.BOLD, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topUpPriceText.setPadding(15, 15, 15, 15);
        currentRow.addView(topUpPriceText);


        // This extra child gives the header one more cell than each data row has.
        LinearLayout dividerView = new LinearLayout(this.getApplicationContext());
        NotificationIntentHelper.applyLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, dividerView, R.drawable.tableborder);
        currentRow.addView(dividerView);

        PrefsTableSteps.addTableRow(-1, -2, dayTable, currentRow);


        try {
            PrefsStore.getText("color");
            String fontColor = PrefsStore.getText("fontcolor");
            if(fontColor != null && fontColor.length() > 0){
                if(fontColor.equals("#ffffff")){

                }
                else {

                }
            }


        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Builds the form map for one report page from prefs, fixed values, the current page and the
     * filter fields, then sends it asynchronously so results arrive in TransferReportCallback. It
     * needs prefs and recyclerView bound, so onCreate calls it only after both are set.
     */
    public final void fetchTransferReport() {
        // A fresh progress dialog replaces the one created in onCreate; TransferReportCallback
        // dismisses whichever instance this field holds when the call ends.
        progressDialog = new ProgressDialog2(StockTransferHistoryActivity.this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");
        HashMap<String, String> formFields = AppUtils.createSingleEntryMap(progressDialog, "admin_id", "10001");
        FormSteps.putPref(prefs, "userid", formFields, "userid");
        RequestParamSteps.putPrefAndValue(prefs, "token", formFields, "token", "eDevice", "ANDROID");
        formFields.put("type", "TransferReport");
        RequestParamSteps.putPrefAndValue(prefs, "roleid", formFields, "roleid", "count", "");
        // The page goes out as text, so page 1 is sent as "1".
        formFields.put("page", String.valueOf(pageNumber));
        formFields.put("servicetype", "WALLET");

        // The same "clickaction" preference picks the layout in onCreate and
        // TransferReportCallback, so the requested model matches the view that will be shown.
        if (!PrefsHelper.valueEquals(prefs, "clickaction", "table"))
            formFields.put("model", "normal");
        else
            formFields.put("model", "table");

        formFields.put("appversion", "2.8.9");
        formFields.put("appversioncode", DashboardHelper.versionCode);
        FormSteps.putPref(prefs, "network1", formFields, "network1");
        FormSteps.putPref(prefs, "network2", formFields, "network2");
        FormSteps.putPref(prefs, "networktype", formFields, "networktype");
        FormSteps.putPref(prefs, "latitude", formFields, "latitude");
        FormSteps.putPref(prefs, "longitude", formFields, "longitude");

        try{
            // Each value is sent as an empty string when null; before any filter is applied the
            // four static values are empty and both dates are today.
            formFields.put("fromdate", fromDate == null ? "" : fromDate);
            formFields.put("todate", toDate == null ? "" : toDate);
            formFields.put("parentid", parentId == null ? "" : parentId);
            formFields.put("mobilenumber", mobileNumber == null ? "" : mobileNumber);
            formFields.put("service", serviceType == null ? "" : serviceType);
            formFields.put("status", status == null ? "" : status);

        }catch (Exception e){
            e.printStackTrace();
        }

        // enqueue returns at once, and Retrofit on Android delivers the result to
        // TransferReportCallback on the main thread, where it can touch views.
        RestClient.createRetrofit().create(ApiService.class).getResponse(formFields).enqueue(new TransferReportCallback(this));

        // Each call adds one more StockHistoryScrollListener; TransferReportCallback clears all
        // scroll listeners only when a response carries rows, so calls ending without rows leave
        // theirs attached.
        recyclerView.addOnScrollListener(new StockHistoryScrollListener(this));

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog2(this);
        setContentView(R.layout.activity_stock_transfer_history);
        titleText = findViewById(R.id.toolbar_title);
        toolbar = findViewById(R.id.toolbar1);
        recyclerView = findViewById(R.id.stockTransferRecyclerView);
        noDataText = findViewById(R.id.txt_no_data);
        RelativeLayout toolbarLayout = findViewById(R.id.rl_toolbar);
        backButton = findViewById(R.id.back_btn);
        fabEditLayout = findViewById(R.id.layoutFabEdit);
        fabPhotoLayout = findViewById(R.id.layoutFabPhoto);
        fabSettingsLayout = findViewById(R.id.layoutFabSettings);
        horizontalScroll = findViewById(R.id.horizontalScrollView1);
        tableContainer = findViewById(R.id.tablelayout);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        dayTable = findViewById(R.id.daysalestable);
        depositHistoryButton = findViewById(R.id.deposit_history);

        // Paging and filter state start fresh on each creation, since the static filter fields may
        // still hold values from an earlier instance.
        pendingQuery = "";
        pageNumber = 1;

        status = "";
        parentId = "";
        serviceType = "";

        tableViewButton = findViewById(R.id.tableview);
        listViewButton = findViewById(R.id.listviewdata);

        serviceType = "";
        fromDateValue = "";
        toDateValue = "";
        mobileNumber = "";
        status = "";

        // Both ends of the date range default to today in yyyy-MM-dd, the form sent as fromdate
        // and todate.
        Date currentDate = new Date();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        fromDate = df.format(currentDate);
        toDate = df.format(currentDate);

        // Tapping the toolbar acts like the back button: with the "notification" extra equal to
        // "yes" it opens ParentActivity in a new, cleared task; otherwise it finishes.
        toolbar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getIntent().getStringExtra("notification") != null && getIntent().getStringExtra("notification").equals("yes")) {
                    Intent intent = new Intent(StockTransferHistoryActivity.this, ParentActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else
                    StockTransferHistoryActivity.this.finish();
            }
        });

        // Reloads from page 1, clearing the adapter's visible rows first so the list is empty
        // until the new response installs a new adapter.
        depositHistoryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pageNumber = 1;
                // reportAdapter is null until the first response with rows, hence the check.
                if (reportAdapter != null) {
                    reportAdapter.visibleItems.clear();
                    reportAdapter.notifyDataSetChanged();
                }
                fetchTransferReport();
            }
        });

        fab = findViewById(R.id.fab);
        fabPhoto = findViewById(R.id.fabPhoto);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setNestedScrollingEnabled(false);
        titleText.setText("Transfer Report");
        // prefs must exist before fetchTransferReport runs near the end of onCreate, since the
        // request reads from it.
        prefs = new PrefsStore(this);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getIntent().getStringExtra("notification") != null && getIntent().getStringExtra("notification").equals("yes")) {
                    Intent intent = new Intent(StockTransferHistoryActivity.this, ParentActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else
                    StockTransferHistoryActivity.this.finish();
            }
        });

        SearchView searchView = (SearchView) findViewById(R.id.searchBtn);

        // Switching to table view needs at least one entry in filters; hideFilterViews runs before
        // and after the swap, leaving the filter buttons hidden.
        tableViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filters != null && filters.size() > 0) {
                    hideFilterViews();
                    tableContainer.setVisibility(View.VISIBLE);
                    horizontalScroll.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    hideFilterViews();
                }
            }
        });

        // Counterpart of the table toggle: shows the RecyclerView and hides the table container
        // and its scroll view, under the same filters check.
        listViewButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (filters != null && filters.size() > 0) {
                    hideFilterViews();
                    tableContainer.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    horizontalScroll.setVisibility(View.GONE);
                    hideFilterViews();
                }
            }
        });

        // Toggles the filter button: when hidden it shows fabPhotoLayout and hides the others with
        // GONE; when shown, hideFilterViews makes them INVISIBLE and clears the flag.
        fabSettingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterVisible)
                    hideFilterViews();
                else {
                    fabEditLayout.setVisibility(View.GONE);
                    fabPhotoLayout.setVisibility(View.VISIBLE);
                    tableViewButton.setVisibility(View.GONE);
                    listViewButton.setVisibility(View.GONE);
                    filterVisible = true;
                }
            }
        });

        // Opens the filter popup: inflates its layout, binds the filter fields into activity
        // fields so the picker listeners can reach them, seeds both dates with today, applies
        // theme colours, then shows it full screen and wires its buttons.
        fabPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StockTransferHistoryActivity activity = StockTransferHistoryActivity.this;
                hideFilterViews();
                View popupView = getLayoutInflater().inflate(R.layout.transferhistoryfilter, null);

                View cancel = (RelativeLayout) popupView.findViewById(R.id.toolbar1);
                Button apply = (Button) popupView.findViewById(R.id.btn_apply);
                selectTypeField = (Edittext_ipay) popupView.findViewById(R.id.selecttype);
                selectStatusField = (Edittext_ipay) popupView.findViewById(R.id.selectstatus);
                fromDateText = (TextView) popupView.findViewById(R.id.from_date);
                toDateText = (TextView) popupView.findViewById(R.id.to_date);
                EditText accountNo = (EditText) popupView.findViewById(R.id.account);
                Edittext_ipay userid = (Edittext_ipay) popupView.findViewById(R.id.txnId);
                // The popup shows dates as dd-MM-yyyy, unlike the yyyy-MM-dd form onCreate stores
                // in fromDate and toDate.
                String date = DateUtils.format("dd-MM-yyyy", new Date());
                fromDateText.setText(date);
                toDateText.setText(date);

                selectFilterField = (Edittext_ipay) popupView.findViewById(R.id.select);
                cancel.setOnClickListener(new StockTransferPopupDismissListener(activity));
                View clear = (Button) popupView.findViewById(R.id.clear);
                TextView cancel2 = (TextView) popupView.findViewById(R.id.back_btn);
                selectFilterField.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
                cancel2.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_left_arrow), null, null, null);
                selectTypeField.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
                selectStatusField.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
                // Any exception here, such as Color.parseColor rejecting a stored colour, is
                // swallowed so the popup still opens with its default colours.
                try {
                    primaryColor = PrefsStore.getText("color");
                    fontColor = PrefsStore.getText("fontcolor");

                    if (fontColor.length() > 0 && fontColor != null) {
                        String fontColor = StockTransferHistoryActivity.this.fontColor;
                        if (fontColor != null) {
                            // A white font colour is replaced by black on the popup fields and
                            // leaves the apply button as is; any other value is applied to the
                            // fields and to the apply button.
                            if (fontColor.equals("#ffffff")) {
                                fromDateText.setTextColor(Color.parseColor("#000000"));
                                toDateText.setTextColor(Color.parseColor("#000000"));
                                accountNo.setTextColor(Color.parseColor("#000000"));
                                userid.setTextColor(Color.parseColor("#000000"));
                                selectFilterField.setTextColor(Color.parseColor("#000000"));
                            } else {
                                fromDateText.setTextColor(Color.parseColor(StockTransferHistoryActivity.this.fontColor));
                                toDateText.setTextColor(Color.parseColor(StockTransferHistoryActivity.this.fontColor));
                                accountNo.setTextColor(Color.parseColor(StockTransferHistoryActivity.this.fontColor));
                                userid.setTextColor(Color.parseColor(StockTransferHistoryActivity.this.fontColor));
                                selectFilterField.setTextColor(Color.parseColor(StockTransferHistoryActivity.this.fontColor));
                                apply.setTextColor(Color.parseColor(StockTransferHistoryActivity.this.fontColor));
                            }
                        }
                    }

                    // The primary colour tints the popup's header bar and the apply button.
                    if (primaryColor != null && primaryColor.length() > 0) {
                        cancel.setBackgroundColor(Color.parseColor(primaryColor));
                        apply.setBackgroundColor(Color.parseColor(primaryColor));
                    }

                } catch (Exception e) {
                }

                getResources().getStringArray(R.array.months);
                // Width and height of -1 with focusable true make a full-screen popup that takes
                // touch and key input.
                filterPopup = new PopupWindow(popupView, -1, -1, true);
                filterPopup.setTouchable(true);
                filterPopup.setOutsideTouchable(true);
                // Setting a background drawable, even one wrapping a null bitmap, is what lets
                // outside touches dismiss a PopupWindow on older platform versions.
                filterPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                filterPopup.setAnimationStyle(R.style.PopupAnimation);
                filterPopup.getContentView().setFocusableInTouchMode(true);
                filterPopup.getContentView().setFocusable(true);
                filterPopup.showAtLocation(fab, Gravity.CENTER, 0, 0);
                // Listeners are attached after the popup is shown; apply and clear receive the
                // account and txn-id fields, which are local to this click and not kept on the
                // activity.
                apply.setOnClickListener(new StockTransferSearchClickListener(activity, accountNo, userid));
                clear.setOnClickListener(new ClearFormClickListener(activity, accountNo, userid));
                fromDateText.setOnClickListener(new StockTransferDateClickListener(activity));
                selectTypeField.setOnClickListener(new TransferTypeClickListener(activity));
                selectStatusField.setOnClickListener(new TransferStatusPickerListener(activity));
                toDateText.setOnClickListener(new StockTransferDatePickerListener(activity));
                selectFilterField.setOnClickListener(new TransferStatusClickListener(activity));
            }
        });

        // Filter buttons start hidden with filterVisible false, so the first settings tap reveals
        // the filter button.
        hideFilterViews();
        // Once the toolbar is the action bar, the framework calls onCreateOptionsMenu, which
        // stores menu for onSearchRequested.
        setSupportActionBar(toolbar);

        fetchTransferReport();
        try {
            String color = PrefsStore.getText("color");
            String fontColor = PrefsStore.getText("fontcolor");

            // The font colour tints the title unless it is white, and the primary colour tints the
            // toolbar and both fabs; a malformed colour string makes parseColor throw, which is
            // caught and printed.
            if (fontColor != null && fontColor.length() > 0 && !fontColor.equals("#ffffff") ) {
                titleText.setTextColor(Color.parseColor(fontColor));
            }

            if(color != null && color.length() > 0) {
                toolbar.setBackgroundColor(Color.parseColor(color));
                fab.setBackgroundTintList(ColorStateList.valueOf(android.graphics.Color.parseColor(color)));
                fabPhoto.setBackgroundTintList(ColorStateList.valueOf(android.graphics.Color.parseColor(color)));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Show either the table or the list, depending on the saved view mode
        View tableViewLayout;

        // tableViewLayout ends up holding whichever container gets hidden: the table when
        // clickaction is not "table", otherwise the RecyclerView; TransferReportCallback repeats
        // this choice after each response.
        if (!PrefsHelper.valueEquals(prefs, "clickaction", "table")) {
            recyclerView.setVisibility(View.VISIBLE);
            horizontalScroll.setVisibility(View.GONE);
            tableViewLayout = tableContainer;
        } else {
            tableContainer.setVisibility(View.VISIBLE);
            horizontalScroll.setVisibility(View.VISIBLE);
            tableViewLayout = recyclerView;
        }

        tableViewLayout.setVisibility(View.GONE);
    }


    /**
     * Walks a view tree depth first and turns every TextView white, subclasses such as EditText
     * included; other leaf views are left alone and a null view returns at once.
     */
    public final void tintTextWhite(View v) {

        if (v == null) return;

        if (v instanceof TextView) {

            ((TextView) v).setTextColor(Color.WHITE);

        } else if (v instanceof ViewGroup) {

            ViewGroup group = (ViewGroup) v;

            for (int i = 0; i < group.getChildCount(); i++) {
                tintTextWhite(group.getChildAt(i));
            }
        }
    }


    /**
     * INVISIBLE keeps the four layouts' space in the layout, and resetting filterVisible makes the
     * settings button's next tap show the filter button again.
     */
    public final void hideFilterViews() {
        fabEditLayout.setVisibility(View.INVISIBLE);
        fabPhotoLayout.setVisibility(View.INVISIBLE);
        tableViewButton.setVisibility(View.INVISIBLE);
        listViewButton.setVisibility(View.INVISIBLE);
        filterVisible = false;
    }

    /**
     * Builds the dialog from errorMessage: null or empty gives a generic title and message,
     * anything else is shown under "Oops". errorMessage is not cleared here, so onFailure shows
     * the last stored server message when one exists.
     */
    public final void showErrorDialog() {

        alertDialog = new ErrorDialog(this);
        if (errorMessage == null || errorMessage.equals(""))
        {
            alertDialog.setTitle("Something Went Wrong");
            alertDialog.setMessage("Try again Later");
        }
        else {
            alertDialog.setTitle("Oops");
            alertDialog.setMessage(errorMessage);
        }
        alertDialog.showOkButton();

        alertDialog.setOnOkClick(new DismissCallback() {

            @Override
            public void onOkClicked() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Shows errorMessage with an empty title; the callback calls it for Action "5", and OK
     * finishes this activity and starts Splash.
     */
    public final void showSessionExpiredDialog() {
        try {

            alertDialog = new ErrorDialog(this);
            alertDialog.setTitle("");
            alertDialog.setMessage(errorMessage);
            alertDialog.showOkButton();
            alertDialog.setOnOkClick(new DismissCallback() {

                @Override
                public void onOkClicked()
                {
                    finish();
                    Intent intent = new Intent(StockTransferHistoryActivity.this, Splash.class);
                    startActivity(intent);
                    alertDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        alertDialog.show();
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed finishes the activity by default; when opened from a notification,
        // ParentActivity is then started in a new, cleared task.
        super.onBackPressed();

        if (getIntent().getStringExtra("notification") != null && getIntent().getStringExtra("notification").equals("yes"))
        {
            Intent intent = new Intent(StockTransferHistoryActivity.this, ParentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else
            StockTransferHistoryActivity.this.finish();
    }

    /**
     * Inflates the search menu, keeps menu for onSearchRequested, and sets the SearchView up
     * expanded, full width and with a white hint.
     */
    @Override
    @SuppressLint("NewApi")
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_search, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.action_filter_search);
        SearchView searchView = null;
        searchView = (SearchView) searchItem.getActionView();

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Not iconified, so the field shows expanded; Integer.MAX_VALUE removes the width limit.
        searchView.setIconifiedByDefault(false);
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>Search...</font>"));

        // Submit and each text change both run a new MapFilter over reportAdapter; reportAdapter
        // is null before the first response with rows, and any exception from filtering is printed
        // and ignored. Returning false leaves SearchView's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                try {
                    new MapFilter(reportAdapter).filter(query);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                try {
                    new MapFilter(reportAdapter).filter(newText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        // Turns every TextView inside the SearchView white, its query field included.
        tintTextWhite(searchView);

        return true;
    }

    /**
     * onDestroy clears the static filter values, which would otherwise carry over to the next
     * instance in the same process; onCreate clears them too.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        serviceType = "";
        fromDateValue = "";
        toDateValue = "";
        mobileNumber = "";
        status = "";
        parentId = "";
    }

    /**
     * Only the search item is handled, by toggling it through onSearchRequested; other items
     * return false without calling super.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter_search) {
            onSearchRequested();
            return true;
        }
        return false;
    }



    /**
     * Collapses the search action view when expanded, otherwise expands it, then defers to the
     * framework; menu is set in onCreateOptionsMenu, so the options menu must exist first.
     */
    @Override
    @SuppressLint("NewApi")
    public final boolean onSearchRequested() {

        MenuItem searchItem = this.menu.findItem(R.id.action_filter_search);
        if (searchItem.isActionViewExpanded()) {
            searchItem.collapseActionView();
        } else {
            searchItem.expandActionView();
        }
        return super.onSearchRequested();
    }

}
