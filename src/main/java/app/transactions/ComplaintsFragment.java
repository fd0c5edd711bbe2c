/*
 * Shows the complaints held in the shared SessionStore singleton as a table built in code inside
 * the inflated fragment_complaints layout. onCreateView finds the table and the no-data label. It
 * then either shows "No Data Found" or calls buildHeader and then fillTable, in that order, so the
 * header becomes the table's first row. Both builders create their cells with default colours and
 * then read the "fontcolor" preference from PrefsStore to recolour them. The public view fields
 * are shared by the methods and reassigned for every row, so after a build they refer to the most
 * recent row's cells.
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

import androidx.annotation.NonNull;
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
 * Relies on SessionStore.getInstance().complaints being filled before the view is created, because
 * nothing in this class loads complaints itself.
 */
public class ComplaintsFragment extends Fragment {

    /**
     * Size threshold for the complaint list. A size at or below 0 counts as empty and shows the
     * label; a size above 0 builds the table.
     */
    public static final int INITIAL_STATE = 0;
    /**
     * Cells of the data row currently being built. fillTable replaces them on each iteration, so
     * they only ever refer to the latest row. noDataView is the exception: it comes from the
     * layout and stays the same view.
     */
    public TextView noDataView, serialView, txnIdView, serviceView, accountView, amountView, complaintTypeView,
            solutionView, statusView, dateView, issueView;
    /**
     * Assigned by both buildHeader and fillTable, so it ends up holding the last row either method
     * created, whether or not that row reached the table.
     */
    public TableRow rowView;
    /**
     * Reference taken from SessionStore in onCreateView. fillTable reads it directly, so it must
     * be set before fillTable runs or size() throws a NullPointerException.
     */
    public JsonArrayWrapper complaints;
    /**
     * Found in onCreateView before either builder runs. Every row built here is appended to it in
     * creation order.
     */
    public TableLayout txnErrTable;
    /**
     * Created in onCreateView before the builders, which both read the "fontcolor" key from it.
     */
    public PrefsStore settings;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_complaints, container, false);
        txnErrTable = (TableLayout) view.findViewById(R.id.txnErrTable);
        noDataView = (TextView) view.findViewById(R.id.RequestnodataCoutput);
        // Must be assigned before buildHeader and fillTable, which call getText on it inside their
        // colour steps.
        settings = new PrefsStore(getContext());
        try {
            // A null or empty list shows the "No Data Found" message without a table.
            if (SessionStore.getInstance().complaints == null || SessionStore.getInstance().complaints.size() <= INITIAL_STATE) {
                // This label belongs to the layout, not to the table, so it can show even when no
                // table rows exist.
                noDataView.setTextColor(Color.BLUE);
                noDataView.setVisibility(View.VISIBLE);
                noDataView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                noDataView.setText("No Data Found");
            }
            // An empty list is handled above, so only a non-empty list builds the table.
            if (SessionStore.getInstance().complaints != null && SessionStore.getInstance().complaints.size() > INITIAL_STATE) {
                // Assigning the field here is what lets fillTable find the array, since fillTable
                // takes only the view as an argument.
                complaints = SessionStore.getInstance().complaints;
                // The header has to go first because fillTable appends data rows after whatever
                // the table already holds.
                buildHeader();
                fillTable(view);

            }
        } catch (Exception e) {
            // Any exception that escapes the builders lands here and is only logged. The view is
            // still returned, possibly with the header and only some of the rows. An example is a
            // NullPointerException, since fillTable itself only catches JSONException per row.
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Adds the column header row: ten bold red labels at text size 14, plus one empty trailing
     * cell. Each has the tableborder background and 15 pixels of padding. A TableLayout lines up
     * columns by position, so the label order must match the cell order in fillTable. The method
     * needs txnErrTable and settings to be set, which onCreateView does first.
     */
    public final void buildHeader() {
        rowView = new TableRow(getContext());
        rowView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        rowView.setBackgroundResource(R.drawable.tableborder);
        //sno
        TextView sno = new TextView(getContext());
        sno.setText("S.NO");
        sno.setTextColor(Color.RED);
        sno.setTextSize(14);
        sno.setGravity(Gravity.CENTER);
        sno.setBackgroundResource(R.drawable.tableborder);
        AppUtils.styleTextView(sno, Typeface.DEFAULT, Typeface.BOLD, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        sno.setPadding(15, 15, 15, 15);
        rowView.addView(sno);
//txn id
        TextView txn_id = new TextView(getContext());
        txn_id.setText("Transaction ID");
        txn_id.setTextColor(Color.RED);
        txn_id.setTextSize(14);
        txn_id.setGravity(Gravity.CENTER);
        txn_id.setBackgroundResource(R.drawable.tableborder);
        AppUtils.styleTextView(txn_id, Typeface.DEFAULT, Typeface.BOLD, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        txn_id.setPadding(15, 15, 15, 15);
        rowView.addView(txn_id);
//Service Name
        TextView sr_name = new TextView(getContext());
        sr_name.setText("Service");
        sr_name.setTextColor(Color.RED);
        sr_name.setTextSize(14);
        sr_name.setGravity(Gravity.CENTER);
        sr_name.setBackgroundResource(R.drawable.tableborder);
        sr_name.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        sr_name.setPadding(15, 15, 15, 15);
        sr_name.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        rowView.addView(sr_name);
//account
        TextView account = new TextView(getContext());
        account.setText("Account");
        account.setTextColor(Color.RED);
        account.setTextSize(14);
        account.setGravity(Gravity.CENTER);
        account.setBackgroundResource(R.drawable.tableborder);
        AppUtils.styleTextView(account, Typeface.DEFAULT, Typeface.BOLD, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        account.setPadding(15, 15, 15, 15);
        rowView.addView(account);
//amount
        TextView amount = new TextView(getContext());
        amount.setText("Amount");
        amount.setTextColor(Color.RED);
        amount.setTextSize(14);
        amount.setGravity(Gravity.CENTER);
        amount.setBackgroundResource(R.drawable.tableborder);
        amount.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        amount.setPadding(15, 15, 15, 15);
        amount.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        rowView.addView(amount);
//complaintType
        TextView complType = new TextView(getContext());
        complType.setText("Complaint Type");
        complType.setTextColor(Color.RED);
        complType.setTextSize(14);
        complType.setGravity(Gravity.CENTER);
        complType.setBackgroundResource(R.drawable.tableborder);
        complType.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        complType.setPadding(15, 15, 15, 15);
        complType.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        rowView.addView(complType);
//issue
        TextView issue = new TextView(getContext());
        issue.setText("Issue");
        issue.setTextColor(Color.RED);
        issue.setTextSize(14);
        issue.setGravity(Gravity.CENTER);
        issue.setBackgroundResource(R.drawable.tableborder);
        issue.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        issue.setPadding(15, 15, 15, 15);
        issue.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        rowView.addView(issue);
//solution
        TextView solution = new TextView(getContext());
        solution.setText("Solution");
        solution.setTextColor(Color.RED);
        solution.setTextSize(14);
        solution.setGravity(Gravity.CENTER);
        solution.setBackgroundResource(R.drawable.tableborder);
        solution.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        solution.setPadding(15, 15, 15, 15);
        solution.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        rowView.addView(solution);
//status
        TextView status = new TextView(getContext());
        status.setText("Status");
        status.setTextColor(Color.RED);
        status.setTextSize(14);
        status.setGravity(Gravity.CENTER);
        status.setBackgroundResource(R.drawable.tableborder);
        status.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        status.setPadding(15, 15, 15, 15);
        status.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        rowView.addView(status);
//comp date
        TextView compDate = new TextView(getContext());
        compDate.setText("Date");
        compDate.setGravity(Gravity.CENTER);
        compDate.setTextColor(Color.RED);
        compDate.setTextSize(14);
        compDate.setBackgroundResource(R.drawable.tableborder);
        compDate.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        compDate.setPadding(15, 15, 15, 15);
        compDate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        rowView.addView(compDate);
// empty trailing cell
        LinearLayout actionCell = new LinearLayout(getContext());
        NotificationIntentHelper.applyLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, actionCell, R.drawable.tableborder);
        rowView.addView(actionCell);
//Attach table row to TableLayout
        txnErrTable.addView(rowView, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
//apply the configured font colour
        try {
            settings.getText("color");
            String fontcolor = settings.getText("fontcolor");
            // A missing or empty preference keeps the red labels set while building.
            if (fontcolor != null && fontcolor.length() > 0) {
                // The match is exact and case-sensitive. A stored "#ffffff" keeps the headers red
                // instead of turning them white, while "#FFFFFF" goes to the else branch and is
                // applied as given.
                if (fontcolor.equals("#ffffff")) {
                    sno.setTextColor(Color.RED);
                    compDate.setTextColor(Color.RED);
                    txn_id.setTextColor(Color.RED);
                    sr_name.setTextColor(Color.RED);
                    account.setTextColor(Color.RED);
                    amount.setTextColor(Color.RED);
                    solution.setTextColor(Color.RED);
                    complType.setTextColor(Color.RED);
                    status.setTextColor(Color.RED);
                    issue.setTextColor(Color.RED);
                } else {
                    // Color.parseColor throws IllegalArgumentException for text it cannot parse,
                    // and the catch below swallows it. The first call, on sno, fails before any
                    // label changes, so a bad value leaves every header red.
                    sno.setTextColor(Color.parseColor(fontcolor));
                    compDate.setTextColor(Color.parseColor(fontcolor));
                    txn_id.setTextColor(Color.parseColor(fontcolor));
                    sr_name.setTextColor(Color.parseColor(fontcolor));
                    account.setTextColor(Color.parseColor(fontcolor));
                    amount.setTextColor(Color.parseColor(fontcolor));
                    solution.setTextColor(Color.parseColor(fontcolor));
                    complType.setTextColor(Color.parseColor(fontcolor));
                    status.setTextColor(Color.parseColor(fontcolor));
                    issue.setTextColor(Color.parseColor(fontcolor));
                }
            }
        } catch (Exception e) {
            // Only the stack trace is logged here, and the header keeps whatever colours were set
            // before the failure.
            e.printStackTrace();
        }
    }

    /**
     * Appends one row per complaint, in array order, below the header. Every complaint must have
     * the keys txn_id, service, account, amount, comp_type, issue, solution, status and date. If
     * any key is missing, that complaint's row is skipped and the remaining rows are still added.
     */
    public final void fillTable(View view) throws JSONException {
        // With zero complaints the label is shown and the loop below runs no times, leaving at
        // most the header. onCreateView only calls this method when the array is non-empty, so
        // from that path this branch does not run.
        if (complaints.size() == 0) {
            noDataView.setTextColor(Color.BLUE);
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setBackgroundResource(R.drawable.tableborder);
            noDataView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            noDataView.setText("No Data Found");
        }
        // The size is read once, so the loop visits indices 0 through length - 1 of the array as
        // it stood at this point.
        int length = complaints.size();
        for (int i = 0; i < length; i++) {
            // Each complaint gets its own try block. A JSONException for one entry ends only that
            // iteration, and the loop goes on with the next index.
            try {

            JsonObjectWrapper transactions = complaints.getObject(i);
            // A fresh row object is needed each time. Adding the previous row again would fail,
            // because a view that already has a parent cannot be added to another.
            rowView = new TableRow(getContext());
            rowView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            rowView.setBackgroundResource(R.drawable.tableborder);
            // The serial number is the array index plus one and is not renumbered when rows are
            // skipped. For example, if index 1 fails, the visible rows read 1, 3, 4.
            int sno = i + 1;
            serialView = new TextView(getContext());
            serialView.setText(Integer.toString(sno));
            serialView.setTextColor(Color.BLACK);
            serialView.setTextSize(12);
            serialView.setGravity(Gravity.CENTER);
            serialView.setBackgroundResource(R.drawable.tableborder);
            serialView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            serialView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            serialView.setPadding(15, 15, 15, 15);
            rowView.addView(serialView);
//txn id
            txnIdView = new TextView(getContext());
            txnIdView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            // If getString throws here or at a later key, control jumps to the catch at the end of
            // the iteration. The cells already added to rowView are discarded with it, because
            // rowView is attached to the table only after the date cell.
            txnIdView.setText(transactions.getString("txn_id"));
            txnIdView.setTextSize(12);
            txnIdView.setBackgroundResource(R.drawable.tableborder);
            txnIdView.setTextColor(Color.BLUE);
            txnIdView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            txnIdView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            txnIdView.setPadding(15, 15, 15, 15);
            rowView.addView(txnIdView);
//serviceName
            serviceView = new TextView(getContext());
            serviceView.setText(transactions.getString("service"));
            serviceView.setTextSize(12);
            serviceView.setBackgroundResource(R.drawable.tableborder);
            serviceView.setPadding(15, 15, 15, 15);
            serviceView.setTextColor(Color.BLACK);
            serviceView.setGravity(Gravity.CENTER);
            serviceView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            serviceView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            rowView.addView(serviceView);
//Account
            accountView = new TextView(getContext());
            accountView.setText(transactions.getString("account"));
            accountView.setTextSize(12);
            accountView.setGravity(Gravity.CENTER);
            accountView.setBackgroundResource(R.drawable.tableborder);
            accountView.setPadding(15, 15, 15, 15);
            accountView.setTextColor(Color.BLACK);
            accountView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            accountView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            rowView.addView(accountView);
//Amount
            amountView = new TextView(getContext());
            amountView.setText(transactions.getString("amount"));
            amountView.setTextSize(12);
            amountView.setGravity(Gravity.CENTER);
            amountView.setBackgroundResource(R.drawable.tableborder);
            amountView.setPadding(15, 15, 15, 15);
            amountView.setTextColor(Color.BLACK);
            amountView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            amountView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            rowView.addView(amountView);
//complaint type
            complaintTypeView = new TextView(getContext());
            // The JSON key is "comp_type", while the column header reads "Complaint Type".
            // Renaming either one does not change the other.
            complaintTypeView.setText(transactions.getString("comp_type"));
            complaintTypeView.setTextSize(12);
            complaintTypeView.setGravity(Gravity.CENTER);
            complaintTypeView.setBackgroundResource(R.drawable.tableborder);
            complaintTypeView.setPadding(15, 15, 15, 15);
            complaintTypeView.setTextColor(Color.BLACK);
            complaintTypeView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            complaintTypeView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            rowView.addView(complaintTypeView);
//Issue
            issueView = new TextView(getContext());
            issueView.setText(transactions.getString("issue"));
            issueView.setTextSize(12);
            issueView.setGravity(Gravity.CENTER);
            issueView.setBackgroundResource(R.drawable.tableborder);
            issueView.setPadding(15, 15, 15, 15);
            issueView.setTextColor(Color.BLACK);
            issueView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            issueView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            rowView.addView(issueView);
//Solution
            solutionView = new TextView(getContext());
            solutionView.setText(transactions.getString("solution"));
            solutionView.setTextSize(12);
            solutionView.setGravity(Gravity.CENTER);
            solutionView.setBackgroundResource(R.drawable.tableborder);
            solutionView.setPadding(15, 15, 15, 15);
            solutionView.setTextColor(Color.BLACK);
            solutionView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            solutionView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            rowView.addView(solutionView);
//Status
            statusView = new TextView(getContext());
            statusView.setText(transactions.getString("status"));
            statusView.setTextSize(12);
            statusView.setGravity(Gravity.CENTER);
            statusView.setBackgroundResource(R.drawable.tableborder);
            statusView.setPadding(15, 15, 15, 15);
            statusView.setTextColor(Color.BLACK);
            statusView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            statusView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            rowView.addView(statusView);
//date
            dateView = new TextView(getContext());
            // The date cell is the tenth and last cell of a data row, which keeps the data rows
            // aligned with the header's first ten columns.
            dateView.setText(transactions.getString("date"));
            dateView.setTextColor(Color.BLACK);
            dateView.setGravity(Gravity.CENTER);
            dateView.setTextSize(12);
            dateView.setBackgroundResource(R.drawable.tableborder);
            dateView.setPadding(15, 15, 15, 15);
            dateView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            dateView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            rowView.addView(dateView);
//border drawable (built but not attached to the row)
            ShapeDrawable shapeView = new ShapeDrawable(new RectShape());
            shapeView.getPaint().setStyle(Paint.Style.STROKE);
            shapeView.getPaint().setColor(Color.LTGRAY);
            // A row joins the table only after all ten cells are filled, so each data row is
            // either complete or absent. It is attached before the colour step, so a bad colour
            // value cannot drop it.
            txnErrTable.addView(rowView, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            // The preference is read again for every row, so the colour step runs once per
            // complaint rather than once per table.
            try {
                settings.getText("color");
                String fontcolor = settings.getText("fontcolor");
                if (fontcolor != null && fontcolor.length() > 0) {
                    // For exactly "#ffffff", the data cells get black text and the date cell blue.
                    // Any other non-empty value is applied to all ten cells and to the no-data
                    // label; for example, "#336699" turns all of them that colour.
                    if (fontcolor.equals("#ffffff")) {
                        serialView.setTextColor(Color.parseColor("#000000"));
                        dateView.setTextColor(Color.BLUE);
                        txnIdView.setTextColor(Color.parseColor("#000000"));
                        serviceView.setTextColor(Color.parseColor("#000000"));
                        accountView.setTextColor(Color.parseColor("#000000"));
                        issueView.setTextColor(Color.parseColor("#000000"));
                        amountView.setTextColor(Color.parseColor("#000000"));
                        complaintTypeView.setTextColor(Color.parseColor("#000000"));
                        statusView.setTextColor(Color.parseColor("#000000"));
                        solutionView.setTextColor(Color.parseColor("#000000"));
                        noDataView.setTextColor(Color.BLUE);
                    } else {
                        // As in buildHeader, a value that Color.parseColor rejects throws on this
                        // first call. That leaves every cell of this row in the black and blue set
                        // while building it.
                        serialView.setTextColor(Color.parseColor(fontcolor));
                        dateView.setTextColor(Color.parseColor(fontcolor));
                        txnIdView.setTextColor(Color.parseColor(fontcolor));
                        serviceView.setTextColor(Color.parseColor(fontcolor));
                        accountView.setTextColor(Color.parseColor(fontcolor));
                        issueView.setTextColor(Color.parseColor(fontcolor));
                        amountView.setTextColor(Color.parseColor(fontcolor));
                        complaintTypeView.setTextColor(Color.parseColor(fontcolor));
                        statusView.setTextColor(Color.parseColor(fontcolor));
                        solutionView.setTextColor(Color.parseColor(fontcolor));
                        noDataView.setTextColor(Color.parseColor(fontcolor));
                    }
                }
            } catch (Exception e) {
                // Colour errors are only logged. The row has already been added with its default
                // colours, and the loop continues with the next complaint.
                e.printStackTrace();
            }
            } catch (JSONException e) {
                // Only the stack trace records the skipped complaint. Nothing on screen marks the
                // gap, apart from the jump in serial numbers.
                e.printStackTrace();
            }
        }

    }


}
