/*
 * Fetches one day's collection report from a server and shows it either as a table or as a list,
 * depending on the stored "clickaction" preference. loadReport sends the request using stored user
 * and device values. When the reply's Action is "1", it turns each object in the "data" array into
 * an ordered map in rows, then rebuilds the sort options, the table, the list adapter and the
 * totals panel. The settings button toggles a small menu that opens a sort bottom sheet, a column
 * filter popup and a date and account filter popup. A sort choice comes back through the static
 * sortListener, which re-sorts rows and redraws the table with every column or only the enabled
 * entries of columnFilters. Static fields carry the request date, the filter values, the last
 * error message and the raw response, and onCreate resets most of them before the first load.
 */
package com.ixdenia;

import android.app.Dialog;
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
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.reflect.TypeToken;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import app.ui3.SelectionAdapter;
import app.ui3.ReportAdapter;
import app.ui3.SortOptionAdapter;

import callbacks.DialogCallback;

import dialogs.LoadingDialog;
import dialogs.MessageDialog;
import dialogs.OkClickListener;

import app.listeners.DayCollectionFilterClick;
import app.listeners.ApplyFilterClickListener;
import app.listeners.ClearTextClickListener2;
import app.listeners.DayCollectionDismissClickListener;
import app.listeners.DatePickerClickListener10;
import app.listeners.DayCollectionDateListener;
import handlers.ResetColumnFilterListener;
import handlers.ToDateClickListener;

import app.api.ApiService;
import interfaces.ItemCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import listeners.ItemModel;
import listeners.PaginationScrollListener;
import listeners.ReportListener;

import com.ixdenia.model.CountItem;

import org.json.JSONArray;
import org.json.JSONObject;

import resources.DrawableUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.AppUtils;
import app.prefs.PrefsStore;

/**
 * Activity that owns all report state: the parsed rows, the column filter entries, the sort
 * options and the popups. It implements ReportListener, though none of the shown methods carries
 * an override marker for it. Every table redraw follows the same order: clear tableLayout, add one
 * header row, then add one row per entry of rows. The all-columns builders and the filtered
 * builders must be used as a matching pair, or header cells and data cells will not line up.
 */
public class DayCollectionActivityNew extends AppCompatActivity implements ReportListener {

    /**
     * Static fields are shared by every instance of this activity. Their values persist until
     * onCreate resets the ones it resets; responseBody is only overwritten, and sortListener is
     * also cleared when the activity that set it is destroyed.
     */
    public static String accountNo;
    /**
     * Set once in onCreate to today's date as yyyy-MM-dd and sent as the "date" parameter on every
     * load from this screen, including history reloads.
     */
    public static String currentDate;
    /**
     * Sent as "todate", as accountNo is sent as "account". Both are reset to the empty string in
     * onCreate, so a new screen starts unfiltered unless other code sets them before loadReport
     * runs.
     */
    public static String toDate;
    /**
     * Last server message shown by the dialogs. It is cleared on network failure so that
     * showErrorDialog falls back to its connectivity text instead of repeating an older server
     * message.
     */
    public static String errorMessage;
    /**
     * Gson re-serialisation of the last response body. Every JSON lookup in onResponse reads from
     * this string, not from the Response object.
     */
    public static String responseBody;
    /**
     * Static hand-off point for sort selections. It holds this activity's callback from the end of
     * onCreate until onDestroy, so any code reading it reaches the newest instance that set it.
     */
    public static ItemCallback sortListener;
    /**
     * Keeps this instance's own callback so onDestroy can tell whether the static sortListener
     * still belongs to this activity before clearing it.
     */
    private ItemCallback ownSortListener;
    public PrefsStore prefs;
    public View sortView;
    public RecyclerView sortRecycler;
    public FloatingActionButton settingsFab;
    public LinearLayout whatNewLayout, listViewLayout, tableViewLayout;
    public ImageView historyButton, backButton;
    public FontTextView titleText, noDataText;
    public TableLayout tableLayout;
    public TableRow currentRow;
    public TextView indexCell, valueCell, noDataView, editLabel, photoLabel;
    public Toolbar toolbar;
    /**
     * Map of the first loaded row. Its key order supplies the table header, the sort options and
     * the column filter entries.
     */
    public Map<String, String> firstRow;
    /**
     * One map per object of the response's "data" array, with keys in JSON order. It is replaced
     * with a new list at the start of every response, is sorted in place by sort selections, and
     * is handed to ReportAdapter.
     */
    public ArrayList<HashMap<String, String>> rows;
    /**
     * Column entries for the filter popup: text is a column key and enabled decides whether the
     * filtered builders show that column. The list is created empty in onCreate and filled only
     * once, the first time the popup opens after rows have loaded.
     */
    public ArrayList<CountItem> columnFilters;

    public LinearLayout tableContainer;
    public FloatingActionButton editFab, photoFab;
    public HorizontalScrollView scrollView;
    /**
     * Chooses the table builders: when it equals "on", the sort handler draws only the enabled
     * columnFilters columns; otherwise it draws every column. onCreate starts it as an empty
     * string.
     */
    public String tableSwitch;

    /**
     * True while the FAB menu is shown. showFabMenu and hideFabMenu keep it in step with the
     * menu's visibility, and the settings button reads it to decide which of the two to call.
     */
    public boolean fabMenuOpen = false;

    public LinearLayout editFabLayout;
    public LinearLayout photoFabLayout;
    public LinearLayout columnsFabLayout;
    public LinearLayoutManager layoutManager;
    public RecyclerView reportRecycler;
    public ReportAdapter listAdapter;
    public SortOptionAdapter sortAdapter;
    /**
     * Sort option entries, one per key of the first row, built in onResponse with enabled false
     * and count 0 and then handed to SortOptionAdapter.
     */
    public ArrayList<CountItem> visibleColumns;

    public BottomSheetDialog bottomSheet;

    public PopupWindow popupWindow;
    public RelativeLayout contentLayout;

    public int spareCounterO, spareCounterP, spareCounterQ, spareCounterR, spareCounterS, spareCounterT;

    public Button_ipay cardViewButton;
    public Button_ipay dayViewButton;
    public LoadingDialog loadingDialog;
    public MessageDialog messageDialog;
    /**
     * Sort order chosen in the sort sheet, parsed from the callback's string argument and passed
     * to the rebuilt SortOptionAdapter.
     */
    public int sortOrder;

    public String checkStatus;
    /**
     * Page sent as "page". It is reset to 1 in onCreate and by the history button. When it is
     * above 1, responses with Action "0" or an unknown Action leave the view alone and show no
     * error dialog.
     */
    public int pageNumber;


    /**
     * Set to "firstcheck" together with checkStatus each time the date filter popup opens.
     */
    public String sortKey = "";


    /**
     * Key of the column chosen for sorting. DescendingValueComparator and AscendingValueComparator
     * read it, so it must be set before either of them is passed to Collections.sort.
     */
    public String sortColumn;


    public DayCollectionActivityNew() {
    }

