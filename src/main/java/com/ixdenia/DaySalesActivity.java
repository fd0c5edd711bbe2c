/*
 * Shows a day-sales report fetched from the server, either as a bordered table built cell by cell
 * or as a RecyclerView list, with a block of totals above it. loadDaySales posts the query (date
 * range, page, account, view model). On success it replaces dataList, rebuilds the totals, and
 * then either calls addHeaderRow and addDataRows or installs a new DaySalesAdapter with endless
 * scrolling. The stored "clickaction" preference decides which rendering loading and sorting use;
 * the viewMode field does not. A settings button opens a small menu leading to a date-and-account
 * filter popup or a bottom sheet of sort radio buttons, and repeated taps on one sort option
 * alternate its direction.
 */
package com.ixdenia;

import android.app.Dialog;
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClearTextClickListener2;
import app.listeners.DatePickerClickListener7;
import app.listeners.DaySalesDateClickListener;
import app.listeners.DaySalesDateSetListener;
import app.listeners.DaySalesDismissClickListener;
import app.listeners.DaySalesFilterClickListener;
import app.listeners.DaySalesCallback;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.api.ApiService;
import app.ui3.DaySalesAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.items.EndlessScrollListener;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import res.DrawableUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;

public class DaySalesActivity extends AppCompatActivity {
    public int retryCount;
    public FloatingActionButton photoFab;
    public FloatingActionButton editFab;
    public TextView photoLabel;
    public TextView editLabel;
    public RecyclerView recyclerView;
    /**
     * Rows of the latest successful response, one insertion-ordered map per record, with string
     * values under keys such as userid, name, mobile, rolename, topup, sales and reversal. It is
     * null until loadDaySales handles its first reply and is replaced by a new list on every
     * onResponse. onRadioButtonClicked sorts it in place, so the table builder and the list
     * adapter both read this same object.
     */
    public ArrayList<LinkedHashMap<String, String>> dataList;
    public Toolbar toolbar;
    public BottomSheetDialog sortSheet;
    public TableLayout dataTable;
    public TextView serialNoView;
    /**
     * Row under construction: addHeaderRow and addDataRows reassign it for every row they create,
     * so after a rebuild it refers to the last row added.
     */
    public TableRow currentRow;
    public Button_ipay dayReportButton;
    public View sortView;

