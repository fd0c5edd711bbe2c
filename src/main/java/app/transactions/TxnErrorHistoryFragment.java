/*
 * Builds a table of change-history records from SessionStore.getInstance().history when the
 * fragment's view is created. If that list is non-null, onCreateView wraps it in a
 * TransactionList. buildHeaderRow then adds an eight-cell header (seven labels plus an empty
 * cell), and fillTable adds one seven-cell row per record. Each step reapplies the stored
 * "fontcolor" setting to the cells it has just made, so settings is created before either runs.
 * Cell and row fields are reused across rows, and a failure while building is printed, leaving
 * whatever rows were already added.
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

import androidx.fragment.app.Fragment;

import app.listeners.SessionStore;
import app.transactions.json.Transaction;
import app.transactions.json.TransactionList;
import app.transactions.prefs.SessionPrefs;

import com.ixdenia.R;

import org.json.JSONException;

public class TxnErrorHistoryFragment extends Fragment {
    /**
     * The length that fillTable treats as an empty history.
     */
    public static final int ZERO_VALUE = 0;
    /**
     * Wraps the session history list. It is assigned only when that list is non-null, and
     * fillTable needs it assigned before it runs.
     */
    public TransactionList historyList;
    /**
     * Shows "No Data Found" for both a null list and an empty one. fillTable also recolours it on
     * every row.
     */
    public TextView noDataView;
    /**
     * Receives the header row first and then one row per record, in list order.
     */
    public TableLayout tableLayout;
    /**
     * Overwritten for each record, so the colour step in the same loop pass reaches only that
     * record's cells. After fillTable they hold the last record's cells.
     */
    public TextView serialView,dateView,parameterView,oldValueView,newValueView,reasonView,changedByView;
    /**
     * Reused: it holds the header row and then each new data row, ending on the last one added.
     */
    public TableRow tableRow;
    /**
     * Read by both builders for the "fontcolor" value.
     */
    public SessionPrefs settings;
    /**
     * Inflates the history layout and finds the table and no-data text. It then shows the no-data
     * message or builds the header and rows, and returns the view in every case, including after
     * an exception.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_history,container,false);
        tableLayout= view.findViewById(R.id.txnErrTable);
        noDataView=view.findViewById(R.id.RequestnodataCoutput);
        // Created before the try block because buildHeaderRow and fillTable both call getString on
        // it. A null here would fail inside the builders.
        settings = new SessionPrefs(getContext());
        // Anything thrown while building is caught below and printed. The table keeps the rows
        // added before the failure, and the view is still returned.
        try {
            // Only a null list shows the "No Data Found" message here. A non-null empty list
            // reaches fillTable, which shows the message itself.
            if (SessionStore.getInstance().history==null) {
                noDataView.setTextColor(Color.BLUE);
                noDataView.setVisibility(View.VISIBLE);
                noDataView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                noDataView.setText("No Data Found");
            }
            if (SessionStore.getInstance().history != null) {
                // The header is built before the records so it stays the first row. A new
                // TransactionList is made each time the view is created.
                historyList = new TransactionList(SessionStore.getInstance().history);
                buildHeaderRow();
                fillTable(view);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return  view;
    }
    /**
     * Builds the header row: seven red, bold, size-14 labels (S.NO, Date, Type, Old Value, New
     * Value, Reason, Updated By), then an empty bordered LinearLayout as an eighth cell. It adds
     * the row to the table and recolours the labels from the stored font colour. Data rows have
     * seven cells.
     */
    public final void buildHeaderRow() {
         tableRow = new TableRow(getContext());
        tableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        tableRow.setBackgroundResource(R.drawable.tableborder);
        TextView header = new TextView(getContext());
        header.setText("S.NO");
        header.setTextColor(Color.RED);
        header.setTextSize(14);
        header.setGravity(Gravity.CENTER);
        header.setBackgroundResource(R.drawable.tableborder);
        header.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        header.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        header.setPadding(15, 15, 15, 15);
        tableRow.addView(header);

        TextView dateHeader = new TextView(getContext());
        dateHeader.setText("Date");
        dateHeader.setTextSize(14);
        dateHeader.setGravity(Gravity.CENTER);
        dateHeader.setTextColor(Color.RED);
        dateHeader.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        dateHeader.setBackgroundResource(R.drawable.tableborder);
        dateHeader.setPadding(15, 15, 15, 15);
        dateHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tableRow.addView(dateHeader);

        TextView typeHeader = new TextView(getContext());
        typeHeader.setText("Type");
        typeHeader.setTextColor(Color.RED);
        typeHeader.setTextSize(14);
        typeHeader.setGravity(Gravity.CENTER);
        typeHeader.setBackgroundResource(R.drawable.tableborder);
        typeHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        typeHeader.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        typeHeader.setPadding(15, 15, 15, 15);
        tableRow.addView(typeHeader);

        TextView oldValueHeader = new TextView(getContext());
        oldValueHeader.setText("Old Value");
        oldValueHeader.setTextColor(Color.RED);
        oldValueHeader.setTextSize(14);
        oldValueHeader.setGravity(Gravity.CENTER);
        oldValueHeader.setBackgroundResource(R.drawable.tableborder);
        oldValueHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        oldValueHeader.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        oldValueHeader.setPadding(15, 15, 15, 15);
        tableRow.addView(oldValueHeader);

        TextView newValueHeader = new TextView(getContext());
        newValueHeader.setText("New Value");
        newValueHeader.setTextColor(Color.RED);
        newValueHeader.setTextSize(14);
        newValueHeader.setGravity(Gravity.CENTER);
        newValueHeader.setBackgroundResource(R.drawable.tableborder);
        newValueHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        newValueHeader.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        newValueHeader.setPadding(15, 15, 15, 15);
        tableRow.addView(newValueHeader);

        TextView reasonHeader = new TextView(getContext());
        reasonHeader.setText("Reason");
        reasonHeader.setTextColor(Color.RED);
        reasonHeader.setTextSize(14);
        reasonHeader.setGravity(Gravity.CENTER);
        reasonHeader.setBackgroundResource(R.drawable.tableborder);
        reasonHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        reasonHeader.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        reasonHeader.setPadding(15, 15, 15, 15);
        tableRow.addView(reasonHeader);

        TextView updatedByHeader = new TextView(getContext());
        updatedByHeader.setText("Updated By");
        updatedByHeader.setTextColor(Color.RED);
        updatedByHeader.setTextSize(14);
        updatedByHeader.setGravity(Gravity.CENTER);
        updatedByHeader.setBackgroundResource(R.drawable.tableborder);
        updatedByHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        updatedByHeader.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        updatedByHeader.setPadding(15, 15, 15, 15);
        tableRow.addView(updatedByHeader);

        LinearLayout clm7 = new LinearLayout(getContext());
        clm7.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        clm7.setBackgroundResource(R.drawable.tableborder);
        tableRow.addView(clm7);

        // Attached before recolouring. The recolouring below still reaches the labels because they
        // are the same objects now inside this row.
        tableLayout.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

        // Kept inside its own try so a bad stored colour leaves the header red instead of stopping
        // the records from being built.
        try {
            settings.getString("color");
            String fontColor = settings.getString("fontcolor");
            // A null or empty value keeps the red set above, and so does exactly "#ffffff".
            // "#FFFFFF" does not match, because equals is case-sensitive, so it goes to parseColor
            // and turns the labels white.
            if (fontColor != null && fontColor.length() > 0) {
                if (fontColor.equals("#ffffff")) {
                    header.setTextColor(Color.RED);
                    dateHeader.setTextColor(Color.RED);
                    typeHeader.setTextColor(Color.RED);
                    oldValueHeader.setTextColor(Color.RED);
                    newValueHeader.setTextColor(Color.RED);
                    reasonHeader.setTextColor(Color.RED);
                    updatedByHeader.setTextColor(Color.RED);
                }else
                {

                    // parseColor runs before the first setTextColor. An unreadable value such as
                    // "abc" therefore throws before any label changes, and all of them stay red.
                    header.setTextColor(Color.parseColor(fontColor));
                    dateHeader.setTextColor(Color.parseColor(fontColor));
                    typeHeader.setTextColor(Color.parseColor(fontColor));
                    oldValueHeader.setTextColor(Color.parseColor(fontColor));
                    newValueHeader.setTextColor(Color.parseColor(fontColor));
                    reasonHeader.setTextColor(Color.parseColor(fontColor));
                    updatedByHeader.setTextColor(Color.parseColor(fontColor));
                }
            }
        } catch(Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Adds one row per record: a serial number, then the values read with getString under date,
     * parameter, oldvalue, newvalue, reason and changed_by. With no records it shows "No Data
     * Found" with a border instead and the loop does not run.
     */
    public final void fillTable( View view) throws JSONException {
        // The header from buildHeaderRow is still in the table when this branch shows the no-data
        // text.
        if (historyList.length() == ZERO_VALUE) {
            noDataView.setTextColor(Color.BLUE);
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setBackgroundResource(R.drawable.tableborder);
            noDataView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            noDataView.setText("No Data Found");
        }
        for(int i = 0; i < historyList.length(); i++) {
            Transaction json = historyList.get(i);
                tableRow = new TableRow(getContext());
                tableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                tableRow.setBackgroundResource(R.drawable.tableborder);
                serialView = new TextView(getContext());
                // Index i is shown as i + 1: the first record is "1" and the tenth is "10".
                serialView.setText(Integer.toString(i + 1));
                serialView.setTextColor(Color.BLACK);
                serialView.setTextSize(12);
                serialView.setGravity(Gravity.CENTER);
                serialView.setBackgroundResource(R.drawable.tableborder);
                serialView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                serialView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                serialView.setPadding(15, 15, 15, 15);
                tableRow.addView(serialView);

                dateView = new TextView(getContext());
                // A throwing getString here or in the cells below leaves fillTable and is printed
                // by onCreateView. Because the row is added only after all its cells, this row and
                // the later ones never appear.
                dateView.setText(json.getString("date"));
                dateView.setTextColor(Color.BLACK);
                dateView.setGravity(Gravity.CENTER);
                dateView.setTextSize(12);
                dateView.setBackgroundResource(R.drawable.tableborder);
                dateView.setPadding(15, 15, 15, 15);
                dateView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                dateView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                tableRow.addView(dateView);


                parameterView = new TextView(getContext());
                parameterView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                // This cell sits in the third column, whose header label reads "Type".
                parameterView.setText(json.getString("parameter"));
                parameterView.setTextSize(12);
                parameterView.setBackgroundResource(R.drawable.tableborder);
                // Parameter cells start blue, while the other data cells start black, unless the
                // colour step below overrides them.
                parameterView.setTextColor(Color.BLUE);
                parameterView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                parameterView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                parameterView.setPadding(15, 15, 15, 15);
                tableRow.addView(parameterView);

                oldValueView = new TextView(getContext());
                oldValueView.setText(json.getString("oldvalue"));
                oldValueView.setTextSize(12);
                oldValueView.setBackgroundResource(R.drawable.tableborder);
                oldValueView.setPadding(15, 15, 15, 15);
                oldValueView.setTextColor(Color.BLACK);
                oldValueView.setGravity(Gravity.CENTER);
                oldValueView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                oldValueView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                tableRow.addView(oldValueView);

                newValueView = new TextView(getContext());
                newValueView.setText(json.getString("newvalue"));
                newValueView.setTextSize(12);
                newValueView.setGravity(Gravity.CENTER);
                newValueView.setBackgroundResource(R.drawable.tableborder);
                newValueView.setPadding(15, 15, 15, 15);
                newValueView.setTextColor(Color.BLACK);
                newValueView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                newValueView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                tableRow.addView(newValueView);

                reasonView = new TextView(getContext());
                reasonView.setText(json.getString("reason"));
                reasonView.setTextSize(12);
                reasonView.setGravity(Gravity.CENTER);
                reasonView.setBackgroundResource(R.drawable.tableborder);
                reasonView.setPadding(15, 15, 15, 15);
                reasonView.setTextColor(Color.BLACK);
                reasonView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                reasonView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                tableRow.addView(reasonView);

                changedByView = new TextView(getContext());
                // This last cell falls under the "Updated By" header. The header's empty eighth
                // cell has no data cell below it.
                changedByView.setText(json.getString("changed_by"));
                changedByView.setTextSize(12);
                changedByView.setGravity(Gravity.CENTER);
                changedByView.setBackgroundResource(R.drawable.tableborder);
                changedByView.setPadding(15, 15, 15, 15);
                changedByView.setTextColor(Color.BLACK);
                changedByView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                changedByView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                tableRow.addView(changedByView);


                ShapeDrawable rectShapeDrawable = new ShapeDrawable(new RectShape());
                Paint paint = rectShapeDrawable.getPaint();
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.LTGRAY);

                // The row joins the table before its colours are adjusted. The cell fields still
                // refer to this row's views, so the following changes land on it.
                tableLayout.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            // Read again for each record. An unreadable value throws at its first parseColor,
            // which leaves this row at its defaults, and the next row repeats the attempt.
            try {
                settings.getString("color");
                String fontColor = settings.getString("fontcolor");
                if (fontColor != null && fontColor.length() > 0) {
                    // For exactly "#ffffff", every cell becomes black except the date, which
                    // becomes blue. The parameter cell's default blue is therefore replaced with
                    // black, and noDataView is set to blue.
                    if (fontColor.equals("#ffffff")) {
                        serialView.setTextColor(Color.parseColor("#000000"));
                        dateView.setTextColor(Color.BLUE);
                        parameterView.setTextColor(Color.parseColor("#000000"));
                        oldValueView.setTextColor(Color.parseColor("#000000"));
                        changedByView.setTextColor(Color.parseColor("#000000"));
                        newValueView.setTextColor(Color.parseColor("#000000"));
                        reasonView.setTextColor(Color.parseColor("#000000"));
                        noDataView.setTextColor(Color.BLUE);
                    }else {
                        // Any other readable value, for example "#00aa00", turns every cell of
                        // this row and noDataView that colour.
                        serialView.setTextColor(Color.parseColor(fontColor));
                        dateView.setTextColor(Color.parseColor(fontColor));
                        parameterView.setTextColor(Color.parseColor(fontColor));
                        oldValueView.setTextColor(Color.parseColor(fontColor));
                        changedByView.setTextColor(Color.parseColor(fontColor));
                        newValueView.setTextColor(Color.parseColor(fontColor));
                        reasonView.setTextColor(Color.parseColor(fontColor));
                        noDataView.setTextColor(Color.parseColor(fontColor));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