    /**
     * Opens the FAB menu by showing the edit, photo and columns entries and removing the table and
     * list view toggles from layout (GONE). It is static and takes the activity explicitly, so
     * callers must pass an instance whose views onCreate has already looked up.
     */
    public static void showFabMenu(DayCollectionActivityNew dayCollectionActivityNew) {
        dayCollectionActivityNew.editFabLayout.setVisibility(View.VISIBLE);
        dayCollectionActivityNew.photoFabLayout.setVisibility(View.VISIBLE);
        dayCollectionActivityNew.columnsFabLayout.setVisibility(View.VISIBLE);
        dayCollectionActivityNew.tableViewLayout.setVisibility(View.GONE);
        dayCollectionActivityNew.listViewLayout.setVisibility(View.GONE);

        dayCollectionActivityNew.fabMenuOpen = true;
    }

    /**
     * Looks up every view, wires the click listeners, resets the static request values, starts the
     * first load and finally installs the sort callback. Listeners registered here read fields
     * such as rows and sortAdapter only when clicked, so they work with whatever the latest
     * response has stored.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.oustnadingreport);


        reportRecycler = (RecyclerView) findViewById(R.id.daysalesreport);
        editFab = (FloatingActionButton) findViewById(R.id.fabEdit);
        photoFab = (FloatingActionButton) findViewById(R.id.fabPhoto);
        editLabel = (TextView) findViewById(R.id.cvtEdit);
        photoLabel = (TextView) findViewById(R.id.cvtPhoto);
        // Each new screen starts on page 1, so the first response may show error dialogs.
        pageNumber = 1;


        new AppUtils(this);
        layoutManager = new LinearLayoutManager(DayCollectionActivityNew.this, LinearLayoutManager.VERTICAL, false);
        prefs = new PrefsStore(this);
        toolbar = findViewById(R.id.toolbar1);


        contentLayout = (RelativeLayout) findViewById(R.id.ll_view);
        // Report content stays hidden until a response with Action "1" makes it visible again.
        contentLayout.setVisibility(View.GONE);

        titleText = (FontTextView) findViewById(R.id.toolbar_title);

        whatNewLayout = findViewById(R.id.ll_what_new);

        tableContainer = (LinearLayout) findViewById(R.id.tablelayout);
        tableLayout = (TableLayout) findViewById(R.id.daysalestable);
        editFabLayout = (LinearLayout) findViewById(R.id.layoutFabEdit);
        photoFabLayout = (LinearLayout) findViewById(R.id.layoutFabPhoto);
        columnsFabLayout = (LinearLayout) findViewById(R.id.layoutFabColumns);
        // Starts empty, so sorting draws the unfiltered table until other code sets this to "on".
        tableSwitch = new String();
        scrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
        cardViewButton = (Button_ipay) findViewById(R.id.cardviewreport);
        dayViewButton = (Button_ipay) findViewById(R.id.dayviewreport);

        bottomSheet = new BottomSheetDialog(this);

        tableViewLayout = (LinearLayout) findViewById(R.id.tableview);
        listViewLayout = (LinearLayout) findViewById(R.id.listviewdata);

        // Builds the sort sheet once and reuses it for every opening. It is hidden here and shown
        // only by the edit menu entry after rows exist.
        sortView = getLayoutInflater().inflate(R.layout.sortrecyclerview, null);
        bottomSheet.setContentView(sortView);
        bottomSheet.setCanceledOnTouchOutside(true);
        bottomSheet.hide();

        sortRecycler = sortView.findViewById(R.id.sortrecylerview);
        sortRecycler.setHasFixedSize(true);
        sortRecycler.setLayoutManager(new LinearLayoutManager(DayCollectionActivityNew.this, LinearLayoutManager.VERTICAL, false));

        // Must exist before the columns entry can be clicked, because that listener reads its size
        // before it has ever been filled.
        columnFilters = new ArrayList<>();

        FontBoldTextView sortByText = (FontBoldTextView) sortView.findViewById(R.id.sortByText);


        backButton = (ImageView) findViewById(R.id.back_btn);
        historyButton = (ImageView) findViewById(R.id.deposit_history);


        // The date is fixed once in onCreate using ASCII digits. Later reloads on this
        // screen keep sending that same day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        currentDate = dateFormat.format(new Date());
        titleText.setText(prefs.getString("reportname"));
        // These statics outlive the previous instance of this screen, so they are cleared before
        // the first loadReport call sends them.
        errorMessage = "";
        accountNo = "";
        toDate = "";

        // Reload from page 1: any rows the current list adapter holds are emptied first, so the
        // old page is not shown while the new request runs.
        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageNumber = 1;
                if (listAdapter != null) {
                    listAdapter.items.clear();
                    listAdapter.notifyDataSetChanged();
                }
                loadReport();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DayCollectionActivityNew.this.finish();
            }
        });
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        prefs = new PrefsStore(this);
        settingsFab = (FloatingActionButton) findViewById(R.id.fab);
        noDataText = (FontTextView) findViewById(R.id.txt_no_data);

        tableViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        listViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Opens the full-screen column filter popup. The back button and the title bar dismiss it
        // through DayCollectionDismissClickListener, and the apply and reset buttons are handled
        // by listener classes that receive this activity.
        columnsFabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DayCollectionActivityNew paymentActivity = DayCollectionActivityNew.this;
                View customView = paymentActivity.getLayoutInflater().inflate(R.layout.sortfilter, null);
                RelativeLayout titleBar = (RelativeLayout) customView.findViewById(R.id.rl_toolbar);
                FontTextView titleText = (FontTextView) customView.findViewById(R.id.toolbar_title);
                ImageView backButton = (ImageView) customView.findViewById(R.id.back_btn);
                backButton.setOnClickListener(new DayCollectionDismissClickListener(paymentActivity));
                titleText.setText("Filter Columns");
                // firstRow is replaced with an empty map on every opening. It is filled again only
                // in the branch below, or by the next buildHeader or response.
                paymentActivity.firstRow = new HashMap<>();

                // Filter entries are built from the first row only once. Later openings reuse the
                // existing entries and their selected flags. They are built only once at least
                // one row has loaded.
                if (paymentActivity.columnFilters.size() <= 0 && paymentActivity.rows != null && paymentActivity.rows.size() > 0) {
                    // Example: a first row with keys Name, Amount and Date yields three entries in
                    // that order, all enabled. Because the list is never cleared here, entries
                    // from the first build are kept even after later reloads.
                    paymentActivity.firstRow = paymentActivity.rows.get(0);
                    for (Map.Entry<String, String> entry : paymentActivity.firstRow.entrySet()) {
                        CountItem g = new CountItem();
                        g.text = entry.getKey();
                        g.enabled = true;
                        paymentActivity.columnFilters.add(g);
                    }
                }
                RecyclerView myfilterColumns = (RecyclerView) customView.findViewById(R.id.expandablelistview_filter);
                myfilterColumns.setHasFixedSize(true);
                myfilterColumns.setLayoutManager(new LinearLayoutManager(DayCollectionActivityNew.this, LinearLayoutManager.VERTICAL, false));
                // The adapter receives the same list object that buildFilteredHeader and
                // buildFilteredRows read when the filtered table is drawn.
                SelectionAdapter adapter = new SelectionAdapter(paymentActivity.columnFilters);
                myfilterColumns.setAdapter(adapter);
                Button btnApply = (Button) customView.findViewById(R.id.applyFiltersBtn);
                Button btnClear = (Button) customView.findViewById(R.id.resetFiltersBtn);

                // The popup is focusable and fills the window. A BitmapDrawable with no bitmap is
                // set as its background so that touches outside the popup are delivered to it.
                paymentActivity.popupWindow = new PopupWindow(customView, -1, -1, true);
                paymentActivity.popupWindow.setTouchable(true);
                paymentActivity.popupWindow.setOutsideTouchable(true);
                paymentActivity.popupWindow.setBackgroundDrawable(new BitmapDrawable(paymentActivity.getResources(), (Bitmap) null));
                paymentActivity.popupWindow.setAnimationStyle(R.style.PopupAnimation);
                paymentActivity.popupWindow.getContentView().setFocusableInTouchMode(true);
                paymentActivity.popupWindow.getContentView().setFocusable(true);
                paymentActivity.popupWindow.showAtLocation(paymentActivity.settingsFab, 17, 0, 0);

                // The apply listener receives the adapter as well as the activity, so it can read
                // the selections made in this popup.
                btnApply.setOnClickListener(new DayCollectionFilterClick(paymentActivity, adapter));
                btnClear.setOnClickListener(new ResetColumnFilterListener(paymentActivity));
                titleBar.setOnClickListener(new DayCollectionDismissClickListener(paymentActivity));
            }
        });

        // Opens the date and account filter popup. It first closes the FAB menu, then builds a new
        // popup view on each click, so nothing typed into an earlier opening is carried over.
        photoFabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final DayCollectionActivityNew paymentActivity = DayCollectionActivityNew.this;
                sortKey = "firstcheck";
                checkStatus = "firstcheck";
                // Closing the menu first also resets the settings icon and fabMenuOpen before the
                // popup covers the screen.
                hideFabMenu();
                View customView = paymentActivity.getLayoutInflater().inflate(R.layout.dayrecharges, null);
                RelativeLayout titleBar = (RelativeLayout) customView.findViewById(R.id.toolbar1);
                TextView fromDate = (TextView) customView.findViewById(R.id.from_date);
                Edittext_ipay accountno = (Edittext_ipay) customView.findViewById(R.id.account_no);
                TextView savelabel = (TextView) customView.findViewById(R.id.to_date);
                Button btnApply = (Button) customView.findViewById(R.id.btn_apply);
                Button btnClear = (Button) customView.findViewById(R.id.clear);
                TextView backButton = (TextView) customView.findViewById(R.id.back_btn);
                paymentActivity.getResources().getStringArray(R.array.months);
                paymentActivity.popupWindow = new PopupWindow(customView, -1, -1, true);
                paymentActivity.popupWindow.setTouchable(true);
                paymentActivity.popupWindow.setOutsideTouchable(true);
                paymentActivity.popupWindow.setBackgroundDrawable(new BitmapDrawable(paymentActivity.getResources(), (Bitmap) null));
                paymentActivity.popupWindow.setAnimationStyle(R.style.PopupAnimation);
                paymentActivity.popupWindow.getContentView().setFocusableInTouchMode(true);
                paymentActivity.popupWindow.getContentView().setFocusable(true);
                Drawable drawableRight;
                drawableRight = DrawableUtils.getDrawable(paymentActivity.getApplicationContext(), R.drawable.ic_left_arrow);
                backButton.setCompoundDrawablesWithIntrinsicBounds(drawableRight, null, null, null);

                // Theme colours come from preferences. When the font colour is "#ffffff", only the
                // from-date text is forced to black and the buttons keep their default text
                // colours.
                try {
                    String color = paymentActivity.prefs.getString("color");
                    String fontcolor = paymentActivity.prefs.getString("fontcolor");
                    if (fontcolor != null && fontcolor.length() > 0) {
                        if (fontcolor.equals("#ffffff")) {
                            fromDate.setTextColor(Color.parseColor("#000000"));
                        } else {
                            fromDate.setTextColor(Color.parseColor(fontcolor));
                            btnApply.setTextColor(Color.parseColor(fontcolor));
                            btnClear.setTextColor(Color.parseColor(fontcolor));
                            backButton.setTextColor(Color.parseColor(fontcolor));
                        }
                    }
                    if (color != null && color.length() > 0) {
                        btnApply.setBackgroundColor(Color.parseColor(color));
                        btnClear.setBackgroundColor(Color.parseColor(color));
                        titleBar.setBackgroundColor(Color.parseColor(color));
                    }
                } catch (Exception e5) {
                    e5.printStackTrace();
                }

                // Shown after the colour block, so a colour parse failure does not stop the popup
                // from opening.
                paymentActivity.popupWindow.showAtLocation(paymentActivity.settingsFab, 17, 0, 0);
                btnApply.setOnClickListener(new ApplyFilterClickListener(paymentActivity, accountno));
                btnClear.setOnClickListener(new ClearTextClickListener2(fromDate));
                titleBar.setOnClickListener(new DayCollectionDismissClickListener(paymentActivity));

                SimpleDateFormat m1SDF = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

                com.shagi.materialdatepicker.date.b_2.E(new DayCollectionDateListener(paymentActivity, fromDate))
                        .G(paymentActivity.getResources().getColor(R.color.colorPrimary));

                // Each date field gets its own listener, and each listener receives both fields,
                // so the two pickers can read or update either date.
                fromDate.setOnClickListener(new DatePickerClickListener10(paymentActivity, fromDate, savelabel));
                savelabel.setOnClickListener(new ToDateClickListener(paymentActivity, fromDate, savelabel));
            }
        });

        // Opens the sort sheet only when the last response produced at least one row. In that case
        // onResponse has already given sortRecycler its SortOptionAdapter.
        editFabLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (rows != null) {
                    if (rows.size() > 0) {
                        hideFabMenu();

                        Dialog dialog = bottomSheet;
                        if (dialog != null) {
                            dialog.show();
                        }

                    }
                }
            }
        });


        // Toggles the FAB menu from fabMenuOpen, so consecutive clicks alternate between opening
        // and closing it.
        settingsFab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (fabMenuOpen) {


                    hideFabMenu();


                } else {


                    showFabMenu(DayCollectionActivityNew.this);


                }

            }
        });

        // Starts with the menu closed. This call must come after settingsFab is looked up, because
        // hideFabMenu also resets its icon.
        hideFabMenu();

        cardViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                throw null;
            }
        });
        dayViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                throw null;
            }
        });


        // First request for this screen. It runs before the sort callback is installed below, but
        // its response arrives asynchronously on a later main-thread turn, after onCreate has
        // finished.
        loadReport();


        // Same theme rule as the filter popup. A white font colour turns the no-data text and the
        // two menu labels black and leaves the title unchanged; any other colour is applied to all
        // four. The background colour tints the toolbar and the three buttons.
        try {
            String color = prefs.getString("color");
            String fontcolor = prefs.getString("fontcolor");
            if (fontcolor != null && fontcolor.length() > 0) {
                if (fontcolor.equals("#ffffff")) {
                    noDataText.setTextColor(Color.parseColor("#000000"));

                    editLabel.setTextColor(Color.parseColor("#000000"));
                    photoLabel.setTextColor(Color.parseColor("#000000"));

                } else {

                    titleText.setTextColor(Color.parseColor(fontcolor));
                    noDataText.setTextColor(Color.parseColor(fontcolor));
                    editLabel.setTextColor(Color.parseColor(fontcolor));
                    photoLabel.setTextColor(Color.parseColor(fontcolor));
                }
            }

            if (color != null && color.length() > 0) {
                toolbar.setBackgroundColor(Color.parseColor(color));

                settingsFab.setBackgroundTintList(
                        ColorStateList.valueOf(Color.parseColor(color)));

                editFab.setBackgroundTintList(
                        ColorStateList.valueOf(Color.parseColor(color)));

                photoFab.setBackgroundTintList(
                        ColorStateList.valueOf(Color.parseColor(color)));

            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }


        // Assigning a click listener again replaces the one set above; this listener toggles the
        // menu the same way.
        settingsFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fabMenuOpen) {
                    hideFabMenu();
                } else {
                    showFabMenu(DayCollectionActivityNew.this);
                }
            }
        });

        // Stored both statically and per instance, so other classes can call it and onDestroy can
        // later recognise it as this activity's own.
        sortListener = ownSortListener = new ItemCallback() {
            @Override
            public void onItemClick(int position, ItemModel model) {
            }

            // Re-sorts rows in place for the chosen column and redraws the table. The branch is
            // picked in three steps: the parity of position, then whether "clickaction" is
            // "table", then whether the column is "Name". At the end, the sort sheet's adapter is
            // rebuilt with the chosen sortOrder.
            @Override
            public void onSortSelected(int position, String values, String sortvalues) {

                // Parsed before anything else is done, so a non-numeric sortvalues throws before
                // the sheet is dismissed or rows are touched.
                sortOrder = Integer.parseInt(sortvalues);
                bottomSheet.dismiss();
                sortColumn = values;

                // Example: position 4 gives 0 and takes the branch below, while position 3 gives 1
                // and takes the else branch near the end of this method.
                int mod = position % 2;
                if (mod == 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("");
                    sb.append(position);
                    Log.d("modula", sb.toString());
                    // Table mode. Only this branch wraps sorting and redrawing in a try, so a
                    // failing comparison here is logged and the handler continues to the adapter
                    // rebuild.
                    if (prefs.getString("clickaction").equals("table")) {

                        try {

                            if (values.equals("Name")) {

                                if (rows.size() > 0) {
                                    if (rows != null) {
                                        final String Customercol = values;


                                        // Name sort. Each value's first character is upper-cased
                                        // and, if it is not A–Z, shifted up by 90. For example,
                                        // '1' (49) becomes 139, above 'Z' (90). The rest of the
                                        // value is kept unchanged.
                                        Collections.sort(rows, new Comparator() {
                                            @Override
                                            public int compare(Object o1, Object o2) {

                                                HashMap<String, String> mapone = (HashMap) o1;
                                                HashMap<String, String> maptwo = (HashMap) o2;
                                                // Names that don't start with A-Z are shifted so they sort after the letters
                                                char firstChar = Character.toUpperCase(mapone.get(Customercol).charAt(0));
                                                if (firstChar < 'A' || firstChar > 'Z') {
                                                    int i = (int) firstChar;
                                                    i += 90;
                                                    firstChar = (char) i;
                                                }
                                                char secondChar = Character.toUpperCase(maptwo.get(Customercol).charAt(0));
                                                if (secondChar < 'A' || secondChar > 'Z') {
                                                    int i2 = (int) secondChar;
                                                    i2 += 90;
                                                    secondChar = (char) i2;
                                                }

                                                StringBuilder sb = new StringBuilder();
                                                sb.append(firstChar);
                                                sb.append(mapone.get(Customercol).substring(1));
                                                String firstKey = sb.toString();

                                                StringBuilder sb2 = new StringBuilder();
                                                sb2.append(secondChar);
                                                sb2.append(maptwo.get(Customercol).substring(1));
                                                // Comparing the second key against the first
                                                // reverses the order, so larger keys come first.
                                                // "Zed" sorts before "Abe", and a name whose first
                                                // character was shifted, such as "1st", compares
                                                // above "Zed" and comes first of all.
                                                return sb2.toString().compareToIgnoreCase(firstKey);
                                            }
                                        });

                                        // Old rows are removed before the header is added again,
                                        // so repeated sorts never stack tables.
                                        tableLayout.removeAllViews();
                                        if (DayCollectionActivityNew.this.tableSwitch.equals("on")) {
                                            buildFilteredHeader();
                                            DayCollectionActivityNew.this.buildFilteredRows();
                                        } else {

                                            buildHeader();
                                            buildDataRows();
                                        }

                                    } else {
                                        noDataText.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    noDataText.setVisibility(View.VISIBLE);
                                }


                            } else {
                                // Numeric columns in table mode put the largest value first.
                                Collections.sort(rows, new DescendingValueComparator());
                                tableLayout.removeAllViews();
                                if (!DayCollectionActivityNew.this.tableSwitch.equals("on")) {
                                    buildHeader();
                                    buildDataRows();
                                }
                                else {
                                    buildFilteredHeader();
                                    DayCollectionActivityNew.this.buildFilteredRows();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {

                        // List mode with an even position. This Name comparator uses
                        // case-sensitive compareTo on the rebuilt keys. For example, "ZED" sorts
                        // before "Zed" because 'e' (101) is above 'E' (69) and the order is
                        // reversed.
                        if (values.equals("Name")) {
                            final String Customercol = values;
                            Collections.sort(rows, new Comparator() {
                                @Override
                                public int compare(Object o1, Object o2) {
                                    HashMap<String, String> mapone = (HashMap) o1;
                                    HashMap<String, String> maptwo = (HashMap) o2;
                                    char firstChar = Character.toUpperCase(mapone.get(Customercol).charAt(0));
                                    if (firstChar < 'A' || firstChar > 'Z') {
                                        int i = (int) firstChar;
                                        i += 90;
                                        firstChar = (char) i;
                                    }
                                    char secondChar = Character.toUpperCase(maptwo.get(Customercol).charAt(0));
                                    if (secondChar < 'A' || secondChar > 'Z') {
                                        int i2 = (int) secondChar;
                                        i2 += 90;
                                        secondChar = (char) i2;
                                    }

                                    StringBuilder sb3 = new StringBuilder();
                                    sb3.append(firstChar);
                                    sb3.append(mapone.get(Customercol).substring(1));
                                    String firstKey = sb3.toString();

                                    StringBuilder sb4 = new StringBuilder();
                                    sb4.append(secondChar);
                                    sb4.append(maptwo.get(Customercol).substring(1));
                                    String secondKey = sb4.toString();

                                    listAdapter.notifyDataSetChanged();
                                    reportRecycler.scrollToPosition(0);
                                    return secondKey.compareTo(firstKey);

                                }
                            });
                        } else {
                            // List mode with an even position and a numeric column: the smallest
                            // value comes first, the list is refreshed, and the table is redrawn.
                            Collections.sort(rows, new DayCollectionActivityNew.AscendingValueComparator());
                            listAdapter.notifyDataSetChanged();
                            tableLayout.removeAllViews();
                            if (!DayCollectionActivityNew.this.tableSwitch.equals("on")) {
                                buildHeader();
                                buildDataRows();
                            } else {

                                buildFilteredHeader();
                                DayCollectionActivityNew.this.buildFilteredRows();
                            }

                        }


                    }
                } else {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("");
                    sb2.append(position);
                    Log.d("modula2", sb2.toString());
                    // Odd positions are not split by display mode: the Name sort uses the same
                    // reversed, case-insensitive order as table mode, and other columns sort
                    // ascending.
                    if (rows.size() <= 0 || rows == null) {
                        noDataText.setVisibility(View.VISIBLE);
                    } else {

                        if (values.equals("Name")) {
                            final String Customercol = values;
                            Collections.sort(rows, new Comparator() {
                                @Override
                                public int compare(Object o1, Object o2) {
                                    HashMap<String, String> mapone = (HashMap) o1;
                                    HashMap<String, String> maptwo = (HashMap) o2;
                                    char firstChar = Character.toUpperCase(mapone.get(Customercol).charAt(0));
                                    if (firstChar < 'A' || firstChar > 'Z') {
                                        int i = (int) firstChar;
                                        i += 90;
                                        firstChar = (char) i;
                                    }
                                    char secondChar = Character.toUpperCase(maptwo.get(Customercol).charAt(0));
                                    if (secondChar < 'A' || secondChar > 'Z') {
                                        int i2 = (int) secondChar;
                                        i2 += 90;
                                        secondChar = (char) i2;
                                    }

                                    StringBuilder sb5 = new StringBuilder();
                                    sb5.append(firstChar);
                                    sb5.append(mapone.get(Customercol).substring(1));
                                    String firstKey = sb5.toString();

                                    StringBuilder sb6 = new StringBuilder();
                                    sb6.append(secondChar);
                                    sb6.append(maptwo.get(Customercol).substring(1));
                                    // Reversed, case-insensitive comparison. For example, "abe"
                                    // and "Abe" give equal keys, so the sort keeps their current
                                    // relative order.
                                    return sb6.toString().compareToIgnoreCase(firstKey);


                                }
                            });
                            tableLayout.removeAllViews();
                            if (!DayCollectionActivityNew.this.tableSwitch.equals("on")) {
                                buildHeader();
                                buildDataRows();
                            } else {
                                buildFilteredHeader();
                                DayCollectionActivityNew.this.buildFilteredRows();
                            }
                        } else {
                            // Smallest value first. The table is redrawn with whichever builders
                            // tableSwitch selects.
                            Collections.sort(rows, new DayCollectionActivityNew.AscendingValueComparator());
                            tableLayout.removeAllViews();
                            if (!DayCollectionActivityNew.this.tableSwitch.equals("on")) {
                                buildHeader();
                                buildDataRows();
                            } else {

                                buildFilteredHeader();
                                DayCollectionActivityNew.this.buildFilteredRows();
                            }

                        }

                    }
                }

                // The option list of the current sort adapter is reused with the chosen sortOrder.
                // This relies on onResponse having created sortAdapter, which the edit entry
                // ensures by opening the sheet only when rows exist.
                visibleColumns = new ArrayList<>();
                visibleColumns = sortAdapter.options;
                sortAdapter = new SortOptionAdapter(sortOrder, visibleColumns);
                sortRecycler.setAdapter(sortAdapter);
            }

            @Override
            public void onValueSelected(int position, String values, String required, String lablename, String optional) {
            }

            @Override
            public void onNamedItemClick(int position, String Names, ItemModel holder) {

            }

            @Override
            public void onOptionsSelected(int position, String values, String required, String names, String types, List<Map> item) {
            }
        };
    }

    /**
     * Clears the static callback only if it still holds this instance's listener. A newer instance
     * of this screen may already have replaced it, and its listener must stay in place.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sortListener == ownSortListener) {
            sortListener = null;
        }
    }

    /**
     * Closes the menu by making all five entries INVISIBLE, so they keep their layout space,
     * unlike showFabMenu, which sets the two view toggles to GONE. It also restores the settings
     * icon and clears fabMenuOpen.
     */
    public final void hideFabMenu() {
        columnsFabLayout.setVisibility(View.INVISIBLE);
        editFabLayout.setVisibility(View.INVISIBLE);
        photoFabLayout.setVisibility(View.INVISIBLE);
        tableViewLayout.setVisibility(View.INVISIBLE);
        listViewLayout.setVisibility(View.INVISIBLE);
        settingsFab.setImageResource(R.drawable.ic_settings_black_24dp);
        fabMenuOpen = false;
    }

    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();

