/*
 * Shows a report of credit records fetched from a remote service, one row per record in a
 * RecyclerView. onCreate binds the views, sets both date bounds to today, wires the
 * floating-button panels and the filter popup, then calls loadReport. loadReport packs
 * preferences, the date bounds and the static account and status filters into a parameter map and
 * enqueues a Retrofit call. Its callback reads the Action code, turns each object of the data
 * array into a map and hands the list to CreditTransactionAdapter. The adapter's SubmitCallback
 * reloads the report, and fabMenuOpen tracks whether the settings panel is expanded.
 */
package com.ixdenia.obvorio;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.media.ServiceCallSteps;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import app.api.SubmitCallback;
import app.obvorio.listeners.ClearFieldsListener;
import app.obvorio.listeners.FilterApplyListener;
import app.obvorio.listeners.FromDatePickerListener;
import app.obvorio.listeners.PopupDismissListener;
import app.obvorio.listeners.RefreshListener;
import app.obvorio.listeners.StatusFilterListener;
import app.obvorio.listeners.ToDatePickerListener;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.ui3.CreditTransactionAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.CreditLimitRecord;

import res.DrawableUtils;
import util.DateUtils;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.recyclerview.widget.DividerItemDecoration;

public class MarkAsCreditReport extends AppCompatActivity  {

    /**
     * Panels around the floating button. hideFabPanels hides four of them and leaves
     * fabSettingsLayout as it is; the settings toggle shows only fabPhotoLayout, which opens the
     * filter popup.
     */
    public LinearLayout fabSettingsLayout, fabEditLayout, fabPhotoLayout, tableViewLayout, listViewLayout;
    public HorizontalScrollView tableScrollView;
    public TextView fromDateView, toDateView;
    public FloatingActionButton fab;
    public RecyclerView recyclerView;
    /**
     * fromDate and toDate are sent as yyyy-MM-dd and start as today. responseJson holds the last
     * response body as JSON text, and message holds its message field, which onFailure reuses for
     * its dialog.
     */
    public String fromDate, toDate, responseJson, message;
    public Toolbar toolbar;
    public FontTextView toolbarTitle;
    /**
     * Static, so the value is shared by every instance and outlives a single screen. onCreate
     * resets both filters to empty, and loadReport sends them as STATUS and ACCOUNT.
     */
    public static String statusFilter = "";
    public static String accountFilter;
    public PopupWindow filterPopup;
    public ErrorDialog errorDialog;
    public Edittext_ipay selectField, searchUserIdField;
    public LinearLayout tableLayout;
    public RelativeLayout emptyLayout;
    /**
     * Final list that gates switching between the table and list views: both view-switch clicks do
     * nothing while it is empty.
     */
    public final ArrayList<CreditLimitRecord> records = new ArrayList<CreditLimitRecord>();
    public ArrayList<String> stringList;
    /**
     * One map per object of the response's data array, in array order. It is replaced only when a
     * response carries a non-empty array.
     */
    public ArrayList<HashMap<String, String>> reportList;
    public PrefsStore prefsStore;
    public ProgressDialog2 progressDialog;
    public FontTextView noDataText;
    public String pendingFilter = "";
    public String pendingAccount = "";
    /**
     * True while the settings panel is expanded. The settings click reads it to decide whether to
     * open or close, and hideFabPanels clears it.
     */
    public boolean fabMenuOpen = false;
    /**
     * Theme colors, read again from PrefsStore each time the filter popup opens.
     */
    public String colorValue;
    public String fontColorValue;
    public String selectedValue;

