/*
 * Shows a paged booking history fetched from the server as both a bordered table and a
 * RecyclerView list, and shows one or the other based on a stored preference. onCreate wires the
 * views, defaults both report dates to today, sets up the filter popup opened by the floating
 * button and requests page 1 through loadBookings. loadBookings posts a form map through Retrofit,
 * appends each item of the reply's "data" array to bookings, then clears the table, adds
 * addHeaderRow and then populateRows, and gives the same list to a new BookingAdapter. pageNumber,
 * bookings and the date and service filters are shared fields that the next-page button and the
 * listener objects (each given this activity) feed into later requests. A failed or rejected page
 * request rolls pageNumber back, so the next tap asks for the same page again.
 */
package com.ixdenia;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.annotation.NonNull;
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

import app.ui3.BookingAdapter;
import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import callback.DismissCallback;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import listeners.AppUtils;
import app.listeners.BookingFromDateClickListener;
import app.listeners.BookingReportClearListener;
import app.listeners.BookingReportDateClickListener;
import app.listeners.BookingReportDismissListener;
import app.listeners.BookingStatusClickListener;
import app.listeners.FabScrollListener2;
import app.listeners.NotificationIntentHelper;
import app.listeners.SearchSubmitClickListener;
import resources.DrawableUtils;
import util.DateUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.BookingItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Its fields are public, and the listener objects built in onCreate receive this activity as
 * BookingReportActivity.this.
 */
public class BookingReportActivity extends AppCompatActivity {

