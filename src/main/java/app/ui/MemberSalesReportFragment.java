/*
 * Fetches a member monthly sales report from the API and shows it either as a dynamically built
 * table or as a card list, with a sort picker, a date and account filter popup, and three summary
 * totals. onCreateView binds the views, wires the floating-button menu and the view-switch
 * buttons, then calls loadReport, whose Retrofit callback parses the response's data array into
 * reportRows and its total array into the summary texts. Which view a load renders, and which
 * branch a sort takes, both depend on the stored clickaction preference, not on the viewMode field
 * the buttons set. reportRows is the shared state: loadReport replaces it, onRadioButtonClicked
 * reorders it in place, and the table builders and the card adapter read it, so views must be
 * bound before any load or sort runs.
 */
package app.ui;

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
import android.view.Gravity;
import android.view.LayoutInflater;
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

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.items.EndlessScrollListener;

import app.api.ApiService;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.listeners.AppUtils;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import app.ui3.MonthSalesAdapter;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import util.PrefsHelper;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <summary>
 * Fragment displaying the member monthly sales report retrieved from the API.
 * Includes card and table views, sorting, a date/account filter popup and totals.
 * </summary>
 */
public class MemberSalesReportFragment extends Fragment {

    /**
     * Parity target for the sort counters: count % 2 == STATE_NONE means the column has been
     * chosen an even number of times so far, which selects the first sort direction.
     */
    public static final int STATE_NONE = 0;

    /**
     * Recreated on every showErrorDialog call; the field only keeps the most recently shown error
     * dialog.
     */
    public ErrorDialog progressDialog;
    public FloatingActionButton editFab, photoFab, settingsFab;
    /**
     * totalsLayout is emptied for each total entry in the response; tableViewLayout and
     * listViewLayout switch between the table and the card list.
     */
    public LinearLayout editFabLayout, photoFabLayout, tableViewLayout, listViewLayout, totalsLayout;

    /**
     * Sent as the page parameter and reset to 1 by the deposit-history icon; for Action 0 or an
     * unknown Action the empty state is shown only while it is 1 or lower.
     */
    public int pageNumber;
    public int thirdCounter;
    public int toDate;
    public int fourthCounter;
    public int loadingDialog;
    public int firstCounter;
    public int secondCounter;

    /**
     * Set to today's date as yyyy-MM-dd in onCreateView and sent as the date parameter.
     */
    public String date;
    /**
     * Both selectedFilter and selectedAction are set to firstcheck each time the filter popup
     * opens.
     */
    public String selectedFilter;
    public String selectedAction = "";
    /**
     * Sent as the todate parameter; starts empty in onCreateView.
     */
    public String toDate2;
    /**
     * Sent as the account parameter; starts empty in onCreateView.
     */
    public String accountFilter;
    /**
     * Set to card or table by the switch buttons and cleared by the toolbar and back taps; loading
     * and sorting branch on the clickaction preference instead.
     */
    public String viewMode = "";

    /**
     * Replaced with a new dialog at the start of each loadReport; the response and failure paths
     * both dismiss it.
     */
    public ProgressDialog2 loadingDialog2;
    public ImageView depositHistoryIcon, backButton;
    public RelativeLayout toolbarLayout, summaryLayout;
    public Toolbar toolbar;

    /**
     * Source of request parameters and of the color and fontcolor theme values.
     */
    public PrefsStore settings;
    public LinearLayoutManager layoutManager;
    /**
     * Holds the last server message; showErrorDialog uses a fixed connectivity text when it is
     * null or empty.
     */
    public String message;
    /**
     * Response body re-serialized to a JSON string so DashboardHelper can read Action, data, total
     * and message by key.
     */
    public String responseBody;

    /**
     * One map per report entry. Both the table header and every table row iterate map entries in
     * order, so header cells line up with value cells only when each row has the same keys in the
     * same order.
     */
    public ArrayList<HashMap<String, String>> reportRows;
    /**
     * Built over reportRows itself, so an in-place sort of that list is shown after
     * notifyDataSetChanged.
     */
    public MonthSalesAdapter adapter;
    public RecyclerView salesRecycler;
    public boolean fabExpanded = false;
    public View rootView;

    /**
     * indexCellView and cellView are reassigned for every cell that populateTable creates.
     */
    public TextView noDataView, indexCellView, cellView;
    /**
     * Only the five ascending-labelled sort buttons are fields; the descending ones are locals in
     * onCreateView.
     */
    public RadioButton nameAscButton, balanceButton, memberIdButton, outstandingButton, salesButton;

    public LinearLayout tableContainer;
    public HorizontalScrollView tableScroll;
    public TableLayout salesTable;
    /**
     * Reassigned for the header row and then for each data row.
     */
    public TableRow tableRow;
    public Button_ipay cardViewButton, dayViewButton;
    public FontTextView toolbarTitle, currentBalanceView;
    public FontTextView noDataText, totalDiscountView, totalCommissionView;
    public Edittext_ipay accountNumberInput;
    public TextView editLabel, photoLabel;

    /**
     * Created once in onCreateView and reused each time the sort menu opens.
     */
    public BottomSheetDialog sortDialog;
    public View sortView;
    /**
     * A new popup is built each time the filter option is tapped.
     */
    public PopupWindow datePopup;
    /**
     * Each column has its own counter, incremented on each checked selection, so switching columns
     * does not reset another column's direction.
     */
    public int nameSortCount = 0, memberIdSortCount = 0, balanceSortCount = 0, salesSortCount = 0;
    private int outstandingSortCount = 0;

    /**
     * <summary>
     * Hides the loading dialog.
     * </summary>
     */
    public static void dismissLoading(MemberSalesReportFragment fragment) {
        // V1: #1 Dismiss loading dialog
        fragment.loadingDialog2.dismiss();
    }

    /**
     * <summary>
     * Shows an error dialog with message or fallback.
     * </summary>
     */
    public final void showErrorDialog() {
        // V1: #1 Initialize error dialog
        progressDialog = new ErrorDialog(getActivity());
        // Empty title, so the dialog shows only the message.
        progressDialog.setTitle("");

        // V2: #2 Set message
        if (message == null || message.length() <= 0) {
            // Fallback used on the first failure, because onCreateView sets message to an empty
            // string.
            progressDialog.setMessage("Connectivity Issue,Please Check your Internet");
        } else {
            progressDialog.setMessage(message);
        }

        // V3: #3 OK button
        progressDialog.showOkButton();
        // RetryCallback.onRetry is empty, so tapping OK does not reload the report.
        progressDialog.setOnOkClick(new RetryCallback());

        // V4: #4 Show dialog
        progressDialog.show();
    }

    /**
     * <summary>
     * Hides the FAB options and resets the settings FAB.
     * </summary>
     */
    public final void collapseFab() {
        // Hides with INVISIBLE, which keeps layout space, while expanding the menu uses GONE for
        // these two layouts.
        listViewLayout.setVisibility(View.INVISIBLE);
        tableViewLayout.setVisibility(View.INVISIBLE);
        // V1: #1 Hide FABs
        editFabLayout.setVisibility(View.INVISIBLE);
        photoFabLayout.setVisibility(View.INVISIBLE);
        // V2: #2 Reset icon
        settingsFab.setImageResource(R.drawable.ic_settings_black_24dp);
        // V3: #3 Update state
        fabExpanded = false;
    }

