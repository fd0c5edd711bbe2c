/*
 * Shows a paged, sortable day collection report. onCreate finds the views, builds the sort bottom
 * sheet, the floating button menu and the date filter popup, then calls loadDayCollection, which
 * posts a "day_collection" request built from preferences and the static date, account and todate
 * fields. A reply whose "Action" is "1" fills records with one map per "data" row, rebuilds the
 * table, attaches a new list adapter whose scroll listener requests further pages, and lists the
 * "total" entries. onRadioButtonClicked later re-sorts that same records list, alternating
 * direction through per-option counters.
 */
package com.ixdenia;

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
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ScreenSteps;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.DayCollectionAdapter;

import app.api.ApiService;

import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;

import drawables.DrawableUtils;

import helpers.DateUtils;
import helpers.PrefsHelper;
import helpers.StringUtils;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import app.listeners.ClearTextClickListener3;
import app.listeners.DateDialogListener;
import app.listeners.DayCollectionDateClickListener2;
import app.listeners.DayCollectionDatePickerListener;
import app.listeners.DayCollectionDismissListener2;
import app.listeners.DayCollectionFilterClick2;
import app.listeners.DayCollectionResponseCallback;
import support.LayoutStyles;
import support.ViewStyles;

import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.items.EndlessScrollListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * The nested comparators each read one field of a row map. The activity keeps the loading flags,
 * page number and sort counters that its handlers share. Date, account, message and response text
 * are static, so they outlive a single instance.
 */
public class DayCollectionActivity extends AppCompatActivity {
    /**
     * Set to true by loadMoreItems before it sends the next page request, and reset to false by
     * loadDayCollection; the scroll listener reports it through isLoading().
     */
    public boolean loadingMore = false;
    /**
     * Reported through isLastPage(); loadDayCollection sets it back to false before each
     * first-page request.
     */
    public boolean lastPage = false;
    public String lastClickAction;
    public LinearLayoutManager layoutManager;
    /**
     * Gson re-serialization of the latest reply body; the DashboardHelper getters read "Action",
     * "data", "total" and "message" from this text.
     */
    public static String responseBody;
    public RecyclerView recyclerView;
    /**
     * Created anew for each successful first-page reply and null until then, which is why the
     * deposit history click checks it for null before clearing it.
     */
    public DayCollectionAdapter adapter;
    public FloatingActionButton fab;
    /**
     * Table that buildHeaderRow and buildDataTable append rows to; each rebuild path clears it
     * before adding the header.
     */
    public TableLayout salesTable;
    public PrefsStore prefs;
    /**
     * One map per "data" row of the latest reply, replaced by a new list at the start of each
     * response. The table builders, the sort handler and the list adapter all work from this list,
     * and sorting reorders it in place.
     */
    public ArrayList<HashMap<String, String>> records;
    /**
     * Date filter popup, replaced each time the photo entry of the floating menu is tapped.
     */
    public PopupWindow popupWindow;
    public RelativeLayout contentLayout;
    /**
     * Sort counters: an even value gives one direction and an odd value the other, and each
     * handled checked click adds one. Example: the first Stock click sees 0 and sorts ascending;
     * the second sees 1 and sorts descending.
     */
    public int nameSortToggle = 0;
    public int memberIdSortToggle = 0;
    public int balanceSortToggle = 0;
    /**
     * Shared by the outstanding and sales options, so a click on one flips the direction the other
     * starts with.
     */
    public int amountSortToggle = 0;
    public TextView noDataView;
    public int spareCount1;
    public int spareCount2;
    public int spareCount3;
    public int spareCount4;
    public int spareCount5;
    public int spareCount6;
    /**
     * One-based page number sent as "page". It is set to 1 in onCreate and by the deposit history
     * button, and raised by one in loadMoreItems. The error branches of the response show dialogs
     * only while it is 1 or less.
     */
    public int page;
    public FontTextView toolbarTitle;
    public LinearLayout whatNewLayout;

    public LinearLayout fabEditLayout;
    public LinearLayout fabPhotoLayout;
    public FloatingActionButton fabEdit;
    public FloatingActionButton fabPhoto;
    public TextView cvtEditText;
    public TextView cvtPhotoText;
    /**
     * True while the edit and photo entries of the floating menu are shown; the fab click sets it
     * and collapseFabMenu clears it.
     */
    public boolean fabMenuOpen = false;
    /**
     * Static "yyyy-MM-dd" date sent as "date" by both the first-page and next-page requests;
     * onCreate sets it to today.
     */
    public static String selectedDate;
    /**
     * Static server message for the dialogs. onCreate empties it, and the "5", "0" and other
     * replies fill it. showConnectivityError falls back to a fixed text when it is null or empty.
     */
    public static String message;
    public FontTextView noDataText;
    public Toolbar toolbar;
    public HorizontalScrollView tableScrollView;
    public LinearLayout tableContainer;
    public Button_ipay cardViewReportButton;
    public Button_ipay dayViewReportButton;
    public View sortView;
    public LinearLayout tableViewLayout;
    public LinearLayout listViewLayout;
    public TableRow tableRow;
    public TextView serialNoView;
    public String lastCheckAction = "";
    /**
     * Bottom sheet holding the sort radio buttons. onCreate creates it hidden, the edit entry of
     * the floating menu shows it, and onRadioButtonClicked hides it again.
     */
    public BottomSheetDialog sortSheet;

    /**
     * Replaced by every loadDayCollection and closed by dismissProgress when the reply or failure
     * arrives.
     */
    public ProgressDialog2 progressDialog;
    /**
     * Replaced by each call to showConnectivityError or showMessageDialog.
     */
    public ErrorDialog alertDialog;
    public ImageView backButton;
    /**
     * Static account filter sent as "account"; onCreate empties it.
     */
    public static String account;
    /**
     * Static end date sent as "todate", set to today in the same "yyyy-MM-dd" form as
     * selectedDate.
     */
    public static String toDate;
    public ImageView depositHistoryButton;
    public RadioButton nameAscRadio;
    public RadioButton memberIdRadio;
    public RadioButton balanceRadio;
    public RadioButton outstandingRadio;
    public RadioButton salesRadio;

    /**
     * Ascending by the numeric value of "stock". It is an inner, non-static class, so each
     * instance holds a reference to the activity.
     */
    public final class StockAscComparator implements Comparator {
        @Override
        public final int compare(Object obj1, Object obj2) {
            String stock1 = (String) ((HashMap) obj1).get("stock");
            String stock2 = (String) ((HashMap) obj2).get("stock");
            // Thousands separators are removed before parsing, so "1,250.50" becomes 1250.5 and
            // "999" sorts before "1,000" although it would come after it as text. A value that is
            // not a number throws NumberFormatException, and a missing key throws
            // NullPointerException.
            Double value1 = Double.valueOf(stock1.replace(",", ""));
            Double value2 = Double.valueOf(stock2.replace(",", ""));
            // Collapses Double.compareTo to -1, 0 or 1. Equal values give 0, so Collections.sort,
            // being stable, keeps their previous relative order.
            return value1.compareTo(value2) < 0 ? -1 : value1.compareTo(value2) > 0 ? 1 : 0;
        }
    }

    /**
     * Descending by "stock": the same parsing as StockAscComparator with the operands of compareTo
     * swapped, so "1,000" comes before "999".
     */
    public final class StockDescComparator implements Comparator {
        @Override
        public final int compare(Object obj1, Object obj2) {
            String value1 = (String) ((HashMap) obj1).get("stock");
            String value2 = (String) ((HashMap) obj2).get("stock");
            Double num1 = Double.valueOf(value1.replace(",", ""));
            Double num2 = Double.valueOf(value2.replace(",", ""));
            return num2.compareTo(num1) < 0 ? -1 : num2.compareTo(num1) > 0 ? 1 : 0;
        }
    }

    /**
     * Ascending by the numeric "sales" value, with commas removed before parsing as in the stock
     * comparators.
     */
    public final class SalesAscComparator implements Comparator {
        @Override
        public final int compare(Object obj1, Object obj2) {
            String sales1 = (String) ((HashMap) obj1).get("sales");
            String sales2 = (String) ((HashMap) obj2).get("sales");
            Double value1 = Double.valueOf(sales1.replace(",", ""));
            Double value2 = Double.valueOf(sales2.replace(",", ""));
            return value1.compareTo(value2) < 0 ? -1 : value1.compareTo(value2) > 0 ? 1 : 0;
        }
    }

