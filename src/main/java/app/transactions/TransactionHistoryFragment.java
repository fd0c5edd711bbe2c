/*
 * Shows the transactions held in SessionStore as a table of text cells built in code. onCreateView
 * inflates the layout and finds the table and the no-data label. It then either shows the label or
 * calls buildHeaderRow and then populateRows, and both of these append to errorTable in call
 * order. Each cell's text color can then be overridden from the "fontcolor" value read through
 * SessionPrefs. The view fields are reassigned for every row, so once building ends they point at
 * the last row's cells.
 */
package app.transactions;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.listeners.SessionStore;
import app.transactions.json.Transaction;
import app.transactions.json.TransactionList;
import app.transactions.prefs.SessionPrefs;

import com.ixdenia.R;

import org.json.JSONException;

/**
 * Fragment displaying a transaction history table.
 * Retrieves transaction data from SessionStore and dynamically constructs a table layout.
 */
public class TransactionHistoryFragment extends Fragment {

    /**
     * Start index of the row loop; the entry at index 0 is shown with serial number 1.
     */
    public static final int INITIAL_INDEX = 0;

    /**
     * Receives the header row and then one TableRow per transaction, shown in the order they are
     * added.
     */
    public TableLayout errorTable;
    /**
     * Holds the header row first and then each data row in turn, so after building it refers to
     * the last row added.
     */
    public TableRow currentRow;
    /**
     * The cell fields from here down are overwritten for every row, and the color step in
     * populateRows recolors whatever they hold, so each must be assigned for the current row
     * before that step runs.
     */
    public TextView dateView;
    public TextView txnIdView;
    public TextView serviceView;
    public TextView accountView;
    public TextView amountView;
    public TextView chargedAmountView;
    public TextView balanceView;
    public TextView statusView;
    /**
     * Label taken from the inflated layout; it is filled with "No Data Found" when there is
     * nothing to show and is also recolored by the per-row color step.
     */
    public TextView noDataView;
    public TextView opIdView;
    public TextView serialNoView;

    /**
     * Created in onCreateView; both build methods read "fontcolor" from it, so it must exist
     * before they are called.
     */
    public SessionPrefs prefs;

    /**
     * Wrapped around SessionStore's list only when that list is non-empty; populateRows reads its
     * size and entries.
     */
    public TransactionList transactionList;

