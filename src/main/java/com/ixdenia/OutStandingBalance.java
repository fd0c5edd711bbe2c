/*
 * Shows an outstanding-balance report: onCreate wires the toolbar, a floating-button menu, a sort
 * bottom sheet and table/list switches, then calls loadBalances. loadBalances posts stored session
 * values and the static date range. On an Action of "1" it turns the "message" array into string
 * maps in rows, draws them as a table through buildHeader then buildRows, hands rows to a
 * RecyclerView adapter and lists each "total" entry in the summary. onRadioButtonClicked sorts
 * records with a chosen comparator, alternating direction by per-column click counters, then
 * redraws the table or refreshes the adapter. Other Action values show an error or pass the
 * message to DashboardHelper.resetAndRestartApp.
 */
package com.ixdenia;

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
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiService;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.listeners.AppUtils;
import app.listeners.ClearTextClickListener5;
import app.listeners.DatePickerClickListener9;
import app.listeners.DateRangePickerListener;
import support.LayoutStyles;
import app.listeners.OutStandingBalanceDismissListener;
import app.listeners.OutStandingDateListener;
import app.listeners.OutstandingFilterListener;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import app.res.DrawableUtils;
import app.ui3.ReportAdapter;
import app.util.DateUtils;
import app.util.PrefsHelper;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.EmptyModel;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Fields are public, so any code holding this activity, such as the listener objects built with it
 * below, can reach them as well as the anonymous listeners inside onCreate.
 */