    /**
     * Descending by "sales", the mirror of SalesAscComparator.
     */
    public final class SalesDescComparator implements Comparator {
        @Override
        public final int compare(Object obj1, Object obj2) {
            String sales1 = (String) ((HashMap) obj1).get("sales");
            String sales2 = (String) ((HashMap) obj2).get("sales");
            Double value1 = Double.valueOf(sales1.replace(",", ""));
            Double value2 = Double.valueOf(sales2.replace(",", ""));
            return value2.compareTo(value1) < 0 ? -1 : value2.compareTo(value1) > 0 ? 1 : 0;
        }
    }

    /**
     * Ascending by the numeric "reversal" value; the outstanding option sorts with this on even
     * counts.
     */
    public final class ReversalAscComparator implements Comparator {
        @Override
        public final int compare(Object obj1, Object obj2) {
            String reversal1 = (String) ((HashMap) obj1).get("reversal");
            String reversal2 = (String) ((HashMap) obj2).get("reversal");
            Double value1 = Double.valueOf(reversal1.replace(",", ""));
            Double value2 = Double.valueOf(reversal2.replace(",", ""));
            return value1.compareTo(value2) < 0 ? -1 : value1.compareTo(value2) > 0 ? 1 : 0;
        }
    }

    /**
     * Descending by "reversal", used by the outstanding option on odd counter values.
     */
    public final class ReversalDescComparator implements Comparator {
        @Override
        public final int compare(Object obj1, Object obj2) {
            String reversal1 = (String) ((HashMap) obj1).get("reversal");
            String reversal2 = (String) ((HashMap) obj2).get("reversal");
            Double value1 = Double.valueOf(reversal1.replace(",", ""));
            Double value2 = Double.valueOf(reversal2.replace(",", ""));
            return value2.compareTo(value1) < 0 ? -1 : value2.compareTo(value1) > 0 ? 1 : 0;
        }
    }

