/*
 * Shows a credit report for a date range and lets the user switch between a list and a table of
 * the same rows. onCreate binds the views, sets both dates to today in yyyy-MM-dd form, wires the
 * view toggles and the filter popup, and then calls loadReport. loadReport builds a form map from
 * stored preferences and the dates and sends it through Retrofit. The asynchronous callback reads
 * "Action", "data" and "sum" from the reply into CreditLimitRecord objects, gives them to a
 * PurchaseAdapter for the RecyclerView, and rebuilds the table by calling buildHeaderRow and then
 * buildDataRows. The toggle buttons work from cachedItems, a copy of the last parsed list, and the
 * "clickaction" preference chooses which view is visible after a load.
 */
package com.ixdenia;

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
import app.listeners.ClearFieldsListener;
import app.listeners.CreditLimitTypeClickListener2;
import app.listeners.FilterClickListener;
import app.listeners.IcCreditLimitClickListener;
import app.listeners.IcCreditDateClickListener;
import app.listeners.IcCreditLimitDateClickListener;
import app.listeners.NotificationIntentHelper;
import app.listeners.ReloadCallback;

import app.api.ApiService;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.ui3.PurchaseAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.CreditLimitRecord;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import util.PrefsHelper;
import res.DrawableUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * onCreate must run before loadReport or the popup handler, because both read prefs and the view
 * fields that onCreate assigns. The fields are public, so listeners built with this activity as an
 * argument can reach them.
 */
