package com.ixdenia.obvorio;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.support.v4.media.ServiceCallSteps;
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.CreditLimitRecord;

import app.api.ApiService;
import app.obvorio.listeners.ClearClickListener;
import app.obvorio.listeners.FilterClickListener;
import app.obvorio.listeners.FromDatePickerClick;
import app.obvorio.listeners.PopupDismissClickListener;
import app.obvorio.listeners.RefreshCallback;
import app.obvorio.listeners.ReportTypeClickListener;
import app.obvorio.listeners.ToDatePickerClick;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import res.DrawableUtils;
import app.ui3.StockLimitAdapter;
import app.listeners.NotificationIntentHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Screen for the stock (credit) limit day report. It loads rows for a date range and shows them either
 * as a RecyclerView list or as a horizontally scrolling TableLayout, one at a time, along with
 * credit, debit and net totals. A floating menu opens a filter popup (dates, report type, member ID) and switches between the
 * two views.
 */
public class StocklimitReportActivity extends AppCompatActivity {
    public PrefsStore prefs;
    public FontTextView toolbarTitle;
    public ProgressDialog2 progressDialog;
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public TextView noDataText;
    public RelativeLayout contentLayout;
    public LinearLayout tableViewLayout;
    public LinearLayout listViewLayout;
    public FloatingActionButton fab;
    public LinearLayout fabSettingsLayout;
    public LinearLayout fabEditLayout;
    public LinearLayout fabPhotoLayout;

    public FontTextView targetView;
    public FontTextView totalCreditView;
    public FontTextView totalDebitView;
    public String baseUrl;
    public String defaultColor;
    public String fontColor;
    public String toDate;
    public String fromDate;
    public ArrayList<CreditLimitRecord> reportRows;
    public StringBuilder creditTotal;
    public StringBuilder debitTotal;
    public StringBuilder netTotal;
    public TextView fromDateView;
    public TextView toDateView;
    /**
     * True while the floating menu is open.
     */
    public boolean checkData = false;
    public String error_message;
    public String responseJson;

    public ErrorDialog errorDialog;
    public TextView serialText;
    public TextView userIdText;
    public TextView creditLimitText;
    public TextView closingLimitText;
    public TextView chargedLimitText;
    public TextView chargeText;
    public TextView stockNormsText;
    public TextView mainBalanceText;
    public TextView incentiveText;
    public TextView dateText;
    public TableRow rowLayout;
    public TableLayout table;
    public LinearLayout llTable;
    public HorizontalScrollView hsv;
    public FontTextView tx_no_data;
    public PopupWindow filterPopup;
    public Edittext_ipay selectField;
    public Edittext_ipay searchUserField;
    /**
     * allRows gates the list and table options in the floating menu. reportRows holds the rows
     * from the latest load.
     */
    public final ArrayList<CreditLimitRecord> allRows = new ArrayList<>();
    /**
     * Set to "filter" by FilterClickListener just before a filtered reload; the next apply clears it.
     */
    public String searchText = "";
    /**
     * The report type picked in the chooser (LIMIT, PURCHASE or PAYMENT). ItemSelectListener writes
     * it and copies it into selectField; FilterClickListener then reads selectField into statusText.
     */
    public String errorText;
    public String statusText = "";

    public static final int DEFAULT_INDEX = 0;

