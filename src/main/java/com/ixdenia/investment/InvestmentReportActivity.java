/*
 * Shows a paged history report fetched from a remote service, either as a RecyclerView list or as
 * a TableLayout grid, picked by the stored "clickactionscp" preference. onCreate finds the views
 * and wires a floating action menu, a full-screen filter popup and a view-choice dialog. It reads
 * the date range, investment id, type, transaction id and searched user from the launching intent,
 * then calls loadReport. loadReport builds a parameter map from stored preferences and these
 * fields and enqueues the request. Its response callback turns the "data" array into ordered row
 * maps that feed both the adapter and the table built by addHeaderRow and fillDataRows. The fields
 * are public, and each handler object is built with this activity; a download-complete receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.ixdenia.investment;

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
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.ServiceCallSteps;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TextSteps;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;

import helpers.DebugLog;
import helpers.PrefsHelper;
import app.api.ApiService;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.investment.handlers.ClearFormListener;
import app.investment.handlers.DatePickerListener;
import app.investment.handlers.DownloadCompleteReceiver;
import app.investment.handlers.FromDatePickerClickListener;
import app.investment.handlers.InvestmentHistoryDropdownListener;
import app.investment.handlers.ReportChoiceClickListener;
import app.investment.handlers.ReportFilterClickListener;
import app.investment.handlers.ReportPopupDismissClickListener;
import app.investment.handlers.ReportScrollListener;
import listeners.AppUtils;
import app.listeners.NotificationIntentHelper;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import app.ui3.ReportAdapter2;
import callbacks.DismissCallback;
import drawables.DrawableUtils;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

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

public class InvestmentReportActivity extends AppCompatActivity {

    /**
     * Source of the theme colours, credentials, location values and the "clickactionscp" view mode
     * read throughout the activity.
     */
    public PrefsStore preferences;
    /**
     * loadReport replaces this with a new instance on every call, so the dismiss calls in the
     * response callback act on the dialog of the most recent request.
     */
    public ProgressDialog2 progressDialog;

    /**
     * fromDate and toDate default to today and investmentId to empty in onCreate; intent extras
     * can override all three, and loadReport sends them as "fromdate", "todate" and "inv_id".
     */
    public String fromDate, toDate,investmentId;
    public TextView fromDateView, toDateView;
    public Edittext_ipay selectedType, aepsTypeField;

    /**
     * Static, so it outlives any one activity instance; onCreate and onBackPressed reset it to
     * empty, the "txnid" extra can set it, and loadReport sends it as "Txnid", with null sent as
     * empty.
     */
    public static String txnId = "";

    /**
     * Static like txnId; onCreate clears it before reading the "searchuserid" extra, and
     * loadReport sends null as an empty string.
     */
    public static String searchUserId = "";

    public DashboardHelper appUtils;
    /**
     * Page number sent with each request; onCreate and the refresh button reset it to 1 before
     * loading.
     */
    public int page;

    public ErrorDialog errorDialog;

    /**
     * Holds the response "message" when Action is "0" or "5"; showErrorDialog falls back to
     * generic text when it is null or empty.
     */
    public String errorMessage;
    /**
     * The response body re-serialised to a JSON string; both parsing passes in onResponse read
     * from it.
     */
    public String responseJson;
    public TextView cellView;
    public TableRow tableRow;
    public TableLayout dataTable;
    public ArrayList<String> labels = new ArrayList<>();
    public HorizontalScrollView tableScroll;
    /**
     * Parsed rows in the key order of the server JSON; rebuilt on every response and shared by the
     * adapter, addHeaderRow and fillDataRows.
     */
    public ArrayList<HashMap<String, String>> rows;
    public LinearLayoutManager layoutManager;

    public String fontColor;
    public String themeColor;

    /**
     * Row cursor reused by addHeaderRow and fillDataRows while they walk the rows.
     */
    public Map<String, String> currentRow;
    public LinearLayout tableContainer, tableViewLayout, listViewLayout;

    public FloatingActionButton fabMain;
    public FloatingActionButton fabPhoto;
    public LinearLayout fabEditLayout;
    public LinearLayout fabPhotoLayout;
    public LinearLayout fabReportLayout;
    /**
     * Type filter sent as "stype"; onCreate sets it to "ALL" when the intent gives no value.
     */
    public String selectedTypes = "";
    /**
     * True while the fab menu is open; the fabMain click toggles on it and hideFabButtons resets
     * it.
     */
    public boolean fabExpanded = false;
    public FontTextView emptyView;

    public PopupWindow popupFilter;

    public ReportAdapter2 adapter;
    public RecyclerView historyList;

    public Toolbar toolbar;
    public FontTextView toolbarTitle;
    /**
     * Receiver for DownloadManager completion broadcasts; the same instance must be passed to
     * unregisterReceiver in onDestroy.
     */
    public DownloadCompleteReceiver onDownloadCompleteEvent;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or they return null.
        setContentView(R.layout.scpreports);

        historyList = findViewById(R.id.paymentHistoryRecyclerView);



        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);

        historyList.addItemDecoration(dividerItemDecoration);

        toolbar = (Toolbar) findViewById(R.id.toolbar1);


        ImageButton refreshButton = (ImageButton) findViewById(R.id.deposit_history);

        toolbarTitle = (FontTextView) findViewById(R.id.toolbar_title);


        preferences = new PrefsStore(this);
        progressDialog = new ProgressDialog2(this);
        fabMain = (FloatingActionButton) findViewById(R.id.fab);
        page = 1;
        fabPhoto = (FloatingActionButton) findViewById(R.id.fabPhoto);
        appUtils = new DashboardHelper(this);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        emptyView = (FontTextView) findViewById(R.id.txt_no_data);
        toolbarTitle.setText("SCP Reports");
        // Refresh clears the adapter's items and redraws before reloading from page 1, so the list
        // shows no stale rows while the request runs; the table is rebuilt when the response
        // arrives.
        refreshButton.setOnClickListener(new View.OnClickListener() {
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

        // A tap anywhere on the toolbar closes the activity.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // These are static and survive earlier instances, so they are cleared here; the intent
        // extras read further down may set them again.
        txnId = "";
        searchUserId = "";

        final Date date = new Date();
        // Both dates default to today in yyyy-MM-dd form, the same form the intent extras and the
        // request use.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        fromDate = sdf.format(date);
        toDate = sdf.format(date);
        investmentId = new String();
        tableContainer = (LinearLayout) findViewById(R.id.tablelayout);

        dataTable = (TableLayout) findViewById(R.id.daysalestable);
        tableScroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
        tableViewLayout = (LinearLayout) findViewById(R.id.tableview);
        listViewLayout = (LinearLayout) findViewById(R.id.listviewdata);

        LinearLayout fabLayout = (LinearLayout) findViewById(R.id.layoutFabSettings);
        fabEditLayout = (LinearLayout) findViewById(R.id.layoutFabEdit);
        fabPhotoLayout = (LinearLayout) findViewById(R.id.layoutFabPhoto);
        fabReportLayout = (LinearLayout) findViewById(R.id.layoutFabReport);
        // Opens the filter popup: inflates the filter layout, shows the user-id, transaction-id
        // and type fields, themes them, shows the popup full screen, then attaches the handler
        // objects to its controls.
        fabPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                View filterView = null;
                String[] months;

                hideFabButtons();
                filterView = getLayoutInflater().inflate(R.layout.investmentfilter, null);
                RelativeLayout toolbar = (RelativeLayout) filterView.findViewById(R.id.toolbar1);

                Button filterBtn = (Button) filterView.findViewById(R.id.btn_apply);

                FontTextView backBtn = (FontTextView) filterView.findViewById(R.id.back_btn);

                TextInputLayout userLayout = (TextInputLayout) filterView.findViewById(R.id.useridlayout);
                userLayout.setVisibility(View.VISIBLE);
                // This local EditText shadows the static searchUserId; it is the field passed to
                // ReportFilterClickListener.
                final EditText searchUserId = (EditText) filterView.findViewById(R.id.userid);
                // Stored in fields rather than locals because the date listeners are given only
                // this activity.
                fromDateView = (TextView) filterView.findViewById(R.id.from_date);
                toDateView = (TextView) filterView.findViewById(R.id.to_date);

                EditText accountField = (EditText) filterView.findViewById(R.id.account);
                Edittext_ipay txnIdEdittext = (Edittext_ipay) filterView.findViewById(R.id.txnId);
                txnIdEdittext.setVisibility(View.VISIBLE);
                selectedType = (Edittext_ipay) filterView.findViewById(R.id.select);
                aepsTypeField = (Edittext_ipay) filterView.findViewById(R.id.selectaepstype);
                aepsTypeField.setVisibility(View.VISIBLE);

                Button clear = (Button) filterView.findViewById(R.id.clear);
                TextView backButton = (TextView) filterView.findViewById(R.id.back_btn);

                selectedType.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
                backButton.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_left_arrow), null, null, null);

                toolbar.setOnClickListener(new ReportPopupDismissClickListener(InvestmentReportActivity.this));


                // Color.parseColor throws IllegalArgumentException on a malformed colour string,
                // so any failure here leaves the remaining views with their layout colours and the
                // popup still opens.
                try {

                    themeColor = preferences.getText("color");

                    fontColor = preferences.getText("fontcolor");


                    if (fontColor.length() > 0) {

                        if (fontColor != null) {

                            // A white font colour would be unreadable on the popup's fields, so
                            // they get black instead; the apply and back buttons take the font
                            // colour only in the other branch.
                            if (fontColor.equals("#ffffff")) {

                                fromDateView.setTextColor(Color.parseColor("#000000"));
                                toDateView.setTextColor(Color.parseColor("#000000"));
                                accountField.setTextColor(Color.parseColor("#000000"));
                                txnIdEdittext.setTextColor(Color.parseColor("#000000"));
                                selectedType.setTextColor(Color.parseColor("#000000"));


                            } else {

                                fromDateView.setTextColor(Color.parseColor(fontColor));
                                toDateView.setTextColor(Color.parseColor(fontColor));
                                accountField.setTextColor(Color.parseColor(fontColor));
                                txnIdEdittext.setTextColor(Color.parseColor(fontColor));
                                selectedType.setTextColor(Color.parseColor(fontColor));
                                filterBtn.setTextColor(Color.parseColor(fontColor));
                                backBtn.setTextColor(Color.parseColor(fontColor));


                            }
                        }
                    }

                    // The toolbar and apply button take the theme colour, gated on a non-empty
                    // font colour; if the theme colour cannot be parsed, the catch skips both.
                    if (fontColor.length() > 0 && fontColor != null) {

                        toolbar.setBackgroundColor(Color.parseColor(themeColor));
                        filterBtn.setBackgroundColor(Color.parseColor(themeColor));
                    }
                } catch (Exception ex) {

                }


                months = getResources().getStringArray(R.array.months);
                // -1 for width and height is MATCH_PARENT, so the popup covers the screen; the
                // last argument makes it focusable so its fields take keyboard input.
                popupFilter = new PopupWindow(filterView, -1, -1, true);

                popupFilter.setTouchable(true);
                popupFilter.setOutsideTouchable(true);
                // A non-null background drawable is what lets a PopupWindow close on outside
                // touches on older platforms, even though the bitmap itself is null.
                popupFilter.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                popupFilter.setAnimationStyle(R.style.PopupAnimation);
                popupFilter.getContentView().setFocusableInTouchMode(true);
                popupFilter.getContentView().setFocusable(true);
                // 17 is Gravity.CENTER; fabMain serves only as the anchor view that supplies the
                // window.
                popupFilter.showAtLocation(fabMain, 17, 0, 0);


                // Applying, clearing, date picking and type selection are each handled by a
                // separate listener object that receives this activity plus the fields it needs.
                filterBtn.setOnClickListener(new ReportFilterClickListener(InvestmentReportActivity.this, accountField, searchUserId));

                clear.setOnClickListener(new ClearFormListener(InvestmentReportActivity.this, accountField, txnIdEdittext));

                fromDateView.setOnClickListener(new DatePickerListener(InvestmentReportActivity.this));


                toDateView.setOnClickListener(new FromDatePickerClickListener(InvestmentReportActivity.this));


                aepsTypeField.setOnClickListener(new InvestmentHistoryDropdownListener(InvestmentReportActivity.this));
            }
        });


        // Toggles the fab menu: opening shows the filter and report-view entries and hides the
        // table and list entries; closing goes through hideFabButtons.
        fabMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (fabExpanded == true) {
                    hideFabButtons();
                } else {
                    fabEditLayout.setVisibility(View.INVISIBLE);
                    fabPhotoLayout.setVisibility(View.VISIBLE);

                    tableViewLayout.setVisibility(View.GONE);
                    listViewLayout.setVisibility(View.GONE);

                    fabReportLayout.setVisibility(View.VISIBLE);

                    fabExpanded = true;
                }
            }
        });
        // Starts with the menu collapsed, so fabExpanded begins false and the first tap opens it.
        hideFabButtons();

        // Switches to the RecyclerView display for the data already loaded, without reloading or
        // changing the stored preference.
        listViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                hideFabButtons();

                historyList.setVisibility(View.VISIBLE);
                tableContainer.setVisibility(View.GONE);
                tableScroll.setVisibility(View.GONE);


            }
        });

        // Builds the view-choice dialog, presets its radio buttons from the stored preference, and
        // leaves saving the choice to ReportChoiceClickListener.
        fabReportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder mBuilder = new AlertDialog.Builder(InvestmentReportActivity.this);
                View mView = getLayoutInflater().inflate(R.layout.report_view_layout, null);

                TextView fontSizeTextView = (TextView) mView.findViewById(R.id.fontSizeText);
                fontSizeTextView.setText("Report View");

                RadioButton listRadio = (RadioButton) mView.findViewById(R.id.listViewRadioBtn);
                RadioButton tableRadio = (RadioButton) mView.findViewById(R.id.tableViewRadioBtn);
                CheckBox normalView = (CheckBox) mView.findViewById(R.id.normalviewlayout);
                Button okBtn = (Button_ipay) mView.findViewById(R.id.okBtn);

                normalView.setVisibility(View.GONE);

                mBuilder.setView(mView);
                final AlertDialog dialog = mBuilder.create();
                dialog.show();

                // A stored "card" value checks the list radio and "table" checks the table radio;
                // any other value leaves both as the layout set them.
                if (PrefsHelper.isPrefValue(preferences, "clickactionscp", "card")) {

                    listRadio.setChecked(true);
                    tableRadio.setChecked(false);
                }


                if (PrefsHelper.isPrefValue(preferences, "clickactionscp", "table")) {

                    listRadio.setChecked(false);
                    tableRadio.setChecked(true);
                }


                // Makes sure exactly one radio is checked; when the list radio is not checked, the
                // table radio is chosen.
                if (listRadio.isChecked() == true) {

                    listRadio.setChecked(true);
                    tableRadio.setChecked(false);

                } else {

                    listRadio.setChecked(false);
                    tableRadio.setChecked(true);

                }


                okBtn.setOnClickListener(new ReportChoiceClickListener(InvestmentReportActivity.this, listRadio, dialog,tableRadio));


            }
        });

        // Switches to the table display of the data already loaded, again without reloading or
        // saving the choice.
        tableViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideFabButtons();
                historyList.setVisibility(View.GONE);
                tableContainer.setVisibility(View.VISIBLE);
                tableScroll.setVisibility(View.VISIBLE);


            }
        });


        // Themes the toolbar title and fabs from stored colours; a white font colour keeps the
        // default title colour, and parse failures are printed and ignored.
        try {
            String color = preferences.getText("color");

            String textColor = preferences.getText("fontcolor");

            if (textColor != null) {

                if (textColor.length() > 0) {

                    if (!textColor.equals("#ffffff")) {

                        toolbarTitle.setTextColor(Color.parseColor(textColor));
                    }
                }
            }


            if (color != null) {

                if (color.length() > 0) {
                    toolbar.setBackgroundColor(Color.parseColor(color));
                    fabMain.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
                    fabPhoto.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();

        }

        // Each extra overrides its default only when present, so a missing key keeps today's date,
        // the empty investment id or the cleared static value.
        if (getIntent().getExtras() != null) {

            if (getIntent().getStringExtra("fromdate") != null) {
                fromDate = getIntent().getStringExtra("fromdate");
            }

            if (getIntent().getStringExtra("inv_id") != null) {

                investmentId = getIntent().getStringExtra("inv_id");
            }


            if (getIntent().getStringExtra("todate") != null) {
                toDate = getIntent().getStringExtra("todate");
            }


            if (getIntent().getStringExtra("selectedtype") != null) {
                selectedTypes = getIntent().getStringExtra("selectedtype");
            }


            if (getIntent().getStringExtra("txnid") != null) {

                txnId = getIntent().getStringExtra("txnid");
            }

            if (getIntent().getStringExtra("searchuserid") != null) {

                searchUserId = getIntent().getStringExtra("searchuserid");
            }
        }


        // Example: with no "selectedtype" extra, selectedTypes stays empty here and becomes "ALL",
        // which loadReport sends as "stype".
        if (selectedTypes.equals("")) {

            selectedTypes = "ALL";
        }
        // The request runs asynchronously, so the visibility block below sets the initial display
        // mode before any response arrives; onResponse may change it again.
        loadReport();

        if (PrefsHelper.isPrefValue(preferences, "clickactionscp", "table")) {

            tableContainer.setVisibility(View.VISIBLE);
            tableScroll.setVisibility(View.VISIBLE);
            historyList.setVisibility(View.GONE);
        } else {

            historyList.setVisibility(View.VISIBLE);
            tableScroll.setVisibility(View.GONE);
            tableContainer.setVisibility(View.GONE);
        }


        onDownloadCompleteEvent = new DownloadCompleteReceiver(this);

        // The registerReceiver overload that takes a flags argument exists from API 26, so older
        // devices use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(onDownloadCompleteEvent, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(onDownloadCompleteEvent, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }


    }

    /**
     * Collapses the fab menu: the sub-entries become invisible, the report entry is removed from
     * layout, and fabExpanded is reset so the next fabMain tap reopens the menu.
     */
    public final void hideFabButtons() {
        fabEditLayout.setVisibility(View.INVISIBLE);
        fabPhotoLayout.setVisibility(View.INVISIBLE);

        tableViewLayout.setVisibility(View.INVISIBLE);
        listViewLayout.setVisibility(View.INVISIBLE);

        fabReportLayout.setVisibility(View.GONE);

        fabExpanded = false;
    }


    /**
     * Sends one report request for the current filters and page, then rebuilds the list or table
     * from the response.
     */
    public final void loadReport() {


        // A new progress dialog is created on each call, and the callbacks below dismiss this
        // newest instance.
        progressDialog = new ProgressDialog2(this);

        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");

        // The returned map is the request body that all the parameters below are added to.
        Map<String, String> params = ServiceCallSteps.showProgressAndNewMap(progressDialog);

        // Credentials and identity come from stored preferences at the time of the call, so
        // changes saved elsewhere apply to the next load.
        params.put("roleid", preferences.getText("roleid"));
        params.put("admin_id", "10001");
        params.put("eDevice", "ANDROID");
        params.put("token", preferences.getText("token"));
        params.put("type", "IC_HISTORY");

        params.put("userid", preferences.getText("userid"));
        params.put("parentid", preferences.getText("parent"));
        params.put("count", "");
        params.put("stype", selectedTypes);
        params.put("inv_id", investmentId);
        // Sent as a decimal string; for example, page 1 becomes "1".
        params.put("page", String.valueOf(page));

        params.put("appversion", "2.8.9");

        // "model" is "table" only when the stored view mode is table and "normal" otherwise, so it
        // reflects the preference and not the view currently on screen.
        if(PrefsHelper.isPrefValue(preferences, "clickactionscp", "table")) {

            params.put("model", "table");
        }
        else {
            params.put("model", "normal");
        }

        params.put("appversioncode", DashboardHelper.requestCode);

        String searchUserId1 = searchUserId;
        // Null is replaced by an empty string so the key is always present in the request.
        params.put("searchuserid", searchUserId1 == null ? "" : searchUserId1);

        // If reading these values throws, the trace is printed and the request still goes out with
        // the parameters added so far.
        try {
            String fromdate = fromDate;

            params.put("fromdate", fromdate == null ? "" : fromdate);

            String todate = toDate;

            params.put("todate", todate == null ? "" : todate);

            String latitude = preferences.getText("latitude");

            params.put("latitude", latitude);

            String longitude = preferences.getText("longitude");

            params.put("longitude", longitude);

            params.put("Txnid", txnId != null ? txnId : "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The call is enqueued, so loadReport returns at once; on Android, Retrofit delivers these
        // callbacks on the main thread, which lets them change views directly.
        RestClient.createLoggingRetrofit().b(ApiService.class).getResponse(params)
                .enqueue(new Callback<Object>() {

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        // On a transport failure the dialog shows whatever errorMessage holds from
                        // an earlier response, or the generic text if it was never set.
                        progressDialog.dismiss();
                        showErrorDialog();
                    }

                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        progressDialog.dismiss();
                        // The body is turned back into a JSON string so the JSON wrappers below
                        // can parse it.
                        responseJson = RestClient.createGson().toJson(response.body());
                        DebugLog.log(new StringBuilder(""), responseJson, "upireport");


                        try {
                            JsonObjectWrapper jsonObject = new JsonObjectWrapper(responseJson);
                            // First pass: an Action of "0" shows the server message, "5" passes
                            // the message to resetAndRestartApp, and any other value falls
                            // through; exceptions are printed and the second pass still runs.
                            if (jsonObject.has("Action")) {
                                if (jsonObject.getString("Action").equals("0")) {

                                    errorMessage = DashboardHelper.getJsonString("message",
                                            responseJson);

                                    showErrorDialog();


                                } else if (jsonObject.getString("Action").equals("5")) {

                                    errorMessage = DashboardHelper.getJsonString("message",
                                            responseJson);

                                    new DashboardHelper(InvestmentReportActivity.this);

                                    DashboardHelper.resetAndRestartApp(errorMessage);
                                }
                            }


                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // Second pass: builds the rows no matter what Action was, so an error
                        // response with a data array still fills the display.
                        try {
                            // A body that is not a JSON object ends this block before the rows are touched
                            JsonObjectWrapper jsonObject = new JsonObjectWrapper(responseJson);
                            rows = new ArrayList<HashMap<String, String>>();

                            JsonArrayWrapper dataArray = DashboardHelper.getJsonArrayFromString("data", responseJson);
                            LinkedHashMap<String, String> dataObjectMap = new LinkedHashMap<>();

                            // A missing or empty "data" array shows the empty view and leaves rows
                            // empty, so the table below ends up with only its trailing header
                            // cell.
                            if (dataArray != null) {
                                if (dataArray.length() > 0) {

                                    historyList.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);
                                    for (int j = 0; j < dataArray.length(); j++) {
                                        JsonObjectWrapper dataObject = DashboardHelper.getJsonObjectAt(dataArray, j);
                                        // Each element is run through Gson again with
                                        // ReportRowType so the map keeps the JSON key order that
                                        // the header and cells depend on.
                                        LinkedHashMap<String, String> map = (LinkedHashMap) RestClient.createGson().fromJson(dataObject.toString(), new ReportRowType().getType());
                                        rows.add(map);
                                    }

                                } else {

                                    historyList.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                }

                            } else {

                                historyList.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            }


                            progressDialog.dismiss();

                            // The table is rebuilt from scratch on every response: it is cleared,
                            // then a header row is added, then one row for each element.
                            dataTable.removeAllViews();
                            addHeaderRow();
                            fillDataRows();


                            // The display mode is chosen only when rows exist; in list mode a new
                            // adapter replaces the previous one on every response, and in table
                            // mode the adapter is left untouched.
                            if (rows != null && rows.size() > 0) {

                                if (preferences.getText("clickactionscp").equals("table")) {

                                    tableContainer.setVisibility(View.VISIBLE);
                                    tableScroll.setVisibility(View.VISIBLE);
                                    historyList.setVisibility(View.GONE);


                                } else {


                                    historyList.setVisibility(View.VISIBLE);
                                    tableScroll.setVisibility(View.GONE);
                                    tableContainer.setVisibility(View.GONE);


                                    adapter = new ReportAdapter2(InvestmentReportActivity.this, rows);

                                    historyList.setAdapter(adapter);


                                    historyList.setLayoutManager(layoutManager);

                                }

                            }


                        } catch (Exception ex) {
                            ex.printStackTrace();
                            progressDialog.dismiss();
                        }
                    }

                });


        // Added right after enqueueing, so the scroll listener is in place before any response
        // arrives.
        historyList.addOnScrollListener(new ReportScrollListener(this));


    }







    /**
     * Builds a new ErrorDialog each time: the server message under "Oops" when errorMessage is
     * non-empty, otherwise a generic title and message; OK only dismisses it.
     */
    public final void showErrorDialog() {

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
            public void onDismiss() {

                errorDialog.dismiss();
            }
        });
        errorDialog.show();

    }

    /**
     * Builds the header from the keys of the first row; columns line up with the cells from
     * fillDataRows only when every row has the same keys in the same order. Example: a first row
     * of {"id":"7","amount":"100"} gives header cells "id" and "amount". The trailing empty cell
     * is appended even when there are no rows.
     */
    public final void addHeaderRow() {


        tableRow = new TableRow(getApplicationContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        android.widget.TableLayout.LayoutParams lp = new android.widget.TableLayout.LayoutParams(-1, -2);

        tableRow.setLayoutParams(lp);

        tableRow.setBackgroundResource(R.drawable.tableborder);

        if (rows != null && rows.size() > 0) {

            currentRow = new HashMap<>();


            // Only the first row's keys are read; the values of other rows never affect the
            // header.
            currentRow = rows.get(0);

            HashMap<String, String> row = rows.get(0);

            for (Iterator<Map.Entry<String, String>> it = currentRow.entrySet().iterator(); it.hasNext(); ) {

                Map.Entry<String, String> entry = it.next();

                TextView cell = new TextView(getApplicationContext());

                cell.setText(entry.getKey());

                cell.setTextColor(Color.RED);
                cell.setTextSize(14);
                cell.setGravity(Gravity.CENTER);
                cell.setBackgroundResource(R.drawable.tableborder);
                AppUtils.styleTextView(cell, Typeface.DEFAULT, 1, -2, -2);
                cell.setPadding(15, 15, 15, 15);

                tableRow.addView(cell);
            }

        }
        LinearLayout trailingCell = new LinearLayout(getApplicationContext());
        // An empty bordered cell closes the header row and is appended whether or not rows exist.
        NotificationIntentHelper.applyLayoutParams(-2, -2, trailingCell, R.drawable.tableborder);
        tableRow.addView(trailingCell);

        android.widget.TableLayout.LayoutParams lp1 = new android.widget.TableLayout.LayoutParams(-1, -2);
        dataTable.addView(tableRow, lp1);

    }


    /**
     * Appends one TableRow per parsed row, with one bordered, bold, black 12sp cell per value in
     * map order. It expects rows to be set, as onResponse does before calling it.
     */
    public final void fillDataRows() {

        // An empty result shows the empty view and hides the list, and no data rows are added.
        if (rows.size() == 0) {

            emptyView.setVisibility(View.VISIBLE);
            historyList.setVisibility(View.GONE);
        }

        currentRow = new HashMap<>();


        if (rows != null && rows.size() > 0) {
            for (int i = 0; i < rows.size(); i++) {


                currentRow = rows.get(i);
                tableRow = new TableRow(getApplicationContext());
                int matchParent = -1;
                android.widget.TableLayout.LayoutParams lp = new android.widget.TableLayout.LayoutParams(matchParent,
                        android.widget.TableLayout.LayoutParams.WRAP_CONTENT);
                tableRow.setLayoutParams(lp);

                tableRow.setBackgroundResource(R.drawable.tableborder);

                for (Iterator<Map.Entry<String, String>> it = currentRow.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry<String, String> entry = it.next();

                    cellView = new TextView(getApplicationContext());
                    cellView.setText(entry.getValue());


                    cellView.setTextColor(android.graphics.Color.BLACK);
                    cellView.setTextSize(12);
                    cellView.setGravity(Gravity.CENTER);
                    cellView.setBackgroundResource(R.drawable.tableborder);
                    // Style 1 is Typeface.BOLD.
                    cellView.setTypeface(Typeface.DEFAULT, 1);
                    TextSteps.setCellLayoutParams(-2, -2, cellView);
                    cellView.setPadding(15, 15, 15, 15);

                    tableRow.addView(cellView);
                }


                ShapeDrawable rectShapeDrawable = new ShapeDrawable(new RectShape());
                rectShapeDrawable.getPaint().setStyle(Paint.Style.STROKE);
                rectShapeDrawable.getPaint().setColor(Color.LTGRAY);

                // Rows are appended after the header row in list order, each MATCH_PARENT wide and
                // WRAP_CONTENT high.
                dataTable.addView(tableRow, new android.widget.TableLayout.LayoutParams(-1, -2));
            }
        }
    }

    /**
     * Clears the static txnId when leaving by back, so it does not carry over to a later screen
     * that reads it.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        txnId = "";

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(onDownloadCompleteEvent);
    }
}
