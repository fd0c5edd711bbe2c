/*
 * Shows a retailer sales report fetched page by page from the server, either as a card list in a
 * RecyclerView or as a hand-built TableLayout, with totals above it. onCreate wires the views,
 * sets today as both ends of the date range and calls loadSales. The reply callback rebuilds
 * salesRows from the response's data array, fills the totals, recreates the adapter and redraws
 * the table through addTableHeader, then populateTable. The floating button toggles option
 * layouts: one opens a date and account popup, the other a bottom sheet of sort choices that
 * onRadioButtonClicked applies in place to salesRows. Static selectedDate, selectedToDate and
 * errorMessage carry the request dates and the last message to show, and pageNumber decides
 * whether a reply replaces or extends the rows.
 */
package com.ixdenia;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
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
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiService;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.listeners.AppUtils;
import app.listeners.ClearTextClickListener4;
import app.listeners.DateFieldClickListener;
import app.listeners.DateRangePickerClick;
import app.listeners.DismissPopupClickListener2;
import app.listeners.RetailerSalesFilterClickListener;
import app.listeners.RetailerSalesResponseHandler;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import app.res.DrawableUtils;
import app.ui3.MemberListFilter;
import app.ui3.SalesReportAdapter;
import app.util.DateUtils;
import app.util.PrefsHelper;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.items.EndlessScrollListener;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.json.JSONException;
import androidx.recyclerview.widget.DividerItemDecoration;

public class RetailerSalesActivity extends AppCompatActivity {
    /**
     * Objects of the reply's total array, rebuilt on each successful reply; the totals loop reads
     * only its size and takes the values from the wrapped array by the same index.
     */
    public ArrayList<JsonObjectWrapper> totalsList;
    public FontTextView rechargeTotal;
    public TextView noDataText;
    public LinearLayoutManager layoutManager;
    public TextView serialNoView;
    public TableRow tableRow;
    public FontTextView commissionTotal;
    public FontTextView moneyTransferTotal;
    public FontTextView aepsTotal;
    public FontTextView travelTotal;
    public FontTextView insuranceTotal;
    public FontTextView salesTotal;
    public FontTextView billTotal;
    /**
     * Static, so the latest reply text outlives this instance; onResponse turns the body back into
     * a JSON string with Gson and every field lookup reads from that string.
     */
    public static String responseBody;
    /**
     * Static message read by showErrorDialog; loadSales stores the server message or the failure
     * text here before showing the dialog, and onCreate clears it.
     */
    public static String errorMessage;
    public ImageView backButton;
    public RelativeLayout contentLayout;
    public Toolbar toolbar;
    public FontTextView titleText;
    /**
     * Set to "table" or "card" by the view switches and reset to empty on back; loadSales and the
     * sort code choose the layout from the clickaction preference.
     */
    public String viewMode = "";
    /**
     * True while the floating button's option layouts are shown; the fab click decides open or
     * close from it and hideFabOptions sets it back to false.
     */
    public boolean isFilterOpen;
    public LinearLayout fabEditLayout, fabPhotoLayout;
    /**
     * Built again on every tap of the photo option layout, so the field always refers to the
     * newest popup.
     */
    public PopupWindow filterPopup;
    public TextView photoLabel;
    /**
     * Saved by onCreateOptionsMenu and read by onSearchRequested, which therefore must not run
     * before the menu exists.
     */
    public Menu optionsMenu;
    public LinearLayout listViewLayout;
    public HorizontalScrollView tableScrollView;
    /**
     * Static request dates in yyyy-MM-dd. onCreate sets both to today, and every request sends
     * them as date and todate.
     */
    public static String selectedDate;
    public static String selectedToDate;
    public int itemCount, rowCount, columnCount, pageSize;
    public Button_ipay dayReportButton, cardReportButton;
    public LinearLayout whatsNewLayout, tableViewLayout, tableLayout;
    public FloatingActionButton filterFab, fabEdit, fabPhoto;
    public FontTextView emptyStateText;
    public ProgressDialog2 loadingDialog;
    public RecyclerView recyclerView;
    /**
     * Recreated when the first page of a reply arrives; the table and list option handlers act
     * only while it holds elements.
     */
    public ArrayList<Object> items = new ArrayList<>();
    /**
     * Replaced by a new SalesReportAdapter over salesRows on each successful reply; card-mode
     * sorts reorder salesRows in place and notify this adapter.
     */
    public SalesReportAdapter adapter;
    public TableLayout daySalesTable;
    public TextView editLabel;
    /**
     * Error dialog, recreated by showErrorDialog each time it is shown.
     */
    public ErrorDialog progressDialog;
    public RadioButton nameSortButton;
    public RadioButton memberIdSortButton;
    public RadioButton salesSortButton;
    /**
     * Bottom sheet that holds the three sort radio buttons; it is built once in onCreate and
     * opened from the edit option layout.
     */
    public BottomSheetDialog sortSheet;
    public View sortView;
    public PrefsStore prefs;
    /**
     * accountFilter is sent as the account parameter and is empty until set; reportMode and
     * lastAction are written by the photo option handler.
     */
    public String accountFilter = "", reportMode, lastAction = "";
    /**
     * isLoadingMore and isLastPage are reported to each EndlessScrollListener through its
     * isLoading and isLastPage overrides; loadSales resets both to false before each request.
     */
    public boolean isLoadingMore = false;
    public boolean isLastPage = false;
    /**
     * Tap counters whose parity picks the sort direction: an even count takes the first branch in
     * onRadioButtonClicked and each acting tap adds one, so repeated taps alternate. Nothing
     * resets them, so after a view switch the next sort continues from the old parity.
     */
    public int nameSortCount = 0;
    public int memberIdSortCount = 0;
    public int salesSortCount = 0;
    /**
     * Starts at 1 and is sent as page. A reply handled while it is 1 or less replaces the lists,
     * while higher values keep salesRows and append to it. loadMoreItems raises it and the refresh
     * icon sets it back to 1.
     */
    public int pageNumber = 1, maxPage, pageCount;
    /**
     * Report rows, one ordered String map per data object, keyed by the server's field names such
     * as userid, name and sales; sorted in place and read by populateTable and the adapter.
     */
    public ArrayList<LinkedHashMap<String, String>> salesRows;

