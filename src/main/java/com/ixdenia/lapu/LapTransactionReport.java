/*
 * Shows a transaction report loaded from one API endpoint, with a popup of filter fields. onCreate
 * wires the views and, depending on the launch intent, either calls loadTransactions at once or
 * requests network data handled by OperatorsResponseCallback. loadTransactions builds a form map
 * from stored preferences, filter fields and the date range, then its callback parses the JSON,
 * fills the totals and turns each data row into a map for TransactionReportAdapter. The
 * floating-button layouts switch between a closed state and one showing the filter trigger,
 * tracked by filterVisible and reset by hideFilterViews. Request failures end in showErrorDialog.
 */
package com.ixdenia.lapu;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import callback.DismissCallback;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.dravidex.ui.ClearFieldsClickListener;
import app.dravidex.ui.DatePickerClickListener;
import app.dravidex.ui.FilterApplyClickListener;
import app.dravidex.ui.OperatorsResponseCallback;
import app.dravidex.ui.PopupDismissClickListener;
import app.dravidex.ui.ReportFromDateClickListener;
import app.dravidex.ui.ReportListClickListener;
import app.dravidex.ui.StatusFilterClickListener;
import app.dravidex.ui.TransactionReportAdapter;
import app.dravidex.ui.TypeFilterClickListener;
import res.DrawableUtils;
import session.SessionStore;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.CreditLimitRecord;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.recyclerview.widget.DividerItemDecoration;

public class LapTransactionReport extends AppCompatActivity {

    /**
     * Sent as re_type; null is sent as an empty string.
     */
    public String reportType = "";
    /**
     * Sent under the key networkk; null becomes an empty string.
     */
    public String network;
    /**
     * Range bounds in yyyy-MM-dd form, set to today in onCreate and sent as fromdate and todate.
     */
    public String fromDate, toDate;
    public String pendingFilter = "";
    public String pendingSearch;
    /**
     * Sent as status exactly as held, with no null guard, unlike the neighbouring filter fields.
     */
    public String statusFilter = "";
    /**
     * JSON text of the latest response body, parsed more than once by the response callback.
     */
    public String responseJson;
    /**
     * Set from an Action 0 or 5 reply; showErrorDialog uses it when non-empty, so a failure after
     * such a reply shows that earlier message.
     */
    public String errorMessage;
    public String message;
    public ArrayList<String> accountList;
    /**
     * Static, so the value outlives a single instance; loadTransactions sends it as tnx_id and
     * onCreate resets it to empty.
     */
    public static String transactionId = "";
    public TextView fromDateView;
    public TextView toDateView;
    public String themeColor;
    public String fontColor;
    public FontTextView totalAmountView;
    public FontTextView totalCreditView;
    public RecyclerView recyclerView;
    public RelativeLayout contentLayout;
    public FloatingActionButton fab;
    public PrefsStore prefs;
    public ProgressDialog2 progressDialog;
    /**
     * Filled in onCreate from the network value of each SessionStore detail entry.
     */
    public ArrayList<String> networkNames;
    public PopupWindow filterPopup;
    /**
     * Rows of the latest non-empty data array, one map per JSON object, handed to the adapter.
     */
    public ArrayList<HashMap<String,String>> reportRows;
    public Toolbar toolbar;
    public ErrorDialog messageDialog;
    public FontTextView toolbarTitle;
    /**
     * The table and list toggles act only while this list has entries.
     */
    public final ArrayList<CreditLimitRecord> transactions = new ArrayList<>();
    public LinearLayout fabSettingsLayout,fabPhotoLayout,fabEditLayout;
    public HorizontalScrollView horizontalScroll;
    public LinearLayout tableLayout;
    public Edittext_ipay ownStartInput, statusInput, selectInput,searchUserIdInput, userIdInput;
    /**
     * True while the settings button has the filter trigger showing; cleared by hideFilterViews.
     */
    public boolean filterVisible = false;
    public LinearLayout tableViewLayout;
    public LinearLayout listViewLayout;
    /**
     * Static filter values shared across instances and read when loadTransactions builds its map;
     * null is sent as an empty string.
     */
    public static String lapuNumber;
    public static String accountNumber;
    public static String userId;