        switch (view.getId()) {


            case R.id.balanceRadioButton:
                if (checked) {
                    bottomSheet.hide();
                    throw null;
                }
                break;

            case R.id.salesradiobutton:
                if (checked) {
                    bottomSheet.hide();
                    throw null;
                }
                break;
            case R.id.outstandingRadioButton:
                if (checked) {
                    bottomSheet.hide();
                    throw null;
                }
                break;
            case R.id.nameAscRadionButton:
                bottomSheet.hide();
                if (checked) {
                    throw null;
                }
                break;
            case R.id.memberidRadioButton:
                bottomSheet.hide();
                if (checked) {
                    throw null;
                }
                break;

            default:
                break;
        }
    }

    /**
     * Adds one table row per entry of rows: a 1-based serial cell, then one cell per map value in
     * that map's own key order. Cells line up under buildHeader's titles only when every row lists
     * the same keys in the same order as the first row.
     */
    public void buildDataRows() {
        int size = rows.size();
        int i = 0;

        // With no rows, only the no-data view is styled and shown. No row is added, and the header
        // already drawn stays in place.
        if (size == 0) {

            noDataView = (TextView) findViewById(R.id.RequestnodataCoutput);
            noDataView.setTextColor(Color.BLUE);
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setBackgroundResource(R.drawable.tableborder);
            noDataView.setTypeface(Typeface.DEFAULT, 1);
            noDataView.setText("No Data Found");
            return;
        }

        while (i < rows.size()) {
            currentRow = new TableRow(getApplicationContext());
            currentRow.setLayoutParams(new TableLayout.LayoutParams(-1, -2));
            currentRow.setBackgroundResource(R.drawable.tableborder);

            TextView sno = indexCell = new TextView(getApplicationContext());
            // The serial is the position after sorting plus one. For example, the third row after
            // a sort shows "3", whatever its place in the response was.
            sno.setText(String.valueOf(i + 1));


            sno.setTextColor(Color.BLACK);
            sno.setTextSize((float) 12);
            sno.setGravity(Gravity.CENTER);
            sno.setBackgroundResource(R.drawable.tableborder);
            sno.setTypeface(Typeface.DEFAULT, 1);
            sno.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            sno.setPadding(15, 15, 15, 15);
            currentRow.addView(sno);

            HashMap<String, String> map = new HashMap<>();
            map = rows.get(i);
            Iterator it = map.entrySet().iterator();
            // Values are shown through String.valueOf, so a number parsed from JSON appears in its
            // Java text form, and a missing value appears as "null".
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry) it.next();

                valueCell = new TextView(getApplicationContext());
                valueCell.setText(String.valueOf(pair.getValue()));

                valueCell.setTextColor(Color.BLACK);
                valueCell.setTextSize((float) 12);
                valueCell.setGravity(Gravity.CENTER);
                valueCell.setBackgroundResource(R.drawable.tableborder);
                valueCell.setTypeface(Typeface.DEFAULT, 1);
                valueCell.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                valueCell.setPadding(15, 15, 15, 15);
                currentRow.addView(valueCell);
            }

            ShapeDrawable sd = new ShapeDrawable(new RectShape());
            sd.getPaint().setStyle(Paint.Style.STROKE);
            sd.getPaint().setColor(Color.LTGRAY);


            tableLayout.addView(currentRow, new TableLayout.LayoutParams(-1, -2));
            i++;

        }
    }

    /**
     * Adds the single header row: "S.NO", then one title per key of the first row in its key
     * order, then an empty bordered cell at the end. It also points firstRow at the first row.
     */
    public void buildHeader() {
        currentRow = new TableRow(getApplicationContext());
        TableLayout.LayoutParams params = new TableLayout.LayoutParams(-1, -2);
        currentRow.setLayoutParams(params);

        currentRow.setBackgroundResource(R.drawable.tableborder);


        TextView sno = new TextView(getApplicationContext());
        sno.setText("S.NO");
        sno.setTextColor(Color.RED);
        sno.setTextSize((float) 14);
        sno.setGravity(Gravity.CENTER);
        sno.setBackgroundResource(R.drawable.tableborder);
        sno.setTypeface(Typeface.DEFAULT, 1);
        sno.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        sno.setPadding(15, 15, 15, 15);

        currentRow.addView(sno);


        // With rows null or empty, the header keeps only "S.NO" and the trailing empty cell.
        if (rows != null) {
            if (rows.size() > 0) {
                firstRow = new HashMap<>();
                firstRow = rows.get(0);
                HashMap<String, String> map = new HashMap<>();
                map = rows.get(0);
                Iterator it = firstRow.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry pair = (Map.Entry) it.next();
                    TextView title = new TextView(getApplicationContext());

                    title.setText(pair.getKey().toString());

                    title.setTextColor(Color.RED);
                    title.setTextSize((float) 14);
                    title.setGravity(Gravity.CENTER);
                    title.setBackgroundResource(R.drawable.tableborder);
                    title.setTypeface(Typeface.DEFAULT, 1);
                    title.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                    title.setPadding(15, 15, 15, 15);
                    currentRow.addView(title);

                }
            }
        }
        // The empty bordered cell is added after the titles, so the header always has one more
        // cell than there are keys.
        LinearLayout ll2 = new LinearLayout(getApplicationContext());
        LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(-2, -2);
        ll2.setLayoutParams(llp2);
        ll2.setBackgroundResource(R.drawable.tableborder);
        currentRow.addView(ll2);


        tableLayout.addView(currentRow, new TableLayout.LayoutParams(-1, -2));


        try {
            String color = prefs.getString("color");
            String fontcolor = prefs.getString("fontcolor");
            if (fontcolor != null && fontcolor.length() > 0) {
                if (fontcolor.equals("#ffffff")) {

                }
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Filtered counterpart of buildDataRows. For each row, a cell is added for a key only when
     * columnFilters holds an enabled entry with the same text. Keys without an enabled entry are
     * skipped, so rows stay aligned with buildFilteredHeader as long as the row's key order
     * matches the entry order.
     */
    public void buildFilteredRows() {

        if (rows.size() == 0) {

            noDataView = (TextView) findViewById(R.id.RequestnodataCoutput);
            noDataView.setTextColor(Color.BLUE);
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setBackgroundResource(R.drawable.tableborder);
            noDataView.setTypeface(Typeface.DEFAULT, 1);
            noDataView.setText("No Data Found");
            return;
        } else {

            for (int i = 0; i < rows.size(); i++) {
                currentRow = new TableRow(getApplicationContext());
                TableLayout.LayoutParams params = new TableLayout.LayoutParams(-1, -2);
                currentRow.setLayoutParams(params);
                currentRow.setBackgroundResource(R.drawable.tableborder);
                indexCell = new TextView(getApplicationContext());
                indexCell.setText(String.valueOf(i + 1));
                indexCell.setTextColor(Color.BLACK);
                indexCell.setTextSize((float) 12);
                indexCell.setGravity(Gravity.CENTER);
                indexCell.setBackgroundResource(R.drawable.tableborder);
                indexCell.setTypeface(Typeface.DEFAULT, 1);
                indexCell.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                indexCell.setPadding(15, 15, 15, 15);
                currentRow.addView(indexCell);
                HashMap<String, String> map = new HashMap<>();
                map = rows.get(i);
                Iterator it = map.entrySet().iterator();
                while (it.hasNext()) {

                    Map.Entry pair = (Map.Entry) it.next();
                    // Every matching entry adds its own cell. Example: with entries Name (enabled)
                    // and Amount (disabled), a row with Name, Amount and Date gets cells for the
                    // serial and Name only.
                    for (int j = 0; j < columnFilters.size(); j++) {
                        if (columnFilters.get(j).enabled && columnFilters.get(j).text.equals(pair.getKey())) {
                            valueCell = new TextView(getApplicationContext());
                            valueCell.setText(String.valueOf(pair.getValue()));
                            valueCell.setTextColor(Color.BLACK);
                            valueCell.setTextSize((float) 12);
                            valueCell.setGravity(Gravity.CENTER);
                            valueCell.setBackgroundResource(R.drawable.tableborder);
                            valueCell.setTypeface(Typeface.DEFAULT, 1);
                            valueCell.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                            valueCell.setPadding(15, 15, 15, 15);
                            currentRow.addView(valueCell);


                        }
                    }
                }
                ShapeDrawable sd = new ShapeDrawable(new RectShape());
                sd.getPaint().setStyle(Paint.Style.STROKE);
                sd.getPaint().setColor(Color.LTGRAY);


                tableLayout.addView(currentRow, new TableLayout.LayoutParams(-1, -2));
            }
        }

    }
    /**
     * Filtered header: "S.NO", one title per enabled entry of columnFilters in list order, then
     * the empty trailing cell. If columnFilters is empty, only "S.NO" and that cell are drawn.
     */
    public void buildFilteredHeader() {
        currentRow = new TableRow(getApplicationContext());
        TableLayout.LayoutParams params = new TableLayout.LayoutParams(-1, -2);
        currentRow.setLayoutParams(params);

        currentRow.setBackgroundResource(R.drawable.tableborder);


        TextView sno = new TextView(getApplicationContext());
        sno.setText("S.NO");
        sno.setTextColor(Color.RED);
        sno.setTextSize((float) 14);
        sno.setGravity(Gravity.CENTER);
        sno.setBackgroundResource(R.drawable.tableborder);
        sno.setTypeface(Typeface.DEFAULT, 1);
        sno.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        sno.setPadding(15, 15, 15, 15);

        currentRow.addView(sno);


        if (columnFilters != null) {

            if (columnFilters.size() > 0) {
                // List order, not the row's key order, fixes the title order. Entries built from
                // the first row keep the two orders the same.
                for (int i = 0; i < columnFilters.size(); i++) {
                    if (columnFilters.get(i).enabled) {
                        Log.d("headeradar", "ssss");
                        TextView title = new TextView(getApplicationContext());

                        title.setText(columnFilters.get(i).text);
                        title.setTextColor(Color.RED);
                        title.setTextSize((float) 14);
                        title.setGravity(Gravity.CENTER);
                        title.setBackgroundResource(R.drawable.tableborder);
                        title.setTypeface(Typeface.DEFAULT, 1);
                        title.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                        title.setPadding(15, 15, 15, 15);
                        currentRow.addView(title);
                    }
                }

            }


        }
        // The trailing empty cell matches the one in buildHeader, so both headers end the same
        // way.
        LinearLayout ll2 = new LinearLayout(getApplicationContext());
        LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(-2, -2);
        ll2.setLayoutParams(llp2);
        ll2.setBackgroundResource(R.drawable.tableborder);
        currentRow.addView(ll2);


        tableLayout.addView(currentRow, new TableLayout.LayoutParams(-1, -2));


        try {
            String color = prefs.getString("color");
            String fontcolor = prefs.getString("fontcolor");
            if (fontcolor != null && fontcolor.length() > 0) {
                if (fontcolor.equals("#ffffff")) {

                }
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }


    /**
     * Starts one report request. It shows a new loading dialog, sends the parameters as a map, and
     * handles the reply asynchronously in the callback below. It does not wait, and each call
     * replaces loadingDialog, so only the newest dialog is referenced by the callbacks that
     * dismiss it.
     */
    public void loadReport() {

        // The dialog's text views are null-checked because a LoadingDialog may not expose them.
        loadingDialog = new LoadingDialog(this);
        if (loadingDialog.titleText != null) {
            loadingDialog.titleText.setText("Please wait");
        }
        if (loadingDialog.messageText != null) {
            loadingDialog.messageText.setText("While Processing");
        }
        loadingDialog.show();
        ApiService reportApi = RestClient.getClient().create(ApiService.class);
        HashMap<String, String> params = new HashMap<>();
        // The report type comes from the starting Intent's "collectiontype" extra, and the user,
        // role and token values come from preferences.
        params.put("type", getIntent().getStringExtra("collectiontype"));
        params.put("userid", this.prefs.getString("userid"));
        params.put("eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("roleid", this.prefs.getString("roleid"));
        params.put("token", this.prefs.getString("token"));
        // Always the date fixed in onCreate, never the current time at the moment of the request.
        params.put("date", currentDate);
        params.put("count", "");


        // The "clickaction" preference sets the requested model, "table" or "normal". onResponse
        // uses the same preference to choose which view to show.
        if (prefs.getString("clickaction").equals("table")) {
            params.put("model", "table");
        } else {
            params.put("model", "normal");
        }
        // Example: after a history reload pageNumber is 1, so "page" is sent as "1".
        params.put("page", String.valueOf(pageNumber));
        params.put("network1", this.prefs.getString("network1"));
        params.put("network2", this.prefs.getString("network2"));
        params.put("networktype", this.prefs.getString("networktype"));
        params.put("latitude", this.prefs.getString("latitude"));
        params.put("longitude", this.prefs.getString("longitude"));
        params.put("account", accountNo);
        params.put("todate", toDate);
        reportApi.getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                loadingDialog.dismiss();
                errorMessage = "";
                showErrorDialog();
            }

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                loadingDialog.dismiss();

                try {
                    // rows is replaced before the Action is read, so even a non-"1" reply leaves
                    // an empty list in place of the previous rows.
                    rows = new ArrayList<>();
                    // The body is re-serialised once, and every later lookup (Action, message,
                    // data, total) reads this string.
                    responseBody = RestClient.getGson().toJson(response.body());


                    String response1 = AppUtils.getJsonString("Action", responseBody);
                    // Action "1" means data was returned. The no-data text is hidden first and
                    // shown again below only if the data array turns out to be empty.
                    if (response1.equals("1")) {
                        noDataText.setVisibility(View.GONE);

                        reportRecycler.setVisibility(View.VISIBLE);

                        JSONArray arr = AppUtils.getJsonArray("data", responseBody);


                        if (arr != null) {
                            LinkedHashMap object = new LinkedHashMap();
                            if (arr.length() > 0) {
                                for (int index = 0; index < arr.length(); index++) {
                                    JSONObject inception1 = AppUtils.getJsonObject(arr, index);
                                    // Each object is parsed into a LinkedHashMap, so key order
                                    // follows the JSON text. The header, the sort options and the
                                    // column entries all rely on that order.
                                    object = RestClient.getGson().fromJson(inception1.toString(), new TypeToken<LinkedHashMap<String, Object>>() {
                                    }.getType());
                                    rows.add(object);
                                }
                            }

                            if (rows != null) {
                                // Sort options are rebuilt from the first row on every successful
                                // load, with no column enabled. An empty data array leaves the
                                // previous sort adapter in place.
                                if (rows.size() > 0) {
                                    visibleColumns = new ArrayList<>();
                                    firstRow = rows.get(0);
                                    for (Map.Entry<String, String> entry : firstRow.entrySet()) {
                                        CountItem g = new CountItem();

                                        g.text = entry.getKey();
                                        g.enabled = false;
                                        g.count = 0;
                                        visibleColumns.add(g);
                                    }

                                    sortAdapter = new SortOptionAdapter(-1, visibleColumns);
                                    sortRecycler.setAdapter(sortAdapter);
                                }
                            }


                            // Table mode shows the table and its horizontal scroller; any other
                            // mode shows the RecyclerView. The table is built below in both cases.
                            if (prefs.getString("clickaction").equals("table")) {
                                tableContainer.setVisibility(View.VISIBLE);
                                scrollView.setVisibility(View.VISIBLE);
                                reportRecycler.setVisibility(View.GONE);
                            } else {
                                tableContainer.setVisibility(View.GONE);
                                reportRecycler.setVisibility(View.VISIBLE);
                                scrollView.setVisibility(View.GONE);

                            }

                            try {
                                // A response always draws the unfiltered header and rows, whatever
                                // tableSwitch holds.
                                if (rows.size() > 0) {
                                    if (rows != null) {
                                        tableLayout.removeAllViews();
                                        DayCollectionActivityNew.this.buildHeader();
                                        DayCollectionActivityNew.this.buildDataRows();
                                    } else {
                                        noDataText.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    noDataText.setVisibility(View.VISIBLE);

                                }
                            } catch (Exception e) {

                                e.printStackTrace();
                            }


                            contentLayout.setVisibility(View.VISIBLE);

                            // A new ReportAdapter is created for each response around the new rows
                            // list, replacing the adapter the history button clears.
                            reportRecycler.setLayoutManager(layoutManager);

                            listAdapter = new ReportAdapter(rows);

                            reportRecycler.setAdapter(listAdapter);
                            // Earlier scroll listeners are removed first, so repeated loads do not
                            // stack them on the same RecyclerView.
                            reportRecycler.clearOnScrollListeners();
                            // The pagination listener is attached only when the page brought at
                            // least three rows.
                            if (rows.size() >= 3) {
                                reportRecycler.addOnScrollListener(new PaginationScrollListener(layoutManager) {
                                    @Override
                                    public boolean isLastPage() {
                                        return false;
                                    }

                                    @Override
                                    public boolean isLoading() {
                                        return false;
                                    }

                                    @Override
                                    public void loadMoreItems() {
                                    }
                                });
                            }

                            // The optional "total" array fills the totals panel, with one label
                            // per key of each object.
                            JSONArray arr1 = AppUtils.getJsonArray("total", responseBody);
                            if (arr1 != null) {
                                // Cleared once before the loop, so every "total" object's
                                // entries stay visible.
                                whatNewLayout.removeAllViews();
                                for (int index1 = 0; index1 < arr1.length(); index1++) {
                                    contentLayout.setVisibility(View.VISIBLE);
                                    JSONObject jsonObj = arr1.getJSONObject(index1);

                                    // Example: an object with key "Cash" and value 500 gives one
                                    // label reading the key, a colon, a tab, the symbol from the
                                    // literal, another tab and the value 500.
                                    for (Iterator iterator = jsonObj.keys(); iterator.hasNext(); ) {
                                        String key = (String) iterator.next();
                                        System.out.println("Key :" + key + "  Value :" + jsonObj.get(key));

                                        TextView Label = new TextView(getApplicationContext());
                                        TextView Value = new TextView(getApplicationContext());

                                        LinearLayout.LayoutParams txtparams = new LinearLayout.LayoutParams(-1, -2);
                                        txtparams.setMargins(0, 2, 0, 2);

                                        Label.setTextColor(Color.parseColor("#ff2a2e93"));
                                        Label.setLayoutParams(txtparams);
                                        Label.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                        txtparams.weight = 50;
                                        Value.setLayoutParams(txtparams);
                                        Value.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                        Value.setMaxLines(2);
                                        Value.setTextColor(Color.parseColor("#ff2a2e93"));

                                        // Html.fromHtml interprets the key and value as HTML, so
                                        // markup in either is rendered and not shown as text.
                                        Label.setText(Html.fromHtml("" + key));
                                        String value = "\u20B9" + "\t" + jsonObj.get(key);
                                        Label.setText(Html.fromHtml(key + ":" + "\t" + value));
                                        whatNewLayout.addView(Label, txtparams);


                                    }

                                }
                            }


                            loadingDialog.dismiss();

                        }


                    } else if (response1.equals("5")) {
                        contentLayout.setVisibility(View.GONE);
                        noDataText.setVisibility(View.VISIBLE);
                        reportRecycler.setVisibility(View.GONE);
                        loadingDialog.dismiss();
                        DayCollectionActivityNew.errorMessage = AppUtils.getJsonString("message", responseBody);
                        showMessageDialog();
                        AppUtils.handleMessage(errorMessage);


                    } else if (response1.equals("0")) {
                        loadingDialog.dismiss();
                        if (pageNumber <= 1) {
                            contentLayout.setVisibility(View.GONE);
                            noDataText.setVisibility(View.VISIBLE);

                            reportRecycler.setVisibility(View.GONE);

                            DayCollectionActivityNew.errorMessage = AppUtils.getJsonString("message", responseBody);
                            showErrorDialog();
                        }
                    } else {
                        // Any other Action, including an empty one, is treated like "0".
                        loadingDialog.dismiss();
                        if (pageNumber <= 1) {
                            contentLayout.setVisibility(View.GONE);
                            noDataText.setVisibility(View.VISIBLE);
                            reportRecycler.setVisibility(View.GONE);

                            DayCollectionActivityNew.errorMessage = AppUtils.getJsonString("message", responseBody);
                            showErrorDialog();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });


    }

    /**
     * Shows a new message dialog with an empty title and an OK button whose callback does nothing,
     * as far as this callback goes.
     */
    public void showErrorDialog() {
        messageDialog = new MessageDialog(this);
        if (messageDialog.titleText != null) {
            messageDialog.titleText.setText("");
        }
        // errorMessage is static and cleared in onCreate and on network failure. The dialog shows
        // the last server message stored since then, or the connectivity text if none was stored.
        if (errorMessage == null || errorMessage.length() <= 0) {
            if (messageDialog.messageText != null) {
                messageDialog.messageText.setText("Connectivity Issue,Please Check your Internet");
            }
        } else {
            messageDialog.setMessage(errorMessage);
        }
        if (messageDialog.okButton != null) {
            messageDialog.okButton.setText("OK");
            messageDialog.okButton.setVisibility(View.VISIBLE);
        }
        messageDialog.okButton.setOnClickListener(new OkClickListener(messageDialog, new DialogCallback() {
            @Override
            public void onOk() {
            }
        }));
        messageDialog.show();
    }

    /**
     * Like showErrorDialog but with no fallback text: it always shows the current errorMessage,
     * which the Action "5" branch sets just before calling it.
     */
    public void showMessageDialog() {
        messageDialog = new MessageDialog(this);
        if (messageDialog.titleText != null) {
            messageDialog.titleText.setText("");
        }
        messageDialog.setMessage(errorMessage);
        if (messageDialog.okButton != null) {
            messageDialog.okButton.setText("OK");
            messageDialog.okButton.setVisibility(View.VISIBLE);
        }
        messageDialog.okButton.setOnClickListener(new OkClickListener(messageDialog, new DialogCallback() {
            @Override
            public void onOk() {
            }
        }));
        messageDialog.show();
    }


    /**
     * Orders rows by sortColumn with the largest value first. It reads the outer activity's
     * sortColumn at comparison time, so it must be used after that field is set.
     */
    public class DescendingValueComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {

            HashMap<String, Object> mapone = (HashMap) o1;
            HashMap<String, Object> maptwo = (HashMap) o2;

            // Thousands separators are stripped before parsing. For example, "1,250.50" becomes
            // 1250.5. A missing key turns into "null" and throws NumberFormatException, as does
            // any other non-numeric text.
            Double l1 = Double.valueOf(String.valueOf(mapone.get(sortColumn)).replace(",", ""));
            Double l2 = Double.valueOf(String.valueOf(maptwo.get(sortColumn)).replace(",", ""));
            // Returning 1 when the first value is smaller moves it after the larger one. For
            // example, comparing 200 with 900 returns 1, so 900 comes first.
            if (l1.compareTo(l2) < 0) {
                return 1;
            } else if (l1.compareTo(l2) > 0) {
                return -1;
            }
            return 0;

        }
    }

    /**
     * Same parsing as DescendingValueComparator, with the smallest value first.
     */
    public class AscendingValueComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            HashMap<String, Object> mapone = (HashMap) o1;
            HashMap<String, Object> maptwo = (HashMap) o2;
            Double l1 = Double.valueOf(String.valueOf(mapone.get(sortColumn)).replace(",", ""));
            Double l2 = Double.valueOf(String.valueOf(maptwo.get(sortColumn)).replace(",", ""));
            // For example, comparing 200 with 900 returns -1, so 200 stays first. Equal values
            // return 0 and keep their current relative order under Collections.sort.
            if (l1.compareTo(l2) < 0) {
                return -1;
            }
            if (l1.compareTo(l2) > 0) {
                return 1;
            }
            return 0;

        }
    }


}