public class IcCreditLimitReportActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds the "message" value of the most recent response, not of the current call. onFailure
     * shows it when it is non-empty, so a failure that follows an earlier reply shows that earlier
     * message.
     */
    public String errorMessage;
    /**
     * The three total views receive the last entry of the reply's "sum" array, each with a rupee
     * sign put in front.
     */
    public FontTextView totalCreditView;
    public FontTextView totalDebitView;
    public FontTextView totalBalanceView;
    /**
     * This button and listViewButton do nothing until cachedItems holds at least one record.
     */
    public LinearLayout tableViewButton;
    public Edittext_ipay selectInput;
    /**
     * When clicked, the settings entry expands or collapses the menu, and filterVisible tracks
     * which of the two states is showing.
     */
    public LinearLayout fabSettingsLayout;
    public LinearLayout fabPhotoLayout;
    /**
     * Cleared and refilled on every non-empty load. It holds one header row followed by one row
     * per record.
     */
    public TableLayout salesTable;
    public LinearLayout listViewButton;
    public RecyclerView recyClerView;
    public ErrorDialog alertDialog;
    /**
     * fromDateView and toDateView belong to the filter popup and are bound again each time the
     * popup opens, so they refer only to the newest popup.
     */
    public TextView fromDateView;
    public TextView toDateView;
    /**
     * Final and never null. It is replaced only after every entry in "data" has parsed, so a reply
     * that fails partway keeps the old cache, while a reply with an empty array empties it and
     * turns the toggle buttons off.
     */
    public final ArrayList<CreditLimitRecord> cachedItems = new ArrayList<CreditLimitRecord>();
    /**
     * The response body converted back to a JSON string with Gson so the JSON wrappers can parse
     * it.
     */
    public String responseJson;
    /**
     * Replaced on each loadReport call. Every branch of the callback dismisses whichever dialog
     * this field holds at that moment.
     */
    public ProgressDialog2 progressDialog;
    /**
     * A fresh list on each load. The adapter and buildDataRows read this same list object.
     */
    public ArrayList<CreditLimitRecord> reportItems;
    /**
     * Reused for the header row and then for every data row. After a build it holds the last row
     * added.
     */
    public TableRow row;
    /**
     * The cell fields from serialView to dateView, plus typeView and descriptionView, are
     * overwritten for each row. The color pass at the end of each loop pass changes the cells of
     * that row only.
     */
    public TextView serialView;
    public TextView memberIdView;
    public TextView transactionIdView;
    public TextView creditView;
    public TextView debitView;
    public TextView balanceView;
    public TextView dateView;
    /**
     * Bound only in buildDataRows when the list is empty.
     */
    public TextView noDataView;
    /**
     * tableLayout and horizontalScroll are always shown or hidden together as the table mode,
     * opposite to recyClerView.
     */
    public LinearLayout tableLayout;
    public FontTextView titleView;
    public Toolbar toolbar;
    /**
     * Created in onCreate before loadReport runs. It supplies the request fields and the "color",
     * "fontcolor" and "clickaction" values.
     */
    public PrefsStore prefs;
    public String cachedText;



    public FloatingActionButton fab;
    /**
     * Set from prefs each time the filter popup opens. buildHeaderRow and buildDataRows use their
     * own local variables of the same names.
     */
    public String fontColor;
    public String backgroundColor;
    public FontTextView noDataText;
    public LinearLayout fabEditLayout;
    public RelativeLayout contentLayout;
    public ArrayList<String> stringItems;

    public TextView descriptionView;
    public TextView typeView;
    public String pendingMessage = "";
    public String pendingTitle = "";
    /**
     * Rebuilt for each entry of the "sum" array, so the text shown is the one from the last entry.
     */
    public StringBuilder totalText, creditText, debitText;
    /**
     * Bound in the popup even though its surrounding layout is hidden there.
     */
    public Edittext_ipay searchUserIdInput;
    /**
     * Dates in yyyy-MM-dd form, sent as "fromdate" and "todate". A null value is sent as an empty
     * string.
     */
    public String fromDate, toDate;
    /**
     * True while the settings menu is expanded. hideAllPanels clears it, so the next settings
     * click expands the menu again.
     */
    public boolean filterVisible = false;
    public HorizontalScrollView horizontalScroll;

    /**
     * A new popup is created every time the filter entry is clicked.
     */
    public PopupWindow filterPopup;

    /**
     * this method used to load the data onto the views
     * <p>
     * prefs are used to get the required field values to the webservice
     * and from that loaded it to the list
     */
    public final void loadReport() {
        // A new list for each call, so the adapter set by an earlier load keeps its own list while
        // this reply is parsed.
        reportItems = new ArrayList<CreditLimitRecord>();
        reportItems.clear();
        progressDialog = new ProgressDialog2(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");
        // The request map is the one returned by ServiceCallSteps.showProgressAndNewMap, which is
        // given the progress dialog. Every parameter below is added to that map.
        HashMap<String, String> params = android.support.v4.media.ServiceCallSteps.showProgressAndNewMap(progressDialog);
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "roleid", params, "roleid", "admin_id", "10001");
        params.put("eDevice", "ANDROID");
        // Each FormSteps.putPref call names a prefs key and then a request key. They differ for
        // "ictype" (sent as "type") and for "parent" (sent as "parentid").
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "token", params, "token");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "ictype", params, "type");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "userid", params, "userid");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "parent", params, "parentid");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network1", params, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network2", params, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "networktype", params, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "latitude", params, "latitude");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "longitude", params, "longitude", "count", "");
        params.put("page", "");
        params.put("appversion", "2.8.9");
        // The version code comes from the static DashboardHelper.requestCode at the time the
        // request is made.
        params.put("appversioncode", DashboardHelper.requestCode);

        // The fallbacks make sure all three keys are always present. For example, a null toDate
        // sends "todate" as "". CreditLimitReportActivity.serviceType is a static field of that
        // class and is read at request time.
        try {
            params.put("fromdate", fromDate != null ? fromDate : "");
            params.put("todate", toDate != null ? toDate : "");
            params.put("servicetype", CreditLimitReportActivity.serviceType != null ? CreditLimitReportActivity.serviceType : "");
        } catch (Exception e) {
            e.printStackTrace();
        }



        // enqueue returns at once, and the reply arrives later in onResponse or onFailure. Code
        // that runs after loadReport, such as the view choice at the end of onCreate, cannot
        // assume the data is there yet.
        RestClient.createLoggingRetrofit()
                .create(ApiService.class)
                .getResponse(params)
                .enqueue(new Callback<Object>() {

                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        // Both dialogs are closed before any parsing, so they close even when the
                        // body turns out to be unusable.
                        DialogManager.getInstance().dismissInfo();
                        progressDialog.dismiss();
                        // Gson writes a null body as the text "null", which the parse blocks below
                        // then handle through their catch clauses.
                        responseJson = RestClient.createGson().toJson(response.body());
                        DashboardHelper.getJsonString("Action", responseJson);
                        errorMessage = DashboardHelper.getJsonString("message", responseJson);
                        try {
                            JsonObjectWrapper object;

                            try {
                                object = new JsonObjectWrapper(responseJson);
                                // "Action" "0" shows the server message and stops. "5" passes the
                                // message to resetAndRestartApp and stops. Any other value, or no
                                // "Action" key, falls through to the data parse, and a failure in
                                // this check also falls through.
                                if (object.has("Action")) {
                                    if (object.getString("Action").equals("0")) {
                                        errorMessage = DashboardHelper.getJsonString("message", responseJson);
                                        DashboardHelper.showError(errorMessage);
                                        return;
                                    } else if (object.getString("Action").equals("5")) {
                                        errorMessage = DashboardHelper.getJsonString("message", responseJson);
                                        DashboardHelper.resetAndRestartApp(errorMessage);
                                        return;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            // Parses the body again and needs a "data" array. Each entry must
                            // contain all eight keys read below, or the exception skips the rest
                            // of this block and leaves the views and cachedItems as they were.
                            try {
                                object = new JsonObjectWrapper(responseJson);
                                JsonArrayWrapper array = object.getJSONArray("data");
                                for (int i = 0; i < array.length(); i++) {
                                    CreditLimitRecord report = new CreditLimitRecord();
                                    JsonObjectWrapper obj = array.getJSONObject(i);
                                    CreditLimitRecord items = new CreditLimitRecord();

                                    // Server keys map onto record fields; "txn_id" goes to txnId
                                    // and "userid" goes to userId.
                                    items.balance = obj.getString("balance");
                                    items.txnId = obj.getString("txn_id");
                                    items.credit = obj.getString("credit");
                                    items.debit = obj.getString("debit");
                                    items.date = obj.getString("date");
                                    items.description = obj.getString("description");
                                    items.type = obj.getString("type");
                                    items.userId = obj.getString("userid");

                                    reportItems.add(items);

                                }
                                // The cache is refreshed only after the loop finishes. It is
                                // refreshed even when the list is empty, which is what disables
                                // the toggles after an empty reply.
                                cachedItems.clear();
                                cachedItems.addAll(reportItems);
                                progressDialog.dismiss();
                                // For example, three entries give an adapter with three items and
                                // a table with one header row plus three data rows.
                                if (reportItems != null && reportItems.size() > 0) {
                                    contentLayout.setVisibility(View.VISIBLE);
                                    noDataText.setVisibility(View.GONE);

                                    // The adapter gets the same list object that buildDataRows
                                    // reads, along with the application context.
                                    PurchaseAdapter itemAdapter = new PurchaseAdapter(reportItems, getApplicationContext());
                                    recyClerView.setAdapter(itemAdapter);

                                    // Clearing first keeps repeated loads from stacking rows. The
                                    // header must be built before the data rows because each row
                                    // is added to the end of the table.
                                    salesTable.removeAllViews();
                                    buildHeaderRow();
                                    buildDataRows();
                                    // "sum" is read only here, after the table is built. If it is
                                    // missing, the exception skips the totals and the view choice
                                    // below, but the list and table stay filled. For example,
                                    // {credit:"500", debit:"200", total:"300"} shows ₹500, ₹200
                                    // and ₹300.
                                    JsonArrayWrapper sumArray = object.getJSONArray("sum");
                                    for (int i = 0; i < sumArray.length(); i++) {
                                        JsonObjectWrapper obj = sumArray.getJSONObject(i);
                                        creditText = new StringBuilder();
                                        creditText.append("\u20B9");
                                        creditText.append(obj.getString("credit"));
                                        totalCreditView.setText(creditText);
                                        debitText = new StringBuilder();
                                        debitText.append("\u20B9");
                                        debitText.append(obj.getString("debit"));
                                        totalDebitView.setText(debitText);
                                        totalText = new StringBuilder();
                                        totalText.append("\u20B9");
                                        totalText.append(obj.getString("total"));
                                        totalBalanceView.setText(totalText);
                                    }

                                    // A stored "clickaction" of "table" shows the scrollable
                                    // table. Any other value shows the list.
                                    if (prefs.getText("clickaction").equals("table")) {
                                        tableLayout.setVisibility(View.VISIBLE);
                                        horizontalScroll.setVisibility(View.VISIBLE);
                                        recyClerView.setVisibility(View.GONE);
                                    } else {
                                        recyClerView.setVisibility(View.VISIBLE);
                                        horizontalScroll.setVisibility(View.GONE);
                                        tableLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    // An empty "data" array hides both views and the content area
                                    // and shows only noDataText. The totals keep their earlier
                                    // text.
                                    horizontalScroll.setVisibility(View.GONE);
                                    contentLayout.setVisibility(View.GONE);
                                    noDataText.setVisibility(View.VISIBLE);
                                    recyClerView.setVisibility(View.GONE);
                                    tableLayout.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        progressDialog.dismiss();
                        alertDialog = new ErrorDialog(IcCreditLimitReportActivity.this);
                        // On a first load that fails, errorMessage is still null, so the dialog
                        // shows "Something Went Wrong" and "Try again Later".
                        if (errorMessage == null || errorMessage.equals("")) {
                            alertDialog.setTitle("Something Went Wrong");
                            alertDialog.setMessage("Try again Later");
                        } else {
                            alertDialog.setTitle("Oops");
                            alertDialog.setMessage(errorMessage);
                        }
                        alertDialog.showOkButton();
                        alertDialog.setOnOkClick(new ReloadCallback(IcCreditLimitReportActivity.this));
                        alertDialog.show();
                    }

                });


    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or the lookups return null.
        setContentView(com.ixdenia.R.layout.creditlimitreport);
        contentLayout = (RelativeLayout) findViewById(R.id.ll_view);
        tableViewButton = (LinearLayout) findViewById(R.id.tableview);
        listViewButton = (LinearLayout) findViewById(R.id.listviewdata);
        noDataText = (FontTextView) findViewById(R.id.txt_no_data);
        recyClerView = (RecyclerView) findViewById(R.id.creditlimitview);
        fabEditLayout = (LinearLayout) findViewById(R.id.layoutFabEdit);
        fabPhotoLayout = (LinearLayout) findViewById(R.id.layoutFabPhoto);
        fabSettingsLayout = (LinearLayout) findViewById(R.id.layoutFabSettings);
        totalCreditView = (FontTextView) findViewById(R.id.totalcreditvale);
        totalDebitView = (FontTextView) findViewById(R.id.totaldebitvalue);

        totalBalanceView = (FontTextView) findViewById(R.id.targetpur);
        DashboardHelper helper = new DashboardHelper(this);

        horizontalScroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
        tableLayout = (LinearLayout) findViewById(R.id.tablelayout);
        salesTable = (TableLayout) findViewById(R.id.daysalestable);
        // Adds a vertical divider between list items. Nested scrolling is turned off so the list
        // scrolls together with its parent.
        DividerItemDecoration mLayoutManager = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        recyClerView.addItemDecoration(mLayoutManager);
        recyClerView.setNestedScrollingEnabled(false);
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        titleView = (FontTextView) findViewById(R.id.toolbar_title);
        prefs = new PrefsStore(this);
        // loadReport replaces this dialog with a new one.
        progressDialog = new ProgressDialog2(this);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        FloatingActionButton fabPhoto = (FloatingActionButton) findViewById(R.id.fabPhoto);
        fab.setImageResource(com.ixdenia.R.drawable.ic_settings_black_24dp);
        totalBalanceView = (FontTextView) findViewById(R.id.targetpur);
        FontTextView targetlabel = (FontTextView) findViewById(R.id.targetLabel);
        FrameLayout fabFrame = (FrameLayout) findViewById(R.id.fabFrame);
        // Both ends of the range are today, formatted with the default locale and time zone, so
        // the first load covers a single day.
        final Date today = new Date();
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        fromDate = format.format(today);
        toDate = format.format(today);
        contentLayout = (RelativeLayout) findViewById(R.id.ll_view);
        tableViewButton = (LinearLayout) findViewById(R.id.tableview);
        listViewButton = (LinearLayout) findViewById(R.id.listviewdata);
        noDataText = (FontTextView) findViewById(R.id.txt_no_data);

        titleView.setText("Credit Report");
        // Tapping the toolbar closes the activity.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // hideAllPanels runs first, and it also hides the two toggle buttons, before table mode is
        // switched on.
        tableViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cachedItems != null && cachedItems.size() > 0) {

                    hideAllPanels();

                    tableLayout.setVisibility(View.VISIBLE);
                    horizontalScroll.setVisibility(View.VISIBLE);
                    recyClerView.setVisibility(View.GONE);
                }
            }
        });
        listViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cachedItems != null && cachedItems.size() > 0) {

                    hideAllPanels();

                    tableLayout.setVisibility(View.GONE);
                    recyClerView.setVisibility(View.VISIBLE);
                    horizontalScroll.setVisibility(View.GONE);
                }
            }
        });

        // The first click shows only fabPhotoLayout and hides the edit entry and the toggle
        // buttons. The next click collapses everything through hideAllPanels.
        fabSettingsLayout.setOnClickListener(v -> {
            if (filterVisible) {
                hideAllPanels();
            } else {
                fabEditLayout.setVisibility(View.GONE);
                fabPhotoLayout.setVisibility(View.VISIBLE);
                tableViewButton.setVisibility(View.GONE);
                listViewButton.setVisibility(View.GONE);
                filterVisible = true;
            }
        });

        // Inflates the purchasefilter layout again on every click, so the popup fields and
        // listeners start fresh each time.
        fabPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAllPanels();
                final LayoutInflater inflater = getLayoutInflater();
                final View layout = inflater.inflate(com.ixdenia.R.layout.purchasefilter, null);
                RelativeLayout mlayout = layout.findViewById(R.id.toolbar1);
                Button btnApply = (Button) layout.findViewById(R.id.btn_apply);
                FontTextView btnBack = (FontTextView) layout.findViewById(R.id.back_btn);
                TextInputLayout accountInputLayout = layout.findViewById(R.id.accountLayout);
                TextInputLayout searchuserid = layout.findViewById(R.id.searchuserid);
                // The account and search-userid inputs are hidden for this report, but they are
                // still bound and the account input is still passed to the clear listener.
                accountInputLayout.setVisibility(View.GONE);
                searchuserid.setVisibility(View.GONE);
                fromDateView = (TextView) layout.findViewById(R.id.from_date);
                toDateView = (TextView) layout.findViewById(R.id.to_date);
                EditText accountInput = (EditText) layout.findViewById(R.id.account);
                Edittext_ipay txnIdInput = (Edittext_ipay) layout.findViewById(R.id.txnId);
                selectInput = (Edittext_ipay) layout.findViewById(R.id.select);
                searchUserIdInput = (Edittext_ipay) layout.findViewById(R.id.searchuseridvalue);
                Button clearButton = (Button) layout.findViewById(R.id.clear);
                TextView backBt = (TextView) layout.findViewById(R.id.back_btn);
                // The dropdown arrow goes at the end of the type field and the left arrow goes at
                // the start of the back label.
                selectInput.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getApplicationContext(), com.ixdenia.R.drawable.ic_arrow_drop_down_black), null);
                backBt.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getDrawable(getApplicationContext(), com.ixdenia.R.drawable.ic_left_arrow), null, null, null);
                mlayout.setOnClickListener(new IcCreditLimitClickListener(IcCreditLimitReportActivity.this));
                // A font color of "#ffffff" turns the date and input text black. Any other
                // non-empty color is applied to those views and to the apply and back buttons.
                // Color.parseColor throws IllegalArgumentException on a malformed string, which
                // ends the theming silently and keeps the colors already set.
                try {
                    backgroundColor = prefs.getText("color");
                    fontColor = prefs.getText("fontcolor");
                    String color = fontColor;
                    if (color != null) {
                        if (color.length() > 0) {
                            if (fontColor != null) {
                                if (fontColor.equals("#ffffff")) {
                                    fromDateView.setTextColor(Color.parseColor("#000000"));
                                    toDateView.setTextColor(Color.parseColor("#000000"));
                                    accountInput.setTextColor(Color.parseColor("#000000"));
                                    txnIdInput.setTextColor(Color.parseColor("#000000"));
                                    selectInput.setTextColor(Color.parseColor("#000000"));
                                } else {
                                    fromDateView.setTextColor(Color.parseColor(fontColor));
                                    toDateView.setTextColor(Color.parseColor(fontColor));
                                    accountInput.setTextColor(Color.parseColor(fontColor));
                                    txnIdInput.setTextColor(Color.parseColor(fontColor));
                                    selectInput.setTextColor(Color.parseColor(fontColor));
                                    btnApply.setTextColor(Color.parseColor(fontColor));
                                    btnBack.setTextColor(Color.parseColor(fontColor));
                                }
                            }
                        }
                    }

                    // The background color is applied to the header bar and the apply button when
                    // fontColor is non-empty. An empty or malformed "color" value throws here and
                    // the exception is caught.
                    if (fontColor.length() > 0) {
                        if (fontColor != null) {
                            mlayout.setBackgroundColor(Color.parseColor(backgroundColor));
                            btnApply.setBackgroundColor(Color.parseColor(backgroundColor));
                        }
                    }
                } catch (Exception e) {
                }
                final String[] mMonths = getResources().getStringArray(com.ixdenia.R.array.months);
                // The popup fills the screen and is focusable, so it receives key events. The
                // background drawable is set so that touches outside the popup can dismiss it.
                filterPopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                filterPopup.setTouchable(true);
                filterPopup.setOutsideTouchable(true);
                filterPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                filterPopup.setAnimationStyle(com.ixdenia.R.style.PopupAnimation);
                filterPopup.getContentView().setFocusableInTouchMode(true);
                filterPopup.getContentView().setFocusable(true);
                // The popup is centred in the window that holds fab. The button listeners are
                // attached just after it is shown.
                filterPopup.showAtLocation(fab, Gravity.CENTER, 0, 0);
                // The apply listener gets the transaction ID input, and the clear listener gets
                // the account and transaction ID inputs. Each date view and the type field get
                // their own listener, and all of these are built with this activity.
                btnApply.setOnClickListener(new FilterClickListener(IcCreditLimitReportActivity.this, txnIdInput));
                clearButton.setOnClickListener(new ClearFieldsListener(IcCreditLimitReportActivity.this, accountInput, txnIdInput));
                fromDateView.setOnClickListener(new IcCreditDateClickListener(IcCreditLimitReportActivity.this));
                toDateView.setOnClickListener(new IcCreditLimitDateClickListener(IcCreditLimitReportActivity.this));
                selectInput.setOnClickListener(new CreditLimitTypeClickListener2(IcCreditLimitReportActivity.this));
            }
        });
        // The menu starts collapsed, with filterVisible set to false.
        hideAllPanels();

        // Sets the starting mode from the preference before the reply arrives. onResponse applies
        // the same rule again, or hides both views when the reply is empty.
        loadReport();
        if (PrefsHelper.prefEquals(prefs, "clickaction", "table")) {
            tableLayout.setVisibility(View.VISIBLE);
            horizontalScroll.setVisibility(View.VISIBLE);
            recyClerView.setVisibility(View.GONE);
        } else {
            recyClerView.setVisibility(View.VISIBLE);
            horizontalScroll.setVisibility(View.GONE);
            tableLayout.setVisibility(View.GONE);
        }
    }

    // Collapses the floating action menu and its view switch buttons.
    public final void hideAllPanels() {
        fabEditLayout.setVisibility(View.GONE);
        fabPhotoLayout.setVisibility(View.GONE);
        tableViewButton.setVisibility(View.GONE);
        listViewButton.setVisibility(View.GONE);
        // Resetting the flag makes the next settings click expand the menu again.
        filterVisible = false;
    }


    /**
     * Adds one header row to salesTable with nine labels (S.NO, Member ID, Transaction ID, Credit,
     * Debit, Balance, Type, Remarks, Date), followed by an empty bordered LinearLayout. It does
     * not clear the table first, so the caller must. The labels start red at size 14.
     * RequestParamSteps.setHeaderCell takes color, size and then gravity, while
     * ViewSteps.setHeaderCell takes gravity, color and then size.
     */
    public final void buildHeaderRow() {
        row = new TableRow(getApplicationContext());
        androidx.recyclerview.widget.RowSteps.setRowParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, row);

        row.setBackgroundResource(com.ixdenia.R.drawable.tableborder);
        TextView serialHeader = new TextView(getApplicationContext());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(serialHeader, "S.NO", Color.RED, 14, Gravity.CENTER);
        serialHeader.setBackgroundResource(com.ixdenia.R.drawable.tableborder);
        // Headers are styled in two ways: AppUtils.styleTextView, or FormSteps.styleCell followed
        // by setTypeface. Both lead to bold labels with WRAP_CONTENT sizing.
        AppUtils.styleTextView(serialHeader, Typeface.DEFAULT, Typeface.BOLD, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        serialHeader.setPadding(15, 7, 15, 5);
        row.addView(serialHeader);
        TextView memberIdHeader = new TextView(getApplicationContext());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(memberIdHeader, "Member ID", Color.RED, 14, Gravity.CENTER);
        androidx.recyclerview.widget.FormSteps.styleCell(memberIdHeader, com.ixdenia.R.drawable.tableborder,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        memberIdHeader.setPadding(15, 7, 15, 5);
        memberIdHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        row.addView(memberIdHeader);
        TextView transactionIdHeader = new TextView(getApplicationContext());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(transactionIdHeader, "Transaction ID", Color.RED, 14, Gravity.CENTER);
        transactionIdHeader.setBackgroundResource(com.ixdenia.R.drawable.tableborder);
        AppUtils.styleTextView(transactionIdHeader, Typeface.DEFAULT, Typeface.BOLD, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        transactionIdHeader.setPadding(15, 7, 15, 5);
        row.addView(transactionIdHeader);

        TextView creditHeader = new TextView(getApplicationContext());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(creditHeader, "Credit", Color.RED, 14, Gravity.CENTER);
        androidx.recyclerview.widget.FormSteps.styleCell(creditHeader, com.ixdenia.R.drawable.tableborder,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        creditHeader.setPadding(15, 7, 15, 5);
        creditHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        row.addView(creditHeader);

        TextView debitHeader = new TextView(getApplicationContext());
        androidx.fragment.app.ViewSteps.setHeaderCell(debitHeader, "Debit", Gravity.CENTER, Color.RED, 14);
        androidx.recyclerview.widget.FormSteps.styleCell(debitHeader, com.ixdenia.R.drawable.tableborder,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        debitHeader.setPadding(15, 7, 15, 5);
        debitHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        row.addView(debitHeader);

        TextView balanceHeader = new TextView(getApplicationContext());
        androidx.fragment.app.ViewSteps.setHeaderCell(balanceHeader, "Balance", Gravity.CENTER, Color.RED, 14);
        androidx.recyclerview.widget.FormSteps.styleCell(balanceHeader, com.ixdenia.R.drawable.tableborder,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        balanceHeader.setPadding(15, 7, 15, 5);
        balanceHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        row.addView(balanceHeader);
        TextView typeHeader = new TextView(getApplicationContext());
        androidx.fragment.app.ViewSteps.setHeaderCell(typeHeader, "Type", Gravity.CENTER, Color.RED, 14);
        androidx.recyclerview.widget.FormSteps.styleCell(typeHeader, com.ixdenia.R.drawable.tableborder,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        typeHeader.setPadding(15, 7, 15, 5);
        typeHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        row.addView(typeHeader);
        TextView remarksHeader = new TextView(getApplicationContext());
        androidx.fragment.app.ViewSteps.setHeaderCell(remarksHeader, "Remarks", Gravity.CENTER, Color.RED, 14);
        androidx.recyclerview.widget.FormSteps.styleCell(remarksHeader, com.ixdenia.R.drawable.tableborder,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        remarksHeader.setPadding(15, 7, 15, 5);
        remarksHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        row.addView(remarksHeader);

        TextView dateHeader = new TextView(getApplicationContext());
        androidx.fragment.app.ViewSteps.setHeaderCell(dateHeader, "Date", Gravity.CENTER, Color.RED, 14);
        androidx.recyclerview.widget.FormSteps.styleCell(dateHeader, com.ixdenia.R.drawable.tableborder,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dateHeader.setPadding(15, 7, 15, 5);
        dateHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        row.addView(dateHeader);
        // A trailing empty cell that carries the border drawable. It gives the header ten
        // children, while each data row has nine.
        LinearLayout cellWrapper = new LinearLayout(getApplicationContext());
        NotificationIntentHelper.applyLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, cellWrapper, com.ixdenia.R.drawable.tableborder);
        row.addView(cellWrapper);
        // Adds the row to the end of salesTable with MATCH_PARENT width and WRAP_CONTENT height.
        androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, salesTable, row);
        // A font color of "#ffffff" keeps the labels red. Any other non-empty value is parsed and
        // applied to them. A malformed value throws inside the try, which leaves the labels
        // already changed and the rest still red.
        try {
            String backgroundColor = prefs.getText("color");
            String fontColor = prefs.getText("fontcolor");
            if (fontColor != null && fontColor.length() > 0) {
                if (fontColor.equals("#ffffff")) {
                    serialHeader.setTextColor(Color.RED);
                    debitHeader.setTextColor(Color.RED);
                    memberIdHeader.setTextColor(Color.RED);
                    transactionIdHeader.setTextColor(Color.RED);
                    creditHeader.setTextColor(Color.RED);
                    dateHeader.setTextColor(Color.RED);
                    remarksHeader.setTextColor(Color.RED);
                    typeHeader.setTextColor(Color.RED);
                } else {
                    serialHeader.setTextColor(Color.parseColor(fontColor));
                    debitHeader.setTextColor(Color.parseColor(fontColor));
                    memberIdHeader.setTextColor(Color.parseColor(fontColor));
                    transactionIdHeader.setTextColor(Color.parseColor(fontColor));
                    creditHeader.setTextColor(Color.parseColor(fontColor));
                    dateHeader.setTextColor(Color.parseColor(fontColor));
                    remarksHeader.setTextColor(Color.parseColor(fontColor));
                    typeHeader.setTextColor(Color.parseColor(fontColor));
                    balanceHeader.setTextColor(Color.parseColor(fontColor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds one table row for each record in reportItems, with nine cells in the header's column
     * order. The description fills the Remarks column. The serial number is 1-based, so three
     * records are numbered "1", "2" and "3".
     */
    public final void buildDataRows() {
        // loadReport calls this method only after its own non-empty check, so on that path this
        // block does not run.
        if (reportItems.size() == 0) {
            noDataView = (TextView) findViewById(R.id.RequestnodataCoutput);
            noDataView.setTextColor(Color.BLUE);
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setBackgroundResource(com.ixdenia.R.drawable.tableborder);
            noDataView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            noDataView.setText("No Data Found");
        }

        for (int index = 0; index < reportItems.size(); index++) {
            row = new TableRow(getApplicationContext());
            androidx.recyclerview.widget.RowSteps.setRowParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, row);

            row.setBackgroundResource(com.ixdenia.R.drawable.tableborder);
            int i = index + 1;
            // Data cells are created with the activity as context, while the header cells use the
            // application context.
            serialView = new TextView(this);
            serialView.setText(Integer.toString(i));
            serialView.setTextColor(Color.BLACK);
            serialView.setTextSize(12);
            serialView.setGravity(Gravity.CENTER);
            serialView.setBackgroundResource(com.ixdenia.R.drawable.tableborder);
            serialView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, serialView);
            serialView.setPadding(15, 5, 15, 5);
            row.addView(serialView);
            memberIdView = new TextView(this);
            // The record's userId fills the Member ID column.
            memberIdView.setText(reportItems.get(index).userId);
            memberIdView.setTextColor(Color.BLACK);
            memberIdView.setGravity(Gravity.CENTER);
            memberIdView.setTextSize(12);
            memberIdView.setBackgroundResource(com.ixdenia.R.drawable.tableborder);
            memberIdView.setPadding(15, 5, 15, 5);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, memberIdView);
            memberIdView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            row.addView(memberIdView);

            transactionIdView = new TextView(this);
            transactionIdView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            transactionIdView.setText(reportItems.get(index).txnId);
            transactionIdView.setTextSize(12);
            transactionIdView.setGravity(Gravity.LEFT);
            transactionIdView.setBackgroundResource(com.ixdenia.R.drawable.tableborder);
            transactionIdView.setTextColor(Color.BLUE);
            transactionIdView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, transactionIdView);
            transactionIdView.setPadding(15, 5, 15, 5);
            row.addView(transactionIdView);
            creditView = new TextView(this);
            // String.valueOf shows a null field as the text "null".
            creditView.setText(String.valueOf(reportItems.get(index).credit));
            creditView.setTextSize(12);
            creditView.setBackgroundResource(com.ixdenia.R.drawable.tableborder);
            creditView.setPadding(15, 5, 15, 5);
            creditView.setTextColor(Color.BLACK);
            creditView.setGravity(Gravity.CENTER);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, creditView);
            creditView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            row.addView(creditView);

            debitView = new TextView(this);
            debitView.setText(String.valueOf(reportItems.get(index).debit));
            debitView.setTextSize(12);
            debitView.setGravity(Gravity.CENTER);
            debitView.setBackgroundResource(com.ixdenia.R.drawable.tableborder);
            debitView.setPadding(15, 5, 15, 5);
            debitView.setTextColor(Color.BLACK);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, debitView);
            debitView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            row.addView(debitView);

            balanceView = new TextView(this);
            balanceView.setText(String.valueOf(reportItems.get(index).balance));
            balanceView.setTextSize(12);
            balanceView.setGravity(Gravity.CENTER);
            balanceView.setBackgroundResource(com.ixdenia.R.drawable.tableborder);
            balanceView.setPadding(15, 5, 15, 5);
            balanceView.setTextColor(Color.BLACK);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, balanceView);
            balanceView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            row.addView(balanceView);
            typeView = new TextView(this);
            typeView.setTextSize(12);
            typeView.setGravity(Gravity.CENTER);
            typeView.setText(reportItems.get(index).type);
            typeView.setBackgroundResource(com.ixdenia.R.drawable.tableborder);
            typeView.setPadding(15, 5, 15, 5);
            typeView.setTextColor(Color.BLACK);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, typeView);
            typeView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            row.addView(typeView);

            descriptionView = new TextView(this);
            // An empty description is shown as "No Description". A null description would throw on
            // equals, and the exception reaches the catch in onResponse with the table only partly
            // built.
            if (reportItems.get(index).description.equals("")) {
            	descriptionView.setText("No Description");
            } else {
            	descriptionView.setText(String.valueOf(reportItems.get(index).description));
            }
            descriptionView.setTextSize(12);
            descriptionView.setGravity(Gravity.CENTER);
            descriptionView.setBackgroundResource(com.ixdenia.R.drawable.tableborder);
            descriptionView.setPadding(15, 5, 15, 5);
            descriptionView.setTextColor(Color.BLACK);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, descriptionView);
            descriptionView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            row.addView(descriptionView);

            dateView = new TextView(this);
            dateView.setText(String.valueOf(reportItems.get(index).date));
            dateView.setTextSize(12);
            // The date cell is right-aligned, while the transaction ID cell is left-aligned and
            // the other cells are centred.
            dateView.setGravity(Gravity.RIGHT);
            dateView.setBackgroundResource(com.ixdenia.R.drawable.tableborder);
            dateView.setPadding(15, 5, 15, 5);
            dateView.setTextColor(Color.BLACK);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, dateView);
            dateView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            row.addView(dateView);

            ShapeDrawable rectShapeDrawable = new ShapeDrawable(new RectShape());
            androidx.recyclerview.widget.RequestSteps.setBorderPaint(rectShapeDrawable.getPaint(), Paint.Style.STROKE, rectShapeDrawable, Color.LTGRAY);


            // Each row is added to the end, so the rows appear in the same order as the "data"
            // array.
            androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, salesTable, row);

            // Prefs are read again for every row. A font color of "#ffffff" gives black cells with
            // a blue date. Any other non-empty value is applied to the cells. A malformed value is
            // caught per row, so the loop moves on to the next record.
            try {
                String backgroundColor = prefs.getText("color");
                String fontColor = prefs.getText("fontcolor");
                if (fontColor != null && fontColor.length() > 0) {
                    if (fontColor.equals("#ffffff")) {
                        String black = "#000000";
                        transactionIdView.setTextColor(Color.parseColor(black));
                        dateView.setTextColor(Color.BLUE);
                        creditView.setTextColor(Color.parseColor(black));
                        memberIdView.setTextColor(Color.parseColor(black));
                        debitView.setTextColor(Color.parseColor(black));
                        descriptionView.setTextColor(Color.parseColor(black));
                        typeView.setTextColor(Color.parseColor(black));
                        serialView.setTextColor(Color.parseColor(black));
                    } else {
                        transactionIdView.setTextColor(Color.parseColor(fontColor));
                        dateView.setTextColor(Color.parseColor(fontColor));
                        creditView.setTextColor(Color.parseColor(fontColor));
                        memberIdView.setTextColor(Color.parseColor(fontColor));
                        debitView.setTextColor(Color.parseColor(fontColor));
                        descriptionView.setTextColor(Color.parseColor(fontColor));
                        typeView.setTextColor(Color.parseColor(fontColor));
                        serialView.setTextColor(Color.parseColor(fontColor));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
