/*
 * Shows a paged server report either as a scrollable table or as a RecyclerView list, with a
 * floating-button menu that opens a filter popup and switches between the two views. onCreate
 * wires the views, sets today as the date range and calls loadReport, which posts the request
 * parameters and hands the reply to ReportCallback. That callback parses the data array into
 * reportRows, rebuilds the table's header and rows, and attaches endless-scroll listeners. Later
 * pages go through requestReportPage using the page counter, and the static lastStatus and
 * lastTxnId filters travel with every request. Approving a row goes through ApproveCallback, which
 * asks for confirmation first.
 */
package com.ixdenia.spin;

import android.app.AlertDialog;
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
import android.support.v4.media.ServiceCallSteps;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RowSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.items.EndlessScrollListener;

import app.prefs.PrefsStore;
import app.prefs.DashboardHelper;

import app.spin.listeners.ReportAdapter;
import app.spin.listeners.SpinReportScrollListener;
import app.spin.listeners.SpinApprovalClickListener;
import app.spin.listeners.DialogDismissListener;
import app.spin.listeners.PopupDismissClickListener;
import app.spin.listeners.ReportFilterClickListener;
import app.spin.listeners.ClearFormListener;
import app.spin.listeners.FromDateClickListener;
import app.spin.listeners.ToDateClickListener;
import app.spin.listeners.OrderFilterClickListener;
import app.spin.listeners.DownloadCompleteReceiver;

import callback.DismissCallback;

import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;

import app.api.ApiService;
import app.api.RechargeCallback;

import helpers.LayoutStyler;
import helpers.ViewStyler;

import util.DateUtils;
import util.DebugLog;
import util.PrefsHelper;

import res.DrawableUtils;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import androidx.recyclerview.widget.DividerItemDecoration;

public class SpinReportActivity extends AppCompatActivity {
    /**
     * Transaction id of the row being approved, set by ApproveCallback.onPaymentStarted before the
     * confirmation dialog is shown.
     */
    public String approveId;
    public ProgressDialog2 progressDialog;
    public PrefsStore prefs;
    public Toolbar toolbar;
    public FontTextView toolbarTitle;
    public FloatingActionButton fab, fabPhoto;
    public RecyclerView recyclerView;
    /**
     * Page number sent with each request. It starts at 1 in onCreate, goes back to 1 on the search
     * button, and is incremented by the endless-scroll listeners before requestReportPage reads
     * it.
     */
    public int page;
    public LinearLayoutManager layoutManager;
    public ErrorDialog errorDialog;
    public String errorMessage;
    public Edittext_ipay selectField;
    public TextView fromDateView, toDateView;
    public PopupWindow filterPopup;
    /**
     * fromDate and toDate are sent as the fromdate and todate parameters and start as today in
     * yyyy-MM-dd form. responseJson holds the last response body re-serialized by Gson.
     */
    public String color, fontColor, fromDate, toDate, responseJson, extraText;
    public DashboardHelper utils;
    public FontTextView noDataText;
    /**
     * currentRow, currentTableRow and cellView are scratch fields shared by buildHeaderRow and
     * populateTableRows and overwritten on every row and cell, so they only hold the most recently
     * built item.
     */
    public Map<String, String> currentRow;
    public ArrayList<HashMap<String, String>> reportRows;
    public ArrayList<String> extraList;
    public TableLayout dayTable;
    public TableRow currentTableRow;
    public TextView cellView;
    public HorizontalScrollView tableScroll;
    public LinearLayout tableLayout, tableViewLayout, listViewLayout, fabEditLayout,
            fabPhotoLayout;

    /**
     * These are static, so their values are shared by every instance and outlive any single
     * activity. Both request builders send them as Status and Txnid, onCreate resets them to ""
     * and "ALL", and back navigation clears them.
     */
    public static String lastTxnId = "", lastStatus = "";
    /**
     * loadingMore and endReached are only read here through the endless-scroll listeners'
     * isLoading and isLastPage; loadMoreItems is the only place in this class that sets
     * loadingMore.
     */
    public boolean loadingMore = false, endReached = false;

