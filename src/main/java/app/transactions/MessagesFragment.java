/*
 * Builds a table of message records from the shared SessionStore list when the fragment's view is
 * created. onCreateView wraps SessionStore.getInstance().messages in a TransactionList.
 * buildHeaderRow then adds a seven-cell header, and fillTable appends one six-cell row per record,
 * numbered from 1. Both builders read the stored "fontcolor" setting and recolour the cells they
 * have just made, so settings must exist before either runs. Row and cell fields are overwritten
 * for each row, and an exception while building is printed, leaving the table as far as it got.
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

public class MessagesFragment extends Fragment {
    /**
     * Compared with the list length in fillTable to find an empty list.
     */
    public static final int ZERO_VALUE = 0;
    /**
     * Wraps the session messages list. It is set in onCreateView only when that list is non-null,
     * and fillTable dereferences it, so it must be set before fillTable is called.
     */
    public TransactionList historyList;
    public TextView noDataView;
    public TableLayout tableLayout;
    /**
     * Holds the header row first and then each data row in turn, so after fillTable it refers to
     * the last row added.
     */
    public TableRow tableRow;
    /**
     * Reassigned for every data row, so the colour step inside the loop touches only the current
     * row's cells. After the loop these fields hold the last row's cells.
     */
    public TextView serialView, dateView, destinationView, msgTypeView, messageView, statusView;
    /**
     * Source of the "fontcolor" value that both builders read for recolouring.
     */
    public SessionPrefs settings;

    /**
     * Inflates the layout, finds the table and the no-data text, then either shows "No Data Found"
     * or builds the header and rows. The returned view is the same one in every case.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_messages, container, false);
        tableLayout = view.findViewById(R.id.txnErrTable);
        noDataView = view.findViewById(R.id.RequestnodataCoutput);
        // Must come before buildHeaderRow and fillTable, because both call settings.getString and
        // would fail on a null field.
        settings = new SessionPrefs(getContext());
        // An exception from building the header or rows is caught below and printed. The view is
        // still returned, holding whatever rows were added before the failure.
        try {
            // Only null shows "No Data Found" here. An empty list reaches fillTable, which shows
            // the message itself.
            if (SessionStore.getInstance().messages == null) {
                // On the null path no header row is built, so the table stays empty and only this
                // text is shown.
                noDataView.setTextColor(Color.BLUE);
                noDataView.setVisibility(View.VISIBLE);
                noDataView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                noDataView.setText("No Data Found");
            }
            if (SessionStore.getInstance().messages != null) {
                // A new TransactionList is made on each view creation. The header is added before
                // fillTable so it is the first row in tableLayout.
                historyList = new TransactionList(SessionStore.getInstance().messages);
                buildHeaderRow();
                fillTable(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Adds the header row: six red, bold, size-14 labelled cells, then a seventh empty
     * LinearLayout cell with the border background. The labels are then recoloured from the stored
     * font colour. Data rows add six cells each.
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

        TextView mobileHeader = new TextView(getContext());
        mobileHeader.setText("Mobile");
        mobileHeader.setTextColor(Color.RED);
        mobileHeader.setTextSize(14);
        mobileHeader.setGravity(Gravity.CENTER);
        mobileHeader.setBackgroundResource(R.drawable.tableborder);
        mobileHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        mobileHeader.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        mobileHeader.setPadding(15, 15, 15, 15);
        tableRow.addView(mobileHeader);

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

        TextView messageHeader = new TextView(getContext());
        messageHeader.setText("Message");
        messageHeader.setTextColor(Color.RED);
        messageHeader.setTextSize(14);
        messageHeader.setGravity(Gravity.CENTER);
        messageHeader.setBackgroundResource(R.drawable.tableborder);
        messageHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        messageHeader.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        messageHeader.setPadding(15, 15, 15, 15);
        tableRow.addView(messageHeader);

        TextView statusHeader = new TextView(getContext());
        statusHeader.setText("Status");
        statusHeader.setTextColor(Color.RED);
        statusHeader.setTextSize(14);
        statusHeader.setGravity(Gravity.CENTER);
        statusHeader.setBackgroundResource(R.drawable.tableborder);
        statusHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        statusHeader.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        statusHeader.setPadding(15, 15, 15, 15);
        tableRow.addView(statusHeader);

        LinearLayout clm7 = new LinearLayout(getContext());
        clm7.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        clm7.setBackgroundResource(R.drawable.tableborder);
        tableRow.addView(clm7);

        // The row is attached before its labels are recoloured. That still works because the later
        // setTextColor calls act on the same label objects held inside the row.
        tableLayout.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

        // Wrapped so that a bad stored colour cannot stop the header from being built. The labels
        // simply keep their earlier colour.
        try {
            settings.getString("color");
            String fontColor = settings.getString("fontcolor");
            // Null or empty leaves the red set above. Exactly "#ffffff" also keeps red. The match
            // is case-sensitive, so "#FFFFFF" goes to parseColor and turns the labels white.
            if (fontColor != null && fontColor.length() > 0) {
                if (fontColor.equals("#ffffff")) {
                    header.setTextColor(Color.RED);
                    dateHeader.setTextColor(Color.RED);
                    mobileHeader.setTextColor(Color.RED);
                    typeHeader.setTextColor(Color.RED);
                    messageHeader.setTextColor(Color.RED);
                    statusHeader.setTextColor(Color.RED);
                } else {

                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // read, such as "abc". Because parseColor runs before the first setTextColor,
                    // no label changes and all stay red.
                    header.setTextColor(Color.parseColor(fontColor));
                    dateHeader.setTextColor(Color.parseColor(fontColor));
                    mobileHeader.setTextColor(Color.parseColor(fontColor));
                    typeHeader.setTextColor(Color.parseColor(fontColor));
                    messageHeader.setTextColor(Color.parseColor(fontColor));
                    statusHeader.setTextColor(Color.parseColor(fontColor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Appends one row per record in list order. Each row has a serial number, then the values read
     * with getString under date, destination, msg_type, message and status. With a length of 0 it
     * shows "No Data Found" with a border and the loop adds nothing.
     */
    public final void fillTable(View view) throws JSONException {
        // An empty list still has the header row, since buildHeaderRow has already run by the time
        // this is reached.
        if (historyList.length() == ZERO_VALUE) {
            noDataView.setTextColor(Color.BLUE);
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setBackgroundResource(R.drawable.tableborder);
            noDataView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            noDataView.setText("No Data Found");
        }
        for (int i = 0; i < historyList.length(); i++) {
            Transaction json = historyList.get(i);

            tableRow = new TableRow(getContext());
            tableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            tableRow.setBackgroundResource(R.drawable.tableborder);
            serialView = new TextView(getContext());
            // Serial numbers count from 1: index 0 shows "1" and index 4 shows "5".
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
            // If a getString call here or below throws, the exception leaves fillTable and is
            // printed in onCreateView. This row has not yet been added, so it and all later rows
            // are missing from the table.
            dateView.setText(json.getString("date"));
            dateView.setTextColor(Color.BLACK);
            dateView.setGravity(Gravity.CENTER);
            dateView.setTextSize(12);
            dateView.setBackgroundResource(R.drawable.tableborder);
            dateView.setPadding(15, 15, 15, 15);
            dateView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            dateView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tableRow.addView(dateView);


            destinationView = new TextView(getContext());
            destinationView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            destinationView.setText(json.getString("destination"));
            destinationView.setTextSize(12);
            destinationView.setBackgroundResource(R.drawable.tableborder);
            // Destination cells start as blue text, unlike the black cells around them, unless the
            // colour step below changes them.
            destinationView.setTextColor(Color.BLUE);
            destinationView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            destinationView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            destinationView.setPadding(15, 15, 15, 15);
            tableRow.addView(destinationView);

            msgTypeView = new TextView(getContext());
            msgTypeView.setText(json.getString("msg_type"));
            msgTypeView.setTextSize(12);
            msgTypeView.setBackgroundResource(R.drawable.tableborder);
            msgTypeView.setPadding(15, 15, 15, 15);
            msgTypeView.setTextColor(Color.BLACK);
            msgTypeView.setGravity(Gravity.CENTER);
            msgTypeView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            msgTypeView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tableRow.addView(msgTypeView);

            messageView = new TextView(getContext());
            messageView.setText(json.getString("message"));
            messageView.setTextSize(12);
            messageView.setGravity(Gravity.CENTER);
            messageView.setBackgroundResource(R.drawable.tableborder);
            messageView.setPadding(15, 15, 15, 15);
            messageView.setTextColor(Color.BLACK);
            messageView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            messageView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tableRow.addView(messageView);

            statusView = new TextView(getContext());
            statusView.setText(json.getString("status"));
            statusView.setTextSize(12);
            statusView.setGravity(Gravity.CENTER);
            statusView.setBackgroundResource(R.drawable.tableborder);
            statusView.setPadding(15, 15, 15, 15);
            statusView.setTextColor(Color.BLACK);
            statusView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            statusView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tableRow.addView(statusView);


            ShapeDrawable rectShapeDrawable = new ShapeDrawable(new RectShape());
            Paint paint = rectShapeDrawable.getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.LTGRAY);

            // The row is attached before its colours are adjusted. The cell fields still point at
            // this row's views, so the changes land on this row.
            tableLayout.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

            // The font colour is read again for every row. An unreadable value fails at the first
            // parseColor, which leaves this row at its default colours, and the next row tries
            // again.
            try {
                settings.getString("color");
                String fontColor = settings.getString("fontcolor");
                if (fontColor != null && fontColor.length() > 0) {
                    // With exactly "#ffffff" every cell turns black except the date, which turns
                    // blue, so the default blue destination becomes black. noDataView is
                    // recoloured on each row as well.
                    if (fontColor.equals("#ffffff")) {
                        serialView.setTextColor(Color.parseColor("#000000"));
                        dateView.setTextColor(Color.BLUE);
                        destinationView.setTextColor(Color.parseColor("#000000"));
                        msgTypeView.setTextColor(Color.parseColor("#000000"));
                        messageView.setTextColor(Color.parseColor("#000000"));
                        statusView.setTextColor(Color.parseColor("#000000"));
                        noDataView.setTextColor(Color.BLUE);
                    } else {
                        // Any other readable value paints every cell of the row and noDataView in
                        // that colour; for example, "#00aa00" makes the whole row green.
                        serialView.setTextColor(Color.parseColor(fontColor));
                        dateView.setTextColor(Color.parseColor(fontColor));
                        destinationView.setTextColor(Color.parseColor(fontColor));
                        msgTypeView.setTextColor(Color.parseColor(fontColor));
                        messageView.setTextColor(Color.parseColor(fontColor));
                        statusView.setTextColor(Color.parseColor(fontColor));
                        noDataView.setTextColor(Color.parseColor(fontColor));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
