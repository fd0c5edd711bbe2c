/*
 * Shows the commission records whose service type matches one chosen entry, either as a
 * RecyclerView list or as a hand-built bordered table. onCreateView finds the views and reads the
 * chosen index from the fragment arguments. It then copies each matching record from the
 * activity's shared static list into the static filteredRecords and hands that list to
 * CommissionHistoryAdapter and to buildHeaderRow and populateRows. A stored "clickaction"
 * preference decides which of the two views is shown, and a settings menu of clickable layouts can
 * switch views or open the activity's filter popup. Stored color preferences tint the floating
 * buttons and the table text.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.PrefsHelper;
import app.listeners.AppUtils;
import app.listeners.NotificationIntentHelper;
import app.prefs.PrefsStore;
import app.ui3.CommissionHistoryAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdenia.CommissionsHistoryActivity;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.model.CommissionEntry;

import java.util.ArrayList;
import androidx.recyclerview.widget.DividerItemDecoration;

public class CommissionHistoryFragment extends Fragment {
    /**
     * Horizontal scroller around the table; it is shown and hidden together with
     * tableLayoutContainer, always opposite to recycleView.
     */
    public HorizontalScrollView tableScroll;
    /**
     * The last four are the entries of the settings menu, whose visibility hideFabMenu and the
     * layoutFabSettings listener control.
     */
    public LinearLayout tableLayoutContainer, tableContainer, listContainer, layoutFabSettings, layoutFabEdit, layoutFabPhoto;
    public RecyclerView recycleView;
    /**
     * Index into savedRecords of the entry whose service type filters the list; taken from the
     * fragment arguments and left at 0 when none are given.
     */
    public int position;
    /**
     * Class-wide list built once when the class loads; onCreateView only logs its size.
     */
    public static final ArrayList<CommissionEntry> emptyRecords = androidx.appcompat.app.ScreenSteps.newList();
    public PrefsStore settings;
    public CommissionsHistoryActivity historyActivity;
    public FloatingActionButton settingsFab, photoFab;
    public TextView noDataText;

    /**
     * Cells of the row being built; populateRows reassigns them for every record, so after it
     * returns they refer to the last row's cells.
     */
    public TextView txnAmountView;
    public TextView indexView;
    public TextView dateView;
    public TextView amountView;
    public TextView accountView;
    public TextView nameView;
    public TextView signedAmountView;
    public TextView networkView;
    public TextView marginView;
    /**
     * The row being filled; it is replaced by each row-building pass, for the header as well as
     * for each record.
     */
    public TableRow currentRow;
    public TableLayout dailySalesTable;
    

    /**
     * Static, so it outlives any one fragment; onCreateView reads the entry at position from it,
     * so it must already be set and hold that index whenever the activity has records.
     */
    public static ArrayList<CommissionEntry> savedRecords;
    /**
     * Static list of the matching records; onCreateView replaces it with a fresh list on every
     * call, so entries from an earlier view don't pile up, and populateRows reads it.
     */
    public static ArrayList<CommissionEntry> filteredRecords;

     
      /**
       * True while the settings menu shows its filter entry; hideFabMenu sets it back to false.
       */
      public boolean fabMenuOpen = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment




        View view = inflater.inflate(R.layout.fragment_my_commission_history, container, false);
        recycleView = (RecyclerView) view.findViewById(R.id.recycleView);
        noDataText = (TextView) view.findViewById(R.id.RequestnodataCoutput);
        tableLayoutContainer = (LinearLayout) view.findViewById(R.id.tablelayout);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        // Turns off the list's own nested scrolling, so it moves with the scrolling layout that
        // contains it.
        recycleView.setLayoutManager(mLayoutManager);
        recycleView.setNestedScrollingEnabled(false);
        Button_ipay cardviewreportr = (Button_ipay) view.findViewById(R.id.cardviewreport);
        Button_ipay dayviewreportr = (Button_ipay) view.findViewById(R.id.dayviewreport);
        tableScroll = (HorizontalScrollView) view.findViewById(R.id.horizontalScrollView1);
        tableContainer = (LinearLayout) view.findViewById(R.id.tableview);
        listContainer = (LinearLayout) view.findViewById(R.id.listviewdata);
        layoutFabSettings = (LinearLayout) view.findViewById(R.id.layoutFabSettings);
        layoutFabEdit = (LinearLayout) view.findViewById(R.id.layoutFabEdit);
        layoutFabPhoto = (LinearLayout) view.findViewById(R.id.layoutFabPhoto);
        settingsFab = (FloatingActionButton) view.findViewById(R.id.fab);
        final ProgressBar progr = (ProgressBar) view.findViewById(R.id.loading_transaction_history);
        photoFab = (FloatingActionButton) view.findViewById(R.id.fabPhoto);
        // Starts each view with an empty list before the matching loop below fills it.
        filteredRecords = new ArrayList<>();

        dailySalesTable = (TableLayout) view.findViewById(R.id.daysalestable);

        FragmentActivity activity = getActivity();

        settings = new PrefsStore(activity);


        /**
         *
         * This condition is used to retrieve data from the fragment arguments
         * */

        Bundle bundle = this.getArguments();
        // Without arguments position keeps its value, 0 for a fresh fragment, and the first saved
        // record picks the service type.
        if (bundle != null) {
            bundle.getString("name");
            bundle.getString("age");
            // getInt returns 0 when the key is absent, so a missing index also selects the first
            // saved record.
            position = bundle.getInt("\u00efvalue");

        }


        // Must come after every menu view has been found above, because hideFabMenu touches each
        // of them.
        hideFabMenu();

        /**
         *
         * This is TypeCasting to  Fragment to Activity
         * */
        historyActivity = (CommissionsHistoryActivity) getActivity();




        // Filter entry: closes the menu first, then asks the hosting activity to show its filter
        // popup; historyActivity is set just above, before any click can arrive.
        layoutFabPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                hideFabMenu();
                historyActivity.showFilterPopup();
            }
        });
        layoutFabEdit.setOnClickListener(new NoOpClickListener());

        // Switches to the table: shows the table container and its horizontal scroller and takes
        // the list out of the layout.
        tableContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideFabMenu();
                tableLayoutContainer.setVisibility(View.VISIBLE);
                tableScroll.setVisibility(View.VISIBLE);
                recycleView.setVisibility(View.GONE);
            }
        });


        // The reverse switch: shows the list and takes the table and its scroller out of the
        // layout.
        listContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideFabMenu();
                recycleView.setVisibility(View.VISIBLE);
                tableScroll.setVisibility(View.GONE);
                tableLayoutContainer.setVisibility(View.GONE);
            }
        });







        // Toggles the menu; when closed it shows only the filter entry and takes the two
        // view-switch entries out of the layout, while the edit entry stays invisible in both
        // states.
        layoutFabSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (fabMenuOpen) {
                    hideFabMenu();
                } else {
                    layoutFabEdit.setVisibility(View.INVISIBLE);
                    layoutFabPhoto.setVisibility(View.VISIBLE);
                    tableContainer.setVisibility(View.GONE);
                    listContainer.setVisibility(View.GONE);
                    fabMenuOpen = true;
                }
            }
        });

        hideFabMenu();

        Log.d("comissionhistorysize", "" + emptyRecords.size());


        // The list and table are only built when the activity holds records; otherwise only the
        // preference block further down sets what is visible.
        if (CommissionsHistoryActivity.allRecords != null && CommissionsHistoryActivity.allRecords.size() > 0) {


            for(int i = 0; i < CommissionsHistoryActivity.allRecords.size() ; i++){

                // Compares service types without regard to case, so a chosen entry of "Recharge"
                // keeps an activity record of "RECHARGE"; needs savedRecords to hold index
                // position and both service types to be non-null.
                if(savedRecords.get(position).serviceType.equalsIgnoreCase(CommissionsHistoryActivity.allRecords.get(i).serviceType)){
                    // Copies the activity record into a new CommissionEntry under this fragment's
                    // field names, which buildHeaderRow and populateRows read.
                    CommissionEntry ce = new CommissionEntry();

                    ce.memberId = CommissionsHistoryActivity.allRecords.get(i).retUserId;
                    ce.amount = CommissionsHistoryActivity.allRecords.get(i).amount;
                    ce.transactionId = CommissionsHistoryActivity.allRecords.get(i).txnId;
                    ce.groupKey = CommissionsHistoryActivity.allRecords.get(i).serviceType;
                    ce.account = CommissionsHistoryActivity.allRecords.get(i).account;
                    ce.amount = CommissionsHistoryActivity.allRecords.get(i).amount;
                    ce.entryType = CommissionsHistoryActivity.allRecords.get(i).crDR;
                    ce.margin = CommissionsHistoryActivity.allRecords.get(i).margin;
                    ce.date = CommissionsHistoryActivity.allRecords.get(i).date;
                    ce.network = CommissionsHistoryActivity.allRecords.get(i).provider;
                    ce.txnAmount = CommissionsHistoryActivity.allRecords.get(i).tx_amount;
                    // CommissionHistoryAdapter reads the rows under the activity's names.
                    ce.provider = ce.network;
                    ce.txnId = ce.transactionId;
                    ce.serviceType = ce.groupKey;
                    ce.crdr = ce.entryType;
                    ce.retId = ce.memberId;
                    filteredRecords.add(ce);

                }
            }

            if (filteredRecords != null && filteredRecords.size() > 0) {

                // The adapter and the table below both read the same filteredRecords list.
                CommissionHistoryAdapter commissionsAdapter = new CommissionHistoryAdapter(getActivity(), filteredRecords);
                recycleView.setAdapter(commissionsAdapter);
                // The recycler view is freshly inflated on each call, so it gets a single vertical
                // divider.
                DividerItemDecoration listDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
                recycleView.addItemDecoration(listDecoration);
                if (CommissionsHistoryActivity.pageNumber > 1) {
                    androidx.appcompat.widget.TextSteps.appendAndLog(new StringBuilder(""), CommissionsHistoryActivity.pageNumber, "satisfied");
                }
                /**
               * Displaying records in Table format
               */
                try {
                    // Clearing first keeps a rebuilt table from holding a second header and a
                    // second set of rows; the header is built before the rows so it is added to
                    // the table first.
                    dailySalesTable.removeAllViews();
                    buildHeaderRow();
                    populateRows();
                } catch (Exception e) {
                    // A failure while building the table is only printed, so the adapter already
                    // set above still shows the list.
                    e.printStackTrace();
                }

                // When PrefsHelper.hasValue returns true for "clickaction" and "table", the table
                // and its scroller are shown; any other result shows the list.
                if (PrefsHelper.hasValue(settings, "clickaction", "table")) {

                    tableLayoutContainer.setVisibility(View.VISIBLE);
                    tableScroll.setVisibility(View.VISIBLE);
                    recycleView.setVisibility(View.GONE);
                } else {
                    tableLayoutContainer.setVisibility(View.GONE);
                    recycleView.setVisibility(View.VISIBLE);
                    tableScroll.setVisibility(View.GONE);
                }
            } else if (CommissionsHistoryActivity.pageNumber > 1) {
                recycleView.setVisibility(View.VISIBLE);
            } else {
                recycleView.setVisibility(View.GONE);



            }
        }

        // Runs on every path, also when the activity has no records, so the stored "clickaction"
        // preference decides the visibility that is left in place.
        if (PrefsHelper.hasValue(settings, "clickaction", "table")) {

            tableLayoutContainer.setVisibility(View.VISIBLE);
            tableScroll.setVisibility(View.VISIBLE);
            recycleView.setVisibility(View.GONE);


        } else {
            tableLayoutContainer.setVisibility(View.GONE);
            recycleView.setVisibility(View.VISIBLE);
            tableScroll.setVisibility(View.GONE);

        }

        try {
            String color = PrefsStore.getString("color");
            String colorfont = PrefsStore.getString("fontcolor");
            // The font color is read here but only used by the table-building methods.
            if (colorfont != null && colorfont.length() > 0) {
                colorfont.equals("#ffffff");
            }
            // A stored value such as "#3F51B5" is parsed by Color.parseColor and applied as the
            // tint of both floating buttons; an empty or missing value keeps the layout's tints.
            if (color != null && color.length() > 0) {
                settingsFab.setBackgroundTintList( ColorStateList.valueOf(Color.parseColor(color)));
                photoFab.setBackgroundTintList( ColorStateList.valueOf(Color.parseColor(color)));


            }

        } catch (Exception e) {
            // Color.parseColor throws IllegalArgumentException for an unknown color string;
            // catching it still returns the view, only without the custom tint.
            e.printStackTrace();
        }

        return view;
    }


    /**
     * Closes the settings menu: all four entries become INVISIBLE, which keeps their space in the
     * layout, the main button gets the settings icon back, and fabMenuOpen becomes false.
     */
    public final void hideFabMenu() {
        layoutFabEdit.setVisibility(View.INVISIBLE);
        layoutFabPhoto.setVisibility(View.INVISIBLE);
        tableContainer.setVisibility(View.INVISIBLE);
        listContainer.setVisibility(View.INVISIBLE);
        settingsFab.setImageResource(R.drawable.ic_settings_black_24dp);
        fabMenuOpen = false;
    }


    /**
     * *****************************************************
     * Displaying records in Table format
     * *******************************************************
     */
    public final void buildHeaderRow() {
        // Builds one bordered header row whose columns, in order, match the cells populateRows
        // adds for each record.
        currentRow = new TableRow(getActivity());
        androidx.recyclerview.widget.RowSteps.setRowParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, currentRow);
        currentRow.setBackgroundResource(R.drawable.tableborder);
        TextView label_date = new TextView(getActivity());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(label_date, "S.NO", Color.RED, 14.0f, Gravity.CENTER);
        label_date.setBackgroundResource(R.drawable.tableborder);
        AppUtils.styleTextView(label_date, Typeface.DEFAULT, Typeface.BOLD, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The same padding is used for every header cell, so all columns line up with the data
        // cells below.
        label_date.setPadding(15, 7, 15, 5);
        currentRow.addView(label_date);
        TextView label_weight = new TextView(getActivity());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(label_weight, "Member ID", Color.RED, 14.0f, Gravity.CENTER);
        androidx.recyclerview.widget.FormSteps.styleCell(label_weight, R.drawable.tableborder, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        label_weight.setPadding(15, 7, 15, 5);
        label_weight.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        currentRow.addView(label_weight);
        TextView label_Nane = new TextView(getActivity());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(label_Nane, "Network", Color.RED, 14.0f, Gravity.CENTER);
        androidx.recyclerview.widget.FormSteps.styleCell(label_Nane, R.drawable.tableborder, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        label_Nane.setPadding(15, 7, 15, 5);
        label_Nane.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        currentRow.addView(label_Nane);

        TextView label_account = new TextView(getActivity());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(label_account, "Account", Color.RED, 14.0f, Gravity.CENTER);
        label_account.setBackgroundResource(R.drawable.tableborder);
        AppUtils.styleTextView(label_account, Typeface.DEFAULT, Typeface.BOLD, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        label_account.setPadding(15, 7, 15, 5);
        currentRow.addView(label_account);
        TextView label_quality = new TextView(getActivity());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(label_quality, "Amount", Color.RED, 14.0f, Gravity.CENTER);
        androidx.recyclerview.widget.FormSteps.styleCell(label_quality, R.drawable.tableborder, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        label_quality.setPadding(15, 7, 15, 5);
        label_quality.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        currentRow.addView(label_quality);
        TextView label_quantity = new TextView(getActivity());
        androidx.fragment.app.ViewSteps.setHeaderCell(label_quantity, "Transaction ID", Gravity.CENTER, Color.RED, 14.0f);
        androidx.recyclerview.widget.FormSteps.styleCell(label_quantity, R.drawable.tableborder, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        label_quantity.setPadding(15, 7, 15, 5);
        label_quantity.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        currentRow.addView(label_quantity);

        TextView label_margin = new TextView(getActivity());
        androidx.fragment.app.ViewSteps.setHeaderCell(label_margin, "Margin", Gravity.CENTER, Color.RED, 14.0f);
        androidx.recyclerview.widget.FormSteps.styleCell(label_margin, R.drawable.tableborder, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        label_margin.setPadding(15, 7, 15, 5);
        label_margin.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        currentRow.addView(label_margin);


        TextView label_txn = new TextView(getActivity());
        androidx.fragment.app.ViewSteps.setHeaderCell(label_txn, "Txn Amount", Gravity.CENTER, Color.RED, 14.0f);
        androidx.recyclerview.widget.FormSteps.styleCell(label_txn, R.drawable.tableborder, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        label_txn.setPadding(15, 7, 15, 5);
        label_txn.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        currentRow.addView(label_txn);

        TextView label_date1 = new TextView(getActivity());
        androidx.fragment.app.ViewSteps.setHeaderCell(label_date1, "Date", Gravity.CENTER, Color.RED, 14.0f);
        androidx.recyclerview.widget.FormSteps.styleCell(label_date1, R.drawable.tableborder, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        label_date1.setPadding(15, 7, 15, 5);
        label_date1.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        currentRow.addView(label_date1);

        // Empty bordered cell closing the header row; the data rows add no cell in this place.
        LinearLayout lytotal = new LinearLayout(getActivity());
        NotificationIntentHelper.applyLayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, lytotal, R.drawable.tableborder);
        currentRow.addView(lytotal);
        // Adds the finished header row to dailySalesTable with full width and wrapped height.
        androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, dailySalesTable, currentRow);
        try {
            PrefsStore.getString("color");


            String colorfont = PrefsStore.getString("fontcolor");
            // No stored font color leaves the header cells in the red set when they were created.
            if (colorfont != null && colorfont.length() > 0) {
                // A stored white font color keeps the headers red instead of turning them white;
                // any other value is parsed and applied to the labels listed below.
                if (colorfont.equals("#ffffff")) {

                    label_date.setTextColor(Color.RED);
                    label_date1.setTextColor(Color.RED);
                    label_Nane.setTextColor(Color.RED);
                    label_account.setTextColor(Color.RED);
                    label_quality.setTextColor(Color.RED);
                    label_quantity.setTextColor(Color.RED);
                    label_margin.setTextColor(Color.RED);
                    label_txn.setTextColor(Color.RED);

                } else {
                    label_date.setTextColor(Color.parseColor(colorfont));
                    label_date1.setTextColor(Color.parseColor(colorfont));
                    label_Nane.setTextColor(Color.parseColor(colorfont));
                    label_account.setTextColor(Color.parseColor(colorfont));
                    label_quality.setTextColor(Color.parseColor(colorfont));
                    label_quantity.setTextColor(Color.parseColor(colorfont));
                    label_margin.setTextColor(Color.parseColor(colorfont));
                    label_txn.setTextColor(Color.parseColor(colorfont));

                }
            }
        } catch (Exception e) {
            // An unparsable font color is printed and leaves the header colors as they were set on
            // creation.
            e.printStackTrace();
        }

    }

    /**
     * Adds one bordered row per filtered record to dailySalesTable, in list order; filteredRecords
     * must be set before the call.
     */
    public final void populateRows() {
        int numberOfRows = filteredRecords.size();


        // With no records, the "No Data Found" text is styled and shown, and the loop below adds
        // nothing.
        if (numberOfRows == 0) {
            noDataText.setTextColor(Color.BLUE);
            noDataText.setVisibility(View.VISIBLE);
            noDataText.setBackgroundResource(R.drawable.tableborder);
            noDataText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            noDataText.setText("No Data Found");
        }
        for (int i = 0; i < filteredRecords.size(); i++) {
            // Each row is built from fresh views and assigned to the shared fields, which the
            // color block at the end of the pass reads.
            currentRow = new TableRow(getActivity());
            androidx.recyclerview.widget.RowSteps.setRowParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, currentRow);
            currentRow.setBackgroundResource(R.drawable.tableborder);
            indexView = new TextView(getActivity());
            // The serial number counts from 1, so the first record shows "1" and the tenth "10".
            String sno = Integer.toString(i + 1);
            indexView.setText(sno);
            indexView.setTextColor(Color.BLACK);
            indexView.setTextSize(12);
            indexView.setGravity(Gravity.CENTER);
            indexView.setBackgroundResource(R.drawable.tableborder);
            indexView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, indexView);
            indexView.setPadding(15, 5, 15, 5);
            currentRow.addView(indexView);
            // Cells follow the header order: the view named dateView holds memberId, nameView the
            // network, networkView the account and accountView the amount.
            dateView = new TextView(getActivity());
            dateView.setText(filteredRecords.get(i).memberId);
            dateView.setTextColor(Color.BLACK);
            dateView.setGravity(Gravity.LEFT);
            dateView.setTextSize(12);
            dateView.setBackgroundResource(R.drawable.tableborder);
            dateView.setPadding(15, 5, 15, 5);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, dateView);
            dateView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            currentRow.addView(dateView);
            nameView = new TextView(getActivity());
            nameView.setText(filteredRecords.get(i).network);
            nameView.setTextColor(Color.BLACK);
            nameView.setGravity(Gravity.LEFT);
            nameView.setTextSize(12);
            nameView.setBackgroundResource(R.drawable.tableborder);
            nameView.setPadding(15, 5, 15, 5);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, nameView);
            nameView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            currentRow.addView(nameView);

            networkView = new TextView(getActivity());
            networkView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            networkView.setText(filteredRecords.get(i).account);
            networkView.setTextSize(12);
            networkView.setBackgroundResource(R.drawable.tableborder);
            networkView.setTextColor(Color.BLUE);
            networkView.setGravity(Gravity.CENTER);
            networkView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, networkView);
            networkView.setPadding(15, 5, 15, 5);
            currentRow.addView(networkView);
            accountView = new TextView(getActivity());
            accountView.setText(filteredRecords.get(i).amount);
            accountView.setTextSize(12);
            accountView.setGravity(Gravity.RIGHT);
            accountView.setBackgroundResource(R.drawable.tableborder);
            accountView.setTextColor(Color.BLUE);
            accountView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, accountView);
            accountView.setPadding(15, 5, 15, 5);
            currentRow.addView(accountView);
            // amountView holds the transaction ID, signedAmountView the margin, marginView the
            // transaction amount and txnAmountView the date.
            amountView = new TextView(getActivity());
            amountView.setText(String.valueOf(filteredRecords.get(i).transactionId));
            amountView.setTextSize(12);
            amountView.setBackgroundResource(R.drawable.tableborder);
            amountView.setPadding(15, 5, 15, 5);
            amountView.setTextColor(Color.BLACK);
            amountView.setGravity(Gravity.RIGHT);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, amountView);
            amountView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            currentRow.addView(amountView);

            signedAmountView = new TextView(getActivity());
            // An entryType of "DR", in any case, puts a minus before the margin and any other
            // value a plus; for example "dr" with margin "2.50" gives "-2.50" and "CR" gives
            // "+2.50". A null entryType throws here.
            String signedText = filteredRecords.get(i).entryType.equalsIgnoreCase("DR") ? "-" + filteredRecords.get(i).margin : "+" + filteredRecords.get(i).margin;
            signedAmountView.setText(signedText);
            signedAmountView.setTextSize(12);
            signedAmountView.setGravity(Gravity.RIGHT);
            signedAmountView.setBackgroundResource(R.drawable.tableborder);
            signedAmountView.setPadding(15, 5, 15, 5);
            signedAmountView.setTextColor(Color.BLACK);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, signedAmountView);
            signedAmountView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            currentRow.addView(signedAmountView);

            marginView = new TextView(getActivity());
            marginView.setText(String.valueOf(filteredRecords.get(i).txnAmount));
            marginView.setTextSize(12);
            marginView.setGravity(Gravity.RIGHT);
            marginView.setBackgroundResource(R.drawable.tableborder);
            marginView.setPadding(15, 5, 15, 5);
            marginView.setTextColor(Color.BLACK);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, marginView);
            marginView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            currentRow.addView(marginView);

            txnAmountView = new TextView(getActivity());
            txnAmountView.setText(String.valueOf(filteredRecords.get(i).date));
            txnAmountView.setTextSize(12);
            txnAmountView.setGravity(Gravity.CENTER);
            txnAmountView.setBackgroundResource(R.drawable.tableborder);
            txnAmountView.setPadding(15, 5, 15, 5);
            txnAmountView.setTextColor(Color.BLACK);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, txnAmountView);
            txnAmountView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            currentRow.addView(txnAmountView);
            ShapeDrawable sd = new ShapeDrawable(new RectShape());
            androidx.recyclerview.widget.RequestSteps.setBorderPaint(sd.getPaint(), Paint.Style.STROKE, sd, Color.LTGRAY);
            // Adds the finished row after the header and any rows added before it.
            androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, dailySalesTable, currentRow);
            // The color block sits inside the loop because the cell fields only refer to this
            // row's views until the next pass replaces them.
            try {
                PrefsStore.getString("color");
                String colorfont = PrefsStore.getString("fontcolor");
                if (colorfont != null && colorfont.length() > 0) {


                    // A stored white font color leaves the date cell blue and the other cells
                    // listed here black; any other value is parsed and applied to the same cells.
                    if (colorfont.equals("#ffffff")) {

                        txnAmountView.setTextColor(Color.BLUE);

                        indexView.setTextColor(Color.parseColor("#000000"));
                        nameView.setTextColor(Color.parseColor("#000000"));
                        networkView.setTextColor(Color.parseColor("#000000"));
                        accountView.setTextColor(Color.parseColor("#000000"));
                        amountView.setTextColor(Color.parseColor("#000000"));
                        signedAmountView.setTextColor(Color.parseColor("#000000"));
                        marginView.setTextColor(Color.parseColor("#000000"));


                    } else {
                        txnAmountView.setTextColor(Color.parseColor(colorfont));

                        indexView.setTextColor(Color.parseColor(colorfont));
                        nameView.setTextColor(Color.parseColor(colorfont));
                        networkView.setTextColor(Color.parseColor(colorfont));
                        accountView.setTextColor(Color.parseColor(colorfont));
                        amountView.setTextColor(Color.parseColor(colorfont));
                        signedAmountView.setTextColor(Color.parseColor(colorfont));
                        marginView.setTextColor(Color.parseColor(colorfont));


                    }

                }
            } catch (Exception e) {
                // An unparsable font color is printed and leaves this row with the colors it was
                // built with; the loop then goes on to the next record.
                e.printStackTrace();
            }
        }
    }
}