    public String blankText = "", blankNote = "";
    /**
     * True while the fab menu is open. The fab toggles on it, and hideFabMenu resets it to false.
     */
    public boolean fabExpanded = false;

    public ReportAdapter adapter;
    public DownloadCompleteReceiver downloadReceiver;

    public SpinReportActivity() {
        new ArrayList<>();
    }

    /**
     * Used by both callback paths to close the dialog created by loadReport. It acts on whichever
     * dialog progressDialog refers to at that moment.
     */
    public static void hideProgressDialog(SpinReportActivity activity) {
        activity.progressDialog.dismiss();
    }

    /**
     * Adds one TableRow to dayTable per map in reportRows, with one cell per map entry in that
     * map's iteration order. It must run after buildHeaderRow so that the header stays first.
     * Columns line up with the header only when every row has the same keys in the same order as
     * row 0. An empty list adds no rows.
     */
    public final void populateTableRows() {
        int rowsize = reportRows.size();
        currentRow = new HashMap<>();
        if(reportRows!=null && reportRows.size()>0) {

            // each step adds the finished row to the table before moving on
            for (int i = 0; i < reportRows.size(); i = androidx.recyclerview.widget.ListSteps.addRow(-1, -2, dayTable, currentTableRow, i, 1)) {
                // The loop update passes currentTableRow on to the row-adding step, so this field
                // must hold the row built in this iteration when the body ends.
                currentRow = reportRows.get(i);
                currentTableRow = new TableRow(getApplicationContext());
                // -1 and -2 are the platform values of MATCH_PARENT and WRAP_CONTENT, so the row
                // spans the table width and wraps its height.
                RowSteps.setRowParams(-1, -2, currentTableRow);
                currentTableRow.setBackgroundResource(R.drawable.tableborder);
                for (Map.Entry <String, String> entry : currentRow.entrySet()) {

                    cellView = new TextView(getApplicationContext());

                    // Cell text is the raw value. Column order comes from the map's entry order,
                    // which for Gson-built rows follows the JSON field order.
                    cellView.setText(entry.getValue());
                    cellView.setTextColor(Color.BLACK);
                    cellView.setTextSize(12);
                    cellView.setGravity(Gravity.CENTER);
                    cellView.setBackgroundResource(R.drawable.tableborder);
                    cellView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    TextSteps.setCellLayoutParams(-2, -2, cellView);
                    cellView.setPadding(15,15,15,15);
                    currentTableRow.addView(cellView);
                }
                ShapeDrawable border = new ShapeDrawable(new RectShape());
                RequestSteps.setBorderPaint(border.getPaint(), Paint.Style.STROKE, border, Color.LTGRAY);
            }
        }
    }

    /**
     * Receives the adapter's row actions. Only onPaymentStarted does anything; every other
     * callback is left empty.
     */
    public final class ApproveCallback implements RechargeCallback {
        @Override
        public final void onOrderCreated(int requestCode, String orderId, String productInfo, String alternateId, String mobileNumber, List<Map> extra3) {

        }

        @Override
        public final void onPaymentStarted(int requestCode, String tranasctionId, String productInfo, String alternateId, String mobileNumber) {
            // The id is stored on the activity before the dialog is built, and the OK listener is
            // given the activity rather than the id, so the id has to be saved first.
            approveId = tranasctionId;
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(SpinReportActivity.this, R.style.MyDialogTheme);

            alertDialog.setTitle("Are you Sure Want to Approve?");

            // Setting Positive "Yes" Btn
            alertDialog.setPositiveButton(getString(android.R.string.ok),
                    new SpinApprovalClickListener(SpinReportActivity.this));

            // Setting Negative "NO" Btn
            alertDialog.setNegativeButton(getString(android.R.string.cancel),
                    new DialogDismissListener());

            // Showing Alert Dialog
            alertDialog.create().show();
        }

