/*
 * Shows a report of savings-scheme transactions fetched from a server, as either a scrollable
 * table or a RecyclerView list. onCreate binds the views, sets both report dates to today, clears
 * the static serviceType, wires the toolbar, view-toggle and floating-menu listeners, and then
 * calls loadReport. loadReport builds a parameter map from stored preferences, the dates and
 * serviceType, and posts it through Retrofit. The response callback parses the "data" array into
 * CreditLimitRecord objects, rebuilds the table with buildHeaderRow then populateRows, fills the
 * totals from "sum", and chooses table or list from the "clickaction" preference. Network failures
 * and parse failures both end in onFailure, which shows an ErrorDialog. The views, the
 * transactions list and the reusable row and cell fields are activity state shared by these
 * methods.
 */
package com.ixdenia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.support.v4.media.ServiceCallSteps;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TextSteps;
import androidx.constraintlayout.core.parser.PrefsTableSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.fragment.app.ViewSteps;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RowSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.ui3.PurchaseAdapter;
import app.api.ApiService;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import app.listeners.ChitFilterClickListener;
import app.listeners.ChitReportCallback;
import app.listeners.DismissPopupClickListener;
import app.listeners.NotificationIntentHelper;
import app.listeners.ReportClearListener;
import app.listeners.ReportDateClickListener;
import listeners.TableCellStyler;
import app.listeners.TransactionTypeDialogListener;
import listeners.UpdateClickListener;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import res.DrawableUtils;
import util.PrefsHelper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.CreditLimitRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every view reference and every piece of report state is a public instance field, so the listener
 * objects built with this activity share the same state as its own methods.
 */
public class ChitTransactionReport extends AppCompatActivity {

    /**
     * The table and list toggles switch views only while this list holds at least one record. The
     * field is final, so the list object itself is never replaced.
     */
    public final ArrayList<CreditLimitRecord> cachedTransactions = new ArrayList<>();
    /**
     * Both are yyyy-MM-dd strings set to today in onCreate and sent as "fromdate" and "todate". A
     * null value is sent as an empty string.
     */
    public String fromDate, toDate;
    public LinearLayout tableToggle, listToggle, fabEditLayout, fabPhotoLayout,
            fabSettingsLayout;
    public RelativeLayout contentLayout;
    /**
     * loadReport replaces this with a new empty list before each request, and the response
     * callback fills it. populateRows and the PurchaseAdapter both read from it.
     */
    public ArrayList<CreditLimitRecord> transactions;
    /**
     * Holds the "message" value of the last response. onFailure shows it under the title "Oops"
     * when it is non-empty, and uses a generic text when it is null or empty.
     */
    public String responseMessage;
    public ProgressDialog2 progressDialog;
    public TextView memberIdCell, fromDateView, toDateView;
    public FontTextView noDataLabel, toolbarTitle, totalCreditView, totalDebitView, totalBalanceView;
    public PrefsStore prefs;
    public String themeColor, fontColor;
    /**
     * These cell fields are overwritten for every data row. After populateRows returns they point
     * at the cells of the last row added.
     */
    public TextView serialCell, txnIdCell, debitCell, creditCell, balanceCell, remarksCell, typeCell, dateCell, noDataText;
    public PopupWindow filterPopup;
    public String responseBody;
    /**
     * Both buildHeaderRow and populateRows assign a fresh TableRow here before adding cells, so
     * the field always points at the most recently built row.
     */
    public TableRow row;
    public TableLayout salesTable;
    public StringBuilder creditText, debitText, totalText;
    public LinearLayout tableContainer;
    public HorizontalScrollView scrollView;
    public Toolbar toolbar;
    /**
     * Set to true when the settings entry opens the floating menu. hideAllPanels sets it back to
     * false.
     */
    public boolean fabMenuOpen;
    public RecyclerView recyclerView;
    public FloatingActionButton fab;
    public Edittext_ipay searchUserIdValue, selectField;
    public ArrayList<String> stringList;
    public String pendingText;
    public ErrorDialog errorDialog;
    public String filterKeyword, filterLabel;
    /**
     * Static, so it is shared by every instance of this activity. onCreate clears it, loadReport
     * sends it as "servicetype", and the filter popup reads it when it opens.
     */
    public static String serviceType = "";

    /**
     * Sets the text defaults only. Every view field stays null until onCreate binds it, so no
     * other method may run before onCreate.
     */
    public ChitTransactionReport() {
        this.pendingText = "";
        this.fabMenuOpen = false;
        this.filterKeyword = "";
    }

