/*
 * Shows a paged MATM report as either a RecyclerView list or a TableLayout grid, with a filter
 * popup opened from a floating action button menu. onCreate sets a date range of today, resets the
 * static filters, wires the buttons and calls fetchReport. fetchReport builds the request map from
 * stored preferences and this activity's fields, and hands the reply to ResponseCallback. That
 * callback fills reportRows, calls buildHeaderRow and then fillTableRows, and picks the list or
 * the table from the clickaction preference. The static filters, the page counter and the paging
 * flags are shared with LoadMoreScrollListener, which builds the requests for later pages.
 */
package com.ixdenia.matm;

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

import app.ui3.ReportAdapter2;

import app.api.ApiService;

import callbacks.DismissCallback;

import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;

import helpers.DateUtils;
import helpers.PrefsHelper;

import app.matm.ClearFieldsClickListener;
import app.matm.FilterApplyClickListener;
import app.matm.PopupHideClickListener;
import app.matm.ReportDownloadReceiver;
import app.matm.ReportEndDateClick;
import app.matm.ReportScrollListener;
import app.matm.ReportStartDateClick;
import app.matm.ReportStatusFilterClick;

import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import resources.DrawableUtils;

import listeners.AppUtils;
import app.listeners.NotificationIntentHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import androidx.recyclerview.widget.DividerItemDecoration;

public class Matmreport extends AppCompatActivity {
    /**
     * Static fields outlive each activity instance, so onCreate resets all three and onBackPressed
     * clears two of them; LoadMoreScrollListener reads them directly through the class name.
     */
    public static String statusFilter = "", txnIdFilter = "", searchUserId = "";

    public RecyclerView recyclerView;
    public String responseJson;
    /**
     * Both dates are yyyy-MM-dd strings, sent unchanged as fromdate and todate; a null value is
     * sent as an empty string.
     */
    public String fromDate, toDate;
    public PrefsStore preferences;
    public Toolbar toolbar;
    /**
     * One-based page number sent with each request; the refresh button sets it back to 1 and
     * LoadMoreScrollListener advances it.
     */
    public int page;
    public ReportAdapter2 reportAdapter;
    public FontTextView toolbarTitle;
    public ProgressDialog2 progressDialog;
    public ErrorDialog errorDialog;
    public String errorMessage;
    public FloatingActionButton fab, fabPhoto;
    /**
     * Scratch fields that buildHeaderRow and fillTableRows reuse while creating table cells; after
     * a build they hold the last row and cell created.
     */
    public Map<String, String> currentRow;
    public TextView fromDateView;
    public ArrayList<String> realm_id;
    public TextView toDateView;
    public Edittext_ipay selectView;
    public FontTextView noDataView;
    public LinearLayout fabEditLayout, fabPhotoLayout, tableview, listviewdata;
    public TableLayout daysalestable;
    public TableRow currentTableRow;
    public HorizontalScrollView horizontalScroll;
    public LinearLayout tableLayout;
    public TextView currentTextView;
    public LinearLayoutManager layoutManager;
    public String primaryColor, fontColor;
    public PopupWindow filterPopup;
    /**
     * Rows decoded from the data array of the latest parsed reply, each map keyed by column name
     * in JSON key order; ResponseCallback replaces the list on each such reply.
     */
    public ArrayList<HashMap<String, String>> reportRows;
    public String spinnerData = "", spinnerValue = "";
    /**
     * fabMenuOpen tracks the floating menu toggle; loading and isLastPage are the paging flags
     * LoadMoreScrollListener reports to its scroll base, and fetchReport clears both.
     */
    public boolean fabMenuOpen = false;
    public boolean loading = false;
    public boolean isLastPage = false;

    /**
     * Dismisses whichever dialog progressDialog holds at the moment of the call; fetchReport
     * replaces that field on every call, so an older dialog is not reached through here.
     */
    public static void dismissProgress(Matmreport activity) {
        activity.progressDialog.dismiss();
    }