        @Override
        public final void onPageLoaded(int requestCode) {

        }

        @Override
        public final void onSubmitted(int requestCode, String first, String second) {

        }

        @Override
        public final void onRechargeResult(int requestCode, String message) {

        }
    }


    /**
     * Handles the response to loadReport. It checks the server's Action code, replaces reportRows
     * with the returned data array, rebuilds the table and picks the table or list view. Pages
     * fetched through requestReportPage go to a different callback class.
     */
    class ReportCallback implements Callback<Object> {
        @Override
        public final void onResponse(Call<Object> call, Response<Object> response) {
            hideProgressDialog(SpinReportActivity.this);
            // The body arrives as a generic Object, so Gson turns it back into a JSON string for
            // the wrapper and helper parsers below.
            responseJson = RestClient.createGson().toJson(response.body());

            // A fresh list on every response, so a reply replaces the earlier rows instead of
            // adding to them.
            reportRows = new ArrayList<>();
            DebugLog.logWithTag(new StringBuilder(""), responseJson, "upireport");
            try{
                JsonObjectWrapper object=new JsonObjectWrapper(responseJson);
                // Action "0" shows the server's message through showError, and "5" resets and
                // restarts the app with that message. Other codes, or no Action at all, fall
                // through. A parsing exception is only printed, and the data block below still
                // runs, including after an error code.
                if(object.has("Action"))
                {  if(object.getString("Action").equals("0"))
                {
                    errorMessage = DashboardHelper.getJsonString("message",responseJson);
                    showError();
                }
                else if(object.getString("Action").equals("5"))
                {
                    errorMessage = DashboardHelper.getJsonString("message",responseJson);
                    new DashboardHelper(SpinReportActivity.this);
                    DashboardHelper.resetAndRestartApp(errorMessage);
                }
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try {
                JsonObjectWrapper object = new JsonObjectWrapper(responseJson);
                // The adapter is set up with the still-empty reportRows list, which is filled in
                // the loop below, and it is given an ApproveCallback for row approvals.
                adapter = new ReportAdapter(SpinReportActivity.this, reportRows, new ApproveCallback());
                recyclerView.setAdapter(adapter);

                JsonArrayWrapper array = DashboardHelper.getJsonArrayFromString("data", responseJson);
                LinkedHashMap<String, String> temp = new LinkedHashMap<String, String>();
                // A null or empty data array hides the list and shows the no-data text. The table
                // is still cleared and rebuilt below, leaving only the header row.
                if(array!=null && array.length()>0)
                {
                    recyclerView.setVisibility(View.VISIBLE);
                    noDataText.setVisibility(View.GONE);
                    for (int i = 0; i < array.length(); i++) {

                        JsonObjectWrapper object1 = DashboardHelper.getJsonObjectAt(array, i);
                        // The anonymous TypeToken subclass supplies the full generic type, so Gson
                        // builds an insertion-ordered map that keeps the JSON field order used
                        // later as column order.
                        LinkedHashMap json1 = (LinkedHashMap) RestClient.createGson().fromJson(object1.toString(), new MapTypeToken().getType());

                        reportRows.add(json1);

                    }
                }
                else {
                    recyclerView.setVisibility(View.GONE);
                    noDataText.setVisibility(View.VISIBLE);
                }

                progressDialog.dismiss();
                // Clears the previous header and rows. Without this, each refresh would stack a
                // new table under the old one.
                dayTable.removeAllViews();
                buildHeaderRow();
                populateTableRows();
                if(reportRows!=null && reportRows.size()>0) {
                    // The "clickaction" setting picks the table or the list.
                    if (PrefsStore.getText("clickaction").equals("table")) {
                        tableLayout.setVisibility(View.VISIBLE);
                        tableScroll.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        recyclerView.setLayoutManager(layoutManager);
                        // With fewer than 3 rows no endless-scroll listener is attached. For
                        // example, a first response with 2 rows returns here, so scrolling never
                        // asks for page 2.
                        if (reportRows.size() < 3) {
                            return;
                        }
                        // isLastPage and isLoading read the activity flags. loadMoreItems sets
                        // loadingMore before requesting so that further scroll events see a load
                        // in progress, and it increments page before requestReportPage reads it,
                        // so a listener on page 1 asks for page 2.
                        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
                            @Override
                            public boolean isLastPage() {
                                return endReached;
                            }

                            @Override
                            public boolean isLoading() {
                                return loadingMore;
                            }

                            @Override
                            public void loadMoreItems() {
                                Log.d("loadmoreitems", "ssss");
                                loadingMore = true;
                                page++;
                                requestReportPage(SpinReportActivity.this);
                            }
                        });
                    } else {
                        // List mode mirrors table mode: the same layout manager, the same 3-row
                        // minimum and the same endless-scroll listener.
                        recyclerView.setVisibility(View.VISIBLE);
                        tableScroll.setVisibility(View.GONE);
                        tableLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.setLayoutManager(layoutManager);
                        if (reportRows.size() < 3) {
                            return;
                        }
                        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
                            @Override
                            public boolean isLastPage() {
                                return endReached;
                            }

                            @Override
                            public boolean isLoading() {
                                return loadingMore;
                            }

                            @Override
                            public void loadMoreItems() {
                                Log.d("loadmoreitems", "ssss");
                                loadingMore = true;
                                page++;
                                requestReportPage(SpinReportActivity.this);
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }

        }

        /**
         * The network failure path. errorMessage is cleared first so showError uses its generic
         * text.
         */
        @Override
        public final void onFailure(Call<Object> call, Throwable error) {
            hideProgressDialog(SpinReportActivity.this);
            errorMessage = null;
            showError();
        }
    }
    /**
     * Builds the screen. It binds views, resets paging and the static filters to page 1 and status
     * "ALL", sets both dates to today, wires the fab menu and filter popup, applies theme colours
     * from prefs, sends the first request, registers the download receiver, and can show a
     * notification message passed in the intent.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_history);
        recyclerView = findViewById(R.id.paymentHistoryRecyclerView);


        DividerItemDecoration itemDecoration = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);

        recyclerView.addItemDecoration(itemDecoration);

        toolbar = findViewById(R.id.toolbar1);

        toolbarTitle = findViewById(R.id.toolbar_title);
        utils = new DashboardHelper(this);
        prefs = new PrefsStore(this);
        progressDialog = new ProgressDialog2(this);
        fab =  findViewById(R.id.fab);
        fab.setVisibility(View.GONE);
        // Paging always starts at page 1 for a new activity.
        page = 1;
        FrameLayout fabLayout = findViewById(R.id.fabFrame);
        fabLayout.setVisibility(View.GONE);
        fabPhoto = findViewById(R.id.fabPhoto);
        noDataText = findViewById(R.id.txt_no_data);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        // The subclickaction extra is used both as the title and as the pagename request parameter
        // in loadReport.
        toolbarTitle.setText(getIntent().getStringExtra("subclickaction"));
       final ImageButton find_btn;
       find_btn = (ImageButton) findViewById(R.id.deposit_history);
       // The search button restarts from page 1. It empties the adapter's items when an adapter
       // exists, which is only after a first response, and then fetches again.
       find_btn.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               page = 1;
               if (adapter != null) {
                   adapter.items.clear();
                   adapter.notifyDataSetChanged();
               }
               loadReport();
           }
       });
        // Tapping anywhere on the toolbar closes the screen.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fab.setVisibility(View.GONE);

        SpinReportActivity.lastTxnId = "";
        SpinReportActivity.lastStatus = "ALL";
        // init first date range list with current date
        String dateString;
        Date c = new Date();
        // Requests send dates as yyyy-MM-dd, while the filter popup shows them as dd-MM-yyyy.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");


        dateString = df.format(c);
        fromDate = dateString;
        toDate = df.format(c);
        tableLayout = findViewById(R.id.tablelayout);
        dayTable = findViewById(R.id.daysalestable);
        tableScroll = findViewById(R.id.horizontalScrollView1);
        tableViewLayout = findViewById(R.id.tableview);
        listViewLayout = findViewById(R.id.listviewdata);
        LinearLayout fabSettingsLayout = findViewById(R.id.layoutFabSettings);

        fabEditLayout = findViewById(R.id.layoutFabEdit);

        fabPhotoLayout = findViewById(R.id.layoutFabPhoto);

        // Opens the full-screen filter popup: it collapses the fab menu, inflates the form, themes
        // it, shows it, and then attaches listeners that receive the activity together with the
        // form fields.
        fabPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideFabMenu();
                View popupView = getLayoutInflater().inflate(R.layout.my_complaints_history_filter, null);
                final RelativeLayout toolbar = (RelativeLayout) popupView.findViewById(R.id.toolbar1);
                final Button apply = (Button) popupView.findViewById(R.id.btn_apply);
                final TextView backbtn = (FontTextView) popupView.findViewById(R.id.back_btn);
                TextInputLayout userid_lay=(TextInputLayout)popupView.findViewById(R.id.useridlayout);
                userid_lay.setVisibility(View.VISIBLE);
                final EditText userid = (EditText)popupView.findViewById(R.id.userid);
                final EditText account = (EditText) popupView.findViewById(R.id.account);
                final Edittext_ipay txnId = (Edittext_ipay) popupView.findViewById(R.id.txnId);
                txnId.setVisibility(View.GONE);
                // selectField, fromDateView and toDateView go into activity fields rather than
                // locals, unlike the other form views.
                selectField = (Edittext_ipay) popupView.findViewById(R.id.select);
                Edittext_ipay select_field_type = (Edittext_ipay) popupView.findViewById(R.id.selectaepstype);
                select_field_type.setVisibility(View.GONE);
                fromDateView = (TextView) popupView.findViewById(R.id.from_date);
                toDateView = (TextView) popupView.findViewById(R.id.to_date);
                // Both date views start at today in dd-MM-yyyy form; the fromDate and toDate
                // fields are not changed here.
                final String date = DateUtils.formatDate("dd-MM-yyyy", new Date());
                fromDateView.setText(date);
                toDateView.setText(date);
                Button clear = (Button) popupView.findViewById(R.id.clear);
                TextView backButton = (TextView) popupView.findViewById(R.id.back_btn);
                Drawable arrowDown = DrawableUtils.loadDrawable(getApplicationContext(),R.drawable.ic_arrow_drop_down_black);
                selectField.setCompoundDrawablesWithIntrinsicBounds(null,null,arrowDown,null);
                Drawable back = DrawableUtils.loadDrawable(getApplicationContext(),R.drawable.ic_left_arrow);
                backButton.setCompoundDrawablesWithIntrinsicBounds(back,null,null,null);

                toolbar.setOnClickListener(new PopupDismissClickListener(SpinReportActivity.this));
                // Any failure here, such as a colour string Color.parseColor cannot read or a
                // missing font colour, is swallowed and leaves the default colours on whatever has
                // not been set yet.
                try {
                    color = PrefsStore.getText("color");
                    fontColor = PrefsStore.getText("fontcolor");
                    if(fontColor.length()>0)
                    {
                        if (fontColor != null) {
                            // A white font colour is swapped for black on the form fields. In that
                            // case the apply and back controls keep their default text colour.
                            if (fontColor.equals("#ffffff")) {
                                fromDateView.setTextColor(Color.parseColor("#000000"));
                                toDateView.setTextColor(Color.parseColor("#000000"));
                                account.setTextColor(Color.parseColor("#000000"));
                                txnId.setTextColor(Color.parseColor("#000000"));
                                selectField.setTextColor(Color.parseColor("#000000"));
                            } else {
                                fromDateView.setTextColor(Color.parseColor(fontColor));
                                toDateView.setTextColor(Color.parseColor(fontColor));
                                account.setTextColor(Color.parseColor(fontColor));
                                txnId.setTextColor(Color.parseColor(fontColor));
                                selectField.setTextColor(Color.parseColor(fontColor));
                                apply.setTextColor(Color.parseColor(fontColor));
                                backbtn.setTextColor(Color.parseColor(fontColor));
                            }
                        }
                    }
                    // This guard tests fontColor, not color, so the toolbar and apply backgrounds
                    // are only painted when a font colour is stored.
                    if(fontColor.length()>0 && fontColor!=null ) {
                        toolbar.setBackgroundColor(Color.parseColor(color));
                        apply.setBackgroundColor(Color.parseColor(color));
                    }
                } catch (Exception ignored) {

                }

                SpinReportActivity.this.getResources().getStringArray(R.array.months);

                // Matching the parent in both directions makes the popup cover the screen, and the
                // final true makes it focusable. The background drawable gives it a non-null
                // background, which outside-touch dismissal relies on in some platform versions.
                filterPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

                filterPopup.setTouchable(true);
                filterPopup.setOutsideTouchable(true);
                filterPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                filterPopup.setAnimationStyle(R.style.PopupAnimation);
                filterPopup.getContentView().setFocusableInTouchMode(true);
                filterPopup.getContentView().setFocusable(true);
                // fab only supplies the window token. Gravity.CENTER with zero offsets centres the
                // popup.
                filterPopup.showAtLocation(fab, Gravity.CENTER, 0, 0);
                apply.setOnClickListener(new ReportFilterClickListener(SpinReportActivity.this, account, userid));
                clear.setOnClickListener(new ClearFormListener(SpinReportActivity.this, account, txnId));
                fromDateView.setOnClickListener(new FromDateClickListener(SpinReportActivity.this));
                toDateView.setOnClickListener(new ToDateClickListener(SpinReportActivity.this));
                selectField.setOnClickListener(new OrderFilterClickListener(SpinReportActivity.this));
            }
        });
        // When the menu is closed, a tap shows only the filter entry: the edit entry becomes
        // invisible and the table and list switches are removed. When it is open, a tap collapses
        // everything.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fabExpanded) {
                    hideFabMenu();
                } else {
                    fabEditLayout.setVisibility(View.INVISIBLE);
                    fabPhotoLayout.setVisibility(View.VISIBLE);
                    tableViewLayout.setVisibility(View.GONE);
                    listViewLayout.setVisibility(View.GONE);
                    fabExpanded = true;
                }
            }
        });
        // Starts the menu collapsed so that fabExpanded and the entries' visibility agree.
        hideFabMenu();
        // The list and table switches only change which view is visible. They do not fetch again
        // or change the clickaction preference.
        listViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideFabMenu();

                recyclerView.setVisibility(View.VISIBLE);
                tableLayout.setVisibility(View.GONE);
                tableScroll.setVisibility(View.GONE);
            }
        });
        tableViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideFabMenu();

                recyclerView.setVisibility(View.GONE);
                tableLayout.setVisibility(View.VISIBLE);
                tableScroll.setVisibility(View.VISIBLE);
            }
        });

        try {
            String color = PrefsStore.getText("color");
            String fontColor = PrefsStore.getText("fontcolor");
            // A white font colour is skipped, so the title keeps its layout colour.
            if(fontColor!=null && fontColor.length()>0 && !fontColor.equals("#ffffff"))
            {
                toolbarTitle.setTextColor(Color.parseColor(fontColor));
            }
            // The toolbar and both fabs are tinted only when a colour is stored.
            if(color!=null&&  ! color.equals("") && color.length()>0) {
                toolbar.setBackgroundColor(Color.parseColor(color));
                fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
                fabPhoto.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
            }
        } catch (Exception ignored) {

            ignored.printStackTrace();
        }


        // The request is sent before the initial view mode is chosen. When rows arrive,
        // ReportCallback applies the same mode again.
        loadReport();
        if(PrefsHelper.textEquals(prefs, "clickaction", "table"))
        {
            tableLayout.setVisibility(View.VISIBLE);
            tableScroll.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        else {
            recyclerView.setVisibility(View.VISIBLE);
            tableScroll.setVisibility(View.GONE);
            tableLayout.setVisibility(View.GONE);
        }
        // The receiver is unregistered in onDestroy.
        downloadReceiver = new DownloadCompleteReceiver(this);
        // On O and later the receiver is registered as exported, because the download provider
        // that sends this broadcast runs as a separate app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
        // The message dialog appears only when the popup extra exists and is "" or "Yes". Any
        // other value, or no extra at all, skips it.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("popup") && (getIntent().getStringExtra("popup").equals("") || getIntent().getStringExtra("popup").equals("Yes")))
        {
            // show the notification text, taken from "body" or else from "message"
            String extraKey = "body";
            if (!getIntent().getExtras().containsKey("body")) {
                extraKey = "message";
                if (!getIntent().getExtras().containsKey("message")) {
                    // Returning here only ends onCreate early; it is already the last step.
                    return;
                }
            }
            utils.showPrettyDialog (getIntent().getStringExtra(extraKey));
        }
    }

    /**
     * Uses INVISIBLE, not GONE, so the entries keep their layout space. Resetting fabExpanded
     * makes the next fab tap expand the menu again.
     */
    public final void hideFabMenu() {
        fabEditLayout.setVisibility(View.INVISIBLE);
        fabPhotoLayout.setVisibility(View.INVISIBLE);
        tableViewLayout.setVisibility(View.INVISIBLE);
        listViewLayout.setVisibility(View.INVISIBLE);
        fabExpanded = false;
    }

    /**
     * Clears the static filters after the parent handles back navigation, so no instance sees the
     * old status or transaction filter.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        lastStatus = "";
        SpinReportActivity.lastTxnId = "";
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(downloadReceiver);
    }

    /**
     * A null or empty errorMessage gets the generic title and text. errorMessage is never cleared
     * here; the network failure path clears it before calling.
     */
    public final void showError() {
        // A new dialog on every call. The field is reassigned, so the OK callback dismisses the
        // most recently shown dialog.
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
            public final void onDismiss() {
                //The method will be fired when OK button is pressed.
                errorDialog.dismiss();
            }
        });
        errorDialog.show();


    }