    /**
     * Holds the most recently opened filter popup; each tap on the filter option replaces it with
     * a newly built one.
     */
    public PopupWindow popupWindow;
    public ImageView backButton;
    /**
     * Range sent as the "date" and "todate" request fields. onCreate sets both to today in
     * yyyy-MM-dd form, while the filter popup displays dates as dd-MM-yyyy.
     */
    public String fromDate, toDate;
    /**
     * List adapter over dataList, created only when a successful load renders in list mode; in
     * table mode it can still be null, which the reload handler checks for.
     */
    public DaySalesAdapter adapter;
    public int sortCount, lastSortIndex;
    /**
     * Server message from the last non-success reply. It starts empty, and showError falls back to
     * a fixed connectivity text while it is null or empty.
     */
    public String message, responseBody, filterTag;
    public ErrorDialog errorDialog;
    public ProgressDialog2 progressDialog;
    public LinearLayout fabPhotoLayout, tableViewLayout, fabEditLayout, cardViewLayout,totalsLayout,tableContainer;
    public HorizontalScrollView horizontalScroll;
    public PrefsStore prefs;
    public FloatingActionButton settingsFab;
    public RelativeLayout contentLayout;
    public ImageView depositHistoryButton;
    public FontTextView titleText;
    /**
     * Page sent with each request. It starts at 1, the reload button sets it back to 1, and each
     * further-page request adds one before sending. Non-success replies hide the content only
     * while it is 1 or less.
     */
    public int pageNumber;
    public LinearLayoutManager layoutManager;
    public int pendingRows,pendingColumns;
    /**
     * Paging flags read by the endless scroll listener; loadDaySales clears both before every full
     * load, and loadMoreItems sets loadingMore.
     */
    public boolean loadingMore = false;
    public boolean noMorePages = false;
    /**
     * viewMode records the last chosen presentation ("table", "card" or empty) and is cleared on
     * back and toolbar taps, but rendering reads the "clickaction" preference instead. account is
     * sent as the "account" request field and starts empty.
     */
    public String viewMode = "",account=""; // Default view mode
    public TextView noDataView;
    public FontTextView noDataText;
    public Button_ipay cardReportButton;
    public String filterKey="";
    public RadioButton nameAscRadio,balanceRadio,outstandingRadio,memberIdRadio,salesRadio;
    /**
     * True while the settings button's menu options are showing; the settings handler reads it to
     * choose between opening and closing, and hideAllViews clears it.
     */
    public boolean fabMenuOpen = false;
    /**
     * One tap counter per sort option. An even count picks one direction and an odd count the
     * other, and each counter grows by one on every checked tap and is never reset. The direction
     * therefore keeps alternating across view switches and reloads.
     */
    public int  nameSortToggle=0,memberIdSortToggle=0,balanceSortToggle=0,outstandingSortToggle=0,salesSortToggle=0,pageLimit;
    public Edittext_ipay accountInput;
    /**
     * Closes the progress dialog of the given activity, used on the request failure path; the
     * dialog exists there because loadDaySales creates it before sending.
     */
    public static void dismissProgress(final DaySalesActivity salesActivity) {
        salesActivity.progressDialog.dismiss();
    }
    /**
     * Looks up the views, builds the sort bottom sheet from its own layout, wires every click
     * handler, starts the first load and then applies the theme colors. Because the load is
     * asynchronous, the color step runs before any response is handled.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daysalesreport);
        recyclerView = (RecyclerView)findViewById(R.id.daysalesreport);
        dataTable=(TableLayout)findViewById(R.id.daysalestable);
        editFab=(FloatingActionButton)findViewById(R.id.fabEdit);
        photoFab=(FloatingActionButton)findViewById(R.id.fabPhoto);
        editLabel = (TextView)findViewById(R.id.cvtEdit);
        photoLabel = (TextView)findViewById(R.id.cvtPhoto);
        new DashboardHelper(this);
        // Vertical, non-reversed manager set on the RecyclerView in list mode and also passed to
        // the endless scroll listener, so both work from the same scroll positions.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        pageNumber = 1;
        prefs=new PrefsStore(this);
        toolbar = findViewById(R.id.toolbar1);
        contentLayout=(RelativeLayout)findViewById(R.id.ll_view);
        // The content area stays hidden until a response with data or totals makes it visible.
        contentLayout.setVisibility(View.GONE);
        titleText = (FontTextView) findViewById(R.id.toolbar_title);
        tableContainer=(LinearLayout)findViewById(R.id.tablelayout);
        depositHistoryButton = findViewById(R.id.deposit_history);
        backButton = findViewById(R.id.back_btn);
        fabEditLayout=(LinearLayout)findViewById(R.id.layoutFabEdit);
        tableViewLayout=(LinearLayout)findViewById(R.id.tableview);
        cardViewLayout=(LinearLayout)findViewById(R.id.listviewdata);
        fabPhotoLayout=(LinearLayout)findViewById(R.id.layoutFabPhoto);
        horizontalScroll=(HorizontalScrollView)findViewById(R.id.horizontalScrollView1);
        cardReportButton=(Button_ipay)findViewById(R.id.cardviewreport);
        dayReportButton=(Button_ipay)findViewById(R.id.dayviewreport);
        // The sort options live in a bottom sheet with its own inflated view; its radio buttons
        // are found through sortView, because the activity's own findViewById would not reach
        // them.
        sortSheet = new BottomSheetDialog(this);
        sortView = getLayoutInflater().inflate(R.layout.daysalessort, null);
        sortSheet.setContentView(sortView);

        // Tapping outside the sheet closes it without choosing a sort.
        sortSheet.setCanceledOnTouchOutside(true);
        sortSheet.hide();
        nameAscRadio=(RadioButton)sortView.findViewById(R.id.nameAscRadionButton);
        balanceRadio=(RadioButton)sortView.findViewById(R.id.balanceRadioButton);
         outstandingRadio=(RadioButton)sortView.findViewById(R.id.outstandingRadioButton);
        RadioButton nameDescRadio=(RadioButton)sortView.findViewById(R.id.nameDescRadionButton);
         memberIdRadio=(RadioButton)sortView.findViewById(R.id.memberidRadioButton);
        RadioButton memberIdDescRadio=(RadioButton)sortView.findViewById(R.id.memberidDescRadioButton);
        RadioButton balanceDescRadio=(RadioButton)sortView.findViewById(R.id.balanceDescRadioButton);
        RadioButton outstandingDescRadio=(RadioButton)sortView.findViewById(R.id.outstandingDescRadioButton);
         salesRadio=(RadioButton)sortView.findViewById(R.id.salesradiobutton);
        FontBoldTextView sortByText=(FontBoldTextView)sortView.findViewById(R.id.sortByText);
        RadioGroup radioGroup=(RadioGroup)sortView.findViewById(R.id.radioGroup);
        Date now = new Date();
        // Both ends of the range default to today, so the first load asks for a single day.
        fromDate = android.text.format.DateFormat.format("yyyy-MM-dd", now).toString();
        toDate = android.text.format.DateFormat.format("yyyy-MM-dd", now).toString();

        titleText.setText("Day Sales");
        totalsLayout=(LinearLayout)findViewById(R.id.ll_what_new);
        // message and account start empty, so the first request sends an empty account and any
        // error before a server message uses the default text.
        message = "";
        account = "";

        // Tapping the toolbar only clears viewMode; nothing on screen changes.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               viewMode = ""; // Default view mode
            }
        });

        // The back arrow clears viewMode and closes the screen.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewMode = ""; // Default view mode
                finish();
            }
        });
        // Reload: goes back to page 1 and empties the current list before asking the server again,
        // so no old rows linger while the request is pending. The adapter check covers table mode,
        // where no adapter may have been created yet.
        depositHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNumber = 1;
                if (adapter != null) {
                    adapter.rows.clear(); // Clear the existing data
                    adapter.notifyDataSetChanged(); // Notify the adapter
                }
                loadDaySales();
            }
        });
        // Switches to the table presentation. It clears every sort arrow and check so no stale
        // direction marker remains, shows the table container and its horizontal scroller, hides
        // the list and collapses the menu. It neither reloads nor rebuilds the table, and the sort
        // counters keep their values.
        tableViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                salesRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                nameAscRadio.setChecked(false);
                memberIdRadio.setChecked(false);
                balanceRadio.setChecked(false);
                outstandingRadio.setChecked(false);
                salesRadio.setChecked(false);
                viewMode = "table"; // Set view mode to table
                tableContainer.setVisibility(View.VISIBLE);
                horizontalScroll.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                hideAllViews();

            }
        });

        // Same reset as the table option, but shows the list and hides the table and its scroller.
        cardViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewMode = "card";
                nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                salesRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                nameAscRadio.setChecked(false);
                memberIdRadio.setChecked(false);
                balanceRadio.setChecked(false);
                outstandingRadio.setChecked(false);
                salesRadio.setChecked(false);
               tableContainer.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                horizontalScroll.setVisibility(View.GONE);
                hideAllViews();

            }
        });

        prefs=new PrefsStore(this);
        settingsFab=(FloatingActionButton)findViewById(R.id.fab);
        noDataText=(FontTextView)findViewById(R.id.txt_no_data);
        // Opens the filter popup, a full-screen view from the dayrecharges layout with from and to
        // date fields, an account field, apply and clear buttons, and a toolbar carrying a back
        // arrow. The settings menu is collapsed before the popup is built.
        fabPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterTag = "firstcheck";
                filterKey = "firstcheck";
                LayoutInflater inflater = getLayoutInflater();
                hideAllViews();
                final View popUpView = inflater.inflate(R.layout.dayrecharges, null);
                RelativeLayout toolBar = (RelativeLayout) popUpView.findViewById(R.id.toolbar1);
                TextView fromDateInput = (TextView)popUpView.findViewById(R.id.from_date);
                TextView toDateInput = (TextView) popUpView.findViewById(R.id.to_date);
                // Kept in a field rather than a local, and replaced by the field of each newly
                // opened popup.
                accountInput=(Edittext_ipay)popUpView.findViewById(R.id.account_no);
                final Button okButton = (Button) popUpView.findViewById(R.id.btn_apply);
                Button clearButton=(Button)popUpView.findViewById(R.id.clear);
                final TextView backButton = (TextView) popUpView.findViewById(R.id.back_btn);
                getResources().getStringArray(R.array.months);

                // The fourth argument makes the popup focusable, so the account field can take
                // keyboard input and the popup receives key events while shown.
                popupWindow = new PopupWindow(popUpView, LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, true);
                // If need to get action on taping on outside of Popup window then we need the following line .
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                // A background drawable is set, even one with no bitmap, because on older Android
                // versions a PopupWindow reacts to outside touches and the back key only when it
                // has a background.
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
                        (Bitmap) null));
                popupWindow.setAnimationStyle(R.style.PopupAnimation);
                // Focusable in touch mode lets the content view take key events while the popup is
                // open.
                popupWindow.getContentView().setFocusableInTouchMode(true);
                popupWindow.getContentView().setFocusable(true);

                backButton.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getDrawable(getApplicationContext(),R.drawable.ic_left_arrow), null, null, null);
                // Colors are applied inside a try because Color.parseColor throws
                // IllegalArgumentException on an unparsable stored value. A bad value leaves the
                // defaults, and the popup still opens because showAtLocation comes after the
                // catch.
                try {
                    String c = prefs.getText("color");
                    String fontcolor = prefs.getText("fontcolor");
                    if (fontcolor != null && fontcolor.length() > 0) {
                        // With a white font color only the from-date text is set to black and the
                        // buttons keep their default text color; any other font color goes to the
                        // from-date text and all three buttons.
                        if (fontcolor.equals("#ffffff")) {
                            fromDateInput.setTextColor(Color.parseColor("#000000"));
                        } else {
                            fromDateInput.setTextColor(Color.parseColor(fontcolor));
                            okButton.setTextColor(Color.parseColor(fontcolor));
                            clearButton.setTextColor(Color.parseColor(fontcolor));
                            backButton.setTextColor(Color.parseColor(fontcolor));
                        }
                    }
                    // The theme color fills the apply and clear buttons and the popup's toolbar.
                    if (c != null && c.length() > 0) {
                        okButton.setBackgroundColor(Color.parseColor(c));
                        clearButton.setBackgroundColor(Color.parseColor(c));
                        toolBar.setBackgroundColor(Color.parseColor(c));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Centered on screen, using the settings button only for its window; the listeners
                // below are attached in the same handler, before the user can tap anything in the
                // popup.
                popupWindow.showAtLocation(settingsFab, Gravity.CENTER, 0, 0);
                // Apply, clear and toolbar taps go to separate listener classes that receive this
                // activity or the from-date field.
                okButton.setOnClickListener(new DaySalesFilterClickListener(DaySalesActivity.this));
                clearButton.setOnClickListener(new ClearTextClickListener2(fromDateInput));
                toolBar.setOnClickListener(new DaySalesDismissClickListener(DaySalesActivity.this));
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                Date currentDate = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                String date = sdf.format(currentDate);
                // Both fields start with today's date in dd-MM-yyyy form, unlike the yyyy-MM-dd
                // form that fromDate and toDate use in the request.
                fromDateInput.setText(date);
                toDateInput.setText(date);
                com.shagi.materialdatepicker.date.b_2.H(new DaySalesDateSetListener(DaySalesActivity.this, fromDateInput))
                        .J(getResources().getColor(R.color.colorPrimary));
                // Each date field's listener is given both the from and to fields.
                fromDateInput.setOnClickListener(new DatePickerClickListener7(DaySalesActivity.this, fromDateInput, toDateInput));

                toDateInput.setOnClickListener(new DaySalesDateClickListener(DaySalesActivity.this, fromDateInput, toDateInput));

            }
        });
        // Opens the sort sheet. It first colors each radio label black when checked and a second
        // fixed color otherwise, so the active sort stands out, then collapses the menu.
        fabEditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(nameAscRadio.isChecked()) {
                    nameAscRadio.setTextColor(Color.parseColor("#000000"));
                }else{
                    nameAscRadio.setTextColor(Color.parseColor("#7f7f7f"));
                }
                if(balanceRadio.isChecked()) {
                    balanceRadio.setTextColor(Color.parseColor("#000000"));
                }else{
                    balanceRadio.setTextColor(Color.parseColor("#7f7f7f"));
                }
                if(memberIdRadio.isChecked()) {
                    memberIdRadio.setTextColor(Color.parseColor("#000000"));
                }else{
                    memberIdRadio.setTextColor(Color.parseColor("#7f7f7f"));
                }
                if(outstandingRadio.isChecked()) {
                    outstandingRadio.setTextColor(Color.parseColor("#000000"));
                }else{
                    outstandingRadio.setTextColor(Color.parseColor("#7f7f7f"));
                }
                if(salesRadio.isChecked()) {
                    salesRadio.setTextColor(Color.parseColor("#000000"));
                }else{
                    salesRadio.setTextColor(Color.parseColor("#7f7f7f"));
                }
                hideAllViews();
                openMaterialSheet(sortSheet, v);
            }
        });
        // Toggles the settings menu. When closed, it shows the filter and sort options and removes
        // the table and list options from the layout with GONE; when open, hideAllViews collapses
        // everything.
        settingsFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fabMenuOpen) {
                    hideAllViews();
                } else {
                    fabEditLayout.setVisibility(View.VISIBLE);
                    fabPhotoLayout.setVisibility(View.VISIBLE);
                    cardViewLayout.setVisibility(View.GONE);
                    tableViewLayout.setVisibility(View.GONE);
                    fabMenuOpen = true;
                }
            }
        });
        // Start with the menu collapsed and all four options hidden.
        hideAllViews();
        if (viewMode.equals("")) {
        }

        // The first load uses page 1 and the one-day range set above.
        loadDaySales();
        //color
        try {
            String c = prefs.getText("color");
            String fontcolor=prefs.getText("fontcolor");
            // With a white font color these three labels are set to black and the title keeps its
            // default; otherwise the title, the no-data text and both menu labels take the font
            // color.
            if(fontcolor!=null&& fontcolor.length()>0){
                if(fontcolor.equals("#ffffff")){
                    noDataText.setTextColor(Color.parseColor("#000000"));
                    editLabel.setTextColor(Color.parseColor("#000000"));
                    photoLabel.setTextColor(Color.parseColor("#000000"));
                }
                else {
                    titleText.setTextColor(Color.parseColor(fontcolor));
                    noDataText.setTextColor(Color.parseColor(fontcolor));
                    editLabel.setTextColor(Color.parseColor(fontcolor));
                    photoLabel.setTextColor(Color.parseColor(fontcolor));
                }
            }
            // The theme color tints the toolbar and all three floating buttons. Both blocks share
            // one try, so an unparsable font color also skips this theme color step.
            if(c!=null&& c.length()>0){
                toolbar.setBackgroundColor(Color.parseColor(c));
                settingsFab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(c)));
                editFab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(c)));
                photoFab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(c)));
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        // The two report buttons repeat the option handlers above: this one behaves like the list
        // option, and dayReportButton below like the table option.
        cardReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewMode = "card";
                nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                salesRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                nameAscRadio.setChecked(false);
                memberIdRadio.setChecked(false);
                balanceRadio.setChecked(false);
                outstandingRadio.setChecked(false);
                salesRadio.setChecked(false);
                tableContainer.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                horizontalScroll.setVisibility(View.GONE);
                hideAllViews();
            }
        });
        dayReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                salesRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                nameAscRadio.setChecked(false);
                memberIdRadio.setChecked(false);
                balanceRadio.setChecked(false);
                outstandingRadio.setChecked(false);
                salesRadio.setChecked(false);
                viewMode = "table"; // Set view mode to table
                tableContainer.setVisibility(View.VISIBLE);
                horizontalScroll.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                hideAllViews();
            }
        });

    }

    /**
     * Applies the sort picked in the bottom sheet; the view must be a RadioButton because of the
     * cast. The id selects the column, and that option's tap counter picks the direction by
     * parity. For example, for balance, count 0 sorts ascending with an up arrow, count 1
     * descending with a down arrow, and count 2 ascending again. Each branch clears the other
     * arrows, sorts dataList in place, and then rebuilds the table or refreshes the list, as the
     * stored "clickaction" preference says. An unchecked tap sorts nothing.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
           // Name runs the other way round from the rest: an even count shows a down arrow and, in
           // list mode, sorts names descending; an odd count shows an up arrow and sorts
           // ascending. The sheet is hidden before the checked test.
           case R.id.nameAscRadionButton:
               sortSheet.hide();
               if (checked){
                   if (nameSortToggle % 2 == 0) {
                       balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                       outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                       memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                       salesRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                       nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward_black, 0);
                       // Table mode: sort, clear the table, then add the header before the data
                       // rows, since addDataRows only appends. An empty list shows the no-data
                       // text instead.
                       if (prefs.getText("clickaction").equals("table")) {
                           try {
                               if (dataList.size() > 0 && dataList != null) {
                                   Collections.sort(dataList, new NameDescComparator());
                                   dataTable.removeAllViews();
                                   addHeaderRow();
                                   addDataRows();
                               } else {
                                   noDataText.setVisibility(View.VISIBLE);
                               }
                           } catch (Exception e) {
                               e.printStackTrace();
                           }
                       } else {
                           if (dataList != null && dataList.size() > 0) {
                               Collections.sort(dataList, new Comparator() {
                                   @Override
                                   public int compare(Object o1, Object o2) {
                                       HashMap<String, String> c1 = (HashMap<String, String>) o1;
                                       HashMap<String, String> c2 = (HashMap<String, String>) o2;
                                       // The first character is upper-cased and, if it falls
                                       // outside A to Z, raised by the code of 'Z' (90). For
                                       // example, '5' (53) becomes 143 and sorts after every
                                       // letter. The rest of the name is compared unchanged and
                                       // case-sensitively, and the return with its operands
                                       // swapped gives Z to A. An empty name makes charAt(0) throw
                                       // and ends the sort.
                                       char firstChar1 = Character.toUpperCase(c1.get("name").charAt(0));
                                       if (firstChar1 < 'A' || firstChar1 > 'Z') {
                                           firstChar1 = (char) (firstChar1 + 'Z');
                                       }
                                       char firstChar2 = Character.toUpperCase(c2.get("name").charAt(0));
                                       if (firstChar2 < 'A' || firstChar2 > 'Z') {
                                           firstChar2 = (char) (firstChar2 + 'Z');
                                       }
                                       String remainingPart1 = firstChar1 + c1.get("name").substring(1);
                                       String remainingPart2 = firstChar2 + c2.get("name").substring(1);
                                       adapter.notifyDataSetChanged();
                                       recyclerView.scrollToPosition(0);
                                       return (remainingPart2).compareTo(remainingPart1);
                                   }
                               });
                           }
                       }
                   } else {
                       // Odd name count: up arrow and, in list mode, names from A to Z followed by
                       // those starting with digits or symbols.
                       balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                       outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                       memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                       salesRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                       nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upward_black, 0);
                       if (prefs.getText("clickaction").equals("table")) {
                           try {
                               if (dataList.size() > 0 && dataList != null) {
                                   Collections.sort(dataList, new NameAscComparator());
                                   dataTable.removeAllViews();
                                   addHeaderRow();
                                   addDataRows();
                               } else {
                                   noDataText.setVisibility(View.VISIBLE);
                               }
                           } catch (Exception e) {
                               e.printStackTrace();
                           }
                       } else {
                           if (dataList != null && dataList.size() > 0) {
                               Collections.sort(dataList, new Comparator() {
                                   @Override
                                   public int compare(Object o1, Object o2) {
                                       HashMap<String, String> c1 = (HashMap<String, String>) o1;
                                       HashMap<String, String> c2 = (HashMap<String, String>) o2;
                                       // Same key transform, with the operands in natural order.
                                       // For example, "Bob" keeps 'B' (66) while "1st" becomes
                                       // char 139, so "Bob" comes first.
                                       char firstChar1 = Character.toUpperCase(c1.get("name").charAt(0));
                                       if (firstChar1 < 'A' || firstChar1 > 'Z') {
                                           firstChar1 = (char) (firstChar1 + 'Z');
                                       }
                                       char firstChar2 = Character.toUpperCase(c2.get("name").charAt(0));
                                       if (firstChar2 < 'A' || firstChar2 > 'Z') {
                                           firstChar2 = (char) (firstChar2 + 'Z');
                                       }
                                       String remainingPart1 = firstChar1 + c1.get("name").substring(1);
                                       String remainingPart2 = firstChar2 + c2.get("name").substring(1);
                                       adapter.notifyDataSetChanged();
                                       recyclerView.scrollToPosition(0);
                                       return (remainingPart1).compareTo(remainingPart2);
                                   }
                               });
                           }
                       }
                   }
                   // The counter advances only on checked taps and after sorting, so the next
                   // checked tap on this option flips the direction.
                   nameSortToggle++;
               }
                break;
            case R.id.memberidRadioButton:
                sortSheet.hide();
                if (checked){
                    // Member id follows the common pattern: an even count sorts ascending with an
                    // up arrow, an odd count descending with a down arrow.
                    if (memberIdSortToggle % 2 == 0) {
                        balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upward_black, 0);
                        // Table mode uses UserIdAscComparator, which applies the same
                        // first-character rule as the list-mode comparator below.
                        if (prefs.getText("clickaction").equals("table")) {
                            try {
                                if (dataList.size() > 0 && dataList != null) {
                                    Collections.sort(dataList, new UserIdAscComparator());
                                    dataTable.removeAllViews();
                                    addHeaderRow();
                                    addDataRows();
                                } else {
                                    noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (dataList != null && dataList.size() > 0) {
                                Collections.sort(dataList, new Comparator() {
                                    @Override
                                    public int compare(Object o1, Object o2) {
                                        HashMap<String, String> c1 = (HashMap<String, String>) o1;
                                        HashMap<String, String> c2 = (HashMap<String, String>) o2;
                                        // Same first-character rule as the name sort, applied to
                                        // userid. For example, "a12" becomes "A12", and "7x"
                                        // begins with char 145 (55 + 90), so "A12" sorts first.
                                        char firstChar1 = Character.toUpperCase(c1.get("userid").charAt(0));
                                        if (firstChar1 < 'A' || firstChar1 > 'Z') {
                                            firstChar1 = (char) (firstChar1 + 'Z');
                                        }
                                        char firstChar2 = Character.toUpperCase(c2.get("userid").charAt(0));
                                        if (firstChar2 < 'A' || firstChar2 > 'Z') {
                                            firstChar2 = (char) (firstChar2 + 'Z');
                                        }
                                        String remainingPart1 = firstChar1 + c1.get("userid").substring(1);
                                        String remainingPart2 = firstChar2 + c2.get("userid").substring(1);
                                        adapter.notifyDataSetChanged();
                                        recyclerView.scrollToPosition(0);
                                        return (remainingPart1).compareTo(remainingPart2);
                                    }
                                });
                            }
                        }
                    } else {
                        // Odd member-id count: down arrow, with the descending comparator in table
                        // mode and swapped return operands in list mode.
                        balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward_black, 0);
                        if (prefs.getText("clickaction").equals("table")) {
                            try {
                                if (dataList.size() > 0 && dataList != null) {
                                    Collections.sort(dataList, new UserIdDescComparator());
                                    dataTable.removeAllViews();
                                    addHeaderRow();
                                    addDataRows();
                                } else {
                                    noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (dataList != null && dataList.size() > 0) {
                                Collections.sort(dataList, new Comparator() {
                                    @Override
                                    public int compare(Object o1, Object o2) {
                                        HashMap<String, String> c1 = (HashMap<String, String>) o1;
                                        HashMap<String, String> c2 = (HashMap<String, String>) o2;
                                        char firstChar1 = Character.toUpperCase(c1.get("userid").charAt(0));
                                        if (firstChar1 < 'A' || firstChar1 > 'Z') {
                                            firstChar1 = (char) (firstChar1 + 'Z');
                                        }
                                        char firstChar2 = Character.toUpperCase(c2.get("userid").charAt(0));
                                        if (firstChar2 < 'A' || firstChar2 > 'Z') {
                                            firstChar2 = (char) (firstChar2 + 'Z');
                                        }
                                        String remainingPart1 = firstChar1 + c1.get("userid").substring(1);
                                        String remainingPart2 = firstChar2 + c2.get("userid").substring(1);
                                        adapter.notifyDataSetChanged();
                                        recyclerView.scrollToPosition(0);
                                        return (remainingPart2).compareTo(remainingPart1);
                                    }
                                });
                            }
                        }
                    }
                    // Advances after sorting so the next checked member-id tap reverses direction.
                    memberIdSortToggle++;
                }
                break;
            // Balance sorts by the "topup" value. Here and in the outstanding and sales cases, the
            // sheet is hidden only when the tapped button is checked.
            case R.id.balanceRadioButton:
                if (checked){
                    sortSheet.hide();
                    if (balanceSortToggle % 2 == 0) {
                        nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upward_black, 0);
                        if (prefs.getText("clickaction").equals("table")) {
                            try {
                                if (dataList.size() > 0 && dataList != null) {
                                    Collections.sort(dataList, new TopupAscComparator());
                                    dataTable.removeAllViews();
                                    addHeaderRow();
                                    addDataRows();
                                } else {
                                    noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (dataList != null && dataList.size() > 0) {
                                // List mode sorts dataList, tells the adapter its data changed and
                                // scrolls back to the first row, so the top of the new order is in
                                // view.
                                Collections.sort(dataList, new TopupAscComparator());
                                adapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(0);
                            }
                        }
                    } else {
                        // Odd balance count: down arrow and largest topup first.
                        nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward_black, 0);
                        if (prefs.getText("clickaction").equals("table")) {
                            try {
                                if (dataList.size() > 0 && dataList != null) {
                                    Collections.sort(dataList, new TopupDescComparator());
                                    dataTable.removeAllViews();
                                    addHeaderRow();
                                    addDataRows();
                                } else {
                                    noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (dataList != null && dataList.size() > 0) {
                                Collections.sort(dataList, new TopupDescComparator());
                                adapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(0);
                            }
                        }
                    }
                    // Advances after sorting so the next checked balance tap reverses direction.
                    balanceSortToggle++;
                }
                break;
            // Outstanding sorts by the "reversal" value: an even count gives ascending order with
            // an up arrow, an odd count descending with a down arrow.
            case R.id.outstandingRadioButton:
                if (checked){
                    sortSheet.hide();
                    if (outstandingSortToggle % 2 == 0) {
                        nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upward_black, 0);
                        if (prefs.getText("clickaction").equals("table")) {
                            try {
                                if (dataList.size() > 0 && dataList != null) {
                                    Collections.sort(dataList, new ReversalAscComparator());
                                    dataTable.removeAllViews();
                                    addHeaderRow();
                                    addDataRows();
                                } else {
                                    noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (dataList != null && dataList.size() > 0) {
                                Collections.sort(dataList, new ReversalAscComparator());
                                adapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(0);
                            }
                        }
                    } else {
                        // Odd outstanding count: down arrow and largest reversal first.
                        nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward_black, 0);
                        if (prefs.getText("clickaction").equals("table")) {
                            try {
                                if (dataList.size() > 0 && dataList != null) {
                                    Collections.sort(dataList, new ReversalDescComparator());
                                    dataTable.removeAllViews();
                                    addHeaderRow();
                                    addDataRows();
                                } else {
                                    noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (dataList != null && dataList.size() > 0) {
                                Collections.sort(dataList, new ReversalDescComparator());
                                adapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(0);
                            }
                        }
                    }
                    // Advances after sorting so the next checked outstanding tap reverses
                    // direction.
                    outstandingSortToggle++;
                }

                break;
            // Sales sorts by the "sales" value, with the same even-ascending, odd-descending
            // pattern as balance and outstanding.
            case R.id.salesradiobutton:
                if (checked){
                    sortSheet.hide();
                    // Even sales count: clear the other arrows, show the up arrow and put the
                    // smallest sales first.
                    if (salesSortToggle % 2 == 0) {
                        nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upward_black, 0);
                        if (prefs.getText("clickaction").equals("table")) {
                            try {
                                if (dataList.size() > 0 && dataList != null) {
                                    Collections.sort(dataList, new SalesAscComparator());
                                    dataTable.removeAllViews();
                                    addHeaderRow();
                                    addDataRows();
                                } else {
                                    noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (dataList != null && dataList.size() > 0) {
                                Collections.sort(dataList, new SalesAscComparator());
                                adapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(0);
                            }
                        }
                    } else {
                        // Odd sales count: down arrow and largest sales first.
                        nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward_black, 0);
                        if (prefs.getText("clickaction").equals("table")) {
                            try {
                                if (dataList.size() > 0 && dataList != null) {
                                    Collections.sort(dataList, new SalesDescComparator());
                                    dataTable.removeAllViews();
                                    addHeaderRow();
                                    addDataRows();
                                } else {
                                    noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (dataList != null && dataList.size() > 0) {
                                Collections.sort(dataList, new SalesDescComparator());
                                adapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(0);
                            }
                        }
                    }
                    salesSortToggle++;
                }

                break;
               }
    }
    /**
     * Orders rows by numeric topup, largest first. Commas are stripped before parsing, so
     * "1,250.50" becomes 1250.5 and sorts ahead of "980". An absent key or text that still does
     * not parse throws and ends the sort. Equal values return 0, and because Collections.sort is
     * stable, such rows keep their earlier relative order.
     */
    public final class TopupDescComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            // Key for o1
            HashMap<String, String> c1 = (HashMap<String, String>) o1;
            // Key for o2
            HashMap<String, String> c2 = (HashMap<String, String>) o2;
            Double c11 = Double.valueOf((c1.get("topup")).replace(",",""));
            Double c22 = Double.valueOf((c2.get("topup")).replace(",",""));
            if (c22.compareTo(c11) < 0)
                return -1;
            else if (c22.compareTo(c11) > 0)
                return 1;
            else
                return 0;
        }
    }
    /**
     * Ascending topup order with the same parsing. "980" comes before "1,250.50" because the
     * values are compared as numbers; plain string comparison would put "1,250.50" first because
     * '1' precedes '9'.
     */
    public final class TopupAscComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            // Key for o1
            HashMap<String, String> c1 = (HashMap<String, String>) o1;
            // Key for o2
            HashMap<String, String> c2 = (HashMap<String, String>) o2;
            Double c11 = Double.valueOf((c1.get("topup")).replace(",",""));
            Double c22 = Double.valueOf((c2.get("topup")).replace(",",""));
            // Comparing elements based
            // on the ascending order
            if (c11.compareTo(c22) < 0)
                return -1;
            else if (c11.compareTo(c22) > 0)
                return 1;
            else
                return 0;
        }
    }
    /**
     * Descending numeric order on "sales". The second row's value is compared against the first,
     * so the row with the larger value returns -1 and goes first; for example, "2,000" comes
     * before "150".
     */
    public final class SalesDescComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            // Key for o1
            HashMap<String, String> c1 = (HashMap<String, String>) o1;
            // Key for o2
            HashMap<String, String> c2 = (HashMap<String, String>) o2;
            Double c11 = Double.valueOf((c1.get("sales")).replace(",",""));
            Double c22 = Double.valueOf((c2.get("sales")).replace(",",""));
            if (c22.compareTo(c11) < 0)
                return -1;
            else if (c22.compareTo(c11) > 0)
                return 1;
            else
                return 0;
        }
    }
    /**
     * Ascending numeric order on "sales". A signed value such as "-3" parses to -3.0 and sorts
     * before "0".
     */
    public final class SalesAscComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            // Key for o1
            HashMap<String, String> c1 = (HashMap<String, String>) o1;
            // Key for o2
            HashMap<String, String> c2 = (HashMap<String, String>) o2;
            Double c11 = Double.valueOf((c1.get("sales")).replace(",",""));
            Double c22 = Double.valueOf((c2.get("sales")).replace(",",""));
            // Comparing elements based
            // on the ascending order
            if (c11.compareTo(c22) < 0)
                return -1;
            else if (c11.compareTo(c22) > 0)
                return 1;
            else
                return 0;
        }
    }
    /**
     * Descending numeric order on "reversal", used by odd taps of the outstanding option; commas
     * are removed before Double.valueOf.
     */
    public final class ReversalDescComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            // Key for o1
            HashMap<String, String> c1 = (HashMap<String, String>) o1;
            // Key for o2
            HashMap<String, String> c2 = (HashMap<String, String>) o2;
            Double c11 = Double.valueOf((c1.get("reversal")).replace(",",""));
            Double c22 = Double.valueOf((c2.get("reversal")).replace(",",""));
            if (c22.compareTo(c11) < 0)
                return -1;
            else if (c22.compareTo(c11) > 0)
                return 1;
            else
                return 0;
        }
    }
    /**
     * Ascending numeric order on "reversal", used by even taps of the outstanding option. Text
     * that does not parse, such as "n/a", makes Double.valueOf throw and stops the sort.
     */
    public final class ReversalAscComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            // Key for o1
            HashMap<String, String> c1 = (HashMap<String, String>) o1;
            // Key for o2
            HashMap<String, String> c2 = (HashMap<String, String>) o2;
            Double c11 = Double.valueOf((c1.get("reversal")).replace(",",""));
            Double c22 = Double.valueOf((c2.get("reversal")).replace(",",""));
            // Comparing elements based
            // on the ascending order
            if (c11.compareTo(c22) < 0)
                return -1;
            else if (c11.compareTo(c22) > 0)
                return 1;
            else
                return 0;
        }
    }

    /**
     * Collapses the settings menu. All four options become INVISIBLE, which keeps their layout
     * space; the main button gets the settings icon back, and fabMenuOpen is cleared so the next
     * tap opens the menu. Every option handler calls this after acting.
     */
    public void hideAllViews() {
        cardViewLayout.setVisibility(View.INVISIBLE);
        tableViewLayout.setVisibility(View.INVISIBLE);
        fabEditLayout.setVisibility(View.INVISIBLE);
        fabPhotoLayout.setVisibility(View.INVISIBLE);
        settingsFab.setImageResource(R.drawable.ic_settings_black_24dp);
        fabMenuOpen = false;

    }
    /**
     * Shows a new error dialog with the last server message, or the fixed connectivity text when
     * message is null or empty; its OK handler is ConnectionErrorListener, whose body is empty.
     */
    public void showError(){
        errorDialog = new ErrorDialog(this);
        errorDialog.setTitle("");
        if (message != null && message.length() > 0) {
            errorDialog.setMessage(message);
        } else {
            errorDialog.setMessage("Connectivity Issue,Please Check your Internet");
        }
        errorDialog.showOkButton();
        errorDialog.setOnOkClick(new ConnectionErrorListener());
        errorDialog.show();
    }
    /**
     * Like showError but shows message as it is, with no fallback text, and uses
     * MessageDialogListener for OK.
     */
    public void showMessage(){
        errorDialog = new ErrorDialog(this);
        errorDialog.setTitle("");
        errorDialog.setMessage(message);
        errorDialog.showOkButton();
        errorDialog.setOnOkClick(new MessageDialogListener());
        errorDialog.show();
    }
    /**
     * Shows the given dialog when it is non-null; the sort option handler passes sortSheet.
     */
    private void openMaterialSheet(Dialog sheet, View view) {
        if (sheet != null) {
            sheet.show();
        }
    }

    /**
     * Appends one bordered row per dataList entry to dataTable, so the table must already be
     * cleared and hold the header; every caller does removeAllViews and then addHeaderRow first.
     * Cells follow the header's column order: a 1-based serial number (entry 0 shows 1), then
     * userid, name, mobile, rolename, topup, sales and reversal, all in bold 12sp black text. An
     * empty list instead fills a separate view with "No Data Found".
     */
    public void addDataRows() {
        // The no-data view is looked up only here, so noDataView stays null until an empty list
        // reaches this method.
        if (dataList.size() == 0){
            noDataView = (TextView)findViewById(R.id.RequestnodataCoutput);
            noDataView.setTextColor(Color.BLUE);
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setBackgroundResource(R.drawable.tableborder);
            noDataView.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
            noDataView.setText("No Data Found");
        }else {
            for (int i = 0; i < dataList.size(); i++) {
                currentRow = new TableRow(getApplicationContext());
                currentRow.setLayoutParams(new TableLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
                currentRow.setBackgroundResource(R.drawable.tableborder);

                serialNoView = new TextView(getApplicationContext());
                serialNoView.setText(String.valueOf(i+1));
                serialNoView.setTextColor(Color.BLACK);
                serialNoView.setTextSize(12);
                serialNoView.setGravity(Gravity.CENTER);
                serialNoView.setBackgroundResource(R.drawable.tableborder);
                serialNoView.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
                serialNoView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
                serialNoView.setPadding(15,15,15,15);
                // add textview to rows
                currentRow.addView(serialNoView);

                TextView Userid_value=new TextView(getApplicationContext());
                // A key absent from the row map yields null, which a TextView shows as empty text.
                Userid_value.setText(dataList.get(i).get("userid"));
                Userid_value.setTextColor(Color.BLACK);
                Userid_value.setTextSize(12);
                Userid_value.setGravity(Gravity.CENTER);
                Userid_value.setBackgroundResource(R.drawable.tableborder);
                Userid_value.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                Userid_value.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                Userid_value.setPadding(15,15,15,15);
                // add textview to rows
                currentRow.addView(Userid_value);

                TextView Name_value = new TextView(getApplicationContext());
                Name_value.setText(dataList.get(i).get("name"));
                Name_value.setTextColor(Color.BLACK);
                Name_value.setTextSize(12);
                Name_value.setGravity(Gravity.CENTER);
                Name_value.setBackgroundResource(R.drawable.tableborder);
                Name_value.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                Name_value.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                Name_value.setPadding(15, 15, 15, 15);
                // add textview to rows
                currentRow.addView(Name_value);

                TextView Mobile_value = new TextView(getApplicationContext());
                Mobile_value.setText(dataList.get(i).get("mobile"));
                Mobile_value.setTextColor(Color.BLACK);
                Mobile_value.setTextSize(12);
                Mobile_value.setGravity(Gravity.CENTER);
                Mobile_value.setBackgroundResource(R.drawable.tableborder);
                Mobile_value.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                Mobile_value.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                Mobile_value.setPadding(15, 15, 15, 15);
                currentRow.addView(Mobile_value);

                TextView Rolename_value = new TextView(getApplicationContext());
                Rolename_value.setText(dataList.get(i).get("rolename"));
                Rolename_value.setTextColor(Color.BLACK);
                Rolename_value.setTextSize(12);
                Rolename_value.setGravity(Gravity.CENTER);
                Rolename_value.setBackgroundResource(R.drawable.tableborder);
                Rolename_value.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                Rolename_value.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                Rolename_value.setPadding(15, 15, 15, 15);
                currentRow.addView(Rolename_value);

                TextView Reference_value = new TextView(getApplicationContext());
                // Whatever the variable names say, this cell shows topup, the next one sales and
                // the last one reversal, matching the Topup, Sales and Reversal headers.
                Reference_value.setText(dataList.get(i).get("topup"));
                Reference_value.setTextColor(Color.BLACK);
                Reference_value.setTextSize(12);
                Reference_value.setGravity(Gravity.CENTER);
                Reference_value.setBackgroundResource(R.drawable.tableborder);
                Reference_value.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                Reference_value.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                Reference_value.setPadding(15, 15, 15, 15);
                currentRow.addView(Reference_value);

                TextView Operator_value = new TextView(getApplicationContext());
                Operator_value.setText(dataList.get(i).get("sales"));
                Operator_value.setTextColor(Color.BLACK);
                Operator_value.setTextSize(12);
                Operator_value.setGravity(Gravity.CENTER);
                Operator_value.setBackgroundResource(R.drawable.tableborder);
                Operator_value.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                Operator_value.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                Operator_value.setPadding(15, 15, 15, 15);
                currentRow.addView(Operator_value);
                TextView Reversal_value = new TextView(getApplicationContext());
                Reversal_value.setText(dataList.get(i).get("reversal"));
                Reversal_value.setTextColor(Color.BLACK);
                Reversal_value.setTextSize(12);
                Reversal_value.setGravity(Gravity.CENTER);
                Reversal_value.setBackgroundResource(R.drawable.tableborder);
                Reversal_value.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                Reversal_value.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                Reversal_value.setPadding(15, 15, 15, 15);
                currentRow.addView(Reversal_value);


                ShapeDrawable rectShapeDrawable = new ShapeDrawable(new RectShape());
                Paint p = rectShapeDrawable.getPaint();
                p.setStyle(Paint.Style.STROKE);
                rectShapeDrawable.getPaint().setColor(Color.LTGRAY);
                dataTable.addView(currentRow, new TableLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }


    /**
     * Appends the header row: eight bordered titles in bold red 14sp (S.NO, Userid, Name, Mobile,
     * Rolename, Topup, Sales, Reversal), followed by an empty bordered LinearLayout. It adds
     * rather than replaces, so callers clear dataTable first.
     */
    public void addHeaderRow() {
        //Create a new row to add to the table
        currentRow = new TableRow(getApplicationContext());
        currentRow.setLayoutParams(new TableLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        currentRow.setBackgroundResource(R.drawable.tableborder);
        // make the first column
        TextView serialNoHeader = new TextView(getApplicationContext());
        serialNoHeader.setText("S.NO");
        serialNoHeader.setTextColor(Color.RED);
        serialNoHeader.setTextSize(14f);
        serialNoHeader.setGravity(Gravity.CENTER);
        serialNoHeader.setBackgroundResource(R.drawable.tableborder);
        serialNoHeader.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
        serialNoHeader.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        serialNoHeader.setPadding(15,15,15,15);
        // add the serialNoHeader to the row
        currentRow.addView(serialNoHeader);

        TextView useridHeader = new TextView(getApplicationContext());
        useridHeader.setText("Userid");
        useridHeader.setTextColor(Color.RED);
        useridHeader.setTextSize(14f);
        useridHeader.setGravity(Gravity.CENTER);
        useridHeader.setBackgroundResource(R.drawable.tableborder);
        useridHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        useridHeader.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        useridHeader.setPadding(15, 15, 15, 15);
        currentRow.addView(useridHeader);
        TextView nameHeader = new TextView(getApplicationContext());
        nameHeader.setText("Name");
        nameHeader.setTextColor(Color.RED);
        nameHeader.setTextSize(14f);
        nameHeader.setGravity(Gravity.CENTER);
        nameHeader.setBackgroundResource(R.drawable.tableborder);
        nameHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        nameHeader.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        nameHeader.setPadding(15, 15, 15, 15);
        currentRow.addView(nameHeader);
        TextView mobileHeader = new TextView(getApplicationContext());
        mobileHeader.setText("Mobile");
        mobileHeader.setTextColor(Color.RED);
        mobileHeader.setTextSize(14f);
        mobileHeader.setGravity(Gravity.CENTER);
        mobileHeader.setBackgroundResource(R.drawable.tableborder);
        mobileHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        mobileHeader.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        mobileHeader.setPadding(15, 15, 15, 15);
        currentRow.addView(mobileHeader);
        TextView rolenameHeader = new TextView(getApplicationContext());
        rolenameHeader.setText("Rolename");
        rolenameHeader.setTextColor(Color.RED);
        rolenameHeader.setTextSize(14f);
        rolenameHeader.setGravity(Gravity.CENTER);
        rolenameHeader.setBackgroundResource(R.drawable.tableborder);
        rolenameHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        rolenameHeader.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        rolenameHeader.setPadding(15, 15, 15, 15);
        currentRow.addView(rolenameHeader);
        TextView topup = new TextView(getApplicationContext());
        topup.setText("Topup");
        topup.setTextColor(Color.RED);
        topup.setTextSize(14f);
        topup.setGravity(Gravity.CENTER);
        topup.setBackgroundResource(R.drawable.tableborder);
        topup.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        topup.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        topup.setPadding(15, 15, 15, 15);
        currentRow.addView(topup);
        TextView sales = new TextView(getApplicationContext());
        sales.setText("Sales");
        sales.setTextColor(Color.RED);
        sales.setTextSize(14f);
        sales.setGravity(Gravity.CENTER);
        sales.setBackgroundResource(R.drawable.tableborder);
        sales.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        sales.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        sales.setPadding(15, 15, 15, 15);
        currentRow.addView(sales);
        TextView reversal = new TextView(getApplicationContext());
        reversal.setText("Reversal");
        reversal.setTextColor(Color.RED);
        reversal.setTextSize(14f);
        reversal.setGravity(Gravity.CENTER);
        reversal.setBackgroundResource(R.drawable.tableborder);
        reversal.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        reversal.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        reversal.setPadding(15, 15, 15, 15);
        currentRow.addView(reversal);

        // Trailing cell with only the border background; data rows have no cell in this position.
        LinearLayout view = new LinearLayout(getApplicationContext());
        view.setBackgroundResource(R.drawable.tableborder);
        TableRow.LayoutParams params = new TableRow.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        currentRow.addView(view);

        dataTable.addView(currentRow, new TableLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT));

        try {
            String c = prefs.getText("color");
            String fontcolor=prefs.getText("fontcolor");
            if(fontcolor!=null&& fontcolor.length()>0){
                if(fontcolor.equals("#ffffff")){
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Requests one page of day sales and renders the reply. It shows a progress dialog, clears
     * both paging flags, and posts a form map. The map carries the stored user id, role id, token,
     * network and location values, plus the date range, pageNumber, account, and a model of
     * "table" or "normal" taken from "clickaction". Retrofit runs the call in the background and
     * delivers onResponse or onFailure on the main thread, where the views are changed.
     */
    public void loadDaySales() {
        progressDialog = new ProgressDialog2(DaySalesActivity.this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");
        progressDialog.show();
        // Every full load starts with both paging flags false.
        noMorePages = false;
        loadingMore = false;
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "day_sales");
        map.put("userid", prefs.getText("userid"));
        map.put("eDevice", "ANDROID");
        map.put("admin_id", "YOUR_ADMIN_ID");
        map.put("roleid", prefs.getText("roleid"));
        map.put("token", prefs.getText("token"));
        map.put("date", fromDate);
        map.put("todate", toDate);
        // The server is told which shape to return, following the same preference that later picks
        // table or list rendering.
        if (prefs.getText("clickaction").equals("table")) {
            map.put("model", "table");
        } else {
            map.put("model", "normal");
        }
        // count is sent empty; page is pageNumber as decimal text, "1" on the first load.
        map.put("count", "");
        map.put("page", String.valueOf(pageNumber));
        map.put("account",account);
        map.put("network1", prefs.getText("network1"));
        map.put("network2", prefs.getText("network2"));
        map.put("networktype", prefs.getText("networktype"));
        map.put("latitude", prefs.getText("latitude"));
        map.put("longitude", prefs.getText("longitude"));
        ApiService service = RestClient.getClient().create(ApiService.class);
        Call<Object> call = service.getResponse(map);

        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Each reply replaces dataList with a new list, so rows from earlier pages are no
                // longer in this field.
                dataList = new ArrayList<LinkedHashMap<String, String>>();
                new ArrayList<>();
                String responseCode;
                JsonArrayWrapper mainData;
                try {
                    // The parsed body is turned back into JSON text so DashboardHelper can read
                    // fields from the string; "Action" holds the status code compared below.
                    responseBody= RestClient.getGson().toJson(response.body());
                    responseCode=DashboardHelper.getJsonString("Action", responseBody);
                    // Action "1" means data: hide the no-data text, turn each "data" object into a
                    // map, rebuild the totals, then render.
                    if (responseCode.equals("1")) {
                        noDataText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        mainData = DashboardHelper.getJsonArrayFromString("data", responseBody);
                        if(mainData!=null){
                            if(mainData != null){
                                LinkedHashMap<String, String> rowData = new LinkedHashMap<String, String>();
                                if (mainData.size() > 0) {
                                    for (int i = 0; i < mainData.size(); i++) {
                                        JsonObjectWrapper playersJsonArray = DashboardHelper.getJsonObjectAt(mainData, i);
                                        // Gson fills a LinkedHashMap through the type token, so
                                        // each row keeps the key order of its JSON object.
                                        LinkedHashMap<String, String> homeObj = (LinkedHashMap<String, String>) RestClient.getGson().fromJson(playersJsonArray.toString(), new LinkedHashMapTypeToken().getType());
                                        dataList.add(homeObj);
                                    }
                                }
                                // Totals come from a separate "total" array. Each key of each
                                // object becomes one line reading key, colon, tab, rupee sign,
                                // tab, value, rendered through Html.fromHtml; for example, key
                                // sales with 1200 shows as "sales:", a tab, "₹", a tab and "1200".
                                JsonArrayWrapper totalData =DashboardHelper.getJsonArrayFromString("total", responseBody);
                                if (totalData != null) {
                                    // Cleared once before the loop, so every object's lines
                                    // remain.
                                    totalsLayout.removeAllViews();
                                    // The content area becomes visible as soon as one total object
                                    // exists, even before rows are rendered.
                                    for(int k = 0; k < totalData.size(); k++){
                                        contentLayout.setVisibility(View.VISIBLE);
                                        JsonObjectWrapper jsonObject1 = totalData.getObject(k);
                                        Iterator<String> keysItr = jsonObject1.keys();
                                        while(keysItr.hasNext()) {
                                            String key = keysItr.next();
                                            System.out.println("Key :" + key + "  Value :" + jsonObject1.getString(key));
                                            TextView title = new TextView(getApplicationContext());
                                            TextView status = new TextView(getApplicationContext());
                                            LinearLayout.LayoutParams  layoutParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

                                            // Each totals line gets 2-pixel top and bottom margins
                                            // and left, vertically centered text.
                                            layoutParams.setMargins(0, 2, 0, 2);
                                            title.setTextColor(Color.parseColor("#ff2a2e93"));
                                            title.setLayoutParams(layoutParams);
                                            title.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                            layoutParams.weight = 50f;
                                            status.setLayoutParams(layoutParams);
                                            status.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                            status.setMaxLines(2);
                                            status.setTextColor(Color.parseColor("#ff2a2e93"));
                                            title.setText((Html.fromHtml(""+key)));

                                            String ms = "\u20B9\t";
                                            String value = ms+jsonObject1.getString(key);
                                            title.setText((Html.fromHtml(key+":\t"+value)));
                                            totalsLayout.addView(title);
                                        }
                                    }
                                }

                                // The table is emptied in both modes, so a list-mode load leaves
                                // no earlier table rows behind.
                                dataTable.removeAllViews();
                                // Table mode shows the table and its scroller and hides the list;
                                // the table is rebuilt header first, and with no rows it stays
                                // empty.
                                if (prefs.getText("clickaction").equals("table")) {
                                    tableContainer.setVisibility(View.VISIBLE);
                                    horizontalScroll.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);

                                    try {
                                        if (dataList.size() > 0 && dataList != null) {
                                            dataTable.removeAllViews();
                                            addHeaderRow();
                                            addDataRows();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // List mode hides the table, then attaches a new adapter over
                                    // the new dataList.
                                    tableContainer.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    horizontalScroll.setVisibility(View.GONE);
                                    recyclerView.setLayoutManager(layoutManager);
                                    // View mode for card or other
                                    adapter = new DaySalesAdapter(dataList, DaySalesActivity.this);
                                    recyclerView.setAdapter(adapter);
                                    // Earlier scroll listeners are removed first, so repeated
                                    // loads do not stack listeners that would each request further
                                    // pages.
                                    recyclerView.clearOnScrollListeners();
                                    // Endless scrolling is attached only when the page has at
                                    // least 4 rows; with 3 rows no listener is added and no
                                    // further page is requested.
                                    if (dataList.size() >= 4) {
                                        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
                                            @Override
                                            public boolean isLoading() {
                                                return noMorePages;
                                            }

                                            @Override
                                            public boolean isLastPage() {
                                                return loadingMore;
                                            }

                                            // Requests the next page. It sets loadingMore, raises
                                            // pageNumber (for example from 1 to 2), and posts the
                                            // same fields as loadDaySales except model, which this
                                            // request does not send. No progress dialog is shown
                                            // for it.
                                            @Override
                                            public void loadMoreItems() {
                                                // Load more data here
                                                loadingMore = true;
                                                pageNumber++;
                                                // Fetch the next page from the server
                                                HashMap<String, String> map = new HashMap<>();
                                                map.put("type", "day_sales");
                                                map.put("userid", prefs.getText("userid"));
                                                map.put("eDevice", "ANDROID");
                                                map.put("admin_id", "YOUR_ADMIN_ID");
                                                map.put("roleid", prefs.getText("roleid"));
                                                map.put("token", prefs.getText("token"));
                                                map.put("date", fromDate);
                                                map.put("todate", toDate);
                                                map.put("count", "");
                                                map.put("page", String.valueOf(pageNumber));
                                                map.put("account",account);
                                                map.put("network1", prefs.getText("network1"));
                                                map.put("network2", prefs.getText("network2"));
                                                map.put("networktype", prefs.getText("networktype"));
                                                map.put("latitude", prefs.getText("latitude"));
                                                map.put("longitude", prefs.getText("longitude"));
                                                ApiService service = RestClient.getClient().create(ApiService.class);
                                                Call<Object> call = service.getResponse(map);
                                                // The reply is handled by DaySalesCallback, which is
                                                // given this activity.
                                                call.enqueue(new DaySalesCallback(DaySalesActivity.this));

                                            }
                                        });
                                    }
                                }
                                // The content becomes visible and the dialog closes once rendering
                                // finishes, also when the data array was empty.
                                contentLayout.setVisibility(View.VISIBLE);
                                progressDialog.dismiss();
                            }

                        } else{
                            // With no "data" array, only the dialog is closed; the views keep
                            // their earlier state.
                            progressDialog.dismiss();
                        }
                    } else if (responseCode.equals("5")) {
                        // Action "5": hide the content, show the no-data text, and pass the server
                        // message to DashboardHelper.resetAndRestartApp.
                        contentLayout.setVisibility(View.GONE);
                        noDataText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        progressDialog.dismiss();
                        message = DashboardHelper.getJsonString("message", responseBody);
                        DashboardHelper.resetAndRestartApp(message);
                    } else if (responseCode.equals("0")) {
                        // Action "0": the content is hidden only on the first page, so a later
                        // page with no records keeps the rows already shown; the message is stored
                        // but not displayed.
                        if (pageNumber <= 1) {
                            contentLayout.setVisibility(View.GONE);
                            noDataText.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                        progressDialog.dismiss();
                        message = DashboardHelper.getJsonString("message", responseBody);
                    } else {
                        // Any other code is handled like "0" for the views, and the message is
                        // then shown in the error dialog.
                        if (pageNumber <= 1) {
                            contentLayout.setVisibility(View.GONE);
                            noDataText.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                        progressDialog.dismiss();
                        message = DashboardHelper.getJsonString("message", responseBody);
                        showError();
                    }

                }catch (Exception e) {
                    // An exception anywhere in handling the reply stops rendering and shows the
                    // error dialog with the last stored message.
                    e.printStackTrace();
                    showError();
                }

                // Dismissed once more at the end, on every path through onResponse.
                progressDialog.dismiss();
            }

            // Transport or conversion failure: close the progress dialog and show the error
            // dialog, which uses the connectivity text while message is empty.
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                dismissProgress(DaySalesActivity.this);
                showError();

            }
        });

    }
    /**
     * viewMode is cleared after the default back handling has run.
     */
    @Override
    public void onBackPressed() {
        // Call the super class method
        super.onBackPressed();
        // Set viewMode to empty string when back button is pressed
        viewMode = "";
    }

}
