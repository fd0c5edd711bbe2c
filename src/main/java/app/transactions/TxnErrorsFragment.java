/*
 * Builds a table of transaction errors from the shared SessionStore singleton's txnErrors array,
 * or shows a "No Data Found" notice when that array is null or has no entries. onCreateView
 * inflates the layout, sets errorTable, settingsStore and noDataView, and stores the array in
 * transactions; only then does it call buildHeader and bindRows, which need those fields.
 * buildHeader adds one header row, and bindRows adds one ten-cell row per JSON object, numbered
 * from 1 in array order. After adding each row, both methods read the "fontcolor" preference and
 * may recolour that row's text.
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

import androidx.constraintlayout.core.parser.PrefsTableSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.ViewSteps;
import androidx.recyclerview.widget.RowSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.listeners.AppUtils;
import app.listeners.NotificationIntentHelper;
import app.listeners.SessionStore;
import app.prefs.PrefsStore;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import com.ixdenia.R;

import org.json.JSONException;

/**
 * Lists SessionStore.txnErrors as a TableLayout built in code: one header row, then one row per JSON
 * object in the array's order.
 */
public class TxnErrorsFragment extends Fragment {

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them, for
     * example after a configuration change.
     */
    public TxnErrorsFragment() {
    }

    /**
     * The data-cell fields hold only the most recent row's views, because each bindRows iteration
     * replaces them. The colouring step runs right after a row is built, so it recolours that row
     * and not earlier ones.
     */
    public TextView serviceView, txnIdView, accountView, amountView, zoneView, reasonView, dateView,
            deviceView, noDataView, balanceView, serialView;
    /**
     * Table that receives the header and data rows. It must be set before buildHeader or bindRows
     * runs, because both add rows to it.
     */
    public TableLayout errorTable;
    /**
     * Same array object as SessionStore's txnErrors. It is assigned only on the non-empty path,
     * just before bindRows reads it.
     */
    public JsonArrayWrapper transactions;
    /**
     * Row currently being filled. buildHeader uses it for the header, and each bindRows iteration
     * then replaces it with a fresh TableRow.
     */
    public TableRow rowView;
    /**
     * Lengths at or below this value count as empty. A length of 0 shows the notice, and a length
     * of 1 builds a header plus one data row.
     */
    public static final int EMPTY_COUNT = 0;

    /**
     * Created anew from the current context on every onCreateView call.
     */
    public PrefsStore settingsStore;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot set to false, the fragment manager attaches the returned view to
        // container itself. Passing true here would add the view twice.
        View rootView = inflater.inflate(R.layout.fragment_my_txn_errors, container, false);
        errorTable = rootView.findViewById(R.id.txnErrTable);
        settingsStore = new PrefsStore(getContext());
        noDataView = rootView.findViewById(R.id.RequestnodataCoutput);