    /**
     * Runs once per activity creation. All view lookups and listeners must be in place before
     * loadReport, because its callback writes to noDataText, recyclerView and emptyLayout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creditlimitreport);

        /**
         * FINDVIEW BYID'S
         * */
        emptyLayout = (RelativeLayout) findViewById(R.id.ll_view);
        tableViewLayout = (LinearLayout) findViewById(R.id.tableview);
        listViewLayout = (LinearLayout) findViewById(R.id.listviewdata);
        noDataText = (FontTextView) findViewById(R.id.txt_no_data);
        recyclerView = findViewById(R.id.creditlimitview);
        fabEditLayout = (LinearLayout) findViewById(R.id.layoutFabEdit);
        fabPhotoLayout = (LinearLayout) findViewById(R.id.layoutFabPhoto);
        fabSettingsLayout = (LinearLayout) findViewById(R.id.layoutFabSettings);
        FontTextView totalCreditView = findViewById(R.id.totalcreditvale);
        FontTextView totalDebitView = findViewById(R.id.totaldebitvalue);
        FontTextView targetPurView = findViewById(R.id.targetpur);
        tableScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
        tableLayout = (LinearLayout) findViewById(R.id.tablelayout);
        TableLayout dataTable = (TableLayout) findViewById(R.id.daysalestable);
        DividerItemDecoration decoration = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setNestedScrollingEnabled(false);
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        toolbarTitle = (FontTextView) findViewById(R.id.toolbar_title);
        prefsStore = new PrefsStore(this);
        progressDialog = new ProgressDialog2(this);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        FloatingActionButton fabphoto = (FloatingActionButton) findViewById(R.id.fabPhoto);
        fab.setImageResource(R.drawable.ic_settings_black_24dp);
        FontTextView targetView = (FontTextView) findViewById(R.id.targetpur);
        FontTextView targetLabelView = (FontTextView) findViewById(R.id.targetLabel);
        FrameLayout listview = (FrameLayout) findViewById(R.id.fabFrame);
        // Today's date in yyyy-MM-dd becomes both ends of the first query's range, so the initial
        // load covers only the current day.
        Date date = new Date();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        emptyLayout.setVisibility(View.GONE);
        fromDate = dateFormat.format(date);
        toDate = dateFormat.format(date);
        emptyLayout = (RelativeLayout) findViewById(R.id.ll_view);
        tableViewLayout = (LinearLayout) findViewById(R.id.tableview);
        listViewLayout = (LinearLayout) findViewById(R.id.listviewdata);
        // Clears filters left by an earlier instance, since the static fields survive the
        // activity; the first query is therefore filtered only by date.
        accountFilter = "";
        statusFilter = "";
        noDataText = (FontTextView) findViewById(R.id.txt_no_data);
        toolbarTitle.setText("Customer Credit Report");
        // Tapping anywhere on the toolbar closes the screen.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Switches to the table view. hideFabPanels runs first, so the menu collapses and
        // fabMenuOpen is false for the next settings tap.
        tableViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (records != null && records.size() > 0) {
                    hideFabPanels();
                    tableLayout.setVisibility(View.VISIBLE);
                    tableScrollView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });

        // Mirror of the table switch: shows the RecyclerView and hides both table containers,
        // again only when records is non-empty.
        listViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (records != null && records.size() > 0) {
                    hideFabPanels();
                    tableLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    tableScrollView.setVisibility(View.GONE);
                }
            }
        });

        // Toggles the settings panel. Opening shows only fabPhotoLayout and hides the edit, table
        // and list panels. For example, the first tap opens it and sets fabMenuOpen to true; the
        // second tap goes through hideFabPanels and closes it.
        fabSettingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fabMenuOpen) {
                    hideFabPanels();
                } else {
                    fabEditLayout.setVisibility(View.GONE);
                    fabPhotoLayout.setVisibility(View.VISIBLE);
                    tableViewLayout.setVisibility(View.GONE);
                    listViewLayout.setVisibility(View.GONE);
                    fabMenuOpen = true;
                }
            }
        });

        fabPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collapses the menu before the popup covers the screen, so fabMenuOpen is already
                // false when the popup is dismissed.
                hideFabPanels();

                /** INFLATING THE FILTER PAGE LAYOUT */
                LayoutInflater inflater = getLayoutInflater();
                View layoutToInflate = inflater.inflate(R.layout.purchasefilter, null);

                RelativeLayout popupToolbar = (RelativeLayout) layoutToInflate.findViewById(R.id.toolbar1);
                Button applySearch = (Button) layoutToInflate.findViewById(R.id.btn_apply);
                FontTextView back_text_view = layoutToInflate.findViewById(R.id.back_btn);
                TextInputLayout layout = layoutToInflate.findViewById(R.id.accountLayout);
                // The account input is hidden in this popup, though its EditText is still passed
                // to ClearFieldsListener.
                layout.setVisibility(View.GONE);
                TextInputLayout searchUserId = (TextInputLayout) layoutToInflate.findViewById(R.id.searchuserid);
                fromDateView = (TextView) layoutToInflate.findViewById(R.id.from_date);
                toDateView = (TextView) layoutToInflate.findViewById(R.id.to_date);
                EditText accountEditText = (EditText) layoutToInflate.findViewById(R.id.account);
                Edittext_ipay txtId = (Edittext_ipay) layoutToInflate.findViewById(R.id.txnId);
                // The popup date labels use dd-MM-yyyy and are reset to today on every opening,
                // whatever the fromDate and toDate fields hold; those fields use yyyy-MM-dd.
                final String currentDate = DateUtils.formatDate("dd-MM-yyyy", new Date());
                fromDateView.setText(currentDate);
                toDateView.setText(currentDate);
                selectField = (Edittext_ipay) layoutToInflate.findViewById(R.id.select);
                searchUserIdField = (Edittext_ipay) layoutToInflate.findViewById(R.id.searchuseridvalue);
                Button clearButton = (Button) layoutToInflate.findViewById(R.id.clear);
                TextView back_Btn = (TextView) layoutToInflate.findViewById(R.id.back_btn);
                selectField.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
                back_Btn.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_left_arrow), null, null, null);
                // Taps on the popup's toolbar area are handled by PopupDismissListener, which
                // receives this activity.
                popupToolbar.setOnClickListener(new PopupDismissListener(MarkAsCreditReport.this));

                // Any exception here is swallowed, for example the IllegalArgumentException
                // Color.parseColor throws on an unparseable stored color. The layout's default
                // colors then remain, and the later color calls in this block are skipped.
                try {
                    colorValue = PrefsStore.getText("color");
                    fontColorValue = PrefsStore.getText("fontcolor");

                    if (fontColorValue.length() > 0) {
                        if (fontColorValue != null) {
                            // A stored font color of #ffffff is replaced by black on the five
                            // input fields, while the apply button and back label keep their
                            // defaults. Any other non-empty value is applied to all seven views.
                            if (fontColorValue.equals("#ffffff")) {
                                fromDateView.setTextColor(Color.parseColor("#000000"));
                                toDateView.setTextColor(Color.parseColor("#000000"));
                                accountEditText.setTextColor(Color.parseColor("#000000"));
                                txtId.setTextColor(Color.parseColor("#000000"));
                                selectField.setTextColor(Color.parseColor("#000000"));
                            } else {
                                fromDateView.setTextColor(Color.parseColor(fontColorValue));
                                toDateView.setTextColor(Color.parseColor(fontColorValue));
                                accountEditText.setTextColor(Color.parseColor(fontColorValue));
                                txtId.setTextColor(Color.parseColor(fontColorValue));
                                selectField.setTextColor(Color.parseColor(fontColorValue));
                                applySearch.setTextColor(Color.parseColor(fontColorValue));
                                back_text_view.setTextColor(Color.parseColor(fontColorValue));
                            }
                        }
                    }

                    // The background takes the color preference, but whether this branch runs
                    // depends on the font color being non-empty.
                    if (fontColorValue.length() > 0 && fontColorValue != null) {
                        popupToolbar.setBackgroundColor(Color.parseColor(colorValue));
                        applySearch.setBackgroundColor(Color.parseColor(colorValue));
                    }
                } catch (Exception e) {
                }


                Resources res = getResources();
                String[] mons = res.getStringArray(R.array.months);

                // CREATING THE POP UP
                filterPopup = new PopupWindow(
                        layoutToInflate,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        true);
                // The popup is full-screen and focusable, so it takes touch and key focus while
                // shown. Outside touches dismiss it; PopupWindow honours that only when a
                // background drawable is set, hence the empty BitmapDrawable.
                filterPopup.setTouchable(true);
                filterPopup.setOutsideTouchable(true);
                filterPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                filterPopup.setAnimationStyle(R.style.PopupAnimation);
                filterPopup.getContentView().setFocusableInTouchMode(true);
                filterPopup.getContentView().setFocusable(true);
                // Shown centered in the window; fab is passed only so PopupWindow can take its
                // window token.
                filterPopup.showAtLocation(fab, Gravity.CENTER, 0, 0);

                // Each listener receives this activity. Every opening of the popup inflates new
                // views and attaches new listeners.
                applySearch.setOnClickListener(new FilterApplyListener(MarkAsCreditReport.this, txtId));
                clearButton.setOnClickListener(new ClearFieldsListener(MarkAsCreditReport.this, accountEditText, txtId));
                fromDateView.setOnClickListener(new FromDatePickerListener(MarkAsCreditReport.this));
                toDateView.setOnClickListener(new ToDatePickerListener(MarkAsCreditReport.this));
                selectField.setOnClickListener(new StatusFilterListener(MarkAsCreditReport.this));
            }
        });


        // Starts with the menu collapsed, then issues the first request with today's range and
        // empty filters.
        hideFabPanels();
        loadReport();

        // Both values of clickaction give the same result: the list view shows and the table
        // containers stay hidden.
        String val = PrefsStore.getText("clickaction");
        if (val.equals("table")) {
            recyclerView.setVisibility(View.VISIBLE);
            tableScrollView.setVisibility(View.GONE);
            tableLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            tableScrollView.setVisibility(View.GONE);
            tableLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the request map and enqueues one asynchronous call. Results arrive through the
     * callback, so this returns before any data is shown. It is called from onCreate and from
     * CancelClickListener2, and each call uses the current fromDate, toDate and static filters.
     */
    public void loadReport() {
        new ArrayList<String>().clear();

        // A fresh progress dialog is made on every load and stored in the field that both
        // callbacks dismiss.
        progressDialog = new ProgressDialog2(MarkAsCreditReport.this);
        String title = "Please wait";
        String detail = "While Processing";
        progressDialog.setTitle(title);
        progressDialog.setMessage(detail);

        // showProgressAndNewMap receives the dialog and yields the map that every later put fills.
        // The helper calls below take prefsStore, preference key names and map keys.
        HashMap<String, String> params = ServiceCallSteps.showProgressAndNewMap(progressDialog);
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefsStore, "roleid", params, "roleid", "admin_id", "10001");
        params.put("eDevice", "ANDROID");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefsStore, "token", params, "token", "type", "Mark_Credit_Report");
        FormSteps.putPref(prefsStore, "userid", params, "userid");
        FormSteps.putPref(prefsStore, "parent", params, "parentid");
        FormSteps.putPref(prefsStore, "network1", params, "network1");
        FormSteps.putPref(prefsStore, "network2", params, "network2");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefsStore, "networktype", params, "networktype", "count", "");
        params.put("page", "");
        // Fixed app version string; the version code comes from DashboardHelper.
        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        FormSteps.putPref(prefsStore, "latitude", params, "latitude");
        FormSteps.putPref(prefsStore, "longitude", params, "longitude");
        try {

            // Null date bounds or filters are sent as empty strings, so these four keys are always
            // present.
            params.put("fromdate", fromDate == null ? "" : fromDate);
            params.put("todate", toDate == null ? "" : toDate);
            params.put("ACCOUNT", accountFilter == null ? "" : accountFilter);
            params.put("STATUS", statusFilter == null ? "" : statusFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The call runs in the background. Retrofit on Android delivers onResponse and onFailure
        // on the main thread, so the callbacks can touch views directly.
        ApiService api = RestClient.createLoggingRetrofit().b(ApiService.class);
        Call<Object> call = api.getResponse(params);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> b, Response<Object> response) {
                // Both the shared info dialog and this load's progress dialog are closed before
                // parsing.
                DialogManager.getInstance().dismissInfo();
                progressDialog.dismiss();

                // -----------------------Printing the Retrofit Response-------------------------//
                responseJson = RestClient.createGson().toJson(response.body());
                DashboardHelper.getJsonString("Action", responseJson);
                // The body is re-serialized with Gson so the JSON wrappers and DashboardHelper can
                // read it as text. The message is kept in the field so a later onFailure can show
                // this server text instead of the generic one.
                message = DashboardHelper.getJsonString("message", responseJson);
                Log.d("markasacredit", responseJson);
                try {
                    String actionValue;
                    JsonObjectWrapper resp = new JsonObjectWrapper(responseJson);
                    // Action 0 shows the no-data text and hides the list, and Action 5 passes the
                    // message to resetAndRestartApp. The data parsing below runs for every code,
                    // including 0 and 5, and when Action is absent.
                    if (resp.has("Action")) {
                        actionValue = resp.getString("Action");
                        if (actionValue.equals("0")) {
                            message = DashboardHelper.getJsonString("message", responseJson);
                            noDataText.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            if (actionValue.equals("5")) {
                                message = DashboardHelper.getJsonString("message", responseJson);
                                DashboardHelper helper = new DashboardHelper(MarkAsCreditReport.this);
                                helper.resetAndRestartApp(message);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // A separate try block, so a failure in the Action check above does not stop the
                // list from being built, and vice versa.
                try {
                    JsonObjectWrapper resp = new JsonObjectWrapper(responseJson);
                    emptyLayout.setVisibility(View.GONE);
                    resp.has("data");
                    JsonArrayWrapper creditList = resp.getJSONArray("data");
                    int listLength = creditList.length();
                    // For example, a data array of three objects yields a reportList of three maps
                    // and shows the list. With zero objects, reportList keeps its previous value,
                    // which is null before any non-empty response, and that value goes to the
                    // adapter.
                    if (listLength > 0) {
                        noDataText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        reportList = new ArrayList<HashMap<String, String>>();
                        emptyLayout.setVisibility(View.GONE);
                        HashMap<String, String> map = new HashMap<String, String>();
                        for (int index = 0; index < listLength; index++) {

                            JsonObjectWrapper CList = DashboardHelper.getJsonObjectAt(creditList, index);
                            // Each object is turned back into text and decoded with
                            // HashMapTypeToken's type, so Gson builds a HashMap keyed by the
                            // object's field names.
                            Type type = new HashMapTypeToken().getType();
                            HashMap<String, String> jsonMap = (HashMap<String, String>) RestClient.createGson().fromJson(CList.toString(), type);
                            reportList.add(jsonMap);
                        }
                    }
                    // A new layout manager and adapter are installed on every response, replacing
                    // the previous ones. CancelClickListener2 lets the adapter trigger a reload.
                    recyclerView.setLayoutManager(new LinearLayoutManager(MarkAsCreditReport.this, LinearLayoutManager.VERTICAL, false));
                    CreditTransactionAdapter adapter;
                    adapter = new CreditTransactionAdapter(MarkAsCreditReport.this, new MarkAsCreditReport.CancelClickListener2(), reportList);
                    recyclerView.setAdapter(adapter);
                    progressDialog.dismiss();

                } catch (Exception e) {
                    // If reading data or building the adapter throws, the previously set adapter
                    // stays in place and only the dialog is closed.
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Object> b, Throwable t) {
                // On a network or conversion failure, the dialog shows the message saved from an
                // earlier response when there is one, and generic text otherwise. OK hands control
                // to RefreshListener with this activity.
                progressDialog.dismiss();
                errorDialog = new ErrorDialog(MarkAsCreditReport.this);
                if (message != null && !message.equals("")) {
                    errorDialog.setTitle("Oops");
                    errorDialog.setMessage(message);
                } else {
                    errorDialog.setTitle("Something Went Wrong");
                    errorDialog.setMessage("Try again Later");
                }

                errorDialog.showOkButton();
                errorDialog.setOnOkClick(new RefreshListener(MarkAsCreditReport.this));
                errorDialog.show();
            }
        });

    }

    /**
     * Adapter callback that ignores all five arguments and simply reruns loadReport with the
     * current dates and filters.
     */
    public final class CancelClickListener2 implements SubmitCallback {

        @Override
        public void sendRequest(String accountNo, String amount, String pin, String message, String messageType) {
            loadReport();
        }
    }

    /**
     * Collapses every panel except fabSettingsLayout and clears fabMenuOpen, so the next settings
     * tap opens the menu again.
     */
    public void hideFabPanels() {
        fabEditLayout.setVisibility(View.GONE);
        fabPhotoLayout.setVisibility(View.GONE);
        tableViewLayout.setVisibility(View.GONE);
        listViewLayout.setVisibility(View.GONE);
        fabMenuOpen = false;
    }
}