public class OutStandingBalance extends AppCompatActivity {
    public LinearLayout fabEditLayout;
    public LinearLayout fabPhotoLayout;
    public RadioButton nameAscButton, memberIdButton, balanceButton, outstandingButton, salesButton;
    /**
     * Every sort branch in onRadioButtonClicked sorts this list in place. loadBalances replaces it
     * with a new empty list on each response, and while it is empty the table and list switches
     * and the sort sheet button do nothing.
     */
    public ArrayList<EmptyModel> records;
    public RecyclerView recyclerView;
    public ReportAdapter adapter;
    /**
     * Replaced by a new popup each time the date filter is opened from the floating menu.
     */
    public PopupWindow datePopup;
    public TextView noDataView;
    public TableLayout tableLayout;
    public TableRow tableRow;
    public TextView cellView;
    public Toolbar toolbar;
    public LinearLayout tableContainer;
    public PrefsStore settings;
    public com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    public LinearLayout summaryLayout;
    public RelativeLayout contentLayout;
    public FontTextView titleText;
    public FontTextView noDataText;
    public ProgressDialog2 progressDialog;
    /**
     * Static, so these values are shared by every instance of the activity and outlive it.
     * onCreate sets fromDate to today and clears toDate, and loadBalances sends the pair as
     * fromdate and todate.
     */
    public static String fromDate;
    public static String toDate;
    /**
     * Holds the last response body re-serialized to JSON by Gson; the Action, message and total
     * lookups each parse from this string.
     */
    public static String responseJson;
    /**
     * Server message from the last response that was not a success; showErrorDialog falls back to
     * a connectivity text when it is null or empty.
     */
    public static String errorMessage;
    /**
     * Used both as the request parameter name and as the PrefsStore key the user id is read from.
     */
    private static final String KEY_USER_ID = "userid";
    public LinearLayout listView;
    public LinearLayout tableView;
    /**
     * Set to "firstcheck" together with sortState each time the date popup opens.
     */
    public String dateFilterState;
    /**
     * Points at the map being drawn by buildRows; once the loop ends it holds the last row.
     */
    public Map<String, String> currentRow;
    public TextView photoEditLabel;
    public TextView photoLabel;
    public String sortState = "";
    /**
     * One click counter per sort column. An even count sorts one way and an odd count the other,
     * and each handled tap adds one. Outstanding reads and bumps salesSortCount instead of a
     * counter of its own.
     */
    public int nameSortCount = 0;
    public int memberIdSortCount = 0;
    public int balanceSortCount = 0;
    public int salesSortCount = 0;
    public ErrorDialog errorDialog;
    public BottomSheetDialog filterSheet;
    public View filterView;
    /**
     * Rows parsed from the response "message" array, one string map per object. A new list is made
     * on each response, and buildHeader, buildRows and the adapter all read it.
     */
    public ArrayList<HashMap<String, String>> rows;
    public Map<String, String> firstRow;
    public HorizontalScrollView scrollView;
    public Button_ipay dayViewButton, cardViewButton;
    public FloatingActionButton fabPhoto, fabEdit;
    public int fromYear, fromMonth, fromDay, toYear, toMonth, toDay;
    /**
     * True while the two floating sub-buttons are shown; the fab listener toggles on it and
     * hideFabMenu resets it.
     */
    public boolean fabMenuOpen = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.outstandingbalance);
        recyclerView = findViewById(R.id.daysalesreport);
        fabEdit = findViewById(R.id.fabEdit);
        fabPhoto = findViewById(R.id.fabPhoto);
        photoEditLabel = findViewById(R.id.cvtEdit);
        photoLabel = findViewById(R.id.cvtPhoto);
        settings = new PrefsStore(this);
        toolbar = findViewById(R.id.toolbar1);
        contentLayout = findViewById(R.id.ll_view);
        new DashboardHelper(this);
        // Kept hidden until a response with Action "1" arrives, so no empty report area shows
        // while the first request is pending.
        contentLayout.setVisibility(View.GONE);
        titleText = findViewById(R.id.toolbar_title);
        summaryLayout = findViewById(R.id.ll_what_new);
        tableContainer = findViewById(R.id.tablelayout);
        tableLayout = findViewById(R.id.daysalestable);
        fabEditLayout = findViewById(R.id.layoutFabEdit);
        fabPhotoLayout = findViewById(R.id.layoutFabPhoto);
        scrollView = findViewById(R.id.horizontalScrollView1);
        cardViewButton = findViewById(R.id.cardviewreport);
        dayViewButton = findViewById(R.id.dayviewreport);
        filterSheet = new BottomSheetDialog(this);
        tableView = findViewById(R.id.tableview);
        listView = findViewById(R.id.listviewdata);
        // The sort sheet is inflated once and reused, so radio checks and arrow icons stay between
        // openings until a view switch clears them.
        filterView = getLayoutInflater().inflate(R.layout.fosreportfilter, null);
        filterSheet.setContentView(filterView);
        filterSheet.setCanceledOnTouchOutside(true);
        filterSheet.hide();
        nameAscButton = filterView.findViewById(R.id.nameAscRadionButton);
        balanceButton = filterView.findViewById(R.id.balanceRadioButton);
        outstandingButton = filterView.findViewById(R.id.outstandingRadioButton);
        RadioButton nameDescButton = filterView.findViewById(R.id.nameDescRadionButton);
        memberIdButton = filterView.findViewById(R.id.memberidRadioButton);
        RadioButton memberIdDescButton = filterView.findViewById(R.id.memberidDescRadioButton);
        RadioButton balanceDescButton = filterView.findViewById(R.id.balanceDescRadioButton);
        RadioButton outstandingDescButton = filterView.findViewById(R.id.outstandingDescRadioButton);
        salesButton = filterView.findViewById(R.id.salesradiobutton);
        // The sales option is hidden on this screen, though onRadioButtonClicked still has a case
        // for it.
        salesButton.setVisibility(View.GONE);
        FontBoldTextView sortByText = filterView.findViewById(R.id.sortByText);
        RadioGroup radioGroup = filterView.findViewById(R.id.radioGroup);

        // The first request runs from today's date, formatted yyyy-MM-dd, with an empty to date.
        Date date = new Date();
        fromDate = DateUtils.formatDate("yyyy-MM-dd", date);

        titleText.setText("OutStanding Balance");
        // errorMessage is static, so it is cleared here to keep a message left by an earlier
        // instance out of this screen's error dialog.
        errorMessage = "";
        toDate = "";

        // Tapping anywhere on the toolbar closes the activity.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        settings = new PrefsStore(OutStandingBalance.this);
        fab = findViewById(R.id.fab);
        noDataText = findViewById(R.id.txt_no_data);
        // Switches to the table, but only once records holds data. It closes the floating menu and
        // clears every sort arrow and check, so the sheet shows no direction for the new view. The
        // sort counters keep their counts, so the next sort tap continues from the current parity.
        tableView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (records != null && records.size() > 0) {
                    hideFabMenu();
                    nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    salesButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    nameAscButton.setChecked(false);
                    memberIdButton.setChecked(false);
                    balanceButton.setChecked(false);
                    outstandingButton.setChecked(false);
                    salesButton.setChecked(false);
                    tableContainer.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
        // Same reset as the table switch, but shows the RecyclerView list and hides the table
        // together with its horizontal scroll container.
        listView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (records != null && records.size() > 0) {
                    hideFabMenu();
                    nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    salesButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    nameAscButton.setChecked(false);
                    memberIdButton.setChecked(false);
                    balanceButton.setChecked(false);
                    outstandingButton.setChecked(false);
                    salesButton.setChecked(false);
                    tableContainer.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                }
            }
        });

        // Opens a full-screen popup for choosing a date range and a name filter. A new view and
        // popup are inflated on every tap, so no typed input or picked date carries over from an
        // earlier opening.
        fabPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateFilterState = "firstcheck";
                sortState = "firstcheck";
                hideFabMenu();
                LayoutInflater layoutInflater = getLayoutInflater();
                View dateRangeView = layoutInflater.inflate(R.layout.dayrecharges, null);
                RelativeLayout datePickerToolbar = dateRangeView.findViewById(R.id.toolbar1);
                TextView fromDateText = dateRangeView.findViewById(R.id.from_date);
                Edittext_ipay nameText = dateRangeView.findViewById(R.id.account_no);
                TextView toDateText = dateRangeView.findViewById(R.id.to_date);
                Button applyButton = dateRangeView.findViewById(R.id.btn_apply);
                Button clearButton = dateRangeView.findViewById(R.id.clear);
                TextView backButton = dateRangeView.findViewById(R.id.back_btn);

                String months[] = getResources().getStringArray(R.array.months);

                // Passing true as the focusable flag lets the popup take focus, which the text
                // field inside needs to receive typing from the soft keyboard.
                datePopup = new PopupWindow(dateRangeView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
                datePopup.setTouchable(true);
                datePopup.setOutsideTouchable(true);
                datePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                datePopup.setAnimationStyle(R.style.PopupAnimation);
                datePopup.getContentView().setFocusableInTouchMode(true);
                datePopup.getContentView().setFocusable(true);

                backButton.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_left_arrow), null, null, null);

                // Theme colors come from PrefsStore. A white font color is replaced by black on
                // the from-date text only, leaving the buttons as laid out. Any other font color
                // is applied to the from-date text and all three buttons. Color.parseColor throws
                // on an unparsable string, and the catch only logs, so views after the failing
                // call keep their layout colors.
                try {
                    String color = settings.getText("color");
                    String fontcolor = settings.getText("fontcolor");
                    if (fontcolor != null && fontcolor.length() != 0) {
                        if (fontcolor.equals("#ffffff")) {
                            fromDateText.setTextColor(Color.parseColor("#000000"));
                        } else {
                            fromDateText.setTextColor(Color.parseColor(fontcolor));
                            applyButton.setTextColor(Color.parseColor(fontcolor));
                            clearButton.setTextColor(Color.parseColor(fontcolor));
                            backButton.setTextColor(Color.parseColor(fontcolor));
                        }
                    }
                    if (color != null && color.length() != 0) {
                        applyButton.setBackgroundColor(Color.parseColor(color));
                        clearButton.setBackgroundColor(Color.parseColor(color));
                        datePickerToolbar.setBackgroundColor(Color.parseColor(color));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The popup is shown before its listeners are attached. This handler runs on the
                // UI thread, so no tap can reach the popup's buttons until the listeners below are
                // in place.
                datePopup.showAtLocation(fab, Gravity.CENTER, 0, 0);
                // The apply listener receives this activity and the name field; the two date
                // fields get their own picker listeners further down.
                applyButton.setOnClickListener(new OutstandingFilterListener(OutStandingBalance.this, nameText));
                clearButton.setOnClickListener(new ClearTextClickListener5(fromDateText));
                datePickerToolbar.setOnClickListener(new OutStandingBalanceDismissListener(OutStandingBalance.this));
                SimpleDateFormat dateFormatter = new SimpleDateFormat(
                        "dd-MM-yyyy", Locale.getDefault());
                com.shagi.materialdatepicker.date.b_2.H(new OutStandingDateListener(OutStandingBalance.this, fromDateText)).J(getResources().getColor(R.color.colorPrimary));
                // Both date listeners receive the from-date and to-date fields together, so either
                // picker can see the other field's text.
                fromDateText.setOnClickListener(new DatePickerClickListener9(OutStandingBalance.this, fromDateText, toDateText));
                toDateText.setOnClickListener(new DateRangePickerListener(OutStandingBalance.this, fromDateText, toDateText));

            }
        });
        // Opens the sort sheet only when records has data. Before showing it, each option's label
        // is drawn black if checked and grey (#7f7f7f) otherwise, so the current choice stands
        // out.
        fabEditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (records != null && records.size() > 0) {
                    if (nameAscButton.isChecked()) {
                        nameAscButton.setTextColor(Color.parseColor("#000000"));
                    } else {
                        nameAscButton.setTextColor(Color.parseColor("#7f7f7f"));
                    }
                    if (balanceButton.isChecked()) {
                        balanceButton.setTextColor(Color.parseColor("#000000"));
                    } else {
                        balanceButton.setTextColor(Color.parseColor("#7f7f7f"));
                    }
                    if (memberIdButton.isChecked()) {
                        memberIdButton.setTextColor(Color.parseColor("#000000"));
                    } else {
                        memberIdButton.setTextColor(Color.parseColor("#7f7f7f"));
                    }
                    if (outstandingButton.isChecked()) {
                        outstandingButton.setTextColor(Color.parseColor("#000000"));
                    } else {
                        outstandingButton.setTextColor(Color.parseColor("#7f7f7f"));
                    }
                    if (salesButton.isChecked()) {
                        salesButton.setTextColor(Color.parseColor("#000000"));
                    } else {
                        salesButton.setTextColor(Color.parseColor("#7f7f7f"));
                    }
                    hideFabMenu();
                    if (filterSheet != null) {
                        filterSheet.show();
                    }
                }
            }
        });
        // Toggles the two sub-buttons. Opening shows them and removes the table and list switches
        // with GONE; closing goes through hideFabMenu.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fabMenuOpen) {
                    hideFabMenu();
                } else {
                    fabEditLayout.setVisibility(View.VISIBLE);
                    fabPhotoLayout.setVisibility(View.VISIBLE);
                    tableView.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    fabMenuOpen = true;
                }
            }
        });
        // Starts with the menu closed, so both sub-buttons and both view switches begin invisible
        // before any data loads.
        hideFabMenu();

        // Unlike the list switch, this works without data and leaves the floating menu as it is.
        // It clears the sort arrows and checks, then shows the list in place of the table.
        cardViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                salesButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                nameAscButton.setChecked(false);
                memberIdButton.setChecked(false);
                balanceButton.setChecked(false);
                outstandingButton.setChecked(false);
                salesButton.setChecked(false);
                tableContainer.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
            }
        });
        // Table counterpart of the card-view button, with the same reset and no data check.
        dayViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                salesButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                nameAscButton.setChecked(false);
                memberIdButton.setChecked(false);
                balanceButton.setChecked(false);
                outstandingButton.setChecked(false);
                salesButton.setChecked(false);
                tableContainer.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        });
        // The request is only queued here. Its callback is delivered later on the main thread,
        // after onCreate returns, so the theme colors below are applied before any response is
        // drawn.
        loadBalances();

        // A white font color is replaced by black on the no-data text and both sub-button labels,
        // and the title is left unchanged. Any other value also colors the title. The base color
        // tints the toolbar and all three floating buttons.
        try {
            String color = settings.getText("color");
            String fontcolor = settings.getText("fontcolor");
            if (fontcolor != null && fontcolor.length() != 0) {
                if (fontcolor.equals("#ffffff")) {
                    noDataText.setTextColor(Color.parseColor("#000000"));
                    photoEditLabel.setTextColor(Color.parseColor("#000000"));
                    photoLabel.setTextColor(Color.parseColor("#000000"));
                } else {
                    titleText.setTextColor(Color.parseColor(fontcolor));
                    noDataText.setTextColor(Color.parseColor(fontcolor));
                    photoEditLabel.setTextColor(Color.parseColor(fontcolor));
                    photoLabel.setTextColor(Color.parseColor(fontcolor));
                }
            }
            if (color != null && color.length() != 0) {
                toolbar.setBackgroundColor(Color.parseColor(color));
                fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
                fabEdit.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
                fabPhoto.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Setting a click listener replaces the earlier one, so this is the handler the fab keeps;
        // it has the same open and close toggle.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fabMenuOpen) {
                    hideFabMenu();
                } else {
                    fabEditLayout.setVisibility(View.VISIBLE);
                    fabPhotoLayout.setVisibility(View.VISIBLE);
                    tableView.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    fabMenuOpen = true;
                }
            }
        });
    }

    /**
     * Closes the floating menu. INVISIBLE keeps the sub-buttons and switches taking their space in
     * the layout, unlike the GONE used when the menu opens. It then restores the settings icon and
     * clears fabMenuOpen.
     */
    public void hideFabMenu() {
        fabEditLayout.setVisibility(View.INVISIBLE);
        fabPhotoLayout.setVisibility(View.INVISIBLE);
        tableView.setVisibility(View.INVISIBLE);
        listView.setVisibility(View.INVISIBLE);
        fab.setImageResource(R.drawable.ic_settings_black_24dp);
        fabMenuOpen = false;
    }

    /**
     * Builds the request from stored session values and the static date range, then queues it
     * asynchronously; the callback rebuilds all report views from the response. A new progress
     * dialog is made on each call, and both onResponse and onFailure dismiss it.
     */
    public void loadBalances() {
        progressDialog = new ProgressDialog2(OutStandingBalance.this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");
        // RequestBuilder.begin receives the progress dialog together with the "type"/"Outstanding"
        // pair and returns the map that the lines below fill.
        HashMap<String, String> params = session.RequestBuilder.begin(progressDialog, "type", "Outstanding");
        params.put(KEY_USER_ID, settings.getText(KEY_USER_ID));
        params.put("eDevice", "ANDROID");
        // admin_id is sent as a fixed value, while the other fields come from PrefsStore or from
        // the static date fields as they stand when this method runs.
        params.put("admin_id", "10001");
        params.put("roleid", settings.getText("roleid"));
        params.put("token", settings.getText("token"));
        params.put("latitude", settings.getText("latitude"));
        params.put("longitude", settings.getText("longitude"));
        params.put("fromdate", fromDate);
        // Adds the "todate" entry and builds the API service
        final ApiService webMethodsApi = android.support.v4.media.ServiceCallSteps.putAndCreateService(params, "todate", toDate, ApiService.class);
        Call<Object> objectCall = webMethodsApi.getResponse(params);
        // enqueue performs the call off the main thread. Retrofit on Android delivers onResponse
        // and onFailure on the main thread, so both may touch views directly.
        objectCall.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                progressDialog.dismiss();
                try {
                    // Both lists are replaced before parsing, so data from an earlier load never
                    // mixes with this response, even when parsing stops part-way.
                    records = new ArrayList<>();
                    rows = new ArrayList<>();
                    Object dashBoardObject = response.body();
                    // The body arrives as a generic Object, so Gson turns it back into a JSON
                    // string and every later field is read from that string.
                    responseJson = RestClient.createGson().toJson(dashBoardObject);
                    final String action = DashboardHelper.getJsonString("Action", responseJson);
                    // Action selects the outcome. "1" draws the report, "5" passes the server
                    // message to resetAndRestartApp, and any other value shows the message in the
                    // error dialog.
                    if (action.equals("1")) {
                        noDataText.setVisibility(View.GONE);
                        // The list is made visible here, but the table step below hides it again,
                        // so after a successful load the table is what appears.
                        recyclerView.setVisibility(View.VISIBLE);
                        final JsonArrayWrapper outStadingObjects = DashboardHelper.getJsonArrayFromString("message", responseJson);
                        // With no "message" array the callback returns here. The no-data text has
                        // already been hidden, but the table, adapter and summary are untouched
                        // and contentLayout keeps the visibility it had.
                        if (outStadingObjects == null) {
                            return;
                        }
                        HashMap<String, String> ranking = new HashMap<>();
                        if (outStadingObjects != null && outStadingObjects.length() > 0) {
                            // Each element is turned into its JSON text and parsed by Gson into a
                            // string map. For example, message [{"name":"A","balance":"50"}] gives
                            // rows one map with two entries.
                            for (int i = 0; i < outStadingObjects.length(); i++) {
                                JsonObjectWrapper eachOutStandingObject = DashboardHelper.getJsonObjectAt(outStadingObjects, i);
                                HashMap<String, String> map = (HashMap<String, String>) RestClient.createGson()
                                        .fromJson(eachOutStandingObject.toString(), new RecordMapTypeToken().getType());
                                rows.add(map);
                            }
                        }
                        // After every load the table is the default view, and the list stays
                        // hidden until a view switch.
                        tableContainer.setVisibility(View.VISIBLE);
                        scrollView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        try {
                            // An empty array clears the table and shows the no-data text, but the
                            // code below still shows contentLayout with an empty adapter.
                            if (rows.size() > 0 && rows != null) {
                                // The table is cleared first, and buildHeader must run before
                                // buildRows so the header row becomes the table's first child.
                                tableLayout.removeAllViews();
                                buildHeader();
                                buildRows();
                            } else {
                                tableLayout.removeAllViews();
                                noDataText.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        contentLayout.setVisibility(View.VISIBLE);
                        // The adapter is built over rows, and each load replaces any earlier
                        // adapter with a new one.
                        adapter = new ReportAdapter(rows);
                        recyclerView.setAdapter(adapter);
                        // A divider is added only while none exists, so repeated loads do not
                        // stack extra dividers.
                        if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(new DividerItemDecoration(OutStandingBalance.this, DividerItemDecoration.VERTICAL));
                        final JsonArrayWrapper outStadingObjectsTotal = DashboardHelper.getJsonArrayFromString("total", responseJson);
                        if (outStadingObjectsTotal != null) {
                            // Cleared once before the loop, so every object in "total" stays in
                            // the summary.
                            summaryLayout.removeAllViews();
                            for (int j = 0; j < outStadingObjectsTotal.length(); j++) {
                                contentLayout.setVisibility(View.VISIBLE);
                                // When "total" is absent this loop never runs and the summary from
                                // the previous load stays on screen, since it is cleared only
                                // inside the non-null branch.
                                JsonObjectWrapper innerObject = outStadingObjectsTotal.getObject(j);
                                // Each key of each "total" object becomes one summary line. For
                                // {"Outstanding":"1200"} the text passed to Html.fromHtml is
                                // "Outstanding:\t₹\t1200".
                                for (Iterator<String> iterator = innerObject.keys(); iterator.hasNext(); ) {
                                    String key = iterator.next();
                                    System.out.println("Key :" + key + "  Value :" + innerObject.getValue(key));
                                    TextView textView = new TextView(getApplicationContext());
                                    TextView textView2 = new TextView(getApplicationContext());
                                    // A new layout params object is built for every line, so
                                    // setting the weight below does not reach lines added earlier.
                                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                                    params1.setMargins(0, 2, 0, 2);

                                    // Summary text uses the fixed color #ff2a2e93 rather than the
                                    // theme colors read from PrefsStore.
                                    textView.setTextColor(Color.parseColor("#ff2a2e93"));
                                    textView.setLayoutParams(params1);
                                    textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                    params1.weight = 50.0f;

                                    textView2.setLayoutParams(params1);
                                    textView2.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                    textView2.setMaxLines(2);
                                    textView2.setTextColor(Color.parseColor("#ff2a2e93"));

                                    textView.setText(Html.fromHtml("" + key));
                                    String value = "₹\t" + innerObject.getValue(key);
                                    textView.setText(Html.fromHtml("" + key + ":" + "\t" + value));
                                    summaryLayout.addView(textView, params1);
                                }
                            }
                        }
                        progressDialog.dismiss();
                    } else if (action.equals("5")) {
                        contentLayout.setVisibility(View.GONE);
                        noDataText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        progressDialog.dismiss();
                        errorMessage = DashboardHelper.getJsonString("message", responseJson);
                        DashboardHelper.resetAndRestartApp(errorMessage);
                    } else {
                        contentLayout.setVisibility(View.GONE);
                        noDataText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        progressDialog.dismiss();
                        errorMessage = DashboardHelper.getJsonString("message", responseJson);
                        showErrorDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // errorMessage is reset here, so the connectivity text is shown rather than a
                // message stored earlier.
                progressDialog.dismiss();
                errorMessage = "";
                showErrorDialog();
            }
        });
    }

    /**
     * Adds one header row whose cells are the keys of the first row map, in that map's iteration
     * order, followed by one empty bordered LinearLayout cell. With no rows, only that trailing
     * cell is added. buildRows writes cells in each row's own entry order, so columns line up with
     * the header when every row map iterates its keys the same way.
     */
    public void buildHeader() {
        tableRow = new TableRow(getApplicationContext());
        tableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        tableRow.setBackgroundResource(R.drawable.tableborder);
        if (rows != null && rows.size() > 0) {
            firstRow = new HashMap<>();
            firstRow = rows.get(0);
            HashMap<String, String> firstRow = rows.get(0);
            for (Map.Entry<String, String> entry : firstRow.entrySet()) {
                TextView textView1 = new TextView(getApplicationContext());
                textView1.setText(entry.getKey());
                textView1.setTextColor(Color.RED);
                // Header text size is given in dp, while buildRows uses the plain setTextSize,
                // which is in sp.
                textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView1.setGravity(Gravity.CENTER);
                textView1.setBackgroundResource(R.drawable.tableborder);
                AppUtils.styleTextView(textView1, Typeface.DEFAULT, Typeface.BOLD, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView1.setPadding(15, 15, 15, 15);
                tableRow.addView(textView1);
            }
        }
        LinearLayout linearLayout = new LinearLayout(getApplicationContext());
        LayoutStyles.applyLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, linearLayout, R.drawable.tableborder);
        // The trailing LinearLayout gives the header one more cell than there are keys, so it is
        // one column wider than each data row.
        tableRow.addView(linearLayout);
        tableLayout.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

        try {
            String color = settings.getText("color");
            String fontcolor = settings.getText("fontcolor");
            if (fontcolor != null && fontcolor.length() != 0 && !fontcolor.equals("#ffffff")) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one table row per map in rows, with one bold, bordered cell per entry holding the
     * value; keys appear only in the header. Rows are appended, not replaced, so callers clear the
     * table and add the header first.
     */
    public void buildRows() {
        // With an empty rows list the separate no-data view is filled in and shown, and the loop
        // below adds nothing.
        if (rows.size() == 0) {
            TextView nodata = findViewById(R.id.RequestnodataCoutput);
            noDataView = nodata;
            noDataView.setTextColor(Color.BLUE);
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setBackgroundResource(R.drawable.tableborder);
            noDataView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            noDataView.setText("No Data Found");
        }
        for (int i = 0; i < rows.size(); i++) {
            tableRow = new TableRow(getApplicationContext());
            tableRow.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tableRow.setBackgroundResource(R.drawable.tableborder);
            currentRow = new HashMap<>();
            currentRow = rows.get(i);
            tableRow = new TableRow(getApplicationContext());
            tableRow.setLayoutParams(new TableRow.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tableRow.setBackgroundResource(R.drawable.tableborder);
            for (Map.Entry<String, String> entrySet : currentRow.entrySet()) {
                cellView = new TextView(getApplicationContext());
                cellView.setText(entrySet.getValue());
                cellView.setTextColor(Color.BLACK);
                // setTextSize(float) takes sp, so cells are 12sp against the 14dp header.
                cellView.setTextSize(12);
                cellView.setGravity(Gravity.CENTER);
                cellView.setBackgroundResource(R.drawable.tableborder);
                cellView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                cellView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                cellView.setPadding(15, 15, 15, 15);
                tableRow.addView(cellView);
            }
            ShapeDrawable shape = new ShapeDrawable(new RectShape());
            shape.getPaint().setStyle(Paint.Style.STROKE);
            shape.getPaint().setColor(-3355444);
            tableLayout.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Handles a tap on a sort option; view is cast to RadioButton, so it must be one. For a
     * checked option the other arrows are cleared and an arrow is set on the tapped one. Records
     * is then sorted with the matching comparator and the table rebuilt, except that sales and
     * outstanding refresh the adapter when the clickaction preference is not table. The column's
     * counter is then bumped, so its next tap reverses direction.
     */
    public void onRadioButtonClicked(View view) {
        boolean clicked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            // Balance: at count 0 it sorts ascending with an up arrow and the count becomes 1. The
            // next tap sees 1, sorts descending with a down arrow and makes it 2. The sheet is
            // hidden only when the option is checked.
            case R.id.balanceRadioButton:
                if (clicked) {
                    filterSheet.hide();
                    if (balanceSortCount % 2 == 0) {
                        nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upward_black, 0);

                        try {
                            // An empty records list skips sorting and shows the no-data text;
                            // otherwise the sort runs and the table is cleared and redrawn header
                            // first.
                            if (records.size() > 0 && records != null) {
                                Collections.sort(records, new BalanceAscComparator());
                                tableLayout.removeAllViews();
                                buildHeader();
                                buildRows();
                            } else {
                                noDataText.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward_black, 0);
                        try {
                            if (records.size() > 0 && records != null) {
                                Collections.sort(records, new BalanceDescComparator());
                                tableLayout.removeAllViews();
                                buildHeader();
                                buildRows();
                            } else {
                                noDataText.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    balanceSortCount++;
                }
                break;
            // Name hides the sheet before the checked test, so it closes on every tap. An even
            // count uses NameAscComparator with the down arrow, and an odd count uses
            // NameDescComparator with the up arrow.
            case R.id.nameAscRadionButton:
                filterSheet.hide();
                if (clicked) {
                    if (nameSortCount % 2 == 0) {
                        balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward_black, 0);
                        try {
                            if (records.size() > 0 && records != null) {
                                Collections.sort(records, new NameAscComparator());
                                tableLayout.removeAllViews();
                                buildHeader();
                                buildRows();
                            } else {
                                noDataText.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upward_black, 0);
                        try {
                            if (records.size() > 0 && records != null) {
                                Collections.sort(records, new NameDescComparator());
                                tableLayout.removeAllViews();
                                buildHeader();
                                buildRows();
                            } else {
                                noDataText.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    nameSortCount++;
                }
                break;
            // Member id follows the balance pattern: an even count sorts ascending with an up
            // arrow and an odd count descending with a down arrow. As with name, the sheet is
            // hidden on every tap.
            case R.id.memberidRadioButton:
                filterSheet.hide();
                if (clicked) {
                    if (memberIdSortCount % 2 == 0) {
                        balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upward_black, 0);
                        try {
                            if (records.size() > 0 && records != null) {
                                Collections.sort(records, new MemberIdAscComparator());
                                tableLayout.removeAllViews();
                                buildHeader();
                                buildRows();
                            } else {
                                noDataText.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward_black, 0);
                        try {
                            if (records.size() > 0 && records != null) {
                                Collections.sort(records, new MemberIdDescComparator());
                                tableLayout.removeAllViews();
                                buildHeader();
                                buildRows();
                            } else {
                                noDataText.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    memberIdSortCount++;
                }
                break;
            // Sales also clears the outstanding arrow. The sort is redrawn as a table only when
            // isPrefValue reports clickaction as table. Otherwise records is sorted in place, the
            // adapter is told all data changed, and the list scrolls back to its first item.
            case R.id.salesradiobutton:
                if (clicked) {
                    filterSheet.hide();
                    if (salesSortCount % 2 == 0) {
                        balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upward_black, 0);
                        if (PrefsHelper.isPrefValue(settings, "clickaction", "table")) {
                            try {
                                if (records.size() > 0 && records != null) {
                                    Collections.sort(records, new SalesAscComparator());
                                    tableLayout.removeAllViews();
                                    buildHeader();
                                    buildRows();
                                } else {
                                    noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Collections.sort(records, new SalesAscComparator());
                            adapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(0);
                        }
                    } else {
                        balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward_black, 0);
                        // In this descending table branch an empty records list does nothing,
                        // whereas the ascending branch shows the no-data text.
                        if (PrefsHelper.isPrefValue(settings, "clickaction", "table")) {
                            try {
                                if (records.size() > 0 && records != null) {
                                    Collections.sort(records, new SalesDescComparator());
                                    tableLayout.removeAllViews();
                                    buildHeader();
                                    buildRows();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Collections.sort(records, new SalesDescComparator());
                            adapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(0);
                        }
                    }
                    salesSortCount++;
                }
                break;
            // Outstanding reads and bumps salesSortCount, so it shares one counter with sales.
            // After one sales tap the count is 1, and the next outstanding tap sorts descending
            // with a down arrow.
            case R.id.outstandingRadioButton:
                if (clicked) {
                    filterSheet.hide();
                    if (salesSortCount % 2 == 0) {
                        nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upward_black, 0);
                        if (PrefsHelper.isPrefValue(settings, "clickaction", "table")) {
                            try {
                                if (records.size() > 0 && records != null) {
                                    Collections.sort(records, new OutstandingAscComparator());
                                    tableLayout.removeAllViews();
                                    buildHeader();
                                    buildRows();
                                } else {
                                    noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Collections.sort(records, new OutstandingAscComparator());
                            adapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(0);
                        }
                    } else {
                        nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward_black, 0);
                        if (PrefsHelper.isPrefValue(settings, "clickaction", "table")) {
                            try {
                                if (records.size() > 0 && records != null) {
                                    Collections.sort(records, new OutstandingDescComparator());
                                    tableLayout.removeAllViews();
                                    buildHeader();
                                    buildRows();
                                } else {
                                    noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Collections.sort(records, new OutstandingDescComparator());
                            adapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(0);
                        }
                    }
                    salesSortCount++;
                }
                break;
        }
    }

    public final class OutstandingAscComparator implements Comparator<EmptyModel> {
        @Override
        public int compare(EmptyModel lhs, EmptyModel rhs) {
            // The model offers no value to compare by
            throw new NullPointerException();
        }
    }

    public final class OutstandingDescComparator implements Comparator<EmptyModel> {
        @Override
        public int compare(EmptyModel lhs, EmptyModel rhs) {
            // The model offers no value to compare by
            throw new NullPointerException();
        }
    }

    public final class BalanceAscComparator implements Comparator<EmptyModel> {
        @Override
        public int compare(EmptyModel lhs, EmptyModel rhs) {
            // The model offers no value to compare by
            throw new NullPointerException();
        }
    }

    public final class BalanceDescComparator implements Comparator<EmptyModel> {
        @Override
        public int compare(EmptyModel lhs, EmptyModel rhs) {
            // The model offers no value to compare by
            throw new NullPointerException();
        }
    }

    public final class SalesAscComparator implements Comparator<EmptyModel> {
        @Override
        public int compare(EmptyModel lhs, EmptyModel rhs) {
            // The model offers no value to compare by
            throw new NullPointerException();
        }
    }

    public final class SalesDescComparator implements Comparator<EmptyModel> {
        @Override
        public int compare(EmptyModel lhs, EmptyModel rhs) {
            // The model offers no value to compare by
            throw new NullPointerException();
        }
    }

    /**
     * Builds a new error dialog on each call, with an empty title and an OK button whose callback
     * does no work of its own. The message is the stored server message, or the connectivity text
     * when that is null or empty.
     */
    public void showErrorDialog() {
        errorDialog = new ErrorDialog(OutStandingBalance.this);
        errorDialog.setTitle("");
        if (errorMessage != null && errorMessage.length() > 0) {
            errorDialog.setMessage(errorMessage);
        } else {
            errorDialog.setMessage("Connectivity Issue,Please Check your Internet");
        }
        errorDialog.showOkButton();
        errorDialog.setOnOkClick(new ErrorDialogDismissListener());
        errorDialog.show();
    }
}