    /**
     * Looks up the views, builds the reusable sort sheet, sets today as both range ends, attaches
     * the click and scroll handlers, calls loadSales once and finally applies the preference
     * colors.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retailer_sales);
        recyclerView = findViewById(R.id.retailersales);
        // Turns off nested scrolling for the list, so it does not pass nested scroll events to a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        daySalesTable = findViewById(R.id.daysalestable);
        fabEdit = findViewById(R.id.fabEdit);
        fabPhoto = findViewById(R.id.fabPhoto);
        editLabel = findViewById(R.id.cvtEdit);
        photoLabel = findViewById(R.id.cvtPhoto);
        rechargeTotal = findViewById(R.id.TotalRechargevalue);
        commissionTotal = findViewById(R.id.totalcommissionvalue);
        moneyTransferTotal = findViewById(R.id.totalmoneytransfervalue);
        aepsTotal = findViewById(R.id.totalaepsvalues);
        travelTotal = findViewById(R.id.totaltravelvalues);
        insuranceTotal = findViewById(R.id.totalinsurancevalues);
        billTotal = findViewById(R.id.totalbillvalues);
        salesTotal = findViewById(R.id.totalsalesvalues);
        new DashboardHelper(this);
        prefs = new PrefsStore(this);
        // The sort sheet is inflated once and reused; hide() keeps it closed until the edit option
        // layout calls show().
        sortSheet = new BottomSheetDialog(this);
        sortView = getLayoutInflater().inflate(R.layout.retailersalessort, null);
        sortSheet.setContentView(sortView);
        sortSheet.setCanceledOnTouchOutside(true);
        sortSheet.hide();
        // The radio buttons live inside sortView rather than the activity layout, so they are
        // found through it; onRadioButtonClicked tells them apart by these ids.
        nameSortButton = sortView.findViewById(R.id.nameAscRadionButton);
        memberIdSortButton = sortView.findViewById(R.id.memberidRadioButton);
        salesSortButton = sortView.findViewById(R.id.salesradiobutton);
        RadioGroup radioGroup = sortView.findViewById(R.id.radioGroup);
        fabEditLayout = findViewById(R.id.layoutFabEdit);
        fabPhotoLayout = findViewById(R.id.layoutFabPhoto);
        // One vertical, non-reversed manager, given to the RecyclerView and to every
        // EndlessScrollListener added later.
        layoutManager = new LinearLayoutManager(RetailerSalesActivity.this, LinearLayoutManager.VERTICAL, false);
        toolbar = findViewById(R.id.toolbar1);
        whatsNewLayout = findViewById(R.id.ll_what_new);
        contentLayout = findViewById(R.id.ll_view);
        // Content stays hidden until a reply with Action "1" makes it visible.
        contentLayout.setVisibility(View.GONE);
        titleText = (FontTextView) findViewById(R.id.toolbar_title);
        tableLayout = findViewById(R.id.tablelayout);
        tableViewLayout = findViewById(R.id.tableview);
        listViewLayout = findViewById(R.id.listviewdata);
        tableScrollView = findViewById(R.id.horizontalScrollView1);
        cardReportButton = findViewById(R.id.cardviewreport);
        dayReportButton = findViewById(R.id.dayviewreport);
        setSupportActionBar(toolbar);
        backButton = findViewById(R.id.back_btn);
        ((ImageView) findViewById(R.id.deposit_history)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RetailerSalesActivity.this.pageNumber = 1;
                if (RetailerSalesActivity.this.adapter != null) {
                    RetailerSalesActivity.this.adapter.rows.clear();
                    RetailerSalesActivity.this.adapter.notifyDataSetChanged();
                }
                RetailerSalesActivity.this.loadSales();
            }
        });
        backButton.setOnClickListener(new BackClickListener());
        selectedDate = "";
        // Both ends of the range start as today in yyyy-MM-dd, so the first request covers the
        // current day only.
        Date now = new Date();
        selectedDate = DateUtils.format("yyyy-MM-dd", now);
        titleText.setText("Retailer Sales");
        // errorMessage is static and can still hold text from an earlier instance, so it is
        // emptied here.
        errorMessage = "";
        selectedToDate = DateUtils.format("yyyy-MM-dd", now);
        // Replaces the BackClickListener set above, because a view keeps a single click listener,
        // so a back tap finishes the activity.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RetailerSalesActivity.this.finish();
            }
        });
        toolbar.setOnClickListener(new ToolbarClickListener());
        prefs = new PrefsStore(this);
        filterFab = findViewById(R.id.fab);
        emptyStateText = (FontTextView) findViewById(R.id.txt_no_data);

        // Toggles the options. When closed, it shows the edit and photo layouts and removes the
        // table and list switches. When open, hideFabOptions hides all four and restores the icon.
        filterFab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (isFilterOpen) {

                    hideFabOptions();
                } else {

                    fabEditLayout.setVisibility(View.VISIBLE);
                    fabPhotoLayout.setVisibility(View.VISIBLE);
                    tableViewLayout.setVisibility(View.GONE);
                    listViewLayout.setVisibility(View.GONE);
                    isFilterOpen = true;

                }
            }
        });

        // Switches to the table layout only when items has elements, and clears the sort arrows
        // and radio checks; the sort counters keep their parity.
        tableViewLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ArrayList<Object> arrayList = items;
                if (arrayList != null && arrayList.size() > 0) {
                    hideFabOptions();
                    nameSortButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    memberIdSortButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    salesSortButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    nameSortButton.setChecked(false);
                    memberIdSortButton.setChecked(false);
                    salesSortButton.setChecked(false);
                    viewMode = "table";
                    tableLayout.setVisibility(View.VISIBLE);
                    tableScrollView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
        // Card counterpart of the table switch: same non-empty guard and the same arrow and check
        // reset, but the RecyclerView is shown and the table and its scroller are hidden.
        listViewLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ArrayList<Object> arrayList = items;
                if (arrayList != null && arrayList.size() > 0) {
                    hideFabOptions();
                    viewMode = "card";
                    nameSortButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    memberIdSortButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    salesSortButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    nameSortButton.setChecked(false);
                    memberIdSortButton.setChecked(false);
                    salesSortButton.setChecked(false);
                    tableLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    tableScrollView.setVisibility(View.GONE);
                }
            }
        });
        // A downward scroll (dy > 0) hides the options and the floating button; any other call,
        // including dy == 0, shows the button again.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    hideFabOptions();
                    filterFab.hide();
                    return;
                }
                filterFab.show();
            }
        });
        viewMode.equals("");
        // Retrofit delivers enqueue callbacks on the main thread, which is busy until onCreate
        // returns, so the listeners set below exist before any reply is handled.
        loadSales();
        // The card and day buttons switch layouts directly, without the non-empty check the option
        // layouts make.
        cardReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewMode = "card";
                tableLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                tableScrollView.setVisibility(View.GONE);
            }
        });
        dayReportButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                viewMode = "table";
                tableLayout.setVisibility(View.VISIBLE);
                tableScrollView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        });

        // Builds a new filter popup on each tap. Both date fields are preset to today as
        // dd-MM-yyyy, a different pattern from the yyyy-MM-dd request dates.
        fabPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportMode = "firstcheck";
                lastAction = "firstcheck";

                hideFabOptions();
                View layoutView = getLayoutInflater().inflate(R.layout.dayrecharges, null);
                RelativeLayout header = layoutView.findViewById(R.id.toolbar1);
                TextView fromDateView = layoutView.findViewById(R.id.from_date);
                TextView toDate = layoutView.findViewById(R.id.to_date);
                Edittext_ipay accountNo = layoutView.findViewById(R.id.account_no);
                Button loadTxns = layoutView.findViewById(R.id.btn_apply);
                Button clearTxns = layoutView.findViewById(R.id.clear);
                TextView backTxt = layoutView.findViewById(R.id.back_btn);
                getResources().getStringArray(R.array.months);
                // Focusable, so the account field inside the popup can take keyboard input.
                filterPopup = new PopupWindow(layoutView, -1, -1, true);
                filterPopup.setTouchable(true);
                filterPopup.setOutsideTouchable(true);
                // A background drawable is set, even one without a bitmap, because on older
                // platform versions PopupWindow only dismisses on outside touches when it has a
                // background.
                filterPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                filterPopup.setAnimationStyle(R.style.PopupAnimation);
                filterPopup.getContentView().setFocusableInTouchMode(true);
                filterPopup.getContentView().setFocusable(true);
                
                // Popup colors come from the fontcolor and color preferences. A white font is
                // swapped for black on the from-date field only. Color.parseColor throws on a
                // malformed value, and the catch logs it and skips the remaining color calls.
                try {
                    String textColor1 = prefs.getText("fontcolor");
                    String primaryColor1 = prefs.getText("color");
                    if (textColor1 != null && textColor1.length() > 0) {
                        if (textColor1.equals("#ffffff")) {
                            fromDateView.setTextColor(Color.parseColor("#000000"));
                        } else {
                            fromDateView.setTextColor(Color.parseColor(textColor1));
                            backTxt.setTextColor(Color.parseColor(textColor1));
                            loadTxns.setTextColor(Color.parseColor(textColor1));
                        }
                    }
                    if (primaryColor1 != null && primaryColor1.length() > 0) {
                        header.setBackgroundColor(Color.parseColor(primaryColor1));
                        loadTxns.setBackgroundColor(Color.parseColor(primaryColor1));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                backTxt.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.loadDrawable(getApplicationContext(), R.drawable.ic_left_arrow), null, null, null);
                // Listeners are attached after showing, which is fine because taps are handled
                // only after this handler returns.
                filterPopup.showAtLocation(filterFab, 17, 0, 0);
                // The apply button gets the activity and the account field; header taps go to
                // DismissPopupClickListener2 with the activity.
                loadTxns.setOnClickListener(new RetailerSalesFilterClickListener(RetailerSalesActivity.this, accountNo));
                clearTxns.setOnClickListener(new ClearTextClickListener4(fromDateView));
                header.setOnClickListener(new DismissPopupClickListener2(RetailerSalesActivity.this));
                new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                String currentDate = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
                fromDateView.setText(currentDate);
                toDate.setText(currentDate);
                // Each date field's listener is built with both date views, so either one has
                // access to both ends of the range.
                fromDateView.setOnClickListener(new DateFieldClickListener(RetailerSalesActivity.this, fromDateView, toDate));
                toDate.setOnClickListener(new DateRangePickerClick(RetailerSalesActivity.this, fromDateView, toDate));
            }
        });
        // Opens the sort sheet only when salesRows has rows. Before showing it, each radio
        // button's text color is set from its checked state so the active choice stands out.
        fabEditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<LinkedHashMap<String, String>> rows = salesRows;
                if (rows != null && rows.size() > 0) {
                    hideFabOptions();
                    if (nameSortButton.isChecked()) {
                        nameSortButton.setTextColor(Color.parseColor("#000000"));
                    } else {
                        nameSortButton.setTextColor(Color.parseColor("#7f7f7f"));
                    }
                    if (memberIdSortButton.isChecked()) {
                        memberIdSortButton.setTextColor(Color.parseColor("#000000"));
                    } else {
                        memberIdSortButton.setTextColor(Color.parseColor("#7f7f7f"));
                    }
                    if (salesSortButton.isChecked()) {
                        salesSortButton.setTextColor(Color.parseColor("#000000"));
                    } else {
                        salesSortButton.setTextColor(Color.parseColor("#7f7f7f"));
                    }
                    Dialog dialog = sortSheet;
                    if (dialog != null) {
                        dialog.show();
                    }
                }
            }
        });

        // Starts with the option layouts hidden and isFilterOpen false, the state the fab click
        // expects for its first toggle.
        hideFabOptions();
        // Screen colors: a white font color is not applied. Instead the empty-state text and both
        // option labels turn black, and the title is left alone. Any other font color goes to all
        // four. The primary color tints the toolbar and all three floating buttons. A malformed
        // color throws from parseColor and the catch skips whatever follows.
        try {
            String textColor = prefs.getText("fontcolor");
            String primaryColor = prefs.getText("color");
            if (textColor != null && textColor.length() > 0) {
                if (textColor.equals("#ffffff")) {
                    emptyStateText.setTextColor(Color.parseColor("#000000"));
                    editLabel.setTextColor(Color.parseColor("#000000"));
                    photoLabel.setTextColor(Color.parseColor("#000000"));
                } else {
                    titleText.setTextColor(Color.parseColor(textColor));
                    emptyStateText.setTextColor(Color.parseColor(textColor));
                    editLabel.setTextColor(Color.parseColor(textColor));
                    photoLabel.setTextColor(Color.parseColor(textColor));
                }
            }
            if (primaryColor != null && primaryColor.length() > 0) {
                toolbar.setBackgroundColor(Color.parseColor(primaryColor));
                filterFab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(primaryColor)));
                fabEdit.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(primaryColor)));
                fabPhoto.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(primaryColor)));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles taps on the three sort radio buttons by view id. A checked tap puts an arrow on the
     * tapped button, clears the other two, sorts salesRows in place and adds one to that button's
     * counter so the next tap flips direction. The clickaction check picks the target: card mode
     * refreshes the adapter and scrolls to the top, while table mode clears daySalesTable and
     * rebuilds the header and rows.
     */
    public void onRadioButtonClicked(View view) {
        boolean isChecked = ((RadioButton) view).isChecked();
        int i = view.getId();
        if (i == R.id.memberidRadioButton) {
            sortSheet.hide();
            if (isChecked) {
                // The first tap (count 0) lands here with an up arrow and an ascending userid
                // order; the odd count after it takes the down arrow and reversed order.
                if (memberIdSortCount % 2 == 0) {
                    salesSortButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    nameSortButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    memberIdSortButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upward_black, 0);
                    if (!PrefsHelper.hasValue(prefs, "clickaction", "table")) {
                        Collections.sort(salesRows, new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                HashMap map1 = (HashMap) o1;
                                HashMap map2 = (HashMap) o2;
                                // The key is the userid with only its first character upper-cased,
                                // so "b12" becomes "B12". "9x" gets '9' + 'Z' = 57 + 90 = 147 as
                                // its first char, ranking after any letter-led key. Each row needs
                                // a non-empty userid string because charAt(0) is read.
                                char firstChar = Character.toUpperCase(((String) map1.get("userid")).charAt(0));
                                // Initials that are not letters are shifted past 'Z' so they sort after letters
                                if (firstChar < 'A' || firstChar > 'Z') {
                                    char add = (char) (firstChar + 'Z');
                                    firstChar = add;
                                }
                                char secondChar = Character.toUpperCase(((String) map2.get("userid")).charAt(0));
                                // 65 and 90 are the code points of 'A' and 'Z', the same bounds
                                // the first key checks with char literals.
                                if (secondChar < 65 || secondChar > 90) {
                                    secondChar = (char) (secondChar + 90);
                                }
                                String firstKey = firstChar + ((String) map1.get("userid")).substring(1);
                                String secondKey = secondChar + ((String) map2.get("userid")).substring(1);
                                adapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(0);
                                // String.compareTo orders by char value, so after the shift a key
                                // led by '9' (147) follows one led by 'Z' (90); the rest of each
                                // key stays case-sensitive.
                                return firstKey.compareTo(secondKey);
                            }
                        });
                    } else {
                        // Table mode: any exception from sorting or redrawing is logged and the
                        // method returns normally.
                        try {
                            if (salesRows.size() > 0 && salesRows != null) {
                                Collections.sort(salesRows, new UserIdAscComparator());
                                // Views are removed before the header is added, so the table ends
                                // up with one header row followed by the rows in their new order,
                                // and serial numbers are renumbered from 1.
                                daySalesTable.removeAllViews();
                                addTableHeader();
                                populateTable();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    // Odd count: down arrow, and the comparison below compares secondKey with
                    // firstKey, giving descending userid order.
                    salesSortButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    nameSortButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    memberIdSortButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward_black, 0);
                    if (!PrefsHelper.hasValue(prefs, "clickaction", "table")) {
                        Collections.sort(salesRows, new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                HashMap map1 = (HashMap) o1;
                                HashMap map2 = (HashMap) o2;
                                char firstChar = Character.toUpperCase(((String) map1.get("userid")).charAt(0));
                                // Initials that are not letters are shifted past 'Z' so they sort after letters
                                if (firstChar < 'A' || firstChar > 'Z') {
                                    char add = (char) (firstChar + 'Z');
                                    firstChar = add;
                                }
                                char secondChar = Character.toUpperCase(((String) map2.get("userid")).charAt(0));
                                if (secondChar < 65 || secondChar > 90) {
                                    secondChar = (char) (secondChar + 90);
                                }
                                String firstKey = firstChar + ((String) map1.get("userid")).substring(1);
                                String secondKey = secondChar + ((String) map2.get("userid")).substring(1);
                                adapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(0);
                                // Swapped operands reverse the order, so a key starting with 'B'
                                // now comes before one starting with 'A'.
                                return secondKey.compareTo(firstKey);
                            }
                        });
                    } else {
                        try {
                            if (salesRows.size() > 0 && salesRows != null) {
                                Collections.sort(salesRows, new UserIdDescComparator());
                                daySalesTable.removeAllViews();
                                addTableHeader();
                                populateTable();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                // Incremented only inside the checked branch, so the parity advances once per tap
                // that sorts.
                memberIdSortCount++;
            }
        } else if (i != R.id.nameAscRadionButton) {
            if (i == R.id.salesradiobutton && isChecked) {
                sortSheet.hide();
                // Sales values are compared as numbers after commas are removed, so "1,200" ranks
                // above "950". The counter's parity chooses the arrow and the comparator for each
                // mode.
                if (salesSortCount % 2 == 0) {
                    nameSortButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    memberIdSortButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    salesSortButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upward_black, 0);
                    if (!PrefsHelper.hasValue(prefs, "clickaction", "table")) {
                        Collections.sort(salesRows, new SalesDescComparator());
                        // The list is reordered in place, so notifying the existing adapter is
                        // enough; scrolling to 0 brings the new first row into view.
                        adapter.notifyDataSetChanged();
                        recyclerView.scrollToPosition(0);
                    } else {
                        try {
                            if (salesRows.size() > 0 && salesRows != null) {
                                Collections.sort(salesRows, new SalesAscComparator());
                                // Same redraw order as the other sorts: clear, header, then rows.
                                daySalesTable.removeAllViews();
                                addTableHeader();
                                populateTable();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    nameSortButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    memberIdSortButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    salesSortButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward_black, 0);
                    if (!PrefsHelper.hasValue(prefs, "clickaction", "table")) {
                        Collections.sort(salesRows, new SalesAscComparator());
                        adapter.notifyDataSetChanged();
                        recyclerView.scrollToPosition(0);
                    } else {
                        try {
                            if (salesRows.size() > 0 && salesRows != null) {
                                Collections.sort(salesRows, new SalesDescComparator());
                                daySalesTable.removeAllViews();
                                addTableHeader();
                                populateTable();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                // Incremented only for checked sales taps, so the next such tap takes the other
                // branch.
                salesSortCount++;
            }
        } else {
            // Name sort: the sheet closes even if the tap left the button unchecked, but only a
            // checked tap sorts.
            sortSheet.hide();
            if (isChecked) {
                // Even nameSortCount shows a down arrow with descending name order, the opposite
                // start from the member-id sort, which begins ascending.
                if (nameSortCount % 2 == 0) {
                    salesSortButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    memberIdSortButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    nameSortButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward_black, 0);
                    if (!PrefsHelper.hasValue(prefs, "clickaction", "table")) {
                        Collections.sort(salesRows, new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                HashMap map1 = (HashMap) o1;
                                HashMap map2 = (HashMap) o2;
                                // Same key rule as the userid sort, applied to the name field.
                                // "alpha" becomes "Alpha", and a name starting with a space gets '
                                // ' + 'Z' = 32 + 90 = 122, placing it after every letter. Rows
                                // need a non-empty name.
                                char firstChar = Character.toUpperCase(((String) map1.get("name")).charAt(0));
                                // Initials that are not letters are shifted past 'Z' so they sort after letters
                                if (firstChar < 'A' || firstChar > 'Z') {
                                    char add = (char) (firstChar + 'Z');
                                    firstChar = add;
                                }
                                char secondChar = Character.toUpperCase(((String) map2.get("name")).charAt(0));
                                if (secondChar < 65 || secondChar > 90) {
                                    secondChar = (char) (secondChar + 90);
                                }
                                String firstKey = firstChar + ((String) map1.get("name")).substring(1);
                                String secondKey = secondChar + ((String) map2.get("name")).substring(1);
                                adapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(0);
                                // secondKey first, so "Zeta" sorts before "Alpha".
                                return secondKey.compareTo(firstKey);
                            }
                        });
                    } else {
                        try {
                            if (salesRows.size() > 0 && salesRows != null) {
                                Collections.sort(salesRows, new NameDescComparator());
                                daySalesTable.removeAllViews();
                                addTableHeader();
                                populateTable();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    // Odd count: up arrow with ascending name order.
                    salesSortButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    memberIdSortButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    nameSortButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upward_black, 0);
                    if (!PrefsHelper.hasValue(prefs, "clickaction", "table")) {
                        Collections.sort(salesRows, new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                HashMap map1 = (HashMap) o1;
                                HashMap map2 = (HashMap) o2;
                                char firstChar = Character.toUpperCase(((String) map1.get("name")).charAt(0));
                                // Initials that are not letters are shifted past 'Z' so they sort after letters
                                if (firstChar < 'A' || firstChar > 'Z') {
                                    char add = (char) (firstChar + 'Z');
                                    firstChar = add;
                                }
                                char secondChar = Character.toUpperCase(((String) map2.get("name")).charAt(0));
                                if (secondChar < 65 || secondChar > 90) {
                                    secondChar = (char) (secondChar + 90);
                                }
                                String firstKey = firstChar + ((String) map1.get("name")).substring(1);
                                String secondKey = secondChar + ((String) map2.get("name")).substring(1);
                                adapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(0);
                                // firstKey first gives ascending order, "Alpha" before "Zeta".
                                return firstKey.compareTo(secondKey);
                            }
                        });
                    } else {
                        try {
                            if (salesRows.size() > 0 && salesRows != null) {
                                Collections.sort(salesRows, new NameAscComparator());
                                daySalesTable.removeAllViews();
                                addTableHeader();
                                populateTable();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                // Incremented only for checked name taps, keeping the up and down alternation.
                nameSortCount++;
            }
        }
    }

    /**
     * Appends one TableRow per salesRows entry to daySalesTable, in list order. It never clears
     * the table, so callers remove old views and add the header first. On an empty list it shows
     * the no-data view and adds nothing.
     */
    public void populateTable() {
        if (salesRows.size() == 0) {
            // The no-data view is looked up in the activity layout and styled here, each time the
            // list is empty.
            noDataText = findViewById(R.id.RequestnodataCoutput);
            noDataText.setTextColor(Color.BLUE);
            noDataText.setVisibility(View.VISIBLE);
            noDataText.setBackgroundResource(R.drawable.tableborder);
            noDataText.setTypeface(Typeface.DEFAULT, 1);
            noDataText.setText("No Data Found");
            return;
        }
        // i is the list index and i + 1 the serial number, so S.NO follows the current sort order
        // and the top row always reads 1.
        int i = 0;
        while (i < salesRows.size()) {
            // Each cell gets the same size, padding and border background as the header cells so
            // the columns line up; the tableRow field only holds the row being built.
            tableRow = new TableRow(getApplicationContext());
            tableRow.setLayoutParams(new TableLayout.LayoutParams(-1, -2));
            tableRow.setBackgroundResource(R.drawable.tableborder);
            serialNoView = new TextView(getApplicationContext());
            serialNoView.setText(String.valueOf(i + 1));
            serialNoView.setTextColor(-16777216);
            serialNoView.setTextSize(12.0f);
            serialNoView.setGravity(Gravity.CENTER);
            serialNoView.setBackgroundResource(R.drawable.tableborder);
            serialNoView.setTypeface(Typeface.DEFAULT, 1);
            serialNoView.setLayoutParams(new TableRow.LayoutParams(-2, -2));
            serialNoView.setPadding(15, 15, 15, 15);
            tableRow.addView(serialNoView);
            // Cells must follow the header order: userid, name, mobile, rolename, recharge, dmt,
            // bill, aeps, matm, travel, insurance, sales. A key missing from the row map yields
            // null, which a TextView shows as empty text.
            TextView userIdView = new TextView(getApplicationContext());
            userIdView.setText(salesRows.get(i).get("userid"));
            userIdView.setTextColor(-16777216);
            userIdView.setTextSize(12.0f);
            userIdView.setGravity(Gravity.CENTER);
            userIdView.setBackgroundResource(R.drawable.tableborder);
            userIdView.setTypeface(Typeface.DEFAULT, 1);
            userIdView.setLayoutParams(new TableRow.LayoutParams(-2, -2));
            userIdView.setPadding(15, 15, 15, 15);
            tableRow.addView(userIdView);
            TextView nameView = new TextView(getApplicationContext());
            nameView.setText(salesRows.get(i).get("name"));
            nameView.setTextColor(-16777216);
            nameView.setTextSize(12.0f);
            nameView.setGravity(Gravity.CENTER);
            nameView.setBackgroundResource(R.drawable.tableborder);
            nameView.setTypeface(Typeface.DEFAULT, 1);
            nameView.setLayoutParams(new TableRow.LayoutParams(-2, -2));
            nameView.setPadding(15, 15, 15, 15);
            tableRow.addView(nameView);
            TextView mobileView = new TextView(getApplicationContext());
            mobileView.setText(salesRows.get(i).get("mobile"));
            mobileView.setTextColor(-16777216);
            mobileView.setTextSize(12.0f);
            mobileView.setGravity(Gravity.CENTER);
            mobileView.setBackgroundResource(R.drawable.tableborder);
            mobileView.setTypeface(Typeface.DEFAULT, 1);
            mobileView.setLayoutParams(new TableRow.LayoutParams(-2, -2));
            mobileView.setPadding(15, 15, 15, 15);
            tableRow.addView(mobileView);
            TextView roleView = new TextView(getApplicationContext());
            roleView.setText(salesRows.get(i).get("rolename"));
            roleView.setTextColor(-16777216);
            roleView.setTextSize(12.0f);
            roleView.setGravity(Gravity.CENTER);
            roleView.setBackgroundResource(R.drawable.tableborder);
            roleView.setTypeface(Typeface.DEFAULT, 1);
            roleView.setLayoutParams(new TableRow.LayoutParams(-2, -2));
            roleView.setPadding(15, 15, 15, 15);
            tableRow.addView(roleView);
            TextView rechargeView = new TextView(getApplicationContext());
            rechargeView.setText(salesRows.get(i).get("recharge"));
            rechargeView.setTextColor(-16777216);
            rechargeView.setTextSize(12.0f);
            rechargeView.setGravity(Gravity.CENTER);
            rechargeView.setBackgroundResource(R.drawable.tableborder);
            rechargeView.setTypeface(Typeface.DEFAULT, 1);
            rechargeView.setLayoutParams(new TableRow.LayoutParams(-2, -2));
            rechargeView.setPadding(15, 15, 15, 15);
            tableRow.addView(rechargeView);
            TextView dmtView = new TextView(getApplicationContext());
            dmtView.setText(salesRows.get(i).get("dmt"));
            dmtView.setTextColor(-16777216);
            dmtView.setTextSize(12.0f);
            dmtView.setGravity(Gravity.CENTER);
            dmtView.setBackgroundResource(R.drawable.tableborder);
            dmtView.setTypeface(Typeface.DEFAULT, 1);
            dmtView.setLayoutParams(new TableRow.LayoutParams(-2, -2));
            dmtView.setPadding(15, 15, 15, 15);
            tableRow.addView(dmtView);
            TextView billView = new TextView(getApplicationContext());
            billView.setText(salesRows.get(i).get("bill"));
            billView.setTextColor(-16777216);
            billView.setTextSize(12.0f);
            billView.setGravity(Gravity.CENTER);
            billView.setBackgroundResource(R.drawable.tableborder);
            billView.setTypeface(Typeface.DEFAULT, 1);
            billView.setLayoutParams(new TableRow.LayoutParams(-2, -2));
            billView.setPadding(15, 15, 15, 15);
            tableRow.addView(billView);
            TextView aepsView = new TextView(getApplicationContext());
            aepsView.setText(salesRows.get(i).get("aeps"));
            aepsView.setTextColor(-16777216);
            aepsView.setTextSize(12.0f);
            aepsView.setGravity(Gravity.CENTER);
            aepsView.setBackgroundResource(R.drawable.tableborder);
            aepsView.setTypeface(Typeface.DEFAULT, 1);
            aepsView.setLayoutParams(new TableRow.LayoutParams(-2, -2));
            aepsView.setPadding(15, 15, 15, 15);
            tableRow.addView(aepsView);
            // The matm column; adding or removing a column here needs the matching cell in
            // addTableHeader.
            TextView mpos = new TextView(getApplicationContext());
            mpos.setText(salesRows.get(i).get("matm"));
            mpos.setTextColor(-16777216);
            mpos.setTextSize(12.0f);
            mpos.setGravity(Gravity.CENTER);
            mpos.setBackgroundResource(R.drawable.tableborder);
            mpos.setTypeface(Typeface.DEFAULT, 1);
            mpos.setLayoutParams(new TableRow.LayoutParams(-2, -2));
            mpos.setPadding(15, 15, 15, 15);
            tableRow.addView(mpos);
            TextView travel = new TextView(getApplicationContext());
            travel.setText(salesRows.get(i).get("travel"));
            travel.setTextColor(-16777216);
            travel.setTextSize(12.0f);
            travel.setGravity(Gravity.CENTER);
            travel.setBackgroundResource(R.drawable.tableborder);
            travel.setTypeface(Typeface.DEFAULT, 1);
            travel.setLayoutParams(new TableRow.LayoutParams(-2, -2));
            travel.setPadding(15, 15, 15, 15);
            tableRow.addView(travel);
            TextView insuranceView = new TextView(getApplicationContext());
            insuranceView.setText(salesRows.get(i).get("insurance"));
            insuranceView.setTextColor(-16777216);
            insuranceView.setTextSize(12.0f);
            insuranceView.setGravity(Gravity.CENTER);
            insuranceView.setBackgroundResource(R.drawable.tableborder);
            insuranceView.setTypeface(Typeface.DEFAULT, 1);
            insuranceView.setLayoutParams(new TableRow.LayoutParams(-2, -2));
            insuranceView.setPadding(15, 15, 15, 15);
            tableRow.addView(insuranceView);
            TextView salesView = new TextView(getApplicationContext());
            salesView.setText(salesRows.get(i).get("sales"));
            salesView.setTextColor(-16777216);
            salesView.setTextSize(12.0f);
            salesView.setGravity(Gravity.CENTER);
            salesView.setBackgroundResource(R.drawable.tableborder);
            salesView.setTypeface(Typeface.DEFAULT, 1);
            salesView.setLayoutParams(new TableRow.LayoutParams(-2, -2));
            salesView.setPadding(15, 15, 15, 15);
            tableRow.addView(salesView);
            ShapeDrawable sd = new ShapeDrawable(new RectShape());
            Paint p = sd.getPaint();
            p.setStyle(Paint.Style.STROKE);
            sd.getPaint().setColor(-3355444);
            // addView with explicit params replaces the layout params set on tableRow when it was
            // created.
            daySalesTable.addView(tableRow, new TableLayout.LayoutParams(-1, -2));
            i++;
        }
    }

    /**
     * Adds the header row: thirteen labelled cells matching populateTable's columns, then an empty
     * bordered cell. It must run after daySalesTable.removeAllViews and before populateTable so it
     * becomes the first row.
     */
    public void addTableHeader() {
        tableRow = new TableRow(getApplicationContext());
        tableRow.setLayoutParams(new TableLayout.LayoutParams(-1, -2));
        tableRow.setBackgroundResource(R.drawable.tableborder);
        TextView sNoView = new TextView(getApplicationContext());
        sNoView.setText("S.NO");
        sNoView.setTextColor(Color.RED);
        sNoView.setTextSize(14.0f);
        sNoView.setGravity(Gravity.CENTER);
        sNoView.setBackgroundResource(R.drawable.tableborder);
        sNoView.setTypeface(Typeface.DEFAULT, 1);
        sNoView.setLayoutParams(new TableRow.LayoutParams(-2, -2));
        sNoView.setPadding(15, 15, 15, 15);
        tableRow.addView(sNoView);
        TextView idView = new TextView(getApplicationContext());
        idView.setText("Userid");
        idView.setTextColor(Color.RED);
        idView.setTextSize(14.0f);
        idView.setGravity(Gravity.CENTER);
        idView.setBackgroundResource(R.drawable.tableborder);
        idView.setTypeface(Typeface.DEFAULT, 1);
        idView.setLayoutParams(new TableRow.LayoutParams(-2, -2));
        idView.setPadding(15, 15, 15, 15);
        tableRow.addView(idView);
        TextView nameView = new TextView(getApplicationContext());
        nameView.setText("Name");
        nameView.setTextColor(Color.RED);
        nameView.setTextSize(14.0f);
        nameView.setGravity(Gravity.CENTER);
        nameView.setBackgroundResource(R.drawable.tableborder);
        nameView.setTypeface(Typeface.DEFAULT, 1);
        nameView.setLayoutParams(new TableRow.LayoutParams(-2, -2));
        nameView.setPadding(15, 15, 15, 15);
        tableRow.addView(nameView);
        TextView mobileView = new TextView(getApplicationContext());
        mobileView.setText("Mobile");
        mobileView.setTextColor(Color.RED);
        mobileView.setTextSize(14.0f);
        mobileView.setGravity(Gravity.CENTER);
        mobileView.setBackgroundResource(R.drawable.tableborder);
        mobileView.setTypeface(Typeface.DEFAULT, 1);
        mobileView.setLayoutParams(new TableRow.LayoutParams(-2, -2));
        mobileView.setPadding(15, 15, 15, 15);
        tableRow.addView(mobileView);
        TextView roleNameView = new TextView(getApplicationContext());
        roleNameView.setText("Rolename");
        roleNameView.setTextColor(Color.RED);
        roleNameView.setTextSize(14.0f);
        roleNameView.setGravity(Gravity.CENTER);
        roleNameView.setBackgroundResource(R.drawable.tableborder);
        roleNameView.setTypeface(Typeface.DEFAULT, 1);
        roleNameView.setLayoutParams(new TableRow.LayoutParams(-2, -2));
        roleNameView.setPadding(15, 15, 15, 15);
        tableRow.addView(roleNameView);
        TextView rechargeView = new TextView(getApplicationContext());
        rechargeView.setText("recharge");
        rechargeView.setTextColor(Color.RED);
        rechargeView.setTextSize(14.0f);
        rechargeView.setGravity(Gravity.CENTER);
        rechargeView.setBackgroundResource(R.drawable.tableborder);
        rechargeView.setTypeface(Typeface.DEFAULT, 1);
        rechargeView.setLayoutParams(new TableRow.LayoutParams(-2, -2));
        rechargeView.setPadding(15, 15, 15, 15);
        tableRow.addView(rechargeView);
        TextView dmtView = new TextView(getApplicationContext());
        dmtView.setText("dmt");
        dmtView.setTextColor(Color.RED);
        dmtView.setTextSize(14.0f);
        dmtView.setGravity(Gravity.CENTER);
        dmtView.setBackgroundResource(R.drawable.tableborder);
        dmtView.setTypeface(Typeface.DEFAULT, 1);
        dmtView.setLayoutParams(new TableRow.LayoutParams(-2, -2));
        dmtView.setPadding(15, 15, 15, 15);
        tableRow.addView(dmtView);
        TextView billView = new TextView(getApplicationContext());
        billView.setText("bill");
        billView.setTextColor(Color.RED);
        billView.setTextSize(14.0f);
        billView.setGravity(Gravity.CENTER);
        billView.setBackgroundResource(R.drawable.tableborder);
        billView.setTypeface(Typeface.DEFAULT, 1);
        billView.setLayoutParams(new TableRow.LayoutParams(-2, -2));
        billView.setPadding(15, 15, 15, 15);
        tableRow.addView(billView);
        TextView aepsView = new TextView(getApplicationContext());
        aepsView.setText("aeps");
        aepsView.setTextColor(Color.RED);
        aepsView.setTextSize(14.0f);
        aepsView.setGravity(Gravity.CENTER);
        aepsView.setBackgroundResource(R.drawable.tableborder);
        aepsView.setTypeface(Typeface.DEFAULT, 1);
        aepsView.setLayoutParams(new TableRow.LayoutParams(-2, -2));
        aepsView.setPadding(15, 15, 15, 15);
        tableRow.addView(aepsView);
        TextView matmView = new TextView(getApplicationContext());
        matmView.setText("matm");
        matmView.setTextColor(Color.RED);
        matmView.setTextSize(14.0f);
        matmView.setGravity(Gravity.CENTER);
        matmView.setBackgroundResource(R.drawable.tableborder);
        matmView.setTypeface(Typeface.DEFAULT, 1);
        matmView.setLayoutParams(new TableRow.LayoutParams(-2, -2));
        matmView.setPadding(15, 15, 15, 15);
        tableRow.addView(matmView);
        TextView travelView = new TextView(getApplicationContext());
        travelView.setText("travel");
        travelView.setTextColor(Color.RED);
        travelView.setTextSize(14.0f);
        travelView.setGravity(Gravity.CENTER);
        travelView.setBackgroundResource(R.drawable.tableborder);
        travelView.setTypeface(Typeface.DEFAULT, 1);
        travelView.setLayoutParams(new TableRow.LayoutParams(-2, -2));
        travelView.setPadding(15, 15, 15, 15);
        tableRow.addView(travelView);
        TextView insuranceView = new TextView(getApplicationContext());
        insuranceView.setText("insurance");
        insuranceView.setTextColor(Color.RED);
        insuranceView.setTextSize(14.0f);
        insuranceView.setGravity(Gravity.CENTER);
        insuranceView.setBackgroundResource(R.drawable.tableborder);
        insuranceView.setTypeface(Typeface.DEFAULT, 1);
        insuranceView.setLayoutParams(new TableRow.LayoutParams(-2, -2));
        insuranceView.setPadding(15, 15, 15, 15);
        tableRow.addView(insuranceView);
        TextView salesView = new TextView(getApplicationContext());
        salesView.setText("sales");
        salesView.setTextColor(Color.RED);
        salesView.setTextSize(14.0f);
        salesView.setGravity(Gravity.CENTER);
        salesView.setBackgroundResource(R.drawable.tableborder);
        salesView.setTypeface(Typeface.DEFAULT, 1);
        salesView.setLayoutParams(new TableRow.LayoutParams(-2, -2));
        salesView.setPadding(15, 15, 15, 15);
        tableRow.addView(salesView);
        // This trailing empty layout gives the header one more cell than each data row, which has
        // thirteen.
        LinearLayout actionsCol = new LinearLayout(getApplicationContext());
        actionsCol.setLayoutParams(new TableRow.LayoutParams(-2, -2));
        actionsCol.setBackgroundResource(R.drawable.tableborder);
        tableRow.addView(actionsCol);
        daySalesTable.addView(tableRow, new TableLayout.LayoutParams(-1, -2));
        try {
            String primaryColor = prefs.getText("color");
            String textColor = prefs.getText("fontcolor");
            if (textColor != null && textColor.length() > 0) {
                boolean equals = textColor.equals("#ffffff");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends the retailer_sales request for the current pageNumber with the date range, account
     * filter and values from prefs, and handles the reply on the main thread. isLastPage and
     * isLoadingMore are reset first so paging starts over.
     */
    public void loadSales() {

        isLastPage = false;
        isLoadingMore = false;
        // A new dialog each call; hideLoading and the success, "0" and other branches dismiss it.
        loadingDialog = new ProgressDialog2(this);
        loadingDialog.setTitle("Please wait");
        loadingDialog.setMessage("While Processing");
        HashMap params = AppUtils.createSingleEntryMap(loadingDialog, "type", "retailer_sales");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "roleid", params, "roleid");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "token", params, "token");
        // A null static date is sent as an empty string rather than left out of the map.
        params.put("date", selectedDate != null ? selectedDate : "");
        params.put("todate", selectedToDate != null ? selectedToDate : "");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network1", params, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network2", params, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "networktype", params, "networktype");
        params.put("account", accountFilter);
        params.put("count", "");
        // model follows the clickaction check: "table" when it passes, "normal" otherwise; the
        // success path repeats the check to choose the visible layout.
        if (PrefsHelper.hasValue(prefs, "clickaction", "table")) {
            params.put("model", "table");
        } else {
            params.put("model", "normal");
        }
        // page is pageNumber as a decimal string: "1" for the first load, "2" after one
        // loadMoreItems.
        params.put("page", String.valueOf(pageNumber));
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "latitude", params, "latitude");

        // The last helper call returns the ApiService that the request is sent through.
        ApiService retailerSalesApiService = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(prefs, "longitude", params, "longitude", ApiService.class);
        retailerSalesApiService.getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // The loading dialog is dismissed first, whatever the Action value turns out to
                // be.
                hideLoading(RetailerSalesActivity.this);
                // For the first page, fresh lists make the reply replace earlier rows; for later
                // pages salesRows is kept and the new rows are appended.
                if (pageNumber <= 1) {
                    items = new ArrayList<>();
                    salesRows = new ArrayList<>();
                    new ArrayList<>();
                    new ArrayList<>();
                    new ArrayList<>();
                    totalsList = new ArrayList<>();
                }
                try {
                    // The body arrives as a generic Object, so it is serialized back to JSON text
                    // and each field is read from that string.
                    responseBody = RestClient.createGson().toJson(response.body());
                    String action = DashboardHelper.getJsonString("Action", responseBody);
                    // On Action "1": hide the empty text, append the data rows, fill the totals,
                    // choose the layout, then rebuild the table and adapter.
                    if (action.equals("1")) {
                        emptyStateText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        JsonArrayWrapper jsonArray = DashboardHelper.getJsonArrayFromString("data", responseBody);
                        parseSalesArray(jsonArray);
                        if (jsonArray != null) {
                            if (jsonArray.length() > 0) {
                                // Each data object goes through Gson into a
                                // LinkedHashMap<String,String> described by RowMapTypeToken, so
                                // keys keep server order and values come back as strings for the
                                // comparators and table cells.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JsonObjectWrapper obj = DashboardHelper.getJsonObjectAt(jsonArray, i);
                                    LinkedHashMap map = (LinkedHashMap) RestClient.createGson().fromJson(obj.toString(), new RowMapTypeToken().getType());
                                    salesRows.add(map);
                                }
                            }
                            // Totals keys include a trailing space and must match the server's
                            // keys exactly. Each entry writes the same text views, so with several
                            // entries the last one is shown. The MATM total has no view of its own
                            // and takes the commission view.
                            JsonArrayWrapper totalArray = DashboardHelper.getJsonArrayFromString("total", responseBody);
                            totalsList = parseSalesArray(totalArray);
                            if (totalsList.size() > 0) {
                                for (int i = 0; i < totalsList.size(); i++) {
                                    JsonObjectWrapper data = totalsList.get(i);
                                    rechargeTotal.setText("₹" + totalArray.getJsonObject(i).getValue("Total Recharge ").toString());
                                    moneyTransferTotal.setText("₹" + totalArray.getJsonObject(i).getValue("Total Money Transfer ").toString());
                                    billTotal.setText("₹" + totalArray.getJsonObject(i).getValue("Total Bill Payment ").toString());
                                    aepsTotal.setText("₹" + totalArray.getJsonObject(i).getValue("Total AEPS ").toString());
                                    commissionTotal.setText("₹" + totalArray.getJsonObject(i).getValue("Total MATM ").toString());
                                    travelTotal.setText("₹" + totalArray.getJsonObject(i).getValue("Total Travel ").toString());
                                    insuranceTotal.setText("₹" + totalArray.getJsonObject(i).getValue("Total Insurance ").toString());
                                    salesTotal.setText("₹" + totalArray.getJsonObject(i).getValue("Total Sales ").toString());
                                }
                            }
                            // Same clickaction check as the request's model, here as a direct
                            // string comparison, to pick the visible layout.
                            if (prefs.getText("clickaction").equals("table")) {
                                tableLayout.setVisibility(View.VISIBLE);
                                tableScrollView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                tableLayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                tableScrollView.setVisibility(View.GONE);
                            }
                            // Both views are built whatever the mode: the table is redrawn
                            // whenever rows exist and the adapter below is replaced every time, so
                            // switching views needs no new request.
                            try {
                                if (salesRows.size() > 0 && salesRows != null) {
                                    daySalesTable.removeAllViews();
                                    addTableHeader();
                                    populateTable();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            contentLayout.setVisibility(View.VISIBLE);
                            contentLayout.setVisibility(View.VISIBLE);
                            // Setting a fresh adapter makes the list show exactly the rows now in
                            // salesRows.
                            recyclerView.setLayoutManager(layoutManager);
                            adapter = new SalesReportAdapter(salesRows);
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            // The RecyclerView survives each reload, so a divider is added only
                            // when none exists; otherwise dividers would pile up.
                            if (recyclerView.getItemDecorationCount() == 0) {
                                DividerItemDecoration dividerDecoration = new DividerItemDecoration(RetailerSalesActivity.this, DividerItemDecoration.VERTICAL);
                                recyclerView.addItemDecoration(dividerDecoration);
                            }
                            // Paging is attached only when salesRows holds at least three rows
                            // after this reply; with fewer rows loadMoreItems is never reached.
                            if (salesRows.size() >= 3) {
                                recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
                                    @Override
                                    public boolean isLoading() {
                                        return isLoadingMore;
                                    }

                                    @Override
                                    public boolean isLastPage() {
                                        return isLastPage;
                                    }

                                    // Rebuilds the same parameters as loadSales with pageNumber
                                    // raised by one. The reply goes to
                                    // RetailerSalesResponseHandler, not this callback, so the
                                    // first-page reset above does not run for it.
                                    @Override
                                    public void loadMoreItems() {
                                        Log.d("loadmoreitems", "ssss");
                                        isLastPage = true;
                                        pageNumber = pageNumber + 1;
                                        HashMap params = androidx.recyclerview.widget.RequestSteps.mapOf("type", "retailer_sales");
                                        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "userid", params, "userid", "eDevice", "ANDROID");
                                        params.put("admin_id", "10001");
                                        androidx.recyclerview.widget.FormSteps.putPref(prefs, "roleid", params, "roleid");
                                        androidx.recyclerview.widget.FormSteps.putPref(prefs, "token", params, "token");
                                        params.put("date", selectedDate != null ? selectedDate : "");
                                        params.put("todate", selectedToDate != null ? selectedToDate : "");
                                        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network1", params, "network1");
                                        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network2", params, "network2");
                                        androidx.recyclerview.widget.FormSteps.putPref(prefs, "networktype", params, "networktype");
                                        params.put("account", accountFilter);
                                        params.put("count", "");
                                        if (PrefsHelper.hasValue(prefs, "clickaction", "table")) {
                                            params.put("model", "table");
                                        } else {
                                            params.put("model", "normal");
                                        }
                                        params.put("page", String.valueOf(pageNumber));
                                        androidx.recyclerview.widget.FormSteps.putPref(prefs, "latitude", params, "latitude");
                                        ApiService apiService = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(prefs, "longitude", params, "longitude", ApiService.class);
                                        apiService.getResponse(params).enqueue(new RetailerSalesResponseHandler(RetailerSalesActivity.this));
                                    }
                                });
                            }
                            loadingDialog.dismiss();
                        }
                    } else if (action.equals("5")) {
                        contentLayout.setVisibility(View.GONE);
                        emptyStateText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        loadingDialog.dismiss();
                        errorMessage = DashboardHelper.getJsonString("message", responseBody);
                        DashboardHelper.resetAndRestartApp(errorMessage);
                    } else if (action.equals("0")) {
                        loadingDialog.dismiss();
                        if (pageNumber <= 1) {
                            contentLayout.setVisibility(View.GONE);
                            emptyStateText.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            errorMessage = DashboardHelper.getJsonString("message", responseBody);
                            showErrorDialog();
                        }
                    } else {
                        loadingDialog.dismiss();
                        if (pageNumber <= 1) {
                            contentLayout.setVisibility(View.GONE);
                            emptyStateText.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            errorMessage = DashboardHelper.getJsonString("message", responseBody);
                            showErrorDialog();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // errorMessage takes the failure's message, or the dialog shows the connectivity
                // text when it has none.
                errorMessage = t.getMessage();
                hideLoading(RetailerSalesActivity.this);
                showErrorDialog();
            }
        });

    }

    /**
     * Copies each object of a wrapped JSON array into a new list. A null array gives an empty
     * list, so callers can test size() directly. JSONException from getJsonObject passes to the
     * caller.
     */
    public static ArrayList<JsonObjectWrapper> parseSalesArray(JsonArrayWrapper jsonArray) throws JSONException {
        ArrayList<JsonObjectWrapper> salesList = new ArrayList<>();
        for (int i = 0; i < (jsonArray != null ? jsonArray.length() : 0); i++) {
            salesList.add(jsonArray.getJsonObject(i));
        }
        return salesList;
    }

    /**
     * Walks a view tree depth first. A TextView, including subclasses such as EditText, takes the
     * color and stops there; a ViewGroup recurses into each child; null or any other view is
     * ignored. onCreateOptionsMenu runs it on the SearchView to color its inner text.
     */
    public void setTextViewsWhite(View parentView) {
        if (parentView != null) {
            if (parentView instanceof TextView) {
                ((TextView) parentView).setTextColor(-1);
                return;
            }
            if (parentView instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) parentView;
                for (int childCount = 0; childCount < viewGroup.getChildCount(); childCount++) {
                    setTextViewsWhite(viewGroup.getChildAt(childCount));
                }
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the layouts' space so nothing shifts when they toggle; the
     * fab icon and isFilterOpen are reset so the next fab tap opens them again.
     */
    public void hideFabOptions() {
        fabEditLayout.setVisibility(View.INVISIBLE);
        fabPhotoLayout.setVisibility(View.INVISIBLE);
        tableViewLayout.setVisibility(View.INVISIBLE);
        listViewLayout.setVisibility(View.INVISIBLE);
        filterFab.setImageResource(R.drawable.ic_settings_black_24dp);
        isFilterOpen = false;
    }

    /**
     * Builds a new dialog on each call from the static errorMessage, with only an OK button, whose
     * callback does nothing itself.
     */
    public void showErrorDialog() {
        progressDialog = new ErrorDialog(this);
        progressDialog.setTitle("");
        if (errorMessage != null && errorMessage.length() > 0) {
            progressDialog.setMessage(errorMessage);
        } else {
            progressDialog.setMessage("Connectivity Issue,Please Check Your Internet");
        }
        progressDialog.showOkButton();
        progressDialog.setOnOkClick(new ErrorDismissListener());
        progressDialog.show();
    }

    /**
     * super runs first, so the activity is already finishing when viewMode is cleared.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        viewMode = "";
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept for onSearchRequested, which looks up the search item through it.
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu_search, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_filter_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        // Integer.MAX_VALUE removes the width cap so the search field can span the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>Search...</font>"));
        // Each query change or submit builds a MemberListFilter over the current adapter. adapter
        // is null before the first successful load, and any exception is logged. Returning false
        // leaves the SearchView's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                try {
                    new MemberListFilter(adapter).filter(query);
                    return false;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return false;
                }
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                try {
                    new MemberListFilter(adapter).filter(newText);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return false;
            }
        });
        // Runs after the listener is attached, so every text view inside the SearchView, including
        // the query field, gets the color.
        setTextViewsWhite(searchView);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search item is handled; any other item returns false without calling super.
        if (item.getItemId() != R.id.action_filter_search) {
            return false;
        }
        onSearchRequested();
        return true;
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onSearchRequested() {
        // Toggles the search action view, collapsing it if expanded and expanding it otherwise;
        // optionsMenu must already be set by onCreateOptionsMenu.
        MenuItem searchItem = optionsMenu.findItem(R.id.action_filter_search);
        if (searchItem.isActionViewExpanded()) {
            searchItem.collapseActionView();
        } else {
            searchItem.expandActionView();
        }
        return super.onSearchRequested();
    }

    /**
     * Dismisses the dialog created by loadSales; loadingDialog must be non-null, so this is called
     * only after loadSales has run.
     */
    public static void hideLoading(RetailerSalesActivity activity) {
        activity.loadingDialog.dismiss();
    }

    /**
     * Orders row maps by their sales value as a double with commas removed, so "1,250.5" becomes
     * 1250.5 and ranks above "999". A missing or non-numeric sales value throws from the cast or
     * parseDouble, which ends the sort.
     */
    public final class SalesAscComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            HashMap map1 = (HashMap) o1;
            HashMap map2 = (HashMap) o2;
            Double sales1 = Double.valueOf(Double.parseDouble(((String) map1.get("sales")).replace(",", "")));
            Double sales2 = Double.valueOf(Double.parseDouble(((String) map2.get("sales")).replace(",", "")));
            if (sales1.compareTo(sales2) < 0) {
                return -1;
            }
            // Equal values return 0, and Collections.sort is stable, so tied rows keep their
            // previous relative order.
            return sales1.compareTo(sales2) > 0 ? 1 : 0;
        }
    }

    /**
     * Same parsing as SalesAscComparator with the operands swapped, giving highest sales first:
     * 1250.5 before 999.
     */
    public final class SalesDescComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            HashMap map1 = (HashMap) o1;
            HashMap map2 = (HashMap) o2;
            Double sales1 = Double.valueOf(Double.parseDouble(((String) map1.get("sales")).replace(",", "")));
            Double sales2 = Double.valueOf(Double.parseDouble(((String) map2.get("sales")).replace(",", "")));
            if (sales2.compareTo(sales1) < 0) {
                return -1;
            }
            return sales2.compareTo(sales1) > 0 ? 1 : 0;
        }
    }
}