    /**
     * These hold the cells of the row most recently built by populateRows. They are reassigned for
     * every row, and the theme block at the end of each loop pass colours that row's cells through
     * them.
     */
    public TextView statusView, serviceTypeView, accountView, categoryView, amountView, indexCell, noDataView, txnIdView;
    /**
     * A 1-based page index sent as "page". The next-page button raises it, and every failure path
     * lowers it again while it is above 1. At 1 or below, loadBookings starts a fresh bookings
     * list instead of appending.
     */
    public int pageNumber;
    public Toolbar toolbar;
    public PrefsStore prefs;
    /**
     * Holds the items of every page loaded since the last reset. Both the table and the
     * RecyclerView adapter are built from the whole list, not from the latest page alone.
     */
    public ArrayList<BookingItem> bookings = new ArrayList<>();
    public RecyclerView historyRecycler;
    public ProgressDialog2 progressDialog;
    public ErrorDialog alertDialog;
    public FontTextView toolbarTitle, no_data_text;
    /**
     * message holds the server's "message" text that showError displays. ticket comes from the
     * "ticket" intent extra; when it equals "ticket", leaving the screen opens ParentActivity.
     */
    public String message, response, ticket = "";
    public HorizontalScrollView scroll;
    public TableLayout table;
    public TableRow contentRow;
    public LinearLayout tableLayout;
    public ImageButton depoHistory;
    public ArrayList<String> ServiceTypeArrayList;
    public PopupWindow pw;
    public Edittext_ipay ServiceType;
    public TextView frm_date, to_date;
    /**
     * Static, so its value is shared by every instance of this activity. It is sent as
     * "mobilenumber", with null sent as an empty string.
     */
    public static String mobileNumber = "";
    /**
     * fromDate and toDate are yyyy-MM-dd strings sent as "fromdate" and "todate". For serviceType,
     * "Bus" becomes "bus", any other non-empty value becomes "flight", and empty or null becomes
     * "".
     */
    public String fromDate, toDate, serviceType;
    public FloatingActionButton fab;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_booking_report);

        serviceType = "";
        no_data_text =  findViewById(R.id.txt_no_data);
        historyRecycler = findViewById(R.id.bookingHistoryRecyclerView);
        LinearLayout itemFabEdit = findViewById(R.id.layoutFabEdit);
        LinearLayout itemFabPhoto = findViewById(R.id.layoutFabPhoto);
        LinearLayout itemFabSettings = findViewById(R.id.layoutFabSettings);
        scroll = findViewById(R.id.horizontalScrollView1);
        tableLayout = findViewById(R.id.tablelayout);
        table = findViewById(R.id.daysalestable);
        depoHistory = findViewById(R.id.deposit_history);
        // Starting at 1 makes the first loadBookings call build a new list rather than append to
        // one.
        pageNumber = 1;



        // The RecyclerView needs a layout manager before the adapter set in loadBookings can show
        // any rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        historyRecycler.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off, so the list scrolls together with its parent rather than
        // as its own nested scroller.
        historyRecycler.setNestedScrollingEnabled(false);

        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Booking Reports");

        // An empty value means no service filter. The intent extra below replaces it when one is
        // present.
        serviceType = "";
        ServiceTypeArrayList = new ArrayList<>();

        // These are the two labels loadBookings maps: "Bus" becomes bus and anything else
        // non-empty becomes flight.
        ServiceTypeArrayList.add("Flight");
        ServiceTypeArrayList.add("Bus");

        // getStringExtra returns null when the extras exist but lack this key. loadBookings checks
        // serviceType for null before comparing it.
        if (getIntent().getExtras() != null) {
            serviceType = getIntent().getStringExtra("servicetype");
        }
        // This instance is passed to FormSteps.putPref in loadBookings. The colour lookups use the
        // static PrefsStore.getText instead.
        prefs = new PrefsStore(this);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        FloatingActionButton fabPhoto = findViewById(R.id.fabPhoto);
        // ticket can become null here the same way. Both back paths check it for null before
        // calling equals.
        if (getIntent().getExtras() != null) {
            ticket = getIntent().getStringExtra("ticket");
        }
        // Both ends of the range start at the same day, so the first request covers only the
        // current date.
        Date date = new Date();
        this.fromDate = DateUtils.format("yyyy-MM-dd", date);
        this.toDate = DateUtils.format("yyyy-MM-dd", date);

        ImageView backButton = (ImageView) findViewById(R.id.back_btn);

        // Behaves like onBackPressed: it opens ParentActivity when ticket equals "ticket", then
        // closes this screen.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ticket!=null && ticket.equals("ticket")) {
                    startActivity(new Intent(BookingReportActivity.this, ParentActivity.class));
                }
                finish();

            }
        });

        // Loads the next page. pageNumber rises first so loadBookings appends to the list. If the
        // request fails, the callbacks lower it back to this page.
        depoHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pageNumber = pageNumber+1;
                loadBookings();
            }
        });

        // Each tap inflates a new filter layout and a new PopupWindow, and reassigns pw,
        // ServiceType, frm_date and to_date to the new views, so those fields always point at the
        // latest popup.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    LayoutInflater inflater = getLayoutInflater();
                    View layout = inflater.inflate(R.layout.transferhistoryfilter, null);

                    RelativeLayout toolbar = (RelativeLayout) layout.findViewById(R.id.toolbar1);
                    final Button btn_apply = (Button) layout.findViewById(R.id.btn_apply);
                    TextInputLayout fromdate_layout = layout.findViewById(R.id.accountLayout);
                    // The account input wrapper is hidden in this popup, while ServiceType below
                    // is made visible.
                    fromdate_layout.setVisibility(View.GONE);
                    ServiceType = (Edittext_ipay) layout.findViewById(R.id.selecttype);
                    TextView back_btn = (FontTextView) layout.findViewById(R.id.back_btn);
                    ServiceType.setVisibility(View.VISIBLE);
                    // The service picker's clicks go to BookingStatusClickListener, which gets
                    // this activity.
                    ServiceType.setOnClickListener(new BookingStatusClickListener(BookingReportActivity.this));

                    frm_date = (TextView) layout.findViewById(R.id.from_date);
                    to_date = (TextView) layout.findViewById(R.id.to_date);

                    // The popup displays dd-MM-yyyy while requests use yyyy-MM-dd. The labels show
                    // today's date whatever fromDate and toDate currently hold.
                    String dateTime = DateUtils.format("dd-MM-yyyy", new Date());
                    frm_date.setText(dateTime);
                    to_date.setText(dateTime);

                    EditText account = (EditText) layout.findViewById(R.id.account);
                    Edittext_ipay ServiceIdEditText = (Edittext_ipay) layout.findViewById(R.id.txnId);

                    // Taps on the popup's header bar go to BookingReportDismissListener.
                    toolbar.setOnClickListener(new BookingReportDismissListener(BookingReportActivity.this));

                    Button reset_btn = (Button) layout.findViewById(R.id.clear);

                    Drawable mDrawable = DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_left_arrow);
                    back_btn.setCompoundDrawablesWithIntrinsicBounds(mDrawable, null, null, null);
                // Color.parseColor throws IllegalArgumentException on a malformed colour string.
                // The catch then leaves the remaining popup views with their layout colours, and
                // the popup still opens because it is built after this block.
                try {
                    String header = PrefsStore.getText("color");
                    String fontcolor = PrefsStore.getText("fontcolor");

                    // A stored font colour of "#ffffff" is replaced by black on the input fields.
                    // Any other value is applied as stored, and in that case also to the apply and
                    // back buttons.
                    if (fontcolor.length() > 0) {
                        if (fontcolor.equals("#ffffff")) {
                            frm_date.setTextColor(Color.parseColor("#000000"));
                            to_date.setTextColor(Color.parseColor("#000000"));
                            account.setTextColor(Color.parseColor("#000000"));
                            ServiceIdEditText.setTextColor(Color.parseColor("#000000"));
                        } else {
                            frm_date.setTextColor(Color.parseColor(fontcolor));
                            to_date.setTextColor(Color.parseColor(fontcolor));
                            account.setTextColor(Color.parseColor(fontcolor));
                            ServiceIdEditText.setTextColor(Color.parseColor(fontcolor));
                            btn_apply.setTextColor(Color.parseColor(fontcolor));
                            back_btn.setTextColor(Color.parseColor(fontcolor));

                        }
                    }

                    if (fontcolor.length() > 0) {
                        toolbar.setBackgroundColor(Color.parseColor(header));
                        btn_apply.setBackgroundColor(Color.parseColor(header));

                    }

                }

                catch (Exception ignored) {

                }


                    getResources().getStringArray(R.array.months);


                    // The popup fills the screen and is focusable, so it takes key input. The
                    // background drawable is set alongside setOutsideTouchable so the window
                    // reacts to touches outside its content.
                    pw = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                    pw.setTouchable(true);
                    pw.setOutsideTouchable(true);
                    pw.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                    pw.setAnimationStyle(R.style.PopupAnimation);
                    pw.getContentView().setFocusableInTouchMode(true);
                    pw.getContentView().setFocusable(true);
                    // The popup is shown centred in the window that holds the floating button,
                    // with no offset.
                    pw.showAtLocation(fab, Gravity.CENTER, 0, 0);

                    // The apply and clear listeners both get this activity and the popup's account
                    // field.
                    btn_apply.setOnClickListener(new SearchSubmitClickListener(BookingReportActivity.this, account));

                    reset_btn.setOnClickListener(new BookingReportClearListener(BookingReportActivity.this, account));

                    // Each date label gets its own click listener, and both are given this
                    // activity.
                    frm_date.setOnClickListener(new BookingReportDateClickListener(BookingReportActivity.this));
                    to_date.setOnClickListener(new BookingFromDateClickListener(BookingReportActivity.this));
                }


        });
        // Requests page 1 once all click handlers are in place. The reply arrives later through
        // the Retrofit callback.
        loadBookings();
        // FabScrollListener2 receives this activity and reacts to list scrolling.
        historyRecycler.addOnScrollListener(new FabScrollListener2(this));

        // Themes the main screen. A stored header colour tints the toolbar and the floating
        // button. A white font colour leaves the title as laid out, and any other value recolours
        // it. A parse failure is caught and only logged.
        try {
            String header = PrefsStore.getText("color");
            String fontcolor = PrefsStore.getText("fontcolor");

            if (fontcolor != null && fontcolor.length() > 0) {
                if (!fontcolor.equals("#ffffff")) {
                    toolbarTitle.setTextColor(Color.parseColor(fontcolor));

                }
            }
            if (header != null && header.length() > 0) {
                toolbar.setBackgroundColor(Color.parseColor(header));
                fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(header)));
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Appends one TableRow per booking, in list order, to table. It expects the table to have just
     * been cleared and given its header row, which loadBookings does right before calling it. In
     * that flow the list is never empty. If it is, the no-data view only gets text and styling and
     * stays GONE.
     */
    public void populateRows() {
        int slNo = 0;
        if (bookings.size() == 0) {


            noDataView = (TextView) findViewById(R.id.RequestnodataCoutput);

            noDataView.setTextColor(Color.BLUE);
            noDataView.setVisibility(View.GONE);

                noDataView.setBackgroundResource(R.drawable.tableborder);
                noDataView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            noDataView.setText("No Data Found");
        }

        // The visible serial number is slNo + 1, so the third booking shows "3". Because bookings
        // holds every loaded page, numbering continues across pages.
        for (slNo = 0; slNo < bookings.size(); slNo++) {
            // For Row display Row
            contentRow = new TableRow(getApplicationContext());
            // Each data row takes the full table width and wraps its height, like the header row.
            RowSteps.setRowParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, contentRow);
            contentRow.setBackgroundResource(R.drawable.tableborder);

                    // For Index Display
                    indexCell = new TextView(this);
                    // Each cell gets the same 12sp size, centred text, border and 15/5 padding, so
                    // data columns line up with the header cells.
                    indexCell.setText(Integer.toString(slNo + 1));
                    indexCell.setTextColor(Color.BLACK);
                    indexCell.setTextSize(12);
                    indexCell.setGravity(Gravity.CENTER);
                    indexCell.setBackgroundResource(R.drawable.tableborder);
                    indexCell.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, indexCell);
                    indexCell.setPadding(15, 5, 15, 5);


                    contentRow.addView(indexCell);

                    txnIdView = new TextView(this);
                    txnIdView.setText(bookings.get(slNo).txnId);
                    txnIdView.setTextColor(Color.BLACK);
                    txnIdView.setGravity(Gravity.CENTER);
                    txnIdView.setTextSize(12);
                    txnIdView.setBackgroundResource(R.drawable.tableborder);
                    txnIdView.setPadding(15, 5, 15, 5);
                    TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, txnIdView);
            txnIdView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

                    contentRow.addView(txnIdView);


                    statusView = new TextView(this);
                    // statusView's typeface is set twice. The later DEFAULT bold call is the one
                    // that takes effect.
                    statusView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                    statusView.setText(bookings.get(slNo).status);
                    statusView.setTextSize(12);
                    statusView.setGravity(Gravity.LEFT);
            statusView.setBackgroundResource(R.drawable.tableborder);
                    // Status is drawn in blue while the other cells are black, unless the theme
                    // block below overrides both.
                    statusView.setTextColor(Color.BLUE);
            statusView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, statusView);
            statusView.setPadding(15, 5, 15, 5);

                    contentRow.addView(statusView);

                    serviceTypeView = new TextView(this);
                    serviceTypeView.setText(String.valueOf(bookings.get(slNo).serviceType));
                    serviceTypeView.setTextSize(12);
                    serviceTypeView.setBackgroundResource(R.drawable.tableborder);
                    serviceTypeView.setPadding(15, 5, 15, 5);
                    serviceTypeView.setTextColor(Color.BLACK);
                    serviceTypeView.setGravity(Gravity.CENTER);
            TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, serviceTypeView);
            serviceTypeView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

                    contentRow.addView(serviceTypeView);

                    accountView = new TextView(this);
                    accountView.setText(String.valueOf(bookings.get(slNo).account));
                    accountView.setTextSize(12);
                    accountView.setGravity(Gravity.CENTER);
                    accountView.setBackgroundResource(R.drawable.tableborder);
                    accountView.setPadding(15, 5, 15, 5);
                    accountView.setTextColor(Color.BLACK);
            TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, accountView);
            accountView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

                    contentRow.addView(accountView);

                    categoryView = new TextView(this);
                    categoryView.setText(String.valueOf(bookings.get(slNo).category));
                    categoryView.setTextSize(12);
                    categoryView.setGravity(Gravity.CENTER);
                    categoryView.setBackgroundResource(R.drawable.tableborder);
                    categoryView.setPadding(15, 5, 15, 5);
                    categoryView.setTextColor(Color.BLACK);
            TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, categoryView);
            categoryView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

                    contentRow.addView(categoryView);

                    amountView = new TextView(this);
                    amountView.setText(String.valueOf(bookings.get(slNo).amount));
                    amountView.setTextSize(12);
                    amountView.setGravity(Gravity.CENTER);
                    amountView.setBackgroundResource(R.drawable.tableborder);
                    amountView.setPadding(15, 5, 15, 5);
                    amountView.setTextColor(Color.BLACK);
            TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, amountView);
            amountView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

            contentRow.addView(amountView);

            ShapeDrawable sd = new ShapeDrawable(new RectShape());
            sd.getPaint().setStyle(Paint.Style.STROKE);
            sd.getPaint().setColor(Color.LTGRAY);

            // Adding Content Row in Table
            PrefsTableSteps.addTableRow(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, table, contentRow);
            // Runs once per row, after the row's cells exist. A stored font colour replaces the
            // black and blue defaults: "#ffffff" becomes black, anything else is applied as
            // stored. The catch sits inside the loop, so a bad colour string only logs and the
            // remaining rows are still built.
            try {
                String header = PrefsStore.getText("color");
                String fontcolor = PrefsStore.getText("fontcolor");

                if (fontcolor != null && fontcolor.length() > 0) {
                    if (fontcolor.equals("#ffffff")) {
                        indexCell.setTextColor(Color.parseColor("#000000"));
                        txnIdView.setTextColor(Color.parseColor("#000000"));
                        statusView.setTextColor(Color.parseColor("#000000"));
                        serviceTypeView.setTextColor(Color.parseColor("#000000"));
                        accountView.setTextColor(Color.parseColor("#000000"));
                        categoryView.setTextColor(Color.parseColor("#000000"));
                        amountView.setTextColor(Color.parseColor("#000000"));
                    } else {
                        indexCell.setTextColor(Color.parseColor(fontcolor));
                        txnIdView.setTextColor(Color.parseColor(fontcolor));
                        statusView.setTextColor(Color.parseColor(fontcolor));
                        serviceTypeView.setTextColor(Color.parseColor(fontcolor));
                        accountView.setTextColor(Color.parseColor(fontcolor));
                        categoryView.setTextColor(Color.parseColor(fontcolor));
                        amountView.setTextColor(Color.parseColor(fontcolor));
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the single header row with seven labelled cells and one empty trailing cell, then
     * adds it to table. It must run after table.removeAllViews and before populateRows so the
     * header ends up as the first row.
     */
    public void addHeaderRow() {
        /* Creating a TableRow dynamically*/
         contentRow = new TableRow(getApplicationContext());
         RowSteps.setRowParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, contentRow);
        contentRow.setBackgroundResource(R.drawable.tableborder);
            TextView serno = new TextView(getApplicationContext());
                // Labels start red at 14sp, centred, larger than the 12sp data cells.
                RequestParamSteps.setHeaderCell(serno, "S.NO", Color.RED, 14, Gravity.CENTER);
                serno.setBackgroundResource(R.drawable.tableborder);
                AppUtils.styleTextView(serno, Typeface.DEFAULT, Typeface.BOLD, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                serno.setPadding(15, 7, 15, 5);
                contentRow.addView(serno);

            TextView serid = new TextView(getApplicationContext());
                RequestParamSteps.setHeaderCell(serid, "Transaction ID", Color.RED, 14, Gravity.CENTER);
                serid.setBackgroundResource(R.drawable.tableborder);
                AppUtils.styleTextView(serid, Typeface.DEFAULT, Typeface.BOLD, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                serid.setPadding(15, 7, 15, 5);
                contentRow.addView(serid);


            TextView status = new TextView(getApplicationContext());
                RequestParamSteps.setHeaderCell(status, "Status", Color.RED, 14, Gravity.CENTER);
                FormSteps.styleCell(status, R.drawable.tableborder, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                status.setPadding(15, 7, 15, 5);
                status.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                contentRow.addView(status);

            TextView servicetype = new TextView(getApplicationContext());
                RequestParamSteps.setHeaderCell(servicetype, "Service", Color.RED, 14, Gravity.CENTER);
                FormSteps.styleCell(servicetype, R.drawable.tableborder, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                servicetype.setPadding(15, 7, 15, 5);
                servicetype.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

                contentRow.addView(servicetype);

            TextView account = new TextView(getApplicationContext());
                ViewSteps.setHeaderCell(account, "Account", Gravity.CENTER, Color.RED, 14);
                FormSteps.styleCell(account, R.drawable.tableborder, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                account.setPadding(15, 7, 15, 5);
                account.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

                contentRow.addView(account);

            TextView category = new TextView(getApplicationContext());
                ViewSteps.setHeaderCell(category, "Category", Gravity.CENTER, Color.RED, 14);
                FormSteps.styleCell(category, R.drawable.tableborder, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                category.setPadding(15, 7, 15, 5);
                category.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                contentRow.addView(category);

            TextView amount = new TextView(getApplicationContext());
                ViewSteps.setHeaderCell(amount, "Amount", Gravity.CENTER, Color.RED, 14);
                FormSteps.styleCell(amount, R.drawable.tableborder, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                amount.setPadding(15, 7, 15, 5);
                amount.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

                contentRow.addView(amount);

        // An empty LinearLayout with a border fills the eighth header column. The data rows have
        // seven cells.
        LinearLayout action = new LinearLayout(getApplicationContext());
            NotificationIntentHelper.applyLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, action, R.drawable.tableborder);
            contentRow.addView(action);

                /* Add row to TableLayout. */
            PrefsTableSteps.addTableRow(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, table, contentRow);
        // For the header, a white font colour turns labels red, which matches their default. Any
        // other stored value is applied to all seven labels, and a parse failure is only logged.
        try {
            String header = PrefsStore.getText("color");
            String fontcolor = PrefsStore.getText("fontcolor");

            if (fontcolor != null && fontcolor.length() > 0) {
                if (fontcolor.equals("#ffffff")) {
                    serno.setTextColor(Color.RED);
                    category.setTextColor(Color.RED);
                    status.setTextColor(Color.RED);
                    serid.setTextColor(Color.RED);
                    servicetype.setTextColor(Color.RED);
                    account.setTextColor(Color.RED);
                    amount.setTextColor(Color.RED);
                } else {
                    serno.setTextColor(Color.parseColor(fontcolor));
                    category.setTextColor(Color.parseColor(fontcolor));
                    status.setTextColor(Color.parseColor(fontcolor));
                    serid.setTextColor(Color.parseColor(fontcolor));
                    servicetype.setTextColor(Color.parseColor(fontcolor));
                    account.setTextColor(Color.parseColor(fontcolor));
                    amount.setTextColor(Color.parseColor(fontcolor));
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a progress dialog, builds the request map from stored preferences and the current
     * filters, and sends it asynchronously. The reply is handled in the callback below: it fills
     * bookings, rebuilds both views or shows the empty state, resets the app on status "5", and
     * otherwise shows an error and rolls pageNumber back.
     */
    public void loadBookings() {
        progressDialog = new ProgressDialog2(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");
        progressDialog.show();
        // Page 1 or below replaces the list, so a new search drops earlier results. Later pages
        // keep the list and append to it.
        if (pageNumber <=1){
            bookings = new ArrayList<>();
        }
        HashMap<String, String> params = RequestSteps.mapOf("admin_id", "10001");
        FormSteps.putPref(prefs, "userid", params, "userid");
        RequestParamSteps.putPrefAndValue(prefs, "token", params, "token", "eDevice", "ANDROID");
        params.put("type", "txn_history");
        FormSteps.putPref(prefs, "roleid", params, "roleid");
        FormSteps.putPref(prefs, "latitude", params, "latitude");
        FormSteps.putPref(prefs, "longitude", params, "longitude");
        // For example, serviceType "Bus" sends servicetype=bus, "Flight" sends flight, and null or
        // "" sends an empty value.
        if (serviceType!=null && !serviceType.equals("")) {
            if (serviceType.equals("Bus")) {
                params.put("servicetype", "bus");
            } else {
                params.put("servicetype", "flight");
            }
        }
        else {
            params.put("servicetype", "");
        }

        params.put("count", "");
        // The page number is sent as a decimal string, for example "2" after one tap on the
        // next-page button.
        params.put("page", String.valueOf(pageNumber));
        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        FormSteps.putPref(prefs, "network1", params, "network1");
        FormSteps.putPref(prefs, "network2", params, "network2");
        FormSteps.putPref(prefs, "network2", params, "network2");
        FormSteps.putPref(prefs, "networktype", params, "networktype");
        try {
            // Null dates or mobile number are sent as empty strings rather than left out of the
            // map.
            params.put("fromdate", fromDate==null ? "" : fromDate);
            params.put("todate", toDate == null ? "" : toDate);
            params.put("mobilenumber", mobileNumber == null ? "" : mobileNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The call is queued asynchronously. Retrofit on Android runs onResponse and onFailure on
        // the main thread, which is why they can touch views directly.
        ApiService apiService = RestClient.createLoggingRetrofit().create(ApiService.class);
        Call<Object> call = apiService.getResponse(params);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> result) {
                // The progress dialog is closed first, so it never stays open whatever branch
                // follows.
                progressDialog.dismiss();
                response = "";
                // The parsed body is turned back into a JSON string with Gson so DashboardHelper
                // can read fields from it by key.
                response = RestClient.createGson().toJson(result.body());
                String status = DashboardHelper.getJsonString("Action", response);
                message = "";
                message = DashboardHelper.getJsonString("message", response);
                try {
                    // "Action" picks the branch: "1" loads data, "5" resets the app, and "0" or
                    // any other value shows an error. A null status makes equals throw, which
                    // lands in the catch below and shows the generic error.
                    if (status.equals("1")) {
                        JsonArrayWrapper recArray = DashboardHelper.getJsonArrayFromString("data", response);
                        // Each element of "data" becomes one BookingItem appended after any items
                        // from earlier pages.
                        for (int i = 0; i < recArray.length(); i++) {
                            JsonObjectWrapper obj = recArray.getObject(i);
                            BookingItem historyItem = new BookingItem();
                            historyItem.account = obj.getString("account");
                            historyItem.amount = obj.getString("amount");
                            historyItem.category = obj.getString("category");
                            historyItem.serviceType = obj.getString("service_type");
                            historyItem.status = obj.getString("status");
                            historyItem.txnId = obj.getString("txn_id");
                            historyItem.opId = obj.getString("opid");
                            bookings.add(historyItem);
                        }

                        // The size counts earlier pages as well, so an empty later page still
                        // leaves the rows already loaded on screen.
                        if (bookings.size()>0) {
                            no_data_text.setVisibility(View.GONE);

                            try {
                                // The whole table is rebuilt from the full list on every load:
                                // cleared, then the header, then all rows. Skipping removeAllViews
                                // would repeat the header and earlier rows.
                                table.removeAllViews();
                                addHeaderRow();
                                populateRows();
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Both views are built on every load, but only one is shown. The
                            // "clickaction" preference equal to "table" selects the table, and any
                            // other value selects the list.
                            if (PrefsStore.getText("clickaction").equals("table")) {
                                tableLayout.setVisibility(View.VISIBLE);
                                scroll.setVisibility(View.VISIBLE);
                                historyRecycler.setVisibility(View.GONE);
                            } else {
                                historyRecycler.setVisibility(View.VISIBLE);
                                scroll.setVisibility(View.GONE);
                                tableLayout.setVisibility(View.GONE);
                            }
                            // A new adapter wraps the same bookings list each time instead of
                            // updating the old adapter.
                            BookingAdapter historyAdapter = new BookingAdapter(getApplicationContext(), bookings);
                            historyRecycler.setAdapter(historyAdapter);
                        }
                        else {
                            no_data_text.setVisibility(View.VISIBLE);
                            historyRecycler.setVisibility(View.GONE);
                            scroll.setVisibility(View.GONE);
                            tableLayout.setVisibility(View.GONE);
                        }
                    } else if (status.equals("5")) {

                        // Status "5" closes any info dialog and passes the server message to
                        // resetAndRestartApp.
                        DialogManager.getInstance().dismissInfo();
                        DashboardHelper deviceRemove1 = new DashboardHelper(BookingReportActivity.this);
                        deviceRemove1.resetAndRestartApp(message);
                    } else if (status.equals("0")) {
                        DialogManager.getInstance().dismissInfo();
                        if (pageNumber > 1) {
                            pageNumber = pageNumber - 1;
                        }
                        showError();
                        fab.setVisibility(View.VISIBLE);
                    } else {
                        if (pageNumber > 1) {
                            pageNumber = pageNumber - 1;
                        }
                        DialogManager.getInstance().dismissInfo();
                        showError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    message = "";
                    showError();
                }

            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                progressDialog.dismiss();
                if (pageNumber > 1) {
                    pageNumber = pageNumber - 1;
                }
                showError();
            }
        });

    }


    /**
     * A non-empty server message is shown under "Oops". Otherwise the generic title and text are
     * used.
     */
    public void showError() {
        alertDialog = new ErrorDialog(this);
        if (message != null && !message.equals("")) {
            alertDialog.setTitle("Oops");
            alertDialog.setMessage(message);
        } else {
            alertDialog.setTitle("Something Went Wrong");
            alertDialog.setMessage("Try again Later");
        }

        alertDialog.showOkButton();
        // The OK button only closes the dialog and leaves this activity on screen.
        alertDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onDismiss() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * The parent call finishes this activity first. ParentActivity is then opened when ticket
     * equals "ticket", the same check the toolbar back button makes.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        if (ticket!=null && ticket.equals("ticket")) {
            startActivity(new Intent(BookingReportActivity.this, ParentActivity.class));
        }
        finish();

    }
}
