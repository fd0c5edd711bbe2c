/*
 * Shows one tab of an account statement. onCreateView copies rows from the activity's shared
 * allTransactions list into the static transactions list: it keeps only credits ("CR") when this
 * tab's entry in transactionTypes is "IN", only debits ("DR") when it is "OUT", and every row
 * otherwise. That list feeds both a RecyclerView, through TransactionAdapter2, and a TableLayout
 * built cell by cell by addHeaderRow and then addDataRows. The stored "clickaction" setting
 * decides which of the two is visible. A small floating menu, tracked by fabMenuOpen, opens the
 * activity's filter popup, and the options menu's SearchView passes each query to a
 * TransactionFilter wrapped around the adapter.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdenia.AccountStatementActivity;
import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.ServiceRecord;

import java.util.ArrayList;

import app.common.PrefsHelper;
import app.listeners.AppUtils;
import app.listeners.NotificationIntentHelper;
import app.prefs.PrefsStore;
import app.ui3.TransactionAdapter2;
import app.ui3.TransactionFilter;

public class AccountStatementFragment extends Fragment {
    public PrefsStore settings;
    public RecyclerView recyclerView;
    /**
     * Static, so every instance of this fragment shares it; each onCreateView replaces it with a
     * new list, and the static field then points at the rows of the most recently created view.
     */
    public static ArrayList<ServiceRecord> transactions;
    public FontTextView emptyText;
    /**
     * Static list indexed by position; onCreateView compares the entry at that index with "IN" and
     * "OUT", so when there are transactions it must already hold at least position + 1 entries.
     */
    public static ArrayList<String> transactionTypes;
    /**
     * Index into transactionTypes, read from the "ïvalue" argument; it stays 0 when no arguments
     * are set, and getInt also gives 0 when the key is absent.
     */
    public int position = 0;
    public TransactionAdapter2 adapter;
    public FloatingActionButton editFab, photoFab;
    public LinearLayout fabEditLayout;
    public LinearLayout fabPhotoLayout;
    /**
     * Host activity cast in onCreateView; the photo FAB listener calls showFilterPopup on it.
     */
    public AccountStatementActivity statementActivity;
    public LinearLayout fabSettingsLayout;
    public TableLayout statementTable;
    /**
     * Only the settings FAB listener sets this to true, and only hideFabMenu sets it back to
     * false, so the next tap on the settings FAB either opens or closes the menu.
     */
    public boolean fabMenuOpen = false; // To track the state of the menu
    /**
     * Shared by addHeaderRow and every pass of the addDataRows loop, so after building it holds
     * the last row added to the table.
     */
    public TableRow currentRow;
    public LinearLayout tableContainer;
    public HorizontalScrollView tableScrollView;
    public LinearLayout tableViewButton;
    public LinearLayout listViewButton;
    /**
     * These cell fields are overwritten for every data row; the colour block at the end of each
     * loop pass in addDataRows relies on them still pointing at the cells of the row just added.
     */
    public TextView serialNoView;
    public TextView typeView;
    public TextView transactionIdView;
    public TextView amountView;
    public TextView chargedView;
    public TextView balanceView;
    public TextView descriptionView;
    public TextView dateView;
    public TextView noDataView;
    public TextView statusView;

    @Override
    @SuppressLint("NewApi")
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Every findViewById below assumes browse_plan defines these ids; a missing id gives null,
        // and the later setVisibility or setOnClickListener calls would throw.
        View view = inflater.inflate(R.layout.browse_plan, container, false);
        recyclerView = view.findViewById(R.id.recycleView);
        emptyText = view.findViewById(R.id.txt_no_data);
        // A fresh list on each view creation, so returning to the fragment does not append
        // duplicates onto the previous rows.
        transactions = new ArrayList<>();
        // Without this call the fragment's onCreateOptionsMenu is never invoked and the search box
        // is not added.
        setHasOptionsMenu(true);

       // Throws ClassCastException if the fragment is hosted by any other activity type.
       statementActivity= (AccountStatementActivity) getActivity();
        fabEditLayout = view.findViewById(R.id.layoutFabEdit);
        fabPhotoLayout = view.findViewById(R.id.layoutFabPhoto);
        fabSettingsLayout = view.findViewById(R.id.layoutFabSettings);
        tableScrollView = view.findViewById(R.id.horizontalScrollView1);
        tableContainer = view.findViewById(R.id.tablelayout);
        statementTable = view.findViewById(R.id.daysalestable);
        tableViewButton = view.findViewById(R.id.tableview);
        listViewButton = view.findViewById(R.id.listviewdata);

        // Arguments are optional; of the values read, only position is used afterwards.
        Bundle args = getArguments();
        if (args != null) {
            String name = args.getString("name");
            String age = args.getString("age");
            position = args.getInt("ïvalue");

        }

        // Read again below for "clickaction", "fontcolor" and "color".
        settings = new PrefsStore(getContext());
        photoFab = view.findViewById(R.id.fabPhoto);
        editFab = view.findViewById(R.id.fab);
        // A null or empty shared list skips all copying and table building and goes to the else
        // branch, which shows emptyText instead of the list.
        if (AccountStatementActivity.allTransactions != null && AccountStatementActivity.allTransactions.size() > 0){
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            // Each kept source record is copied field by field into a new ServiceRecord, so this
            // list holds its own objects, while the field values themselves are the same
            // references as in the source.
            for(int i=0;i<AccountStatementActivity.allTransactions.size();i++){


                // For example, with transactionTypes holding "ALL", "IN", "OUT" and position 1,
                // only records whose crDr is "CR" in any letter case are kept. A record with a
                // null crDr would throw here.
                if(transactionTypes.get(position).equals("IN")){
                    if (AccountStatementActivity.allTransactions.get(i).crDr.equalsIgnoreCase("CR")){
                        ServiceRecord  transaction = new ServiceRecord();
                        transaction.account = AccountStatementActivity.allTransactions.get(i).account;
                        transaction.id = AccountStatementActivity.allTransactions.get(i).id;
                        transaction.chargedAmount = AccountStatementActivity.allTransactions.get(i).chargedAmount;
                        transaction.balance = AccountStatementActivity.allTransactions.get(i).balance;
                        transaction.errorDescription = AccountStatementActivity.allTransactions.get(i).errorDescription;

                        transaction.errorCode = AccountStatementActivity.allTransactions.get(i).errorCode;
                        transaction.status = AccountStatementActivity.allTransactions.get(i).status;
                        transaction.txnId = AccountStatementActivity.allTransactions.get(i).txnId;
                        transaction.amount = AccountStatementActivity.allTransactions.get(i).amount;
                        transaction.operatorId = AccountStatementActivity.allTransactions.get(i).operatorId;
                        transaction.openingBalance = AccountStatementActivity.allTransactions.get(i).openingBalance;
                        transaction.requestDate = AccountStatementActivity.allTransactions.get(i).requestDate;
                        transaction.serviceType = AccountStatementActivity.allTransactions.get(i).serviceType;
                        transaction.service = AccountStatementActivity.allTransactions.get(i).service;
                        transaction.crDr = AccountStatementActivity.allTransactions.get(i).crDr;

                        transaction.accountName = AccountStatementActivity.allTransactions.get(i).accountName;
                        transaction.userId = AccountStatementActivity.allTransactions.get(i).userId;
                        transaction.category = AccountStatementActivity.allTransactions.get(i).category;
                        transaction.description = AccountStatementActivity.allTransactions.get(i).description;
                        transactions.add(transaction);
                    }
                }else if(transactionTypes.get(position).equals("OUT")){
                    if (AccountStatementActivity.allTransactions.get(i).crDr.equalsIgnoreCase("DR")){
                        ServiceRecord transaction = new ServiceRecord();
                        transaction.description = AccountStatementActivity.allTransactions.get(i).description;
                        transaction.account = AccountStatementActivity.allTransactions.get(i).account;
                        transaction.id = AccountStatementActivity.allTransactions.get(i).id;
                        transaction.chargedAmount = AccountStatementActivity.allTransactions.get(i).chargedAmount;
                        transaction.balance = AccountStatementActivity.allTransactions.get(i).balance;
                        transaction.errorDescription = AccountStatementActivity.allTransactions.get(i).errorDescription;
                        transaction.errorCode = AccountStatementActivity.allTransactions.get(i).errorCode;
                        transaction.status = AccountStatementActivity.allTransactions.get(i).status;
                        transaction.txnId = AccountStatementActivity.allTransactions.get(i).txnId;
                        transaction.amount = AccountStatementActivity.allTransactions.get(i).amount;
                        transaction.operatorId = AccountStatementActivity.allTransactions.get(i).operatorId;
                        transaction.openingBalance = AccountStatementActivity.allTransactions.get(i).openingBalance;
                        transaction.requestDate = AccountStatementActivity.allTransactions.get(i).requestDate;
                        transaction.serviceType = AccountStatementActivity.allTransactions.get(i).serviceType;
                        transaction.service = AccountStatementActivity.allTransactions.get(i).service;
                        transaction.crDr = AccountStatementActivity.allTransactions.get(i).crDr;
                        transaction.userId = AccountStatementActivity.allTransactions.get(i).userId;
                        transaction.category = AccountStatementActivity.allTransactions.get(i).category;
                        transaction.accountName = AccountStatementActivity.allTransactions.get(i).accountName;
                        transactions.add(transaction);
                    }


                }else{
                    // Any tab value other than "IN" or "OUT" copies every record, whatever its
                    // crDr.
                    ServiceRecord transaction = new ServiceRecord();
                    transaction.description = AccountStatementActivity.allTransactions.get(i).description;
                    transaction.account = AccountStatementActivity.allTransactions.get(i).account;
                    transaction.id = AccountStatementActivity.allTransactions.get(i).id;
                    transaction.chargedAmount = AccountStatementActivity.allTransactions.get(i).chargedAmount;
                    transaction.balance = AccountStatementActivity.allTransactions.get(i).balance;
                    transaction.errorDescription = AccountStatementActivity.allTransactions.get(i).errorDescription;
                    transaction.errorCode = AccountStatementActivity.allTransactions.get(i).errorCode;
                    transaction.status = AccountStatementActivity.allTransactions.get(i).status;
                    transaction.txnId = AccountStatementActivity.allTransactions.get(i).txnId;
                    transaction.amount = AccountStatementActivity.allTransactions.get(i).amount;
                    transaction.operatorId = AccountStatementActivity.allTransactions.get(i).operatorId;
                    transaction.openingBalance= AccountStatementActivity.allTransactions.get(i).openingBalance;
                    transaction.requestDate = AccountStatementActivity.allTransactions.get(i).requestDate;
                    transaction.serviceType= AccountStatementActivity.allTransactions.get(i).serviceType;
                    transaction.service = AccountStatementActivity.allTransactions.get(i).service;
                    transaction.crDr = AccountStatementActivity.allTransactions.get(i).crDr;
                    transaction.userId = AccountStatementActivity.allTransactions.get(i).userId;
                    transaction.category = AccountStatementActivity.allTransactions.get(i).category;
                    transaction.accountName = AccountStatementActivity.allTransactions.get(i).accountName;
                    transactions.add(transaction);
                }


            }


            // The table is built inside a try, so a failure while creating cells is logged and the
            // list view below is still set up.
            try {
                if (transactions.size() > 0 && transactions != null) {
                    // Remove all views added dynamically
                    statementTable.removeAllViews();
                    // Add header and data rows
                    addHeaderRow();
                    addDataRows();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            emptyText.setVisibility(View.GONE);
            // The adapter and every later TransactionFilter work on this fragment's list object,
            // not on the shared source list.
            adapter = new TransactionAdapter2(getActivity(),transactions);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // The layout manager is attached after the adapter; RecyclerView lays out rows only
            // once it has both.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);

            // A "clickaction" value equal to "table" shows the table and hides the list; otherwise
            // the list is shown and both table containers are hidden.
            if (PrefsHelper.valueEquals(settings, "clickaction", "table")) {
                tableContainer.setVisibility(View.VISIBLE);
                tableScrollView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);

            } else {
                recyclerView.setVisibility(View.VISIBLE);
                tableScrollView.setVisibility(View.GONE);
                tableContainer.setVisibility(View.GONE);

            }


        }else {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }


        // Closes the floating menu first, then shows the table and hides the list; the choice is
        // not written back to "clickaction", so the next view creation uses the stored setting
        // again.
        tableViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFabMenu();
                // Script to handle the table view button click
                tableContainer.setVisibility(View.VISIBLE);
                tableScrollView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        });

        // The mirror of the table button: closes the menu and shows the RecyclerView in place of
        // the table.
        listViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFabMenu();
                // Script to handle the list view button click
                tableContainer.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                tableScrollView.setVisibility(View.GONE);
            }
        });



        // When the menu is open, a tap closes it through hideFabMenu. When it is closed, only the
        // photo entry becomes visible; the edit entry and both view buttons are set invisible.
        fabSettingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fabMenuOpen) {
                    hideFabMenu();
                } else {
                    fabEditLayout.setVisibility(View.INVISIBLE); // Hide the edit icon
                    fabPhotoLayout.setVisibility(View.VISIBLE);  // Show the photo icon
                    tableViewButton.setVisibility(View.INVISIBLE); // Hide the table view button
                    listViewButton.setVisibility(View.INVISIBLE);  // Hide the list view button
                    fabMenuOpen = true;
                }
            }
        });
        // Runs once so the menu starts closed and fabMenuOpen is false whatever visibilities the
        // layout XML declares.
        hideFabMenu();
        // Closes the menu before asking the activity to show its filter popup, so the popup does
        // not open over the menu.
        fabPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFabMenu();
                    statementActivity.showFilterPopup();
            }
        });



        // ====================================== To set list view OR Table view as per the setting =============================
        if (PrefsHelper.valueEquals(settings, "clickaction", "table")) {
            // This repeat runs even when there are no transactions. With the list setting, the
            // RecyclerView is made visible again next to the already visible emptyText; with
            // "table", the table containers show.
            tableContainer.setVisibility(View.VISIBLE);
            tableScrollView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

        } else {
            recyclerView.setVisibility(View.VISIBLE);
            tableScrollView.setVisibility(View.GONE);
            tableContainer.setVisibility(View.GONE);

        }


        // Color.parseColor throws IllegalArgumentException on an unrecognised string, and a null
        // "color" throws on length(). Any of these ends the whole block, and the empty catch
        // leaves the layout's colours in place, including the FAB tints if the text colour already
        // failed.
        try {
            String textcolor = settings.getText("fontcolor");

            String primarycolor = settings.getText("color");

            // For example, "#00ff00" turns the empty-state text green, while an empty or missing
            // value keeps the layout colour.
            if ((textcolor != null) && (textcolor.length() > 0)) {
                emptyText.setTextColor(Color.parseColor(textcolor));
            }
            // The same primary colour tints both the edit and photo FABs.
            if (primarycolor.length() > 0) {
                editFab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(primarycolor)));
                photoFab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(primarycolor)));
            }
        } catch (Exception e) {

        }


        // The returned view is the inflated browse_plan root, with all lookups and listeners
        // already attached.
        return view;
    }


    /**
     * Builds one header row and appends it to statementTable, so it must run before addDataRows to
     * end up as the table's first row. The columns run S.NO, Type, Amount, Transaction ID,
     * Charged, Balance, Description, Date, Status, followed by an empty tenth cell.
     */
    public final void addHeaderRow() {
        currentRow = new TableRow(getActivity());

        androidx.recyclerview.widget.RowSteps.setRowParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, currentRow);

        currentRow.setBackgroundResource(R.drawable.tableborder);
        TextView snoHeaderTextView = new TextView(getActivity());

        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(snoHeaderTextView, "S.NO", Color.RED, 14, Gravity.CENTER);
        snoHeaderTextView.setBackgroundResource(R.drawable.tableborder);
        // -2 is the value of LayoutParams.WRAP_CONTENT, so each header cell takes the width and
        // height of its own text.
        AppUtils.styleTextView(snoHeaderTextView, Typeface.DEFAULT, Typeface.BOLD, -2, -2);
        // Padding is in pixels, so the cells look larger on low-density screens than on
        // high-density ones.
        snoHeaderTextView.setPadding(15, 7, 15, 5);
        currentRow.addView(snoHeaderTextView);

        TextView typeHeaderTextView = new TextView(getActivity());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(typeHeaderTextView, "Type", Color.RED, 14, Gravity.CENTER);
        androidx.recyclerview.widget.FormSteps.styleCell(typeHeaderTextView, R.drawable.tableborder, -2, -2);
        typeHeaderTextView.setPadding(15, 7, 15, 5);
        typeHeaderTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        currentRow.addView(typeHeaderTextView);

        TextView amountHeaderTextView = new TextView(getActivity());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(amountHeaderTextView, "Amount", Color.RED, 14, Gravity.CENTER);
        amountHeaderTextView.setBackgroundResource(R.drawable.tableborder);
        AppUtils.styleTextView(amountHeaderTextView, Typeface.DEFAULT, Typeface.BOLD, -2, -2);
        amountHeaderTextView.setPadding(15, 7, 15, 5);
        currentRow.addView(amountHeaderTextView);

        TextView transactionIdHeaderTextView = new TextView(getActivity());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(transactionIdHeaderTextView, "Transaction ID", Color.RED, 14, Gravity.CENTER);
        androidx.recyclerview.widget.FormSteps.styleCell(transactionIdHeaderTextView, R.drawable.tableborder, -2, -2);
        transactionIdHeaderTextView.setPadding(15, 7, 15, 5);
        transactionIdHeaderTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        currentRow.addView(transactionIdHeaderTextView);

        TextView chargedHeaderTextView = new TextView(getActivity());
        androidx.fragment.app.ViewSteps.setHeaderCell(chargedHeaderTextView, "Charged", Gravity.CENTER, Color.RED, 14);
        androidx.recyclerview.widget.FormSteps.styleCell(chargedHeaderTextView, R.drawable.tableborder, -2, -2);
        chargedHeaderTextView.setPadding(15, 7, 15, 5);
        chargedHeaderTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        currentRow.addView(chargedHeaderTextView);

        TextView balanceHeaderTextView = new TextView(getActivity());
        androidx.fragment.app.ViewSteps.setHeaderCell(balanceHeaderTextView, "Balance", Gravity.CENTER, Color.RED, 14);
        androidx.recyclerview.widget.FormSteps.styleCell(balanceHeaderTextView, R.drawable.tableborder, -2, -2);
        balanceHeaderTextView.setPadding(15, 7, 15, 5);
        balanceHeaderTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        currentRow.addView(balanceHeaderTextView);

        TextView descriptionHeaderTextView = new TextView(getActivity());
        androidx.fragment.app.ViewSteps.setHeaderCell(descriptionHeaderTextView, "Description", Gravity.CENTER, Color.RED, 14);
        androidx.recyclerview.widget.FormSteps.styleCell(descriptionHeaderTextView, R.drawable.tableborder, -2, -2);
        descriptionHeaderTextView.setPadding(15, 7, 15, 5);
        descriptionHeaderTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        currentRow.addView(descriptionHeaderTextView);

        TextView dateHeaderTextView = new TextView(getActivity());
        androidx.fragment.app.ViewSteps.setHeaderCell(dateHeaderTextView, "Date", Gravity.CENTER, Color.RED, 14);
        androidx.recyclerview.widget.FormSteps.styleCell(dateHeaderTextView, R.drawable.tableborder, -2, -2);
        dateHeaderTextView.setPadding(15, 7, 15, 5);
        dateHeaderTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        currentRow.addView(dateHeaderTextView);

        TextView statusHeaderTextView = new TextView(getActivity());
        androidx.fragment.app.ViewSteps.setHeaderCell(statusHeaderTextView, "Status", Gravity.CENTER, Color.RED, 14);
        androidx.recyclerview.widget.FormSteps.styleCell(statusHeaderTextView, R.drawable.tableborder, -2, -2);
        statusHeaderTextView.setPadding(15, 7, 15, 5);
        statusHeaderTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        currentRow.addView(statusHeaderTextView);

        // An empty bordered LinearLayout fills a tenth header column; data rows add nine cells, so
        // it has no matching cell beneath it.
        LinearLayout actionheader = new LinearLayout(getActivity());
        NotificationIntentHelper.applyLayoutParams(-2, -2, actionheader, R.drawable.tableborder);
        currentRow.addView(actionheader);

        // The row is added only after all its cells, with the row width matching the table.
        androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT,
                statementTable, currentRow);

        // The header text colour follows "fontcolor". An exact lowercase "#ffffff" keeps every
        // header red, while "#FFFFFF" fails that equals check and goes to parseColor, which
        // accepts it and turns the headers white.
        try {
            settings.getText("color");
            String textcolor = settings.getText("fontcolor");

            if ((textcolor != null) && (textcolor.length() > 0)) {
                if (textcolor.equals("#ffffff")) {
                    snoHeaderTextView.setTextColor(Color.RED);
                    balanceHeaderTextView.setTextColor(Color.RED);
                    descriptionHeaderTextView.setTextColor(Color.RED);
                    typeHeaderTextView.setTextColor(Color.RED);
                    amountHeaderTextView.setTextColor(Color.RED);
                    transactionIdHeaderTextView.setTextColor(Color.RED);
                    chargedHeaderTextView.setTextColor(Color.RED);
                    dateHeaderTextView.setTextColor(Color.RED);
                    statusHeaderTextView.setTextColor(Color.RED);

                } else {

                    snoHeaderTextView.setTextColor(Color.parseColor(textcolor));
                    balanceHeaderTextView.setTextColor(Color.parseColor(textcolor));
                    descriptionHeaderTextView.setTextColor(Color.parseColor(textcolor));
                    typeHeaderTextView.setTextColor(Color.parseColor(textcolor));
                    amountHeaderTextView.setTextColor(Color.parseColor(textcolor));
                    transactionIdHeaderTextView.setTextColor(Color.parseColor(textcolor));
                    chargedHeaderTextView.setTextColor(Color.parseColor(textcolor));
                    dateHeaderTextView.setTextColor(Color.parseColor(textcolor));
                    statusHeaderTextView.setTextColor(Color.parseColor(textcolor));

                }

            }
        } catch (Exception e) {

            // A bad colour string is logged, and the headers keep the red given when they were
            // created.
            e.printStackTrace();
        }


    }


    /**
     * Appends one TableRow per transaction, in list order, to statementTable, building the nine
     * cells in the same order for every row.
     */
    public final void addDataRows() {

        // This branch looks the view up in the activity's hierarchy, not in the fragment's
        // inflated view, so the activity layout must contain that id or the following calls throw.
        if (transactions.size() == 0) {
            noDataView = getActivity().findViewById(R.id.RequestnodataCoutput);
            noDataView.setTextColor(Color.BLUE);
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setBackgroundResource(R.drawable.tableborder);
            noDataView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            noDataView.setText("No Data Found");
        }

        for (int i = 0; i < transactions.size(); i++) {
            currentRow = new TableRow(getActivity());

            androidx.recyclerview.widget.RowSteps.setRowParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, currentRow);

            currentRow.setBackgroundResource(R.drawable.tableborder);
            // The serial number comes from the loop index, so the first row shows "1" and the
            // tenth shows "10" whatever the record ids are.
            int rowNum = i + 1;
            serialNoView = new TextView(getActivity());
            serialNoView.setText(Integer.toString(rowNum)); // Increment SNO from 1
            serialNoView.setTextColor(Color.BLACK);
            serialNoView.setTextSize(12);
            serialNoView.setGravity(Gravity.CENTER);
            serialNoView.setBackgroundResource(R.drawable.tableborder);
            serialNoView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);


            // Data cells use WRAP_CONTENT in both directions, like the header cells, so each
            // TableLayout column takes the width of its widest cell.
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, serialNoView);
            serialNoView.setPadding(15, 5, 15, 5);
            currentRow.addView(serialNoView);

            typeView = new TextView(getActivity());
            // The builder holds service followed by "-", and serviceType is handed over with it to
            // fill typeView.
            androidx.appcompat.widget.TextSteps.appendAndShow(new StringBuilder().append(transactions.get(i).service).append("-"), transactions.get(i).serviceType, typeView);
            typeView.setTextColor(Color.BLACK);
            typeView.setGravity(Gravity.CENTER);
            typeView.setTextSize(12);
            typeView.setBackgroundResource(R.drawable.tableborder);
            typeView.setPadding(15, 5, 15, 5);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, typeView);
            typeView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            currentRow.addView(typeView);


            transactionIdView = new TextView(getActivity());
            // Of the two setTypeface calls on this cell, the later one, DEFAULT bold, is the one
            // that stays.
            transactionIdView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            transactionIdView.setText(transactions.get(i).amount);
            transactionIdView.setTextSize(12);
            transactionIdView.setGravity(Gravity.CENTER);
            transactionIdView.setBackgroundResource(R.drawable.tableborder);
            transactionIdView.setTextColor(Color.BLUE);
            transactionIdView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, transactionIdView);
            transactionIdView.setPadding(15, 5, 15, 5);
            currentRow.addView(transactionIdView);


            amountView = new TextView(getActivity());
            amountView.setText(String.valueOf(transactions.get(i).txnId));
            amountView.setTextSize(12);
            amountView.setBackgroundResource(R.drawable.tableborder);
            amountView.setPadding(15, 5, 15, 5);
            amountView.setTextColor(Color.BLACK);
            amountView.setGravity(Gravity.CENTER);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, amountView);
            amountView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            currentRow.addView(amountView);

            chargedView = new TextView(getActivity());
            // The sign comes only from crDr: "DR" in any case gives "-" and anything else gives
            // "+". So a chargedAmount of 10 shows "-10" on a debit and "+10" on a credit.
            String signchanged ;
            if (transactions.get(i).crDr.equalsIgnoreCase("DR")){

                signchanged = "-" ;
            }else {
                signchanged = "+";
            }
            signchanged += String.valueOf(transactions.get(i).chargedAmount);
            chargedView.setText(signchanged);
            chargedView.setTextSize(12);
            chargedView.setGravity(Gravity.CENTER);
            chargedView.setBackgroundResource(R.drawable.tableborder);
            chargedView.setPadding(15, 5, 15, 5);
            chargedView.setTextColor(Color.BLACK);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, chargedView);
            chargedView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            currentRow.addView(chargedView);


            balanceView = new TextView(getActivity());
            balanceView.setText(String.valueOf(transactions.get(i).balance));
            balanceView.setTextSize(12);
            balanceView.setGravity(Gravity.CENTER);
            balanceView.setBackgroundResource(R.drawable.tableborder);
            balanceView.setPadding(15, 5, 15, 5);
            balanceView.setTextColor(Color.BLACK);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, balanceView);
            balanceView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            currentRow.addView(balanceView);

            descriptionView = new TextView(getActivity());
            descriptionView.setText(String.valueOf(transactions.get(i).description));
            descriptionView.setTextSize(12);
            descriptionView.setGravity(Gravity.CENTER);
            descriptionView.setBackgroundResource(R.drawable.tableborder);
            descriptionView.setPadding(15, 5, 15, 5);
            descriptionView.setTextColor(Color.BLACK);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, descriptionView);
            descriptionView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            currentRow.addView(descriptionView);


            statusView = new TextView(getActivity());
            statusView.setText(String.valueOf(transactions.get(i).requestDate));
            statusView.setTextSize(12);
            statusView.setGravity(Gravity.CENTER);
            statusView.setBackgroundResource(R.drawable.tableborder);
            statusView.setPadding(15, 5, 15, 5);
            statusView.setTextColor(Color.BLACK);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, statusView);
            statusView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            currentRow.addView(statusView);

            dateView = new TextView(getActivity());
            dateView.setText(String.valueOf(transactions.get(i).status));
            dateView.setTextSize(12);
            dateView.setGravity(Gravity.CENTER);
            dateView.setBackgroundResource(R.drawable.tableborder);
            dateView.setPadding(15, 5, 15, 5);
            dateView.setTextColor(Color.BLACK);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, dateView);
            dateView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            currentRow.addView(dateView);


            ShapeDrawable border = new ShapeDrawable(new RectShape());
            Paint paint = border.getPaint();
            androidx.recyclerview.widget.RequestSteps.setBorderPaint(paint, Paint.Style.STROKE, border, Color.LTGRAY);

            // Each row is added only after all its cells, so a row is never left half-built in the
            // table.
            androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT,
                    statementTable, currentRow);

            // The per-row colour override repeats the header rule. An exact "#ffffff" turns the
            // cells black except statusView, which turns blue; any other non-empty value is parsed
            // and applied to all nine cells.
            try {
                settings.getText("color");
                String textcolor = settings.getText("fontcolor");

                if ((textcolor != null) && (textcolor.length() > 0)) {
                    if (textcolor.equals("#ffffff")) {
                        serialNoView.setTextColor(Color.parseColor("#000000"));
                        statusView.setTextColor(Color.BLUE);
                        typeView.setTextColor(Color.parseColor("#000000"));
                        transactionIdView.setTextColor(Color.parseColor("#000000"));
                        amountView.setTextColor(Color.parseColor("#000000"));
                        chargedView.setTextColor(Color.parseColor("#000000"));
                        balanceView.setTextColor(Color.parseColor("#000000"));
                        descriptionView.setTextColor(Color.parseColor("#000000"));
                        dateView.setTextColor(Color.parseColor("#000000"));

                    } else {


                        serialNoView.setTextColor(Color.parseColor(textcolor));
                        statusView.setTextColor(Color.parseColor(textcolor));
                        typeView.setTextColor(Color.parseColor(textcolor));
                        transactionIdView.setTextColor(Color.parseColor(textcolor));
                        amountView.setTextColor(Color.parseColor(textcolor));
                        chargedView.setTextColor(Color.parseColor(textcolor));
                        balanceView.setTextColor(Color.parseColor(textcolor));
                        descriptionView.setTextColor(Color.parseColor(textcolor));
                        dateView.setTextColor(Color.parseColor(textcolor));
                    }

                }
            } catch (Exception e) {

                // A parse failure is logged for this row only; the loop continues, and the row
                // keeps the colours set when its cells were created.
                e.printStackTrace();
            }

        }
    }


    /**
     * Walks the tree depth-first and sets every TextView it reaches to white. A ViewGroup is
     * searched child by child, and any other view is left unchanged. Because EditText and the
     * SearchView's query field extend TextView, they are recoloured as well.
     */
    public final void setTextColorRecursive(View v) {
        if (v != null) {
            if (v instanceof TextView) {
                ((TextView) v).setTextColor(Color.WHITE);
            } else if (v instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) v;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    setTextColorRecursive(viewGroup.getChildAt(i));
                }
            }
        }
    }






    /**
     * Sets all four menu entries to INVISIBLE, not GONE, so they keep their layout space. Clearing
     * fabMenuOpen here keeps the next settings tap opening the menu.
     */
    public final void hideFabMenu() {
        fabEditLayout.setVisibility(View.INVISIBLE);
        fabPhotoLayout.setVisibility(View.INVISIBLE);
        tableViewButton.setVisibility(View.INVISIBLE);
        listViewButton.setVisibility(View.INVISIBLE);

        fabMenuOpen = false;
    }

    /**
     * Called only because onCreateView set setHasOptionsMenu(true). The whole body is in a try, so
     * a missing menu item or search service is logged and the fragment runs without a search box.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        try {
            super.onCreateOptionsMenu(menu, inflater);

            inflater.inflate(R.menu.menu_search, menu);




            SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
            SearchView searchView = (SearchView) menu.findItem(R.id.action_filter_search).getActionView();
            // Ties the SearchView to the host activity's searchable configuration, looked up by
            // its component name.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

            // Integer.MAX_VALUE removes the SearchView's width cap, so it can span the whole
            // toolbar when expanded.
            searchView.setMaxWidth(Integer.MAX_VALUE);
            // The hint is an HTML-styled span, so "Search..." is drawn white regardless of the
            // toolbar theme.
            searchView.setQueryHint(Html.fromHtml("<font color = #ffffff" +
                    ">" + "Search..." + "</font>"));
            // Filters both on submit and on every keystroke; returning false from each callback
            // leaves the SearchView's own default handling in place.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {

                    //send the value to adapter for search data.
                    try {
                        // A new TransactionFilter wraps the current adapter for each query.
                        // adapter is still null when there were no transactions, and any exception
                        // from the filter is caught and logged.
                        new TransactionFilter(adapter).filter(query);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    try {
                        // Every character typed or deleted re-runs the filter with the full
                        // current text, so clearing the box passes an empty string.
                        new TransactionFilter(adapter).filter(newText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return false;
                }


            });
            // Runs after the listener is attached and recolours every text view inside the
            // SearchView, including the query field, white.
            setTextColorRecursive(searchView);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

}
