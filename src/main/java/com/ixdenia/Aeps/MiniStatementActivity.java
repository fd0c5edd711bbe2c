/*
 * Shows a mini statement screen. onCreate reads the operator id, balance and message from
 * PrefsStore, and shows the balance block only when "balancemini" is non-empty. It then binds
 * SessionStore's shared detailList to a RecyclerView through MiniStatementAdapter, and
 * populateTable also draws the same list as rows in a TableLayout. Exceptions in onCreate and in
 * populateTable are caught and printed, so a failure leaves the screen partly filled instead of
 * closing the activity.
 */
package com.ixdenia.Aeps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TextSteps;
import androidx.constraintlayout.core.parser.PrefsTableSteps;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RowSteps;
import androidx.recyclerview.widget.RequestSteps;

import listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import app.ui3.MiniStatementAdapter;

import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

public class MiniStatementActivity extends AppCompatActivity
{
    /**
     * Holds the rupee sign, then a tab, then the stored balance; it is rebuilt from empty on each
     * onCreate.
     */
    public StringBuilder balanceText;
    /**
     * The four cell fields point at the cells of the row most recently built by populateTable, and
     * setRowTextColor depends on that.
     */
    public TextView date;
    public TextView type;
    public TextView amount;
    public TextView narration;
    public FontTextView titleView;
    public FontBoldTextView successView;
    public FontTextView balanceView;
    public FontTextView opIdView;
    public LinearLayout balanceLayout;

    public PrefsStore prefs;
    public RecyclerView recyclerView;
    public MiniStatementAdapter adapter;

