/*
 * Renders the session's transaction list as a table inside the inflated collection layout.
 * onCreateView looks up the table and the no-data label, then, when SessionStore holds a list,
 * stores it in transactions and calls addHeaderRow followed by populateTable, so the header is the
 * table's first row. Both builders style each cell by hand and then recolor the text from the
 * "fontcolor" preference, with the exact string "#ffffff" swapped for fixed colors. The cell view
 * fields are reassigned for every row, so after a build they point at the last row's cells. Any
 * exception during the build is logged and the partly filled view is still returned.
 */
package app.transactions;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.view.Gravity;

import androidx.fragment.app.Fragment;

import listeners.AppUtils;
import app.listeners.NotificationIntentHelper;
import app.listeners.SessionStore;
import app.prefs.PrefsStore;

import com.ixdenia.R;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import org.json.JSONException;

/**
 * Builds a bordered table from SessionStore's collection: one header row, then one row per
 * transaction with serial number, date, id, service, amount, balance and status.
 */
public class TransactionListFragment extends Fragment {

    /**
     * Set by onCreateView from SessionStore before either builder runs; populateTable calls
     * length() on it, which throws on null, so it must be assigned first.
     */
    public JsonArrayWrapper transactions;

    public static final int INITIAL_COUNT;

    /**
     * Table that both builders append rows to; looked up in onCreateView by the txnErrTable id.
     */
    public TableLayout errorTable;
    /**
     * Row currently being built; replaced with a new TableRow for the header and for every data
     * row.
     */
    public TableRow rowView;
    /**
     * Label filled with "No Data Found" when the list is null or empty; populateTable also
     * recolors it on every row.
     */
    public TextView noDataView;
    /**
     * Cells of the row most recently built by populateTable; addHeaderRow uses locals of the same
     * names instead, so it leaves these fields alone.
     */
    public TextView serialNoView;
    public TextView requestDateView;
    public TextView txnIdView;
    public TextView serviceView;
    public TextView chargedAmountView;
    public TextView balanceView;
    public TextView statusView;

    /**
     * Created in onCreateView before the table is built; the color reads go through the static
     * PrefsStore.getText rather than through this instance.
     */
    public PrefsStore prefs;