    /**
     * All four menu entries become INVISIBLE, which keeps their layout space, unlike the GONE that
     * the fab toggle uses for the table and list entries.
     */
    public final void hideFabMenu() {
        fabEditLayout.setVisibility(View.INVISIBLE);
        fabPhotoLayout.setVisibility(View.INVISIBLE);
        tableview.setVisibility(View.INVISIBLE);
        listviewdata.setVisibility(View.INVISIBLE);
        fabMenuOpen = false;
    }


    /**
     * A new dialog is built on each call; a null or empty errorMessage falls back to the generic
     * title and text, otherwise the stored message is shown under the Oops title.
     */
    public final void showErrorDialog() {
        errorDialog = new ErrorDialog(Matmreport.this);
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
            public final void onOk() {
                Matmreport.this.errorDialog.dismiss();
            }
        });
        errorDialog.show();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_history);

        recyclerView = findViewById(R.id.paymentHistoryRecyclerView);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);

        toolbar = findViewById(R.id.toolbar1);
        toolbarTitle = findViewById(R.id.toolbar_title);
        preferences = new PrefsStore(this);
        progressDialog = new ProgressDialog2(this);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        // The first request of each new activity asks for page 1.
        page = 1;
        fabPhoto = (FloatingActionButton) findViewById(R.id.fabPhoto);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);


        noDataView = findViewById(R.id.txt_no_data);
        toolbarTitle.setText("MATM Report");
        ((ImageButton) findViewById(R.id.deposit_history)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                page = 1;
                if (reportAdapter != null) {
                    reportAdapter.items.clear();
                    reportAdapter.notifyDataSetChanged();
                }
                fetchReport();

            }
        });

        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Matmreport.this.finish();
            }
        });
        // Clears filters left over from an earlier instance; statusFilter starts at ALL, which is
        // sent as the Status parameter.
        txnIdFilter = "";
        searchUserId = "";
        statusFilter = "ALL";

        // Both ends of the range start at today in yyyy-MM-dd form, the form fetchReport sends;
        // the filter popup shows the same day as dd-MM-yyyy.
        Date dt = new Date();
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
        fromDate = date.format(dt);
        toDate = date.format(dt);

        tableLayout = (LinearLayout) findViewById(R.id.tablelayout);
        daysalestable = (TableLayout) findViewById(R.id.daysalestable);
        horizontalScroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
        tableview = (LinearLayout) findViewById(R.id.tableview);
        listviewdata = (LinearLayout) findViewById(R.id.listviewdata);

        LinearLayout fabpay = (LinearLayout) findViewById(R.id.layoutFabSettings);
        fabEditLayout = (LinearLayout) findViewById(R.id.layoutFabEdit);
        fabPhotoLayout = (LinearLayout) findViewById(R.id.layoutFabPhoto);
        // Opening the filter closes the fab menu first and inflates a fresh popup view on every
        // tap.
        fabPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFabMenu();
                LayoutInflater layoutInflater
                        = getLayoutInflater();
                View popupView = layoutInflater.inflate(R.layout.my_complaints_history_filter, null);


                RelativeLayout toolbar1 = (RelativeLayout) popupView.findViewById(R.id.toolbar1);

                Button btnApply = (Button) popupView.findViewById(R.id.btn_apply);
                TextView back_btn = (FontTextView) popupView.findViewById(R.id.back_btn);


                TextInputLayout useridlayout = popupView.findViewById(R.id.useridlayout);
                useridlayout.setVisibility(View.VISIBLE);

                EditText userid = (EditText) popupView.findViewById(R.id.userid);



                // The date and status views go into public activity fields rather than locals, so
                // the click listeners built with this activity can reach the views of the popup
                // that is open now.
                fromDateView = (TextView) popupView.findViewById(R.id.from_date);

                toDateView = (TextView) popupView.findViewById(R.id.to_date);
                EditText accountno = (EditText) popupView.findViewById(R.id.account);


                Edittext_ipay txnId = (Edittext_ipay) popupView.findViewById(R.id.txnId);
                // In this report the transaction id and AEPS type inputs are hidden while the user
                // id input is shown.
                txnId.setVisibility(View.GONE);


                String today = DateUtils.format("dd-MM-yyyy", new Date());
                fromDateView.setText(today);
                toDateView.setText(today);

                //status
                selectView = (Edittext_ipay) popupView.findViewById(R.id.select);

                Edittext_ipay selectaepstype = (Edittext_ipay) popupView.findViewById(R.id.selectaepstype);
                selectaepstype.setVisibility(View.GONE);


                Button btnClear = (Button) popupView.findViewById(R.id.clear);
                back_btn = (TextView) popupView.findViewById(R.id.back_btn);
                selectView.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
                back_btn.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_left_arrow), null, null, null);


                toolbar1.setOnClickListener(new PopupHideClickListener(Matmreport.this));


                // When the stored font colour is #ffffff, the input fields get black text and the
                // buttons keep their layout colours. Any other colour goes to the inputs, the
                // apply button and the back button.
                try {
                    primaryColor = PrefsStore.getText("color");
                    fontColor = PrefsStore.getText("fontcolor");

                    if (fontColor.length() > 0) {
                        if (fontColor != null) {
                            if (fontColor.equals("#ffffff")) {
                                fromDateView.setTextColor(Color.parseColor("#000000"));
                                toDateView.setTextColor(Color.parseColor("#000000"));
                                accountno.setTextColor(Color.parseColor("#000000"));
                                txnId.setTextColor(Color.parseColor("#000000"));
                                selectView.setTextColor(Color.parseColor("#000000"));
                            } else {
                                fromDateView.setTextColor(Color.parseColor(fontColor));
                                toDateView.setTextColor(Color.parseColor(fontColor));
                                accountno.setTextColor(Color.parseColor(fontColor));
                                txnId.setTextColor(Color.parseColor(fontColor));
                                selectView.setTextColor(Color.parseColor(fontColor));


                                btnApply.setTextColor(Color.parseColor(fontColor));

                                back_btn.setTextColor(Color.parseColor(fontColor));

                            }
                        }
                    }
                    if (fontColor.length() > 0) {
                        if (fontColor != null) {

                            // The header bar and apply button take the stored primary colour.
                            // Color.parseColor throws IllegalArgumentException on a malformed
                            // value, and the catch below then skips the remaining steps of this
                            // block.
                            toolbar1.setBackgroundColor(Color.parseColor(primaryColor));

                            btnApply.setBackgroundColor(Color.parseColor(primaryColor));

                        }
                    }


                } catch (Exception e) {
                    // missing or invalid stored colours leave the defaults
                }
                getResources().getStringArray(R.array.months);
                // A full-screen popup centred over the window that holds the fab; the true
                // argument makes it focusable, so it takes key and touch input.
                filterPopup = new PopupWindow(
                        popupView,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                        true);

                filterPopup.setTouchable(true);
                filterPopup.setOutsideTouchable(true);

                filterPopup.setBackgroundDrawable(new BitmapDrawable(Matmreport.this.getResources(), (Bitmap) null));
                filterPopup.setAnimationStyle(R.style.PopupAnimation);
                filterPopup.getContentView().setFocusableInTouchMode(true);
                filterPopup.getContentView().setFocusable(true);
                filterPopup.showAtLocation(fab, Gravity.CENTER, 0, 0);

                // Listeners are attached after the popup is shown, and each receives this
                // activity. The apply listener also gets the account and user id inputs, and the
                // clear listener gets the account and transaction id inputs.
                btnApply.setOnClickListener(new FilterApplyClickListener(Matmreport.this, accountno, userid));
                btnClear.setOnClickListener(new ClearFieldsClickListener(Matmreport.this, accountno, txnId));
                fromDateView.setOnClickListener(new ReportStartDateClick(Matmreport.this));
                toDateView.setOnClickListener(new ReportEndDateClick(Matmreport.this));
                selectView.setOnClickListener(new ReportStatusFilterClick(Matmreport.this));

            }
        });

        // Opening the menu shows only the filter entry, removes the table and list entries with
        // GONE and leaves the edit entry invisible; a second tap closes it through hideFabMenu.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fabMenuOpen) {
                    hideFabMenu();
                } else {
                    fabEditLayout.setVisibility(View.INVISIBLE);
                    fabPhotoLayout.setVisibility(View.VISIBLE);
                    tableview.setVisibility(View.GONE);
                    listviewdata.setVisibility(View.GONE);
                    fabMenuOpen = true;
                }
            }
        });
        // The activity starts with the menu closed.
        hideFabMenu();
        // These two entries only switch which view is visible; they leave the clickaction
        // preference unchanged, so requests still send the model taken from that preference and
        // ResponseCallback still picks the view from it.
        listviewdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFabMenu();
                recyclerView.setVisibility(View.VISIBLE);
                tableLayout.setVisibility(View.GONE);
                horizontalScroll.setVisibility(View.GONE);
            }
        });
        tableview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFabMenu();
                recyclerView.setVisibility(View.GONE);
                tableLayout.setVisibility(View.VISIBLE);
                horizontalScroll.setVisibility(View.VISIBLE);
            }
        });

        // A white title colour is not applied, so the title keeps its layout colour; a null or
        // empty theme colour leaves the toolbar and both fabs untouched.
        try {
            String themeColor = PrefsStore.getText("color");
            String titleColor = PrefsStore.getText("fontcolor");
            if (titleColor != null && titleColor.length() > 0) {
                if (!titleColor.equals("#ffffff")) {
                    toolbarTitle.setTextColor(Color.parseColor(titleColor));
                }
            }
            if (themeColor != null && themeColor.length() > 0) {
                toolbar.setBackgroundColor(Color.parseColor(themeColor));
                fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
                fabPhoto.setBackgroundTintList((ColorStateList.valueOf(Color.parseColor(themeColor))));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // The request is only enqueued here. The visibility chosen below holds until
        // ResponseCallback applies the clickaction preference again for a reply that has rows.
        fetchReport();
        if (PrefsHelper.valueEquals(preferences, "clickaction", "table")) {
            tableLayout.setVisibility(View.VISIBLE);
            horizontalScroll.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            horizontalScroll.setVisibility(View.GONE);
            tableLayout.setVisibility(View.GONE);
        }

        // The flag-taking overload exists from API 26. RECEIVER_EXPORTED is needed, because the
        // download provider that sends the download-complete broadcast runs as a separate app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(new ReportDownloadReceiver(Matmreport.this), new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(new ReportDownloadReceiver(Matmreport.this), new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }


    }

    /**
     * Appends one TableRow per entry in reportRows to daysalestable, with one bold, centred cell
     * per map value in the map's iteration order. Columns line up with buildHeaderRow's headers
     * only when every row has the same keys, in the same order, as the first row. An empty list
     * shows the no-data text instead.
     */
    public final void fillTableRows() {
        int counter = 0;

        if (reportRows.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        currentRow = new HashMap<>();
        if (reportRows != null && reportRows.size() > 0) {
            while (counter < reportRows.size()) {
                currentRow = reportRows.get(counter);
                currentTableRow = new TableRow(getApplicationContext());
                // The values -1 and -2 are the Android MATCH_PARENT and WRAP_CONTENT sizes, so
                // each row fills the width while each cell wraps its text.
                RowSteps.setRowParams(-1, -2, currentTableRow);
                currentTableRow.setBackgroundResource(R.drawable.tableborder);
                for (Map.Entry<String, String> e : currentRow.entrySet()) {
                    currentTextView = new TextView(getApplicationContext());
                    currentTextView.setText(e.getValue());
                    currentTextView.setTextColor(Color.BLACK);
                    currentTextView.setTextSize(12);
                    currentTextView.setGravity(Gravity.CENTER);
                    currentTextView.setBackgroundResource(R.drawable.tableborder);
                    currentTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    TextSteps.setCellLayoutParams(-2, -2, currentTextView);
                    currentTextView.setPadding(15, 15, 15, 15);

                    currentTableRow.addView(currentTextView);
                }

                ShapeDrawable border = new ShapeDrawable(new RectShape());
                RequestSteps.setBorderPaint(border.getPaint(), Paint.Style.STROKE, border, Color.LTGRAY);
                // adds the finished row to the table and returns the next index
                counter = androidx.recyclerview.widget.ListSteps.addRow(-1, -2, daysalestable, currentTableRow, counter, 1);
            }
        }

    }

    /**
     * Adds one header row whose cells are the keys of the first report row, in red at size 14, and
     * ends it with an empty bordered LinearLayout. With no rows, the table still gets a row that
     * holds only that empty layout. ResponseCallback clears the table and calls this before
     * fillTableRows, so the header stays on top.
     */
    public final void buildHeaderRow() {

        currentTableRow = new TableRow(getApplicationContext());
        RowSteps.setRowParams(-1, -2, currentTableRow);
        currentTableRow.setBackgroundResource(R.drawable.tableborder);
        if (reportRows != null && reportRows.size() > 0) {
            currentRow = new HashMap<>();
            currentRow = reportRows.get(0);
            for (Map.Entry<String, String> e : reportRows.get(0).entrySet()) {
                TextView headerView = new TextView(getApplicationContext());
                ScreenSteps.styleHeaderCell(headerView, e.getKey(), Color.RED, 14.0f, Gravity.CENTER);
                headerView.setBackgroundResource(R.drawable.tableborder);
                AppUtils.styleTextView(headerView, Typeface.DEFAULT, Typeface.BOLD, -2, -2);
                headerView.setPadding(15, 15, 15, 15);
                currentTableRow.addView(headerView);
            }
        }
        LinearLayout linearLayout = new LinearLayout(getApplicationContext());
        NotificationIntentHelper.applyLayoutParams(-2, -2, linearLayout, R.drawable.tableborder);
        currentTableRow.addView(linearLayout);
        androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(-1, -2, daysalestable, currentTableRow);
    }


    public Matmreport() {
        new ArrayList<>();

    }

    /**
     * Starts a fresh query for the current page and filters. It clears both paging flags, shows a
     * new progress dialog and sends a request map built from stored preferences and this
     * activity's fields, with ResponseCallback handling the reply.
     */
    public final void fetchReport() {
        loading = false;
        isLastPage = false;
        progressDialog = new ProgressDialog2(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");
        final HashMap<String, String> data = ServiceCallSteps.showProgressAndNewMap(progressDialog);
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(preferences, "roleid", data, "roleid", "admin_id", "10001");
        data.put("eDevice", "ANDROID");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(preferences, "token", data, "token", "type", "MATM_Report");
        FormSteps.putPref(preferences, "userid", data, "userid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(preferences, "parent", data, "parentid", "count", "");


        FormSteps.putPref(preferences, "roleid", data, "roleid");
        // The page is sent as a decimal string; LoadMoreScrollListener builds the same map for the
        // pages after this one.
        data.put("page", String.valueOf(page));
        data.put("appversion", "2.8.9");
        // The model value follows the clickaction preference: table when that preference matches
        // table, normal otherwise.
        if (PrefsHelper.valueEquals(preferences, "clickaction", "table")) {
            data.put("model", "table");
        } else {
            data.put("model", "normal");
        }
        data.put("appversioncode", DashboardHelper.requestCode);
        // Null filter values are sent as empty strings, while statusFilter is sent exactly as it
        // stands.
        data.put("searchuserid", (searchUserId == null ? "" : searchUserId));
        // An exception from any put in this block is printed, and the request still goes out with
        // the entries added before it.
        try {
            data.put("fromdate", (fromDate == null ? "" : fromDate));
            data.put("todate", (toDate == null ? "" : toDate));
            data.put("latitude", PrefsStore.getText("latitude"));
            data.put("longitude", PrefsStore.getText("longitude"));
            data.put("Status", statusFilter);
            data.put("Txnid", (txnIdFilter == null ? "" : txnIdFilter));
        } catch (Exception e) {
            e.printStackTrace();
        }
        RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(data).enqueue(new ResponseCallback(Matmreport.this));
        // Each call adds another ReportScrollListener. In list mode, ResponseCallback later clears
        // all scroll listeners and adds back one ReportScrollListener and one
        // LoadMoreScrollListener.
        recyclerView.addOnScrollListener(new ReportScrollListener(Matmreport.this));
    }


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        statusFilter = "";
        txnIdFilter = "";
    }

}