    /**
     * <summary>
     * Inflates the layout and preserves FAB behavior.
     * </summary>
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // V1: #1 Inflate layout and reference root view
        rootView = inflater.inflate(R.layout.membersalesreport, container, false);

        // Cache repeated getActivity() call
        final android.app.Activity activity = this.getActivity();

        // V2: #3 Bind UI components
        toolbarLayout  = (RelativeLayout) rootView.findViewById(R.id.rl_toolbar);
        // Card list; loadReport hides it in table mode and for Action 5.
        salesRecycler = (RecyclerView) rootView.findViewById(R.id.daysalesreport);
        // Table body; it is emptied and rebuilt after each load and each table-mode sort.
        salesTable = (TableLayout) rootView.findViewById(R.id.daysalestable);
        totalCommissionView = (FontTextView) rootView.findViewById(R.id.totalcommissionvalue);
        editFab = (FloatingActionButton) rootView.findViewById(R.id.fabEdit);
        photoFab = (FloatingActionButton) rootView.findViewById(R.id.fabPhoto);
        editLabel = (TextView) rootView.findViewById(R.id.cvtEdit);
        photoLabel = (TextView) rootView.findViewById(R.id.cvtPhoto);
        currentBalanceView = (FontTextView) rootView.findViewById(R.id.current_bal);
        // Together with currentBalanceView and totalCommissionView, receives one value from the
        // response's total array.
        totalDiscountView = (FontTextView) rootView.findViewById(R.id.totaldiscountvalues);

        // V3: #4 Initialize dashboard helper and layout manager
        new DashboardHelper(activity);
        // Created once and handed to the RecyclerView on every card-mode render and to the
        // endless-scroll listener.
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        pageNumber = 1;
        // The toolbar container stays hidden in this screen.
        toolbarLayout.setVisibility(View.GONE);

        // V4: #4 Initialize dashboard settings and UI components
        settings = new PrefsStore(activity);
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar1);
        summaryLayout = (RelativeLayout) rootView.findViewById(R.id.ll_view);
        // Hidden until a response with Action 1 arrives.
        summaryLayout.setVisibility(View.GONE);
        toolbarTitle = (FontTextView) rootView.findViewById(R.id.toolbar_title);
        tableContainer = (LinearLayout) rootView.findViewById(R.id.tablelayout);
        depositHistoryIcon = (ImageView) rootView.findViewById(R.id.deposit_history);
        backButton = (ImageView) rootView.findViewById(R.id.back_btn);
        editFabLayout = (LinearLayout) rootView.findViewById(R.id.layoutFabEdit);
        tableViewLayout = (LinearLayout) rootView.findViewById(R.id.tableview);
        listViewLayout = (LinearLayout) rootView.findViewById(R.id.listviewdata);
        photoFabLayout = (LinearLayout) rootView.findViewById(R.id.layoutFabPhoto);
        tableScroll = (HorizontalScrollView) rootView.findViewById(R.id.horizontalScrollView1);
        cardViewButton = (Button_ipay) rootView.findViewById(R.id.cardviewreport);
        dayViewButton = (Button_ipay) rootView.findViewById(R.id.dayviewreport);

        // V5: #5 Config dialog setup
        sortDialog = new BottomSheetDialog(activity);
        // Inflated without a parent because the bottom sheet takes it as its content view.
        sortView = getLayoutInflater().inflate(R.layout.daysalessort, null);
        sortDialog.setContentView(sortView);
        sortDialog.setCanceledOnTouchOutside(true);
        // The sheet starts hidden; the sort option of the floating menu shows it.
        sortDialog.hide();

        // V6: #6 Radio buttons and title
        nameAscButton = (RadioButton) sortView.findViewById(R.id.nameAscRadionButton);
        balanceButton = (RadioButton) sortView.findViewById(R.id.balanceRadioButton);
        outstandingButton = (RadioButton) sortView.findViewById(R.id.outstandingRadioButton);
        RadioButton nameDescButton = (RadioButton) sortView.findViewById(R.id.nameDescRadionButton);
        memberIdButton = (RadioButton) sortView.findViewById(R.id.memberidRadioButton);
        RadioButton memberIdDescButton = (RadioButton) sortView.findViewById(R.id.memberidDescRadioButton);
        RadioButton balanceDescButton = (RadioButton) sortView.findViewById(R.id.balanceDescRadioButton);
        RadioButton outstandingDescButton = (RadioButton) sortView.findViewById(R.id.outstandingDescRadioButton);
        salesButton = (RadioButton) sortView.findViewById(R.id.salesradiobutton);
        FontBoldTextView sortTitle = (FontBoldTextView) sortView.findViewById(R.id.sortByText);
        RadioGroup radioGroup = (RadioGroup) sortView.findViewById(R.id.radioGroup);

        // V7: #7 Date and empty state setup
        date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Summary container that loadReport empties for each total entry.
        totalsLayout = (LinearLayout) rootView.findViewById(R.id.ll_what_new);
        // These three start empty so the first request sends empty account and todate values and
        // errors use the fallback text.
        message = "";
        accountFilter = "";
        toDate2 = "";

        // V8: #8 Set toolbar click listeners
        toolbar.setOnClickListener(new View.OnClickListener() {
            // Only clears viewMode; no reload or view change follows.
            @Override
            public void onClick(View v) {
                // V1: #1 Clears view mode
                viewMode = "";
            }
        });

        // Same as the toolbar tap: only viewMode is cleared.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // V1: #1 Clears view mode
                viewMode = "";
            }
        });

        // Reloads from page 1. Clearing the adapter first empties the card list while the request
        // is in flight.
        depositHistoryIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // V1: #1 Reset page number and clear adapter
                pageNumber = 1;
                // adapter is assigned only in a card-mode render, so it is null until one has run.
                if (adapter != null) {
                    adapter.items.clear();
                    adapter.notifyDataSetChanged();
                }
                // V2: #2 Trigger report load
                loadReport();
            }
        });

        // Switches the visible views only; table content exists only if the last load ran with
        // clickaction set to table.
        tableViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // V1: #1 Clear sort arrows
                nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                salesButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                // V2: #2 Uncheck sort options
                nameAscButton.setChecked(false);
                memberIdButton.setChecked(false);
                balanceButton.setChecked(false);
                outstandingButton.setChecked(false);
                salesButton.setChecked(false);

                // Only read by nothing in this class; loads and sorts branch on the clickaction
                // preference.
                viewMode = "table";
                tableContainer.setVisibility(View.VISIBLE);
                tableScroll.setVisibility(View.VISIBLE);
                salesRecycler.setVisibility(View.GONE);

                // V3: #3 Collapse FAB
                collapseFab();
            }
        });

        // Shows the card list without reloading; it has items only if the last load ran in card
        // mode.
        listViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // V1: #1 Update view mode and clear sort arrows
                viewMode = "card";
                nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                salesButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                // V2: #2 Uncheck sort options
                nameAscButton.setChecked(false);
                memberIdButton.setChecked(false);
                balanceButton.setChecked(false);
                outstandingButton.setChecked(false);
                salesButton.setChecked(false);

                // Hides the table and its scroll container so only the card list remains.
                tableContainer.setVisibility(View.GONE);
                salesRecycler.setVisibility(View.VISIBLE);
                tableScroll.setVisibility(View.GONE);
                collapseFab();
            }
        });

        // V9: #9 Reinitialize settings
        settings = new PrefsStore(activity);

        // V10: #10 Bind FAB and text views
        settingsFab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        // Empty-state text, shown by loadReport for Action 5, for Action 0 or unknown Action on
        // page 1, and by table-mode sorts when reportRows is empty.
        noDataText = (FontTextView) rootView.findViewById(R.id.txt_no_data);

        // Opens the date and account filter popup.
        photoFabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // V1: #1 Set selected filter and action
                selectedFilter = "firstcheck";
                selectedAction = "firstcheck";

                // V2: #2 Collapse FAB
                collapseFab();

                // V3: #3 Inflate filter popup and controls
                View bottomSheet = getLayoutInflater().inflate(R.layout.dayrecharges, null);
                // Local toolbar and backButton here belong to the popup layout and hide the fields
                // of the same name.
                View toolbar = (RelativeLayout) bottomSheet.findViewById(R.id.toolbar1);
                TextView fromDateText = (TextView) bottomSheet.findViewById(R.id.from_date);
                TextView toDateText = (TextView) bottomSheet.findViewById(R.id.to_date);
                accountNumberInput = (Edittext_ipay) bottomSheet.findViewById(R.id.account_no);
                Button applyButton = (Button) bottomSheet.findViewById(R.id.btn_apply);
                Button clearButton = (Button) bottomSheet.findViewById(R.id.clear);
                TextView backButton = (TextView) bottomSheet.findViewById(R.id.back_btn);

                // V4: #4 Load month names
                String[] monthNames = MemberSalesReportFragment.this.getResources().getStringArray(R.array.months);

                // V5: #5 Configure popup window
                datePopup = new PopupWindow(bottomSheet, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                // Touchable plus outside-touchable lets taps outside the popup dismiss it.
                datePopup.setTouchable(true);
                datePopup.setOutsideTouchable(true);
                // A background drawable, even with no bitmap, is what lets outside touches dismiss
                // a PopupWindow on older Android versions.
                datePopup.setBackgroundDrawable(new BitmapDrawable(MemberSalesReportFragment.this.getResources(), (Bitmap) null));
                datePopup.setAnimationStyle(R.style.PopupAnimation);
                // Focusable content lets the popup's views, such as the account field, take input.
                datePopup.getContentView().setFocusableInTouchMode(true);
                datePopup.getContentView().setFocusable(true);
                // Puts a left arrow drawable at the start of the popup's back text.
                backButton.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(MemberSalesReportFragment.this.getActivity(), R.drawable.ic_left_arrow), null, null, null);

                // V6: #6 Apply saved color settings
                try {
                    // V7: #7 Retrieve saved preferences
                    String savedColor = settings.getText("color");
                    // Both values come from preferences as color strings for Color.parseColor.
                    String savedFontColor = settings.getText("fontcolor");

                    // Null or empty font color leaves the popup controls with their layout colors.
                    if (savedFontColor != null && savedFontColor.length() > 0) {
                        // V8: #8 Set font colors for toolbar and controls
                        if (savedFontColor.equals("#ffffff")) {
                            // With a stored #ffffff, only the to-date text changes, to black;
                            // apply, clear and back keep their layout colors.
                            toDateText.setTextColor(Color.parseColor("#000000"));
                        } else {
                            // Any other stored font color is applied to the to-date text and the
                            // three buttons.
                            toDateText.setTextColor(Color.parseColor(savedFontColor));
                            applyButton.setTextColor(Color.parseColor(savedFontColor));
                            clearButton.setTextColor(Color.parseColor(savedFontColor));
                            backButton.setTextColor(Color.parseColor(savedFontColor));
                        }
                    }

                    // Empty or missing theme color leaves the button and toolbar backgrounds
                    // unchanged.
                    if (savedColor != null && savedColor.length() > 0) {
                        // V9: #9 Set fill color for buttons
                        applyButton.setBackgroundColor(Color.parseColor(savedColor));
                        clearButton.setBackgroundColor(Color.parseColor(savedColor));

                        // This is the popup's own toolbar, not the fragment's.
                        toolbar.setBackgroundColor(Color.parseColor(savedColor));
                    }
                } catch (Exception ex) {
                    // Color.parseColor throws on an unparseable string; the catch logs it and
                    // skips the remaining color steps, so a bad font color also leaves the fill
                    // color unapplied.
                    ex.printStackTrace();
                }

                // V10: #10 Show popup window
                datePopup.showAtLocation(settingsFab, Gravity.CENTER, 0, 0);

                // V11: #11 Apply button click behavior
                applyButton.setOnClickListener(new SearchClearListener(MemberSalesReportFragment.this));
                // The clear listener receives only the from-date view.
                clearButton.setOnClickListener(new TextClearListener(fromDateText));

                // V12: #12 Toolbar click
                toolbar.setOnClickListener(new DismissListener2(MemberSalesReportFragment.this));

                // V13: #13 Setup date picker
                final SimpleDateFormat simplefromateDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

                com.shagi.materialdatepicker.date.b_2.H(new DatePickerListener(MemberSalesReportFragment.this, fromDateText))
                        .J(MemberSalesReportFragment.this.getResources().getColor(R.color.colorPrimary));

                // V14: #14 Open date picker
                fromDateText.setOnClickListener(new DatePickerClickListener(MemberSalesReportFragment.this, fromDateText, toDateText));

                // Both date views are passed to each date listener, so either listener can read or
                // set the other date.
                toDateText.setOnClickListener(new DatePickerClickListener2(MemberSalesReportFragment.this, fromDateText, toDateText));
            }
        });

        // Opens the sort sheet after marking which sort buttons are checked.
        editFabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // V1: #1 Update color of nameAscButton based on checked state
                int color = nameAscButton.isChecked()
                        ? Color.parseColor("#000000")
                        : Color.parseColor("#7f7f7f");
                // Checked buttons get black text and unchecked ones grey, for example an unchecked
                // name button shows #7f7f7f.
                nameAscButton.setTextColor(color);

                // V2: #2 Update color of balanceButton based on checked state
                int color1 = balanceButton.isChecked()
                        ? Color.parseColor("#000000")
                        : Color.parseColor("#7f7f7f");
                balanceButton.setTextColor(color1);

                // V3: #3 Update color of memberIdButton based on checked state
                int color2 = memberIdButton.isChecked()
                        ? Color.parseColor("#000000")
                        : Color.parseColor("#7f7f7f");
                memberIdButton.setTextColor(color2);

                // V4: #4 Update color of outstandingButton based on checked state
                int color4 = outstandingButton.isChecked()
                        ? Color.parseColor("#000000")
                        : Color.parseColor("#7f7f7f");
                outstandingButton.setTextColor(color4);

                // V5: #5 Update color of salesButton based on checked state
                int color5 = salesButton.isChecked()
                        ? Color.parseColor("#000000")
                        : Color.parseColor("#7f7f7f");
                salesButton.setTextColor(color5);

                // V4: #6 Collapse the FAB
                collapseFab();

                // V5: #7 Show the sort dialog
                Dialog sortDialog = MemberSalesReportFragment.this.sortDialog;
                // Reads the field through a local so the null check and show use the same dialog.
                if (sortDialog != null) {
                    sortDialog.show();
                }
            }
        });

        // Toggles the floating menu between expanded and collapsed using fabExpanded.
        settingsFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // V1: #1 Check if FAB is expanded
                if (fabExpanded) {
                    // V2: #2 Collapse if expanded
                    collapseFab();
                } else {
                    // V3: #3 Show child layouts
                    editFabLayout.setVisibility(View.VISIBLE);
                    // Expanding shows the sort and filter options and hides the two view-switch
                    // layouts with GONE.
                    photoFabLayout.setVisibility(View.VISIBLE);
                    listViewLayout.setVisibility(View.GONE);      // hide list view layout
                    tableViewLayout.setVisibility(View.GONE);     // hide table view layout

                    // V1: #4 Update state
                    fabExpanded = true;
                }
            }
        });


        // Starts the menu collapsed with the settings icon and fabExpanded false.
        collapseFab();


        if (viewMode.equals("")) {


        }
        // The request is asynchronous, so the theme colors below are applied before the response
        // arrives.
        loadReport();

        // Color.parseColor throws on a malformed stored value; the catch logs it and skips the
        // remaining color steps.
        try {
            // V2: #2 Get saved theme colors from prefs
            String themeColor = settings.getText("color");
            // Read from the same preference keys the filter popup uses.
            String fontColor = settings.getText("fontcolor");

            // V4: #4 Apply font color to header text
            if (fontColor != null && fontColor.length() > 0) {
                // A stored #ffffff switches the no-data text and menu labels to black and leaves
                // the toolbar title unchanged.
                if (fontColor.equals("#ffffff")) {
                    // V1: #5 Set black text for readability
                    noDataText.setTextColor(Color.parseColor("#000000"));
                    editLabel.setTextColor(Color.parseColor("#000000"));
                    photoLabel.setTextColor(Color.parseColor("#000000"));
                } else {
                    // V2: #6 Set custom font color
                    toolbarTitle.setTextColor(Color.parseColor(fontColor));
                    // Any other stored font color also recolors the toolbar title.
                    noDataText.setTextColor(Color.parseColor(fontColor));
                    editLabel.setTextColor(Color.parseColor(fontColor));
                    photoLabel.setTextColor(Color.parseColor(fontColor));
                }
            }

            // V5: #7 Apply theme color to toolbar background
            if (themeColor != null && themeColor.length() > 0) {
                // The theme color fills the toolbar and tints all three floating buttons.
                toolbar.setBackgroundColor(Color.parseColor(themeColor));

                // V3: #3 Set dynamic theme color background
                settingsFab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
                // Tint is applied through a single-color ColorStateList so every button state uses
                // the theme color.
                editFab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
                photoFab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
            }
        } catch (Exception ex) {
            // V6: #8 Log exception details
            ex.printStackTrace();
        }


        // Card switch button: the same steps as the list-view option of the floating menu.
        cardViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // V1: #1 Update view mode
               viewMode = "card";


                // V2: #2 Clear sort arrows
                nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                salesButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                // V2: #2 Uncheck sort options
                nameAscButton.setChecked(false);
                memberIdButton.setChecked(false);
                balanceButton.setChecked(false);
                outstandingButton.setChecked(false);
                salesButton.setChecked(false);

                // Hides the table and shows the card list without reloading.
                tableContainer.setVisibility(View.GONE);
                salesRecycler.setVisibility(View.VISIBLE);
                tableScroll.setVisibility(View.GONE);
                collapseFab();


            }
        });

        // Table switch button: the same steps as the table-view option of the floating menu.
        dayViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // V2: #2 Clear sort arrows
                nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                salesButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                // V2: #2 Uncheck sort options
                nameAscButton.setChecked(false);
                memberIdButton.setChecked(false);
                balanceButton.setChecked(false);
                outstandingButton.setChecked(false);
                salesButton.setChecked(false);

                // Stored in viewMode only; loads keep following the clickaction preference.
                viewMode = "table";
                tableContainer.setVisibility(View.VISIBLE);
                tableScroll.setVisibility(View.VISIBLE);
                salesRecycler.setVisibility(View.GONE);

                // V3: #3 Collapse FAB
                collapseFab();
            }
        });

        // The inflated root, which populateTable also uses to find the no-data label.
        return rootView;
    }

    /**
     * <summary>
     * Loads the sales report from API and applies default or user-specified filters.
     * </summary>
     */
    public final void loadReport() {
        // V1: #1 Initialize loading dialog
        loadingDialog2 = new ProgressDialog2(getActivity());
        // A new dialog per request; the callback dismisses this instance.
        loadingDialog2.setTitle("Please wait");
        loadingDialog2.setMessage("While Processing");

        // V2: #2 Prepare parameters
        HashMap<String, String> requestParams = AppUtils.createSingleEntryMap(loadingDialog2, "type", "User_Monthly_Sales");
        // userid and roleid come straight from stored preferences; a missing key sends whatever
        // getText returns.
        requestParams.put("userid", settings.getText("userid"));
        requestParams.put("eDevice", "ANDROID");
        // Fixed admin id sent with every request.
        requestParams.put("admin_id", "10001");
        requestParams.put("roleid", settings.getText("roleid"));
        // memberid is taken from the object PrefsHelper.putSetting returns; that call is also
        // handed the request map and the token key.
        requestParams.put("memberid", PrefsHelper.putSetting(settings, "token", requestParams, "token").memberId);
        // Today's date unless changed; todate is empty until a value is stored in toDate2.
        requestParams.put("date", date);
        requestParams.put("todate", toDate2);

        // The stored clickaction chooses the model parameter: table asks for table, any other
        // value asks for normal.
        if (settings.getText("clickaction").equals("table")) {
            requestParams.put("model", "table");
        } else {
            requestParams.put("model", "normal");
        }
        // Empty count; page carries the current pageNumber, for example 1 after a reset.
        requestParams.put("count", "");
        requestParams.put("page", String.valueOf(pageNumber));

        // Empty unless an account filter has been stored in accountFilter.
        requestParams.put("account", accountFilter);
        requestParams.put("network1", settings.getText("network1"));
        requestParams.put("network2", settings.getText("network2"));
        requestParams.put("networktype", settings.getText("networktype"));
        requestParams.put("latitude", settings.getText("latitude"));

        // V3: #3 Build API service (also adds the longitude parameter)
        ApiService apiService = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(settings, "longitude", requestParams, "longitude", ApiService.class);
        // Builds the request from the complete parameter map, including longitude.
        Call<Object> call2 = apiService.getResponse(requestParams);

        // V4: #4 Make async request
        call2.enqueue(new Callback<Object>() {
            // Retrofit runs this on the Android main thread, so views can be updated directly.
            @Override
            public void onResponse(Call<Object> call4, Response<Object> response) {
                // reportRows is replaced before parsing; in table mode the adapter is not rebuilt
                // and keeps its previous list.
                reportRows = new ArrayList<>();
                ArrayList<HashMap<String, String>> summaryList = new ArrayList<>();
                try {
                    // The body arrives as a generic Object; converting it back to JSON lets
                    // DashboardHelper read fields by key.
                    responseBody = RestClient.getGson().toJson(response.body());
                    // Action decides the branch: 1 shows data, 5 hands the message to
                    // DashboardHelper.resetAndRestartApp, 0 stores the message, and any other
                    // value shows the error dialog.
                    String action = DashboardHelper.getJsonString("Action", responseBody);

                    // Data branch: hide the empty-state text and show the card list before
                    // parsing.
                    if (action.equals("1")) {
                        noDataText.setVisibility(View.GONE);
                        salesRecycler.setVisibility(View.VISIBLE);
                        // A null data array skips row parsing and rendering, but the summary is
                        // still shown below.
                        JsonArrayWrapper dataArray = DashboardHelper.getJsonArrayFromString("data", responseBody);

                        if (dataArray != null) {
                            if (dataArray != null) {
                                // Reassigned for each element, so each row is a separate map.
                                HashMap<String, String> detailMap = new LinkedHashMap<>();
                                // An empty data array leaves reportRows empty; totals are still
                                // read.
                                if (dataArray.size() > 0) {
                                    for (int idx = 0; idx < dataArray.size(); idx++) {
                                        JsonObjectWrapper ele = DashboardHelper.getJsonObjectAt(dataArray, idx);
                                        // Gson type for one row; each element is parsed through
                                        // its toString JSON text.
                                        Type type = new MapTypeToken().getType();
                                        // The result is cast to LinkedHashMap, which keeps the
                                        // field order used for table columns.
                                        detailMap = (LinkedHashMap<String, String>) RestClient.getGson().fromJson(ele.toString(), type);
                                        reportRows.add(detailMap);
                                    }
                                }
                                // Totals are read only when the data array is present.
                                JsonArrayWrapper totalArray = DashboardHelper.getJsonArrayFromString("total", responseBody);
                                if (totalArray != null) {
                                    // Each total entry overwrites the same three views, so with
                                    // two entries only the second entry's values remain.
                                    for (int idx = 0; idx < totalArray.size(); idx++) {
                                        // Clears the totals container on every iteration before
                                        // the texts are set.
                                        totalsLayout.removeAllViews();
                                        summaryLayout.setVisibility(View.VISIBLE);
                                        totalArray.getJsonObject(idx);

                                        // Each total is prefixed with the rupee sign, read from
                                        // the Total Sales, Total Margin and Total Charges keys.
                                        currentBalanceView.setText(new StringBuilder().append("\u20B9").append(totalArray.getJsonObject(idx).get("Total Sales").toString()).toString());
                                        totalCommissionView.setText(new StringBuilder().append("\u20B9").append(totalArray.getJsonObject(idx).get("Total Margin").toString()).toString());
                                        totalDiscountView.setText(new StringBuilder().append("\u20B9").append(totalArray.getJsonObject(idx).get("Total Charges").toString()).toString());
                                    }
                                }

                                // Removes rows from a previous load so rebuilt rows do not stack
                                // on old ones.
                                salesTable.removeAllViews();

                                // Rendering follows the stored clickaction preference, the same
                                // value that set the model parameter.
                                if (settings.getText("clickaction").equals("table")) {
                                    tableContainer.setVisibility(View.VISIBLE);
                                    tableScroll.setVisibility(View.VISIBLE);
                                    salesRecycler.setVisibility(View.GONE);
                                    try {
                                        // With no rows nothing is built, so the table stays empty
                                        // after the clear above.
                                        if (reportRows.size() > 0 && reportRows != null) {
                                            salesTable.removeAllViews();
                                            // Header first, because a TableLayout shows rows in
                                            // the order they are added.
                                            buildTableHeader();
                                            populateTable();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // Card mode: show the list and hide the table views.
                                    tableContainer.setVisibility(View.GONE);
                                    salesRecycler.setVisibility(View.VISIBLE);
                                    tableScroll.setVisibility(View.GONE);
                                    // The same layout manager is reattached on each card render.
                                    salesRecycler.setLayoutManager(layoutManager);
                                    // The adapter wraps reportRows directly, so sorts on that list
                                    // reach the card view.
                                    adapter = new MonthSalesAdapter(reportRows);
                                    salesRecycler.setAdapter(adapter);

                                    // With 4 or more rows a scroll listener is added; its
                                    // loadMoreItems is empty and isLastPage and isLoading return
                                    // false, so scrolling requests no further page.
                                    if (reportRows.size() >= 4) {
                                        EndlessScrollListener endlessScrollListener = new EndlessScrollListener(layoutManager) {
                                            @Override
                                            public void loadMoreItems() {
                                            }

                                            @Override
                                            public boolean isLastPage() {
                                                return false;
                                            }

                                            @Override
                                            public boolean isLoading() {
                                                return false;
                                            }
                                        };

                                        salesRecycler.addOnScrollListener(endlessScrollListener);
                                    }
                                }
                            }
                        }

                        // V4: #4 Show summary and dismiss loading dialog
                        summaryLayout.setVisibility(View.VISIBLE);
                        // Success path dismissal; the dismiss after the try block runs as well.
                        loadingDialog2.dismiss();
                    } else if (action.equals("5")) {
                        // V5: #5 Handle action "5" response
                        summaryLayout.setVisibility(View.GONE);
                        noDataText.setVisibility(View.VISIBLE);
                        salesRecycler.setVisibility(View.GONE);
                        loadingDialog2.dismiss();
                        // The server message is passed to DashboardHelper.resetAndRestartApp.
                        message = DashboardHelper.getJsonString("message", responseBody);
                        DashboardHelper.resetAndRestartApp(message);
                    } else if (action.equals("0")) {
                        // V6: #6 Handle action "0" response
                        if (pageNumber <= 1) {
                            // Only the first page switches to the empty state; a later page keeps
                            // what is already shown.
                            summaryLayout.setVisibility(View.GONE);
                            noDataText.setVisibility(View.VISIBLE);
                            salesRecycler.setVisibility(View.GONE);
                        }
                        // Action 0 only stores the message; no dialog is shown.
                        loadingDialog2.dismiss();
                        message    = DashboardHelper.getJsonString("message", responseBody);
                    } else {
                        // V7: #7 Handle unknown action case
                        if (pageNumber <= 1) {
                            // Same first-page rule as Action 0.
                            summaryLayout.setVisibility(View.GONE);
                            noDataText.setVisibility(View.VISIBLE);
                            salesRecycler.setVisibility(View.GONE);
                        }
                        loadingDialog2.dismiss();
                        message    = DashboardHelper.getJsonString("message", responseBody);
                        // Shows the server message, or the fallback when the message is empty.
                        showErrorDialog();
                    }
                } catch (Exception ex) {
                    // V8: #8 Log exception
                    ex.printStackTrace();
                }
                // V9: #9 Always dismiss loading dialog
                loadingDialog2.dismiss();
            }

            // Network or conversion failure, with no response to parse.
            @Override
            public void onFailure(Call<Object> call3, Throwable t) {
                // V10: #10 Dismiss dialog and show error
                dismissLoading(MemberSalesReportFragment.this);
                // message still holds any earlier server message; on a first failure it is empty
                // and the connectivity fallback is shown.
                showErrorDialog();
            }
        });
    }

    /**
     * <summary>
     * Adds one table row per report entry, or shows the empty-state label when there is no data.
     * </summary>
     */
    public final void populateTable() {
        // Empty rows show the no-data label from the root view, styled here; the loop below then
        // adds nothing.
        if (reportRows.size() == 0) {
            noDataView = (TextView) rootView.findViewById(R.id.RequestnodataCoutput);
            noDataView.setTextColor(Color.BLUE);
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setBackgroundResource(R.drawable.tableborder);
            noDataView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            noDataView.setText("No Data Found");
        }
        // One table row per report entry, in the current order of reportRows, so a sort must run
        // before this call.
        for (int i = 0; i < reportRows.size(); i++) {
            // A new row per entry; the tableRow field ends up holding the last one.
            tableRow = new TableRow(getActivity());
            tableRow.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            tableRow.setBackgroundResource(R.drawable.tableborder);

            indexCellView = new TextView(getActivity());
            // One-based serial number: the first entry, at i = 0, shows 1.
            indexCellView.setText(String.valueOf(i + 1));
            indexCellView.setTextColor(Color.BLACK);
            indexCellView.setTextSize(12);
            indexCellView.setGravity(Gravity.CENTER);
            indexCellView.setBackgroundResource(R.drawable.tableborder);
            indexCellView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            indexCellView.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
            // Padding is in pixels, 15 on each side, matching the header cells.
            indexCellView.setPadding(15, 15, 15, 15);

            tableRow.addView(indexCellView);

            Map<String, String> itemEntry = reportRows.get(i);
            Set<Map.Entry<String, String>> entrySet = itemEntry.entrySet();
            // One cell per map entry in iteration order, which matches the header built from the
            // first row's keys.
            for (Map.Entry<String, String> entry : entrySet) {
                cellView = new TextView(getActivity());
                // Values are shown as the strings parsed from the response.
                cellView.setText(entry.getValue());
                cellView.setTextColor(Color.BLACK);
                cellView.setTextSize(12);
                cellView.setGravity(Gravity.CENTER);
                cellView.setBackgroundResource(R.drawable.tableborder);
                cellView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                cellView.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
                cellView.setPadding(15, 15, 15, 15);

                tableRow.addView(cellView);

            }

            ShapeDrawable borderDrawableBottom = new ShapeDrawable(new RectShape());
            Paint paint = borderDrawableBottom.getPaint();
            paint.setStyle(Paint.Style.STROKE);
            borderDrawableBottom.getPaint().setColor(Color.LTGRAY);


            // Rows fill the table width and wrap their content height.
            salesTable.addView(tableRow, new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * <summary>
     * Builds table header cells from the first data row keys.
     * </summary>
     */
    public final void buildTableHeader() {
        // Header row; callers clear salesTable first, so it becomes the first child.
        tableRow = new TableRow(getActivity());
        tableRow.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        tableRow.setBackgroundResource(R.drawable.tableborder);

        TextView sNoHeader = new TextView(getActivity());
        // S.No column header above the serial numbers written by populateTable.
        sNoHeader.setText("S.No");
        sNoHeader.setTextColor(Color.RED);
        sNoHeader.setTextSize(14);
        sNoHeader.setGravity(Gravity.CENTER);
        sNoHeader.setBackgroundResource(R.drawable.tableborder);
        sNoHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        sNoHeader.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        sNoHeader.setPadding(15, 15, 15, 15);
        tableRow.addView(sNoHeader);

        // Column titles come from the first row's keys only; with no rows the header holds just
        // S.No.
        if (reportRows != null && reportRows.size() > 0) {
            HashMap<String, String> reportRow = reportRows.get(0);
            Set<String> colList = reportRow.keySet();
            // Key order follows the LinkedHashMap, the same order populateTable uses for values.
            for (String col : colList) {
                TextView headerCell = new TextView(getActivity());
                headerCell.setText(col);
                headerCell.setTextColor(Color.RED);
                headerCell.setTextSize(14);
                headerCell.setGravity(Gravity.CENTER);
                headerCell.setBackgroundResource(R.drawable.tableborder);
                headerCell.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                headerCell.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
                headerCell.setPadding(15, 15, 15, 15);
                tableRow.addView(headerCell);
            }
        }
        // An empty trailing cell, so the header row has one more cell than each data row.
        LinearLayout opLayout = new LinearLayout(getActivity());
        opLayout.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        opLayout.setBackgroundResource(R.drawable.tableborder);

        tableRow.addView(opLayout);
        // Added with full width and content height, the same parameters as the data rows.
        salesTable.addView(tableRow, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));
        try {
            String colorStr = settings.getText("color");
            String fontcolor = settings.getText("fontcolor");
            if (fontcolor != null && fontcolor.length() > 0) {
                fontcolor.equals("#ffffff");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * <summary>
     * Handles a sort option from the sort dialog; each repeated selection toggles the sort direction.
     * </summary>
     */
    public void onRadioButtonClicked(View view) {
        // Read before branching; an unchecked click leaves the counters and order unchanged.
        boolean isChecked = ((RadioButton) view).isChecked();
        // Only five ids are handled: name, balance, member id, sales and outstanding; any other id
        // falls through with no action.
        switch (view.getId()) {
            case R.id.nameAscRadionButton:
                 // For name the sheet hides even when the button is not checked; balance, sales
                 // and outstanding hide it only when checked.
                 sortDialog.hide();
                if (isChecked) {
                    // Name starts descending: count 0 gives a down arrow and Z to A, count 1 gives
                    // an up arrow and A to Z, and so on alternately.
                    if (nameSortCount % 2 == STATE_NONE) {
                        // V1: #1 Reset other sort drawables, set down arrow
                        balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward_black, 0);

                        // V2: #2 Sort by name descending
                        if (settings.getText("clickaction").equals("table")) {
                            try {
                                if (reportRows.size() > 0 && reportRows != null) {
                                        // Sorts reportRows in place; the rebuild below reads that
                                        // order.
                                        Collections.sort(reportRows, new NameDescComparator());
                                        salesTable.removeAllViews();
                                        buildTableHeader();
                                        populateTable();

                                } else {
                                    // Table mode with no rows shows the empty-state text instead
                                    // of rebuilding.
                                    noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            // This comparator also notifies the adapter and scrolls to the top on
                            // every comparison; with 0 or 1 rows Collections.sort calls it zero
                            // times, so no refresh happens.
                            Collections.sort(reportRows, new Comparator<HashMap<String, String>>() {
                                @Override
                                public int compare(HashMap<String, String> rp, HashMap<String, String> rp1) {
                                    // Non-letter first characters are shifted by 90 so they sort
                                    // after letters: for example 5 (code 53) becomes code 143,
                                    // above Z (90).
                                    char label1 = Character.toUpperCase(rp.get("name").charAt(0));
                                    if (!(label1 >= 'A' && label1 <= 'Z')) {
                                        label1 = (char) (label1 + 90);
                                    }

                                    char label2 = Character.toUpperCase(rp1.get("name").charAt(0));
                                    if (!(label2 >= 'A' && label2 <= 'Z')) {
                                        label2 = (char) (label2 + 90);
                                    }

                                    String firstWord = new StringBuilder().append(label1).append(rp.get("name").substring(1)).toString();
                                    String secondWord = new StringBuilder().append(label2).append(rp1.get("name").substring(1)).toString();
                                    adapter.notifyDataSetChanged();
                                    salesRecycler.scrollToPosition(0);
                                    // Second compared to first gives descending order.
                                    return secondWord.compareTo(firstWord);
                                }
                            });
                        }
                    } else {
                        // V3: #3 Sort by name ascending
                        balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upward_black, 0);

                        if (settings.getText("clickaction").equals("table")) {
                            try {
                                if (reportRows.size() > 0 && reportRows != null) {
                                        Collections.sort(reportRows, new NameAscComparator());
                                        salesTable.removeAllViews();
                                        buildTableHeader();
                                        populateTable();

                                } else {
                                    noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            Collections.sort(reportRows, new Comparator<HashMap<String, String>>() {
                                @Override
                                public int compare(HashMap<String, String> rp, HashMap<String, String> rp1) {
                                    char label1 = Character.toUpperCase(rp.get("name").charAt(0));
                                    if (!(label1 >= 'A' && label1 <= 'Z')) {
                                        label1 = (char) (label1 + 90);
                                    }

                                    char label2 = Character.toUpperCase(rp1.get("name").charAt(0));
                                    if (!(label2 >= 'A' && label2 <= 'Z')) {
                                        label2 = (char) (label2 + 90);
                                    }

                                    String firstWord = new StringBuilder().append(label1).append(rp.get("name").substring(1)).toString();
                                    String secondWord = new StringBuilder().append(label2).append(rp1.get("name").substring(1)).toString();
                                    adapter.notifyDataSetChanged();
                                    salesRecycler.scrollToPosition(0);
                                    return firstWord.compareTo(secondWord);
                                }
                            });
                        }
                    }
                    // Counted only for checked clicks, so the next checked click flips direction.
                    nameSortCount++;
                }
                break;
            // Balance sorts by the topup value as a number.
            case R.id.balanceRadioButton:
                if (isChecked) {
                    sortDialog.hide();
                    // Balance starts ascending: count 0 gives an up arrow, count 1 a down arrow.
                    if (balanceSortCount % 2 == STATE_NONE) {
                        nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upward_black, 0);
                    } else {
                        nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward_black, 0);
                    }
                    // The same parity test chooses the comparator that matches the arrow set
                    // above.
                    if (balanceSortCount % 2 == STATE_NONE) {
                        if (settings.getText("clickaction").equals("table")) {
                            try {
                                if (reportRows.size() > 0 && reportRows != null) {
                                        Collections.sort(reportRows, new TopupAscComparator());
                                        salesTable.removeAllViews();
                                        buildTableHeader();
                                        populateTable();

                                } else {
                                    noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else if (reportRows != null && reportRows.size() > 0) {
                            Collections.sort(reportRows, new TopupAscComparator());
                            adapter.notifyDataSetChanged();
                            salesRecycler.scrollToPosition(0);
                        }
                    } else {
                        if (settings.getText("clickaction").equals("table")) {
                            try {
                                if (reportRows.size() > 0 && reportRows != null) {
                                        Collections.sort(reportRows, new TopupDescComparator());
                                        salesTable.removeAllViews();
                                        buildTableHeader();
                                        populateTable();

                                } else {
                                    noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else if (reportRows != null && reportRows.size() > 0) {
                            Collections.sort(reportRows, new TopupDescComparator());
                            adapter.notifyDataSetChanged();
                            salesRecycler.scrollToPosition(0);
                        }
                    }
                    // Counted only for checked clicks.
                    balanceSortCount++;
                }
                break;
            // Member id sorts by the userid value as text.
            case R.id.memberidRadioButton:
                sortDialog.hide();
                if (isChecked) {
                    // Member id starts ascending: count 0 gives an up arrow and A to Z with
                    // non-letters last.
                    if (memberIdSortCount % 2 == STATE_NONE) {
                        // V1: #1 Reset other sort drawables, set up arrow
                        balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upward_black, 0);

                        // V2: #2 Sort by user ID ascending
                        if (settings.getText("clickaction").equals("table")) {
                            try {
                                if (reportRows.size() > 0 && reportRows != null) {
                                        // Same ordering as the inline card comparator below,
                                        // through UserIdAscComparator.
                                        Collections.sort(reportRows, new UserIdAscComparator());
                                        salesTable.removeAllViews();
                                        buildTableHeader();
                                        populateTable();

                                } else {
                                    noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            // Inline comparator: letters first, then non-letters shifted past Z,
                            // refreshing the adapter on each comparison.
                            Collections.sort(reportRows, new Comparator<HashMap<String, String>>() {
                                @Override
                                public int compare(HashMap<String, String> rp, HashMap<String, String> rp1) {
                                    char label1 = Character.toUpperCase(rp.get("userid").charAt(0));
                                    if (!(label1 >= 'A' && label1 <= 'Z')) {
                                        label1 = (char) (label1 + 90);
                                    }

                                    char label2 = Character.toUpperCase(rp1.get("userid").charAt(0));
                                    if (!(label2 >= 'A' && label2 <= 'Z')) {
                                        label2 = (char) (label2 + 90);
                                    }

                                    String firstWord = new StringBuilder().append(label1).append(rp.get("userid").substring(1)).toString();
                                    String secondWord = new StringBuilder().append(label2).append(rp1.get("userid").substring(1)).toString();
                                    adapter.notifyDataSetChanged();
                                    salesRecycler.scrollToPosition(0);
                                    return firstWord.compareTo(secondWord);
                                }
                            });
                        }
                    } else {
                        // V3: #3 Sort by user ID descending
                      balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        // Odd counts give a down arrow and the reversed user id order.
                        memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward_black, 0);

                        if (settings.getText("clickaction").equals("table")) {
                            try {
                                if (reportRows.size() > 0 && reportRows != null) {
                                        Collections.sort(reportRows, new UserIdDescComparator());
                                        salesTable.removeAllViews();
                                        buildTableHeader();
                                        populateTable();

                                } else {
                                    noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            Collections.sort(reportRows, new Comparator<HashMap<String, String>>() {
                                @Override
                                public int compare(HashMap<String, String> rp, HashMap<String, String> rp1) {
                                    char label1 = Character.toUpperCase(rp.get("userid").charAt(0));
                                    if (!(label1 >= 'A' && label1 <= 'Z')) {
                                        label1 = (char) (label1 + 90);
                                    }

                                    char label2 = Character.toUpperCase(rp1.get("userid").charAt(0));
                                    if (!(label2 >= 'A' && label2 <= 'Z')) {
                                        label2 = (char) (label2 + 90);
                                    }

                                    String firstWord = new StringBuilder().append(label1).append(rp.get("userid").substring(1)).toString();
                                    String secondWord = new StringBuilder().append(label2).append(rp1.get("userid").substring(1)).toString();
                                    adapter.notifyDataSetChanged();
                                    salesRecycler.scrollToPosition(0);
                                    // Second compared to first gives descending order.
                                    return secondWord.compareTo(firstWord);
                                }
                            });
                        }
                    }
                    // Counted only for checked clicks.
                    memberIdSortCount++;
                }
                break;
            // Sales sorts by the sales value as a number.
            case R.id.salesradiobutton:
                if (isChecked) {
                    sortDialog.hide();
                    // Sales starts ascending: count 0 gives an up arrow, count 1 a down arrow.
                    if (salesSortCount % 2 == STATE_NONE) {
                        // V1: #1 Reset other sort drawables, set up arrow
                        nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upward_black, 0);

                        // V2: #2 Sort by sales ascending
                        if (settings.getText("clickaction").equals("table")) {
                            try {
                                if (reportRows.size() > 0 && reportRows != null) {
                                        Collections.sort(reportRows, new SalesAscComparator());
                                        salesTable.removeAllViews();
                                        buildTableHeader();
                                        populateTable();

                                } else {
                                    noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else if (reportRows != null && adapter != null) {
                            Collections.sort(reportRows, new SalesAscComparator());
                            adapter.notifyDataSetChanged();
                            salesRecycler.scrollToPosition(0);
                        }
                    } else {
                        // V3: #3 Sort by sales descending
                        nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward_black, 0);

                        if (settings.getText("clickaction").equals("table")) {
                            try {
                                if (reportRows.size() > 0 && reportRows != null) {
                                        Collections.sort(reportRows, new SalesDescComparator());
                                        salesTable.removeAllViews();
                                        buildTableHeader();
                                        populateTable();

                                } else {
                                    noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else if (reportRows != null && adapter != null) {
                            Collections.sort(reportRows, new SalesDescComparator());
                            adapter.notifyDataSetChanged();
                            salesRecycler.scrollToPosition(0);
                        }
                    }
                    // Counted only for checked clicks.
                    salesSortCount++;
                }
                break;
            // Outstanding sorts by the reversal value as a number.
            case R.id.outstandingRadioButton:
                if (isChecked) {
                    sortDialog.hide();
                    // Outstanding starts ascending: count 0 gives an up arrow, count 1 a down
                    // arrow.
                    if (outstandingSortCount % 2 == STATE_NONE) {
                        // V1: #1 Reset other sort drawables, set up arrow
                        nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upward_black, 0);

                        // V2: #2 Sort by reversal ascending
                        if (settings.getText("clickaction").equals("table")) {
                            try {
                                if (reportRows.size() > 0 && reportRows != null) {
                                        Collections.sort(reportRows, new ReversalAscComparator());
                                        salesTable.removeAllViews();
                                        buildTableHeader();
                                        populateTable();

                                } else {
                                    noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else if (reportRows != null && adapter != null) {
                            Collections.sort(reportRows, new ReversalAscComparator());
                            adapter.notifyDataSetChanged();
                            salesRecycler.scrollToPosition(0);
                        }
                    } else {
                        // V3: #3 Sort by reversal descending
                        nameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        balanceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        salesButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward_black, 0);

                        if (settings.getText("clickaction").equals("table")) {
                            try {
                                if (reportRows.size() > 0 && reportRows != null) {
                                        Collections.sort(reportRows, new ReversalDescComparator());
                                        salesTable.removeAllViews();
                                        buildTableHeader();
                                        populateTable();

                                } else {
                                    noDataText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else if (reportRows != null && adapter != null) {
                            Collections.sort(reportRows, new ReversalDescComparator());
                            adapter.notifyDataSetChanged();
                            salesRecycler.scrollToPosition(0);
                        }
                    }
                    // Counted only for checked clicks.
                    outstandingSortCount++;
                }
                break;
        }

    }

    /**
     * <summary>
     * Comparator for sorting topup ascending.
     * </summary>
     */
    public final class TopupAscComparator implements Comparator<HashMap<String, String>> {
        /**
         * <summary>
         * Compares two items by topup amount.
         * </summary>
         */
        @Override
        public int compare(HashMap<String, String> ps1, HashMap<String, String> ps2) {
            // Commas are removed before parsing, so 1,250.50 becomes 1250.5; a missing key or
            // non-numeric text throws and ends the sort.
            Double priceOne = Double.valueOf(ps1.get("topup").replace(",", ""));
            Double priceOtwo = Double.valueOf(ps2.get("topup").replace(",", ""));
            // Smaller values come first: 100 against 200 returns -1.
            if (priceOne.compareTo(priceOtwo) < 0) {
                return -1;
            } else if (priceOne.compareTo(priceOtwo) > 0) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * <summary>
     * Comparator for sorting topup descending.
     * </summary>
     */
    public final class TopupDescComparator implements Comparator<HashMap<String, String>> {
        /**
         * <summary>
         * Compares two items by topup amount (reverse order).
         * </summary>
         */
        @Override
        public int compare(HashMap<String, String> ps1, HashMap<String, String> ps2) {
            Double priceOne = Double.valueOf(ps1.get("topup").replace(",", ""));
            Double priceOtwo = Double.valueOf(ps2.get("topup").replace(",", ""));
            // Operands are swapped for descending order: 100 against 200 compares 200 to 100,
            // returns 1, and puts 100 after 200.
            if (priceOtwo.compareTo(priceOne) < 0) {
                return -1;
            } else if (priceOtwo.compareTo(priceOne) > 0) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * <summary>
     * Comparator for sorting reversal ascending.
     * </summary>
     */
    public final class ReversalAscComparator implements Comparator<HashMap<String, String>> {
        /**
         * <summary>
         * Compares two items by reversal amount.
         * </summary>
         */
        @Override
        public int compare(HashMap<String, String> ps1, HashMap<String, String> ps2) {
            // Same parsing as the topup comparators, on the reversal key.
            Double priceOne = Double.valueOf(ps1.get("reversal").replace(",", ""));
            Double priceOtwo = Double.valueOf(ps2.get("reversal").replace(",", ""));
            if (priceOne.compareTo(priceOtwo) < 0) {
                return -1;
            } else if (priceOne.compareTo(priceOtwo) > 0) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * <summary>
     * Comparator for sorting reversal descending.
     * </summary>
     */
    public final class ReversalDescComparator implements Comparator<HashMap<String, String>> {
        /**
         * <summary>
         * Compares two items by reversal amount (reverse order).
         * </summary>
         */
        @Override
        public int compare(HashMap<String, String> ps1, HashMap<String, String> ps2) {
            Double priceOne = Double.valueOf(ps1.get("reversal").replace(",", ""));
            Double priceOtwo = Double.valueOf(ps2.get("reversal").replace(",", ""));
            // Swapped operands give largest reversal first.
            if (priceOtwo.compareTo(priceOne) < 0) {
                return -1;
            } else if (priceOtwo.compareTo(priceOne) > 0) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * <summary>
     * Comparator for sorting sales ascending.
     * </summary>
     */
    public final class SalesAscComparator implements Comparator<HashMap<String, String>> {
        /**
         * <summary>
         * Compares two items by sales amount.
         * </summary>
         */
        @Override
        public int compare(HashMap<String, String> ps1, HashMap<String, String> ps2) {
            // Same parsing as the topup comparators, on the sales key.
            Double priceOne = Double.valueOf(ps1.get("sales").replace(",", ""));
            Double priceOtwo = Double.valueOf(ps2.get("sales").replace(",", ""));

            if (priceOne.compareTo(priceOtwo) < 0) {
                return -1;
            } else if (priceOne.compareTo(priceOtwo) > 0) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * <summary>
     * Comparator for sorting sales descending.
     * </summary>
     */
    public final class SalesDescComparator implements Comparator<HashMap<String, String>> {
        /**
         * <summary>
         * Compares two items by sales amount (reverse order).
         * </summary>
         */
        @Override
        public int compare(HashMap<String, String> ps1, HashMap<String, String> ps2) {
            Double priceOne = Double.valueOf(ps1.get("sales").replace(",", ""));
            Double priceOtwo = Double.valueOf(ps2.get("sales").replace(",", ""));

            // Swapped operands give largest sales first.
            if (priceOtwo.compareTo(priceOne) < 0) {
                return -1;
            } else if (priceOtwo.compareTo(priceOne) > 0) {
                return 1;
            }
            return 0;
        }
    }

}
