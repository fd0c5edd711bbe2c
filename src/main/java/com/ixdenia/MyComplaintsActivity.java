/*
 * Shows the signed-in user's complaint report, fetched page by page from the server and drawn both
 * as a RecyclerView list and as a bordered TableLayout, with only one of the two visible at a
 * time. onCreate binds the views, applies theme colours from PrefsStore and starts loadComplaints.
 * loadComplaints builds a request map from preferences, dates and the static filter strings, then
 * fills the static complaints list in the Retrofit callback and rebuilds the table through
 * addHeaderRow and addDataRows. The filter popup writes the static filters and calls
 * loadComplaints again, the search view filters the adapter in place, and onResume reloads when
 * the detail screen reports an update.
 */
package com.ixdenia;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.SearchManager;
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
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.ComplaintAdapter;
import app.ui3.ComplaintFilter;
import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import listeners.AppUtils;
import app.listeners.ComplaintRefreshListener;
import app.listeners.ComplaintTypeItemListener;
import app.listeners.ComplaintsExitListener;
import app.listeners.ComplaintsScrollListener;
import app.listeners.NotificationIntentHelper;
import resources.DrawableUtils;
import utils.DateUtils;
import utils.PrefsHelper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.TransactionItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;

public class MyComplaintsActivity extends AppCompatActivity {

    /**
     * Static, so the list outlives this activity instance and can be reached from other classes;
     * loadComplaints swaps in a new list before each request, and the adapter and the table rows
     * are both built from whatever list is current when the response arrives.
     */
    public static ArrayList<TransactionItem> complaints = new ArrayList<>();
    public ArrayList<String> statusOptions;
    /**
     * responseJson keeps the last server reply as a JSON string so DashboardHelper can read fields
     * from it; fromDate and toDate are set in onCreate as yyyy-MM-dd strings and are sent as the
     * fromdate and todate request fields.
     */
    public String responseJson, fromDate, toDate;
    public PrefsStore prefs;

    public ProgressDialog2 progressDialog;
    public FloatingActionButton fab, fabPhoto;
    /**
     * themeColor holds the "color" preference as read in onCreate or showFilterDialog; serviceType
     * is copied from the select field when a filter is applied.
     */
    public String themeColor, serviceType = "";
    public Edittext_ipay selectField;
    public SimpleDateFormat dateFormat;
    /**
     * filterState only tells showFilterDialog's apply button whether a filter was applied before,
     * which picks the text of the loading dialog.
     */
    public String selectedFromDate, selectedToDate, filterState;
    public Toolbar toolbar;
    public TextView fromDateText, toDateText;
    public com.shagi.materialdatepicker.date.b_2 fromDatePicker, toDatePicker;
    public ErrorDialog errorDialog;
    public FontTextView toolbarTitle, noDataText;
    /**
     * Sent as the "page" request field; onCreate starts it at 1 and the load-more button raises it
     * by one before each reload.
     */
    public int page;
    /**
     * Static filter values sent with every request. They are reset to empty in onCreate and
     * onDestroy so a new screen does not inherit a previous search.
     */
    public static String accountFilter, serviceTypeFilter, txnStatusFilter;
    /**
     * Scratch holder for the item being parsed in onResponse; each loop pass replaces it with a
     * fresh TransactionItem before it is added to the list.
     */
    public TransactionItem currentComplaint;
    /**
     * Set from the "message" field of a reply whose Action is not "1"; a later network failure
     * shows this text instead of the generic one.
     */
    public String errorMessage, filterValue = "";


    public PopupWindow filterPopup;
    public Menu optionsMenu;
    /**
     * True while the floating action menu is expanded; the fab click handler reads it to choose
     * between opening and closing the menu.
     */
    public boolean fabMenuOpen = false;

    public LinearLayout fabEditLayout;
    public LinearLayout fabPhotoLayout, tableViewLayout, listViewLayout;

    public TableRow tableRow;
    /**
     * These cell fields point at the cells of the row built most recently, so after the loop in
     * addDataRows they refer to the last row only.
     */
    public TextView dateText, statusText, accountText, spokeWithText, txnIdText, complaintTypeText, serialText;
    public TableLayout table;
    public HorizontalScrollView horizontalScrollView;
    public LinearLayout tableContainer;
    public ImageButton loadMoreButton;



    public RecyclerView complaintsRecyclerView;
    /**
     * Rebuilt after every successful load; the search callbacks wrap it in a ComplaintFilter, so
     * it is null until the first non-empty response.
     */
    public ComplaintAdapter complaintAdapter;

    static {
        new ArrayList<>();
        new ArrayList<>();
        // The filter strings start empty so a request made before any filter is applied sends
        // empty values instead of null.
        accountFilter = "";
        serviceTypeFilter = "";
        txnStatusFilter = "";
    }