        // Any exception from the helpers or the JSON reads is printed here. The view built so far
        // is still returned, so a failure partway through leaves a header and some rows on screen.
        try {
            // A null or empty list shows the notice, and no table is drawn.
            if (SessionStore.getInstance().txnErrors == null ||
                    SessionStore.getInstance().txnErrors.length() <= EMPTY_COUNT) {
                noDataView.setTextColor(Color.BLUE);
                noDataView.setVisibility(View.VISIBLE);
                noDataView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                noDataView.setText("No Data Found");
            }

            // This test is the exact complement of the one above, so for a given array only one of
            // the two blocks runs. The header is built first because TableLayout shows children in
            // the order they are added; reversing the calls would put the header below the data.
            if (SessionStore.getInstance().txnErrors != null &&
                    SessionStore.getInstance().txnErrors.length() > EMPTY_COUNT) {
                transactions = SessionStore.getInstance().txnErrors;
                buildHeader();
                bindRows(rootView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    /**
     * Builds the header row: ten red, bold, bordered text labels followed by an empty bordered
     * LinearLayout, in the same column order bindRows uses. A new column therefore has to go in
     * the same position in both methods. The row is added to errorTable before the colour lookup,
     * so a failed lookup still leaves the header in place with red labels.
     */
    public final void buildHeader() {
        rowView = new TableRow(getContext());
        RowSteps.setRowParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, rowView);
        rowView.setBackgroundResource(R.drawable.tableborder);

        TextView headerId = new TextView(getContext());
        RequestParamSteps.setHeaderCell(headerId, "S.NO", Color.RED, 14f, Gravity.CENTER);
        headerId.setBackgroundResource(R.drawable.tableborder);
        AppUtils.styleTextView(headerId, Typeface.DEFAULT, Typeface.BOLD, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        headerId.setPadding(15, 15, 15, 15);
        rowView.addView(headerId);

        TextView headerTxnId = new TextView(getContext());
        RequestParamSteps.setHeaderCell(headerTxnId, "Transaction ID", Color.RED, 14f, Gravity.CENTER);
        headerTxnId.setBackgroundResource(R.drawable.tableborder);
        AppUtils.styleTextView(headerTxnId, Typeface.DEFAULT, Typeface.BOLD, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        headerTxnId.setPadding(15, 15, 15, 15);
        rowView.addView(headerTxnId);

        TextView headerService = new TextView(getContext());
        RequestParamSteps.setHeaderCell(headerService, "Service", Color.RED, 14f, Gravity.CENTER);
        FormSteps.styleCell(headerService, R.drawable.tableborder, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        headerService.setPadding(15, 15, 15, 15);
        headerService.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        rowView.addView(headerService);

        TextView headerAccount = new TextView(getContext());
        headerAccount.setText("Account");
        headerAccount.setTextColor(Color.RED);
        headerAccount.setTextSize(14f);
        headerAccount.setBackgroundResource(R.drawable.tableborder);
        AppUtils.styleTextView(headerAccount, Typeface.DEFAULT, Typeface.BOLD, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        headerAccount.setPadding(15, 15, 15, 15);
        rowView.addView(headerAccount);

        TextView headerAmount = new TextView(getContext());
        RequestParamSteps.setHeaderCell(headerAmount, "Amount", Color.RED, 14f, Gravity.CENTER);
        FormSteps.styleCell(headerAmount, R.drawable.tableborder, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        headerAmount.setPadding(15, 15, 15, 15);
        headerAmount.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        rowView.addView(headerAmount);

        TextView headerBalance = new TextView(getContext());
        ViewSteps.setHeaderCell(headerBalance, "Balance", Gravity.CENTER, Color.RED, 14f);
        FormSteps.styleCell(headerBalance, R.drawable.tableborder, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        headerBalance.setPadding(15, 15, 15, 15);
        headerBalance.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        rowView.addView(headerBalance);

        TextView headerZone = new TextView(getContext());
        ViewSteps.setHeaderCell(headerZone, "Zone", Gravity.CENTER, Color.RED, 14f);
        FormSteps.styleCell(headerZone, R.drawable.tableborder, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        headerZone.setPadding(15, 15, 15, 15);
        headerZone.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        rowView.addView(headerZone);

        TextView headerReason = new TextView(getContext());
        ViewSteps.setHeaderCell(headerReason, "Reason", Gravity.CENTER, Color.RED, 14f);
        FormSteps.styleCell(headerReason, R.drawable.tableborder, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        headerReason.setPadding(15, 15, 15, 15);
        headerReason.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        rowView.addView(headerReason);

        TextView headerDate = new TextView(getContext());
        ViewSteps.setHeaderCell(headerDate, "Date", Gravity.CENTER, Color.RED, 14f);
        FormSteps.styleCell(headerDate, R.drawable.tableborder, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        headerDate.setPadding(15, 15, 15, 15);
        headerDate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        rowView.addView(headerDate);

        TextView headerDevice = new TextView(getContext());
        ViewSteps.setHeaderCell(headerDevice, "Device", Gravity.CENTER, Color.RED, 14f);
        FormSteps.styleCell(headerDevice, R.drawable.tableborder, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        headerDevice.setPadding(15, 15, 15, 15);
        headerDevice.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        rowView.addView(headerDevice);

        // Eleventh header cell. It has a border but no text and no matching cell in the data rows.
        // Because it is not a TextView, the recolouring below never touches it.
        LinearLayout headerSms = new LinearLayout(getContext());
        NotificationIntentHelper.applyLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, headerSms, R.drawable.tableborder);
        rowView.addView(headerSms);

        PrefsTableSteps.addTableRow(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, errorTable, rowView);

        // Add row text color
        try {
            // Calling getClass() throws NullPointerException when settingsStore is null, and the
            // catch below turns that into skipping the recolouring. The lookups themselves go
            // through the static PrefsStore.getText.
            settingsStore.getClass();
            PrefsStore.getText("color");
            settingsStore.getClass();
            String fontcolor = PrefsStore.getText("fontcolor");

            // A null or empty preference leaves every header label red, as set when the cells were
            // created.
            if (fontcolor != null && !fontcolor.isEmpty() && fontcolor.length() > 0) {
                // The match is an exact, case-sensitive string compare. "#ffffff" (white) keeps
                // the labels red, but "#FFFFFF" fails equals, reaches Color.parseColor below, and
                // turns the header text white.
                if (fontcolor.equals("#ffffff")) {
                    headerId.setTextColor(Color.RED);
                    headerDate.setTextColor(Color.RED);
                    headerTxnId.setTextColor(Color.RED);
                    headerService.setTextColor(Color.RED);
                    headerAccount.setTextColor(Color.RED);
                    headerAmount.setTextColor(Color.RED);
                    headerBalance.setTextColor(Color.RED);
                    headerDevice.setTextColor(Color.RED);
                    headerReason.setTextColor(Color.RED);
                    headerZone.setTextColor(Color.RED);
                } else {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, such as "#12". All ten calls parse the same string, so that failure
                    // happens on the first call: no label changes, and the catch only prints the
                    // error.
                    headerId.setTextColor(Color.parseColor(fontcolor));
                    headerDate.setTextColor(Color.parseColor(fontcolor));
                    headerTxnId.setTextColor(Color.parseColor(fontcolor));
                    headerService.setTextColor(Color.parseColor(fontcolor));
                    headerAccount.setTextColor(Color.parseColor(fontcolor));
                    headerAmount.setTextColor(Color.parseColor(fontcolor));
                    headerBalance.setTextColor(Color.parseColor(fontcolor));
                    headerDevice.setTextColor(Color.parseColor(fontcolor));
                    headerReason.setTextColor(Color.parseColor(fontcolor));
                    headerZone.setTextColor(Color.parseColor(fontcolor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one row per element of transactions, reading each cell's text by key from that
     * element's JSON object. A JSONException thrown partway through a row leaves that row
     * unattached, because addTableRow runs only after all ten cells are added. The exception also
     * ends the loop, so earlier rows stay and later ones are never built.
     */
    public final void bindRows(View rootView) throws JSONException {
        int transactionCount = transactions.length();
        // With a length of 0, the loop body never runs. The notice is shown, and unlike the notice
        // in onCreateView, this one also gets the table border background.
        if(transactionCount==EMPTY_COUNT){
            noDataView = rootView.findViewById(R.id.RequestnodataCoutput);
            noDataView.setTextColor(Color.BLUE);
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setBackgroundResource(R.drawable.tableborder);
            noDataView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            noDataView.setText("No Data Found");
        }
        // The loop bound is re-read from transactions on every pass, so rows are built in index
        // order from 0 up to the array's current length.
        for (int i = 0; i < transactions.length(); i++) {
            JsonObjectWrapper txn = transactions.getObject(i);
            rowView = new TableRow(getContext());
            RowSteps.setRowParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, rowView);
            rowView.setBackgroundResource(R.drawable.tableborder);

            serialView = new TextView(getContext());
            // The S.NO column shows the 1-based position: the object at index 0 shows "1", and the
            // object at index 2 shows "3".
            serialView.setText(Integer.toString(i + 1));
            serialView.setTextColor(Color.BLACK);
            serialView.setTextSize(12f);
            serialView.setGravity(Gravity.CENTER);
            serialView.setBackgroundResource(R.drawable.tableborder);
            serialView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            TableRow.LayoutParams rowLayout3 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            serialView.setLayoutParams(rowLayout3);
            serialView.setPadding(15,15,15,15);
            rowView.addView(serialView);

            txnIdView = new TextView(getContext());
            // Cells are filled in header order from the keys txn_id, service_name, account,
            // amount, balance, zone, reason, date and device.
            txnIdView.setText(txn.getString("txn_id"));
            txnIdView.setTextColor(Color.BLACK);
            txnIdView.setGravity(Gravity.CENTER);
            txnIdView.setTextSize(12f);
            txnIdView.setBackgroundResource(R.drawable.tableborder);
            txnIdView.setPadding(15,15,15,15);
            TableRow.LayoutParams rowCol2 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            txnIdView.setLayoutParams(rowCol2);
            txnIdView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            rowView.addView(txnIdView);

            serviceView = new TextView(getContext());
            serviceView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            serviceView.setText(txn.getString("service_name"));
            serviceView.setTextSize(12f);
            serviceView.setBackgroundResource(R.drawable.tableborder);
            // The service cell is the only data cell drawn blue and the only one with no centre
            // gravity. The other nine cells are black and centred.
            serviceView.setTextColor(Color.BLUE);
            TableRow.LayoutParams rowCol1 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            serviceView.setLayoutParams(rowCol1);
            serviceView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            serviceView.setPadding(15,15,15,15);
            rowView.addView(serviceView);



            accountView = new TextView(getContext());
            accountView.setText(txn.getString("account"));
            accountView.setTextSize(12f);
            accountView.setBackgroundResource(R.drawable.tableborder);
            accountView.setPadding(15,15,15,15);
            accountView.setTextColor(Color.BLACK);
            accountView.setGravity(Gravity.CENTER);
            TableRow.LayoutParams rowCol3 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            accountView.setLayoutParams(rowCol3);
            accountView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            rowView.addView(accountView);



            amountView = new TextView(getContext());
            amountView.setText(txn.getString("amount"));
            amountView.setTextSize(12f);
            amountView.setGravity(Gravity.CENTER);
            amountView.setBackgroundResource(R.drawable.tableborder);
            amountView.setPadding(15,15,15,15);
            amountView.setTextColor(Color.BLACK);
            TableRow.LayoutParams rowCol4 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            amountView.setLayoutParams(rowCol4);
            amountView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            rowView.addView(amountView);

            balanceView = new TextView(getContext());
            balanceView.setText(txn.getString("balance"));
            balanceView.setTextSize(12f);
            balanceView.setGravity(Gravity.CENTER);
            balanceView.setBackgroundResource(R.drawable.tableborder);
            balanceView.setPadding(15,15,15,15);
            balanceView.setTextColor(Color.BLACK);
            TableRow.LayoutParams rowCol5 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            balanceView.setLayoutParams(rowCol5);
            balanceView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            rowView.addView(balanceView);

            zoneView = new TextView(getContext());
            zoneView.setText(txn.getString("zone"));
            zoneView.setTextSize(12f);
            zoneView.setGravity(Gravity.CENTER);
            zoneView.setBackgroundResource(R.drawable.tableborder);
            zoneView.setPadding(15,15,15,15);
            zoneView.setTextColor(Color.BLACK);
            TableRow.LayoutParams rowCol6 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            zoneView.setLayoutParams(rowCol6);
            zoneView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            rowView.addView(zoneView);

            reasonView = new TextView(getContext());
            reasonView.setText(txn.getString("reason"));
            reasonView.setTextSize(12f);
            reasonView.setGravity(Gravity.CENTER);
            reasonView.setBackgroundResource(R.drawable.tableborder);
            reasonView.setPadding(15,15,15,15);
            reasonView.setTextColor(Color.BLACK);
            TableRow.LayoutParams rowCol7 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            reasonView.setLayoutParams(rowCol7);
            reasonView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            rowView.addView(reasonView);

            dateView = new TextView(getContext());
            dateView.setText(txn.getString("date"));
            dateView.setTextSize(12f);
            dateView.setGravity(Gravity.CENTER);
            dateView.setBackgroundResource(R.drawable.tableborder);
            dateView.setPadding(15,15,15,15);
            dateView.setTextColor(Color.BLACK);
            TableRow.LayoutParams rowCol8 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            dateView.setLayoutParams(rowCol8);
            dateView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            rowView.addView(dateView);

            deviceView = new TextView(getContext());
            deviceView.setText(txn.getString("device"));
            deviceView.setTextSize(12f);
            deviceView.setGravity(Gravity.CENTER);
            deviceView.setBackgroundResource(R.drawable.tableborder);
            deviceView.setPadding(15,15,15,15);
            deviceView.setTextColor(Color.BLACK);
            TableRow.LayoutParams rowCol9 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            deviceView.setLayoutParams(rowCol9);
            deviceView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            rowView.addView(deviceView);

            ShapeDrawable border = new ShapeDrawable(new RectShape());
           RequestSteps.setBorderPaint(border.getPaint(), Paint.Style.STROKE, border, Color.LTGRAY);


            // The row is attached before the colour lookup, so a bad "fontcolor" value still
            // leaves the row in the table with its default colours.
            PrefsTableSteps.addTableRow(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, errorTable, rowView);

            //add row text color
            try {

                // As in buildHeader, getClass() throws if settingsStore is null. The catch below
                // then skips colouring for this row only.
                settingsStore.getClass();
                PrefsStore.getText("color");
                settingsStore.getClass();
                String fontcolor = PrefsStore.getText("fontcolor");

                if(fontcolor!=null && !fontcolor.isEmpty()) {
                    if(fontcolor.length()>0){
                        // A "#ffffff" preference gives the same colours the cells were created
                        // with: black text, a blue service cell and a blue notice. Any other
                        // non-empty value goes to the else branch.
                        if (fontcolor.equals("#ffffff")) {
                            serialView.setTextColor(Color.parseColor("#000000"));
                            txnIdView.setTextColor(Color.parseColor("#000000"));
                            serviceView.setTextColor(Color.BLUE);
                            accountView.setTextColor(Color.parseColor("#000000"));
                            amountView.setTextColor(Color.parseColor("#000000"));
                            dateView.setTextColor(Color.parseColor("#000000"));
                            balanceView.setTextColor(Color.parseColor("#000000"));
                            zoneView.setTextColor(Color.parseColor("#000000"));
                            reasonView.setTextColor(Color.parseColor("#000000"));
                            deviceView.setTextColor(Color.parseColor("#000000"));
                            noDataView.setTextColor(Color.BLUE);

                        } else {
                            // Every cell takes the preference colour, including the service cell,
                            // which loses its blue. noDataView is the same view on every pass, so
                            // it ends with the colour applied during the last row.
                            serialView.setTextColor(Color.parseColor(fontcolor));
                            txnIdView.setTextColor(Color.parseColor(fontcolor));
                            serviceView.setTextColor(Color.parseColor(fontcolor));
                            accountView.setTextColor(Color.parseColor(fontcolor));
                            amountView.setTextColor(Color.parseColor(fontcolor));
                            dateView.setTextColor(Color.parseColor(fontcolor));
                            balanceView.setTextColor(Color.parseColor(fontcolor));
                            zoneView.setTextColor(Color.parseColor(fontcolor));
                            reasonView.setTextColor(Color.parseColor(fontcolor));
                            deviceView.setTextColor(Color.parseColor(fontcolor));
                            noDataView.setTextColor(Color.parseColor(fontcolor));
                        }

                    }
                }


            } catch (Exception e) {
                // A colouring failure is printed and the loop moves on to the next object, so
                // later rows still get built and coloured.
                e.printStackTrace();
            }

        }
    }

}