    /**
     * Handles clicks in the sort sheet. The balance option sorts by stock, member id by account,
     * name by name, outstanding by reversal, and sales by sales.
     * If the "clickaction" pref is "table", the table is rebuilt; otherwise records is re-sorted
     * and the list adapter refreshed.
     */
    public void onRadioButtonClicked(View view) {
        Comparator stockSort;
        Comparator accountSort;
        // Every handled branch acts only when the clicked button ends up checked. The member id
        // and name branches hide the sheet even when it does not.
        boolean checked = ((RadioButton) view).isChecked();

        // A view id not listed here reaches default, and records and the views stay unchanged.
        switch (view.getId()) {
            case R.id.balanceRadioButton:
                if (checked) {
                    sortSheet.hide();
                    // Even count gives the upward arrow and StockAscComparator; odd count gives
                    // the downward arrow and StockDescComparator. The counter is raised only after
                    // the sort, at the end of the checked block.
                    if (balanceSortToggle % 2 == 0) { // <-- Count number of radio button input events
                        // Clears the arrows of the other options so only the option just clicked
                        // shows a direction.
                        nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upward_black, 0);
                        if (PrefsHelper.valueEquals(prefs, "clickaction", "table")) {
                            try {
                                // An empty list shows the no-data text and leaves the table as it
                                // was. Any exception in the sort or rebuild is only logged, and
                                // the table keeps whatever rows were added before it.
                                if (records.size() <= 0 || records == null) {
                                    noDataText.setVisibility(View.VISIBLE);
                                } else {
                                    // The sort must come before the rebuild because buildDataTable
                                    // numbers and fills rows in the list's current order.
                                    // buildHeaderRow runs after removeAllViews and before the
                                    // rows, so the header stays the first row.
                                    Collections.sort(records, new StockAscComparator());
                                    salesTable.removeAllViews();
                                    buildHeaderRow();
                                    buildDataTable();
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                        else {
                            // List mode: the adapter was constructed with records in
                            // loadDayCollection. After the in-place sort, a full refresh redraws
                            // it and the list returns to its first row.
                            stockSort = new StockAscComparator();
                            Collections.sort(records, stockSort);
                            // Refreshing after the sort, not during it, redraws the list once with
                            // the final order.
                            adapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(0);
                        }
                    }
                    else { // <-- Counter value is odd
                        nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward_black, 0);
                        if (PrefsHelper.valueEquals(prefs, "clickaction", "table")) {
                            try {
                                if (records.size() <= 0 || records == null) {
                                    noDataText.setVisibility(View.VISIBLE);
                                } else {
                                    // Descending stock order, followed by the same clear, header
                                    // and rows sequence as the ascending case.
                                    Collections.sort(records, new StockDescComparator());
                                    salesTable.removeAllViews();
                                    buildHeaderRow();
                                    buildDataTable();
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                        else {
                            stockSort = new StockDescComparator();
                            Collections.sort(records, stockSort);
                            adapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(0);
                        }
                    }
                    // Raised only when the button is checked, so a click that leaves it unchecked
                    // does not change the next direction.
                    balanceSortToggle++;
                }
                break;
            case R.id.memberidRadioButton:
                sortSheet.hide();
                if (checked) {
                    // Even count gives the upward arrow and ascending account order; odd count
                    // gives the downward arrow and descending order.
                    if (memberIdSortToggle % 2 == 0) { // <-- Count number of radio button input events
                        balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upward_black, 0);
                        if (PrefsHelper.valueEquals(prefs, "clickaction", "table")) {
                            try {
                                if (records.size() <= 0 || records == null) {
                                    noDataText.setVisibility(View.VISIBLE);
                                } else {
                                    // Table mode uses the shared AccountAscComparator; list mode
                                    // below builds an equivalent inline comparator.
                                    Collections.sort(records, new AccountAscComparator());
                                    salesTable.removeAllViews();
                                    buildHeaderRow();
                                    buildDataTable();
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                        else {
                            // List mode ascending compares the "account" values. The adapter
                            // refresh runs inside compare, so it repeats once per comparison
                            // during the sort.
                            accountSort = new Comparator() {
                                // Builds the same key as AccountAscComparator: the uppercased
                                // first letter is kept, any other first character is raised by 90,
                                // and the rest of the account is appended. For "b12" and "A9" the
                                // keys are "B12" and "A9", so "A9" sorts first.
                                public int compare(Object obj1, Object obj2) {
                                    char charCode1;
                                    char charCode2;
                                    String ac1 = (String) ((HashMap) obj1).get("account");
                                    String ac2 = (String) ((HashMap) obj2).get("account");
                                    if (Character.toUpperCase(ac1.charAt(0)) >= 65 && Character.toUpperCase(ac1.charAt(0)) <= 90) {
                                        charCode1 = Character.toUpperCase(ac1.charAt(0));
                                    } else {
                                        charCode1 = (char) (Character.toUpperCase(ac1.charAt(0)) + 90);
                                    }
                                    if (Character.toUpperCase(ac2.charAt(0)) >= 65 && Character.toUpperCase(ac2.charAt(0)) <= 90) {
                                        charCode2 = Character.toUpperCase(ac2.charAt(0));
                                    } else {
                                        charCode2 = (char) (Character.toUpperCase(ac2.charAt(0)) + 90);
                                    }
                                    String str1 = StringUtils.appendSubstring(ac1, 1,
                                            androidx.recyclerview.widget.ListSteps.builderOf(charCode1));
                                    String str2 = StringUtils.appendSubstring(ac2, 1,
                                            androidx.recyclerview.widget.ListSteps.builderOf(charCode2));
                                    adapter.notifyDataSetChanged();
                                    recyclerView.scrollToPosition(0);
                                    return str1.compareTo(str2);
                                }
                            };
                            // With fewer than two rows the sort makes no comparison, so neither
                            // the refresh nor the scroll inside compare happens.
                            Collections.sort(records, accountSort);
                        }
                    }
                    else { // <-- Counter value is odd
                        balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward_black, 0);
                        if (PrefsHelper.valueEquals(prefs, "clickaction", "table")) {
                            try {
                                if (records.size() <= 0 || records == null) {
                                    noDataText.setVisibility(View.VISIBLE);
                                } else {
                                    Collections.sort(records, new AccountDescComparator());
                                    salesTable.removeAllViews();
                                    buildHeaderRow();
                                    buildDataTable();
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                        else {
                            // Descending counterpart of the comparator above, with the same key
                            // and the operands swapped at the return.
                            accountSort = new Comparator() {
                                public int compare(Object obj1, Object obj2) {
                                    char charCode1;
                                    char charCode2;
                                    char firstChar1;
                                    String ac1 = (String) ((HashMap) obj1).get("account");
                                    String ac2 = (String) ((HashMap) obj2).get("account");
                                    firstChar1 = ac1.charAt(0);
                                    if (Character.toUpperCase(firstChar1) >= 65 && Character.toUpperCase(firstChar1) <= 90) {
                                        charCode1 = Character.toUpperCase(firstChar1);
                                    } else {
                                        charCode1 = (char) (Character.toUpperCase(firstChar1) + 90);
                                    }
                                    firstChar1 = ac2.charAt(0);
                                    if (Character.toUpperCase(firstChar1) >= 65 && Character.toUpperCase(firstChar1) <= 90) {
                                        charCode2 = Character.toUpperCase(firstChar1);
                                    } else {
                                        charCode2 = (char) (Character.toUpperCase(firstChar1) + 90);
                                    }
                                    String str1 = StringUtils.appendSubstring(ac1, 1,
                                            androidx.recyclerview.widget.ListSteps.builderOf(charCode1));
                                    String str2 = StringUtils.appendSubstring(ac2, 1,
                                            androidx.recyclerview.widget.ListSteps.builderOf(charCode2));
                                    adapter.notifyDataSetChanged();
                                    recyclerView.scrollToPosition(0);
                                    return str2.compareTo(str1);
                                }
                            };
                            Collections.sort(records, accountSort);
                        }
                    }
                    // Raised once per checked click, so the next member id click takes the other
                    // direction.
                    memberIdSortToggle++;
                }
                break;

            case R.id.nameAscRadionButton:
                sortSheet.hide();
                if (checked) {
                    // For name the directions run the other way round from the other options. An
                    // even count gives the downward arrow and NameDescComparator; an odd count
                    // gives the upward arrow and NameAscComparator. So the first name click sorts
                    // Z to A.
                    if (this.nameSortToggle % 2 == 0) { // <-- Counter value even
                        this.balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward_black, 0);
                        if (PrefsHelper.valueEquals(prefs, "clickaction", "table")) {
                            try {
                                if (this.records.size() <= 0 || this.records == null) {
                                    this.noDataText.setVisibility(View.VISIBLE);
                                } else {
                                    // Table mode uses the shared name comparators, while list mode
                                    // builds equivalent inline ones.
                                    Collections.sort(this.records, new NameDescComparator());
                                    this.salesTable.removeAllViews();
                                    buildHeaderRow();
                                    buildDataTable();
                                }
                            } catch (Exception exception4) {
                                exception4.printStackTrace();
                            }
                        } else {
                            // Descending inline comparator on "name". Like the account ones, it
                            // refreshes the adapter and scrolls to the top on every comparison.
                            final Comparator subject4 = new Comparator() {
                                public int compare(Object obj1, Object obj2) {
                                    char charCode1;
                                    char charCode2;
                                    char firstChar1;
                                    String name1 = (String) ((HashMap) obj1).get("name");
                                    String name2 = (String) ((HashMap) obj2).get("name");
                                    firstChar1 = name1.charAt(0);
                                    if (Character.toUpperCase(firstChar1) >= 65 && Character.toUpperCase(firstChar1) <= 90) {
                                        charCode1 = Character.toUpperCase(firstChar1);
                                    } else {
                                        charCode1 = (char) (Character.toUpperCase(firstChar1) + 90);
                                    }
                                    firstChar1 = name2.charAt(0);
                                    if (Character.toUpperCase(firstChar1) >= 65 && Character.toUpperCase(firstChar1) <= 90) {
                                        charCode2 = Character.toUpperCase(firstChar1);
                                    } else {
                                        charCode2 = (char) (Character.toUpperCase(firstChar1) + 90);
                                    }
                                    String str1 = StringUtils.appendSubstring(name1, 1,
                                            androidx.recyclerview.widget.ListSteps.builderOf(charCode1));
                                    String str2 = StringUtils.appendSubstring(name2, 1,
                                            androidx.recyclerview.widget.ListSteps.builderOf(charCode2));
                                    adapter.notifyDataSetChanged();
                                    recyclerView.scrollToPosition(0);
                                    return str2.compareTo(str1);
                                }
                            };
                            // The refresh and scroll happen inside compare, so no separate refresh
                            // follows this sort.
                            Collections.sort(this.records, subject4);
                        }
                    } else { // <-- Counter value odd
                        this.balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upward_black, 0);
                        if (PrefsHelper.valueEquals(prefs, "clickaction", "table")) {
                            try {
                                if (this.records.size() <= 0 || this.records == null) {
                                    this.noDataText.setVisibility(View.VISIBLE);
                                } else {
                                    Collections.sort(this.records, new NameAscComparator());
                                    this.salesTable.removeAllViews();
                                    buildHeaderRow();
                                    buildDataTable();
                                }
                            } catch (Exception exception5) {
                                exception5.printStackTrace();
                            }
                        } else {
                            // Ascending inline comparator on "name", with the same key as
                            // NameAscComparator.
                            final Comparator subject5 = new Comparator() {
                                public int compare(Object obj1, Object obj2) {
                                    char charCode1;
                                    char charCode2;
                                    char firstChar1;
                                    String name1 = (String) ((HashMap) obj1).get("name");
                                    String name2 = (String) ((HashMap) obj2).get("name");
                                    firstChar1 = name1.charAt(0);
                                    if (Character.toUpperCase(firstChar1) >= 65 && Character.toUpperCase(firstChar1) <= 90) {
                                        charCode1 = Character.toUpperCase(firstChar1);
                                    } else {
                                        charCode1 = (char) (Character.toUpperCase(firstChar1) + 90);
                                    }
                                    firstChar1 = name2.charAt(0);
                                    if (Character.toUpperCase(firstChar1) >= 65 && Character.toUpperCase(firstChar1) <= 90) {
                                        charCode2 = Character.toUpperCase(firstChar1);
                                    } else {
                                        charCode2 = (char) (Character.toUpperCase(firstChar1) + 90);
                                    }
                                    String str1 = StringUtils.appendSubstring(name1, 1,
                                            androidx.recyclerview.widget.ListSteps.builderOf(charCode1));
                                    String str2 = StringUtils.appendSubstring(name2, 1,
                                            androidx.recyclerview.widget.ListSteps.builderOf(charCode2));
                                    adapter.notifyDataSetChanged();
                                    recyclerView.scrollToPosition(0);
                                    return str1.compareTo(str2);
                                }
                            };
                            Collections.sort(this.records, subject5);
                        }
                    }
                    this.nameSortToggle++;
                }
                break;
            case R.id.outstandingRadioButton:
                if (checked) {
                    this.sortSheet.hide();
                    // Uses amountSortToggle, which the sales branch also raises. Even count gives
                    // ReversalAscComparator with the upward arrow; odd count gives
                    // ReversalDescComparator with the downward arrow.
                    if (this.amountSortToggle % 2 == 0) { // <-- Counter value even
                        this.nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upward_black, 0);
                        if (PrefsHelper.valueEquals(prefs, "clickaction", "table")) {
                            try {
                                if (this.records.size() <= 0 || this.records == null) {
                                    this.noDataText.setVisibility(View.VISIBLE);
                                } else {
                                    // Outstanding sorts by the numeric "reversal" field.
                                    Collections.sort(this.records, new ReversalAscComparator());
                                    this.salesTable.removeAllViews();
                                    buildHeaderRow();
                                    buildDataTable();
                                }
                            } catch (Exception exception7) {
                                exception7.printStackTrace();
                            }
                        } else {
                            // List mode sorts with the same comparator as table mode and refreshes
                            // once after the sort.
                            Comparator subject6 = new ReversalAscComparator();
                            Collections.sort(this.records, subject6);
                            adapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(0);
                        }
                    } else { // <-- Counter value odd
                        this.nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward_black, 0);

                        if (PrefsHelper.valueEquals(prefs, "clickaction", "table")) {
                            try {
                                if (this.records.size() <= 0 || this.records == null) {
                                    this.noDataText.setVisibility(View.VISIBLE);
                                } else {
                                    Collections.sort(this.records, new ReversalDescComparator());
                                    this.salesTable.removeAllViews();
                                    buildHeaderRow();
                                    buildDataTable();
                                }
                            } catch (Exception exception8) {
                                exception8.printStackTrace();
                            }
                        } else {
                            Comparator subject7 = new ReversalDescComparator();
                            Collections.sort(this.records, subject7);
                            adapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(0);
                        }
                    }
                    // Raises the counter that the sales option also reads.
                    this.amountSortToggle++;
                }
                break;
            case R.id.salesradiobutton:
                if (checked) {
                    this.sortSheet.hide();
                    // Also tests amountSortToggle. After one outstanding click it is 1, so the
                    // first sales click takes the else branch and sorts descending.
                    if (this.amountSortToggle % 2 == 0) { // <-- Counter value even
                        this.nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.salesRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upward_black, 0);
                        if (PrefsHelper.valueEquals(prefs, "clickaction", "table")) {
                            try {
                                if (this.records.size() <= 0 || this.records == null) {
                                    this.noDataText.setVisibility(View.VISIBLE);
                                } else {
                                    Collections.sort(this.records, new SalesAscComparator());
                                    this.salesTable.removeAllViews();
                                    buildHeaderRow();
                                    buildDataTable();
                                }
                            } catch (Exception exception10) {
                                exception10.printStackTrace();
                            }
                        } else {
                            Comparator subject8 = new SalesAscComparator();
                            Collections.sort(this.records, subject8);
                            adapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(0);
                        }
                    } else {
                        this.nameAscRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.balanceRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.memberIdRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.outstandingRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.salesRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward_black, 0);

                        if (PrefsHelper.valueEquals(prefs, "clickaction", "table")) {
                            try {
                                // Here an empty list is skipped without showing the no-data text,
                                // unlike the other table branches.
                                if (this.records.size() > 0 && this.records != null) {
                                    Collections.sort(this.records, new SalesDescComparator());
                                    this.salesTable.removeAllViews();
                                    buildHeaderRow();
                                    buildDataTable();
                                }
                            } catch (Exception exception11) {
                                exception11.printStackTrace();
                            }
                        } else {
                            Comparator subject9 = new SalesDescComparator();
                            Collections.sort(this.records, subject9);
                            adapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(0);
                        }
                    }
                    // Raises the same counter as the outstanding branch.
                    this.amountSortToggle++;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Appends one table row per record to salesTable. Each row has a serial number and ten cells
     * read by key: account, name, mobile, rolename, balance, stock, return2, payment, reversal and
     * sales. That order must match the header from buildHeaderRow, which callers add first; this
     * method does not clear the table itself.
     */
    public final void buildDataTable() {
        int size = this.records.size();
        // With no records, it only styles and shows the layout's no-data text view and adds no
        // rows.
        if (size == 0) {
            this.noDataView = (TextView) findViewById(R.id.RequestnodataCoutput);
            this.noDataView.setTextColor(-16776961);
            this.noDataView.setVisibility(View.VISIBLE);
            this.noDataView.setBackgroundResource(R.drawable.tableborder);
            this.noDataView.setTypeface(Typeface.DEFAULT, 1);
            this.noDataView.setText("No Data Found");
            return;
        }
        int i;
        // The serial is the position plus one, so after any re-sort numbering starts again at 1
        // from the top row; the third row shows "3".
        for (i = 0; i < this.records.size(); i++) {
            // The tableRow field is overwritten on each pass; the previous row was already
            // attached to salesTable at the end of its pass.
            this.tableRow = new TableRow(getApplicationContext());
            // -1 and -2 are the LayoutParams values MATCH_PARENT and WRAP_CONTENT: rows fill the
            // width and wrap their height.
            androidx.recyclerview.widget.RowSteps.setRowParams(-1, -2, this.tableRow);
            this.tableRow.setBackgroundResource(R.drawable.tableborder);

            this.serialNoView = new TextView(getApplicationContext());
            this.serialNoView.setText(String.valueOf(i + 1));
            // MEASURED_STATE_MASK is 0xFF000000, used here as opaque black text.
            this.serialNoView.setTextColor(ViewCompat.MEASURED_STATE_MASK);
            this.serialNoView.setTextSize(12.0f);
            this.serialNoView.setGravity(Gravity.CENTER);
            this.serialNoView.setBackgroundResource(R.drawable.tableborder);
            this.serialNoView.setTypeface(Typeface.DEFAULT, 1);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(-2, -2, this.serialNoView);
            this.serialNoView.setPadding(15, 15, 15, 15);
            this.tableRow.addView(this.serialNoView);

            TextView Account = new TextView(getApplicationContext());
            // Each data cell takes its text from one key of the row map and gets the same
            // tableborder background and 15-pixel padding as the serial cell.
            ScreenSteps.styleHeaderCell(Account, this.records.get(i).get("account"), ViewCompat.MEASURED_STATE_MASK, 12.0f, 17);
            Account.setBackgroundResource(R.drawable.tableborder);
            ViewStyles.styleTextView(Account, Typeface.DEFAULT, 1, -2, -2);
            Account.setPadding(15, 15, 15, 15);
            this.tableRow.addView(Account);

            TextView Name = new TextView(getApplicationContext());
            ScreenSteps.styleHeaderCell(Name, this.records.get(i).get("name"), ViewCompat.MEASURED_STATE_MASK, 12.0f, 17);
            Name.setBackgroundResource(R.drawable.tableborder);
            ViewStyles.styleTextView(Name, Typeface.DEFAULT, 1, -2, -2);
            Name.setPadding(15, 15, 15, 15);
            this.tableRow.addView(Name);

            TextView tableMobile = new TextView(getApplicationContext());
            ScreenSteps.styleHeaderCell(tableMobile, this.records.get(i).get("mobile"), ViewCompat.MEASURED_STATE_MASK, 12.0f, 17);
            tableMobile.setBackgroundResource(R.drawable.tableborder);
            ViewStyles.styleTextView(tableMobile, Typeface.DEFAULT, 1, -2, -2);
            tableMobile.setPadding(15, 15, 15, 15);
            this.tableRow.addView(tableMobile);

            TextView role_name = new TextView(getApplicationContext());
            ScreenSteps.styleHeaderCell(role_name, this.records.get(i).get("rolename"), ViewCompat.MEASURED_STATE_MASK, 12.0f, 17);
            role_name.setBackgroundResource(R.drawable.tableborder);
            ViewStyles.styleTextView(role_name, Typeface.DEFAULT, 1, -2, -2);
            role_name.setPadding(15, 15, 15, 15);
            this.tableRow.addView(role_name);

            TextView TableBalance = new TextView(getApplicationContext());
            ScreenSteps.styleHeaderCell(TableBalance, this.records.get(i).get("balance"), ViewCompat.MEASURED_STATE_MASK, 12.0f, 17);
            TableBalance.setBackgroundResource(R.drawable.tableborder);
            ViewStyles.styleTextView(TableBalance, Typeface.DEFAULT, 1, -2, -2);
            TableBalance.setPadding(15, 15, 15, 15);
            this.tableRow.addView(TableBalance);

            TextView Stock = new TextView(getApplicationContext());
            ScreenSteps.styleHeaderCell(Stock, this.records.get(i).get("stock"), ViewCompat.MEASURED_STATE_MASK, 12.0f, 17);
            Stock.setBackgroundResource(R.drawable.tableborder);
            ViewStyles.styleTextView(Stock, Typeface.DEFAULT, 1, -2, -2);
            Stock.setPadding(15, 15, 15, 15);
            this.tableRow.addView(Stock);

            TextView Return = new TextView(getApplicationContext());
            // This column reads the "return2" key, matching the "return2" header title.
            ScreenSteps.styleHeaderCell(Return, this.records.get(i).get("return2"), ViewCompat.MEASURED_STATE_MASK, 12.0f, 17);
            Return.setBackgroundResource(R.drawable.tableborder);
            ViewStyles.styleTextView(Return, Typeface.DEFAULT, 1, -2, -2);
            Return.setPadding(15, 15, 15, 15);
            this.tableRow.addView(Return);

            TextView Payment = new TextView(getApplicationContext());
            ScreenSteps.styleHeaderCell(Payment, this.records.get(i).get("payment"), ViewCompat.MEASURED_STATE_MASK, 12.0f, 17);
            Payment.setBackgroundResource(R.drawable.tableborder);
            ViewStyles.styleTextView(Payment, Typeface.DEFAULT, 1, -2, -2);
            Payment.setPadding(15, 15, 15, 15);
            this.tableRow.addView(Payment);

            TextView reversal = new TextView(getApplicationContext());
            ScreenSteps.styleHeaderCell(reversal, this.records.get(i).get("reversal"), ViewCompat.MEASURED_STATE_MASK, 12.0f, 17);
            reversal.setBackgroundResource(R.drawable.tableborder);
            ViewStyles.styleTextView(reversal, Typeface.DEFAULT, 1, -2, -2);
            reversal.setPadding(15, 15, 15, 15);
            this.tableRow.addView(reversal);

            TextView sales = new TextView(getApplicationContext());
            ScreenSteps.styleHeaderCell(sales, this.records.get(i).get("sales"), ViewCompat.MEASURED_STATE_MASK, 12.0f, 17);
            sales.setBackgroundResource(R.drawable.tableborder);
            ViewStyles.styleTextView(sales, Typeface.DEFAULT, 1, -2, -2);
            sales.setPadding(15, 15, 15, 15);
            this.tableRow.addView(sales);

            ShapeDrawable sd = new ShapeDrawable(new RectShape());
            androidx.recyclerview.widget.RequestSteps.setBorderPaint(sd.getPaint(), Paint.Style.STROKE, sd, -3355444);
            // Attaches the finished row to salesTable through the helper, with the same -1 and -2
            // width and height values as the row params.
            androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(-1, -2, this.salesTable, this.tableRow);
        }
    }

    /**
     * Adds the header row to salesTable: eleven titled cells in the column order buildDataTable
     * fills, with 14-point text instead of 12. Callers clear salesTable first and call this before
     * buildDataTable, so the header is the first row.
     */
    public final void buildHeaderRow() {
        this.tableRow = new TableRow(getApplicationContext());
        androidx.recyclerview.widget.RowSteps.setRowParams(-1, -2, this.tableRow);
        this.tableRow.setBackgroundResource(R.drawable.tableborder);

        TextView SerialNo = new TextView(getApplicationContext());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(SerialNo, "S.NO", -65536, 14.0f, 17);
        SerialNo.setBackgroundResource(R.drawable.tableborder);
        ViewStyles.styleTextView(SerialNo, Typeface.DEFAULT, 1, -2, -2);
        SerialNo.setPadding(15, 15, 15, 15);
        this.tableRow.addView(SerialNo);

        TextView Account = new TextView(getApplicationContext());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(Account, "account", -65536, 14.0f, 17);
        Account.setBackgroundResource(R.drawable.tableborder);
        ViewStyles.styleTextView(Account, Typeface.DEFAULT, 1, -2, -2);
        Account.setPadding(15, 15, 15, 15);
        this.tableRow.addView(Account);

        TextView Name = new TextView(getApplicationContext());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(Name, "Name", -65536, 14.0f, 17);
        Name.setBackgroundResource(R.drawable.tableborder);
        ViewStyles.styleTextView(Name, Typeface.DEFAULT, 1, -2, -2);
        Name.setPadding(15, 15, 15, 15);
        this.tableRow.addView(Name);

        TextView mobile = new TextView(getApplicationContext());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(mobile, "Mobile", -65536, 14.0f, 17);
        mobile.setBackgroundResource(R.drawable.tableborder);
        ViewStyles.styleTextView(mobile, Typeface.DEFAULT, 1, -2, -2);
        mobile.setPadding(15, 15, 15, 15);
        this.tableRow.addView(mobile);

        TextView rolename = new TextView(getApplicationContext());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(rolename, "Rolename", -65536, 14.0f, 17);
        rolename.setBackgroundResource(R.drawable.tableborder);
        ViewStyles.styleTextView(rolename, Typeface.DEFAULT, 1, -2, -2);
        rolename.setPadding(15, 15, 15, 15);
        this.tableRow.addView(rolename);

        TextView balance = new TextView(getApplicationContext());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(balance, "balance", -65536, 14.0f, 17);
        balance.setBackgroundResource(R.drawable.tableborder);
        ViewStyles.styleTextView(balance, Typeface.DEFAULT, 1, -2, -2);
        balance.setPadding(15, 15, 15, 15);
        this.tableRow.addView(balance);

        TextView stock = new TextView(getApplicationContext());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(stock, "stock", -65536, 14.0f, 17);
        stock.setBackgroundResource(R.drawable.tableborder);
        ViewStyles.styleTextView(stock, Typeface.DEFAULT, 1, -2, -2);
        stock.setPadding(15, 15, 15, 15);
        this.tableRow.addView(stock);

        TextView return2 = new TextView(getApplicationContext());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(return2, "return2", -65536, 14.0f, 17);
        return2.setBackgroundResource(R.drawable.tableborder);
        ViewStyles.styleTextView(return2, Typeface.DEFAULT, 1, -2, -2);
        return2.setPadding(15, 15, 15, 15);
        this.tableRow.addView(return2);

        TextView payment = new TextView(getApplicationContext());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(payment, "payment", -65536, 14.0f, 17);
        payment.setBackgroundResource(R.drawable.tableborder);
        ViewStyles.styleTextView(payment, Typeface.DEFAULT, 1, -2, -2);
        payment.setPadding(15, 15, 15, 15);
        this.tableRow.addView(payment);

        TextView reversal = new TextView(getApplicationContext());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(reversal, "reversal", -65536, 14.0f, 17);
        reversal.setBackgroundResource(R.drawable.tableborder);
        ViewStyles.styleTextView(reversal, Typeface.DEFAULT, 1, -2, -2);
        reversal.setPadding(15, 15, 15, 15);
        this.tableRow.addView(reversal);

        TextView sales = new TextView(getApplicationContext());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(sales, "sales", -65536, 14.0f, 17);
        sales.setBackgroundResource(R.drawable.tableborder);
        ViewStyles.styleTextView(sales, Typeface.DEFAULT, 1, -2, -2);
        sales.setPadding(15, 15, 15, 15);
        this.tableRow.addView(sales);

        // An extra empty LinearLayout follows the sales title, so the header row holds twelve
        // children while data rows hold eleven.
        LinearLayout viewLayout = new LinearLayout(getApplicationContext());
        LayoutStyles.applyLayoutParams(-2, -2, viewLayout, R.drawable.tableborder);
        this.tableRow.addView(viewLayout);
        androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(-1, -2, this.salesTable, this.tableRow);
        try {
            PrefsStore.getText("color");
            String fontColorCode = PrefsStore.getText("fontcolor");
            if (fontColorCode != null && fontColorCode.length() > 0) {
                fontColorCode.equals("#ffffff");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Order matters here in three places. prefs must exist before loadDayCollection reads it. The
     * sort sheet layout must be inflated before the radio buttons are looked up in sortView. The
     * static date fields must be set before the request uses them.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.daysalesreport);
        this.recyclerView = (RecyclerView) findViewById(R.id.daysalesreport);
        this.fabEdit = (FloatingActionButton) findViewById(R.id.fabEdit);
        this.fabPhoto = (FloatingActionButton) findViewById(R.id.fabPhoto);
        this.cvtEditText = (TextView) findViewById(R.id.cvtEdit);
        this.cvtPhotoText = (TextView) findViewById(R.id.cvtPhoto);
        // The first request asks for page 1.
        this.page = 1;
        new DashboardHelper(this);
        // Preferences are opened before loadDayCollection, which reads them to fill the request.
        this.prefs = new PrefsStore(this);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar1);
        this.contentLayout = (RelativeLayout) findViewById(R.id.ll_view);
        // Hidden until a successful reply makes it visible.
        this.contentLayout.setVisibility(View.GONE);
        this.toolbarTitle = (FontTextView) findViewById(R.id.toolbar_title);
        this.whatNewLayout = (LinearLayout) findViewById(R.id.ll_what_new);
        this.tableContainer = (LinearLayout) findViewById(R.id.tablelayout);
        this.salesTable = (TableLayout) findViewById(R.id.daysalestable);
        this.fabEditLayout = (LinearLayout) findViewById(R.id.layoutFabEdit);
        this.fabPhotoLayout = (LinearLayout) findViewById(R.id.layoutFabPhoto);
        this.tableScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
        this.cardViewReportButton = (Button_ipay) findViewById(R.id.cardviewreport);
        this.dayViewReportButton = (Button_ipay) findViewById(R.id.dayviewreport);
        // The sort sheet is built once and reused; hide() leaves it ready for show() from the edit
        // entry of the floating menu.
        this.sortSheet = new BottomSheetDialog(this);
        this.tableViewLayout = (LinearLayout) findViewById(R.id.tableview);
        this.listViewLayout = (LinearLayout) findViewById(R.id.listviewdata);
        // Inflated with no parent, then given to the sheet as its content.
        this.sortView = getLayoutInflater().inflate(R.layout.daysalessort, null);
        this.sortSheet.setContentView(this.sortView);
        this.sortSheet.setCanceledOnTouchOutside(true);
        this.sortSheet.hide();
        // The radio buttons live in the inflated sheet layout, so they are looked up on sortView
        // rather than on the activity.
        this.nameAscRadio = (RadioButton) this.sortView.findViewById(R.id.nameAscRadionButton);
        this.balanceRadio = (RadioButton) this.sortView.findViewById(R.id.balanceRadioButton);
        this.outstandingRadio = (RadioButton) this.sortView.findViewById(R.id.outstandingRadioButton);
        RadioButton nameDescRadio = (RadioButton) this.sortView.findViewById(R.id.nameDescRadionButton);
        this.memberIdRadio = (RadioButton) this.sortView.findViewById(R.id.memberidRadioButton);
        RadioButton memberIdDescRadio = (RadioButton) this.sortView.findViewById(R.id.memberidDescRadioButton);
        RadioButton stockDescRadio = (RadioButton) this.sortView.findViewById(R.id.balanceDescRadioButton);
        RadioButton outstandingDescRadio = (RadioButton) this.sortView.findViewById(R.id.outstandingDescRadioButton);
        this.salesRadio = (RadioButton) this.sortView.findViewById(R.id.salesradiobutton);
        // Hidden, so the sales option cannot be chosen from the sheet, although
        // onRadioButtonClicked handles it.
        this.salesRadio.setVisibility(View.GONE);
        FontBoldTextView sortByText = (FontBoldTextView) this.sortView.findViewById(R.id.sortByText);
        this.backButton = (ImageView) findViewById(R.id.back_btn);
        // Vertical and not reversed. The same manager goes to the RecyclerView and to the endless
        // scroll listener, so both see the same positions.
        this.layoutManager = new LinearLayoutManager(DayCollectionActivity.this, LinearLayoutManager.VERTICAL, false);
        RadioGroup sortRadioGroup = (RadioGroup) this.sortView.findViewById(R.id.radioGroup);
        this.depositHistoryButton = (ImageView) findViewById(R.id.deposit_history);
        Date date = new Date();
        // Both dates start as today in "yyyy-MM-dd". The static message and account fields are
        // reset here, because static values would otherwise carry over from an earlier instance of
        // the activity.
        selectedDate = DateUtils.formatDate("yyyy-MM-dd", date);
        this.toolbarTitle.setText("Day Collection");
        message = "";
        account = "";
        toDate = DateUtils.formatDate("yyyy-MM-dd", date);
        // Reloads from the first page. The page is reset and, if a list already exists, its items
        // are cleared so no stale rows show while the request runs.
        this.depositHistoryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                page = 1;
                // The adapter only exists once a first response has arrived
                if (adapter != null) {
                    adapter.items.clear();
                    adapter.notifyDataSetChanged();
                }
                loadDayCollection();
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
        // Labelled "Stock", matching its branch in onRadioButtonClicked, which sorts by the
        // "stock" field.
        this.balanceRadio.setText("Stock");
        this.toolbar.setOnClickListener(new ToolbarClickListener());
        this.prefs = new PrefsStore(this);
        this.fab = (FloatingActionButton) findViewById(R.id.fab);
        this.noDataText = (FontTextView) findViewById(R.id.txt_no_data);
        this.tableViewLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        this.listViewLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        // Opens the date filter popup. It inflates the dayrecharges layout into a full-screen
        // focusable PopupWindow and themes it from the stored colours. It then shows the popup
        // over the centre of the window and wires the apply, clear, dismiss and date fields.
        this.fabPhotoLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both action markers are set to "firstcheck" each time the popup opens.
                lastClickAction = "firstcheck";
                lastCheckAction = "firstcheck";
                // The floating menu closes before the popup opens.
                collapseFabMenu();

                LayoutInflater layoutInflater = getLayoutInflater();
                View customView = layoutInflater.inflate(R.layout.dayrecharges, null);
                RelativeLayout toolbarLayout = (RelativeLayout) customView.findViewById(R.id.toolbar1);
                TextView fromDateTextView = (TextView) customView.findViewById(R.id.from_date);
                Edittext_ipay customerNumberEditText = (Edittext_ipay) customView.findViewById(R.id.account_no);
                TextView toDateTextView = (TextView) customView.findViewById(R.id.to_date);
                Button filterButton = (Button) customView.findViewById(R.id.btn_apply);
                Button clearFilterButton = (Button) customView.findViewById(R.id.clear);
                final TextView backButton = (TextView) customView.findViewById(R.id.back_btn);
                getResources().getStringArray(R.array.months);
                // -1, -1 make the popup fill the window, and true makes it focusable so the
                // customer number field can take input.
                popupWindow = new PopupWindow(customView, -1, -1, true);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                popupWindow.setAnimationStyle(R.style.PopupAnimation);
                popupWindow.getContentView().setFocusableInTouchMode(true);
                popupWindow.getContentView().setFocusable(true);
                Drawable backButtonDrawable = DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_left_arrow);
                backButton.setCompoundDrawablesWithIntrinsicBounds(backButtonDrawable, null, null, null);
                // A "fontcolor" of "#ffffff" only switches the from-date text to black; any other
                // non-empty value colours four views. A colour string Color.parseColor cannot read
                // throws and is logged, and the styling after it is skipped.
                try {
                    String primaryColor = PrefsStore.getText("color");
                    String secondaryColor = PrefsStore.getText("fontcolor");
                    if (secondaryColor != null && secondaryColor.length() > 0) {
                        if (secondaryColor.equals("#ffffff")) {
                            fromDateTextView.setTextColor(Color.parseColor("#000000"));
                        } else {
                            fromDateTextView.setTextColor(Color.parseColor(secondaryColor));
                            filterButton.setTextColor(Color.parseColor(secondaryColor));
                            clearFilterButton.setTextColor(Color.parseColor(secondaryColor));
                            backButton.setTextColor(Color.parseColor(secondaryColor));
                        }
                    }
                    if (primaryColor != null && primaryColor.length() > 0) {
                        filterButton.setBackgroundColor(Color.parseColor(primaryColor));
                        clearFilterButton.setBackgroundColor(Color.parseColor(primaryColor));
                        toolbarLayout.setBackgroundColor(Color.parseColor(primaryColor));
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // 17 is Gravity.CENTER; fab supplies the window the popup attaches to.
                popupWindow.showAtLocation(fab, 17, 0, 0);
                // The apply button's listener gets the activity and the customer number field, and
                // the clear button's listener gets the from-date field. Tapping the popup's
                // toolbar goes to a dismiss listener holding the activity.
                filterButton.setOnClickListener(new DayCollectionFilterClick2(DayCollectionActivity.this, customerNumberEditText));
                clearFilterButton.setOnClickListener(new ClearTextClickListener3(fromDateTextView));
                toolbarLayout.setOnClickListener(new DayCollectionDismissListener2(DayCollectionActivity.this));
                new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                final Date cal = new Date();
                // Both date fields start with today in "dd-MM-yyyy", a different pattern from the
                // "yyyy-MM-dd" used in the request fields.
                final String format = new SimpleDateFormat("dd-MM-yyyy").format(cal);
                fromDateTextView.setText(format);
                toDateTextView.setText(format);
                DateDialogListener calendarDialogListener = new DateDialogListener(DayCollectionActivity.this, fromDateTextView);
                com.shagi.materialdatepicker.date.b_2.H(calendarDialogListener).J(getResources().getColor(R.color.colorPrimary));
                // The from and to date fields each get a listener holding both fields and the
                // activity.
                fromDateTextView.setOnClickListener(new DayCollectionDateClickListener2(DayCollectionActivity.this, fromDateTextView, toDateTextView));
                toDateTextView.setOnClickListener(new DayCollectionDatePickerListener(DayCollectionActivity.this, fromDateTextView, toDateTextView));
            }
        });
        // Opens the sort sheet only once records holds at least one row, so the sort handler never
        // runs before the first successful reply. Checked options are coloured "#000000" and
        // unchecked ones "#7f7f7f" before the sheet is shown.
        this.fabEditLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                int i;
                TextView textView;
                int textColor;
                // Both tests are needed: records stays null until the first reply, and an empty
                // list after a reply would leave nothing to sort.
                if (records != null) {
                    if (records.size() > 0) {
                        // Each of the five options is coloured the same way: the text view and
                        // colour are picked first, then applied once.
                        if (nameAscRadio.isChecked()) {
                            textView = nameAscRadio;
                            i = Color.parseColor("#000000");
                        } else {
                            textColor = Color.parseColor("#7f7f7f");
                            textView = nameAscRadio;
                            i = textColor;
                        }
                        textView.setTextColor(i);
                        if (balanceRadio.isChecked()) {
                            textView = balanceRadio;
                            i = Color.parseColor("#000000");
                        } else {
                            textColor = Color.parseColor("#7f7f7f");
                            textView = balanceRadio;
                            i = textColor;
                        }
                        textView.setTextColor(i);
                        if (memberIdRadio.isChecked()) {
                            textView = memberIdRadio;
                            i = Color.parseColor("#000000");
                        } else {
                            textColor = Color.parseColor("#7f7f7f");
                            textView = memberIdRadio;
                            i = textColor;
                        }
                        textView.setTextColor(i);
                        if (outstandingRadio.isChecked()) {
                            textView = outstandingRadio;
                            i = Color.parseColor("#000000");
                        } else {
                            textColor = Color.parseColor("#7f7f7f");
                            textView = outstandingRadio;
                            i = textColor;
                        }
                        textView.setTextColor(i);
                        if (salesRadio.isChecked()) {
                            textView = salesRadio;
                            i = Color.parseColor("#000000");
                        } else {
                            textColor = Color.parseColor("#7f7f7f");
                            textView = salesRadio;
                            i = textColor;
                        }
                        textView.setTextColor(i);
                        // The menu collapses before the sheet is shown.
                        collapseFabMenu();
                        if (sortSheet != null) {
                            sortSheet.show();
                        }
                    }
                }
            }
        });

        // Toggles the floating menu. When it is closed, the handler shows the edit and photo
        // entries, hides the table and list entries and marks the menu open.
        this.fab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (fabMenuOpen) {
                    collapseFabMenu();
                } else {
                    fabEditLayout.setVisibility(View.VISIBLE);
                    fabPhotoLayout.setVisibility(View.VISIBLE);
                    tableViewLayout.setVisibility(View.GONE);
                    listViewLayout.setVisibility(View.GONE);
                    fabMenuOpen = true;
                }
            }
        });

        // The screen starts with the menu collapsed and fabMenuOpen false.
        collapseFabMenu();
        // Switches to the list: clears every sort arrow and check and shows only the RecyclerView.
        // The "clickaction" preference, which onRadioButtonClicked uses to choose between a table
        // rebuild and a list refresh, is not changed.
        this.cardViewReportButton.setOnClickListener(new View.OnClickListener() {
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
                tableContainer.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                tableScrollView.setVisibility(View.GONE);
            }
        });
        // Switches to the table the same way, showing the table container and scroll view and
        // hiding the list.
        this.dayViewReportButton.setOnClickListener(new View.OnClickListener() {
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
                tableContainer.setVisibility(View.VISIBLE);
                tableScrollView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        });

        // The call is only queued here; the theme colours below are applied without waiting for
        // the reply.
        this.loadDayCollection();

        // Same colour rule as the filter popup. A white "fontcolor" turns the no-data and menu
        // label texts black and leaves the toolbar title alone; any other value colours all four.
        // The "color" value tints the toolbar and the three floating buttons.
        try {
            String primaryColor = PrefsStore.getText("color");
            String secondaryColor = PrefsStore.getText("fontcolor");

            if (secondaryColor != null && secondaryColor.length() > 0) {
                if (secondaryColor.equals("#ffffff")) {
                    this.noDataText.setTextColor(Color.parseColor("#000000"));
                    this.cvtEditText.setTextColor(Color.parseColor("#000000"));
                    this.cvtPhotoText.setTextColor(Color.parseColor("#000000"));

                } else {
                    this.toolbarTitle.setTextColor(Color.parseColor(secondaryColor));
                    this.noDataText.setTextColor(Color.parseColor(secondaryColor));
                    this.cvtEditText.setTextColor(Color.parseColor(secondaryColor));
                    this.cvtPhotoText.setTextColor(Color.parseColor(secondaryColor));
                }
            }

            if (primaryColor != null && primaryColor.length() > 0) {
                this.toolbar.setBackgroundColor(Color.parseColor(primaryColor));
                this.fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(primaryColor)));
                this.fabEdit.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(primaryColor)));
                this.fabPhoto.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(primaryColor)));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Registering again replaces the earlier fab listener with one that behaves the same.
        this.fab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (fabMenuOpen) {
                    collapseFabMenu();
                } else {
                    fabEditLayout.setVisibility(View.VISIBLE);
                    fabPhotoLayout.setVisibility(View.VISIBLE);
                    tableViewLayout.setVisibility(View.GONE);
                    listViewLayout.setVisibility(View.GONE);
                    fabMenuOpen = true;
                }
            }
        });
    }

    /**
     * Dismisses the dialog created by the most recent loadDayCollection; both callbacks call it
     * first.
     */
    public static void dismissProgress(DayCollectionActivity DayCollectionActivity) {
        DayCollectionActivity.progressDialog.dismiss();
    }

    /**
     * Sends the first-page request. It resets the paging flags, shows a new progress dialog, fills
     * the parameter map from preferences and the static fields, and queues the call. The anonymous
     * callback below handles the reply.
     */
    public final void loadDayCollection() {
        // Both paging flags start false for a fresh first-page load; the scroll listener attached
        // after the reply reports them.
        this.lastPage = false;
        this.loadingMore = false;
        // A new dialog is stored each time, so dismissProgress closes the latest one.
        this.progressDialog = new ProgressDialog2(this);
        this.progressDialog.setTitle("Please wait");
        this.progressDialog.setMessage("While Processing");
        this.progressDialog.show();
        // A Retrofit service is created for each request.
        ApiService apiService = RestClient.createLoggingRetrofit().create(ApiService.class);
        HashMap parameters = androidx.recyclerview.widget.RequestSteps.mapOf("type", "day_collection");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(this.prefs, "userid", parameters, "userid", "eDevice", "ANDROID");
        // admin_id is the same fixed value in every request.
        parameters.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(this.prefs, "roleid", parameters, "roleid");
        androidx.recyclerview.widget.FormSteps.putPref(this.prefs, "token", parameters, "token");
        // date, page, account and todate come from this activity's fields; page is sent as its
        // decimal text, such as "1".
        parameters.put("date", selectedDate);
        // count is always sent empty.
        parameters.put("count", "");
        parameters.put("page", String.valueOf(this.page));
        androidx.recyclerview.widget.FormSteps.putPref(this.prefs, "network1", parameters, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(this.prefs, "network2", parameters, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(this.prefs, "networktype", parameters, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(this.prefs, "latitude", parameters, "latitude");
        androidx.recyclerview.widget.FormSteps.putPref(this.prefs, "longitude", parameters, "longitude");
        parameters.put("account", account);
        androidx.recyclerview.widget.FormSteps.putPref(this.prefs, "roleid", parameters, "roleid");
        parameters.put("todate", toDate);
        Call<Object> call = apiService.getResponse(parameters);
        call.enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                // The progress dialog closes before the reply is read, so it is gone even when
                // parsing throws.
                dismissProgress(DayCollectionActivity.this);
                try {
                    JsonObjectWrapper newUpiObjectWrapper;
                    LinkedHashMap newUpiMap;
                    JsonArrayWrapper array;
                    // records is replaced before the reply is checked. After any reply it is a new
                    // list, empty unless "Action" is "1" and rows are parsed, and an empty list
                    // keeps the sort sheet closed.
                    records = new ArrayList<>();
                    DayCollectionActivity.responseBody = RestClient.createGson().toJson(response.body());
                    // The "Action" value chooses the branch. "1" shows data, "5" shows the server
                    // message in a dialog, and "0" or anything else opens the connectivity dialog
                    // on the first page only.
                    String ReplyText = DashboardHelper.getString("Action", DayCollectionActivity.responseBody);
                    if (ReplyText.equals("1")) {
                        noDataText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // The "data" array supplies the rows, and its order becomes the initial
                        // order of records.
                        array = DashboardHelper.getArray("data", DayCollectionActivity.responseBody);
                        // When getArray returns null, nothing else in this branch runs and the
                        // content stays hidden.
                        if (array != null) {
                            newUpiMap = new LinkedHashMap<>();
                            if (array.length() > 0) {
                                // Row maps are added in array order; an empty array leaves records
                                // empty, and the table step below then shows the no-data text.
                                for (int i = 0; i < array.length(); i++) {
                                    newUpiObjectWrapper = DashboardHelper.getObject(array, i);
                                    // Each row object is turned back into text and parsed by Gson
                                    // into a LinkedHashMap, which keeps the JSON key order.
                                    newUpiMap = (LinkedHashMap) RestClient.createGson().fromJson(newUpiObjectWrapper.toString(), new LinkedHashMapTypeToken().getType());
                                    records.add(newUpiMap);
                                }
                            }

                            // The stored "clickaction" preference picks the visible view: "table"
                            // shows the table and its scroll view, and anything else shows the
                            // list.
                            if (PrefsStore.getText("clickaction").equals("table")) {
                                tableContainer.setVisibility(View.VISIBLE);
                                tableScrollView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                tableContainer.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                tableScrollView.setVisibility(View.GONE);
                            }

                            // The table is rebuilt on every successful reply whatever the mode, so
                            // the table button can show it later without a new request.
                            try {
                                // An empty result clears the table and shows the no-data text;
                                // otherwise the header and rows are rebuilt from scratch.
                                if (records.size() <= 0 || records == null) {
                                    salesTable.removeAllViews();
                                    noDataText.setVisibility(View.VISIBLE);
                                } else {
                                    salesTable.removeAllViews();
                                    buildHeaderRow();
                                    buildDataTable();
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            // Made visible once rows were processed, even when there were none.
                            contentLayout.setVisibility(View.VISIBLE);
                            recyclerView.setLayoutManager(layoutManager);
                            // A new adapter over this response's records replaces any earlier one,
                            // so the list shows the first page afresh.
                            adapter = new DayCollectionAdapter(records);
                            recyclerView.setAdapter(adapter);
                            DividerItemDecoration itemDecorator = new DividerItemDecoration(DayCollectionActivity.this, DividerItemDecoration.VERTICAL);
                            // The divider is added only if none exists, so repeated loads do not
                            // stack dividers.
                            if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(itemDecorator);

                            // Loads the next page when the list is scrolled to its end
                            recyclerView.clearOnScrollListeners();
                            recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
                                @Override
                                public final boolean isLastPage() {
                                    return DayCollectionActivity.this.lastPage;
                                }

                                @Override
                                public final boolean isLoading() {
                                    return DayCollectionActivity.this.loadingMore;
                                }

                                @Override
                                public final void loadMoreItems() {
                                    // Marks loading and moves to the next page before building the
                                    // request. page then holds the number being fetched, for
                                    // example 2 after the first scroll to the end.
                                    DayCollectionActivity activity = DayCollectionActivity.this;
                                    activity.loadingMore = true;
                                    activity.page++;
                                    // Same parameters as loadDayCollection but with the raised
                                    // page number. No progress dialog is shown, and
                                    // DayCollectionResponseCallback receives the reply.
                                    ApiService apiService = RestClient.createLoggingRetrofit().create(ApiService.class);
                                    HashMap parameters = androidx.recyclerview.widget.RequestSteps.mapOf("type", "day_collection");
                                    androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(activity.prefs, "userid", parameters, "userid",
                                            "eDevice", "ANDROID");
                                    parameters.put("admin_id", "10001");
                                    androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "roleid", parameters, "roleid");
                                    androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "token", parameters, "token");
                                    parameters.put("date", DayCollectionActivity.selectedDate);
                                    parameters.put("count", "");
                                    parameters.put("page", String.valueOf(activity.page));
                                    androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "network1", parameters, "network1");
                                    androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "network2", parameters, "network2");
                                    androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "networktype", parameters, "networktype");
                                    androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "latitude", parameters, "latitude");
                                    androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "longitude", parameters, "longitude");
                                    parameters.put("account", DayCollectionActivity.account);
                                    parameters.put("todate", DayCollectionActivity.toDate);
                                    apiService.getResponse(parameters).enqueue(new DayCollectionResponseCallback(activity));
                                }
                            });

                            // The "total" array is read from the same response text; each key and
                            // value of each total object becomes one line in whatNewLayout.
                            JsonArrayWrapper newSecondJsonArray = DashboardHelper.getArray("total", DayCollectionActivity.responseBody);
                            if (newSecondJsonArray != null) {
                                // Cleared once before the loop, so every total object's
                                // entries stay on screen.
                                whatNewLayout.removeAllViews();
                                for (int value = 0; value < newSecondJsonArray.length(); value++) {
                                    // Made visible again for each total object, so the content
                                    // shows whenever at least one total exists.
                                    contentLayout.setVisibility(View.VISIBLE);
                                    JsonObjectWrapper newFirstObject = newSecondJsonArray.getObject(value);
                                    Iterator iterator = newFirstObject.keys();
                                    while (iterator.hasNext()) {
                                        String key = (String) iterator.next();
                                        // Every key and value of each total object is also printed
                                        // to standard output.
                                        System.out.println("Key :" + key + "  Value :" + newFirstObject.get(key));
                                        TextView textView = new TextView(getApplicationContext());
                                        TextView textView1 = new TextView(getApplicationContext());
                                        // One LayoutParams object fills both views and is passed
                                        // to addView again, so the 2-pixel top and bottom margins
                                        // and weight 50 set on it apply to the added line.
                                        LinearLayout.LayoutParams parameters = new LinearLayout.LayoutParams(-1, -2);
                                        parameters.setMargins(0, 2, 0, 2);
                                        textView.setTextColor(Color.parseColor("#ff2a2e93"));
                                        textView.setLayoutParams(parameters);
                                        // 19 is Gravity.CENTER_VERTICAL (16) combined with
                                        // Gravity.LEFT (3).
                                        textView.setGravity(19);
                                        parameters.weight = (float) 50;
                                        textView1.setLayoutParams(parameters);
                                        textView1.setGravity(19);
                                        textView1.setMaxLines(2);
                                        textView1.setTextColor(Color.parseColor("#ff2a2e93"));

                                        textView.setText(Html.fromHtml("" + key));
                                        // For a key k and value v, the line is k, a colon and a
                                        // tab, then the escaped prefix character, a tab and v, all
                                        // passed through Html.fromHtml.
                                        String amount = "\u20b9\t" + newFirstObject.get(key);
                                        textView.setText(Html.fromHtml(key + ":" + "\t" + amount));
                                        whatNewLayout.addView(textView, parameters);
                                    }
                                }
                            }
                            progressDialog.dismiss();
                        }
                    } else if (ReplyText.equals("5")) {
                        contentLayout.setVisibility(View.GONE);
                        noDataText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        progressDialog.dismiss();
                        message = DashboardHelper.getString("message", responseBody);
                        showMessageDialog();
                        DashboardHelper.showMessage(message);
                    } else if (ReplyText.equals("0")) {
                        // "0": on the first page, the connectivity dialog opens with the server
                        // message. On later pages nothing is shown.
                        progressDialog.dismiss();
                        if (page <= 1) {
                            contentLayout.setVisibility(View.GONE);
                            noDataText.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            message = DashboardHelper.getString("message", responseBody);
                            showConnectivityError();
                        }
                    } else {
                        progressDialog.dismiss();
                        if (page <= 1) {
                            contentLayout.setVisibility(View.GONE);
                            noDataText.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            message = DashboardHelper.getString("message", responseBody);
                            showConnectivityError();
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    showConnectivityError();
                }
            }

            @Override
            public final void onFailure(Call<Object> call, Throwable throwable) {
                dismissProgress(DayCollectionActivity.this);
                showConnectivityError();
            }
        });
    }

    /**
     * INVISIBLE hides the entries but keeps their space in the layout. The fab icon is reset and
     * fabMenuOpen cleared, so the next fab click opens the menu.
     */
    public final void collapseFabMenu() {
        this.fabEditLayout.setVisibility(View.INVISIBLE);
        this.fabPhotoLayout.setVisibility(View.INVISIBLE);
        this.tableViewLayout.setVisibility(View.INVISIBLE);
        this.listViewLayout.setVisibility(View.INVISIBLE);
        this.fab.setImageResource(R.drawable.ic_settings_black_24dp);
        this.fabMenuOpen = false;
    }

    /**
     * Shows the static message, or "Connectivity Issue,Please Check your Internet" when it is null
     * or empty, with an OK button handled by ConnectivityCallback.
     */
    public final void showConnectivityError() {
        this.alertDialog = new ErrorDialog(this);
        this.alertDialog.setTitle("");
        String errorMessage = (message == null || message.length() <= 0) ?
                "Connectivity Issue,Please Check your Internet" : message;
        this.alertDialog.setMessage(errorMessage);
        this.alertDialog.showOkButton();
        this.alertDialog.setOnOkClick(new ConnectivityCallback());
        this.alertDialog.show();
    }

    /**
     * Shows the static message as it is, with an OK button handled by MessageCallback; used for
     * the "5" reply.
     */
    public final void showMessageDialog() {
        this.alertDialog = new ErrorDialog(this);
        this.alertDialog.setTitle("");
        this.alertDialog.setMessage(message);
        this.alertDialog.showOkButton();
        this.alertDialog.setOnOkClick(new MessageCallback());
        this.alertDialog.show();
    }
}