    /**
     * Appends one TableRow per entry of the static complaints list below the header row. Cells are
     * added in the same order as the header labels: serial, date, status, account, spokeWith under
     * "User Id", txnId, complaintType. Each row is attached to the table before its colours are
     * adjusted, which works because the cell fields still point at the views just created.
     */
    public final void addDataRows() {

        // With no complaints the no-data text is shown and the list hidden; the loop below then
        // runs zero times and the table gets no data rows.
        if(complaints.size() == 0){
            noDataText.setVisibility(View.VISIBLE);
            complaintsRecyclerView.setVisibility(View.GONE);
        }

        for (int i3 = 0; i3 < complaints.size(); i3++) {
            tableRow = new TableRow(getApplicationContext());
            androidx.recyclerview.widget.RowSteps.setRowParams(-1, -2, tableRow);
            tableRow.setBackgroundResource(R.drawable.tableborder);
            serialText = new TextView(getApplicationContext());
            // The serial number is one-based: for three complaints the rows read 1, 2 and 3,
            // whatever the server's own ids are.
            serialText.setText(Integer.toString(i3+1));
            serialText.setTextColor(Color.BLACK);
            serialText.setTextSize(12.0f);
            serialText.setGravity(Gravity.CENTER);
            serialText.setBackgroundResource(R.drawable.tableborder);
            serialText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(-2, -2, serialText);
            serialText.setPadding(15, 15, 15, 15);
            tableRow.addView(serialText);
            dateText = new TextView(getApplicationContext());
            dateText.setText(String.valueOf(complaints.get(i3).date));
            dateText.setTextSize(12.0f);
            dateText.setGravity(Gravity.CENTER);
            dateText.setBackgroundResource(R.drawable.tableborder);
            dateText.setPadding(15, 15, 15, 15);
            dateText.setTextColor(Color.BLACK);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(-2, -2, dateText);
            dateText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tableRow.addView(dateText);
            statusText = new TextView(getApplicationContext());
            statusText.setText(String.valueOf(complaints.get(i3).status));
            statusText.setTextSize(12.0f);
            statusText.setGravity(Gravity.CENTER);
            statusText.setBackgroundResource(R.drawable.tableborder);
            statusText.setPadding(15, 15, 15, 15);
            statusText.setTextColor(Color.BLACK);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(-2, -2, statusText);
            statusText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tableRow.addView(statusText);
            accountText = new TextView(getApplicationContext());
            accountText.setText(complaints.get(i3).account);
            accountText.setTextColor(Color.BLACK);
            accountText.setGravity(Gravity.CENTER);
            accountText.setTextSize(12.0f);
            accountText.setBackgroundResource(R.drawable.tableborder);
            accountText.setPadding(15, 15, 15, 15);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(-2, -2, accountText);
            accountText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tableRow.addView(accountText);
            spokeWithText = new TextView(getApplicationContext());
            spokeWithText.setTypeface(Typeface.SANS_SERIF, 1);
            spokeWithText.setText(complaints.get(i3).spokeWith);
            spokeWithText.setTextSize(12.0f);
            spokeWithText.setBackgroundResource(R.drawable.tableborder);
            spokeWithText.setTextColor(Color.BLUE);
            spokeWithText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(-2, -2, spokeWithText);
            spokeWithText.setPadding(15, 15, 15, 15);

            tableRow.addView(spokeWithText);
            txnIdText = new TextView(getApplicationContext());
            txnIdText.setText(String.valueOf(complaints.get(i3).txnId));
            txnIdText.setTextSize(12.0f);
            txnIdText.setBackgroundResource(R.drawable.tableborder);
            txnIdText.setPadding(15, 15, 15, 15);
            txnIdText.setTextColor(Color.BLACK);
            txnIdText.setGravity(Gravity.CENTER);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(-2, -2, txnIdText);
            txnIdText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tableRow.addView(txnIdText);

            complaintTypeText = new TextView(getApplicationContext());
            complaintTypeText.setText(String.valueOf(complaints.get(i3).complaintType));
            complaintTypeText.setTextSize(12.0f);
            complaintTypeText.setGravity(Gravity.CENTER);
            complaintTypeText.setBackgroundResource(R.drawable.tableborder);
            complaintTypeText.setPadding(15, 15, 15, 15);
            complaintTypeText.setTextColor(Color.BLACK);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(-2, -2, complaintTypeText);
            complaintTypeText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tableRow.addView(complaintTypeText);
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
            androidx.recyclerview.widget.RequestSteps.setBorderPaint(shapeDrawable.getPaint(), Paint.Style.STROKE, shapeDrawable, -3355444);

            // Attaches the finished row to the table; removing this call would leave the cells
            // built but never displayed.
            androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(-1, -2, this.table, this.tableRow);
            try {
                this.prefs.getClass();
                PrefsStore.getText("color");
                this.prefs.getClass();
                // Only the "fontcolor" value is used here; the "color" read above has no effect on
                // the cells.
                String y = PrefsStore.getText("fontcolor");

                // With an empty or missing font colour the cells keep the colours set while they
                // were built. The value "#ffffff" is swapped for black text with a blue date cell,
                // because white text would not show on the cell background. Any other value is
                // applied to all seven cells; for example "#333333" gives every cell that colour.
                if (y != null && y.length() > 0) {
                    if (y.equals("#ffffff")) {
                        this.serialText.setTextColor(Color.parseColor("#000000"));
                        this.dateText.setTextColor(Color.BLUE);
                        statusText.setTextColor(Color.parseColor("#000000"));
                        this.accountText.setTextColor(Color.parseColor("#000000"));
                        spokeWithText.setTextColor(Color.parseColor("#000000"));
                        this.txnIdText.setTextColor(Color.parseColor("#000000"));
                        this.complaintTypeText.setTextColor(Color.parseColor("#000000"));
                    } else {
                        this.serialText.setTextColor(Color.parseColor(y));
                        this.dateText.setTextColor(Color.parseColor(y));
                        statusText.setTextColor(Color.parseColor(y));
                        this.accountText.setTextColor(Color.parseColor(y));
                        spokeWithText.setTextColor(Color.parseColor(y));
                        this.txnIdText.setTextColor(Color.parseColor(y));
                        this.complaintTypeText.setTextColor(Color.parseColor(y));
                    }
                }
            } catch (Exception e) {
                // A font colour that Color.parseColor rejects throws here; the error is only
                // logged and the loop goes on to the next complaint.
                e.printStackTrace();
            }

        }
    }