    /**
     * Builds the header row: seven bold, padded, bordered cells with fixed titles, then an empty
     * bordered LinearLayout, so this row holds eight children while each data row holds seven. The
     * row is appended to errorTable before the text colors are applied, which still works because
     * the cells are the same objects already in the table.
     */
    public final void addHeaderRow() {
        // These locals shadow the same-named fields, so the header cells never end up in the
        // fields that populateTable fills later.
        TextView balanceView;
        TextView statusView;
        LinearLayout layout;
        TextView chargedAmountView;
        TextView serviceView;
        TextView txnIdView;
        TextView requestDateView;
        TextView serialNoView;
        // A fresh TableRow is stored in the rowView field, which populateTable then reassigns for
        // each of its own rows.
        androidx.recyclerview.widget.RowSteps.setRowParams(-1, -2, rowView = new TableRow(getContext()));
        rowView.setBackgroundResource(R.drawable.tableborder);

        serialNoView = new TextView(getContext());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(serialNoView, "S.NO", -65536
                , 14.0F, 17);
        serialNoView.setBackgroundResource(R.drawable.tableborder);
        AppUtils.setTypefaceAndLayout(serialNoView, Typeface.DEFAULT, 1, -2, -2);
        // Each header cell gets 15 px padding on all four sides, matching the data cells.
        serialNoView.setPadding(15, 15, 15, 15);
        rowView.addView(serialNoView);

        requestDateView = new TextView(getContext());
        androidx.fragment.app.ViewSteps.setHeaderCell(requestDateView
                , "Date", 17, -65536, 14.0F);
        androidx.recyclerview.widget.FormSteps.styleCell(requestDateView, R.drawable.tableborder, -2,
                -2);
        requestDateView.setPadding(15, 15, 15, 15);
        requestDateView.setTypeface(Typeface.DEFAULT, 1);
        rowView.addView(requestDateView);

        txnIdView = new TextView(getContext());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(txnIdView, "Transaction ID", -65536
                , 14.0F, 17);
        txnIdView.setBackgroundResource(R.drawable.tableborder);
        AppUtils.setTypefaceAndLayout(txnIdView, Typeface.DEFAULT, 1, -2, -2);
        txnIdView.setPadding(15, 15, 15, 15);
        rowView.addView(txnIdView);

        serviceView = new TextView(getContext());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(serviceView, "Service", -65536
                , 14.0F, 17);
        androidx.recyclerview.widget.FormSteps.styleCell(serviceView, R.drawable.tableborder, -2,
                -2);
        serviceView.setPadding(15, 15, 15, 15);
        serviceView.setTypeface(Typeface.DEFAULT, 1);
        rowView.addView(serviceView);

        chargedAmountView = new TextView(getContext());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(chargedAmountView, "Amount", -65536
                , 14.0F, 17);
        androidx.recyclerview.widget.FormSteps.styleCell(chargedAmountView, R.drawable.tableborder, -2,
                -2);
        chargedAmountView.setPadding(15, 15, 15, 15);
        chargedAmountView.setTypeface(Typeface.DEFAULT, 1);
        rowView.addView(chargedAmountView);

        balanceView = new TextView(getContext());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(balanceView, "Balance", -65536
                , 14.0F, 17);
        androidx.recyclerview.widget.FormSteps.styleCell(balanceView, R.drawable.tableborder, -2,
                -2);
        balanceView.setPadding(15, 15, 15, 15);
        balanceView.setTypeface(Typeface.DEFAULT, 1);
        rowView.addView(balanceView);

        statusView = new TextView(getContext());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(statusView, "Status", -65536
                , 14.0F, 17);
        androidx.recyclerview.widget.FormSteps.styleCell(statusView, R.drawable.tableborder, -2,
                -2);
        statusView.setPadding(15, 15, 15, 15);
        statusView.setTypeface(Typeface.DEFAULT, 1);
        rowView.addView(statusView);

        // An extra trailing cell with only the border background; it has no text and no matching
        // cell in the data rows.
        layout = new LinearLayout(getContext());
        NotificationIntentHelper.applyLayoutParams(-2, -2, layout, R.drawable.tableborder);
        rowView.addView(layout);


        // Appending happens before the coloring below, so a color failure still leaves the header
        // in the table with the colors it got from the styling calls.
        androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(-1
                , -2, errorTable, rowView);

        try {
            prefs.getClass();
            PrefsStore.getText("color");
            prefs.getClass();
            // Only "fontcolor" decides the header text color; a null or empty value leaves the
            // colors from the styling calls above.
            String sevencolor = PrefsStore.getText("fontcolor");
            if (sevencolor != null && sevencolor.length() > 0) {
                // The match is exact and case sensitive: "#ffffff" swaps in a fixed color, while
                // "#FFFFFF" falls to the else branch and is parsed and applied as given.
                if (sevencolor.equals("#ffffff")) {
                    serialNoView.setTextColor(-65536);
                    requestDateView.setTextColor(-65536);
                    txnIdView.setTextColor(-65536);
                    serviceView.setTextColor(-65536);
                    chargedAmountView.setTextColor(-65536);
                    statusView.setTextColor(-65536);
                    balanceView.setTextColor(-65536);
                } else {
                    // Color.parseColor throws IllegalArgumentException for a string it can't read,
                    // such as "blue-ish"; since every call parses the same string, the first one
                    // throws, no header cell is recolored, and the catch below logs it.
                    serialNoView.setTextColor(Color.parseColor(sevencolor));
                    requestDateView.setTextColor(Color.parseColor(sevencolor));
                    txnIdView.setTextColor(Color.parseColor(sevencolor));
                    serviceView.setTextColor(Color.parseColor(sevencolor));
                    chargedAmountView.setTextColor(Color.parseColor(sevencolor));
                    statusView.setTextColor(Color.parseColor(sevencolor));
                    balanceView.setTextColor(Color.parseColor(sevencolor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Appends one row per element of transactions, numbered from 1, with the date, id, service,
     * amount, balance and status read as strings from the keys request_date, txn_id, service,
     * charged_amt, balance and status. It relies on onCreateView having set transactions,
     * errorTable, noDataView and prefs, and on addHeaderRow having run first so the header stays
     * on top. If a call in the loop throws, the method stops midway and rows already appended stay
     * in the table.
     */
    public final void populateTable(View view) throws JSONException {
        int i = 0;
        // An empty list only reveals the message; the header added earlier stays, and the loop
        // below does not run.
        if (transactions.length() == 0) {
            noDataView.setTextColor(-16776961);
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setBackgroundResource(R.drawable.tableborder);
            noDataView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            noDataView.setText("No Data Found");
        }
        while (i < transactions.length()) {
            JsonObjectWrapper row = transactions.getObject(i);
            // Each iteration starts a new row and overwrites the rowView field.
            androidx.recyclerview.widget.RowSteps.setRowParams(-1, -2, rowView = new TableRow(getContext()));
            rowView.setBackgroundResource(R.drawable.tableborder);


            // Incremented before use so serial numbers start at 1: with three elements, the rows
            // read 1, 2 and 3 while getObject still used indexes 0, 1 and 2.
            i++;
            serialNoView = new TextView(getContext());
            serialNoView.setText(Integer.toString(
                    i));
            serialNoView.setTextColor(-16777216);
            serialNoView.setTextSize(12.0F);
            serialNoView.setGravity(Gravity.CENTER);
            serialNoView.setBackgroundResource(R.drawable.tableborder);
            serialNoView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(-2, -2, serialNoView);
            serialNoView.setPadding(15, 15, 15, 15);
            rowView.addView(serialNoView);

            requestDateView = new TextView(getContext());
            requestDateView.setText(row.getString("request_date"));
            requestDateView.setTextColor(-16777216);
            requestDateView.setGravity(Gravity.CENTER);
            requestDateView.setTextSize(12.0F);
            requestDateView.setBackgroundResource(R.drawable.tableborder);
            requestDateView.setPadding(15, 15, 15, 15);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(-2, -2, requestDateView);
            requestDateView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            rowView.addView(requestDateView);


            txnIdView = new TextView(getContext());
            // The later setTypeface call overrides this one, so the id cell ends up DEFAULT bold
            // like the other cells.
            txnIdView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            txnIdView.setText(row.getString("txn_id"));
            txnIdView.setTextSize(12.0F);
            txnIdView.setBackgroundResource(R.drawable.tableborder);
            // The id text starts in a different fixed color from the other data cells; the
            // fontcolor block below may replace it.
            txnIdView.setTextColor(-16776961);
            txnIdView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(-2, -2, txnIdView);
            txnIdView.setPadding(15, 15, 15, 15);
            rowView.addView(txnIdView);

            serviceView = new TextView(getContext());
            serviceView.setText(row.getString("service"));
            serviceView.setTextSize(12.0F);
            serviceView.setBackgroundResource(R.drawable.tableborder);
            serviceView.setPadding(15, 15, 15, 15);
            serviceView.setTextColor(-16777216);
            serviceView.setGravity(Gravity.CENTER);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(-2, -2, serviceView);
            serviceView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            rowView.addView(serviceView);

            chargedAmountView = new TextView(getContext());
            chargedAmountView.setText(row.getString("charged_amt"));
            chargedAmountView.setTextSize(12.0F);
            chargedAmountView.setGravity(Gravity.CENTER);
            chargedAmountView.setBackgroundResource(R.drawable.tableborder);
            chargedAmountView.setPadding(15, 15, 15, 15);
            chargedAmountView.setTextColor(-16777216);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(-2, -2, chargedAmountView);
            chargedAmountView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            rowView.addView(chargedAmountView);

            balanceView = new TextView(getContext());
            balanceView.setText(row.getString("balance"));
            balanceView.setTextSize(12.0F);
            balanceView.setGravity(Gravity.CENTER);
            balanceView.setBackgroundResource(R.drawable.tableborder);
            balanceView.setPadding(15, 15, 15, 15);
            balanceView.setTextColor(-16777216);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(-2, -2, balanceView);
            balanceView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            rowView.addView(balanceView);

            statusView = new TextView(getContext());
            statusView.setText(row.getString("status"));
            statusView.setTextSize(12.0F);
            statusView.setGravity(Gravity.CENTER);
            statusView.setBackgroundResource(R.drawable.tableborder);
            statusView.setPadding(15, 15, 15, 15);
            statusView.setTextColor(-16777216);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(-2, -2, statusView);
            statusView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            rowView.addView(statusView);


            ShapeDrawable drawable = new ShapeDrawable(new RectShape());
            androidx.recyclerview.widget.RequestSteps.setBorderPaint(drawable.getPaint(), Paint.Style.STROKE, drawable,
                    -3355444);

            // The row joins the table before coloring, so an unreadable color string still leaves
            // the row visible with the colors set above.
            androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(-1
                    , -2, errorTable, rowView);

            try {
                prefs.getClass();
                PrefsStore.getText("color");
                prefs.getClass();
                // Read again for every row, so the preference is looked up once per element, and
                // an unreadable value is logged once per row by the catch below.
                String colors = PrefsStore.getText("fontcolor");
                if (colors != null && colors.length() > 0) {
                    if (colors.equals("#ffffff")) {
                        serialNoView.setTextColor(Color.parseColor("#000000"));
                        // In the "#ffffff" case the date cell gets the fixed color the id cell
                        // started with, while the id cell and the other cells are set from
                        // "#000000".
                        requestDateView.setTextColor(-16776961);
                        txnIdView.setTextColor(Color.parseColor("#000000"));
                        serviceView.setTextColor(Color.parseColor("#000000"));
                        chargedAmountView.setTextColor(Color.parseColor("#000000"));
                        balanceView.setTextColor(Color.parseColor("#000000"));
                        statusView.setTextColor(Color.parseColor("#000000"));
                        // The no-data label is recolored on every row too, though this class only
                        // fills and shows it when the list is empty or null.
                        noDataView.setTextColor(-16776961);
                    } else {
                        // Applied to the fields, which at this point hold the cells of the row
                        // just appended, so each row is colored as it is built.
                        serialNoView.setTextColor(Color.parseColor(colors));
                        requestDateView.setTextColor(Color.parseColor(colors));
                        txnIdView.setTextColor(Color.parseColor(colors));
                        serviceView.setTextColor(Color.parseColor(colors));
                        chargedAmountView.setTextColor(Color.parseColor(colors));
                        balanceView.setTextColor(Color.parseColor(colors));
                        statusView.setTextColor(Color.parseColor(colors));
                        noDataView.setTextColor(Color.parseColor(colors));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inflates the layout without attaching it, since the fragment framework attaches the returned
     * view; it then looks up the views and builds the table.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_collection, container, false);
        errorTable = v.findViewById(R.id.txnErrTable);
        noDataView = v.findViewById(R.id.RequestnodataCoutput);
        // Created before the try so that both builders can read colors through it.
        prefs = new PrefsStore(getContext());
        try {
            // A null list shows "No Data Found". A non-null but empty list gets the header, and
            // populateTable shows the message.
            if (SessionStore.getInstance().collection == null) {
                noDataView.setTextColor(-16776961);
                noDataView.setVisibility(View.VISIBLE);
                noDataView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                noDataView.setText("No Data Found");
            }
            // Assigning transactions before the two calls is required because populateTable reads
            // the field; the header goes in first so it stays the table's top row.
            if (SessionStore.getInstance().collection != null) {
                transactions = SessionStore.getInstance().collection;
                addHeaderRow();
                populateTable(v);

            }
        } catch (Exception ignored) {
            // Any failure during the build is only logged; the view is still returned with
            // whatever rows were appended.
            ignored.printStackTrace();
        }
        return v;
    }

    static {
        INITIAL_COUNT = 0;

    }
}
