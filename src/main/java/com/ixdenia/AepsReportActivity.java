/*
 * Shows the user's UPI payment history, fetched page by page from the API and drawn either as a
 * RecyclerView list or as a scrolling table built from the same rows. onCreate wires the toolbar,
 * the floating action menu, a filter popup and the view-mode switches, then calls loadReport.
 * loadReport posts the current page, date range and static filters, and its callback fills
 * reportRows and rebuilds both views. The static filters, fromDate, toDate and pageNumber are
 * public, shared state that the listener objects handed this activity can read and set before the
 * next loadReport call. The last response with rows decides, from the stored clickaction
 * preference, which view is visible.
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

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.ReportAdapter2;
import app.api.ApiService;
import callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.listeners.AepsReportFilterClickListener;
import app.listeners.AepsReportScrollListener;
import app.listeners.AepsStatusFilterListener;
import listeners.AppUtils;
import app.listeners.ClearFieldsClickListener4;
import app.listeners.DatePickerClickListener6;
import app.listeners.DownloadCompleteReceiver5;
import app.listeners.NotificationIntentHelper;
import app.listeners.PopupDismissClickListener2;
import app.listeners.ReportFromDateClickListener;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import res.DrawableUtils;
import util.DateUtils;
import util.PrefsHelper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.recyclerview.widget.DividerItemDecoration;

public class AepsReportActivity extends androidx.appcompat.app.i {
    public PrefsStore prefs;
    public ReportAdapter2 historyAdapter;
    /**
     * True while the fab's option panel is open; the fab click handler toggles on it and
     * hideFabOptions clears it.
     */
    public boolean filterVisible = false;
    public ProgressDialog2 progressDialog;
    public FloatingActionButton fab;
    public FloatingActionButton fabPhoto;

    /**
     * Page sent as the "page" request field; it starts at 1 and the refresh button resets it to 1
     * before reloading.
     */
    public int pageNumber;
    public TextView fromDateText;
    public TextView toDateText;
    public Edittext_ipay selectEdit;
    public String errorMessage;
    public ErrorDialog messageDialog;
    public Toolbar toolbar;
    public FontTextView noDataText;
    public FontTextView toolbarTitle;

    public ArrayList<String> stringList;
    public String pendingValue = "", pendingLabel = "";
    public PopupWindow filterPopup;

    public String themeColor;
    public String fontColor;

    /**
     * Latest response body turned back into JSON text; both parsing passes in the callback read
     * from this field rather than from the response object.
     */
    public String responseBody;

    public LinearLayoutManager layoutManager;

    public RecyclerView recyclerView;

    /**
     * Request date bounds in yyyy-MM-dd form, both set to today in onCreate; a null value is sent
     * to the API as an empty string.
     */
    public String fromDate;
    public String toDate;

    public TableLayout daysSalesTable;
    public TableRow currentTableRow;
    public HorizontalScrollView horizontalScrollView;
    public LinearLayout tableLayout;
    public TextView cellView;
    /**
     * Rows of the latest response, one insertion-ordered map per record; a new list replaces it on
     * every response, and the table builders and the list adapter all read from it.
     */
    public ArrayList<HashMap<String, String>> reportRows;
    public LinearLayout tableViewLayout, listViewLayout;
    /**
     * Record currently being turned into table cells; buildHeaderRow points it at the first record
     * and buildRows reassigns it on each loop pass.
     */
    public Map<String, String> currentRow;
    public LinearLayout fabEditLayout, fabPhotoLayout;

    /**
     * Static, so the values outlive any one instance of this activity; onCreate resets all three,
     * with status set to "ALL", and onBackPressed clears status and transaction id only.
     */
    public static String statusFilter = "";
    public static String txnIdFilter = "";
    public static String searchUserIdFilter = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_history);
        recyclerView = (RecyclerView) findViewById(R.id.paymentHistoryRecyclerView);
        DividerItemDecoration itemDecorator = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecorator);
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        toolbarTitle = (FontTextView) findViewById(R.id.toolbar_title);
        prefs = new PrefsStore(this);
        progressDialog = new ProgressDialog2(this);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        pageNumber = 1;
        fabPhoto = (FloatingActionButton) findViewById(R.id.fabPhoto);
        // Created once and reused; the response handler attaches it each time it installs a new
        // adapter.
        layoutManager = new LinearLayoutManager(AepsReportActivity.this, LinearLayoutManager.VERTICAL, false);
        noDataText = (FontTextView) findViewById(R.id.txt_no_data);
        toolbarTitle.setText("UPI Report");
        ((ImageButton) findViewById(R.id.deposit_history)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageNumber = 1;
                if (historyAdapter != null) {
                    historyAdapter.items.clear();
                    historyAdapter.notifyDataSetChanged();
                }
                loadReport();
            }
        });

        // Any tap on the toolbar closes the activity.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Each new instance starts unfiltered and on today's date, since the static filters may
        // still hold values left by an earlier instance.
        txnIdFilter = "";
        searchUserIdFilter = "";
        statusFilter = "ALL";
        Date c = new Date();
        // The request fields use yyyy-MM-dd, unlike the dd-MM-yyyy text the filter popup puts in
        // its date boxes.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        fromDate = df.format(c);
        toDate = df.format(c);
        tableLayout = (LinearLayout) findViewById(R.id.tablelayout);
        daysSalesTable = (TableLayout) findViewById(R.id.daysalestable);
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
        tableViewLayout = (LinearLayout) findViewById(R.id.tableview);
        listViewLayout = (LinearLayout) findViewById(R.id.listviewdata);
        LinearLayout fabSettingsLayout = (LinearLayout) findViewById(R.id.layoutFabSettings);
        fabEditLayout = (LinearLayout) findViewById(R.id.layoutFabEdit);
        fabPhotoLayout = (LinearLayout) findViewById(R.id.layoutFabPhoto);
        // Opens the full-screen filter popup. Its views are inflated afresh on every tap, and
        // fromDateText, toDateText and selectEdit are kept in activity fields, because the date
        // and status listeners attached below are given only the activity, not the views.
        fabPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFabOptions();
                LayoutInflater inflater = getLayoutInflater();
                View alertLayout = inflater.inflate(R.layout.my_complaints_history_filter, null);
                RelativeLayout relativeLayout = (RelativeLayout) alertLayout.findViewById(R.id.toolbar1);
                Button apply = (Button) alertLayout.findViewById(R.id.btn_apply);
                TextView back = alertLayout.findViewById(R.id.back_btn);
                TextInputLayout userIdLayout = (TextInputLayout) alertLayout.findViewById(R.id.useridlayout);
                userIdLayout.setVisibility(View.VISIBLE);
                EditText txt_userid = alertLayout.findViewById(R.id.userid);
                fromDateText = alertLayout.findViewById(R.id.from_date);
                toDateText = alertLayout.findViewById(R.id.to_date);
                EditText txt_account = alertLayout.findViewById(R.id.account);
                Edittext_ipay txt_transactionId = alertLayout.findViewById(R.id.txnId);
                // Both date boxes start at today's date in dd-MM-yyyy, whatever fromDate and
                // toDate are currently set to on the activity.
                String strDt = DateUtils.format("dd-MM-yyyy", new Date());
                fromDateText.setText(strDt);
                toDateText.setText(strDt);
                // The transaction-id and AEPS-type inputs are hidden here, while the user-id input
                // is made visible.
                txt_transactionId.setVisibility(View.GONE);
                selectEdit = alertLayout.findViewById(R.id.select);
                Edittext_ipay aepsSelectionEdit = alertLayout.findViewById(R.id.selectaepstype);
                aepsSelectionEdit.setVisibility(View.GONE);
                Button clear = alertLayout.findViewById(R.id.clear);
                selectEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
                TextView textstatus = alertLayout.findViewById(R.id.back_btn);
                textstatus.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_left_arrow), null, null, null);
                relativeLayout.setOnClickListener(new PopupDismissClickListener2(AepsReportActivity.this));
                // Popup theming. A null or unparsable stored colour makes fontColor.length() or
                // Color.parseColor throw, and the empty catch then leaves every view not yet
                // styled with its layout colours.
                try {
                    themeColor = PrefsStore.getText("color");
                    fontColor = PrefsStore.getText("fontcolor");
                    if (fontColor.length() > 0) {
                        if (fontColor != null) {
                            // A white font colour is swapped for black on the input fields only;
                            // in that case apply and back keep their default text colour, while
                            // any other colour is used on all seven views.
                            if (fontColor.equals("#ffffff")) {
                                fromDateText.setTextColor(Color.parseColor("#000000"));
                                toDateText.setTextColor(Color.parseColor("#000000"));
                                txt_account.setTextColor(Color.parseColor("#000000"));
                                txt_transactionId.setTextColor(Color.parseColor("#000000"));
                                selectEdit.setTextColor(Color.parseColor("#000000"));
                            } else {
                                fromDateText.setTextColor(Color.parseColor(fontColor));
                                toDateText.setTextColor(Color.parseColor(fontColor));
                                txt_account.setTextColor(Color.parseColor(fontColor));
                                txt_transactionId.setTextColor(Color.parseColor(fontColor));
                                selectEdit.setTextColor(Color.parseColor(fontColor));
                                apply.setTextColor(Color.parseColor(fontColor));
                                back.setTextColor(Color.parseColor(fontColor));
                            }
                        }
                    }
                    // The theme background for the header bar and apply button is set only when a
                    // font colour is also stored.
                    if (fontColor.length() > 0 && fontColor != null) {
                        relativeLayout.setBackgroundColor(Color.parseColor(themeColor));
                        apply.setBackgroundColor(Color.parseColor(themeColor));
                    }
                } catch (Exception e) {
                }
                getResources().getStringArray(R.array.months);
                boolean focusable = true; // lets taps outside the popup also dismiss it
                filterPopup = new PopupWindow(alertLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, focusable);
                filterPopup.setTouchable(true);
                filterPopup.setOutsideTouchable(true);
                filterPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                filterPopup.setAnimationStyle(R.style.PopupAnimation);
                filterPopup.getContentView().setFocusableInTouchMode(true);
                filterPopup.getContentView().setFocusable(true);
                // The fab supplies the window to attach to; Gravity.CENTER with zero offsets
                // centres the full-screen popup on the screen.
                filterPopup.showAtLocation(fab, Gravity.CENTER, 0, 0);
                // Listeners are attached after the popup is shown and all receive this activity;
                // apply also gets the account and user-id inputs, and clear gets the account and
                // transaction-id inputs.
                apply.setOnClickListener(new AepsReportFilterClickListener(AepsReportActivity.this, txt_account, txt_userid));
                clear.setOnClickListener(new ClearFieldsClickListener4(AepsReportActivity.this, txt_account, txt_transactionId));
                fromDateText.setOnClickListener(new DatePickerClickListener6(AepsReportActivity.this));
                toDateText.setOnClickListener(new ReportFromDateClickListener(AepsReportActivity.this));
                selectEdit.setOnClickListener(new AepsStatusFilterListener(AepsReportActivity.this));
            }
        });
        // Toggles the option panel; opening it reveals only the filter entry, with the edit option
        // invisible and the table and list switches set to GONE.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterVisible) {
                    hideFabOptions();
                } else {
                    fabEditLayout.setVisibility(View.INVISIBLE);
                    fabPhotoLayout.setVisibility(View.VISIBLE);
                    tableViewLayout.setVisibility(View.GONE);
                    listViewLayout.setVisibility(View.GONE);
                    filterVisible = true;
                }
            }
        });
        // The option panel starts closed, with filterVisible false.
        hideFabOptions();
        // Manual view switches change visibility only, not the stored clickaction preference, so
        // the next response with rows reapplies the preferred mode.
        listViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFabOptions();
                showListView(true);
            }
        });
        tableViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFabOptions();
                showListView(false);
            }
        });
        // Toolbar and fab theming from stored colours; a white font colour leaves the title at its
        // layout colour, and any parse failure is logged and the rest of the theming skipped.
        try {
            String color = PrefsStore.getText("color");
            String strFontColor = PrefsStore.getText("fontcolor");
            if (strFontColor != null && strFontColor.length() > 0) {
                if (!strFontColor.equals("#ffffff")) {
                    toolbarTitle.setTextColor(Color.parseColor(strFontColor));
                }
            }
            if (color != null && color.length() > 0) {
                toolbar.setBackgroundColor(Color.parseColor(color));
                fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
                fabPhoto.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first request goes out before the initial view mode is set below; its response
        // arrives later and sets the mode again from the same preference.
        loadReport();
        if (PrefsHelper.valueEquals(prefs, "clickaction", "table")) {
            tableLayout.setVisibility(View.VISIBLE);
            horizontalScrollView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            horizontalScrollView.setVisibility(View.GONE);
            tableLayout.setVisibility(View.GONE);
        }
        // Download completion receiver. It is registered as exported, because the download
        // provider that sends this broadcast runs as a separate app.
        DownloadCompleteReceiver5 receiver = new DownloadCompleteReceiver5(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }


    /**
     * True shows the RecyclerView list, false shows the table inside its horizontal scroller;
     * afterwards exactly one of the two is visible.
     */
    private void showListView(boolean show) {
        if (show) {
            recyclerView.setVisibility(View.VISIBLE);
            tableLayout.setVisibility(View.GONE);
            horizontalScrollView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            tableLayout.setVisibility(View.VISIBLE);
            horizontalScrollView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Sends one asynchronous request for pageNumber with the current dates and filters. The
     * callback replaces reportRows with this page's records, rebuilds the table and, in list mode,
     * installs a fresh adapter over them, so each response shows only its own page.
     */
    public final void loadReport() {
        // A new progress dialog on every call; both callback paths dismiss it.
        progressDialog = new ProgressDialog2(AepsReportActivity.this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");
        // The request fields go into the map this helper returns; it is handed the progress dialog
        // first.
        HashMap<String, String> mapData = android.support.v4.media.ServiceCallSteps.showProgressAndNewMap(progressDialog);
        mapData.put("roleid", PrefsStore.getText("roleid"));
        mapData.put("admin_id", "10001");
        mapData.put("eDevice", "ANDROID");
        mapData.put("token", PrefsStore.getText("token"));
        mapData.put("type", "UPI_Payment_History");
        mapData.put("userid", PrefsStore.getText("userid"));
        mapData.put("parentid", PrefsStore.getText("parent"));
        mapData.put("count", "");
        mapData.put("page", String.valueOf(pageNumber));
        mapData.put("appversion", "2.8.9");
        // The "model" field mirrors the same clickaction preference that picks the view: "table"
        // when it equals table, "normal" otherwise.
        if (PrefsHelper.valueEquals(prefs,"clickaction","table")) {
            mapData.put("model", "table");
        }
     else
            mapData.put("model", "normal");
            mapData.put("appversioncode", DashboardHelper.appVersionCode);
            // Null filters and dates are sent as empty strings rather than left out of the map.
            String searchUserId = AepsReportActivity.searchUserIdFilter;
        mapData.put("searchuserid", searchUserId == null ? "" : searchUserId);
        // If a preference read in this block throws, the fields after it are missing and the
        // exception is only logged; the request is still sent.
        try {
            String s1 = fromDate;
            mapData.put("fromdate", s1 == null ? "" : s1);
            String s = toDate;
            mapData.put("todate", s == null ? "" : s);
            mapData.put("latitude", PrefsStore.getText("latitude"));
            mapData.put("longitude", PrefsStore.getText("longitude"));
            mapData.put("Status", statusFilter);
            String s2 = AepsReportActivity.txnIdFilter;
            mapData.put("Txnid", s2 == null ? "" : s2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiService apiInterface = RestClient.createLoggingRetrofit().b(ApiService.class);
        Call<Object> call = apiInterface.getResponse(mapData);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Dismissed first, so the dialog closes even if the parsing below fails.
                progressDialog.dismiss();
                Object object = response.body();
                // The body arrives as a generic object and is turned back into JSON text, which
                // the wrappers and helpers below parse from scratch.
                String strObject = RestClient.createGson().toJson(object);
                responseBody = strObject;
                try {
                    JsonObjectWrapper obj = new JsonObjectWrapper(responseBody);
                    // Action "0" shows the server message in the error dialog and "5" passes it to
                    // resetAndRestartApp; any other or missing Action goes straight on. The data
                    // parsing below runs in all of these cases.
                    if (obj.has("Action")) {
                        if (obj.getString("Action").equals("0")) {
                            errorMessage = DashboardHelper.getJsonString("message", responseBody);
                            showErrorDialog();
                        } else if (obj.getString("Action").equals("5")) {
                            errorMessage = DashboardHelper.getJsonString("message", responseBody);
                            DashboardHelper helper = new DashboardHelper(AepsReportActivity.this);
                            helper.resetAndRestartApp(errorMessage);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    JsonObjectWrapper object1 = new JsonObjectWrapper(responseBody);
                    // A new list per response, so rows from an earlier page or filter are dropped.
                    reportRows = new ArrayList<>();
                    JsonArrayWrapper data = DashboardHelper.getJsonArrayFromString("data", responseBody);
                    LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                    // Visibility here only toggles the empty-state text; for non-empty data the
                    // visible view is chosen again below from clickaction.
                    if (data != null && data.length() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataText.setVisibility(View.GONE);
                        for (int i = 0; i < data.length(); i++) {
                            JsonObjectWrapper bal = DashboardHelper.getJsonObjectAt(data, i);
                            // Each record is parsed through the ordered-map token, which keeps the
                            // JSON field order that the header and body cells rely on.
                            LinkedHashMap<String, String> map2 = RestClient.createGson().fromJson(bal.toString(), new AepsReportTypeToken().getType());
                            reportRows.add(map2);
                        }
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        noDataText.setVisibility(View.VISIBLE);
                    }
                    progressDialog.dismiss();
                    // The table is cleared and rebuilt on every response; with no rows the header
                    // row still gets its trailing layout but no cells.
                    daysSalesTable.removeAllViews();
                    buildHeaderRow();
                    buildRows();
                    // Only a non-empty page changes the visible view; an empty one keeps the
                    // empty-state layout set above.
                    if (reportRows != null && reportRows.size() > 0) {
                        String strclickaction = PrefsStore.getText("clickaction");
                        if (strclickaction.equals("table")) {
                            tableLayout.setVisibility(View.VISIBLE);
                            horizontalScrollView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            horizontalScrollView.setVisibility(View.GONE);
                            tableLayout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // A fresh adapter over this page's rows replaces any previous one
                            // instead of appending to it.
                            historyAdapter = new ReportAdapter2(AepsReportActivity.this, reportRows);
                            recyclerView.setAdapter(historyAdapter);
                            recyclerView.setLayoutManager(layoutManager);
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                progressDialog.dismiss();
                showErrorDialog();
            }
        });
        // Attached on every call, after the request is queued; the listener is given this
        // activity.
        recyclerView.addOnScrollListener(new AepsReportScrollListener(this));
    }

    /**
     * Hides every fab option with INVISIBLE, which keeps their layout space, unlike the GONE the
     * fab click uses for the view switches, and marks the panel closed.
     */
    public final void hideFabOptions() {
        fabEditLayout.setVisibility(View.INVISIBLE);
        fabPhotoLayout.setVisibility(View.INVISIBLE);
        tableViewLayout.setVisibility(View.INVISIBLE);
        listViewLayout.setVisibility(View.INVISIBLE);
        filterVisible = false;
    }

    /**
     * Builds the header row from the keys of the first record, in that map's order, as red bold
     * cells. Body cells take each record's values in its own entry order, so columns line up only
     * when every record carries the same keys in the same order; for example keys A, B, C give
     * three headers, and each record's three values fill those cells left to right.
     */
    public final void buildHeaderRow() {
        currentTableRow = new TableRow(getApplicationContext());
        currentTableRow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        currentTableRow.setBackgroundResource(R.drawable.tableborder);
        if (reportRows != null && reportRows.size() > 0) {
            currentRow = new HashMap<>();
            currentRow = reportRows.get(0);
            HashMap<String, String> row = reportRows.get(0);
            for (Map.Entry<String, String> entry : currentRow.entrySet()) {
                TextView cellView;
                cellView = new TextView(getApplicationContext());
                String strTitle = entry.getKey();
                cellView.setText(strTitle);
                cellView.setTextColor(Color.RED);
                cellView.setTextSize(14);
                cellView.setGravity(Gravity.CENTER);
                cellView.setBackgroundResource(R.drawable.tableborder);
                AppUtils.styleTextView(cellView, Typeface.DEFAULT, Typeface.BOLD, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                cellView.setPadding(15, 15, 15, 15);
                currentTableRow.addView(cellView);
            }
        }
        // A trailing empty bordered layout ends the header row, added even when there are no
        // records.
        LinearLayout linearLayout = new LinearLayout(getApplicationContext());
        NotificationIntentHelper.applyLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, linearLayout, R.drawable.tableborder);
        currentTableRow.addView(linearLayout);
        androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, daysSalesTable, currentTableRow);
    }

    /**
     * Builds one TableRow per record from its values, in smaller black bold bordered cells. With
     * no records it shows the empty-state text and hides the list instead.
     */
    public final void buildRows() {
        if (reportRows.size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        currentRow = new HashMap<>();
        if (reportRows != null && reportRows.size() > 0) {
            // The update step hands the row just built, the index and a step of 1 to
            // ListSteps.addRow, and its return value becomes the next index, so that call alone
            // decides when the loop ends.
            for (int i = 0; i < reportRows.size(); i = androidx.recyclerview.widget.ListSteps.addRow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, daysSalesTable, currentTableRow, i, 1)) {
                currentRow = reportRows.get(i);
                // currentTableRow is replaced on each pass; after the loop the field holds the
                // last body row.
                currentTableRow = new TableRow(getApplicationContext());
                currentTableRow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                currentTableRow.setBackgroundResource(R.drawable.tableborder);
                for (Map.Entry<String, String> entry : currentRow.entrySet()) {
                    cellView = new TextView(getApplicationContext());
                    String value = entry.getValue();
                    cellView.setText(value);
                    cellView.setTextColor(Color.BLACK);
                    cellView.setTextSize(12);
                    cellView.setGravity(Gravity.CENTER);
                    cellView.setBackgroundResource(R.drawable.tableborder);
                    cellView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    androidx.appcompat.widget.TextSteps.setCellLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, cellView);
                    cellView.setPadding(15, 15, 15, 15);
                    currentTableRow.addView(cellView);
                }
                ShapeDrawable sd = new ShapeDrawable(new RectShape());
                sd.getPaint().setColor(Color.LTGRAY);
                sd.getPaint().setStyle(Paint.Style.STROKE);
            }
        }
    }

    /**
     * Shows a one-button dialog: the stored errorMessage under "Oops" when it is non-empty,
     * otherwise a generic retry message; OK only dismisses it.
     */
    public final void showErrorDialog() {
        messageDialog = new ErrorDialog(AepsReportActivity.this);
        if (errorMessage != null && !errorMessage.equals("")) {
            messageDialog.setTitle("Oops");
            messageDialog.setMessage(errorMessage);
        } else {
            messageDialog.setTitle("Something Went Wrong");
            messageDialog.setMessage("Try again Later");
        }
        messageDialog.showOkButton();
        messageDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOk() {
                messageDialog.dismiss();
            }
        });
        messageDialog.show();

    }


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        statusFilter = "";
        txnIdFilter = "";
    }
}