    /**
     * Adds the label row that addDataRows lines its cells up with. It must run after
     * table.removeAllViews and before addDataRows so the labels come first and appear only once.
     * The labels read S.NO, Date, Status, Account, User Id, Transaction Id and Complaint Type,
     * matching the order of the data cells.
     */
    public final void addHeaderRow() {
        tableRow = new TableRow(getApplicationContext());
        androidx.recyclerview.widget.RowSteps.setRowParams(-1, -2, tableRow);
        tableRow.setBackgroundResource(R.drawable.tableborder);
        TextView t = new TextView(getApplicationContext());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(t,"S.NO",-65536,14.0f,Gravity.CENTER);
        t.setBackgroundResource(R.drawable.tableborder);
        AppUtils.styleTextView(t, Typeface.DEFAULT, Typeface.BOLD, -2, -2);
        t.setPadding(15, 15, 15, 15);
        tableRow.addView(t);
        TextView t3 = new TextView(getApplicationContext());
        androidx.fragment.app.ViewSteps.setHeaderCell(t3,"Date",Gravity.CENTER,-65536,14.0f);
        androidx.recyclerview.widget.FormSteps.styleCell(t3,R.drawable.tableborder,-2,-2);
        t3.setPadding(15, 15, 15, 15);
        t3.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tableRow.addView(t3);
        TextView t5 = new TextView(getApplicationContext());
        androidx.fragment.app.ViewSteps.setHeaderCell(t5,"Status",Gravity.CENTER,-65536,14.0f);
        androidx.recyclerview.widget.FormSteps.styleCell(t5,R.drawable.tableborder,-2,-2);
        t5.setPadding(15, 15, 15, 15);
        t5.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tableRow.addView(t5);
        TextView t1 = new TextView(getApplicationContext());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(t1,"Account",-65536,14.0f,Gravity.CENTER);
        t1.setBackgroundResource(R.drawable.tableborder);
        AppUtils.styleTextView(t1, Typeface.DEFAULT, Typeface.BOLD, -2, -2);
        t1.setPadding(15, 15, 15, 15);
        tableRow.addView(t1);
        TextView t6 = new TextView(getApplicationContext());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(t6,"User Id",-65536,14.0f,Gravity.CENTER);
        androidx.recyclerview.widget.FormSteps.styleCell(t6,R.drawable.tableborder,-2,-2);
        t6.setPadding(15, 15, 15, 15);
        t6.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tableRow.addView(t6);
        TextView t7 = new TextView(getApplicationContext());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(t7,"Transaction Id",-65536,14.0f,Gravity.CENTER);
        androidx.recyclerview.widget.FormSteps.styleCell(t7,R.drawable.tableborder,-2,-2);
        t7.setPadding(15, 15, 15, 15);
        t7.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tableRow.addView(t7);

        TextView t8 = new TextView(getApplicationContext());
        androidx.fragment.app.ViewSteps.setHeaderCell(t8,"Complaint Type",Gravity.CENTER,-65536,14.0f);
        androidx.recyclerview.widget.FormSteps.styleCell(t8,R.drawable.tableborder,-2,-2);
        t8.setPadding(15, 15, 15, 15);
        t8.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tableRow.addView(t8);


        // An eighth, empty bordered cell closes the header row; the data rows have no cell under
        // it.
        LinearLayout linearLayout = new LinearLayout(getApplicationContext());
        NotificationIntentHelper.applyLayoutParams(-2,-2,linearLayout,R.drawable.tableborder);
        tableRow.addView(linearLayout);

        // The header row goes in as the table's first child, since loadComplaints clears the table
        // just before calling this method.
        androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(-1, -2, this.table, this.tableRow);
        try {
            this.prefs.getClass();
            PrefsStore.getText("color");
            this.prefs.getClass();
            String y = PrefsStore.getText("fontcolor");
            // Same rule as for data rows, except that "#ffffff" becomes red header text instead of
            // black; any other non-empty colour is applied as given to all seven labels.
            if (y != null && y.length() > 0) {
                if (y.equals("#ffffff")) {
                    t.setTextColor(Color.RED);
                    t3.setTextColor(Color.RED);
                    t5.setTextColor(Color.RED);
                    t6.setTextColor(Color.RED);
                    t1.setTextColor(Color.RED);
                    t7.setTextColor(Color.RED);
                    t8.setTextColor(Color.RED);

                } else {
                    t.setTextColor(Color.parseColor(y));
                    t3.setTextColor(Color.parseColor(y));
                    t5.setTextColor(Color.parseColor(y));
                    t6.setTextColor(Color.parseColor(y));
                    t1.setTextColor(Color.parseColor(y));
                    t7.setTextColor(Color.parseColor(y));
                    t8.setTextColor(Color.parseColor(y));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the request map, shows a progress dialog and sends the request through Retrofit; the
     * result is handled asynchronously in the callback. A successful reply refills the static
     * list, redraws the table and replaces the adapter. The filter popup, the load-more button,
     * the refresh listener and onResume all reach the server through this method.
     */
    public final void loadComplaints() {
        // For any page of 1 or more the static list is replaced before the request, so the entries
        // of one reply are not added to those of the previous load.
        if (this.page >= 1) {
            complaints = new ArrayList<>();
        }
        ProgressDialog2 loadingDialog = new ProgressDialog2(MyComplaintsActivity.this);
        this.progressDialog = loadingDialog;
        loadingDialog.setTitle("Please wait");
        this.progressDialog.setMessage("While Processing");
        // The helper receives the progress dialog and returns the empty map that the rest of this
        // method fills; the callbacks dismiss the same dialog.
        HashMap<String, String> complaintsBody = android.support.v4.media.ServiceCallSteps.showProgressAndNewMap(this.progressDialog);
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(this.prefs, "roleid", complaintsBody, "roleid", "admin_id", "10001");
        // Fields set directly here are eDevice, an empty count, the current page and
        // appversioncode; the other fields come from helper calls that receive prefs together with
        // the key names.
        complaintsBody.put("eDevice", "ANDROID");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(this.prefs,"token",complaintsBody,"token","type","complaint_details");
        androidx.recyclerview.widget.FormSteps.putPref(this.prefs,"userid",complaintsBody,"userid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(this.prefs,"parent",complaintsBody,"parentid","appversion","2.8.9");
        complaintsBody.put("count", "");
        // Page is sent as text, so page 2 goes out as the string "2".
        complaintsBody.put("page", String.valueOf(this.page));
        complaintsBody.put("appversioncode", DashboardHelper.requestCode);
        androidx.recyclerview.widget.FormSteps.putPref(this.prefs,"network1",complaintsBody,"network1");
        androidx.recyclerview.widget.FormSteps.putPref(this.prefs,"network2",complaintsBody,"network2");
        androidx.recyclerview.widget.FormSteps.putPref(this.prefs,"latitude",complaintsBody,"latitude");
        androidx.recyclerview.widget.FormSteps.putPref(this.prefs,"longitude",complaintsBody,"longitude");
        androidx.recyclerview.widget.FormSteps.putPref(this.prefs,"networktype",complaintsBody,"networktype");
        try {
            // Null values are replaced by empty strings, so the map never carries null for the
            // date or filter fields even if a field was cleared elsewhere.
            complaintsBody.put("fromdate", this.fromDate == null ? "" : this.fromDate);
            complaintsBody.put("todate", this.toDate == null ? "" : this.toDate);
            complaintsBody.put("account", accountFilter == null ? "" : accountFilter);
            complaintsBody.put("servicetype", serviceTypeFilter == null ? "" : serviceTypeFilter);
            complaintsBody.put("txnstatus", txnStatusFilter == null ? "" : txnStatusFilter);
        } catch (Exception e3) {
            e3.printStackTrace();
        }


        // The call runs in the background and one of the two callbacks below runs later, so
        // nothing after this line can rely on the list being filled.
        RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(complaintsBody).enqueue(new Callback<Object>() {
            @Override
            public void onFailure(Call<Object> apiCall2, Throwable t) {
                // Both dialogs are closed first: the info dialog opened by the filter apply button
                // and this method's progress dialog.
                DialogManager.getInstance().dismissInfo();
                MyComplaintsActivity.this.progressDialog.dismiss();
                MyComplaintsActivity.this.errorDialog = new ErrorDialog(MyComplaintsActivity.this);
                // The text stored from the last failed server reply is reused when present;
                // otherwise a generic title and message are shown.
                if (MyComplaintsActivity.this.errorMessage != null && !MyComplaintsActivity.this.errorMessage.equals("")) {
                    MyComplaintsActivity.this.errorDialog.setTitle("Oops");
                    MyComplaintsActivity.this.errorDialog.setMessage(MyComplaintsActivity.this.errorMessage);
                } else {
                    MyComplaintsActivity.this.errorDialog.setTitle("Something Went Wrong");
                    MyComplaintsActivity.this.errorDialog.setMessage("Try again Later");
                }
                MyComplaintsActivity.this.errorDialog.showOkButton();
                // Tapping OK after a network failure is handed to ComplaintRefreshListener with
                // this activity.
                MyComplaintsActivity.this.errorDialog.setOnOkClick(new ComplaintRefreshListener(MyComplaintsActivity.this));
                MyComplaintsActivity.this.errorDialog.show();
            }

            @Override
            public void onResponse(Call<Object> apiCall2, Response<Object> response) {
                // Dialogs are closed before the body is examined, so they go away whatever the
                // Action code turns out to be.
                DialogManager.getInstance().dismissInfo();
                MyComplaintsActivity.this.progressDialog.dismiss();
                // The body is re-serialised with Gson so DashboardHelper and JsonObjectWrapper can
                // read it as a JSON string.
                MyComplaintsActivity.this.responseJson = RestClient.createGson().toJson(response.body());
                String Rcode = DashboardHelper.getJsonString("Action", MyComplaintsActivity.this.responseJson);
                // The Action field picks the branch: "1" parses the complaints, "5" shows an error
                // dialog whose OK button goes to ComplaintsExitListener, and any other value shows
                // the no-data state and stores the server message.
                if (Rcode.equals("1")) {
                    try {
                        JsonArrayWrapper complaintsArray = new JsonObjectWrapper(MyComplaintsActivity.this.responseJson).getArray("message");

                        // Each element of the "message" array becomes one TransactionItem; a reply
                        // with three elements adds three items and later draws three table rows.
                        for (int complaintIndex = 0; complaintIndex < complaintsArray.length(); complaintIndex++) {
                            MyComplaintsActivity.this.currentComplaint = new TransactionItem();
                            JsonObjectWrapper complaintObject = complaintsArray.getObject(complaintIndex);
                            MyComplaintsActivity.this.currentComplaint.account = complaintObject.getString("account");
                            MyComplaintsActivity.this.currentComplaint.spokeWith = complaintObject.getString("spoke_with");
                            MyComplaintsActivity.this.currentComplaint.date = complaintObject.getString("date");
                            MyComplaintsActivity.this.currentComplaint.staffId = complaintObject.getString("staff_id");
                            MyComplaintsActivity.this.currentComplaint.status = complaintObject.getString("status");
                            MyComplaintsActivity.this.currentComplaint.txnId = complaintObject.getString("txn_id");
                            MyComplaintsActivity.this.currentComplaint.complaintType = complaintObject.getString("comp_type");
                            complaintObject.getString("id");
                            MyComplaintsActivity.this.currentComplaint.getClass();
                            // Items go into the static list that loadComplaints replaced before
                            // the request, in the order the server sent them.
                            MyComplaintsActivity.complaints.add(MyComplaintsActivity.this.currentComplaint);
                        }
                        // An empty "message" array hides both the list and the table and shows the
                        // no-data text.
                        if (MyComplaintsActivity.complaints == null || MyComplaintsActivity.complaints.size() == 0) {
                            MyComplaintsActivity.this.noDataText.setVisibility(View.VISIBLE);
                            MyComplaintsActivity.this.complaintsRecyclerView.setVisibility(View.GONE);
                            MyComplaintsActivity.this.horizontalScrollView.setVisibility(View.GONE);
                            MyComplaintsActivity.this.tableContainer.setVisibility(View.GONE);
                        } else {
                            MyComplaintsActivity.this.noDataText.setVisibility(View.GONE);
                            // The old rows are removed before the header and data rows are added
                            // again; without this each reload would stack another header and
                            // another copy of the rows.
                            MyComplaintsActivity.this.table.removeAllViews();
                            MyComplaintsActivity.this.addHeaderRow();
                            MyComplaintsActivity.this.addDataRows();
                            MyComplaintsActivity.this.prefs.getClass();
                            // The "clickaction" preference chooses the view: "table" shows the
                            // scrollable table and hides the list, any other value shows the list.
                            if (PrefsStore.getText("clickaction").equals("table")) {
                                MyComplaintsActivity.this.tableContainer.setVisibility(View.VISIBLE);
                                MyComplaintsActivity.this.horizontalScrollView.setVisibility(View.VISIBLE);
                                MyComplaintsActivity.this.complaintsRecyclerView.setVisibility(View.GONE);
                            } else {
                                MyComplaintsActivity.this.complaintsRecyclerView.setVisibility(View.VISIBLE);
                                MyComplaintsActivity.this.horizontalScrollView.setVisibility(View.GONE);
                                MyComplaintsActivity.this.tableContainer.setVisibility(View.GONE);
                            }
                            // A new adapter is created over the current static list on every
                            // successful load instead of updating the old one.
                            MyComplaintsActivity.this.complaintAdapter = new ComplaintAdapter(MyComplaintsActivity.this.getApplicationContext(), MyComplaintsActivity.complaints);
                            MyComplaintsActivity.this.complaintsRecyclerView.setAdapter(MyComplaintsActivity.this.complaintAdapter);
                        }
                        MyComplaintsActivity.this.progressDialog.dismiss();
                    } catch (JSONException e5) {
                        // A missing or mistyped field in any element stops the parse; the items
                        // added up to that point stay in the list but the views are not refreshed.
                        e5.printStackTrace();
                        MyComplaintsActivity.this.progressDialog.dismiss();
                    }
                } else if (Rcode.equals("5")) {
                    // The server's message becomes errorMessage, which also feeds the text of a
                    // later onFailure dialog.
                    MyComplaintsActivity.this.errorMessage = DashboardHelper.getJsonString("message", MyComplaintsActivity.this.responseJson);
                    MyComplaintsActivity.this.errorDialog = new ErrorDialog(MyComplaintsActivity.this);
                    if (MyComplaintsActivity.this.errorMessage != null && !MyComplaintsActivity.this.errorMessage.equals("")) {
                        MyComplaintsActivity.this.errorDialog.setTitle("Oops");
                        MyComplaintsActivity.this.errorDialog.setMessage(MyComplaintsActivity.this.errorMessage);
                    } else {
                        MyComplaintsActivity.this.errorDialog.setTitle("Something Went Wrong");
                        MyComplaintsActivity.this.errorDialog.setMessage("Try again Later");
                    }
                    MyComplaintsActivity.this.errorDialog.showOkButton();
                    // Unlike the failure dialog, OK here goes to ComplaintsExitListener.
                    MyComplaintsActivity.this.errorDialog.setOnOkClick(new ComplaintsExitListener(MyComplaintsActivity.this));
                    MyComplaintsActivity.this.errorDialog.show();
                } else {
                    // Any other Action code is treated as "no data": both views are hidden and
                    // only the message is kept, with no dialog.
                    MyComplaintsActivity.this.complaintsRecyclerView.setVisibility(View.GONE);
                    MyComplaintsActivity.this.noDataText.setVisibility(View.VISIBLE);
                    MyComplaintsActivity.this.horizontalScrollView.setVisibility(View.GONE);
                    MyComplaintsActivity.this.tableContainer.setVisibility(View.GONE);
                    MyComplaintsActivity.this.errorMessage = DashboardHelper.getJsonString("message", MyComplaintsActivity.this.responseJson);
                }
            }
        });
    }

    /**
     * Opens the full-screen filter popup over the activity and wires its controls. Apply copies
     * the field values into the static filters, closes the popup and calls loadComplaints; Clear
     * only empties the fields. The date fields open the two pickers built here, and the select
     * field offers a fixed list of statuses.
     */
    public final void showFilterDialog() {
        final View filterView = getLayoutInflater().inflate(R.layout.my_complaints_history_filter, null);
        final RelativeLayout relativeLayout = (RelativeLayout) filterView.findViewById(R.id.toolbar1);
        Button button = (Button) filterView.findViewById(R.id.btn_apply);
        this.fromDateText = (TextView) filterView.findViewById(R.id.from_date);
        this.toDateText = (TextView) filterView.findViewById(R.id.to_date);
        final EditText editText = (EditText) filterView.findViewById(R.id.account);
        final Edittext_ipay txnIdEdit = (Edittext_ipay) filterView.findViewById(R.id.txnId);
        this.selectField = (Edittext_ipay) filterView.findViewById(R.id.select);

        editText.setHint("Account");
        Button button2 = (Button) filterView.findViewById(R.id.clear);
        TextView backButton = (TextView) filterView.findViewById(R.id.back_btn);
        // Both date fields start at today's date in dd-MM-yyyy form each time the popup opens,
        // whatever dates were picked before.
        String str = DateUtils.formatDate("dd-MM-yyyy", new Date());
        this.fromDateText.setText(str);
        this.toDateText.setText(str);
        this.selectField.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(MyComplaintsActivity.this.getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
        backButton.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getDrawable(MyComplaintsActivity.this.getApplicationContext(), R.drawable.ic_left_arrow), null, null, null);
        // If the theme colour is missing or cannot be parsed, the exception is swallowed and the
        // remaining colour steps are skipped, leaving the layout's default colours.
        try {
            this.prefs.getClass();
            this.themeColor = PrefsStore.getText("color");
            this.prefs.getClass();
            PrefsStore.getText("fontcolor");
            this.fromDateText.setTextColor(Color.parseColor(this.themeColor));
            this.toDateText.setTextColor(Color.parseColor(this.themeColor));
            editText.setTextColor(Color.parseColor(this.themeColor));
            txnIdEdit.setTextColor(Color.parseColor(this.themeColor));
            this.selectField.setTextColor(Color.parseColor(this.themeColor));
            button2.setTextColor(Color.parseColor(this.themeColor));
            // The header bar and apply button are only filled with the theme colour when it is
            // neither "#ffffffff" nor empty, since a white fill would hide the white toolbar
            // content.
            if (!this.themeColor.equals("#ffffffff") && !this.themeColor.equals("")) {
                relativeLayout.setBackgroundColor(Color.parseColor(this.themeColor));
                button.setBackgroundColor(Color.parseColor(this.themeColor));
            }
        } catch (Exception e) {
        }
        final String[] stringArray = getResources().getStringArray(R.array.months);
        // The popup fills the screen (width and height both MATCH_PARENT) and takes focus so its
        // fields can receive typing.
        this.filterPopup = new PopupWindow(filterView, -1, -1, true);
        this.filterPopup.setTouchable(true);
        this.filterPopup.setOutsideTouchable(true);
        this.filterPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        this.filterPopup.setAnimationStyle(R.style.PopupAnimation);
        this.filterPopup.getContentView().setFocusableInTouchMode(true);
        this.filterPopup.getContentView().setFocusable(true);
        // The fab is only used as an anchor for a window token; the popup is centred on the
        // screen.
        this.filterPopup.showAtLocation(this.fab, Gravity.CENTER, 0, 0);
        // Tapping the popup's top bar dismisses it without applying anything.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyComplaintsActivity.this.filterPopup != null && MyComplaintsActivity.this.filterPopup.isShowing()) {
                    MyComplaintsActivity.this.filterPopup.dismiss();
                }
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str = "Applying Filter..";
                // The first apply, with filterState still empty, shows a loading dialog with an
                // empty message; every later apply shows "Applying Filter..". For example,
                // applying twice shows the empty message first, then the text the second time.
                if (MyComplaintsActivity.this.filterState == null || MyComplaintsActivity.this.filterState.length() <= 0) {
                    DialogManager.getInstance().showInfo(MyComplaintsActivity.this, "Loading", "");
                } else {
                    MyComplaintsActivity.this.filterState = "";
                    DialogManager.getInstance().showInfo(MyComplaintsActivity.this, "Loading", str);
                }
                // Text from the select field goes into serviceTypeFilter, and text from the txnId
                // field goes into txnStatusFilter; these are the values loadComplaints sends.
                MyComplaintsActivity.this.serviceType = MyComplaintsActivity.this.selectField.getText().toString();
                MyComplaintsActivity.accountFilter = editText.getText().toString();
                MyComplaintsActivity.serviceTypeFilter = MyComplaintsActivity.this.serviceType;
                MyComplaintsActivity.txnStatusFilter = txnIdEdit.getText().toString();
                if (MyComplaintsActivity.this.filterPopup != null && MyComplaintsActivity.this.filterPopup.isShowing()) {
                    MyComplaintsActivity.this.filterPopup.dismiss();
                }
                // Marked before the reload so the next apply takes the "Applying Filter.." branch.
                MyComplaintsActivity.this.filterState = "filter";
                MyComplaintsActivity.this.loadComplaints();
            }
        });
        // Clear only empties the popup's fields; the static filters keep their old values until
        // Apply is pressed again.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyComplaintsActivity.this.fromDateText.setText("");
                MyComplaintsActivity.this.toDateText.setText("");
                editText.setText("");
                txnIdEdit.setText("");
                MyComplaintsActivity.this.selectField.setText("");
            }
        });
        // Pattern used to write the values stored in selectedFromDate and selectedToDate.
        this.dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        // The callback writes the picked value into the from-date field as the third int, the
        // month name from the months array indexed by the second int, then the first int.
        this.fromDatePicker = com.shagi.materialdatepicker.date.b_2.H(new com.shagi.materialdatepicker.date.b_2.e_2() {
            @Override
            public void a(int i, int i2, int i3) {
                MyComplaintsActivity.this.fromDateText.setText(i3 + " " + stringArray[i2] + ", " + i);
                try {
                    MyComplaintsActivity.this.selectedFromDate = MyComplaintsActivity.this.dateFormat.format(new SimpleDateFormat("yyyy-MM-dd").parse(MyComplaintsActivity.this.fromDateText.getText().toString()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        // Same display format for the to-date field; selectedToDate is set from the current clock
        // time rather than from the picked values.
        this.toDatePicker = com.shagi.materialdatepicker.date.b_2.H(new com.shagi.materialdatepicker.date.b_2.e_2() {
            @Override
            public void a(int i, int i2, int i3) {
                MyComplaintsActivity.this.toDateText.setText(i3 + " " + stringArray[i2] + ", " + i);
                MyComplaintsActivity.this.selectedToDate = MyComplaintsActivity.this.dateFormat.format(Calendar.getInstance().getTime());
            }
        });
        this.fromDatePicker.J(getResources().getColor(R.color.colorPrimary));
        this.toDatePicker.L(System.currentTimeMillis());
        this.toDatePicker.J(getResources().getColor(R.color.colorPrimary));
        // The click listeners receive this activity and reach the pickers through the public
        // fields set above, so the pickers must be built before these listeners are attached.
        this.fromDateText.setOnClickListener(new FromDateClickListener(this));
        this.toDateText.setOnClickListener(new ToDateClickListener(this));
        this.selectField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is rebuilt on every tap and always holds PENDING and RESOLVED in that
                // order.
                MyComplaintsActivity.this.statusOptions = new ArrayList<>();
                MyComplaintsActivity.this.statusOptions.add("PENDING");
                MyComplaintsActivity.this.statusOptions.add("RESOLVED");
                ArrayList<? extends String> arrayList = MyComplaintsActivity.this.statusOptions;
                AlertDialog.Builder builder = new AlertDialog.Builder(MyComplaintsActivity.this);
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(MyComplaintsActivity.this, android.R.layout.simple_list_item_1);
                for (int i = 0; i < arrayList.size(); i++) {
                    arrayAdapter.add((String) arrayList.get(i));
                }
                // The chosen row is handled by ComplaintTypeItemListener, which receives this
                // activity and the adapter holding the options.
                builder.setAdapter(arrayAdapter, new ComplaintTypeItemListener(MyComplaintsActivity.this, arrayAdapter));
                builder.show();
            }
        });
    }




    /**
     * Walks the view tree depth first and sets the text colour of every TextView found to -1
     * (opaque white, equal to Color.WHITE). Both checks run, so a view that is a TextView and a
     * ViewGroup is tinted and its children are visited too. A null view ends that branch.
     */
    public final void tintTextViews(View view) {
        if (view != null) {
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(-1);
            }
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    tintTextViews(viewGroup.getChildAt(i));
                }
            }
        }
    }
    /**
     * Hides all four menu items with INVISIBLE, so they keep their layout space, and marks the
     * menu closed so the next fab tap opens it again.
     */
    public final void hideFabItems() {
        this.fabEditLayout.setVisibility(View.INVISIBLE);
        this.fabPhotoLayout.setVisibility(View.INVISIBLE);
        this.tableViewLayout.setVisibility(View.INVISIBLE);
        this.listViewLayout.setVisibility(View.INVISIBLE);
        this.fabMenuOpen = false;
    }
    /**
     * Inflates the search menu and connects its SearchView to the complaint adapter. The menu is
     * stored in optionsMenu, which onSearchRequested needs, so that method must not run before
     * this one. Returning true makes the menu visible.
     */
    @Override
    @SuppressLint({"NewApi"})
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.optionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu_search, menu);
        // The SearchManager supplies the searchable configuration declared for this activity.
        SearchManager searchManager = (SearchManager) getSystemService("search");
        SearchView searchView = (SearchView) menu.findItem(R.id.action_filter_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // The hint is given as HTML so it can carry its own white font colour.
        searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>Search...</font>"));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String str) {
                try {
                    // A new ComplaintFilter is made for each change over the current adapter.
                    // Before the first successful load the adapter is null, getClass throws, and
                    // the error is only logged, so typing then does nothing.
                    ComplaintAdapter adapter = MyComplaintsActivity.this.complaintAdapter;
                    adapter.getClass();
                    new ComplaintFilter(adapter).filter(str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false leaves the SearchView's default handling in place after the
                // filter has run.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String str) {
                try {
                    ComplaintAdapter adapter = MyComplaintsActivity.this.complaintAdapter;
                    adapter.getClass();
                    new ComplaintFilter(adapter).filter(str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        // Turns every TextView inside the search view white.
        tintTextViews(searchView);
        return true;
    }

    /**
     * Binds the views, resets the page and the static filters, applies theme colours, sets up the
     * list, the table and the floating menu, and starts the first load. The closing block shows
     * the list or the table according to the "clickaction" preference, mirroring the choice made
     * after each load.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_complaints);
        // prefs must exist before loadComplaints and the colour code below run, since both read
        // through it.
        prefs = new PrefsStore(this);
        complaintsRecyclerView = (RecyclerView) findViewById(R.id.complaintsRecyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        complaintsRecyclerView.setLayoutManager(linearLayoutManager);
        // Turning nested scrolling off lets the list scroll along with its enclosing layout
        // instead of on its own.
        complaintsRecyclerView.setNestedScrollingEnabled(false);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar1);
        this.toolbarTitle = (FontTextView) findViewById(R.id.toolbar_title);
        this.noDataText = (FontTextView) findViewById(R.id.txt_no_data);
        this.loadMoreButton = (ImageButton) findViewById(R.id.deposit_history);
        // The first request asks for page 1; the static filters are cleared so a new screen does
        // not reuse values from an earlier visit.
        this.page = 1;
        this.serviceType = "";
        accountFilter = "";
        serviceTypeFilter = "";
        txnStatusFilter = "";
        this.tableContainer = (LinearLayout) findViewById(R.id.tablelayout);
        this.table = (TableLayout) findViewById(R.id.daysalestable);
        this.horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
        this.tableViewLayout = (LinearLayout) findViewById(R.id.tableview);

        this.listViewLayout = (LinearLayout) findViewById(R.id.listviewdata);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.layoutFabSettings);
        this.fabEditLayout = (LinearLayout) findViewById(R.id.layoutFabEdit);
        this.fabPhotoLayout = (LinearLayout) findViewById(R.id.layoutFabPhoto);
        Date date = new Date();
        // Both dates are today's date, so the first request covers a single day, for example
        // fromdate and todate both equal to the same yyyy-MM-dd string.
        this.fromDate = DateUtils.formatDate("yyyy-MM-dd", date);
        this.toDate = DateUtils.formatDate("yyyy-MM-dd", date);
        this.fab = (FloatingActionButton) findViewById(R.id.fab);
        this.fabPhoto = (FloatingActionButton) findViewById(R.id.fabPhoto);
        try {
            this.prefs.getClass();
            // An empty "fontcolor" leaves the toolbar title at its layout colour; any other value
            // is parsed and applied.
            if (!PrefsStore.getText("fontcolor").equals("")) {
                this.prefs.getClass();
                String y = PrefsStore.getText("fontcolor");
                this.toolbarTitle.setTextColor(Color.parseColor(y));
            }
            this.prefs.getClass();
            this.themeColor = PrefsStore.getText("color");
            String c = this.themeColor;
            // The theme colour tints the toolbar and both floating buttons; an unparseable value
            // throws and is logged, leaving the colours set so far.
            if (c != null && c.length() > 0) {
                String c2 = this.themeColor;
                if (c2 != null) {
                    this.toolbar.setBackgroundColor(Color.parseColor(c2));
                    this.fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(this.themeColor)));
                    this.fabPhoto.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(this.themeColor)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each tap asks for the next page; since loadComplaints replaces the static list, the
        // screen shows only that page's items.
        this.loadMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyComplaintsActivity.this.page++;
                MyComplaintsActivity.this.loadComplaints();
            }
        });
        // Tapping anywhere on the toolbar closes the screen, the same as the back button below.
        this.toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyComplaintsActivity.this.finish();
            }
        });
        // The toolbar becomes the action bar so onCreateOptionsMenu places the search item on it.
        setSupportActionBar(this.toolbar);
        this.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyComplaintsActivity.this.showFilterDialog();
            }
        });
        ImageView imageView2 = (ImageView) findViewById(R.id.back_btn);
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyComplaintsActivity.this.finish();
            }
        });
        this.toolbarTitle.setText("Complaints Report");
        // The first load starts here, after every view loadComplaints and its callback use has
        // been bound.
        loadComplaints();
        // ComplaintsScrollListener receives this activity, so it can read its public fields while
        // the list scrolls.
        complaintsRecyclerView.addOnScrollListener(new ComplaintsScrollListener(this));
        this.fabPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyComplaintsActivity.this.hideFabItems();
                MyComplaintsActivity.this.showFilterDialog();
            }
        });

        // This listener replaces the one set on the fab earlier, since a view keeps a single click
        // listener; from now on the fab toggles the menu and the filter popup opens from the photo
        // item.
        this.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyComplaintsActivity.this.fabMenuOpen) {
                    MyComplaintsActivity.this.hideFabItems();
                    return;
                }
                // Opening the menu shows only the filter item; the edit, table and list items stay
                // GONE.
                MyComplaintsActivity.this.fabEditLayout.setVisibility(View.GONE);
                MyComplaintsActivity.this.fabPhotoLayout.setVisibility(View.VISIBLE);
                MyComplaintsActivity.this.tableViewLayout.setVisibility(View.GONE);
                MyComplaintsActivity.this.listViewLayout.setVisibility(View.GONE);
                MyComplaintsActivity.this.fabMenuOpen = true;
            }
        });
        // The menu starts closed, so all four items start hidden and fabMenuOpen starts false.
        hideFabItems();
        // The list and table items close the menu and switch the visible view for this session
        // only; the "clickaction" preference is not changed.
        this.listViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyComplaintsActivity.this.hideFabItems();
                MyComplaintsActivity.this.complaintsRecyclerView.setVisibility(View.VISIBLE);
                MyComplaintsActivity.this.tableContainer.setVisibility(View.GONE);
                MyComplaintsActivity.this.horizontalScrollView.setVisibility(View.GONE);
            }
        });
        this.tableViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyComplaintsActivity.this.hideFabItems();
                MyComplaintsActivity.this.complaintsRecyclerView.setVisibility(View.GONE);
                MyComplaintsActivity.this.tableContainer.setVisibility(View.VISIBLE);
                MyComplaintsActivity.this.horizontalScrollView.setVisibility(View.VISIBLE);
            }
        });

        // Same choice as after each load: "table" shows the table, and the early return skips the
        // lines that would show the list.
        if (PrefsHelper.matchPref(this.prefs, "clickaction", "table")) {
            this.tableContainer.setVisibility(View.VISIBLE);
            this.horizontalScrollView.setVisibility(View.VISIBLE);
            this.complaintsRecyclerView.setVisibility(View.GONE);
            return;
        }
        this.complaintsRecyclerView.setVisibility(View.VISIBLE);
        this.horizontalScrollView.setVisibility(View.GONE);
        this.tableContainer.setVisibility(View.GONE);
    }


    /**
     * Clears serviceType and the static filters so they do not carry over to a later screen.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        serviceType = "";
        accountFilter = "";
        serviceTypeFilter = "";
        txnStatusFilter = "";

    }
    /**
     * Toggles the search action view: an expanded view is collapsed, otherwise it is expanded.
     * optionsMenu must already have been set by onCreateOptionsMenu.
     */
    @Override
    @SuppressLint({"NewApi"})
    public final boolean onSearchRequested() {
        MenuItem findItem = this.optionsMenu.findItem(R.id.action_filter_search);
        if (findItem.isActionViewExpanded()) {
            findItem.collapseActionView();
        } else {
            findItem.expandActionView();
        }
        return super.onSearchRequested();
    }
    /**
     * Only the search item is handled here; any other item returns false so other handlers can
     * process it.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.action_filter_search) {
            return false;
        }
        onSearchRequested();
        return true;
    }

    /**
     * Refreshes when the detail screen reports an update, then clears the flag so later resumes do
     * not reload again.
     */
    @Override
    public final void onResume() {
        super.onResume();

        try {
            // If lastAction is null, equals throws, the error is logged and no reload happens.
            if (MyComplaintsDetailViewActivity.lastAction.equals("update")) {
                loadComplaints();
                MyComplaintsDetailViewActivity.lastAction = "";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
