/*
 * Shows the stored wallet transactions as a bordered table built in code. onCreateView inflates
 * the layout, finds the table and the no-data label and creates the session preferences; a null
 * AppStore wallet shows "No Data Found", otherwise the wallet is wrapped in a TransactionList,
 * buildHeader adds the heading row and populateRows appends one row per transaction. Both builders
 * add a row first and then recolour its text from the "fontcolor" preference. Any exception during
 * setup is printed, and the partly built view is still returned.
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
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.TextSteps;
import androidx.constraintlayout.core.parser.PrefsTableSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.ViewSteps;
import androidx.recyclerview.widget.RowSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.listeners.AppStore;
import app.listeners.AppUtils;
import app.listeners.NotificationIntentHelper;
import app.model.Transaction;
import app.model.TransactionList;
import app.prefs.SessionPrefs;

import com.ixdenia.R;

import org.json.JSONException;

public class WalletFragment extends Fragment
{
    public static final int ZERO_INDEX = 0;
    /**
     * Created in onCreateView before either builder runs; both read the "fontcolor" preference
     * from it.
     */
    public SessionPrefs prefs;
    /**
     * Receives the heading row and then one row per transaction, in that order.
     */
    public TableLayout txnErrTable;
    /**
     * Holds the row currently being built; the header and every transaction reassign it, so after
     * populateRows it refers to the last row added.
     */
    public TableRow rowView;
    /**
     * Cells of the data row being built. Because they are fields, the colour block run after each
     * row is added reaches that row's cells; noDataView is the separate label shown when there is
     * nothing to list.
     */
    public TextView serialNoView,dateView,txnIdView,serviceView,accountView,amountView,balanceView,statusView,noDataView;
    /**
     * Set only when the wallet is non-null; populateRows requires it to be set first.
     */
    public TransactionList transactionList;

    /**
     * Builds the whole view in one pass: inflation, lookups, preferences, then either the no-data
     * label or the header and rows.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_wallet, container, false);
        txnErrTable = (TableLayout) rootView.findViewById(R.id.txnErrTable);
       // The label becomes visible only on the two no-data paths; otherwise it keeps whatever
       // visibility the layout gives it.
       noDataView = (TextView) rootView.findViewById(R.id.RequestnodataCoutput);
                prefs = new SessionPrefs(getContext());
        try {
            // A null list shows the message. A non-null list with no entries takes the second
            // branch, where populateRows shows the message.
            if (AppStore.getInstance().wallet == null)
            {
                    // This null path colours, shows and bolds the label but gives it no border
                    // background, unlike the empty-list path in populateRows.
                    noDataView.setTextColor(Color.BLUE);
                    noDataView.setVisibility(View.VISIBLE);
                    noDataView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    noDataView.setText("No Data Found");
            }
            // A separate check rather than else; the two conditions are exclusive, so exactly one
            // of the blocks runs.
            if (AppStore.getInstance().wallet != null)
            {

                // The list is rebuilt from AppStore's wallet each time the view is created, so a
                // recreated view shows the current wallet.
                transactionList = new TransactionList(AppStore.getInstance().wallet);

                // The header goes first so it stays the table's top row, even when the list turns
                // out to be empty.
                buildHeader();
                // If populateRows throws, the catch below prints the stack trace and any rows
                // already added remain in the table.
                populateRows(rootView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned in every case, including after a caught exception.
        return rootView;
    }

    /**
     * Builds the single heading row: eight labelled cells and a trailing spacer are added to
     * rowView, the row is appended to txnErrTable, and only then are the labels recoloured from
     * preferences.
     */
    public final void buildHeader() {
        rowView = new TableRow(getContext());
        RowSteps.setRowParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, rowView);
        rowView.setBackgroundResource(R.drawable.tableborder);

        TextView snoText = new TextView(getContext());
        // Each label is passed Color.RED, 14f and Gravity.CENTER plus the tableborder drawable and
        // 15-pixel padding; the cells differ only in which helpers apply these settings.
        RequestParamSteps.setHeaderCell(snoText, "S.NO", Color.RED, 14f, Gravity.CENTER);
        snoText.setBackgroundResource(R.drawable.tableborder);
        AppUtils.styleTextView(snoText, Typeface.DEFAULT, Typeface.BOLD, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        snoText.setPadding(15, 15, 15, 15);
        rowView.addView(snoText);

        TextView dateText = new TextView(getContext());
        // ViewSteps.setHeaderCell takes gravity before colour, the reverse of
        // RequestParamSteps.setHeaderCell, so arguments must be ordered to match the helper in
        // use.
        ViewSteps.setHeaderCell(dateText, "Date", Gravity.CENTER, Color.RED, 14f);
        FormSteps.styleCell(dateText, R.drawable.tableborder, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        dateText.setPadding(15, 15, 15, 15);
        dateText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        rowView.addView(dateText);

        TextView txnIdText = new TextView(getContext());
        RequestParamSteps.setHeaderCell(txnIdText, "Transaction ID", Color.RED, 14f, Gravity.CENTER);
        txnIdText.setBackgroundResource(R.drawable.tableborder);
        AppUtils.styleTextView(txnIdText, Typeface.DEFAULT, Typeface.BOLD, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        txnIdText.setPadding(15, 15, 15, 15);
        rowView.addView(txnIdText);

        TextView serviceText = new TextView(getContext());
        RequestParamSteps.setHeaderCell(serviceText, "Service", Color.RED, 14f, Gravity.CENTER);
        FormSteps.styleCell(serviceText, R.drawable.tableborder, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        serviceText.setPadding(15, 15, 15, 15);
        serviceText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        rowView.addView(serviceText);

        TextView accountText = new TextView(getContext());
        RequestParamSteps.setHeaderCell(accountText, "Account", Color.RED, 14f, Gravity.CENTER);
        accountText.setBackgroundResource(R.drawable.tableborder);
        AppUtils.styleTextView(accountText, Typeface.DEFAULT, Typeface.BOLD, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        accountText.setPadding(15, 15, 15, 15);
        rowView.addView(accountText);

        TextView amountText = new TextView(getContext());
        RequestParamSteps.setHeaderCell(amountText, "Amount", Color.RED, 14f, Gravity.CENTER);
        FormSteps.styleCell(amountText, R.drawable.tableborder, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        amountText.setPadding(15, 15, 15, 15);
        amountText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        rowView.addView(amountText);

        TextView balanceText = new TextView(getContext());
        RequestParamSteps.setHeaderCell(balanceText, "Balance", Color.RED, 14f, Gravity.CENTER);
        FormSteps.styleCell(balanceText, R.drawable.tableborder, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        balanceText.setPadding(15, 15, 15, 15);
        balanceText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        rowView.addView(balanceText);

        TextView statusText = new TextView(getContext());
        RequestParamSteps.setHeaderCell(statusText, "Status", Color.RED, 14f, Gravity.CENTER);
        FormSteps.styleCell(statusText, R.drawable.tableborder, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        statusText.setPadding(15, 15, 15, 15);
        statusText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        rowView.addView(statusText);

        LinearLayout spacer = new LinearLayout(getContext());
        // An empty bordered LinearLayout ends the header, so the header row has nine children
        // while each data row has eight cells.
        NotificationIntentHelper.applyLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, spacer, R.drawable.tableborder);
        rowView.addView(spacer);

        // The row is appended before recolouring; the local label references still point at the
        // added views, so setting their colours afterwards updates the visible header.
        PrefsTableSteps.addTableRow(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, txnErrTable, rowView);

        // A stored font colour overrides the default header colour
        try {
            prefs.getText("color");
            String fontColor = prefs.getText("fontcolor");
            // A missing or empty preference keeps the red set above.
            if (fontColor != null && fontColor.length() > 0) {
                // A stored "#ffffff" is not applied to headers; they are set to red, the same as
                // the default.
                if (fontColor.equals("#ffffff")) {
                    snoText.setTextColor(Color.RED);
                    dateText.setTextColor(Color.RED);
                    txnIdText.setTextColor(Color.RED);
                    serviceText.setTextColor(Color.RED);
                    accountText.setTextColor(Color.RED);
                    amountText.setTextColor(Color.RED);
                    statusText.setTextColor(Color.RED);
                    balanceText.setTextColor(Color.RED);
                } else {
                    // Color.parseColor throws IllegalArgumentException on an unrecognised string,
                    // and since the first label's parse throws, the catch prints it and all labels
                    // keep their red. For example "#00ff00" turns all eight labels green.
                    snoText.setTextColor(Color.parseColor(fontColor));
                    dateText.setTextColor(Color.parseColor(fontColor));
                    txnIdText.setTextColor(Color.parseColor(fontColor));
                    serviceText.setTextColor(Color.parseColor(fontColor));
                    accountText.setTextColor(Color.parseColor(fontColor));
                    amountText.setTextColor(Color.parseColor(fontColor));
                    statusText.setTextColor(Color.parseColor(fontColor));
                    balanceText.setTextColor(Color.parseColor(fontColor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }
    /**
     * Appends one row per transaction, numbered from 1, with cells for date, transaction id,
     * service, account, amount, balance and status; an empty list shows the no-data label instead
     * and adds nothing.
     */
    public final void populateRows(View v) throws JSONException
    {
        int size = transactionList.length();
        // For an empty list the label is shown with a border background and the loop below runs
        // zero times, leaving only the header in the table.
        if(size==0)
        {
                noDataView.setTextColor(Color.BLUE);
                noDataView.setVisibility(View.VISIBLE);
                noDataView.setBackgroundResource(R.drawable.tableborder);
                noDataView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                noDataView.setText("No Data Found");

        }
            for (int i = 0; i < transactionList.length(); i++) {
                // A JSONException from any read leaves this method before the current row is
                // added, so that transaction and all later ones get no row.
                Transaction transaction = transactionList.getTransaction(i);
                rowView = new TableRow(getContext());
                RowSteps.setRowParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, rowView);
                rowView.setBackgroundResource(R.drawable.tableborder);
            serialNoView = new TextView(getContext());
            // i is zero-based, so the third transaction, at index 2, shows "3".
            serialNoView.setText(Integer.toString( i + 1 ));
            serialNoView.setTextColor(Color.BLACK);
            serialNoView.setTextSize(12f);
            serialNoView.setGravity(Gravity.CENTER);
            serialNoView.setBackgroundResource(R.drawable.tableborder);
            serialNoView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, serialNoView);
            serialNoView.setPadding(15, 15, 15, 15);
            rowView.addView(serialNoView);
            dateView = new TextView(getContext());
            // Cell text comes straight from the keys request_date, txn_id, service, account,
            // charged_amt, balance and status, in that column order.
            dateView.setText(transaction.getString("request_date"));
            dateView.setTextColor(Color.BLACK);
            dateView.setGravity(Gravity.CENTER);
            dateView.setTextSize(12f);
            dateView.setBackgroundResource(R.drawable.tableborder);
            dateView.setPadding(15, 15, 15, 15);
            TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, dateView);
            dateView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            rowView.addView(dateView);
            txnIdView = new TextView(getContext());
            txnIdView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            txnIdView.setText(transaction.getString("txn_id"));
            txnIdView.setTextSize(12f);
            txnIdView.setBackgroundResource(R.drawable.tableborder);
            // The transaction id is the only data cell coloured blue by default; the others are
            // black.
            txnIdView.setTextColor(Color.BLUE);
            txnIdView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, txnIdView);
            txnIdView.setPadding(15, 15, 15, 15);
            rowView.addView(txnIdView);
            serviceView = new TextView(getContext());
            serviceView.setText(transaction.getString("service"));
            serviceView.setTextSize(12f);
            serviceView.setBackgroundResource(R.drawable.tableborder);
            serviceView.setPadding(15, 15, 15, 15);
            serviceView.setTextColor(Color.BLACK);
            serviceView.setGravity(Gravity.CENTER);
            TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, serviceView);
            serviceView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            rowView.addView(serviceView);
            accountView = new TextView(getContext());
            accountView.setText(transaction.getString("account"));
            accountView.setTextSize(12f);
            accountView.setGravity(Gravity.CENTER);
            accountView.setBackgroundResource(R.drawable.tableborder);
            accountView.setPadding(15, 15, 15, 15);
            accountView.setTextColor(Color.BLACK);
            TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, accountView);
            accountView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            rowView.addView(accountView);
            amountView = new TextView(getContext());
            amountView.setText(transaction.getString("charged_amt"));
            amountView.setTextSize(12f);
            amountView.setGravity(Gravity.CENTER);
            amountView.setBackgroundResource(R.drawable.tableborder);
            amountView.setPadding(15, 15, 15, 15);
            amountView.setTextColor(Color.BLACK);
            TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, amountView);
            amountView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            rowView.addView(amountView);
            balanceView = new TextView(getContext());
            balanceView.setText(transaction.getString("balance"));
            balanceView.setTextSize(12f);
            balanceView.setGravity(Gravity.CENTER);
            balanceView.setBackgroundResource(R.drawable.tableborder);
            balanceView.setPadding(15, 15, 15, 15);
            balanceView.setTextColor(Color.BLACK);
            TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, balanceView);
            balanceView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            rowView.addView(balanceView);
            statusView = new TextView(getContext());
            statusView.setText(transaction.getString("status"));
            statusView.setTextSize(12f);
            statusView.setGravity(Gravity.CENTER);
            statusView.setBackgroundResource(R.drawable.tableborder);
            statusView.setPadding(15, 15, 15, 15);
            statusView.setTextColor(Color.BLACK);
            TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, statusView);
            statusView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            rowView.addView(statusView);
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
            RequestSteps.setBorderPaint(shapeDrawable.getPaint(), Paint.Style.STROKE, shapeDrawable, -0x333334);
            // Added before the colour override below; the cell fields still refer to this row's
            // views, so only this row is recoloured.
            PrefsTableSteps.addTableRow(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, txnErrTable, rowView);
            // A stored font colour overrides the default row colours
            try
            {
                // The preferences are read again on every pass, once per row.
                prefs.getText("color");
                String fontColor = prefs.getText("fontcolor");
                // A missing or empty preference keeps the defaults: black text with a blue
                // transaction id.
                if (fontColor != null && fontColor.length() > 0) {
                    // With "#ffffff" stored the colours swap: the date becomes blue and the
                    // transaction id black, while the other cells stay black.
                    if (fontColor.equals("#ffffff")) {
                        serialNoView.setTextColor(Color.parseColor("#000000"));
                        dateView.setTextColor(Color.BLUE);
                        txnIdView.setTextColor(Color.parseColor("#000000"));
                        serviceView.setTextColor(Color.parseColor("#000000"));
                        accountView.setTextColor(Color.parseColor("#000000"));
                        amountView.setTextColor(Color.parseColor("#000000"));
                        statusView.setTextColor(Color.parseColor("#000000"));
                        balanceView.setTextColor(Color.parseColor("#000000"));
                    } else {
                        // Any other value is parsed per cell; an unrecognised string throws on the
                        // first parseColor, so this row keeps its defaults, the catch prints the
                        // trace and the loop moves on to the next transaction.
                        serialNoView.setTextColor(Color.parseColor(fontColor));
                        dateView.setTextColor(Color.parseColor(fontColor));
                        txnIdView.setTextColor(Color.parseColor(fontColor));
                        serviceView.setTextColor(Color.parseColor(fontColor));
                        accountView.setTextColor(Color.parseColor(fontColor));
                        amountView.setTextColor(Color.parseColor(fontColor));
                        statusView.setTextColor(Color.parseColor(fontColor));
                        balanceView.setTextColor(Color.parseColor(fontColor));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

        }
    }
}
