/*
 * Builds a credit report screen that fetches report entries for a date range from a remote API and
 * shows them either in a RecyclerView through PurchaseAdapter or as rows of a TableLayout built in
 * code. loadReport sends the request; its callback parses the JSON into CreditLimitRecord objects,
 * fills records and recordList, rebuilds the table through addHeaderRow then addRecordRows, writes
 * the totals from the "sum" array and picks the visible view from the stored "clickaction"
 * preference. A floating settings button toggles a small menu, through hideAllViews and
 * filterPanelOpen, for switching between the two views or opening a filter popup whose listeners
 * are given this activity. Text and bar colours come from the stored "fontcolor" and "color"
 * preferences.
 */
package com.ixdenia;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AppUtils;
import app.listeners.NotificationIntentHelper;
import app.listeners.CreditLimitCallback3;
import app.listeners.CreditLimitTypeClickListener;
import app.listeners.CreditLimitPopupDismissListener;
import app.listeners.CreditLimitFilterClickListener;
import app.listeners.CreditLimitDateClickListener;
import app.listeners.DatePickerClickListener4;
import app.listeners.ClearFormClickListener3;

import app.prefs.PrefsStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;

import app.api.ApiService;
import app.ui3.PurchaseAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.CreditLimitRecord;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import app.resources.DrawableUtils;
import app.helpers.PrefsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Screen that owns the report views, the last fetched data and the filter state. Most fields are
 * public and written from several places: onCreate binds the views, the filter popup assigns its
 * own inputs, and the request callback replaces the data and totals.
 */
public class CreditLimitReportActivity extends AppCompatActivity {

    /**
     * Static, so it outlives any one screen instance; onCreate resets it to "" and loadReport
     * sends it as "servicetype", using "" when it is null.
     */
    public static String serviceType = "";
    public Edittext_ipay selectField;
    public Edittext_ipay searchUserIdField;
    public FontTextView titleView;
    public String themeColor;
    public String filterText = "";
    public Toolbar toolbar;
    public LinearLayout tableViewLayout;
    public LinearLayout listViewLayout;
    public TextView noDataView;
    public FontTextView totalCreditText;
    public FontTextView totalDebitText;
    public FontTextView totalBalanceText;
    public FontTextView noDataText;
    public PrefsStore prefsStore;
    public ProgressDialog2 progressDialog;
    public FloatingActionButton fab;
    public LinearLayout fabSettingsLayout;
    public LinearLayout fabPhotoLayout;
    public LinearLayout fabEditLayout;
    public RelativeLayout contentLayout;
    /**
     * Gson serialisation of the last response body; the callback parses this string rather than
     * the body object.
     */
    public String responseJson;
    public String pendingValue;
    public String fontColor;
    /**
     * Replaced by a new list on every loadReport call, filled by the callback and read by
     * addRecordRows. It is null until loadReport first runs.
     */
    public ArrayList<CreditLimitRecord> records;
    public PopupWindow filterPopup;
    /**
     * True only while the settings menu entries are shown; the settings button reads it to decide
     * between opening and closing, and hideAllViews resets it.
     */
    public boolean filterPanelOpen = false;
    public RecyclerView recyclerView;
    public ArrayList<String> stringList;
    /**
     * Assigned only when the filter popup is built, so both stay null until the filter entry has
     * been tapped once.
     */
    public TextView fromDateView, toDateView;
    public String filterValue = "";
    /**
     * Text in "yyyy-MM-dd" form, set to today in onCreate; loadReport sends "" in its place when
     * this is null.
     */
    public String fromDate;
    public String toDate;
    public ErrorDialog errorDialog;
    public TableLayout dataTable;
    /**
     * Shared by addHeaderRow and addRecordRows; after a rebuild it refers to the last row added to
     * dataTable.
     */
    public TableRow rowView;
    /**
     * This and the cell fields below are overwritten for every data row, so after addRecordRows
     * they refer to the cells of the final row only.
     */
    public TextView serialView;
    public TextView userIdView;
    public TextView balanceView;
    public TextView creditView;
    public TextView debitView;
    public TextView typeView;
    public TextView remarksView;
    public TextView dateView;

    public TextView txnIdView;
    public LinearLayout tableContainer;
    public HorizontalScrollView scrollView;

    /**
     * Rebuilt for each entry of the "sum" array; only the last entry's text remains on screen.
     */
    public StringBuilder totalCreditBuilder;
    public StringBuilder totalDebitBuilder;
    public StringBuilder totalBalanceBuilder;
    /**
     * Cleared at the start of each loadReport and set from the response's "message" key. onFailure
     * decides between its two dialog texts from this value.
     */
    public String errorMessage;
    /**
     * The table/list toggles check this list before switching views. It holds a copy of the latest
     * fetched entries, so a toggle does nothing while no data has loaded.
     */
    public final ArrayList<CreditLimitRecord> recordList = new ArrayList<>();