    /**
     * Report type choices; ReportTypeClickListener rebuilds it on every click.
     */
    public ArrayList<String> labels;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creditlimitreport);
        this.contentLayout = findViewById(R.id.ll_view);
        this.tableViewLayout = findViewById(R.id.tableview);
        this.listViewLayout = findViewById(R.id.listviewdata);
        this.tx_no_data = findViewById(R.id.txt_no_data);
        this.recyclerView = findViewById(R.id.creditlimitview);
        this.fabEditLayout = findViewById(R.id.layoutFabEdit);
        this.fabPhotoLayout = findViewById(R.id.layoutFabPhoto);
        this.fabSettingsLayout = findViewById(R.id.layoutFabSettings);
        this.totalCreditView = findViewById(R.id.totalcreditvale);
        this.totalDebitView = findViewById(R.id.totaldebitvalue);
        this.targetView = findViewById(R.id.targetpur);
        new DashboardHelper(this);
        this.hsv = findViewById(R.id.horizontalScrollView1);


        this.llTable = findViewById(R.id.tablelayout);
        this.table = findViewById(R.id.daysalestable);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getApplicationContext());
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off so the list moves with its scrolling parent instead of scrolling
        // on its own.
        this.recyclerView.setNestedScrollingEnabled(false);

        this.toolbar = findViewById(R.id.toolbar1);
        this.toolbarTitle = findViewById(R.id.toolbar_title);
        this.prefs = new PrefsStore(this);
        this.progressDialog = new ProgressDialog2(this);
        this.fab = findViewById(R.id.fab);
        FloatingActionButton fab2 = findViewById(R.id.fabPhoto);
        this.fab.setImageResource(R.drawable.ic_settings_black_24dp);
        this.targetView = findViewById(R.id.targetpur);
        FontTextView targetLabel = findViewById(R.id.targetLabel);

        FrameLayout heartLayout = findViewById(R.id.fabFrame);


        // Both dates default to today, formatted as four-digit year, two-digit month and two-digit
        // day joined by hyphens, in the device's default locale and time zone. The first load
        // therefore covers a single day.
        Date today = new Date();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        this.fromDate = format.format(today);
        this.toDate = format.format(today);

        this.contentLayout = findViewById(R.id.ll_view);
        this.tableViewLayout = findViewById(R.id.tableview);
        this.listViewLayout = findViewById(R.id.listviewdata);
        this.tx_no_data = findViewById(R.id.txt_no_data);


        this.toolbarTitle.setText("Stock Day Report");

        // Tapping anywhere on the toolbar closes this screen.
        this.toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StocklimitReportActivity.this.finish();
            }
        });


        this.tableViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch to the table view happens only when allRows holds at least one row.
                // Otherwise the tap does nothing and the menu stays open.
                if (StocklimitReportActivity.this.allRows != null && StocklimitReportActivity.this.allRows.size() > 0) {
                    StocklimitReportActivity.this.hideViews();
                    StocklimitReportActivity.this.llTable.setVisibility(View.VISIBLE);
                    StocklimitReportActivity.this.hsv.setVisibility(View.VISIBLE);
                    StocklimitReportActivity.this.recyclerView.setVisibility(View.GONE);
                }
            }
        });

        this.listViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the table option: with allRows empty, the list view is not shown
                // and the menu stays open.
                if (StocklimitReportActivity.this.allRows != null && StocklimitReportActivity.this.allRows.size() > 0) {
                    StocklimitReportActivity.this.hideViews();
                    StocklimitReportActivity.this.llTable.setVisibility(View.GONE);
                    StocklimitReportActivity.this.recyclerView.setVisibility(View.VISIBLE);
                    StocklimitReportActivity.this.hsv.setVisibility(View.GONE);
                }
            }
        });


        // Toggles the floating action menu open or closed
        this.fabSettingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkData records whether the menu is open. hideViews clears it, so taps
                // alternate between opening and closing.
                if (StocklimitReportActivity.this.checkData) {
                    StocklimitReportActivity.this.hideViews();
                    return;
                }
                StocklimitReportActivity.this.checkData = true;
                // Opening the menu shows only the filter option; the edit, table and list options
                // stay hidden.
                StocklimitReportActivity.this.fabEditLayout.setVisibility(View.GONE);
                StocklimitReportActivity.this.fabPhotoLayout.setVisibility(View.VISIBLE);
                StocklimitReportActivity.this.tableViewLayout.setVisibility(View.GONE);
                StocklimitReportActivity.this.listViewLayout.setVisibility(View.GONE);
            }
        });
        // Opens the date filter popup
        this.fabPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StocklimitReportActivity.this.hideViews();
                LayoutInflater layoutInflater = StocklimitReportActivity.this.getLayoutInflater();
                int customLayout = R.layout.purchasefilter;
                ViewGroup par = null;
                View layout = layoutInflater.inflate(customLayout, par);
                RelativeLayout filterTitle = layout.findViewById(R.id.toolbar1);
                Button applyBtn = layout.findViewById(R.id.btn_apply);
                FontTextView capterTitle = layout.findViewById(R.id.back_btn);
                TextInputLayout layoutAccount = layout.findViewById(R.id.accountLayout);
                TextInputLayout layoutTxnId = layout.findViewById(R.id.searchuserid);
                StocklimitReportActivity.this.fromDateView = layout.findViewById(R.id.from_date);
                StocklimitReportActivity.this.toDateView = layout.findViewById(R.id.to_date);

                EditText accountText = layout.findViewById(R.id.account);

                Edittext_ipay txnIdField = layout.findViewById(R.id.txnId);
                StocklimitReportActivity.this.selectField = layout.findViewById(R.id.select);
                StocklimitReportActivity.this.searchUserField = layout.findViewById(R.id.searchuseridvalue);
                Button clearBtn = layout.findViewById(R.id.clear);
                TextView dateto = layout.findViewById(R.id.back_btn);
                // Only the account input is hidden: this report filters by dates, report type and
                // member ID.
                layoutAccount.setVisibility(View.GONE);
                layoutTxnId.setVisibility(View.VISIBLE);
                StocklimitReportActivity.this.selectField.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(StocklimitReportActivity.this.getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
                dateto.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getDrawable(StocklimitReportActivity.this.getApplicationContext(), R.drawable.ic_left_arrow), null, null, null);
                filterTitle.setOnClickListener(new PopupDismissClickListener(StocklimitReportActivity.this));
                // Any failure in this block is swallowed and leaves the layout's own colours. That
                // includes a missing preference or a colour string that Color.parseColor cannot
                // read.
                try {
                    StocklimitReportActivity.this.defaultColor = PrefsStore.getText("color");
                    StocklimitReportActivity.this.fontColor = PrefsStore.getText("fontcolor");
                    if (StocklimitReportActivity.this.fontColor.length() > 0 && StocklimitReportActivity.this.fontColor != null) {
                        // A white font colour is swapped for black on the input text. Any other
                        // value is applied as given, to the inputs and also to the apply button
                        // and back label text.
                        if (StocklimitReportActivity.this.fontColor.equals("#ffffff")) {
                            StocklimitReportActivity.this.fromDateView.setTextColor(Color.parseColor("#000000"));
                            StocklimitReportActivity.this.toDateView.setTextColor(Color.parseColor("#000000"));
                            accountText.setTextColor(Color.parseColor("#000000"));
                            txnIdField.setTextColor(Color.parseColor("#000000"));
                            StocklimitReportActivity.this.selectField.setTextColor(Color.parseColor("#000000"));
                        } else {
                            StocklimitReportActivity.this.fromDateView.setTextColor(Color.parseColor(StocklimitReportActivity.this.fontColor));
                            StocklimitReportActivity.this.toDateView.setTextColor(Color.parseColor(StocklimitReportActivity.this.fontColor));
                            accountText.setTextColor(Color.parseColor(StocklimitReportActivity.this.fontColor));
                            txnIdField.setTextColor(Color.parseColor(StocklimitReportActivity.this.fontColor));
                            StocklimitReportActivity.this.selectField.setTextColor(Color.parseColor(StocklimitReportActivity.this.fontColor));
                            applyBtn.setTextColor(Color.parseColor(StocklimitReportActivity.this.fontColor));
                            capterTitle.setTextColor(Color.parseColor(StocklimitReportActivity.this.fontColor));
                        }
                    }
                    // The title bar and apply button take the "color" preference, under the same
                    // fontcolor check as above.
                    if (StocklimitReportActivity.this.fontColor.length() > 0 && StocklimitReportActivity.this.fontColor != null) {
                        filterTitle.setBackgroundColor(Color.parseColor(StocklimitReportActivity.this.defaultColor));
                        applyBtn.setBackgroundColor(Color.parseColor(StocklimitReportActivity.this.defaultColor));
                    }
                } catch (Exception e) {
                }
                StocklimitReportActivity.this.getResources().getStringArray(R.array.months);
                // -1 by -1 is MATCH_PARENT in both directions. The last argument makes the popup
                // focusable so its text fields can take input.
                StocklimitReportActivity.this.filterPopup = new PopupWindow(layout, -1, -1, true);
                StocklimitReportActivity.this.filterPopup.setTouchable(true);
                StocklimitReportActivity.this.filterPopup.setOutsideTouchable(true);
                // A background drawable is set, even with no bitmap, because PopupWindow on older
                // Android versions dismisses on an outside touch only when it has one.
                StocklimitReportActivity.this.filterPopup.setBackgroundDrawable(new BitmapDrawable(StocklimitReportActivity.this.getResources(), (Bitmap) null));
                StocklimitReportActivity.this.filterPopup.setAnimationStyle(R.style.PopupAnimation);
                // The content view is made focusable so it can receive key events while shown.
                StocklimitReportActivity.this.filterPopup.getContentView().setFocusableInTouchMode(true);
                StocklimitReportActivity.this.filterPopup.getContentView().setFocusable(true);
                // Gravity 17 is Gravity.CENTER with no offset. The fab is used only for its window
                // token.
                StocklimitReportActivity.this.filterPopup.showAtLocation(StocklimitReportActivity.this.fab, 17, 0, 0);
                // Listeners are attached after the popup is shown. Each holds this activity, and
                // the apply listener also holds the transaction field.
                // ToDatePickerClick writes fromDate and FromDatePickerClick writes toDate, so each
                // view gets the picker that fills its own value.
                applyBtn.setOnClickListener(new FilterClickListener(StocklimitReportActivity.this, txnIdField));
                clearBtn.setOnClickListener(new ClearClickListener(StocklimitReportActivity.this, accountText, txnIdField));
                StocklimitReportActivity.this.fromDateView.setOnClickListener(new ToDatePickerClick(StocklimitReportActivity.this));
                StocklimitReportActivity.this.toDateView.setOnClickListener(new FromDatePickerClick(StocklimitReportActivity.this));
                StocklimitReportActivity.this.selectField.setOnClickListener(new ReportTypeClickListener(StocklimitReportActivity.this));
            }
        });
        // The menu starts closed, with checkData false, before the first request is sent.
        hideViews();
        loadReport();
        // The stored "clickaction" value picks the first view: "table" shows the horizontal table,
        // anything else shows the list. 0 is VISIBLE and 8 is GONE.
        if (PrefsStore.getText("clickaction").equals("table")) {
            this.llTable.setVisibility(View.VISIBLE);
            this.hsv.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
            return;
        }
        this.recyclerView.setVisibility(View.VISIBLE);
        this.hsv.setVisibility(View.GONE);
        this.llTable.setVisibility(View.GONE);
    }

    /**
     * Closes the floating menu by hiding all four options and resetting checkData, so the next
     * settings tap opens it again.
     */
    public final void hideViews() {
        this.fabEditLayout.setVisibility(View.GONE);
        this.fabPhotoLayout.setVisibility(View.GONE);
        this.tableViewLayout.setVisibility(View.GONE);
        this.listViewLayout.setVisibility(View.GONE);
        this.checkData = false;
    }


    /**
     * Fetches the day report for fromDate to toDate and fills both the list and the table from the
     * reply. Each call replaces reportRows.
     */
    public final void loadReport() {
        // Each load starts from a fresh list, and the adapter and table below are built from this
        // instance.
        this.reportRows = new ArrayList();
        this.reportRows.clear();
        this.progressDialog = new ProgressDialog2(this);

        this.progressDialog.setTitle("Please wait");
        this.progressDialog.setMessage("While Processing");
        HashMap<String, String> params = ServiceCallSteps.showProgressAndNewMap(this.progressDialog);
        params.put("roleid", PrefsStore.getText("roleid"));
        params.put("admin_id", "10001");
        params.put("eDevice", "ANDROID");
        params.put("token", PrefsStore.getText("token"));
        params.put("type", "Credit_Limit_Day_Report");
        params.put("userid", PrefsStore.getText("userid"));
        params.put("parentid", PrefsStore.getText("parent"));
        params.put("network1", PrefsStore.getText("network1"));
        params.put("network2", PrefsStore.getText("network2"));
        params.put("networktype", PrefsStore.getText("networktype"));

        params.put("latitude", PrefsStore.getText("latitude"));
        params.put("longitude", PrefsStore.getText("longitude"));
        // Paging fields are sent as empty strings rather than left out.
        params.put("count", "");
        params.put("page", "");

        // The version name is a literal here, not read from the package.
        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        try {
            // Null dates are sent as empty strings rather than left out.
            params.put("fromdate", this.fromDate == null ? "" : this.fromDate);
            params.put("todate", this.toDate != null ? this.toDate : "");
            // The report type and member ID chosen in the filter popup; empty before any filter.
            params.put("STATUS", this.statusText == null ? "" : this.statusText);
            params.put("ACCOUNT", this.searchUserField == null ? "" : this.searchUserField.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new Retrofit client is created for every load. Retrofit on Android runs these
        // callbacks on the main thread, which is why they touch views directly.
        RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(params).enqueue(new Callback<Object>() {

            @Override
            public void onFailure(Call<Object> arg0, Throwable arg1) {
                StocklimitReportActivity.this.progressDialog.dismiss();
                StocklimitReportActivity.this.errorDialog = new ErrorDialog(StocklimitReportActivity.this);
                // With no stored message, a generic title and text are used. Otherwise the message
                // kept from the last reply is shown.
                if (StocklimitReportActivity.this.error_message == null || StocklimitReportActivity.this.error_message.equals("")) {
                    StocklimitReportActivity.this.errorDialog.setTitle("Something Went Wrong");
                    StocklimitReportActivity.this.errorDialog.setMessage("Try again Later");
                } else {
                    StocklimitReportActivity.this.errorDialog.setTitle("Oops");
                    StocklimitReportActivity.this.errorDialog.setMessage(StocklimitReportActivity.this.error_message);
                }
                StocklimitReportActivity.this.errorDialog.showOkButton();
                // The OK button is bound to a RefreshCallback for this activity.
                StocklimitReportActivity.this.errorDialog.setOnOkClick(new RefreshCallback(StocklimitReportActivity.this));
                StocklimitReportActivity.this.errorDialog.show();
            }

            @Override
            public void onResponse(Call<Object> arg0, Response<Object> response) {

                DialogManager.getInstance().dismissInfo();
                StocklimitReportActivity.this.progressDialog.dismiss();

                // The reply is written back out as JSON text, then parsed from that string twice
                // below: once for the Action check, and once for the rows and totals.
                StocklimitReportActivity.this.responseJson = RestClient.createGson().toJson(response.body());

                DashboardHelper.getJsonString("Action", StocklimitReportActivity.this.responseJson);
                // error_message outlives this call. onFailure reads it, so a network failure after
                // a reply that carried a message shows that older message under "Oops".
                StocklimitReportActivity.this.error_message = DashboardHelper.getJsonString("message", StocklimitReportActivity.this.responseJson);
                String str = "Action";
                try {
                    JsonObjectWrapper jSONObject = new JsonObjectWrapper(StocklimitReportActivity.this.responseJson);
                    // Action "0" goes to the failure message and "5" goes to the alert message.
                    // Any other value, or no Action key, shows nothing here, and parsing carries
                    // on into the data block either way.
                    if (jSONObject.has(str)) {
                        if (jSONObject.getString(str).equals("0")) {
                            StocklimitReportActivity.this.error_message = DashboardHelper.getJsonString("message", StocklimitReportActivity.this.responseJson);
                            DashboardHelper.showMessage(StocklimitReportActivity.this.error_message);
                        } else if (jSONObject.getString(str).equals("5")) {
                            StocklimitReportActivity.this.error_message = DashboardHelper.getJsonString("message", StocklimitReportActivity.this.responseJson);
                            DashboardHelper.showAlertMessage(StocklimitReportActivity.this.error_message);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any exception in this block stops it at that point. Rows already added stay in
                // reportRows, but nothing after the throw is updated: adapter, table, totals and
                // view choice. Only the progress dialog is dismissed.
                try {
                    JsonObjectWrapper job = new JsonObjectWrapper(StocklimitReportActivity.this.responseJson);
                    JsonArrayWrapper apiDataArray = job.getJSONArray("data");
                    for (int i = 0; i < apiDataArray.length(); i++) {
                        new CreditLimitRecord();
                        JsonObjectWrapper arrayObject = apiDataArray.getJSONObject(i);

                        CreditLimitRecord report = new CreditLimitRecord();

                        arrayObject.getString("id");

                        report.j = arrayObject.getString("date");
                        report.o = arrayObject.getString("userid");
                        report.a = arrayObject.getString("credit_limit");
                        report.b = arrayObject.getString("closing_limit");
                        report.c = arrayObject.getString("charged_limit");
                        report.d = arrayObject.getString("charges");
                        report.e = arrayObject.getString("stock_norms");
                        report.f = arrayObject.getString("main_balance");
                        report.g = arrayObject.getString("incentive");
                        arrayObject.getString("status");


                        StocklimitReportActivity.this.reportRows.add(report);
                    }
                    StocklimitReportActivity.this.progressDialog.dismiss();

                    // Nothing came back: show the no-data view instead of the report
                    if (StocklimitReportActivity.this.reportRows == null || StocklimitReportActivity.this.reportRows.size() <= 0) {

                        StocklimitReportActivity.this.hsv.setVisibility(View.GONE);
                        StocklimitReportActivity.this.contentLayout.setVisibility(View.GONE);
                        StocklimitReportActivity.this.tx_no_data.setVisibility(View.VISIBLE);
                        StocklimitReportActivity.this.recyclerView.setVisibility(View.GONE);
                        StocklimitReportActivity.this.llTable.setVisibility(View.GONE);
                        return;
                    }
                    StocklimitReportActivity.this.contentLayout.setVisibility(View.VISIBLE);
                    StocklimitReportActivity.this.tx_no_data.setVisibility(View.GONE);

                    StockLimitAdapter adapter = new StockLimitAdapter(StocklimitReportActivity.this.reportRows, StocklimitReportActivity.this.getApplicationContext());

                    StocklimitReportActivity.this.recyclerView.setAdapter(adapter);
                    // The table is cleared before the header and rows are rebuilt, so a repeated
                    // load replaces the rows instead of appending a second set.
                    StocklimitReportActivity.this.table.removeAllViews();
                    StocklimitReportActivity.this.buildHeaderRow();
                    StocklimitReportActivity.this.buildDataRows();

                    // Totals are read only after the list and table are filled. A reply with rows
                    // but no "sum" object still shows the rows, but the totals and the list/table
                    // choice below are skipped.
                    JsonObjectWrapper sumObj = job.getJSONObject("sum");
                    StocklimitReportActivity.this.creditTotal = new StringBuilder();
                    // Each total is the rupee sign followed by the server string as sent,
                    // unformatted: a credit of "1500.00" is shown as "₹1500.00".
                    StocklimitReportActivity.this.creditTotal.append("₹");
                    StocklimitReportActivity.this.creditTotal.append(sumObj.getString("credit"));
                    StocklimitReportActivity.this.totalCreditView.setText(StocklimitReportActivity.this.creditTotal);
                    StocklimitReportActivity.this.debitTotal = new StringBuilder();
                    StocklimitReportActivity.this.debitTotal.append("₹");
                    StocklimitReportActivity.this.debitTotal.append(sumObj.getString("debit"));
                    StocklimitReportActivity.this.totalDebitView.setText(StocklimitReportActivity.this.debitTotal);
                    StocklimitReportActivity.this.netTotal = new StringBuilder();
                    StocklimitReportActivity.this.netTotal.append("₹");
                    StocklimitReportActivity.this.netTotal.append(sumObj.getString("total"));
                    StocklimitReportActivity.this.targetView.setText(StocklimitReportActivity.this.netTotal);
                    // This repeats the choice made at the end of onCreate, because an earlier
                    // empty reply may have hidden both views.
                    if (PrefsStore.getText("clickaction").equals("table")) {
                        StocklimitReportActivity.this.llTable.setVisibility(View.VISIBLE);
                        StocklimitReportActivity.this.hsv.setVisibility(View.VISIBLE);
                        StocklimitReportActivity.this.recyclerView.setVisibility(View.GONE);
                    } else {
                        StocklimitReportActivity.this.recyclerView.setVisibility(View.VISIBLE);
                        StocklimitReportActivity.this.hsv.setVisibility(View.GONE);
                        StocklimitReportActivity.this.llTable.setVisibility(View.GONE);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    StocklimitReportActivity.this.progressDialog.dismiss();
                }
            }
        });
    }


    /**
     * Builds the table header. Its cells must stay in the same order as the cells built per row in
     * buildDataRows: S.NO, Member ID, Credit Limit, Closing Limit, Charged Limit, Charges, Stock
     * Norms, Main Balance, Incentive, Date. An empty LinearLayout is added after Date as the last
     * header cell.
     */
    public final void buildHeaderRow() {
        this.rowLayout = new TableRow(this.getApplicationContext());
        RowSteps.setRowParams(-1, -2, this.rowLayout);
        this.rowLayout.setBackgroundResource(R.drawable.tableborder);
        TextView noHeader = new TextView(this.getApplicationContext());
        RequestParamSteps.setHeaderCell(noHeader, "S.NO", -65536, 14.0f, 17);
        noHeader.setBackgroundResource(R.drawable.tableborder);
        noHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        TextSteps.setCellLayoutParams(-2, -2, noHeader);
        noHeader.setPadding(15, 7, 15, 5);
        this.rowLayout.addView(noHeader);
        TextView userIdHeader = new TextView(this.getApplicationContext());
        RequestParamSteps.setHeaderCell(userIdHeader, "Member ID", -65536, 14.0f, 17);
        FormSteps.styleCell(userIdHeader,R.drawable.tableborder,-2,-2);
        userIdHeader.setPadding(15, 7, 15, 5);
        userIdHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        this.rowLayout.addView(userIdHeader);
        TextView creditLimitHead = new TextView(this.getApplicationContext());
        RequestParamSteps.setHeaderCell(creditLimitHead, "Credit Limit ", -65536, 14.0f, 17);
        creditLimitHead.setBackgroundResource(R.drawable.tableborder);
        creditLimitHead.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        TextSteps.setCellLayoutParams(-2, -2, creditLimitHead);
        creditLimitHead.setPadding(15, 7, 15, 5);
        this.rowLayout.addView(creditLimitHead);
        TextView closingLimitHead = new TextView(this.getApplicationContext());
        RequestParamSteps.setHeaderCell(closingLimitHead, "Closing Limit", -65536, 14.0f, 17);
        FormSteps.styleCell(closingLimitHead,R.drawable.tableborder,-2,-2);
        closingLimitHead.setPadding(15, 7, 15, 5);
        closingLimitHead.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        this.rowLayout.addView(closingLimitHead);
        TextView chargedLimitHead = new TextView(this.getApplicationContext());
        ViewSteps.setHeaderCell(chargedLimitHead, "Charged Limit", 17, -65536, 14.0f);
        FormSteps.styleCell(chargedLimitHead,R.drawable.tableborder,-2,-2);
        chargedLimitHead.setPadding(15, 7, 15, 5);
        chargedLimitHead.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        this.rowLayout.addView(chargedLimitHead);
        TextView chargesHead = new TextView(this.getApplicationContext());
        ViewSteps.setHeaderCell(chargesHead, "Charges", 17, -65536, 14.0f);
        FormSteps.styleCell(chargesHead,R.drawable.tableborder,-2,-2);
        chargesHead.setPadding(15, 7, 15, 5);
        chargesHead.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        this.rowLayout.addView(chargesHead);
        TextView stockNormsHead = new TextView(this.getApplicationContext());
        ViewSteps.setHeaderCell(stockNormsHead, "Stock Norms", 17, -65536, 14.0f);
        FormSteps.styleCell(stockNormsHead,R.drawable.tableborder,-2,-2);
        stockNormsHead.setPadding(15,7,15,5);
        stockNormsHead.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        this.rowLayout.addView(stockNormsHead);
        TextView mainBalanceHead = new TextView(this.getApplicationContext());
        ViewSteps.setHeaderCell(mainBalanceHead, "Main Balance", 17,-65536,14.0f);
        FormSteps.styleCell(mainBalanceHead,R.drawable.tableborder,-2,-2);
        mainBalanceHead.setPadding(15, 7, 15, 5);
        mainBalanceHead.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        this.rowLayout.addView(mainBalanceHead);
        TextView incentiveHead = new TextView(this.getApplicationContext());
        ViewSteps.setHeaderCell(incentiveHead, "Incentive", 17,-65536,14.0f);
        FormSteps.styleCell(incentiveHead,R.drawable.tableborder,-2,-2);
        incentiveHead.setPadding(15, 7, 15, 5);
        incentiveHead.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        this.rowLayout.addView(incentiveHead);
        TextView dateHead = new TextView(this.getApplicationContext());
        ViewSteps.setHeaderCell(dateHead, "Date",17,-65536,14.0f);
        FormSteps.styleCell(dateHead,R.drawable.tableborder,-2,-2);
        dateHead.setPadding(15, 7, 15, 5);
        dateHead.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        this.rowLayout.addView(dateHead);


        LinearLayout actionColumn = new LinearLayout(this.getApplicationContext());


        NotificationIntentHelper.applyLayoutParams(-2, -2, actionColumn, R.drawable.tableborder);



        this.rowLayout.addView(actionColumn);
        PrefsTableSteps.addTableRow(-1, -2, this.table, this.rowLayout);
        try {
            PrefsStore.getText("color");
            String textColor = PrefsStore.getText("fontcolor");
            if (textColor != null && textColor.length() > 0) {
                // A white font colour gives red header text (-65536 is Color.RED). Other values
                // are parsed, and a parse failure is caught, leaving the colours set before. The
                // Charges and Date headers are not recoloured here.
                if (textColor.equals("#ffffff")) {
                    noHeader.setTextColor(-65536);
                    userIdHeader.setTextColor(-65536);
                    closingLimitHead.setTextColor(-65536);
                    creditLimitHead.setTextColor(-65536);
                    stockNormsHead.setTextColor(-65536);
                    chargedLimitHead.setTextColor(-65536);
                    incentiveHead.setTextColor(-65536);
                    mainBalanceHead.setTextColor(-65536);
                } else {
                    noHeader.setTextColor(Color.parseColor(textColor));
                    userIdHeader.setTextColor(Color.parseColor(textColor));
                    closingLimitHead.setTextColor(Color.parseColor(textColor));
                    creditLimitHead.setTextColor(Color.parseColor(textColor));
                    stockNormsHead.setTextColor(Color.parseColor(textColor));
                    chargedLimitHead.setTextColor(Color.parseColor(textColor));
                    incentiveHead.setTextColor(Color.parseColor(textColor));
                    mainBalanceHead.setTextColor(Color.parseColor(textColor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Adds one table row per entry in reportRows, in list order. It only appends, so the caller
     * clears the table first; two calls without that double the rows.
     */
    public final void buildDataRows() {
        int size = this.reportRows.size();
        // With no rows, the RequestnodataCoutput view shows "No Data Found" in blue (-16776961 is
        // Color.BLUE), and the loop adds nothing.
        if (size == 0) {
            this.noDataText = findViewById(R.id.RequestnodataCoutput);
            this.noDataText.setTextColor(-16776961);
            this.noDataText.setVisibility(View.VISIBLE);
            this.noDataText.setBackgroundResource(R.drawable.tableborder);
            this.noDataText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            this.noDataText.setText("No Data Found");
        }

        int i = 0;
        while (i < this.reportRows.size()) {
            this.rowLayout = new TableRow(this.getApplicationContext());
            RowSteps.setRowParams(-1, -2, this.rowLayout);

            // rowIndex is both the 1-based serial shown in the first cell and the next loop index:
            // the entry at index 4 is numbered "5".
            int rowIndex = i + 1;
            this.rowLayout.setBackgroundResource(R.drawable.tableborder);

            this.serialText = new TextView(this);
            this.serialText.setText(Integer.toString(rowIndex));
            // -16777216 is Color.BLACK, the starting colour for data cells.
            this.serialText.setTextColor(-16777216);
            this.serialText.setTextSize(12.0f);
            this.serialText.setGravity(Gravity.CENTER);
            this.serialText.setBackgroundResource(R.drawable.tableborder);
            this.serialText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            TextSteps.setCellLayoutParams(-2, -2, this.serialText);
            this.serialText.setPadding(15, 5, 15, 5);
            this.rowLayout.addView(this.serialText);

            this.userIdText = new TextView(this);
            this.userIdText.setText(this.reportRows.get(i).o);
            this.userIdText.setTextColor(-16777216);
            this.userIdText.setGravity(Gravity.CENTER);
            this.userIdText.setTextSize(12.0f);
            this.userIdText.setBackgroundResource(R.drawable.tableborder);
            this.userIdText.setPadding(15, 5, 15, 5);
            TextSteps.setCellLayoutParams(-2, -2, this.userIdText);
            this.userIdText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            this.rowLayout.addView(this.userIdText);

            this.creditLimitText = new TextView(this);
            this.creditLimitText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            this.creditLimitText.setText(this.reportRows.get(i).a);
            this.creditLimitText.setTextSize(12.0f);
            // Gravity 3 is LEFT, so credit limits line up on the left while most other cells are
            // centred (17). Incentive and date use 5, which is RIGHT.
            this.creditLimitText.setGravity(Gravity.LEFT);
            this.creditLimitText.setBackgroundResource(R.drawable.tableborder);
            this.creditLimitText.setTextColor(-16776961);
            this.creditLimitText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            TextSteps.setCellLayoutParams(-2, -2, this.creditLimitText);
            this.creditLimitText.setPadding(15, 5, 15, 5);
            this.rowLayout.addView(this.creditLimitText);

            this.closingLimitText = new TextView(this);
            this.closingLimitText.setText(String.valueOf(this.reportRows.get(i).b));
            this.closingLimitText.setTextSize(12.0f);
            this.closingLimitText.setBackgroundResource(R.drawable.tableborder);
            this.closingLimitText.setPadding(15, 5, 15, 5);
            this.closingLimitText.setTextColor(-16777216);
            this.closingLimitText.setGravity(Gravity.CENTER);
            TextSteps.setCellLayoutParams(-2, -2, this.closingLimitText);
            this.closingLimitText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            this.rowLayout.addView(this.closingLimitText);

            this.chargedLimitText = new TextView(this);
            this.chargedLimitText.setText(String.valueOf(this.reportRows.get(i).c));
            this.chargedLimitText.setTextSize(12.0f);
            this.chargedLimitText.setGravity(Gravity.CENTER);
            this.chargedLimitText.setBackgroundResource(R.drawable.tableborder);
            this.chargedLimitText.setPadding(15, 5, 15, 5);
            this.chargedLimitText.setTextColor(-16777216);
            TextSteps.setCellLayoutParams(-2, -2, this.chargedLimitText);
            this.chargedLimitText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            this.rowLayout.addView(this.chargedLimitText);
            this.chargeText = new TextView(this);
            this.chargeText.setText(String.valueOf(this.reportRows.get(i).d));
            this.chargeText.setTextSize(12.0f);
            this.chargeText.setGravity(Gravity.CENTER);
            this.chargeText.setBackgroundResource(R.drawable.tableborder);
            this.chargeText.setPadding(15, 5, 15, 5);
            this.chargeText.setTextColor(-16777216);
            TextSteps.setCellLayoutParams(-2, -2, this.chargeText);
            this.chargeText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            this.rowLayout.addView(this.chargeText);
            this.stockNormsText = new TextView(this);
            this.stockNormsText.setTextSize(12.0f);
            this.stockNormsText.setGravity(Gravity.CENTER);
            this.stockNormsText.setText(String.valueOf(this.reportRows.get(i).e));
            this.stockNormsText.setBackgroundResource(R.drawable.tableborder);
            this.stockNormsText.setPadding(15, 5, 15, 5);
            this.stockNormsText.setTextColor(-16777216);
            TextSteps.setCellLayoutParams(-2, -2, this.stockNormsText);
            this.stockNormsText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            this.rowLayout.addView(this.stockNormsText);
            this.mainBalanceText = new TextView(this);
            this.mainBalanceText.setText(String.valueOf(this.reportRows.get(i).f));
            this.mainBalanceText.setTextSize(12.0f);
            this.mainBalanceText.setGravity(Gravity.CENTER);
            this.mainBalanceText.setBackgroundResource(R.drawable.tableborder);
            this.mainBalanceText.setPadding(15, 5, 15, 5);
            this.mainBalanceText.setTextColor(-16777216);
            TextSteps.setCellLayoutParams(-2, -2, this.mainBalanceText);
            this.mainBalanceText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            this.rowLayout.addView(this.mainBalanceText);
            this.incentiveText = new TextView(this);
            this.incentiveText.setText(String.valueOf(this.reportRows.get(i).g));
            this.incentiveText.setTextSize(12.0f);
            this.incentiveText.setGravity(Gravity.RIGHT);
            this.incentiveText.setBackgroundResource(R.drawable.tableborder);
            this.incentiveText.setPadding(15, 5, 15, 5);
            this.incentiveText.setTextColor(-16777216);
            TextSteps.setCellLayoutParams(-2, -2, this.incentiveText);
            this.incentiveText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            this.rowLayout.addView(this.incentiveText);

            this.dateText = new TextView(this);
            this.dateText.setText(String.valueOf(this.reportRows.get(i).j));
            this.dateText.setTextSize(12.0f);
            this.dateText.setGravity(Gravity.RIGHT);
            this.dateText.setBackgroundResource(R.drawable.tableborder);
            this.dateText.setPadding(15, 5, 15, 5);
            this.dateText.setTextColor(-16777216);
            TextSteps.setCellLayoutParams(-2, -2, this.dateText);
            this.dateText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            this.rowLayout.addView(this.dateText);

            ShapeDrawable border = new ShapeDrawable(new RectShape());

            Paint pnt = border.getPaint();
            RequestSteps.setBorderPaint(pnt, Paint.Style.STROKE, border, -3355444);

            // The row is attached before recolouring. That still takes effect, because a
            // TextView's colour can change after it is added.
            PrefsTableSteps.addTableRow(-1, -2, this.table, this.rowLayout);

            try {

                PrefsStore.getText("color");
                String textColor = PrefsStore.getText("fontcolor");
                if (textColor != null && textColor.length() > 0) {
                    // A white font colour turns the cells black, except incentive, which goes
                    // blue. Any other value is parsed and applied to the same cells. The charges
                    // and date cells keep black in every case.
                    if (textColor.equals("#ffffff")) {
                        this.chargedLimitText.setTextColor(Color.parseColor("#000000"));
                        this.userIdText.setTextColor(Color.parseColor("#000000"));
                        this.creditLimitText.setTextColor(Color.parseColor("#000000"));
                        this.closingLimitText.setTextColor(Color.parseColor("#000000"));
                        this.stockNormsText.setTextColor(Color.parseColor("#000000"));
                        this.mainBalanceText.setTextColor(Color.parseColor("#000000"));
                        this.incentiveText.setTextColor(-16776961);
                        this.serialText.setTextColor(Color.parseColor("#000000"));
                    } else {
                        this.chargedLimitText.setTextColor(Color.parseColor(textColor));
                        this.userIdText.setTextColor(Color.parseColor(textColor));
                        this.creditLimitText.setTextColor(Color.parseColor(textColor));
                        this.closingLimitText.setTextColor(Color.parseColor(textColor));
                        this.stockNormsText.setTextColor(Color.parseColor(textColor));
                        this.mainBalanceText.setTextColor(Color.parseColor(textColor));
                        this.incentiveText.setTextColor(Color.parseColor(textColor));
                        this.serialText.setTextColor(Color.parseColor(textColor));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            i = rowIndex;
        }
    }


}