    /**
     * Appends one TableRow per transaction to salesTable, with nine cells in the same column order
     * as the header: serial, member, transaction id, credit, debit, balance, type, remarks, date.
     * It expects transactions to be non-null and salesTable to be bound. Inside loadReport it runs
     * only after the table is cleared and buildHeaderRow has added the header, and only when the
     * list is non-empty.
     */
    public final void populateRows() {
        // With an empty list it finds the no-data view again and shows "No Data Found" in bold,
        // opaque blue text over the table border background. The loop below then adds nothing.
        if (transactions.size() == 0) {
            noDataText = findViewById(R.id.RequestnodataCoutput);
            noDataText.setTextColor(0xFF0000FF);
            noDataText.setVisibility(View.VISIBLE);
            noDataText.setBackgroundResource(R.drawable.tableborder);
            noDataText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            noDataText.setText("No Data Found");
        }

        // The serial column is the position plus one, so the third record (i = 2) shows "3". It
        // does not come from the record.
        for (int i = 0; i < transactions.size(); ++i) {
            // The new TableRow is stored in the shared row field before its size values (-1 and
            // -2) are applied.
            RowSteps.setRowParams(-1, -2, row = new TableRow(getApplicationContext()));
            row.setBackgroundResource(R.drawable.tableborder);
            serialCell = new TextView(this);
            serialCell.setText(Integer.toString(i + 1));
            serialCell.setTextColor(0xFF000000);
            serialCell.setTextSize(12.0f);
            serialCell.setGravity(Gravity.CENTER);
            serialCell.setBackgroundResource(R.drawable.tableborder);
            serialCell.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            TextSteps.setCellLayoutParams(-2, -2, serialCell);
            serialCell.setPadding(15, 5, 15, 5);
            row.addView(serialCell);
            memberIdCell = new TextView(this);
            memberIdCell.setText(transactions.get(i).userId);
            memberIdCell.setTextColor(0xFF000000);
            memberIdCell.setGravity(Gravity.CENTER);
            memberIdCell.setTextSize(12.0f);
            memberIdCell.setBackgroundResource(R.drawable.tableborder);
            memberIdCell.setPadding(15, 5, 15, 5);
            TextSteps.setCellLayoutParams(-2, -2, memberIdCell);
            memberIdCell.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            row.addView(memberIdCell);
            txnIdCell = new TextView(this);
            txnIdCell.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            txnIdCell.setText(transactions.get(i).txnId);
            txnIdCell.setTextSize(12.0f);
            txnIdCell.setGravity(Gravity.LEFT);
            txnIdCell.setBackgroundResource(R.drawable.tableborder);
            txnIdCell.setTextColor(0xFF0000FF);
            txnIdCell.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            TextSteps.setCellLayoutParams(-2, -2, txnIdCell);
            txnIdCell.setPadding(15, 5, 15, 5);
            row.addView(txnIdCell);
            creditCell = new TextView(this);
            creditCell.setText(String.valueOf(transactions.get(i).credit));
            creditCell.setTextSize(12.0f);
            creditCell.setBackgroundResource(R.drawable.tableborder);
            creditCell.setPadding(15, 5, 15, 5);
            creditCell.setTextColor(0xFF000000);
            creditCell.setGravity(Gravity.CENTER);
            TextSteps.setCellLayoutParams(-2, -2, creditCell);
            creditCell.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            row.addView(creditCell);
            debitCell = new TextView(this);
            debitCell.setText(String.valueOf(transactions.get(i).debit));
            debitCell.setTextSize(12.0f);
            debitCell.setGravity(Gravity.CENTER);
            debitCell.setBackgroundResource(R.drawable.tableborder);
            debitCell.setPadding(15, 5, 15, 5);
            debitCell.setTextColor(0xFF000000);
            TextSteps.setCellLayoutParams(-2, -2, debitCell);
            debitCell.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            row.addView(debitCell);
            balanceCell = new TextView(this);
            balanceCell.setText(String.valueOf(transactions.get(i).balance));
            balanceCell.setTextSize(12.0f);
            balanceCell.setGravity(Gravity.CENTER);
            balanceCell.setBackgroundResource(R.drawable.tableborder);
            balanceCell.setPadding(15, 5, 15, 5);
            balanceCell.setTextColor(0xFF000000);
            TextSteps.setCellLayoutParams(-2, -2, balanceCell);
            balanceCell.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            row.addView(balanceCell);
            typeCell = new TextView(this);
            typeCell.setTextSize(12.0f);
            typeCell.setGravity(Gravity.CENTER);
            typeCell.setText(transactions.get(i).type);
            typeCell.setBackgroundResource(R.drawable.tableborder);
            typeCell.setPadding(15, 5, 15, 5);
            typeCell.setTextColor(0xFF000000);
            TextSteps.setCellLayoutParams(-2, -2, typeCell);
            typeCell.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            row.addView(typeCell);
            remarksCell = new TextView(this);
            // An empty description is shown as "No Description". Any other text is shown as it is.
            remarksCell.setText(transactions.get(i).description.equals("") ? "No Description" : String.valueOf(transactions.get(i).description));
            remarksCell.setTextSize(12.0f);
            remarksCell.setGravity(Gravity.CENTER);
            remarksCell.setBackgroundResource(R.drawable.tableborder);
            remarksCell.setPadding(15, 5, 15, 5);
            remarksCell.setTextColor(0xFF000000);
            TextSteps.setCellLayoutParams(-2, -2, remarksCell);
            remarksCell.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            row.addView(remarksCell);
            dateCell = new TextView(this);
            dateCell.setText(String.valueOf(transactions.get(i).date));
            dateCell.setTextSize(12.0f);
            dateCell.setGravity(Gravity.RIGHT);
            dateCell.setBackgroundResource(R.drawable.tableborder);
            dateCell.setPadding(15, 5, 15, 5);
            dateCell.setTextColor(0xFF000000);
            TextSteps.setCellLayoutParams(-2, -2, dateCell);
            dateCell.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            row.addView(dateCell);
            // A rectangle drawable with a stroke-style paint and a grey colour value is built for
            // every row.
            final ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
            RequestSteps.setBorderPaint(shapeDrawable.getPaint(), Paint.Style.STROKE, shapeDrawable, -3355444);
            // The row is added to the table before the colour block below runs. The cell fields
            // still point at the attached views, so later setTextColor calls still change what is
            // shown.
            PrefsTableSteps.addTableRow(-1, -2, salesTable, row);
            // The stored "fontcolor" overrides the default black text. With "#ffffff" the cells
            // are forced to black so they stay readable, and the date turns opaque blue. With any
            // other value, such as "#333333", eight cells take that colour. The balance cell is
            // never recoloured and stays black.
            try {
                PrefsStore.getText("color");
                final String text = PrefsStore.getText("fontcolor");
                if (text != null && text.length() > 0) {
                    if (text.equals("#ffffff")) {
                        txnIdCell.setTextColor(Color.parseColor("#000000"));
                        dateCell.setTextColor(-16776961);
                        creditCell.setTextColor(Color.parseColor("#000000"));
                        memberIdCell.setTextColor(Color.parseColor("#000000"));
                        debitCell.setTextColor(Color.parseColor("#000000"));
                        remarksCell.setTextColor(Color.parseColor("#000000"));
                        typeCell.setTextColor(Color.parseColor("#000000"));
                        serialCell.setTextColor(Color.parseColor("#000000"));
                    } else {
                        txnIdCell.setTextColor(Color.parseColor(text));
                        dateCell.setTextColor(Color.parseColor(text));
                        creditCell.setTextColor(Color.parseColor(text));
                        memberIdCell.setTextColor(Color.parseColor(text));
                        debitCell.setTextColor(Color.parseColor(text));
                        remarksCell.setTextColor(Color.parseColor(text));
                        typeCell.setTextColor(Color.parseColor(text));
                        serialCell.setTextColor(Color.parseColor(text));
                    }
                }
            } catch (Exception ex3) {
                ex3.printStackTrace();
            }
        }
    }