    /**
     * Appends one header row to dataTable: eight labelled cells in the same order addRecordRows
     * uses, then an empty LinearLayout cell, so the header has nine children while data rows have
     * eight. It does not clear the table, so the caller must remove old rows first or headers will
     * stack; loadReport calls removeAllViews just before this.
     */
    public final void addHeaderRow() {

        // A new row is created on every call, using the application context, while data cells use
        // the activity context.
        rowView = new TableRow(getApplicationContext());
        androidx.recyclerview.widget.RowSteps.setRowParams(android.widget.TableLayout.LayoutParams.MATCH_PARENT,
                android.widget.TableLayout.LayoutParams.WRAP_CONTENT, rowView);
        rowView.setBackgroundResource(R.drawable.tableborder);
        TextView serialview = new TextView(getApplicationContext());
        serialview.setText("S.NO");
        serialview.setTextColor(Color.RED);
        serialview.setTextSize(14.0f);
        serialview.setGravity(Gravity.CENTER);
        serialview.setBackgroundResource(R.drawable.tableborder);
        AppUtils.styleTextView(serialview, Typeface.DEFAULT, Typeface.BOLD,
                TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        serialview.setPadding(15, 7, 15, 5);
        rowView.addView(serialview);


        TextView userIdTextView = new TextView(getApplicationContext());
        userIdTextView.setText("Member ID");
        userIdTextView.setTextColor(Color.RED);
        userIdTextView.setTextSize(14.0f);
        userIdTextView.setGravity(Gravity.CENTER);
        androidx.recyclerview.widget.FormSteps.styleCell(userIdTextView, R.drawable.tableborder,
                TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        userIdTextView.setPadding(15, 7, 15, 5);
        userIdTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        rowView.addView(userIdTextView);

        TextView txnIdingtext = new TextView(getApplicationContext());
        txnIdingtext.setText("Transaction ID");
        txnIdingtext.setTextColor(Color.RED);
        txnIdingtext.setTextSize(14.0f);
        txnIdingtext.setGravity(Gravity.CENTER);
        txnIdingtext.setBackgroundResource(R.drawable.tableborder);
        AppUtils.styleTextView(txnIdingtext, Typeface.DEFAULT, Typeface.BOLD,
                TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        txnIdingtext.setPadding(15, 7, 15, 5);
        rowView.addView(txnIdingtext);

        TextView creditText = new TextView(getApplicationContext());
        creditText.setText("Credit");
        creditText.setTextColor(Color.RED);
        creditText.setTextSize(14.0f);
        creditText.setGravity(Gravity.CENTER);
        androidx.recyclerview.widget.FormSteps.styleCell(creditText, R.drawable.tableborder,
                TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        creditText.setPadding(15, 7, 15, 5);
        creditText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        rowView.addView(creditText);

        TextView debitText = new TextView(getApplicationContext());
        debitText.setText("Debit");
        debitText.setTextColor(Color.RED);
        debitText.setTextSize(14.0f);
        debitText.setGravity(Gravity.CENTER);
        androidx.recyclerview.widget.FormSteps.styleCell(debitText, R.drawable.tableborder,
                TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        debitText.setPadding(15, 7, 15, 5);
        debitText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        rowView.addView(debitText);

        TextView balanceText = new TextView(getApplicationContext());
        balanceText.setText("Balance");
        balanceText.setTextColor(Color.RED);
        balanceText.setTextSize(14.0f);
        balanceText.setGravity(Gravity.CENTER);
        androidx.recyclerview.widget.FormSteps.styleCell(balanceText, R.drawable.tableborder,
                TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        balanceText.setPadding(15, 7, 15, 5);
        balanceText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        rowView.addView(balanceText);

        TextView typeText = new TextView(getApplicationContext());
        typeText.setText("Type");
        typeText.setTextColor(Color.RED);
        typeText.setTextSize(14.0f);
        typeText.setGravity(Gravity.CENTER);
        androidx.recyclerview.widget.FormSteps.styleCell(typeText, R.drawable.tableborder,
                TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        typeText.setPadding(15, 7, 15, 5);
        typeText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        rowView.addView(typeText);

        TextView remarkText = new TextView(getApplicationContext());
        remarkText.setText("Remarks");
        remarkText.setTextColor(Color.RED);
        remarkText.setTextSize(14.0f);
        remarkText.setGravity(Gravity.CENTER);
        androidx.recyclerview.widget.FormSteps.styleCell(remarkText, R.drawable.tableborder,
                TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        remarkText.setPadding(15, 7, 15, 5);
        remarkText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        rowView.addView(remarkText);

        TextView dateText = new TextView(getApplicationContext());
        dateText.setText("Date");
        dateText.setTextColor(Color.RED);
        dateText.setTextSize(14.0f);
        dateText.setGravity(Gravity.CENTER);
        androidx.recyclerview.widget.FormSteps.styleCell(dateText, R.drawable.tableborder,
                TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        dateText.setPadding(15, 7, 15, 5);
        dateText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        rowView.addView(dateText);

        LinearLayout actionlayoutandtext = new LinearLayout(getApplicationContext());
        NotificationIntentHelper.applyLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                actionlayoutandtext, R.drawable.tableborder);

        rowView.addView(actionlayoutandtext);

        // The row is attached before recolouring; setTextColor on views already in the table still
        // updates what is drawn.
        androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, dataTable, rowView);

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; the catch
        // logs it and the labels keep the red set when they were created.
        try {

            prefsStore.getText("color");
            String fontcolor = prefsStore.getText("fontcolor");
            // A null or empty font colour leaves every label red.
            if (fontcolor != null && fontcolor.length() > 0) {
                // With "#ffffff" the labels stay red; any other value is applied to all of them.
                // balanceText appears only in the else branch, so in the "#ffffff" case it keeps
                // the red it was created with.
                if (fontcolor.equals("#ffffff")) {
                    serialview.setTextColor(Color.RED);
                    debitText.setTextColor(Color.RED);
                    userIdTextView.setTextColor(Color.RED);
                    txnIdingtext.setTextColor(Color.RED);
                    creditText.setTextColor(Color.RED);
                    dateText.setTextColor(Color.RED);
                    remarkText.setTextColor(Color.RED);
                    typeText.setTextColor(Color.RED);
                } else {
                    serialview.setTextColor(Color.parseColor(fontcolor));
                    debitText.setTextColor(Color.parseColor(fontcolor));
                    userIdTextView.setTextColor(Color.parseColor(fontcolor));
                    txnIdingtext.setTextColor(Color.parseColor(fontcolor));
                    creditText.setTextColor(Color.parseColor(fontcolor));
                    dateText.setTextColor(Color.parseColor(fontcolor));
                    remarkText.setTextColor(Color.parseColor(fontcolor));
                    typeText.setTextColor(Color.parseColor(fontcolor));
                    balanceText.setTextColor(Color.parseColor(fontcolor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Appends one TableRow per entry of records, in list order, with cells for serial number,
     * member id, transaction id, credit, debit, balance, type, remarks and date. records must be
     * non-null, which loadReport guarantees before it calls this. For three records the serial
     * cells read 1, 2 and 3.
     */
    public final void addRecordRows() {
        // loadReport calls this only when records has entries. For an empty list the message view
        // is shown and the loop below adds nothing.
        if (records.size() == 0) {
            noDataView = (TextView) findViewById(R.id.RequestnodataCoutput);
            noDataView.setTextColor(Color.BLUE);
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setBackgroundResource(R.drawable.tableborder);
            noDataView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            noDataView.setText("No Data Found");
        }

        int index = 0;
        while (index < records.size()) {
            // Each iteration builds a fresh row and fresh cell views, reassigning the shared
            // fields.
            rowView = new TableRow(getApplicationContext());
            androidx.recyclerview.widget.RowSteps.setRowParams(android.widget.TableLayout.LayoutParams.MATCH_PARENT,
                    android.widget.TableLayout.LayoutParams.WRAP_CONTENT, rowView);
            rowView.setBackgroundResource(R.drawable.tableborder);
            serialView = new TextView(this);

            // The serial number is 1-based: index 0 shows "1", index 4 shows "5".
            serialView.setText(Integer.toString(index + 1));
            serialView.setTextColor(Color.BLACK);
            serialView.setTextSize(12.0f);
            serialView.setGravity(Gravity.CENTER);
            serialView.setBackgroundResource(R.drawable.tableborder);
            serialView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT, serialView);

            serialView.setPadding(15, 5, 15, 5);
            rowView.addView(serialView);


            userIdView = new TextView(this);
            userIdView.setText(records.get(index).userId);
            userIdView.setTextColor(Color.BLACK);
            userIdView.setGravity(Gravity.CENTER);
            userIdView.setTextSize(12.0f);
            userIdView.setBackgroundResource(R.drawable.tableborder);
            userIdView.setPadding(15, 5, 15, 5);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT, userIdView);
            userIdView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            rowView.addView(userIdView);

            txnIdView = new TextView(this);
            txnIdView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            txnIdView.setText(records.get(index).txnId);
            txnIdView.setTextSize(12.0f);
            // Transaction ids are left-aligned and blue, unlike the centred black cells around
            // them.
            txnIdView.setGravity(Gravity.LEFT);
            txnIdView.setBackgroundResource(R.drawable.tableborder);
            txnIdView.setTextColor(Color.BLUE);
            txnIdView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT, txnIdView);
            txnIdView.setPadding(15, 5, 15, 5);
            rowView.addView(txnIdView);


            creditView = new TextView(this);
            creditView.setText(String.valueOf(records.get(index).credit));
            creditView.setTextSize(12.0f);
            creditView.setBackgroundResource(R.drawable.tableborder);
            creditView.setPadding(15, 5, 15, 5);
            creditView.setTextColor(Color.BLACK);
            creditView.setGravity(Gravity.CENTER);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT, creditView);
            creditView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            rowView.addView(creditView);


            debitView = new TextView(CreditLimitReportActivity.this);
            debitView.setText(String.valueOf(records.get(index).debit));
            debitView.setTextSize(12.0f);
            debitView.setGravity(Gravity.CENTER);
            debitView.setBackgroundResource(R.drawable.tableborder);
            debitView.setPadding(15, 5, 15, 5);
            debitView.setTextColor(Color.BLACK);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT, debitView);
            debitView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            rowView.addView(debitView);


            balanceView = new TextView(CreditLimitReportActivity.this);
            balanceView.setText(String.valueOf(records.get(index).balance));
            balanceView.setTextSize(12.0f);
            balanceView.setGravity(Gravity.CENTER);
            balanceView.setBackgroundResource(R.drawable.tableborder);
            balanceView.setPadding(15, 5, 15, 5);
            balanceView.setTextColor(Color.BLACK);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT, balanceView);
            balanceView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            rowView.addView(balanceView);


            typeView = new TextView(CreditLimitReportActivity.this);
            typeView.setTextSize(12.0f);
            typeView.setGravity(Gravity.CENTER);
            typeView.setText(records.get(index).type);
            typeView.setBackgroundResource(R.drawable.tableborder);
            typeView.setPadding(15, 5, 15, 5);
            typeView.setTextColor(Color.BLACK);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT, typeView);
            typeView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            rowView.addView(typeView);

            remarksView = new TextView(CreditLimitReportActivity.this);
            // An empty description shows "No Description". A null description throws a
            // NullPointerException from equals, and loadReport's catch then logs it, leaving the
            // rows added so far in the table.
            remarksView.setText(records.get(index).description.equals("") ? "No Description" : String.valueOf(records.get(index).description));
            remarksView.setTextSize(12.0f);
            remarksView.setGravity(Gravity.CENTER);
            remarksView.setBackgroundResource(R.drawable.tableborder);
            remarksView.setPadding(15, 5, 15, 5);
            remarksView.setTextColor(Color.BLACK);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT, remarksView);
            remarksView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            rowView.addView(remarksView);

            dateView = new TextView(CreditLimitReportActivity.this);
            dateView.setText(String.valueOf(records.get(index).date));
            dateView.setTextSize(12.0f);
            // Dates are right-aligned, the only right-aligned cell in the row.
            dateView.setGravity(Gravity.RIGHT);
            dateView.setBackgroundResource(R.drawable.tableborder);
            dateView.setPadding(15, 5, 15, 5);
            dateView.setTextColor(Color.BLACK);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT, dateView);
            dateView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            rowView.addView(dateView);

            ShapeDrawable shape = new ShapeDrawable(new RectShape());
            androidx.recyclerview.widget.RequestSteps.setBorderPaint(shape.getPaint(), Paint.Style.STROKE, shape, Color.LTGRAY);

            // The row goes below the header, since loadReport clears dataTable and adds the header
            // before calling this.
            androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, dataTable, rowView);

            // The colour preference is read again for every row. A value that fails to parse is
            // caught per row, so each row logs its own stack trace and keeps the colours set
            // above.
            try {

                prefsStore.getText("color");
                String fontcolor = prefsStore.getText("fontcolor");
                if (fontcolor != null && fontcolor.length() > 0) {
                    // With "#ffffff" the cells turn black except the date, which turns blue;
                    // balanceView is in neither branch, so it always keeps the black it was
                    // created with.
                    if (fontcolor.equals("#ffffff")) {
                        txnIdView.setTextColor(Color.BLACK);
                        dateView.setTextColor(Color.BLUE);
                        creditView.setTextColor(Color.BLACK);
                        userIdView.setTextColor(Color.BLACK);
                        debitView.setTextColor(Color.BLACK);
                        remarksView.setTextColor(Color.BLACK);
                        typeView.setTextColor(Color.BLACK);
                        serialView.setTextColor(Color.BLACK);
                    } else {
                        txnIdView.setTextColor(Color.parseColor(fontcolor));
                        dateView.setTextColor(Color.parseColor(fontcolor));
                        creditView.setTextColor(Color.parseColor(fontcolor));
                        userIdView.setTextColor(Color.parseColor(fontcolor));
                        debitView.setTextColor(Color.parseColor(fontcolor));
                        remarksView.setTextColor(Color.parseColor(fontcolor));
                        typeView.setTextColor(Color.parseColor(fontcolor));
                        serialView.setTextColor(Color.parseColor(fontcolor));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            index++;

        }
    }


    /**
     * Binds the views, sets today as both date bounds, wires the toolbar, menu and filter
     * listeners, then closes the menu, starts the first request and applies the stored view
     * choice. The request runs asynchronously, so the screen first appears without data.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creditlimitreport);
        contentLayout = (RelativeLayout) findViewById(R.id.ll_view);
        tableViewLayout = (LinearLayout) findViewById(R.id.tableview);
        listViewLayout = (LinearLayout) findViewById(R.id.listviewdata);
        noDataText = (FontTextView) findViewById(R.id.txt_no_data);
        recyclerView = (RecyclerView) findViewById(R.id.creditlimitview);
        fabEditLayout = (LinearLayout) findViewById(R.id.layoutFabEdit);
        fabPhotoLayout = (LinearLayout) findViewById(R.id.layoutFabPhoto);
        fabSettingsLayout = (LinearLayout) findViewById(R.id.layoutFabSettings);
        totalCreditText = (FontTextView) findViewById(R.id.totalcreditvale);
        totalDebitText = (FontTextView) findViewById(R.id.totaldebitvalue);
        totalBalanceText = (FontTextView) findViewById(R.id.targetpur);
        // The instance is not kept; later code uses DashboardHelper's static members such as
        // getJsonString and showError.
        new DashboardHelper(this);
        scrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
        tableContainer = (LinearLayout) findViewById(R.id.tablelayout);
        dataTable = (TableLayout) findViewById(R.id.daysalestable);
        // Layout manager for recyclerview
        DividerItemDecoration layoutManager = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // Initializing
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        titleView = (FontTextView) findViewById(R.id.toolbar_title);
        prefsStore = new PrefsStore(this);
        progressDialog = new ProgressDialog2(this);

        fab = (FloatingActionButton) findViewById(R.id.fab);
        FloatingActionButton fabPhoto = (FloatingActionButton) findViewById(R.id.fabPhoto);

        fab.setImageResource(R.drawable.ic_settings_black_24dp);

        totalBalanceText = (FontTextView) findViewById(R.id.targetpur);
        FontTextView targettv = (FontTextView) findViewById(R.id.targetLabel);
        FrameLayout fabframelayout = (FrameLayout) findViewById(R.id.fabFrame);

        // Getting current date and setting it as the from and to date values
        Date date = new Date();
        // Uses the default locale. Both bounds get the same day, so the first request asks for
        // today's entries only.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        fromDate = dateFormat.format(date);
        toDate = dateFormat.format(date);

        // Initializing views
        contentLayout = (RelativeLayout) findViewById(R.id.ll_view);
        tableViewLayout = (LinearLayout) findViewById(R.id.tableview);
        listViewLayout = (LinearLayout) findViewById(R.id.listviewdata);

        // Because serviceType is static, a value left by an earlier instance would otherwise leak
        // into this screen's first request.
        serviceType = "";
        noDataText = (FontTextView) findViewById(R.id.txt_no_data);
        titleView.setText("Credit Report");
        // A tap anywhere on the toolbar closes the screen, not only on a back icon.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Setting on click listeners
        tableViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recordList != null && recordList.size() > 0) {
                    hideAllViews();
                    tableContainer.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });

        // Mirror of the table toggle: shows the RecyclerView and hides both table containers,
        // again only when data has loaded.
        listViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recordList != null && recordList.size() > 0) {
                    hideAllViews();
                    tableContainer.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);

                }
            }
        });

        // Toggles the menu. When it is open, hideAllViews closes it; when closed, the filter entry
        // and both view toggles are shown, the edit entry stays hidden and filterPanelOpen is set
        // so the next tap closes it.
        fabSettingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (filterPanelOpen) hideAllViews();
                // Show settings options
                else {
                    // Hide edit and photo options
                    fabEditLayout.setVisibility(View.GONE);
                    fabPhotoLayout.setVisibility(View.VISIBLE);
                    tableViewLayout.setVisibility(View.VISIBLE);
                    listViewLayout.setVisibility(View.VISIBLE);
                    filterPanelOpen = true;
                }

            }
        });
        // Builds a new filter popup from the purchasefilter layout on every tap, so inputs start
        // empty each time. The account and user-id inputs are hidden, leaving the date fields, the
        // transaction id and the select field for the user.
        fabPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAllViews();
                LayoutInflater inflater2 = getLayoutInflater();
                View rl2 = inflater2.inflate(R.layout.purchasefilter, null);

                RelativeLayout filterTitleLayout = (RelativeLayout) rl2.findViewById(R.id.toolbar1);
                Button filterApply = (Button) rl2.findViewById(R.id.btn_apply);
                FontTextView back_btn = (FontTextView) rl2.findViewById(R.id.back_btn);
                TextInputLayout textInputLayout = (TextInputLayout) rl2.findViewById(R.id.accountLayout);
                TextInputLayout usrintextInputLayout = (TextInputLayout) rl2.findViewById(R.id.searchuserid);

                textInputLayout.setVisibility(View.GONE);
                usrintextInputLayout.setVisibility(View.GONE);

                fromDateView = (TextView) rl2.findViewById(R.id.from_date);
                toDateView = (TextView) rl2.findViewById(R.id.to_date);
                EditText accTextinput = (EditText) rl2.findViewById(R.id.account);
                Edittext_ipay txnTextinput = (Edittext_ipay) rl2.findViewById(R.id.txnId);
                // selectField and searchUserIdField go into fields rather than locals, so code
                // holding this activity can reach them after this method returns.
                selectField = (Edittext_ipay) rl2.findViewById(R.id.select);
                searchUserIdField = (Edittext_ipay) rl2.findViewById(R.id.searchuseridvalue);
                Button filterClear = (Button) rl2.findViewById(R.id.clear);
                // This looks up the same back_btn id as back_btn above, so the left arrow drawable
                // is placed on that back button.
                TextView remarksli = (TextView) rl2.findViewById(R.id.back_btn);

                selectField.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getApplicationContext(),
                        R.drawable.ic_arrow_drop_down_black), null);
                remarksli.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getDrawable(getApplicationContext(),
                        R.drawable.ic_left_arrow), null, null, null);


                // Tapping the popup's title bar is handled by a listener given this activity.
                filterTitleLayout.setOnClickListener(new CreditLimitPopupDismissListener(CreditLimitReportActivity.this));

                // The empty catch means a font colour that fails to parse stops the block at that
                // point. Because font colours are applied first, the theme colour for the title
                // bar and apply button is then skipped too.
                try {

                    themeColor = prefsStore.getText("color");
                    fontColor = prefsStore.getText("fontcolor");
                    if (fontColor != null && fontColor.length() > 0) {


                        // With "#ffffff" the inputs get black text and the apply and back buttons
                        // keep their layout colours; any other value also recolours those two
                        // buttons.
                        if (fontColor.equals("#ffffff")) {

                            fromDateView.setTextColor(Color.parseColor("#000000"));
                            toDateView.setTextColor(Color.parseColor("#000000"));
                            accTextinput.setTextColor(Color.parseColor("#000000"));
                            txnTextinput.setTextColor(Color.parseColor("#000000"));
                            selectField.setTextColor(Color.parseColor("#000000"));

                        } else {

                            fromDateView.setTextColor(Color.parseColor(fontColor));
                            toDateView.setTextColor(Color.parseColor(fontColor));
                            accTextinput.setTextColor(Color.parseColor(fontColor));
                            txnTextinput.setTextColor(Color.parseColor(fontColor));
                            selectField.setTextColor(Color.parseColor(fontColor));
                            filterApply.setTextColor(Color.parseColor(fontColor));
                            back_btn.setTextColor(Color.parseColor(fontColor));
                        }
                    }
                    // The theme colour is applied only when present; the title bar and apply
                    // button otherwise keep their layout backgrounds.
                    if (themeColor != null && themeColor.length() > 0) {
                        filterTitleLayout.setBackgroundColor(Color.parseColor(themeColor));
                        filterApply.setBackgroundColor(Color.parseColor(themeColor));
                    }
                } catch (Exception e) {

                }

                Resources res = getResources();
                String[] stringArray = res.getStringArray(R.array.months);

                // The popup fills the screen and is focusable, so it takes key and touch input
                // while shown. A background drawable is set so that the outside-touch setting
                // takes effect.
                filterPopup = new PopupWindow(rl2, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, true);
                filterPopup.setTouchable(true);
                filterPopup.setOutsideTouchable(true);
                filterPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                filterPopup.setAnimationStyle(R.style.PopupAnimation);
                filterPopup.getContentView().setFocusableInTouchMode(true);
                filterPopup.getContentView().setFocusable(true);


                // fab serves only as the anchor that supplies the window; CENTER with zero offsets
                // places the popup in the middle of the screen.
                filterPopup.showAtLocation(fab, Gravity.CENTER, 0, 0);


                // Apply receives the transaction id input directly; the clear listener also gets
                // the account input.
                filterApply.setOnClickListener(new CreditLimitFilterClickListener(CreditLimitReportActivity.this, txnTextinput));


                filterClear.setOnClickListener(new ClearFormClickListener3(CreditLimitReportActivity.this, accTextinput, txnTextinput));

                // The two date fields get different listener classes, one for each bound, both
                // given this activity.
                fromDateView.setOnClickListener(new CreditLimitDateClickListener(CreditLimitReportActivity.this));
                toDateView.setOnClickListener(new DatePickerClickListener4(CreditLimitReportActivity.this));

                selectField.setOnClickListener(new CreditLimitTypeClickListener(CreditLimitReportActivity.this));

            }
        });

        // Closes the menu so the screen starts with only the settings button visible. loadReport
        // returns at once, and its callback applies the same view choice again once data arrives.
        hideAllViews();
        loadReport();
        // The initial view follows the stored "clickaction" value: "table" shows the table and its
        // scroll container; anything else shows the RecyclerView.
        if (PrefsHelper.prefEquals(prefsStore, "clickaction", "table")) {
            tableContainer.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            tableContainer.setVisibility(View.GONE);

        }
    }

    /**
     * Hides the four menu entries and clears filterPanelOpen. It does not touch the report views,
     * so the current table or list stays as it is.
     */
    public final void hideAllViews() {
        fabEditLayout.setVisibility(View.GONE);
        fabPhotoLayout.setVisibility(View.GONE);
        tableViewLayout.setVisibility(View.GONE);
        listViewLayout.setVisibility(View.GONE);
        filterPanelOpen = false;
    }

    /**
     * Builds the request map from stored preferences and the current filter fields, then sends it
     * with Retrofit's enqueue, which returns before any reply. On Android, Retrofit delivers the
     * callback on the main thread, so the callback updates views directly. Each call makes a new
     * records list, so a request that fails leaves the list empty while the views still show the
     * earlier data.
     */
    public final void loadReport() {
        // Creating a new instance for arraylist
        records = new ArrayList<>();

        // Clearing the arraylist if anything already present
        records.clear();
        // Cleared so that a message from an earlier response cannot appear in this request's
        // failure dialog.
        errorMessage = null;

        // Initializing progressdialog
        progressDialog = new ProgressDialog2(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");

        // Getting the required values
        HashMap params = android.support.v4.media.ServiceCallSteps.showProgressAndNewMap(progressDialog);
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefsStore, "roleid", params, "roleid", "admin_id", "10001");
        // Every request declares its device as "ANDROID".
        params.put("eDevice", "ANDROID");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefsStore, "token", params, "token", "type", "credit_limit_report");
        androidx.recyclerview.widget.FormSteps.putPref(prefsStore, "userid", params, "userid");
        androidx.recyclerview.widget.FormSteps.putPref(prefsStore, "parent", params, "parentid");
        androidx.recyclerview.widget.FormSteps.putPref(prefsStore, "network1", params, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(prefsStore, "network2", params, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(prefsStore, "networktype", params, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(prefsStore, "latitude", params, "latitude");
        // "count" and "page" are sent as empty strings, so no paging values are passed.
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefsStore, "longitude", params, "longitude", "count", "");
        params.put("page", "");
        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.appVersionCode);

        // Null filter fields are sent as "", which keeps every key present in the request.
        try
        {
            params.put("fromdate", fromDate == null ? "" : fromDate);
            params.put("todate", toDate == null ? "" : toDate);
            params.put("servicetype", serviceType == null ? "" : serviceType);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Creating ApiClient interface
        ApiService apiService = RestClient.createLoggingRetrofit().b(ApiService.class);

        // Creating an instance for getting data
        Call<Object> requestObject = apiService.getResponse(params);
        // Getting the data
        requestObject.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Hiding loading dialog
                DialogManager.getInstance().dismissInfo();
                progressDialog.dismiss();
                // The body is turned back into JSON text with Gson so JsonObjectWrapper can parse
                // it. A null body becomes "null", whose parse fails in both try blocks below, so
                // only the progress dialog changes.
                DashboardHelper.getJsonString("Action", responseJson = RestClient.createGson().toJson(response.body()));
                errorMessage = DashboardHelper.getJsonString("message", responseJson);

                // Check the response action and show the corresponding message to the user.
                try {

                    JsonObjectWrapper json = new JsonObjectWrapper(responseJson);
                    // An "Action" of "0" shows the server message and stops, and one of "5" hands
                    // the message to DashboardHelper.resetAndRestartApp and stops. In both cases
                    // records stays empty and the views keep their previous content. A missing
                    // "Action" or any other value goes on to the data parsing below.
                    if (json.has("Action")) {
                        if (json.getString("Action").equals("0")) {
                            errorMessage = DashboardHelper.getJsonString("message", responseJson);
                            DashboardHelper.showError(errorMessage);
                            return;

                        }
                        if (json.getString("Action").equals("5")) {
                            errorMessage = DashboardHelper.getJsonString("message", responseJson);
                            DashboardHelper.resetAndRestartApp(errorMessage);
                            return;

                        }
                    }

                } catch (Exception e) {
                    // A failure here is only logged, and parsing still runs in the next block.
                    e.printStackTrace();
                }
                try {
                    JsonObjectWrapper responseObject = new JsonObjectWrapper(responseJson);
                    // A missing "data" array throws and lands in the catch below, which leaves
                    // recordList, the table and the totals as they were.
                    JsonArrayWrapper dataArray = responseObject.getJsonArray("data");
                    for (int indexOfObjects = 0; indexOfObjects < dataArray.length(); indexOfObjects++) {

                        // Adding the report values to recyclerview object
                        CreditLimitRecord record = new CreditLimitRecord();
                        JsonObjectWrapper resultObject = dataArray.getJsonObject(indexOfObjects);
                        // Each array entry maps eight response keys onto one record, in array
                        // order, which is also the order of the table rows and serial numbers.
                        CreditLimitRecord report1 = new CreditLimitRecord();
                        report1.balance = resultObject.getString("balance");
                        report1.txnId = resultObject.getString("txn_id");
                        report1.credit = resultObject.getString("credit");
                        report1.debit = resultObject.getString("debit");
                        report1.date = resultObject.getString("date");
                        report1.description = resultObject.getString("description");
                        report1.type = resultObject.getString("type");
                        report1.userId = resultObject.getString("userid");
                        records.add(report1);
                    }
                    // recordList is replaced only after the whole array has parsed, so the view
                    // toggles never see a half-filled list; a failure midway keeps the previous
                    // contents.
                    recordList.clear();
                    recordList.addAll(records);
                    progressDialog.dismiss();
                    // Setting the recyclerview object to adapter

                    if (records != null && records.size() > 0) {
                        contentLayout.setVisibility(View.VISIBLE);

                        noDataText.setVisibility(View.GONE);

                        // The adapter receives the records list itself, which the next loadReport
                        // call replaces with a new list.
                        PurchaseAdapter adapter = new PurchaseAdapter(records, getApplicationContext());

                        recyclerView.setAdapter(adapter);
                        // Clearing first lets a repeated load rebuild the table instead of
                        // stacking a second header and duplicate rows.
                        dataTable.removeAllViews();
                        addHeaderRow();
                        addRecordRows();
                        // Each "sum" entry overwrites all three totals, so the last entry wins; an
                        // empty array leaves the earlier totals on screen. An entry with credit
                        // "500" shows as "₹500".
                        JsonArrayWrapper array = responseObject.getJsonArray("sum");
                        for (int i = 0; i < array.length(); i++) {
                            JsonObjectWrapper object = array.getJsonObject(i);
                            totalCreditBuilder = new StringBuilder();
                            totalCreditBuilder.append("₹");
                            totalCreditBuilder.append(object.getString("credit"));
                            totalCreditText.setText(totalCreditBuilder);
                            totalDebitBuilder = new StringBuilder();
                            totalDebitBuilder.append("₹");
                            totalDebitBuilder.append(object.getString("debit"));
                            totalDebitText.setText(totalDebitBuilder);
                            totalBalanceBuilder = new StringBuilder();
                            totalBalanceBuilder.append("₹");
                            totalBalanceBuilder.append(object.getString("total"));
                            totalBalanceText.setText(totalBalanceBuilder);
                        }
                        // If the preference read returns null, equals throws and the catch below
                        // runs after the table and adapter are already set, leaving visibility as
                        // it was.
                        String act = prefsStore.getText("clickaction");
                        if (act.equals("table")) {
                            tableContainer.setVisibility(View.VISIBLE);
                            scrollView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            scrollView.setVisibility(View.GONE);
                            tableContainer.setVisibility(View.GONE);

                        }
                    } else {
                        scrollView.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.GONE);
                        noDataText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        tableContainer.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // The progress dialog is dismissed here as well, so a parse failure does not
                    // leave it open.
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }

            // Runs when the request could not complete at all, not when the server replies with an
            // error action; those replies reach onResponse.
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                progressDialog.dismiss();
                errorDialog = new ErrorDialog(CreditLimitReportActivity.this);
                // A message set during the current request is shown under "Oops". Without one, a
                // generic title and text are used.
                if (errorMessage != null && !errorMessage.equals("")) {
                    errorDialog.setTitle("Oops");
                    errorDialog.setMessage(errorMessage);
                } else {
                    errorDialog.setTitle("Something Went Wrong");
                    errorDialog.setMessage("Try again Later");
                }
                errorDialog.showOkButton();
                // The OK button's action is a callback object given this activity.
                errorDialog.setOnOkClick(new CreditLimitCallback3(CreditLimitReportActivity.this));
                errorDialog.show();

            }
        });

    }


}