    /**
     * Builds the table from SessionStore's transactions each time the view is created. A
     * null or empty list shows the no-data message, and a non-empty list gets a header plus one
     * row per entry.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the container attaches
        // it.
        View rootView = inflater.inflate(R.layout.fragment_mytransaction, container, false);
        errorTable = (TableLayout) rootView.findViewById(R.id.txnErrTable);
        noDataView = (TextView) rootView.findViewById(R.id.RequestnodataCoutput);
        // Set before any building, since the header and row color steps both read from it.
        prefs = new SessionPrefs(getContext());

        try {
            // A null list and an empty list both take this branch, and the next condition is its
            // exact complement, so only one of the two branches runs.
            if (SessionStore.getInstance().transactions == null || SessionStore.getInstance().transactions.size() == 0) {
                noDataView.setTextColor(Color.BLUE);
                noDataView.setVisibility(View.VISIBLE);
                noDataView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                noDataView.setText("No Data Found");
            }

            if (SessionStore.getInstance().transactions != null && SessionStore.getInstance().transactions.size() > 0) {
                // Rows are read from SessionStore here. They are built once, so
                // later changes to the list show only when the view is rebuilt.
                transactionList = new TransactionList(SessionStore.getInstance().transactions);
                // The header goes first because every row is appended after whatever errorTable
                // already holds.
                buildHeaderRow();
                populateRows(rootView);
            }
        } catch (Exception e) {
            // Any exception from the lookups or from building is only printed; the root view is
            // still returned, and any rows added before the exception stay in the table.
            e.printStackTrace();
        }

        return rootView;
    }

    /**
     * Builds one header row of ten bold red labels in the same column order as populateRows,
     * followed by an empty bordered LinearLayout as an eleventh cell. It appends the row to
     * errorTable and then recolors the labels from the "fontcolor" preference.
     */
    public final void buildHeaderRow() {
        currentRow = new TableRow(getContext());
        // The row takes the full width, and each label wraps its own text.
        currentRow.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        currentRow.setBackgroundResource(R.drawable.tableborder);

        TextView serialHeader = new TextView(getContext());
        serialHeader.setText("S.NO");
        serialHeader.setTextColor(Color.RED);
        serialHeader.setTextSize(14);
        serialHeader.setGravity(Gravity.CENTER);
        serialHeader.setBackgroundResource(R.drawable.tableborder);
        serialHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        serialHeader.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // setPadding takes pixels, so this spacing is not scaled for screen density.
        serialHeader.setPadding(15, 15, 15, 15);
        currentRow.addView(serialHeader);

        TextView dateHeader = new TextView(getContext());
        dateHeader.setText("Date");
        dateHeader.setGravity(Gravity.CENTER);
        dateHeader.setTextColor(Color.RED);
        dateHeader.setTextSize(14);
        dateHeader.setBackgroundResource(R.drawable.tableborder);
        dateHeader.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        dateHeader.setPadding(15, 15, 15, 15);
        dateHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        currentRow.addView(dateHeader);

        TextView txnIdHeader = new TextView(getContext());
        txnIdHeader.setText("Transaction ID");
        txnIdHeader.setTextColor(Color.RED);
        txnIdHeader.setTextSize(14);
        txnIdHeader.setGravity(Gravity.CENTER);
        txnIdHeader.setBackgroundResource(R.drawable.tableborder);
        txnIdHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        txnIdHeader.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        txnIdHeader.setPadding(15, 15, 15, 15);
        currentRow.addView(txnIdHeader);

        // Heads the column that populateRows fills from each transaction's "service" value.
        TextView providerHeader = new TextView(getContext());
        providerHeader.setText("Provider");
        providerHeader.setTextColor(Color.RED);
        providerHeader.setTextSize(14);
        providerHeader.setGravity(Gravity.CENTER);
        providerHeader.setBackgroundResource(R.drawable.tableborder);
        providerHeader.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        providerHeader.setPadding(15, 15, 15, 15);
        providerHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        currentRow.addView(providerHeader);

        TextView accountHeader = new TextView(getContext());
        accountHeader.setText("Account");
        accountHeader.setTextColor(Color.RED);
        accountHeader.setTextSize(14);
        accountHeader.setGravity(Gravity.CENTER);
        accountHeader.setBackgroundResource(R.drawable.tableborder);
        accountHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        accountHeader.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        accountHeader.setPadding(15, 15, 15, 15);
        currentRow.addView(accountHeader);

        TextView amountHeader = new TextView(getContext());
        amountHeader.setText("Amount");
        amountHeader.setTextColor(Color.RED);
        amountHeader.setTextSize(14);
        amountHeader.setGravity(Gravity.CENTER);
        amountHeader.setBackgroundResource(R.drawable.tableborder);
        amountHeader.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        amountHeader.setPadding(15, 15, 15, 15);
        amountHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        currentRow.addView(amountHeader);

        TextView chargedHeader = new TextView(getContext());
        chargedHeader.setText("Charged");
        chargedHeader.setTextColor(Color.RED);
        chargedHeader.setTextSize(14);
        chargedHeader.setGravity(Gravity.CENTER);
        chargedHeader.setBackgroundResource(R.drawable.tableborder);
        chargedHeader.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        chargedHeader.setPadding(15, 15, 15, 15);
        chargedHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        currentRow.addView(chargedHeader);

        TextView balanceHeader = new TextView(getContext());
        balanceHeader.setText("Balance");
        balanceHeader.setTextColor(Color.RED);
        balanceHeader.setTextSize(14);
        balanceHeader.setGravity(Gravity.CENTER);
        balanceHeader.setBackgroundResource(R.drawable.tableborder);
        balanceHeader.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        balanceHeader.setPadding(15, 15, 15, 15);
        balanceHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        currentRow.addView(balanceHeader);

        TextView statusHeader = new TextView(getContext());
        statusHeader.setText("Status");
        statusHeader.setTextColor(Color.RED);
        statusHeader.setTextSize(14);
        statusHeader.setGravity(Gravity.CENTER);
        statusHeader.setBackgroundResource(R.drawable.tableborder);
        statusHeader.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        statusHeader.setPadding(15, 15, 15, 15);
        statusHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        currentRow.addView(statusHeader);

        TextView opIdHeader = new TextView(getContext());
        // Heads the column that populateRows fills from each transaction's "opid" value.
        opIdHeader.setText("OpID/Reason");
        opIdHeader.setTextColor(Color.RED);
        opIdHeader.setTextSize(14);
        opIdHeader.setGravity(Gravity.CENTER);
        opIdHeader.setBackgroundResource(R.drawable.tableborder);
        opIdHeader.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        opIdHeader.setPadding(15, 15, 15, 15);
        opIdHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        currentRow.addView(opIdHeader);

        // Empty bordered cell placed after the last label; data rows have only ten cells, so this
        // cell appears only in the header.
        LinearLayout dynamicLayout = new LinearLayout(getContext());
        dynamicLayout.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        dynamicLayout.setBackgroundResource(R.drawable.tableborder);
        currentRow.addView(dynamicLayout);

        // The row is added before recoloring, so if the color step throws, the header is still
        // shown in red.
        errorTable.addView(currentRow, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        try {
            // Color update logic
            prefs.getValue("color");
            // Only this value decides the header color.
            String fontColor = prefs.getValue("fontcolor");

            // A null or empty value skips recoloring, and the labels keep the red set when they
            // were created.
            if (fontColor != null && fontColor.length() > 0) {
                // The value "#ffffff" keeps the headers red instead of applying it; any other
                // value, for example "#333333", is parsed and applied to all ten labels.
                if (fontColor.equals("#ffffff")) {
                    serialHeader.setTextColor(Color.RED);
                    dateHeader.setTextColor(Color.RED);
                    txnIdHeader.setTextColor(Color.RED);
                    providerHeader.setTextColor(Color.RED);
                    accountHeader.setTextColor(Color.RED);
                    amountHeader.setTextColor(Color.RED);
                    chargedHeader.setTextColor(Color.RED);
                    balanceHeader.setTextColor(Color.RED);
                    statusHeader.setTextColor(Color.RED);
                    opIdHeader.setTextColor(Color.RED);
                } else {
                    // Color.parseColor throws IllegalArgumentException on a string it does not
                    // recognize. That happens at the first label, so all ten stay red and the
                    // catch below prints the exception.
                    serialHeader.setTextColor(Color.parseColor(fontColor));
                    dateHeader.setTextColor(Color.parseColor(fontColor));
                    txnIdHeader.setTextColor(Color.parseColor(fontColor));
                    providerHeader.setTextColor(Color.parseColor(fontColor));
                    accountHeader.setTextColor(Color.parseColor(fontColor));
                    amountHeader.setTextColor(Color.parseColor(fontColor));
                    chargedHeader.setTextColor(Color.parseColor(fontColor));
                    balanceHeader.setTextColor(Color.parseColor(fontColor));
                    statusHeader.setTextColor(Color.parseColor(fontColor));
                    opIdHeader.setTextColor(Color.parseColor(fontColor));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one bordered row per entry of transactionList, in list order, after the header. Each
     * row holds a serial number and nine values read by key from the Transaction. Any exception
     * while reading a value leaves the method at once, so later rows are not built, while rows
     * already added stay.
     */
    public final void populateRows(View rootView) throws JSONException {
        int rowIndex;

        // With an empty list this shows the no-data label, and the loop below adds no rows.
        if (transactionList.size() == 0) {
            noDataView.setTextColor(Color.BLUE);
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setBackgroundResource(R.drawable.tableborder);
            noDataView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            noDataView.setText("No Data Found");
        }

        // The loop has no update clause; rowIndex is advanced inside the body.
        for (rowIndex = INITIAL_INDEX; rowIndex < transactionList.size(); ) {
            // Fetched with the index before it is advanced; with three entries, get(0), get(1) and
            // get(2) are shown as 1, 2 and 3.
            Transaction transaction = transactionList.get(rowIndex);
            currentRow = new TableRow(getContext());
            currentRow.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            currentRow.setBackgroundResource(R.drawable.tableborder);
            // Advanced before display so the serial numbers start at 1
            rowIndex++;

            serialNoView = new TextView(getContext());
            serialNoView.setText(Integer.toString(rowIndex));
            serialNoView.setTextColor(Color.BLACK);
            serialNoView.setTextSize(12);
            serialNoView.setGravity(Gravity.CENTER);
            serialNoView.setBackgroundResource(R.drawable.tableborder);
            serialNoView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            serialNoView.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            serialNoView.setPadding(15, 15, 15, 15);
            currentRow.addView(serialNoView);

            dateView = new TextView(getContext());
            // Each cell's text comes straight from the transaction under its key, and the order of
            // cells here must match the header labels.
            dateView.setText(transaction.getString("request_date"));
            dateView.setTextColor(Color.BLACK);
            dateView.setGravity(Gravity.CENTER);
            dateView.setTextSize(12);
            dateView.setBackgroundResource(R.drawable.tableborder);
            dateView.setPadding(15, 15, 15, 15);
            dateView.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            dateView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            currentRow.addView(dateView);

            txnIdView = new TextView(getContext());
            txnIdView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            txnIdView.setText(transaction.getString("txn_id"));
            txnIdView.setTextSize(12);
            txnIdView.setBackgroundResource(R.drawable.tableborder);
            // Transaction ID is the only data cell given blue at creation; the color step below
            // may replace it.
            txnIdView.setTextColor(Color.BLUE);
            txnIdView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            txnIdView.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            txnIdView.setPadding(15, 15, 15, 15);
            currentRow.addView(txnIdView);

            serviceView = new TextView(getContext());
            serviceView.setText(transaction.getString("service"));
            serviceView.setTextSize(12);
            serviceView.setBackgroundResource(R.drawable.tableborder);
            serviceView.setPadding(15, 15, 15, 15);
            serviceView.setTextColor(Color.BLACK);
            serviceView.setGravity(Gravity.CENTER);
            serviceView.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            serviceView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            currentRow.addView(serviceView);

            accountView = new TextView(getContext());
            accountView.setText(transaction.getString("account"));
            accountView.setTextSize(12);
            accountView.setGravity(Gravity.CENTER);
            accountView.setBackgroundResource(R.drawable.tableborder);
            accountView.setPadding(15, 15, 15, 15);
            accountView.setTextColor(Color.BLACK);
            accountView.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            accountView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            currentRow.addView(accountView);

            amountView = new TextView(getContext());
            amountView.setText(transaction.getString("amount"));
            amountView.setTextSize(12);
            amountView.setGravity(Gravity.CENTER);
            amountView.setBackgroundResource(R.drawable.tableborder);
            amountView.setPadding(15, 15, 15, 15);
            amountView.setTextColor(Color.BLACK);
            amountView.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            amountView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            currentRow.addView(amountView);

            chargedAmountView = new TextView(getContext());
            chargedAmountView.setText(transaction.getString("charged_amt"));
            chargedAmountView.setTextSize(12);
            chargedAmountView.setGravity(Gravity.CENTER);
            chargedAmountView.setBackgroundResource(R.drawable.tableborder);
            chargedAmountView.setPadding(15, 15, 15, 15);
            chargedAmountView.setTextColor(Color.BLACK);
            chargedAmountView.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            chargedAmountView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            currentRow.addView(chargedAmountView);

            balanceView = new TextView(getContext());
            balanceView.setText(transaction.getString("balance"));
            balanceView.setTextSize(12);
            balanceView.setGravity(Gravity.CENTER);
            balanceView.setBackgroundResource(R.drawable.tableborder);
            balanceView.setPadding(15, 15, 15, 15);
            balanceView.setTextColor(Color.BLACK);
            balanceView.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            balanceView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            currentRow.addView(balanceView);

            statusView = new TextView(getContext());
            statusView.setText(transaction.getString("status"));
            statusView.setTextSize(12);
            statusView.setGravity(Gravity.CENTER);
            statusView.setBackgroundResource(R.drawable.tableborder);
            statusView.setPadding(15, 15, 15, 15);
            statusView.setTextColor(Color.BLACK);
            statusView.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            statusView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            currentRow.addView(statusView);

            opIdView = new TextView(getContext());
            // Fills the OpID/Reason column.
            opIdView.setText(transaction.getString("opid"));
            opIdView.setTextSize(12);
            opIdView.setGravity(Gravity.CENTER);
            opIdView.setBackgroundResource(R.drawable.tableborder);
            opIdView.setPadding(15, 15, 15, 15);
            opIdView.setTextColor(Color.BLACK);
            opIdView.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            opIdView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            currentRow.addView(opIdView);

            ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
            shapeDrawable.getPaint().setStyle(Paint.Style.STROKE);
            shapeDrawable.getPaint().setColor(Color.LTGRAY);

            // The row joins the table before recoloring, so a color failure still leaves it shown
            // with the colors set above.
            errorTable.addView(currentRow, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            try {
                // Color update logic
                prefs.getValue("color");
                // The preference is read again for every row, so each row is colored from the
                // value stored at that moment.
                String fontColor = prefs.getValue("fontcolor");

                if (fontColor != null && fontColor.length() > 0) {
                    // With "#ffffff", data cells are set black and the date cell and no-data label
                    // blue, while the headers stay red.
                    if (fontColor.equals("#ffffff")) {
                        serialNoView.setTextColor(Color.parseColor("#000000"));
                        dateView.setTextColor(Color.BLUE);
                        txnIdView.setTextColor(Color.parseColor("#000000"));
                        serviceView.setTextColor(Color.parseColor("#000000"));
                        accountView.setTextColor(Color.parseColor("#000000"));
                        amountView.setTextColor(Color.parseColor("#000000"));
                        chargedAmountView.setTextColor(Color.parseColor("#000000"));
                        balanceView.setTextColor(Color.parseColor("#000000"));
                        statusView.setTextColor(Color.parseColor("#000000"));
                        opIdView.setTextColor(Color.parseColor("#000000"));
                        // The no-data label is recolored together with each row.
                        noDataView.setTextColor(Color.BLUE);
                    } else {
                        // Any other value is applied to every cell and the no-data label. A string
                        // that parseColor rejects throws at the serial cell, so that row keeps its
                        // creation colors and the loop goes on.
                        serialNoView.setTextColor(Color.parseColor(fontColor));
                        dateView.setTextColor(Color.parseColor(fontColor));
                        txnIdView.setTextColor(Color.parseColor(fontColor));
                        serviceView.setTextColor(Color.parseColor(fontColor));
                        accountView.setTextColor(Color.parseColor(fontColor));
                        amountView.setTextColor(Color.parseColor(fontColor));
                        chargedAmountView.setTextColor(Color.parseColor(fontColor));
                        balanceView.setTextColor(Color.parseColor(fontColor));
                        statusView.setTextColor(Color.parseColor(fontColor));
                        opIdView.setTextColor(Color.parseColor(fontColor));
                        noDataView.setTextColor(Color.parseColor(fontColor));
                    }
                }

            } catch (Exception e) {
                // Only the color step is guarded per row, so a failure here does not stop later
                // rows from being built.
                e.printStackTrace();
            }
        }
    }
}