    /**
     * Builds the first-page request and sends it asynchronously, with ReportCallback handling the
     * reply. Each call creates a new progress dialog and replaces the field, so hideProgressDialog
     * closes the latest one.
     */
    public final void loadReport() {
        progressDialog = new ProgressDialog2(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");
        // Every request parameter goes into the map returned here.
        HashMap<String, String> params = ServiceCallSteps.showProgressAndNewMap(progressDialog);
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "roleid", params, "roleid", "admin_id", "10001");
        params.put("eDevice", "ANDROID");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "token", params, "token", "type", "spin_report");
        FormSteps.putPref(prefs, "userid", params, "userid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "parent", params, "parentid", "count", "");
        // page is sent as text, for example "1" on the first load.
        params.put("page", String.valueOf(page));
        params.put("pagename", getIntent().getStringExtra("subclickaction"));
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "roleid", params, "roleid", "appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        // A null date or transaction id is sent as "". An exception is printed, and the request
        // still goes out with whatever parameters were added before it.
        try {
            params.put("fromdate", fromDate != null ? fromDate : "");
            params.put("todate", toDate != null ? toDate : "");
            params.put("latitude", PrefsStore.getText("latitude"));
            params.put("longitude", PrefsStore.getText("longitude"));
            params.put("Status", lastStatus);
            params.put("Txnid", lastTxnId != null ? lastTxnId : "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new Retrofit service is built on every call. enqueue returns at once, so the views are
        // updated later in ReportCallback.
        ApiService service = RestClient.createLoggingRetrofit().create(ApiService.class);
        Call<Object> call = service.getResponse(params);
        call.enqueue(new ReportCallback());


        // Every call adds another scroll listener; those added by earlier calls are not removed
        // here.
        recyclerView.addOnScrollListener(new SpinReportScrollListener(this));
    }
    /**
     * Fetches the next page with the same parameter set as loadReport. It shows no progress
     * dialog, and app.spin.listeners.ReportCallback handles the result. Keep the two parameter lists in step.
     */
    public static void requestReportPage(SpinReportActivity activity) {
        HashMap<String, String> params = new HashMap<>();
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(activity.prefs, "roleid", params, "roleid", "admin_id", "10001");
        params.put("eDevice", "ANDROID");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(activity.prefs, "token", params, "token", "type", "spin_report");
        FormSteps.putPref(activity.prefs, "userid", params, "userid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(activity.prefs, "parent", params, "parentid", "count", "");
        // Reads the page after loadMoreItems has incremented it, so a load triggered on page 1
        // sends "2".
        params.put("page", String.valueOf(activity.page));
        params.put("pagename", activity.getIntent().getStringExtra("subclickaction"));
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(activity.prefs, "roleid", params, "roleid", "appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        try {
            params.put("fromdate", activity.fromDate != null ? activity.fromDate : "");
            params.put("todate", activity.toDate != null ? activity.toDate : "");
            params.put("latitude", PrefsStore.getText("latitude"));
            params.put("longitude", PrefsStore.getText("longitude"));
            params.put("Status", lastStatus);
            params.put("Txnid", lastTxnId != null ? lastTxnId : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiService service = RestClient.createLoggingRetrofit().create(ApiService.class);
        Call<Object> call = service.getResponse(params);
        // The reply goes to the listeners package's callback, not to the inner ReportCallback, so
        // it does not go through the inner class's row replacement.
        call.enqueue(new app.spin.listeners.ReportCallback(activity));
        activity.recyclerView.addOnScrollListener(new SpinReportScrollListener(activity));
    }

    /**
     * Builds the header from the keys of reportRows' first map, as bold red 14-point cells, then
     * adds one empty LinearLayout cell and appends the row to dayTable. For a first row with keys
     * id, amount and status, that gives three labelled cells plus the empty one. With no rows, the
     * header holds only the empty cell.
     */
    public final void buildHeaderRow() {
        currentTableRow = new TableRow(getApplicationContext());
        RowSteps.setRowParams(-1, -2, currentTableRow);
        currentTableRow.setBackgroundResource(R.drawable.tableborder);
        if(reportRows!=null && reportRows.size()>0) {
            currentRow = new HashMap<>();
            currentRow = reportRows.get(0);
            HashMap<String, String> temp;
            temp = reportRows.get(0);
            for (Map.Entry<String, String> entry : currentRow.entrySet()) {
                TextView v = new TextView(getApplicationContext());
                ScreenSteps.styleHeaderCell(v, entry.getKey(), Color.RED, 14.0F, Gravity.CENTER);
                v.setBackgroundResource(R.drawable.tableborder);
                ViewStyler.setTypefaceAndLayout(v, Typeface.DEFAULT, Typeface.BOLD, -2, -2);
                v.setPadding(15,15,15,15);
                currentTableRow.addView(v);
            }
        }
        LinearLayout ll = new LinearLayout(getApplicationContext());
        // -2, -2 sizes the extra cell to wrap its empty content, and it gets the same border
        // drawable as the other cells.
        LayoutStyler.setLayoutAndBackground(-2, -2, ll, R.drawable.tableborder);
        currentTableRow.addView(ll);
        // The header row goes into dayTable as full width and wrap height. It has to be added
        // before populateTableRows so it sits above the data rows.
        androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(-1, -2, dayTable, currentTableRow);
    }
}