    public TableLayout tableLayout;
    /**
     * Replaced on every loop pass; after the loop it points at the last row added.
     */
    public TableRow row;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ministatementactivity);
        try {
            final Toolbar toolbar1 = (Toolbar)this.findViewById(R.id.toolbar1);
            this.balanceText = new StringBuilder();
            this.balanceLayout = (LinearLayout)this.findViewById(R.id.balancelayout);
            successView = (FontBoldTextView) this.findViewById(R.id.successtransaction);
            this.prefs = new PrefsStore((Context)this);

            this.titleView = this.findViewById(R.id.toolbar_title);
            this.balanceView = this.findViewById(R.id.balancevalue);
            this.opIdView = this.findViewById(R.id.opidvalue);
            new DashboardHelper(this);
            this.titleView.setText((CharSequence)"Mini Statement");
            this.recyclerView = (RecyclerView)this.findViewById(R.id.ministatement);
            this.opIdView.setText((CharSequence)this.prefs.getText("Opid"));
            // An empty stored balance hides the layout, but the balance text below is still built
            // and set either way.
            if (!this.prefs.getText("balancemini").equals((Object)"")) {
                this.balanceLayout.setVisibility(View.VISIBLE); }
            else {
                this.balanceLayout.setVisibility(View.GONE); }
            this.balanceText.append((CharSequence)"₹");
            // Example: a stored value of "1500.00" makes the view read "₹\t1500.00".
            this.balanceText.append((CharSequence)"\t"+this.prefs.getText("balancemini"));
            this.balanceView.setText((CharSequence)this.balanceText);

            this.tableLayout = (TableLayout)this.findViewById(R.id.daysalestable);
            this.successView.setText((CharSequence)this.prefs.getText("Message"));

            HorizontalScrollView horizontalViews = (HorizontalScrollView)this.findViewById(R.id.horizontalScrollView1);

            // The adapter is attached only for a non-null, non-empty list; otherwise only the
            // toast is shown.
            if (SessionStore.getInstance().detailList != null && SessionStore.getInstance().detailList.size() > 0) {
            this.adapter = new MiniStatementAdapter((Context)this, SessionStore.getInstance().detailList);
            // Set the adapter for the RecyclerView.
            this.recyclerView.setAdapter(this.adapter);
          this.adapter.notifyDataSetChanged();
            }
            else
            {
                Toast.makeText((Context)this, (CharSequence)"No data Found", Toast.LENGTH_SHORT).show();
            }

            // populateTable runs whether or not the list check passed; this inner catch prints
            // anything it throws and keeps it apart from the outer handler.
            try {
                this.populateTable();
            }
            catch (final Exception ex) {
                ex.printStackTrace();
            }
        }
        catch (final Exception ex2) {
            ex2.printStackTrace();
        }
    }

    /**
     * Builds one TableRow per detailList map, with cells for date, txnType, amount and narration
     * in that order. Each cell is a bold, centred, black 12sp TextView with the border background
     * and 12px padding. String.valueOf turns a missing key into the text "null".
     */
    public final void populateTable() {
        for (int i = 0; i < SessionStore.getInstance().detailList.size(); ++i) {
            // The arguments -1 and -2 equal Android's MATCH_PARENT and WRAP_CONTENT layout
            // constants.
            RowSteps.setRowParams(-1, -2, this.row = new TableRow(this.getApplicationContext()));

            this.row.setBackgroundResource(R.drawable.aepsborder);
            this.date = new TextView(this.getApplicationContext());
            final TextView date = this.date;
            date.setText((CharSequence)String.valueOf(SessionStore.getInstance().detailList.get(i).get("date")));
            this.date.setTextSize(12.0f);
            this.date.setGravity(Gravity.CENTER);
            this.date.setBackgroundResource(R.drawable.aepsborder);
            this.date.setPadding(12, 12, 12, 12);
            this.date.setTextColor(Color.BLACK);
            TextSteps.setCellLayoutParams(-2, -2, this.date);
            this.date.setTypeface(Typeface.DEFAULT, 1); // Make text bold
            this.row.addView((View)this.date);// Added text views to the rows
            this.type = new TextView(this.getApplicationContext());
            final TextView type = this.type;
            type.setText((CharSequence)String.valueOf(SessionStore.getInstance().detailList.get(i).get("txnType")));
            this.type.setTextSize(12.0f);
            this.type.setGravity(Gravity.CENTER);
            this.type.setBackgroundResource(R.drawable.aepsborder);
            this.type.setPadding(12, 12, 12, 12);
            this.type.setTextColor(Color.BLACK);
            TextSteps.setCellLayoutParams(-2, -2, this.type);
            this.type.setTypeface(Typeface.DEFAULT, 1); // Make text bold
            this.row.addView((View)this.type);// Added text views to the rows
            this.amount = new TextView(this.getApplicationContext());
            final TextView amount = this.amount;
            amount.setText((CharSequence)String.valueOf(SessionStore.getInstance().detailList.get(i).get("amount")));
            this.amount.setTextSize(12.0f);
            this.amount.setGravity(Gravity.CENTER);
            this.amount.setBackgroundResource(R.drawable.aepsborder);
            this.amount.setPadding(12, 12, 12, 12);
            this.amount.setTextColor(Color.BLACK);
            TextSteps.setCellLayoutParams(-2, -2, this.amount);
            this.amount.setTypeface(Typeface.DEFAULT, 1); // Make text bold
            this.row.addView((View)this.amount);// Added text views to the rows

            this.narration = new TextView(this.getApplicationContext());
            final TextView narration = this.narration;
            narration.setText((CharSequence)String.valueOf(SessionStore.getInstance().detailList.get(i).get("narration")));
            this.narration.setTextColor(Color.BLACK);
            this.narration.setGravity(Gravity.CENTER);
            this.narration.setTextSize(12.0f);
            this.narration.setBackgroundResource(R.drawable.aepsborder);
            this.narration.setPadding(12, 12, 12, 12);
            TextSteps.setCellLayoutParams(-2, -2, this.narration);
            this.narration.setTypeface(Typeface.DEFAULT, 1); // Make text bold
            this.row.addView((View)this.narration);// Added text views to the rows

            final ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
            //Set border style and color
            RequestSteps.setBorderPaint(shapeDrawable.getPaint(), Paint.Style.STROKE, shapeDrawable, -3355444);
            //add table row to the table layout
            PrefsTableSteps.addTableRow(-1, -2, this.tableLayout, this.row);

            // A per-row colour override from prefs; if it fails, the row keeps the black set
            // above.
            try {
                this.prefs.getText("color");
                final String text2 = this.prefs.getText("fontcolor");
                // A null or empty "fontcolor" skips the override, so the cells stay black.
                if (text2 == null || text2.length() <= 0) {
                    continue;
                }
                // the parsed colour is applied to the four cells of the current row
                if (text2.equals("#ffffff")) {
                    this.setRowTextColor(Color.parseColor("#000000"));
                    continue;
                }
                // Any other string goes to Color.parseColor, for example "#1565c0" colours all
                // four cells that blue. An unparseable value throws IllegalArgumentException,
                // which is printed below.
                this.setRowTextColor(Color.parseColor(text2));
            }
            catch (final Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Colours only the cells held in the four fields, which means the row just built. It needs
     * populateTable to have created at least one row, or the fields are still null.
     */
    private void setRowTextColor(final int color) {
        this.date.setTextColor(color);
        this.type.setTextColor(color);
        this.amount.setTextColor(color);
        this.narration.setTextColor(color);
    }
}
