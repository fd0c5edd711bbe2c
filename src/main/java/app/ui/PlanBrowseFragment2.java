/*
 * Shows the host activity's transactions either as a RecyclerView card list or as a hand-built
 * table, and lets the user switch between the two from a floating action menu. onCreateView copies
 * each entry of Transactionhistory.allTransactions into a new ServiceRecord in the static
 * planRecords, keeping credits, debits or everything according to planTypes at planIndex. The
 * adapter and the table built by buildHeader and then buildRows both read that one list. The saved
 * "clickaction" preference picks which view appears on creation, and "fontcolor" recolors the
 * text. Search text from the options menu is handed to a TransactionFilter over the same adapter,
 * and PlanCallback passes payment-start events on to the host.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdenia.R;
import com.ixdenia.Transactionhistory;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.ServiceRecord;

import app.api.RechargeCallback;
import app.prefs.PrefsStore;
import app.ui3.TransactionHistoryAdapter;
import app.ui3.TransactionFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlanBrowseFragment2 extends Fragment {
    public LinearLayout tableViewLayout, cardViewLayout;
    public PrefsStore settings;
    public TextView idCell, descriptionCell, labelCell, dateCell, amountCell, balanceCell, signedAmountCell, nameCell, codeCell;
    public TableLayout daysSaleTable;
    public TableRow currentRow;
    public LinearLayout fabEditLayout, fabPhotoLayout,fabSettingsLayout, tableLayout;
    public HorizontalScrollView horizontalScroll;
    /**
     * Index into planTypes that picks the filter. It comes from the fragment arguments and stays 0
     * when no arguments are given.
     */
    public int planIndex;
    /**
     * Static and shared by every instance. It must hold an entry at planIndex before onCreateView
     * runs, because it is read on each pass over a non-empty transaction list.
     */
    public static ArrayList<String> planTypes;
    public FontTextView emptyText;
    /**
     * Static, and replaced with a fresh list on every onCreateView, so after several instances are
     * created it holds the records of the most recently created one.
     */
    public static ArrayList<ServiceRecord> planRecords;
    public FloatingActionButton fab;
    public FrameLayout fabFrame;
    /**
     * Only copied into a local and logged in onCreateView.
     */
    public final int initialValue = 1;
    /**
     * Tracks whether the settings FAB menu is open. The settings click toggles it, and
     * collapseFabs resets it to false.
     */
    public boolean fabExpanded = false;
    public RecyclerView recyclerView;
    /**
     * The hosting activity, cast in onCreateView. The fragment must be hosted by
     * Transactionhistory, or the cast throws ClassCastException.
     */
    public Transactionhistory host;
    public TransactionHistoryAdapter adapter;

    //this constructor is empty.
    public PlanBrowseFragment2() {

    }


    /**
     * Builds the list and the table from the host's transactions, wires the FAB menu, then picks
     * the visible view. The steps run in this order: copy and filter into planRecords, attach the
     * adapter, set the listeners, collapse the menu, build the table, apply the saved view choice,
     * and color the empty-state text.
     */
    @SuppressLint("NewApi")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Turns on loading of vector drawables from resources through AppCompat before the layout,
        // which can reference them, is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        View rootView = inflater.inflate(R.layout.browse_plan, container, false);
        recyclerView = rootView.findViewById(R.id.recycleView);
        emptyText = rootView.findViewById(R.id.txt_no_data);
        fabSettingsLayout = rootView.findViewById(R.id.layoutFabSettings);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        // Kept so the filter FAB can call showFilterPopup on the activity.
        host = (Transactionhistory)getActivity();



        // find all views
        horizontalScroll = rootView.findViewById(R.id.horizontalScrollView1);
        tableViewLayout = rootView.findViewById(R.id.tableview);
        cardViewLayout = rootView.findViewById(R.id.listviewdata);
        fabSettingsLayout = rootView.findViewById(R.id.layoutFabSettings);
        fabEditLayout = rootView.findViewById(R.id.layoutFabEdit);
        fabPhotoLayout = rootView.findViewById(R.id.layoutFabPhoto);
        fab = rootView.findViewById(R.id.fab);
        tableLayout = rootView.findViewById(R.id.tablelayout);
        fabFrame = rootView.findViewById(R.id.fabFrame);
        daysSaleTable = rootView.findViewById(R.id.daysalestable);
        // A new list is created before filling, so re-creating the view never appends records a
        // second time onto the previous ones.
        planRecords = new ArrayList<>();
        // Without this call, onCreateOptionsMenu is never invoked and the search menu does not
        // appear.
        this.setHasOptionsMenu(true);

        // hide the fab frame initially.
        fabFrame.setVisibility(View.GONE);

        // With no arguments bundle, planIndex keeps its default of 0, so filtering uses the first
        // entry of planTypes.
        Bundle args = getArguments();
        if(null != args){
            String name = args.getString("name");
            String age = args.getString("age");
            // Reads the filter index stored under exactly this key. A caller must use the same
            // key, or getInt returns 0.
            planIndex = args.getInt("\u00efvalue");
        }

        // This preference store is read later for "viewtype" (passed to the adapter),
        // "clickaction" (table or card) and "fontcolor".
        settings = new PrefsStore(getContext());
        int cunt = initialValue;
        Log.d("cunt", "" + cunt);

        // A null or empty host list goes to the else branch, and no records are built.
        if (Transactionhistory.allTransactions != null && Transactionhistory.allTransactions.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            // Walks the host list in order. Each kept entry becomes a new ServiceRecord, so
            // planRecords keeps the host's ordering.
            for (int i = 0; i < Transactionhistory.allTransactions.size(); i++) {
                // planTypes.get(planIndex) is evaluated on every iteration. It throws if planTypes
                // is null or planIndex is out of its range.
                Log.d("planeobj", "" + planTypes.get(planIndex));

                ServiceRecord planeobj = null;

                // "IN" keeps only credit entries, "OUT" only debit entries, anything else keeps all
                if (planTypes.get(planIndex).equals("IN")) {
                    // The comparison ignores case, so "cr" and "Cr" also count as credit. crDr
                    // must be non-null for every entry when the filter is "IN" or "OUT".
                    if (Transactionhistory.allTransactions.get(i).crDr.equalsIgnoreCase("CR")) {
                        planeobj = new ServiceRecord();
                        planeobj.account = Transactionhistory.allTransactions.get(i).account;
                        planeobj.id = Transactionhistory.allTransactions.get(i).id;
                        planeobj.chargedAmount = Transactionhistory.allTransactions.get(i).chargedAmount;
                        planeobj.balance = Transactionhistory.allTransactions.get(i).balance;
                        planeobj.errorDescription = Transactionhistory.allTransactions.get(i).errorDescription;
                        planeobj.errorCode = Transactionhistory.allTransactions.get(i).errorCode;
                        planeobj.status = Transactionhistory.allTransactions.get(i).status;
                        planeobj.txnId = Transactionhistory.allTransactions.get(i).txnId;
                        planeobj.amount = Transactionhistory.allTransactions.get(i).amount;
                        planeobj.operatorId = Transactionhistory.allTransactions.get(i).operatorId;
                        planeobj.openingBalance = Transactionhistory.allTransactions.get(i).openingBalance;
                        planeobj.requestDate = Transactionhistory.allTransactions.get(i).requestDate;
                        planeobj.serviceType = Transactionhistory.allTransactions.get(i).serviceType;
                        planeobj.service = Transactionhistory.allTransactions.get(i).service;
                        planeobj.crDr = Transactionhistory.allTransactions.get(i).crDr;
                        planeobj.accountName = Transactionhistory.allTransactions.get(i).accountName;
                        planeobj.userId = Transactionhistory.allTransactions.get(i).userId;
                        planeobj.category = Transactionhistory.allTransactions.get(i).category;
                        planeobj.logoUrl = Transactionhistory.allTransactions.get(i).logoUrl;
                        planeobj.text = Transactionhistory.allTransactions.get(i).text;
                        planeobj.userName = Transactionhistory.allTransactions.get(i).userName;
                        planeobj.optional5 = Transactionhistory.allTransactions.get(i).optional5;
                        planeobj.textVisible = Transactionhistory.allTransactions.get(i).textVisible;
                        planeobj.refundStatus = Transactionhistory.allTransactions.get(i).refundStatus;
                    } else {
                        // Skips both the copy and the add below, so a non-credit entry never
                        // reaches planRecords.
                        continue;
                    }
                } else if (planTypes.get(planIndex).equals("OUT")) {
                    // Same shape as the "IN" branch, but it keeps entries whose crDr is "DR" in
                    // any letter case.
                    if (Transactionhistory.allTransactions.get(i).crDr.equalsIgnoreCase("DR")) {
                        planeobj = new ServiceRecord();
                        planeobj.logoUrl = Transactionhistory.allTransactions.get(i).logoUrl;
                        planeobj.userName = Transactionhistory.allTransactions.get(i).userName;
                        planeobj.account = Transactionhistory.allTransactions.get(i).account;
                        planeobj.id = Transactionhistory.allTransactions.get(i).id;
                        planeobj.chargedAmount = Transactionhistory.allTransactions.get(i).chargedAmount;
                        planeobj.balance = Transactionhistory.allTransactions.get(i).balance;
                        planeobj.errorDescription = Transactionhistory.allTransactions.get(i).errorDescription;
                        planeobj.errorCode = Transactionhistory.allTransactions.get(i).errorCode;
                        planeobj.status = Transactionhistory.allTransactions.get(i).status;
                        planeobj.txnId = Transactionhistory.allTransactions.get(i).txnId;
                        planeobj.amount = Transactionhistory.allTransactions.get(i).amount;
                        planeobj.operatorId = Transactionhistory.allTransactions.get(i).operatorId;
                        planeobj.openingBalance = Transactionhistory.allTransactions.get(i).openingBalance;
                        planeobj.requestDate = Transactionhistory.allTransactions.get(i).requestDate;
                        planeobj.serviceType = Transactionhistory.allTransactions.get(i).serviceType;
                        planeobj.service = Transactionhistory.allTransactions.get(i).service;
                        planeobj.crDr = Transactionhistory.allTransactions.get(i).crDr;
                        planeobj.userId = Transactionhistory.allTransactions.get(i).userId;
                        planeobj.category = Transactionhistory.allTransactions.get(i).category;
                        planeobj.accountName = Transactionhistory.allTransactions.get(i).accountName;
                        planeobj.optional5 = Transactionhistory.allTransactions.get(i).optional5;
                        planeobj.textVisible = Transactionhistory.allTransactions.get(i).textVisible;
                        planeobj.refundStatus = Transactionhistory.allTransactions.get(i).refundStatus;
                        planeobj.text = Transactionhistory.allTransactions.get(i).text;
                    } else {
                        // Non-debit entries are dropped here in the same way as in the "IN"
                        // branch.
                        continue;
                    }
                } else {
                    // Any filter value other than exactly "IN" or "OUT" (the comparison is
                    // case-sensitive) copies every entry. For example, planTypes
                    // ["ALL","IN","OUT"] with planIndex 1 and entries CR, DR, cr keeps the first
                    // and third, while planIndex 0 keeps all three.
                    planeobj = new ServiceRecord();
                    planeobj.logoUrl = Transactionhistory.allTransactions.get(i).logoUrl;
                    planeobj.userName = Transactionhistory.allTransactions.get(i).userName;
                    planeobj.account = Transactionhistory.allTransactions.get(i).account;
                    planeobj.id = Transactionhistory.allTransactions.get(i).id;
                    planeobj.chargedAmount = Transactionhistory.allTransactions.get(i).chargedAmount;
                    planeobj.balance = Transactionhistory.allTransactions.get(i).balance;
                    planeobj.errorDescription = Transactionhistory.allTransactions.get(i).errorDescription;
                    planeobj.errorCode = Transactionhistory.allTransactions.get(i).errorCode;
                    planeobj.status = Transactionhistory.allTransactions.get(i).status;
                    planeobj.txnId = Transactionhistory.allTransactions.get(i).txnId;
                    planeobj.text = Transactionhistory.allTransactions.get(i).text;
                    planeobj.amount = Transactionhistory.allTransactions.get(i).amount;
                    planeobj.operatorId = Transactionhistory.allTransactions.get(i).operatorId;
                    planeobj.openingBalance = Transactionhistory.allTransactions.get(i).openingBalance;
                    planeobj.requestDate = Transactionhistory.allTransactions.get(i).requestDate;
                    planeobj.serviceType = Transactionhistory.allTransactions.get(i).serviceType;
                    planeobj.service = Transactionhistory.allTransactions.get(i).service;
                    planeobj.crDr = Transactionhistory.allTransactions.get(i).crDr;
                    planeobj.userId = Transactionhistory.allTransactions.get(i).userId;
                    planeobj.category = Transactionhistory.allTransactions.get(i).category;
                    planeobj.accountName = Transactionhistory.allTransactions.get(i).accountName;
                    planeobj.optional5 = Transactionhistory.allTransactions.get(i).optional5;
                    planeobj.textVisible = Transactionhistory.allTransactions.get(i).textVisible;
                    planeobj.refundStatus = Transactionhistory.allTransactions.get(i).refundStatus;
                }
                // Runs for every kept record whichever branch built it. planeobj is never null
                // here, because the rejected cases already left the iteration through continue.
                planeobj.optional1 = Transactionhistory.allTransactions.get(i).optional1;
                planeobj.optional3 = Transactionhistory.allTransactions.get(i).optional3;

                planRecords.add(planeobj);
            }
            emptyText.setVisibility(View.GONE);

            //create an adapter object and pass the filtered array list to it.
            adapter = new TransactionHistoryAdapter(getActivity(), planRecords,settings.getText("viewtype"),new PlanCallback());
            recyclerView.setAdapter(adapter);
            // Asks the RecyclerView to bind the freshly attached data.
            adapter.notifyDataSetChanged();
        } else {
            // With no host transactions, a page number above 1 keeps the list visible without the
            // "no data" text, and page 1 or lower shows that text. The blocks further down can
            // still change these visibilities, because they look at planRecords.
            if (Transactionhistory.pageNumber > 1) {
                emptyText.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                emptyText.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
        // The photo entry of the FAB menu opens the host's filter popup, closing the menu first so
        // it is not left open behind the popup.
        fabPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                collapseFabs();
                host.showFilterPopup();

            }
        });
        // The settings layout toggles the menu. A second tap while it is open collapses it.
        fabSettingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fabExpanded == true) {
                    collapseFabs();
                } else {
                    // expand the fab
                    fabEditLayout.setVisibility(View.GONE);
                    fabPhotoLayout.setVisibility(View.VISIBLE);
                    tableViewLayout.setVisibility(View.GONE);
                    cardViewLayout.setVisibility(View.GONE);
                    fabExpanded = true;
                }
            }
        });

        // Choosing the table saves "clickaction" as "table", so the next onCreateView opens in
        // table mode, and it switches views right away.
        tableViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new choice is written before any view changes, so the saved value and the
                // shown view stay in step.
                settings.putText("clickaction", "table");
                collapseFabs();
                tableLayout.setVisibility(View.VISIBLE);
                horizontalScroll.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);

            }
        });
        // Choosing cards saves "card". Any value other than "table" later selects the card list.
        cardViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settings.putText("clickaction", "card");
                collapseFabs();
                recyclerView.setVisibility(View.VISIBLE);
                horizontalScroll.setVisibility(View.GONE);
                tableLayout.setVisibility(View.GONE);

            }
        });
        // Starts with the menu closed, the settings icon set and fabExpanded false, whatever the
        // layout declares.
        collapseFabs();
        // Any exception while building the table is printed and swallowed, so the view-mode and
        // color steps below still run.
        try {
            if (planRecords.size() > 0 && planRecords != null) {
                // Clears the table first so the header goes in as its first row and is followed by
                // one row per record.
                daysSaleTable.removeAllViews();
                buildHeader();
                buildRows();
            } else {
                // With no records, the list is hidden and the empty text shown, overriding what
                // the page-number branch above set.
                recyclerView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Only the exact value "table" selects table mode. "card" or any other saved value selects
        // the card list.
        boolean defaulttable = settings.getText("clickaction").equals("table");

        if (defaulttable) {
            // The table is shown only when there are records. Otherwise only the empty text is
            // made visible.
            if (planRecords != null && planRecords.size() > 0) {
                tableLayout.setVisibility(View.VISIBLE);
                horizontalScroll.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);
            } else {
                emptyText.setVisibility(View.VISIBLE);
            }
        } else {
            if (planRecords != null && planRecords.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                horizontalScroll.setVisibility(View.GONE);
                tableLayout.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);
            } else {
                emptyText.setVisibility(View.VISIBLE);
            }
        }
        // An empty or malformed color string makes Color.parseColor throw
        // IllegalArgumentException. It is caught here, and the empty text keeps its layout color.
        try {
            String fontcolor = settings.getText("fontcolor");
            emptyText.setTextColor(Color.parseColor(fontcolor));
        } catch (Exception e) {

        }
        return rootView;

    }
    /**
     * Inflates the search menu and wires its SearchView so that submitted or typed text filters
     * the adapter. Any failure during setup is printed instead of crashing the menu.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        try {
            super.onCreateOptionsMenu(menu, inflater);
            inflater.inflate(R.menu.menu_search, menu);
            SearchManager searchManager = (SearchManager) getActivity().getSystemService(getActivity().SEARCH_SERVICE);
            // The action view must be the AppCompat SearchView class, or this cast fails and the
            // catch below absorbs it.
            SearchView searchView = (SearchView) menu.findItem(R.id.action_filter_search).getActionView();
            // Configure the search info and add any event listeners
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            // Integer.MAX_VALUE removes the default width cap, so the expanded search field can
            // span the toolbar.
            searchView.setMaxWidth(Integer.MAX_VALUE);
            // The hint is parsed from HTML so its font tag renders it in white.
            searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>Search...</font>"));
            // listening to search query text change
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // filter recycler view when query submitted
                    try {
                        // Each submit builds a new TransactionFilter over the current adapter.
                        // Returning false leaves the SearchView's default submit handling in
                        // place.
                        new TransactionFilter(adapter).filter(query);
                        return false;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Also returns false after an exception, such as a failure when no adapter was
                    // created because there were no transactions.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String query) {
                    // filter recycler view when text is changed
                    try {
                        // Runs on every keystroke, including when the field is cleared, which
                        // passes an empty query.
                        new TransactionFilter(adapter).filter(query);
                        return false;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return false;
                }
            });

            // Runs after setup so every TextView inside the SearchView, including its inner text
            // field, turns white.
            tintTextWhite(searchView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Walks the view tree depth first. A TextView, or any subclass such as an EditText, is colored
     * white and not searched further, a ViewGroup is searched child by child, and any other view
     * and a null view are ignored.
     */
    public final void tintTextWhite(View view) {
        if (view == null) return;

        if (view instanceof TextView) {
            ((TextView) view).setTextColor(Color.WHITE);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                tintTextWhite(group.getChildAt(i));
            }
        }
    }

    /**
     * Collapses the fab menu.
     */
    public final void collapseFabs() {
        // INVISIBLE hides the entries but keeps their layout space, unlike the GONE used when the
        // menu is expanded.
        fabEditLayout.setVisibility(View.INVISIBLE);
        fabPhotoLayout.setVisibility(View.INVISIBLE);
        tableViewLayout.setVisibility(View.INVISIBLE);
        cardViewLayout.setVisibility(View.INVISIBLE);

        // Restores the settings icon, so the FAB shows the closed state whatever opened it.
        fab.setImageResource(R.drawable.ic_settings_black_24dp);
        fabExpanded = false;
    }


    /**
     * Appends one TableRow per record to daysSaleTable, with cells in the same order as
     * buildHeader: serial, request date, status, service-type, amount, account, transaction id,
     * signed charged amount, balance. Each row is colored by the "fontcolor" preference after it
     * is added.
     */
    public final void buildRows() {
        for (int i = 0; i < planRecords.size(); i++) {
            // currentRow and the cell fields are overwritten on each pass, so after the loop they
            // refer to the cells of the last row only.
            currentRow = new TableRow(getActivity());
            currentRow.setLayoutParams(new RelativeLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
           currentRow.setBackgroundResource(R.drawable.tableborder);
            idCell = new TextView(getActivity());
            // The serial number is 1-based: index 0 shows "1" and index 4 shows "5".
            idCell.setText(Integer.toString(i + 1));
            idCell.setTextColor(Color.BLACK);
            idCell.setTextSize(12);
            idCell.setGravity(Gravity.CENTER);
            idCell.setBackgroundResource(R.drawable.tableborder);
            idCell.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            idCell.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            idCell.setPadding(15, 5, 15, 5);
            currentRow.addView(idCell);

            descriptionCell = new TextView(getActivity());
            // The local named service actually holds requestDate, and it appears under the "Date"
            // header.
            String service = planRecords.get(i).requestDate;
            descriptionCell.setText(service);
            descriptionCell.setTextColor(Color.BLACK);
            descriptionCell.setGravity(Gravity.LEFT);
            descriptionCell.setTextSize(12);
            descriptionCell.setBackgroundResource(R.drawable.tableborder);
            descriptionCell.setPadding(15, 5, 15, 5);
            descriptionCell.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            descriptionCell.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            currentRow.addView(descriptionCell);

            labelCell = new TextView(getActivity());
            labelCell.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            // The local named price holds the status text, shown in blue until the font-color step
            // below.
            String price = planRecords.get(i).status;
            labelCell.setText(price);
            labelCell.setTextSize(12);
            labelCell.setBackgroundResource(R.drawable.tableborder);
            labelCell.setTextColor(Color.BLUE);
            labelCell.setGravity(Gravity.CENTER);
            labelCell.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            labelCell.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            labelCell.setPadding(15, 5, 15, 5);
            currentRow.addView(labelCell);

            dateCell = new TextView(getActivity());
            // Joins service and serviceType with a dash. For example "Mobile" and "Prepaid" give
            // "Mobile-Prepaid", and a null part appears as the text "null".
            String datetime = planRecords.get(i).service + "-" + planRecords.get(i).serviceType;
            dateCell.append(datetime);
            dateCell.setTextSize(12);
            dateCell.setGravity(Gravity.CENTER);
            dateCell.setBackgroundResource(R.drawable.tableborder);
            dateCell.setTextColor(Color.BLUE);
            dateCell.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            dateCell.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            dateCell.setPadding(15, 5, 15, 5);
            currentRow.addView(dateCell);

            amountCell = new TextView(getActivity());
            // String.valueOf turns the amount into text for the "Amount" column.
            String result = String.valueOf(planRecords.get(i).amount);
            amountCell.setText(result);
            amountCell.setTextSize(12);
            amountCell.setBackgroundResource(R.drawable.tableborder);
            amountCell.setPadding(15, 5, 15, 5);
            amountCell.setTextColor(Color.BLACK);
            amountCell.setGravity(Gravity.CENTER);
            amountCell.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            amountCell.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            currentRow.addView(amountCell);

            nameCell = new TextView(getActivity());
            String userInfo;
            // A non-empty accountName is appended after the account. For example account "9001"
            // with name "Home" shows "9001-Home", while a null or empty name shows "9001" alone.
            if (planRecords.get(i).accountName != null && planRecords.get(i).accountName.length() > 0) {
                userInfo = planRecords.get(i).account + "-" + planRecords.get(i).accountName;
                nameCell.append(userInfo);
            } else {
                userInfo = planRecords.get(i).account;
                nameCell.append(userInfo);
            }
            nameCell.setTextSize(12);
            nameCell.setGravity(Gravity.CENTER);
            nameCell.setBackgroundResource(R.drawable.tableborder);
            nameCell.setPadding(15, 5, 15, 5);
            nameCell.setTextColor(Color.BLACK);
            nameCell.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            nameCell.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            currentRow.addView(nameCell);

            balanceCell = new TextView(getActivity());
            // Despite the cell's name, this column shows txnId, which sits under the "Transacton
            // ID" header.
            String bal = String.valueOf(planRecords.get(i).txnId);
            balanceCell.setText(bal);
            balanceCell.setTextSize(12);
            balanceCell.setGravity(Gravity.CENTER);
            balanceCell.setBackgroundResource(R.drawable.tableborder);
            balanceCell.setPadding(15, 5, 15, 5);
            balanceCell.setTextColor(Color.BLACK);
            balanceCell.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            balanceCell.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            currentRow.addView(balanceCell);

            signedAmountCell = new TextView(getActivity());
            String amount;
            // The sign comes from crDr, ignoring case: chargedAmount 10 with "dr" shows "-10", and
            // with "CR" or any other value shows "+10". A null crDr throws here, which ends all
            // remaining rows through the catch around the table build.
            if (planRecords.get(i).crDr.equalsIgnoreCase("DR")) {
                amount = "-" + planRecords.get(i).chargedAmount;
            } else {
                amount = "+" + planRecords.get(i).chargedAmount;
            }
            signedAmountCell.append(amount);
            signedAmountCell.setTextSize(12);
            signedAmountCell.setGravity(Gravity.CENTER);
            signedAmountCell.setBackgroundResource(R.drawable.tableborder);
            signedAmountCell.setPadding(15, 5, 15, 5);
            signedAmountCell.setTextColor(Color.BLACK);
            signedAmountCell.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            signedAmountCell.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            currentRow.addView(signedAmountCell);

            codeCell = new TextView(getActivity());
            // The record's balance fills the last data column, under "Balance".
            String codeString = planRecords.get(i).balance;
            codeCell.setText(codeString);
            codeCell.setTextSize(12);
            codeCell.setGravity(Gravity.CENTER);
            codeCell.setBackgroundResource(R.drawable.tableborder);
            codeCell.setPadding(15, 5, 15, 5);
            codeCell.setTextColor(Color.BLACK);
            codeCell.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            codeCell.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            currentRow.addView(codeCell);
            // border drawable is prepared but not applied to the row
            ShapeDrawable border = new ShapeDrawable(new RectShape());
            border.getPaint().setStyle(Paint.Style.STROKE);
            border.getPaint().setColor(Color.LTGRAY);
            // The row is attached before it is recolored. The colors set below still apply,
            // because they change the same TextView objects.
            daysSaleTable.addView(currentRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            // Reads "fontcolor" again for each row. Exactly "#ffffff" turns every cell black
            // except the signed amount, which turns blue, while any other non-empty value is
            // applied to all nine cells. A null or empty value keeps the defaults set above.
            try {
                String fontcolor = settings.getText("fontcolor");
                String color = settings.getText("color");
                if (fontcolor != null) {
                    if (fontcolor.length() > 0) {
                        if (fontcolor.equals("#ffffff")) {
                            idCell.setTextColor(Color.parseColor("#000000"));
                            signedAmountCell.setTextColor(Color.BLUE);
                            descriptionCell.setTextColor(Color.parseColor("#000000"));
                            labelCell.setTextColor(Color.parseColor("#000000"));
                            dateCell.setTextColor(Color.parseColor("#000000"));
                            amountCell.setTextColor(Color.parseColor("#000000"));
                            nameCell.setTextColor(Color.parseColor("#000000"));
                            balanceCell.setTextColor(Color.parseColor("#000000"));
                            codeCell.setTextColor(Color.parseColor("#000000"));

                        } else {
                            // A malformed color throws on the first parse and is caught below.
                            // Cells colored before the failure keep their new color, and the rest
                            // keep their defaults.
                            idCell.setTextColor(Color.parseColor(fontcolor));
                            signedAmountCell.setTextColor(Color.parseColor(fontcolor));
                            descriptionCell.setTextColor(Color.parseColor(fontcolor));
                            labelCell.setTextColor(Color.parseColor(fontcolor));
                            dateCell.setTextColor(Color.parseColor(fontcolor));
                            amountCell.setTextColor(Color.parseColor(fontcolor));
                            nameCell.setTextColor(Color.parseColor(fontcolor));
                            balanceCell.setTextColor(Color.parseColor(fontcolor));
                            codeCell.setTextColor(Color.parseColor(fontcolor));
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Adds the single header row with nine red column titles in the order buildRows fills them,
     * then an empty bordered cell. Titles are recolored from "fontcolor" unless that value is
     * "#ffffff".
     */
    public final void buildHeader() {
        currentRow = new TableRow(getActivity());
        // The row layout params are replaced when the row is added to the table with TableLayout
        // params at the end of this method.
        currentRow.setLayoutParams(new RelativeLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

        currentRow.setBackgroundResource(R.drawable.tableborder);

        TextView number = new TextView(getActivity());
        number.append("S.NO");
        number.setTextColor(Color.RED);
        number.setTextSize(14);
        number.setGravity(Gravity.CENTER);
        number.setBackgroundResource(R.drawable.tableborder);

        number.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        number.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        // The header cells use a top padding of 7 instead of the 5 used in data rows, which makes
        // the header row slightly taller.
        number.setPadding(15, 7, 15, 5);
        currentRow.addView(number);

        TextView service = new TextView(getActivity());
        service.append("Date");
        service.setTextSize(14);
        service.setTextColor(Color.RED);
        service.setGravity(Gravity.CENTER);
        service.setBackgroundResource(R.drawable.tableborder);
        service.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        service.setPadding(15, 7, 15, 5);
        service.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        currentRow.addView(service);

        TextView service1 = new TextView(getActivity());
        service1.append("Status");
        service1.setTextSize(14);
        service1.setTextColor(Color.RED);
        service1.setGravity(Gravity.CENTER);
        service1.setBackgroundResource(R.drawable.tableborder);
        service1.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        service1.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        service1.setPadding(15, 7, 15, 5);
        currentRow.addView(service1);

        TextView service2 = new TextView(getActivity());
        service2.append("Type");
        service2.setTextSize(14);
        service2.setTextColor(Color.RED);
        service2.setGravity(Gravity.CENTER);
        service2.setBackgroundResource(R.drawable.tableborder);
        service2.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        service2.setPadding(15, 7, 15, 5);
        service2.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        currentRow.addView(service2);

        TextView service3 = new TextView(getActivity());
        service3.setText("Amount");
        service3.setGravity(Gravity.CENTER);
        service3.setTextColor(Color.RED);
        service3.setTextSize(14);
        service3.setBackgroundResource(R.drawable.tableborder);
        service3.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        service3.setPadding(15, 7, 15, 5);
        service3.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        currentRow.addView(service3);

        TextView service4 = new TextView(getActivity());
        service4.setText("Account");
        service4.setGravity(Gravity.CENTER);
        service4.setTextColor(Color.RED);
        service4.setTextSize(14);
        service4.setBackgroundResource(R.drawable.tableborder);
        service4.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        service4.setPadding(15, 7, 15, 5);
        service4.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        currentRow.addView(service4);

        TextView age = new TextView(getActivity());
        age.setText("Transacton ID");
        age.setGravity(Gravity.CENTER);
        age.setTextColor(Color.RED);
        age.setTextSize(14);
        age.setBackgroundResource(R.drawable.tableborder);
        age.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        age.setPadding(15, 7, 15, 5);
        age.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        currentRow.addView(age);

        TextView age1 = new TextView(getActivity());
        age1.setText("Charged");
        age1.setGravity(Gravity.CENTER);
        age1.setTextColor(Color.RED);
        age1.setTextSize(14);
        age1.setBackgroundResource(R.drawable.tableborder);
        age1.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        age1.setPadding(15, 7, 15, 5);
        age1.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        currentRow.addView(age1);

        TextView age2 = new TextView(getActivity());
        age2.setText("Balance");
        age2.setGravity(Gravity.CENTER);
        age2.setTextColor(Color.RED);
        age2.setTextSize(14);
        age2.setBackgroundResource(R.drawable.tableborder);
        age2.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        age2.setPadding(15, 7, 15, 5);
        age2.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        currentRow.addView(age2);

        // A tenth, empty bordered cell that has no counterpart in the data rows, so the header can
        // be one cell wider than each data row.
        LinearLayout vti = new LinearLayout(getActivity());
        vti.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        vti.setBackgroundResource(R.drawable.tableborder);
        currentRow.addView(vti);

        // Added to daysSaleTable right after it is cleared, so the header sits above all the data
        // rows.
        daysSaleTable.addView(currentRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        try {
            String color = settings.getText("color");
            String fontcolor = settings.getText("fontcolor");
            if (fontcolor != null) {
                if (fontcolor.length() > 0) {
                    // White text keeps the header red. This matches buildRows, which turns white
                    // text black on data cells.
                    if (fontcolor.equals("#ffffff")) {
                        number.setTextColor(Color.RED);
                        age2.setTextColor(Color.RED);
                        service3.setTextColor(Color.RED);
                        service4.setTextColor(Color.RED);
                        service.setTextColor(Color.RED);
                        service1.setTextColor(Color.RED);
                        service2.setTextColor(Color.RED);
                        age.setTextColor(Color.RED);
                        age1.setTextColor(Color.RED);


                    } else {
                        // Any other non-empty color is applied to all nine titles. A malformed
                        // value throws on the first parse and is caught below, leaving the titles
                        // red.
                        number.setTextColor(Color.parseColor(fontcolor));
                        age2.setTextColor(Color.parseColor(fontcolor));
                        service3.setTextColor(Color.parseColor(fontcolor));
                        service4.setTextColor(Color.parseColor(fontcolor));
                        service.setTextColor(Color.parseColor(fontcolor));
                        service1.setTextColor(Color.parseColor(fontcolor));
                        service2.setTextColor(Color.parseColor(fontcolor));
                        age.setTextColor(Color.parseColor(fontcolor));
                        age1.setTextColor(Color.parseColor(fontcolor));

                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
 /**
  * Passed to TransactionHistoryAdapter as its RechargeCallback. Only onPaymentStarted has a body.
  */
 public final class PlanCallback implements RechargeCallback
 {
     /**
      * Page-load events are ignored in this view.
      */
     @Override
     public void onPageLoaded(int errorType) {

     }
     /**
      * Submission results are ignored here.
      */
     @Override
     public void onSubmitted(int errorType, String responseBody, String imei) {

     }
     @Override
     public void onPaymentStarted(int errorType, String message, String selectedOperator, String selectedCircle, String count) {
         // Passes the message and operator to the host's static refundActionListener, always with
         // errorType 0 and an empty circle and count, whatever values were received. That listener
         // must already be set, or this call throws NullPointerException.
         Transactionhistory.refundActionListener.onPaymentStarted(0, message, selectedOperator,"","");
     }
     /**
      * Recharge results are ignored in this view.
      */
     @Override
     public void onRechargeResult(int type, String message) {
     }
     /**
      * Order-creation events are ignored here, including their category list.
      */
     @Override
     public void onOrderCreated(int type, String responseBody, String selectedOperator, String selectedCircle, String count, List<Map> categoryList ) {

     }
 }
}