    /**
     * Adds the header TableRow with nine titled cells that match the data columns of populateRows,
     * plus an empty trailing LinearLayout, so the header has ten children while data rows have
     * nine. It must run right after salesTable.removeAllViews so the header stays the first row.
     * Unlike populateRows, it creates its views with the application context.
     */
    public final void buildHeaderRow() {
        RowSteps.setRowParams(-1, -2, this.row = new TableRow(this.getApplicationContext()));
        this.row.setBackgroundResource(R.drawable.tableborder);
        // SN
        TextView snHeader = new TextView(this.getApplicationContext());
        // Each header cell gets its title, the colour -65536 (opaque red), size 14 and gravity 17,
        // which is Gravity.CENTER.
        RequestParamSteps.setHeaderCell(snHeader, "S.NO", -65536, 14.0f, 17);
        snHeader.setBackgroundResource(R.drawable.tableborder);
        TableCellStyler.applyTypefaceAndParams(snHeader, Typeface.DEFAULT, Typeface.BOLD, -2, -2);
        snHeader.setPadding(15, 7, 15, 5);
        this.row.addView(snHeader);
        // Member ID
        TextView memberHeader = new TextView(this.getApplicationContext());
        RequestParamSteps.setHeaderCell(memberHeader, "Member ID", -65536, 14.0f, 17);
        FormSteps.styleCell(memberHeader, R.drawable.tableborder, -2, -2);
        memberHeader.setPadding(15, 7, 15, 5);
        memberHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        this.row.addView(memberHeader);
        // Transaction ID
        TextView txnHeader = new TextView(this.getApplicationContext());
        RequestParamSteps.setHeaderCell(txnHeader, "Transaction ID", -65536, 14.0f, 17);
        txnHeader.setBackgroundResource(R.drawable.tableborder);
        TableCellStyler.applyTypefaceAndParams(txnHeader, Typeface.DEFAULT, Typeface.BOLD, -2, -2);
        txnHeader.setPadding(15, 7, 15, 5);
        this.row.addView(txnHeader);
        // Credit
        TextView creditHeader = new TextView(this.getApplicationContext());
        RequestParamSteps.setHeaderCell(creditHeader, "Credit", -65536, 14.0f, 17);
        FormSteps.styleCell(creditHeader, R.drawable.tableborder, -2, -2);
        creditHeader.setPadding(15, 7, 15, 5);
        creditHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        this.row.addView(creditHeader);
        // Debit
        TextView debitHeader = new TextView(this.getApplicationContext());
        // ViewSteps.setHeaderCell receives the same values as the calls above in a different
        // order: gravity 17 comes before colour and size. Keep that order if the header style
        // changes.
        ViewSteps.setHeaderCell(debitHeader, "Debit", 17, -65536, 14.0f);
        FormSteps.styleCell(debitHeader, R.drawable.tableborder, -2, -2);
        debitHeader.setPadding(15, 7, 15, 5);
        debitHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        this.row.addView(debitHeader);
        // Balance
        TextView balanceHeader = new TextView(this.getApplicationContext());
        ViewSteps.setHeaderCell(balanceHeader, "Balance", 17, -65536, 14.0f);
        FormSteps.styleCell(balanceHeader, R.drawable.tableborder, -2, -2);
        balanceHeader.setPadding(15, 7, 15, 5);
        balanceHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        this.row.addView(balanceHeader);
        // Type
        TextView typeHeader = new TextView(this.getApplicationContext());
        ViewSteps.setHeaderCell(typeHeader, "Type", 17, -65536, 14.0f);
        FormSteps.styleCell(typeHeader, R.drawable.tableborder, -2, -2);
        typeHeader.setPadding(15, 7, 15, 5);
        typeHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        this.row.addView(typeHeader);
        // Remarks
        TextView remarksHeader = new TextView(this.getApplicationContext());
        ViewSteps.setHeaderCell(remarksHeader, "Remarks", 17, -65536, 14.0f);
        FormSteps.styleCell(remarksHeader, R.drawable.tableborder, -2, -2);
        remarksHeader.setPadding(15, 7, 15, 5);
        remarksHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        this.row.addView(remarksHeader);
        // Date
        TextView dateHeader = new TextView(this.getApplicationContext());
        ViewSteps.setHeaderCell(dateHeader, "Date", 17, -65536, 14.0f);
        FormSteps.styleCell(dateHeader, R.drawable.tableborder, -2, -2);
        dateHeader.setPadding(15, 7, 15, 5);
        dateHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        this.row.addView(dateHeader);
        // Trailing empty cell
        LinearLayout emptyCell = new LinearLayout(this.getApplicationContext());
        NotificationIntentHelper.applyLayoutParams(-2, -2, emptyCell, R.drawable.tableborder);
        this.row.addView(emptyCell);
        // Add row to table
        PrefsTableSteps.addTableRow(-1, -2, this.salesTable, this.row);
        // Set text colors based on user preference
        try {
            // Follows the same rule as the data rows. With "#ffffff" eight headers are set to
            // opaque red, and any other value is parsed and applied. balanceHeader is never
            // recoloured here, so it keeps the colour set by its helper. A parse failure is caught
            // and only logged.
            PrefsStore.getText("color");
            final String fontColor = PrefsStore.getText("fontcolor");
            if (fontColor != null && fontColor.length() > 0) {
                if (fontColor.equals("#ffffff")) {
                    snHeader.setTextColor(-65536);
                    debitHeader.setTextColor(-65536);
                    memberHeader.setTextColor(-65536);
                    txnHeader.setTextColor(-65536);
                    creditHeader.setTextColor(-65536);
                    dateHeader.setTextColor(-65536);
                    remarksHeader.setTextColor(-65536);
                    typeHeader.setTextColor(-65536);
                } else {
                    snHeader.setTextColor(Color.parseColor(fontColor));
                    debitHeader.setTextColor(Color.parseColor(fontColor));
                    memberHeader.setTextColor(Color.parseColor(fontColor));
                    txnHeader.setTextColor(Color.parseColor(fontColor));
                    creditHeader.setTextColor(Color.parseColor(fontColor));
                    dateHeader.setTextColor(Color.parseColor(fontColor));
                    remarksHeader.setTextColor(Color.parseColor(fontColor));
                    typeHeader.setTextColor(Color.parseColor(fontColor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts one asynchronous report request and returns at once, so the screen updates later in
     * the callbacks. The transactions list is replaced before the request, so after a failure it
     * is empty while the views still show the previous result.
     */
    public final void loadReport() {
        this.transactions = new ArrayList<>();
        this.transactions.clear();
        // A new dialog replaces the one created in onCreate. Both callbacks dismiss this instance.
        this.progressDialog = new ProgressDialog2(this);
        this.progressDialog.setTitle("Please wait");
        this.progressDialog.setMessage("While Processing");
        // The map returned here collects every request parameter. Each helper call below is passed
        // a preference key and a map key, and the putPrefAndValue calls are also passed an extra
        // fixed key and value, such as "admin_id" with "10001" or "type" with "ChitTransaction".
        final HashMap paramMap = ServiceCallSteps.showProgressAndNewMap(this.progressDialog);
        RequestParamSteps.putPrefAndValue(this.prefs, "roleid", paramMap, "roleid", "admin_id", "10001");
        paramMap.put("eDevice", "ANDROID");
        RequestParamSteps.putPrefAndValue(this.prefs, "token", paramMap, "token", "type", "ChitTransaction");
        FormSteps.putPref(this.prefs, "userid", paramMap, "userid");
        FormSteps.putPref(this.prefs, "parent", paramMap, "parentid");
        FormSteps.putPref(this.prefs, "network1", paramMap, "network1");
        FormSteps.putPref(this.prefs, "network2", paramMap, "network2");
        RequestParamSteps.putPrefAndValue(this.prefs, "networktype", paramMap, "networktype", "count", "");
        paramMap.put("page", "");
        paramMap.put("appversion", "2.8.9");
        paramMap.put("appversioncode", DashboardHelper.requestCode);
        try {
            // Null dates and a null serviceType are sent as empty strings, so these three keys are
            // never mapped to null.
            String fromdate = this.fromDate;
            if (fromdate == null) {
                fromdate = "";
            }
            paramMap.put("fromdate", fromdate);
            String todate = this.toDate;
            if (todate == null) {
                todate = "";
            }
            paramMap.put("todate", todate);
            String servicetype = ChitTransactionReport.serviceType;
            if (servicetype == null) {
                servicetype = "";
            }
            paramMap.put("servicetype", servicetype);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Retrofit runs the call on a background thread and delivers onResponse and onFailure on
        // the Android main thread, which is why the callbacks can update views directly.
        RestClient.getClient().create(ApiService.class).getResponse(paramMap).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(final Call<Object> call, final Response<Object> response) {
                // Both the shared loader and this activity's progress dialog are dismissed before
                // any parsing, so neither stays on screen whether parsing succeeds or fails.
                DialogManager.getInstance().hideLoader();
                ChitTransactionReport.this.progressDialog.dismiss();
                // The body is turned back into a JSON string with Gson and kept in responseBody.
                // responseMessage is read before parsing, so onFailure can still show the server's
                // message if parsing then fails.
                DashboardHelper.getJsonString("Action", ChitTransactionReport.this.responseBody = RestClient.createGson().toJson(response.body()));
                ChitTransactionReport.this.responseMessage = DashboardHelper.getJsonString("message", ChitTransactionReport.this.responseBody);
                try {
                    final JsonObjectWrapper jsonobject2 = new JsonObjectWrapper(ChitTransactionReport.this.responseBody);
                    final JsonArrayWrapper jsonarray = jsonobject2.getJsonArray("data");
                    // Each element of "data" becomes one CreditLimitRecord with eight string
                    // fields taken from the keys balance, txn_id, credit, debit, date,
                    // description, type and userid. Any exception thrown while reading them goes
                    // to the catch below.
                    for (int i = 0; i < jsonarray.length(); ++i) {
                        new CreditLimitRecord();
                        final JsonObjectWrapper jsonobject3 = jsonarray.getJsonObject(i);
                        final CreditLimitRecord creditLimitRecord = new CreditLimitRecord();
                        creditLimitRecord.balance = jsonobject3.getString("balance");
                        creditLimitRecord.txnId = jsonobject3.getString("txn_id");
                        creditLimitRecord.credit = jsonobject3.getString("credit");
                        creditLimitRecord.debit = jsonobject3.getString("debit");
                        creditLimitRecord.date = jsonobject3.getString("date");
                        creditLimitRecord.description = jsonobject3.getString("description");
                        creditLimitRecord.type = jsonobject3.getString("type");
                        creditLimitRecord.userId = jsonobject3.getString("userid");
                        // Records are added in response order, which decides the serial numbers
                        // shown by populateRows.
                        ChitTransactionReport.this.transactions.add(creditLimitRecord);
                    }
                    ChitTransactionReport.this.progressDialog.dismiss();
                    // Both views are rebuilt from the same list. The adapter serves the list view,
                    // while the table is cleared and then rebuilt header first and data rows
                    // second. Calling populateRows without removeAllViews would add rows under the
                    // previous result.
                    if (ChitTransactionReport.this.transactions != null && ChitTransactionReport.this.transactions.size() > 0) {
                        ChitTransactionReport.this.contentLayout.setVisibility(View.VISIBLE);
                        ChitTransactionReport.this.noDataLabel.setVisibility(View.GONE);
                        final PurchaseAdapter adapter = new PurchaseAdapter(ChitTransactionReport.this.transactions, ChitTransactionReport.this.getApplicationContext());
                        ChitTransactionReport.this.recyclerView.setAdapter(adapter);
                        ChitTransactionReport.this.salesTable.removeAllViews();
                        ChitTransactionReport.this.buildHeaderRow();
                        ChitTransactionReport.this.populateRows();
                        // Every element of "sum" overwrites the three totals, so with several
                        // elements the last one wins. For example, credit "1500" is shown as
                        // "₹1500". An empty "sum" array leaves the totals from the previous load
                        // in place.
                        final JsonArrayWrapper sumArray = jsonobject2.getJsonArray("sum");
                        for (int j = 0; j < sumArray.length(); ++j) {
                            final JsonObjectWrapper sumobj = sumArray.getJsonObject(j);
                            (ChitTransactionReport.this.creditText = new StringBuilder()).append("\u20b9");
                            ChitTransactionReport.this.creditText.append(sumobj.getString("credit"));
                            ChitTransactionReport.this.totalCreditView.setText((CharSequence) ChitTransactionReport.this.creditText);
                            (ChitTransactionReport.this.debitText = new StringBuilder()).append("\u20b9");
                            ChitTransactionReport.this.debitText.append(sumobj.getString("debit"));
                            ChitTransactionReport.this.totalDebitView.setText((CharSequence) ChitTransactionReport.this.debitText);
                            (ChitTransactionReport.this.totalText = new StringBuilder()).append("\u20b9");
                            ChitTransactionReport.this.totalText.append(sumobj.getString("total"));
                            ChitTransactionReport.this.totalBalanceView.setText((CharSequence) ChitTransactionReport.this.totalText);
                        }
                        // The same preference rule as the end of onCreate runs again here, because
                        // that earlier check happens before the response arrives. The value
                        // "table" shows the table and anything else shows the list.
                        if (PrefsStore.getText("clickaction").equals("table")) {
                            ChitTransactionReport.this.tableContainer.setVisibility(View.VISIBLE);
                            ChitTransactionReport.this.scrollView.setVisibility(View.VISIBLE);
                            ChitTransactionReport.this.recyclerView.setVisibility(View.GONE);
                        } else {
                            ChitTransactionReport.this.recyclerView.setVisibility(View.VISIBLE);
                            ChitTransactionReport.this.scrollView.setVisibility(View.GONE);
                            ChitTransactionReport.this.tableContainer.setVisibility(View.GONE);
                        }
                    } else {
                        // With no records, every result container is hidden and only the no-data
                        // label is shown. The totals are not touched.
                        ChitTransactionReport.this.scrollView.setVisibility(View.GONE);
                        ChitTransactionReport.this.contentLayout.setVisibility(View.GONE);
                        ChitTransactionReport.this.noDataLabel.setVisibility(View.VISIBLE);
                        ChitTransactionReport.this.recyclerView.setVisibility(View.GONE);
                        ChitTransactionReport.this.tableContainer.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    // A parse failure dismisses the dialog and shows an error; the views keep
                    // whatever they showed before.
                    ex.printStackTrace();
                    ChitTransactionReport.this.progressDialog.dismiss();
                    onFailure(call, ex);
                }
            }

            @Override
            public void onFailure(final Call<Object> call, final Throwable t) {
                ChitTransactionReport.this.progressDialog.dismiss();
                ChitTransactionReport.this.errorDialog = new ErrorDialog(ChitTransactionReport.this);
                if (ChitTransactionReport.this.responseMessage != null && !ChitTransactionReport.this.responseMessage.equals("")) {
                    ChitTransactionReport.this.errorDialog.setTitle("Oops");
                    ChitTransactionReport.this.errorDialog.setMessage(ChitTransactionReport.this.responseMessage);
                } else {
                    ChitTransactionReport.this.errorDialog.setTitle("Something Went Wrong");
                    ChitTransactionReport.this.errorDialog.setMessage("Try again Later");
                }
                ChitTransactionReport.this.errorDialog.showOkButton();
                ChitTransactionReport.this.errorDialog.setOnOkClick(new ChitReportCallback(ChitTransactionReport.this));
                ChitTransactionReport.this.errorDialog.show();
            }
        });
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.creditlimitreport);
        this.contentLayout = (RelativeLayout) this.findViewById(R.id.ll_view);
        this.tableToggle = (LinearLayout) this.findViewById(R.id.tableview);
        this.listToggle = (LinearLayout) this.findViewById(R.id.listviewdata);
        this.noDataLabel = this.findViewById(R.id.txt_no_data);
        this.recyclerView = (RecyclerView) this.findViewById(R.id.creditlimitview);
        this.fabEditLayout = (LinearLayout) this.findViewById(R.id.layoutFabEdit);
        this.fabPhotoLayout = (LinearLayout) this.findViewById(R.id.layoutFabPhoto);
        this.fabSettingsLayout = (LinearLayout) this.findViewById(R.id.layoutFabSettings);
        this.totalCreditView = this.findViewById(R.id.totalcreditvale);
        this.totalDebitView = this.findViewById(R.id.totaldebitvalue);
        this.totalBalanceView = this.findViewById(R.id.targetpur);
        this.scrollView = (HorizontalScrollView) this.findViewById(R.id.horizontalScrollView1);
        this.tableContainer = (LinearLayout) this.findViewById(R.id.tablelayout);
        this.salesTable = (TableLayout) this.findViewById(R.id.daysalestable);
        // A vertical LinearLayoutManager lays out the list. Nested scrolling is turned off so the
        // RecyclerView does not take part in a parent's nested scrolling.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext());
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setNestedScrollingEnabled(false);
        this.toolbar = (Toolbar) this.findViewById(R.id.toolbar1);
        this.toolbarTitle = this.findViewById(R.id.toolbar_title);
        // loadReport reads this store while building the request, so it must exist before that
        // call.
        this.prefs = new PrefsStore(this);
        this.progressDialog = new ProgressDialog2(this);
        this.fab = (FloatingActionButton) this.findViewById(R.id.fab);
        FloatingActionButton fabPhoto = (FloatingActionButton) this.findViewById(R.id.fabPhoto);
        this.fab.setImageResource(R.drawable.ic_settings_black_24dp);
        this.totalBalanceView = this.findViewById(R.id.targetpur);
        final FontTextView targetLabel = (FontTextView) this.findViewById(R.id.targetLabel);
        final FrameLayout fabFrame = (FrameLayout) this.findViewById(R.id.fabFrame);
        // Both bounds get today's date, so the first request covers a single day.
        final Date date = new Date();
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        this.fromDate = sdf.format(date);
        this.toDate = sdf.format(date);
        this.contentLayout = (RelativeLayout) this.findViewById(R.id.ll_view);
        this.tableToggle = (LinearLayout) this.findViewById(R.id.tableview);
        this.listToggle = (LinearLayout) this.findViewById(R.id.listviewdata);
        // Because the field is static, this reset stops a filter value left by an earlier instance
        // from being sent in the first request.
        serviceType = "";
        this.noDataLabel = this.findViewById(R.id.txt_no_data);
        this.toolbarTitle.setText("Savings Schemes Report");
        this.toolbar.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            public void onClick(final View v) {
                // When opened with extras, the screen just closes and returns to the caller.
                // Otherwise it starts ParentActivity with FLAG_ACTIVITY_NEW_TASK
                // before closing.
                if (ChitTransactionReport.this.getIntent().getExtras() != null) {
                    ChitTransactionReport.this.finish();
                } else {
                    final Intent myintent = new Intent(ChitTransactionReport.this, ParentActivity.class);
                    myintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ChitTransactionReport.this.startActivity(myintent);
                    ChitTransactionReport.this.finish();
                }
            }
        });
        // Switches to the table only when cachedTransactions has records. hideAllPanels runs first
        // and collapses the floating menu, which also hides both toggles.
        this.tableToggle.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            public void onClick(final View v) {
                if (ChitTransactionReport.this.cachedTransactions != null && ChitTransactionReport.this.cachedTransactions.size() > 0) {
                    ChitTransactionReport.this.hideAllPanels();
                    ChitTransactionReport.this.tableContainer.setVisibility(View.VISIBLE);
                    ChitTransactionReport.this.scrollView.setVisibility(View.VISIBLE);
                    ChitTransactionReport.this.recyclerView.setVisibility(View.GONE);
                }
            }
        });
        // The same as the table toggle, but it shows the RecyclerView and hides both table
        // containers.
        this.listToggle.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            public void onClick(final View v) {
                if (ChitTransactionReport.this.cachedTransactions != null && ChitTransactionReport.this.cachedTransactions.size() > 0) {
                    ChitTransactionReport.this.hideAllPanels();
                    ChitTransactionReport.this.tableContainer.setVisibility(View.GONE);
                    ChitTransactionReport.this.recyclerView.setVisibility(View.VISIBLE);
                    ChitTransactionReport.this.scrollView.setVisibility(View.GONE);
                }
            }
        });
        // Acts as an open/close switch based on fabMenuOpen. Opening shows only the filter entry
        // (fabPhotoLayout) and hides the edit entry and both toggles, while closing hides them all
        // through hideAllPanels.
        this.fabSettingsLayout.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            public void onClick(final View v) {
                if (ChitTransactionReport.this.fabMenuOpen) {
                    ChitTransactionReport.this.hideAllPanels();
                } else {
                    ChitTransactionReport.this.fabEditLayout.setVisibility(View.GONE);
                    ChitTransactionReport.this.fabPhotoLayout.setVisibility(View.VISIBLE);
                    ChitTransactionReport.this.tableToggle.setVisibility(View.GONE);
                    ChitTransactionReport.this.listToggle.setVisibility(View.GONE);
                    ChitTransactionReport.this.fabMenuOpen = true;
                }
            }
        });
        // Opens the filter popup. The menu is collapsed first, then the filter layout is inflated
        // and its account, user-search and select fields are hidden, so mainly the date range and
        // transaction id stay usable.
        this.fabPhotoLayout.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            public void onClick(final View v) {
                final String currentServiceType = ChitTransactionReport.serviceType;
                ChitTransactionReport.this.hideAllPanels();
                final View popViev = ChitTransactionReport.this.getLayoutInflater().inflate(R.layout.purchasefilter, null);
                final RelativeLayout title = (RelativeLayout) popViev.findViewById(R.id.toolbar1);
                final Button selectdate = (Button) popViev.findViewById(R.id.btn_apply);
                final TextView backImageView = (FontTextView) popViev.findViewById(R.id.back_btn);
                ((TextInputLayout) popViev.findViewById(R.id.accountLayout)).setVisibility(View.GONE);
                ((TextInputLayout) popViev.findViewById(R.id.searchuserid)).setVisibility(View.GONE);
                // Unlike the other popup views, the date views, selectField and searchUserIdValue
                // are kept in activity fields, so they stay reachable after this click handler
                // returns.
                ChitTransactionReport.this.fromDateView = (TextView) popViev.findViewById(R.id.from_date);
                ChitTransactionReport.this.toDateView = (TextView) popViev.findViewById(R.id.to_date);
                final EditText accountEditText = (EditText) popViev.findViewById(R.id.account);
                final Edittext_ipay transactionEditText = (Edittext_ipay) popViev.findViewById(R.id.txnId);
                ChitTransactionReport.this.selectField = (Edittext_ipay) popViev.findViewById(R.id.select);
                ChitTransactionReport.this.selectField.setVisibility(View.GONE);
                ChitTransactionReport.this.searchUserIdValue = (Edittext_ipay) popViev.findViewById(R.id.searchuseridvalue);
                final Button btnclear = (Button) popViev.findViewById(R.id.clear);
                final TextView texview = (TextView) popViev.findViewById(R.id.back_btn);
                ChitTransactionReport.this.selectField.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(ChitTransactionReport.this.getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
                texview.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getDrawable(ChitTransactionReport.this.getApplicationContext(), R.drawable.ic_left_arrow), null, null, null);
                title.setOnClickListener((View.OnClickListener) new DismissPopupClickListener(ChitTransactionReport.this));
                try {
                    ChitTransactionReport.this.themeColor = PrefsStore.getText("color");
                    ChitTransactionReport.this.fontColor = PrefsStore.getText("fontcolor");
                    // Uses the same white-font rule as the table. "#ffffff" makes the input text
                    // black, and any other colour is applied to the inputs, the apply button and
                    // the back text. When fontcolor is non-empty, the theme colour is painted
                    // behind the popup title and apply button. The empty catch means a bad colour
                    // stops the remaining colouring without a log.
                    if (ChitTransactionReport.this.fontColor.length() > 0 && ChitTransactionReport.this.fontColor != null) {
                        if (ChitTransactionReport.this.fontColor.equals("#ffffff")) {
                            ChitTransactionReport.this.fromDateView.setTextColor(Color.parseColor("#000000"));
                            ChitTransactionReport.this.toDateView.setTextColor(Color.parseColor("#000000"));
                            accountEditText.setTextColor(Color.parseColor("#000000"));
                            transactionEditText.setTextColor(Color.parseColor("#000000"));
                            ChitTransactionReport.this.selectField.setTextColor(Color.parseColor("#000000"));
                        } else {
                            ChitTransactionReport.this.fromDateView.setTextColor(Color.parseColor(ChitTransactionReport.this.fontColor));
                            ChitTransactionReport.this.toDateView.setTextColor(Color.parseColor(ChitTransactionReport.this.fontColor));
                            accountEditText.setTextColor(Color.parseColor(ChitTransactionReport.this.fontColor));
                            transactionEditText.setTextColor(Color.parseColor(ChitTransactionReport.this.fontColor));
                            ChitTransactionReport.this.selectField.setTextColor(Color.parseColor(ChitTransactionReport.this.fontColor));
                            selectdate.setTextColor(Color.parseColor(ChitTransactionReport.this.fontColor));
                            backImageView.setTextColor(Color.parseColor(ChitTransactionReport.this.fontColor));
                        }
                    }
                    if (ChitTransactionReport.this.fontColor.length() > 0 && ChitTransactionReport.this.fontColor != null) {
                        title.setBackgroundColor(Color.parseColor(ChitTransactionReport.this.themeColor));
                        selectdate.setBackgroundColor(Color.parseColor(ChitTransactionReport.this.themeColor));
                    }
                } catch (Exception ex7) {}
                ChitTransactionReport.this.getResources().getStringArray(R.array.months);
                (ChitTransactionReport.this.filterPopup = new PopupWindow(popViev, -1, -1, true)).setTouchable(true);
                ChitTransactionReport.this.filterPopup.setOutsideTouchable(true);
                ChitTransactionReport.this.filterPopup.setBackgroundDrawable(new BitmapDrawable(ChitTransactionReport.this.getResources(), (Bitmap) null));
                ChitTransactionReport.this.filterPopup.setAnimationStyle(R.style.PopupAnimation);
                ChitTransactionReport.this.filterPopup.getContentView().setFocusableInTouchMode(true);
                ChitTransactionReport.this.filterPopup.getContentView().setFocusable(true);
                ChitTransactionReport.this.filterPopup.showAtLocation(ChitTransactionReport.this.fab, 17, 0, 0);
                // The apply, clear, date and select listeners are attached after the popup is
                // shown. Each receives this activity, and some also receive the popup fields they
                // need.
                selectdate.setOnClickListener((View.OnClickListener) new ChitFilterClickListener(ChitTransactionReport.this, transactionEditText));
                btnclear.setOnClickListener((View.OnClickListener) new ReportClearListener(ChitTransactionReport.this, accountEditText, transactionEditText));
                ChitTransactionReport.this.fromDateView.setOnClickListener((View.OnClickListener) new ReportDateClickListener(ChitTransactionReport.this));
                ChitTransactionReport.this.toDateView.setOnClickListener((View.OnClickListener) new UpdateClickListener(ChitTransactionReport.this));
                ChitTransactionReport.this.selectField.setOnClickListener((View.OnClickListener) new TransactionTypeDialogListener(ChitTransactionReport.this));
            }
        });
        // The menu starts collapsed and the request is sent. The visibility chosen below from
        // "clickaction" is applied at once, before any response arrives.
        this.hideAllPanels();
        this.loadReport();
        if (PrefsHelper.isPrefEqual(this.prefs, "clickaction", "table")) {
            this.tableContainer.setVisibility(View.VISIBLE);
            this.scrollView.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
        } else {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.scrollView.setVisibility(View.GONE);
            this.tableContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Collapses the floating menu by hiding its four entry layouts and clearing fabMenuOpen.
     * onCreate, both view toggles, the settings switch and the filter entry all call it before
     * changing views.
     */
    public final void hideAllPanels() {
        this.fabEditLayout.setVisibility(View.GONE);
        this.fabPhotoLayout.setVisibility(View.GONE);
        this.tableToggle.setVisibility(View.GONE);
        this.listToggle.setVisibility(View.GONE);
        this.fabMenuOpen = false;
    }
}