    /**
     * Builds the form map for a Lapu_Transactions request and enqueues it, so the result arrives
     * later in the callback below. Values are read while the map is built, so a filter field
     * changed after this call only affects the next request. The id, account, type, network,
     * number and date fields become empty strings when null, keeping those keys present in every
     * request.
     */
    public final void loadTransactions() {
        ArrayList arrayList = new ArrayList();
        arrayList.clear();
        // A new dialog replaces the one made in onCreate, and both callbacks dismiss it through
        // this field.
        ProgressDialog2 progressDialog2 = new ProgressDialog2(this);
        this.progressDialog = progressDialog2;
        progressDialog2.setTitle("Please wait");
        this.progressDialog.setMessage("While Processing");
        // The map this helper returns, after being given the progress dialog, becomes the request
        // body.
        HashMap params = ServiceCallSteps.showProgressAndNewMap(this.progressDialog);
        RequestParamSteps.putPrefAndValue(this.prefs, "roleid", params, "roleid", "admin_id", "10001");
        params.put("eDevice", "ANDROID");
        RequestParamSteps.putPrefAndValue(this.prefs, "token", params, "token", "type", "Lapu_Transactions");
        FormSteps.putPref(this.prefs, "userid", params, "userid");
        FormSteps.putPref(this.prefs, "parent", params, "parentid");
        params.put("user_id", userId == null ? "" : userId);
        params.put("account", accountNumber == null ? "" : accountNumber);
        params.put("tnx_id", transactionId == null ? "" : transactionId);
        params.put("re_type", reportType == null ? "" : reportType);
        params.put("networkk", network == null ? "" : network);
        params.put("lapu_number", lapuNumber == null ? "" : lapuNumber);
        FormSteps.putPref(this.prefs, "network1", params, "network1");
        FormSteps.putPref(this.prefs, "network2", params, "network2");
        FormSteps.putPref(this.prefs, "networktype", params, "networktype");
        FormSteps.putPref(this.prefs, "latitude", params, "latitude");
        FormSteps.putPref(this.prefs, "longitude", params, "longitude");
        params.put("status", statusFilter);
        RequestParamSteps.putPrefAndValue(this.prefs, "roleid", params, "roleid", "count", "");
        params.put("page", "");
        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.appVersionCode);
        try {
            params.put("fromdate", this.fromDate == null ? "" : this.fromDate);
            params.put("todate", this.toDate == null ? "" : this.toDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getResponse takes the whole map, so the same call also serves the Lapu_Networks request
        // built in onCreate.
        RestClient.getRetrofit().create(ApiService.class).getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public final void onFailure(Call<Object> call, Throwable t) {
                LapTransactionReport.this.progressDialog.dismiss();
                LapTransactionReport.this.showErrorDialog();
            }

            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                // Closes the DialogManager info dialog that onCreate opens before its networks
                // request.
                DialogManager.getInstance().dismissInfo();
                LapTransactionReport.this.progressDialog.dismiss();
                // The body arrives as a plain Object, so it is turned back into JSON text for the
                // wrapper classes to parse.
                LapTransactionReport.this.responseJson = RestClient.getGson().toJson(response.body());
                DashboardHelper.getJsonString("Action", LapTransactionReport.this.responseJson);
                try {
                    JsonObjectWrapper APIRes = new JsonObjectWrapper(LapTransactionReport.this.responseJson);
                    try {
                        // Action 0 shows the message through showMessage and Action 5 through
                        // showAlertMessage; any other value or no Action shows nothing. Rendering
                        // below runs in every case, so an Action 0 reply that also carries a data
                        // array still fills the list.
                        if (LapTransactionReport.this.responseJson != null) {
                            JsonObjectWrapper actionObject = new JsonObjectWrapper(LapTransactionReport.this.responseJson);
                            if (actionObject.has("Action")) {
                                if (actionObject.getString("Action").equals("0")) {
                                    LapTransactionReport report = LapTransactionReport.this;
                                    report.errorMessage = DashboardHelper.getJsonString("message", report.responseJson);
                                    DashboardHelper.showMessage(report.errorMessage);
                                } else if (actionObject.getString("Action").equals("5")) {
                                    LapTransactionReport report = LapTransactionReport.this;
                                    report.errorMessage = DashboardHelper.getJsonString("message", report.responseJson);
                                    DashboardHelper.showAlertMessage(report.errorMessage);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Swallowed so a malformed Action field does not stop the report from
                        // rendering below.
                        e.printStackTrace();
                    }
                    LapTransactionReport report = LapTransactionReport.this;
                    report.contentLayout.setVisibility(View.VISIBLE);
                    // Written only when present; otherwise the view keeps its earlier text.
                    if (APIRes.has("totalamount")) {
                        report.totalAmountView.setText(APIRes.getString("totalamount"));
                    }
                    // Hidden on every response; the data2 text below is written into it, but this
                    // method does not show it again.
                    report.totalCreditView.setVisibility(View.GONE);
                    // A data2 value starting with SELECT is skipped and never reaches the view's
                    // text.
                    if (APIRes.has("data2") && !APIRes.getString("data2").startsWith("SELECT")) {
                        report.totalCreditView.setText(APIRes.getString("data2"));
                    }
                    // If this lookup or a row conversion throws, the outer catch only dismisses
                    // the dialog and no new adapter is set.
                    JsonArrayWrapper dataArray = APIRes.getJsonArray("data");
                    // A non-empty array starts a fresh reportRows list, replacing the rows of the
                    // previous response.
                    if (dataArray.length() > 0) {
                        report.reportRows = new ArrayList<>();
                        report.recyclerView.setVisibility(View.VISIBLE);
                        report.contentLayout.setVisibility(View.VISIBLE);
                        new HashMap<>();
                        for (int index = 0; index < dataArray.length(); index++) {
                            JsonObjectWrapper row = DashboardHelper.getJsonObject(dataArray, index);
                            // Each row goes through its string form and Gson with
                            // HashMapTypeToken's type, giving a map from field name to value.
                            HashMap map = (HashMap) RestClient.getGson().fromJson(row.toString(), new HashMapTypeToken().getType());
                            report.reportRows.add(map);
                        }
                    } else {
                        // With an empty array reportRows is not replaced, so the adapter below
                        // gets the rows of an earlier response, or null if none has succeeded.
                        report.recyclerView.setVisibility(View.GONE);
                        Toast.makeText(report, "No data Found", Toast.LENGTH_SHORT).show();
                    }
                    // A new layout manager and adapter are installed on each parsed response
                    // rather than updating the existing adapter.
                    report.recyclerView.setLayoutManager(new LinearLayoutManager(report, LinearLayoutManager.VERTICAL, false));
                    report.recyclerView.setAdapter(new TransactionReportAdapter(report, report.reportRows));
                    report.progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    LapTransactionReport.this.progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Binds the views, sets the date range to today, picks from the launch intent which request to
     * start, then installs the click handlers and the list-only starting layout.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.laptransactionreportnew);
        this.contentLayout = (RelativeLayout) findViewById(R.id.ll_view);
        this.tableViewLayout = (LinearLayout) findViewById(R.id.tableview);
        this.listViewLayout = (LinearLayout) findViewById(R.id.listviewdata);
        FontTextView noDataView = (FontTextView) findViewById(R.id.txt_no_data);
        this.recyclerView = (RecyclerView) findViewById(R.id.creditlimitview);
        this.fabEditLayout = (LinearLayout) findViewById(R.id.layoutFabEdit);
        this.fabPhotoLayout = (LinearLayout) findViewById(R.id.layoutFabPhoto);
        this.fabSettingsLayout = (LinearLayout) findViewById(R.id.layoutFabSettings);
        this.totalCreditView = (FontTextView) findViewById(R.id.totalcreditvale);
        FontTextView totalDebitView = (FontTextView) findViewById(R.id.totaldebitvalue);
        this.totalAmountView = (FontTextView) findViewById(R.id.targetpur);
        DashboardHelper dashboardHelper = new DashboardHelper(this);
        this.horizontalScroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
        this.tableLayout = (LinearLayout) findViewById(R.id.tablelayout);
        TableLayout daySalesTable = (TableLayout) findViewById(R.id.daysalestable);
        // Adds vertical dividers between rows; with nested scrolling off, the list does not take
        // part in a parent's nested scroll.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        this.recyclerView.addItemDecoration(dividerItemDecoration);
        this.recyclerView.setNestedScrollingEnabled(false);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar1);
        this.toolbarTitle = (FontTextView) findViewById(R.id.toolbar_title);
        this.prefs = new PrefsStore(this);
        this.progressDialog = new ProgressDialog2(this);
        this.fab = (FloatingActionButton) findViewById(R.id.fab);
        FloatingActionButton fabPhoto = (FloatingActionButton) findViewById(R.id.fabPhoto);
        this.fab.setImageResource(R.drawable.ic_settings_black_24dp);
        this.totalAmountView = (FontTextView) findViewById(R.id.targetpur);
        FontTextView targetLabel = (FontTextView) findViewById(R.id.targetLabel);
        FrameLayout fabFrame = (FrameLayout) findViewById(R.id.fabFrame);
        networkNames = new ArrayList<>();
        Date date = new Date();
        // Both bounds start as today in the yyyy-MM-dd pattern that the request sends.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        this.fromDate = simpleDateFormat.format(date);
        this.toDate = simpleDateFormat.format(date);
        int i = 0;
        // With no intent extras at all, onCreate starts no request.
        if (getIntent().getExtras() != null) {
            String stringExtra = getIntent().getStringExtra("click_action");
            // A missing or empty click_action collects each SessionStore detail entry's network
            // and loads the report, but only when that list has entries.
            if (stringExtra == null || stringExtra.equals("")) {
                ArrayList<HashMap<String, String>> arrayList = SessionStore.getInstance().detailList;
                if (arrayList != null && arrayList.size() > 0) {
                    while (i < SessionStore.getInstance().detailList.size()) {
                        this.networkNames.add(SessionStore.getInstance().detailList.get(i).get("network"));
                        i++;
                    }
                    loadTransactions();
                }
            } else {
                // Any other click_action requests Lapu_Networks instead; this info dialog is also
                // dismissed at the start of loadTransactions' response callback.
                DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
                HashMap hashMap = new HashMap();
                hashMap.put("type", "Lapu_Networks");
                hashMap.put("admin_id", "10001");
                FormSteps.putPref(this.prefs, "token", hashMap, "token");
                RequestParamSteps.putPrefAndValue(this.prefs, "userid", hashMap, "userid", "appversion", "2.8.9");
                FormSteps.putPref(this.prefs, "roleid", hashMap, "roleid");
                hashMap.put("appversioncode", DashboardHelper.appVersionCode);
                FormSteps.putPref(this.prefs, "network1", hashMap, "network1");
                FormSteps.putPref(this.prefs, "network2", hashMap, "network2");
                FormSteps.putPref(this.prefs, "networktype", hashMap, "networktype");
                FormSteps.putPref(this.prefs, "latitude", hashMap, "latitude");
                // The chained helper call yields the ApiService that sends this map, with
                // OperatorsResponseCallback receiving the reply.
                RequestSteps.putPrefAndCreate(this.prefs, "longitude", hashMap, "longitude", ApiService.class).getResponse(hashMap).enqueue(new OperatorsResponseCallback(this));
            }
        }
        this.contentLayout = (RelativeLayout) findViewById(R.id.ll_view);
        this.tableViewLayout = (LinearLayout) findViewById(R.id.tableview);
        this.listViewLayout = (LinearLayout) findViewById(R.id.listviewdata);
        // Cleared after any load above has built its map, so that first request can carry values
        // left by an earlier instance; later loads send these blanks.
        accountNumber = "";
        transactionId = "";
        FontTextView noDataView2 = (FontTextView) findViewById(R.id.txt_no_data);
        this.toolbarTitle.setText("Report");
        // A tap anywhere on the toolbar closes the screen.
        this.toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LapTransactionReport.this.finish();
            }
        });
        // Switches to the table and its horizontal scroll, hiding the list; does nothing while
        // transactions is empty.
        this.tableViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ArrayList<CreditLimitRecord> records = LapTransactionReport.this.transactions;
                if (records == null || records.size() <= 0) {
                    return;
                }
                LapTransactionReport.this.hideFilterViews();
                LapTransactionReport.this.tableLayout.setVisibility(View.VISIBLE);
                LapTransactionReport.this.horizontalScroll.setVisibility(View.VISIBLE);
                LapTransactionReport.this.recyclerView.setVisibility(View.GONE);
            }
        });
        // Switches back to the list under the same empty-list rule.
        this.listViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ArrayList<CreditLimitRecord> records = LapTransactionReport.this.transactions;
                if (records == null || records.size() <= 0) {
                    return;
                }
                LapTransactionReport.this.hideFilterViews();
                LapTransactionReport.this.tableLayout.setVisibility(View.GONE);
                LapTransactionReport.this.recyclerView.setVisibility(View.VISIBLE);
                LapTransactionReport.this.horizontalScroll.setVisibility(View.GONE);
            }
        });
        // Toggles the filter trigger: when open, a tap calls hideFilterViews; when closed, it
        // shows fabPhotoLayout and hides the edit layout and view toggles.
        this.fabSettingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (LapTransactionReport.this.filterVisible) {
                    LapTransactionReport.this.hideFilterViews();
                    return;
                }
                LapTransactionReport.this.fabEditLayout.setVisibility(View.GONE);
                LapTransactionReport.this.fabPhotoLayout.setVisibility(View.VISIBLE);
                LapTransactionReport.this.tableViewLayout.setVisibility(View.GONE);
                LapTransactionReport.this.listViewLayout.setVisibility(View.GONE);
                LapTransactionReport.this.filterVisible = true;
            }
        });
        // Opens the full-screen filter popup and passes its fields to the listener classes that
        // apply, clear and pick values.
        this.fabPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LapTransactionReport.this.hideFilterViews();
                View popupView = LapTransactionReport.this.getLayoutInflater().inflate(R.layout.lapreportfilter, null);
                View popupToolbar = (RelativeLayout) popupView.findViewById(R.id.toolbar1);
                Button applyButton = (Button) popupView.findViewById(R.id.btn_apply);
                TextView backButton = (FontTextView) popupView.findViewById(R.id.back_btn);
                TextInputLayout accountLayout = (TextInputLayout) popupView.findViewById(R.id.accountLayout);
                TextInputLayout searchUserIdLayout = (TextInputLayout) popupView.findViewById(R.id.searchuserid);
                LapTransactionReport.this.fromDateView = (TextView) popupView.findViewById(R.id.from_date);
                LapTransactionReport.this.toDateView = (TextView) popupView.findViewById(R.id.to_date);
                // This and transactionValueInput look up the same view id, so both refer to one
                // field.
                final Edittext_ipay transactionSearchInput = (Edittext_ipay) popupView.findViewById(R.id.searchtransvalue);
                final Edittext_ipay lapuNumberSearchInput = (Edittext_ipay) popupView.findViewById(R.id.lapunumbersearch);
                final EditText accountInput = (EditText) popupView.findViewById(R.id.account);
                LapTransactionReport.this.ownStartInput = (Edittext_ipay) popupView.findViewById(R.id.ownstartlayout);
                LapTransactionReport.this.statusInput = (Edittext_ipay) popupView.findViewById(R.id.statuslayout);
                final Edittext_ipay transactionValueInput = (Edittext_ipay) popupView.findViewById(R.id.searchtransvalue);
                LapTransactionReport.this.selectInput = (Edittext_ipay) popupView.findViewById(R.id.select);
                LapTransactionReport.this.searchUserIdInput = (Edittext_ipay) popupView.findViewById(R.id.searchuseridvalue);
                LapTransactionReport.this.userIdInput = (Edittext_ipay) popupView.findViewById(R.id.useridvalue);
                final Button clearButton = (Button) popupView.findViewById(R.id.clear);
                final TextView backButtonText = (TextView) popupView.findViewById(R.id.back_btn);
                // Drop-down arrows mark the three fields whose click listeners are set below.
                LapTransactionReport.this.selectInput.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(LapTransactionReport.this.getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
                LapTransactionReport.this.ownStartInput.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(LapTransactionReport.this.getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
                LapTransactionReport.this.statusInput.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(LapTransactionReport.this.getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
                backButtonText.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getDrawable(LapTransactionReport.this.getApplicationContext(), R.drawable.ic_left_arrow), null, null, null);
                popupToolbar.setOnClickListener(new PopupDismissClickListener(LapTransactionReport.this));
                // Colours come from stored preferences: a white font setting makes the inputs
                // black, and any other value colours the inputs plus the apply and back buttons.
                // Any exception, such as an unparsable colour string, is swallowed, so styling can
                // stop part-way while the popup still opens.
                try {
                    LapTransactionReport.this.themeColor = PrefsStore.getText("color");
                    LapTransactionReport.this.fontColor = PrefsStore.getText("fontcolor");
                    if (LapTransactionReport.this.fontColor.length() > 0) {
                        if (LapTransactionReport.this.fontColor != null) {
                            if (LapTransactionReport.this.fontColor.equals("#ffffff")) {
                                LapTransactionReport.this.fromDateView.setTextColor(Color.parseColor("#000000"));
                                LapTransactionReport.this.toDateView.setTextColor(Color.parseColor("#000000"));
                                accountInput.setTextColor(Color.parseColor("#000000"));
                                transactionValueInput.setTextColor(Color.parseColor("#000000"));
                                LapTransactionReport.this.selectInput.setTextColor(Color.parseColor("#000000"));
                            } else {
                                LapTransactionReport.this.fromDateView.setTextColor(Color.parseColor(LapTransactionReport.this.fontColor));
                                LapTransactionReport.this.toDateView.setTextColor(Color.parseColor(LapTransactionReport.this.fontColor));
                                accountInput.setTextColor(Color.parseColor(LapTransactionReport.this.fontColor));
                                transactionValueInput.setTextColor(Color.parseColor(LapTransactionReport.this.fontColor));
                                LapTransactionReport.this.selectInput.setTextColor(Color.parseColor(LapTransactionReport.this.fontColor));
                                applyButton.setTextColor(Color.parseColor(LapTransactionReport.this.fontColor));
                                backButton.setTextColor(Color.parseColor(LapTransactionReport.this.fontColor));
                            }
                        }
                    }
                    // The theme colour fills the popup toolbar and apply button under the same
                    // non-empty font check.
                    if (LapTransactionReport.this.fontColor.length() > 0 && LapTransactionReport.this.fontColor != null) {
                        popupToolbar.setBackgroundColor(Color.parseColor(LapTransactionReport.this.themeColor));
                        applyButton.setBackgroundColor(Color.parseColor(LapTransactionReport.this.themeColor));
                    }
                } catch (Exception e) {
                }
                LapTransactionReport.this.getResources().getStringArray(R.array.months);
                LapTransactionReport report = LapTransactionReport.this;
                // -1 for width and height means MATCH_PARENT, and focusable true lets the popup's
                // inputs take keyboard focus.
                report.filterPopup = new PopupWindow(popupView, -1, -1, true);
                report.filterPopup.setTouchable(true);
                report.filterPopup.setOutsideTouchable(true);
                // A background drawable, here wrapping no bitmap, is set together with outside
                // touch so the window can react to touches outside it.
                report.filterPopup.setBackgroundDrawable(new BitmapDrawable(report.getResources(), (Bitmap) null));
                report.filterPopup.setAnimationStyle(R.style.PopupAnimation);
                report.filterPopup.getContentView().setFocusableInTouchMode(true);
                report.filterPopup.getContentView().setFocusable(true);
                // Gravity 17 is CENTER, placed in the window that holds fab.
                report.filterPopup.showAtLocation(report.fab, 17, 0, 0);
                // Each listener receives this activity and the inputs it works on; which fields
                // they change is decided inside those classes.
                applyButton.setOnClickListener(new FilterApplyClickListener(report, transactionValueInput, transactionSearchInput, lapuNumberSearchInput));
                clearButton.setOnClickListener(new ClearFieldsClickListener(report, accountInput, transactionValueInput));
                report.fromDateView.setOnClickListener(new DatePickerClickListener(report));
                report.toDateView.setOnClickListener(new ReportFromDateClickListener(report));
                report.selectInput.setOnClickListener(new ReportListClickListener(report));
                report.statusInput.setOnClickListener(new StatusFilterClickListener(report));
                report.ownStartInput.setOnClickListener(new TypeFilterClickListener(report));
            }
        });
        // Starting state: filter trigger and view toggles hidden, list shown, table and its scroll
        // view hidden.
        hideFilterViews();
        PrefsStore.getText("clickaction").equals("table");
        this.recyclerView.setVisibility(View.VISIBLE);
        this.horizontalScroll.setVisibility(View.GONE);
        this.tableLayout.setVisibility(View.GONE);
    }



    /**
     * Returns the floating-button area to its closed state; the view switches and the popup opener
     * call this first, so filterVisible matches what is on screen.
     */
    public final void hideFilterViews() {
        this.fabEditLayout.setVisibility(View.GONE);
        this.fabPhotoLayout.setVisibility(View.GONE);
        this.tableViewLayout.setVisibility(View.GONE);
        this.listViewLayout.setVisibility(View.GONE);
        this.filterVisible = false;
    }

    /**
     * Builds a new dialog on each call, replacing the field; an empty or null errorMessage gives a
     * generic title and text, and the OK button only dismisses.
     */
    public final void showErrorDialog() {
        this.messageDialog = new ErrorDialog(this);
        if (this.errorMessage == null || this.errorMessage.equals("")) {
            this.messageDialog.setTitle("Something Went Wrong");
            this.messageDialog.setMessage("Try again Later");
        } else {
            this.messageDialog.setTitle("Oops");
            this.messageDialog.setMessage(this.errorMessage);
        }
        this.messageDialog.showOkButton();
        this.messageDialog.setOnOkClick(new DismissCallback() {
            @Override
            public final void onButtonClick() {
                LapTransactionReport.this.messageDialog.dismiss();
            }
        });
        this.messageDialog.show();
    }
}
