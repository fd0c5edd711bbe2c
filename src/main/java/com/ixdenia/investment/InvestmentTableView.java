/*
 * Renders rows of string key-value maps into two tables and requests those rows from the server.
 * onCreate inflates the layout, finds both TableLayouts, shows a progress dialog and queues one
 * asynchronous API request built from stored preferences, passing this activity to
 * InvestmentTableResponseCallback. The builder methods turn topRows and bottomRows into table
 * rows: header methods use the keys of the first map, and table methods use each map's values.
 * buildBottomHeader sets columnSplit, which buildBottomTable reads, so the bottom header must be
 * built first. showErrorDialog shows the message field, which must be set before it is called.
 */
package com.ixdenia.investment;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;

import app.api.ApiService;
import app.dialog.ErrorDialog;
import app.investment.handlers.InvestmentTableResponseCallback;
import listener.DismissCallback;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import util.ProgressDialogs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class InvestmentTableView extends AppCompatActivity {

    /**
     * Read in onCreate for the userid, calculateamount, inv_id, roleid and token values sent with
     * the request.
     */
    public PrefsStore paramBuilder;
    /**
     * topRow, bottomRow and cellView are scratch references shared by the builder methods; each
     * new row or cell overwrites them, so they hold only the view built most recently.
     */
    public TableRow topRow;
    public TableRow bottomRow;
    public TextView cellView;
    public String hintsText;
    public TableLayout topTable;
    public TableLayout bottomTable;
    /**
     * Each map is one row: its keys are column names and its values are cell texts. A null or
     * empty list produces no data rows, but header rows are still added.
     */
    public ArrayList<HashMap<String, String>> topRows;
    public ArrayList<HashMap<String, String>> bottomRows;
    /**
     * Kept in a field so the OK listener built in showErrorDialog can reach the dialog and dismiss
     * it.
     */
    public ErrorDialog messageDialog;
    /**
     * Text shown by showErrorDialog; assign it before calling that method.
     */
    public String message;
    /**
     * Holds the first map of whichever list most recently had a header built from it.
     */
    public Map<String, String> firstRowMap;
    // Number of columns shown in the first half of the bottom table.
    public int columnSplit;
    public TextView hintView;

    // Adds one row per entry of topRows to the top table.
    public final void buildTopTable() {
        ArrayList<HashMap<String, String>> rows = topRows;
        if (rows != null && rows.size() > 0) {
            // One TableRow per map. Cells follow that map's entry iteration order, so they line up
            // under buildTopHeader's columns only if every map iterates its keys in the same order
            // as the first one.
            for (int rowIndex = 0; rowIndex < topRows.size(); rowIndex++) {
                topRow = new TableRow(this);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row spans the table's width
                // and wraps its content in height.
                topRow.setLayoutParams(new TableRow.LayoutParams(-1, -2));
                topRow.setBackgroundResource(R.drawable.invtable);
                new HashMap<>();
                for (Map.Entry<String, String> entry : topRows.get(rowIndex).entrySet()) {
                    (cellView = new TextView(this)).setText(entry.getValue());
                    // -1 is opaque white as an ARGB int; style 1 passed to setTypeface below is
                    // Typeface.BOLD.
                    cellView.setTextColor(-1);
                    cellView.setTextSize(12.0F);
                    cellView.setGravity(Gravity.CENTER);
                    cellView.setBackgroundResource(R.drawable.invtable);
                    cellView.setTypeface(Typeface.DEFAULT, 1);
                    cellView.setLayoutParams(new TableRow.LayoutParams(-2, -2));
                    cellView.setPadding(15, 15, 15, 15);
                    topRow.addView(cellView);
                }
                ShapeDrawable drawable = new ShapeDrawable(new RectShape());
                drawable.getPaint().setStyle(Paint.Style.STROKE);
                drawable.getPaint().setColor(-3355444);
                // addView appends, so a second call adds the data rows again below the existing
                // ones.
                topTable.addView(topRow, new TableLayout.LayoutParams(-1, -2));
            }
        }
    }

    // Fills the bottom table: the first columns of each row, then a header and rows for the remaining columns.
    public final void buildBottomTable() {
        ArrayList<HashMap<String, String>> rows = bottomRows;
        if (rows != null && rows.size() > 0) {
            // First section: one row per map, holding only its first columnSplit values beneath
            // the header from buildBottomHeader.
            for (int rowIndex = 0; rowIndex < bottomRows.size(); rowIndex++) {
                bottomRow = new TableRow(this);
                bottomRow.setLayoutParams(new TableRow.LayoutParams(-1, -2));
                bottomRow.setBackgroundResource(R.drawable.orangetable);
                new HashMap<>();
                // The pre-increment makes column count from 1, so with columnSplit 2 entries 1 and
                // 2 pass and entries 3 and later are skipped. If columnSplit is still 0, these
                // rows are added with no cells.
                int column = 0;
                for (Map.Entry<String, String> entry : bottomRows.get(rowIndex).entrySet()) {
                    // Only the first columnSplit entries of each row are shown here, matching the
                    // header built by buildBottomHeader.
                    if (++column <= columnSplit) {
                        (cellView = new TextView(this)).setText(entry.getValue());
                        // -16777216 is opaque black (0xFF000000) as an ARGB int.
                        cellView.setTextColor(-16777216);
                        cellView.setTextSize(12.0F);
                        cellView.setGravity(Gravity.CENTER);
                        cellView.setBackgroundResource(R.drawable.orangetable);
                        cellView.setTypeface(Typeface.DEFAULT, 1);
                        cellView.setLayoutParams(new TableRow.LayoutParams(-2, -2));
                        cellView.setPadding(15, 15, 15, 15);
                        bottomRow.addView(cellView);
                    }
                }
                ShapeDrawable drawable = new ShapeDrawable(new RectShape());
                drawable.getPaint().setStyle(Paint.Style.STROKE);
                drawable.getPaint().setColor(-3355444);
                bottomTable.addView(bottomRow, new TableLayout.LayoutParams(-1, -2));
            }
        }
        // Second header row, built from the keys of the first map that come after columnSplit. For
        // example, a first map with 5 entries gives columnSplit 2, so this row shows keys 3, 4 and
        // 5.
        bottomRow = new TableRow(this);
        bottomRow.setLayoutParams(new TableRow.LayoutParams(-1, -2));
        bottomRow.setBackgroundResource(R.drawable.orangetable);
        ArrayList<HashMap<String, String>> headerRows = bottomRows;
        if (headerRows != null && headerRows.size() > 0) {
            firstRowMap = new HashMap<>();
            int column = 0;
            for (Map.Entry<String, String> entry : (firstRowMap = bottomRows.get(0)).entrySet()) {
                column++;
                if (column > columnSplit) {
                    TextView view = new TextView(this);
                    view.setText(entry.getKey());
                    view.setTextColor(-1);
                    view.setTextSize(14.0F);
                    view.setGravity(Gravity.CENTER);
                    view.setBackgroundResource(R.drawable.orangetable);
                    view.setTypeface(Typeface.DEFAULT, 1);
                    view.setLayoutParams(new TableRow.LayoutParams(-2, -2));
                    view.setPadding(15, 15, 15, 15);
                    bottomRow.addView(view);
                }
            }
        }
        // The empty LinearLayout ends this header row with one extra cell. It also means the row
        // is added even when bottomRows is null or empty, and then it holds only this cell.
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new TableRow.LayoutParams(-2, -2));
        layout.setBackgroundResource(R.drawable.invtable);
        bottomRow.addView(layout);
        bottomTable.addView(bottomRow, new TableLayout.LayoutParams(-1, -2));
        ArrayList<HashMap<String, String>> valueRows = bottomRows;
        if (valueRows != null && valueRows.size() > 0) {
            // Third pass: each map again, now showing only the values past columnSplit. Together
            // with the first section, every value of every row appears exactly once.
            for (int rowIndex = 0; rowIndex < bottomRows.size(); rowIndex++) {
                bottomRow = new TableRow(this);
                bottomRow.setLayoutParams(new TableRow.LayoutParams(-1, -2));
                bottomRow.setBackgroundResource(R.drawable.orangetable);
                new HashMap<>();
                int column = 0;
                for (Map.Entry<String, String> entry : bottomRows.get(rowIndex).entrySet()) {
                    column++;
                    if (column > columnSplit) {
                        (cellView = new TextView(this)).setText(entry.getValue());
                        cellView.setTextColor(-16777216);
                        cellView.setTextSize(12.0F);
                        cellView.setGravity(Gravity.CENTER);
                        cellView.setBackgroundResource(R.drawable.orangetable);
                        cellView.setTypeface(Typeface.DEFAULT, 1);
                        cellView.setLayoutParams(new TableRow.LayoutParams(-2, -2));
                        cellView.setPadding(15, 15, 15, 15);
                        bottomRow.addView(cellView);
                    }
                }
                ShapeDrawable drawable = new ShapeDrawable(new RectShape());
                drawable.getPaint().setStyle(Paint.Style.STROKE);
                drawable.getPaint().setColor(-3355444);
                bottomTable.addView(bottomRow, new TableLayout.LayoutParams(-1, -2));
            }
        }
    }

    // Adds the header row of the top table from the keys of its first row.
    public final void buildTopHeader() {
        // Built even when topRows is null or empty; in that case the row holds only the trailing
        // empty layout.
        topRow = new TableRow(this);
        topRow.setLayoutParams(new TableRow.LayoutParams(-1, -2));
        topRow.setBackgroundResource(R.drawable.invtable);
        ArrayList<HashMap<String, String>> rows = topRows;
        if (rows != null && rows.size() > 0) {
            firstRowMap = new HashMap<>();
            // Every key of the first map becomes a header cell, in that map's iteration order.
            // Keys that appear only in later maps get no header cell.
            for (Map.Entry<String, String> entry : (firstRowMap = topRows.get(0)).entrySet()) {
                TextView view = new TextView(this);
                view.setText(entry.getKey());
                // Header text is white at 14sp, larger than the 12sp data cells.
                // setTextSize(float) takes scaled pixels.
                view.setTextColor(-1);
                view.setTextSize(14.0F);
                view.setGravity(Gravity.CENTER);
                view.setBackgroundResource(R.drawable.invtable);
                view.setTypeface(Typeface.DEFAULT, 1);
                view.setLayoutParams(new TableRow.LayoutParams(-2, -2));
                view.setPadding(15, 15, 15, 15);
                topRow.addView(view);
            }
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new TableRow.LayoutParams(-2, -2));
        layout.setBackgroundResource(R.drawable.invtable);
        topRow.addView(layout);
        topTable.addView(topRow, new TableLayout.LayoutParams(-1, -2));
    }

    // Adds the header row of the bottom table with the first half of the column names.
    public final void buildBottomHeader() {
        bottomRow = new TableRow(this);
        bottomRow.setLayoutParams(new TableRow.LayoutParams(-1, -2));
        bottomRow.setBackgroundResource(R.drawable.orangetable);
        ArrayList<HashMap<String, String>> rows = bottomRows;
        // With null or empty bottomRows, columnSplit is not touched and keeps its earlier value,
        // which is 0 on a new activity.
        if (rows != null && rows.size() > 0) {
            firstRowMap = new HashMap<>();
            ArrayList<HashMap<String, String>> sourceRows = bottomRows;
            int column = 0;
            // Integer division rounds down, so an odd count puts the extra column in the second
            // section. With 5 entries, columnSplit is 2: two columns here and three later. With a
            // single entry it is 0, so this header gets no key cells.
            columnSplit = (firstRowMap = sourceRows.get(0)).size() / 2;
            for (Map.Entry<String, String> entry : firstRowMap.entrySet()) {
                // column advances only while it is below columnSplit, so after the first
                // columnSplit entries the loop keeps running but adds nothing.
                if (column < columnSplit) {
                    column++;
                    TextView view = new TextView(this);
                    view.setText(entry.getKey());
                    view.setTextColor(-1);
                    view.setTextSize(14.0F);
                    view.setGravity(Gravity.CENTER);
                    view.setBackgroundResource(R.drawable.orangetable);
                    view.setTypeface(Typeface.DEFAULT, 1);
                    view.setLayoutParams(new TableRow.LayoutParams(-2, -2));
                    view.setPadding(15, 15, 15, 15);
                    bottomRow.addView(view);
                }
            }
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new TableRow.LayoutParams(-2, -2));
        layout.setBackgroundResource(R.drawable.invtable);
        bottomRow.addView(layout);
        bottomTable.addView(bottomRow, new TableLayout.LayoutParams(-1, -2));
    }

    @Override
    public final void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        // The views looked up below must exist in this layout; if they are missing, findViewById
        // returns null and later calls on the tables fail.
        setContentView(R.layout.investmentableview);
        FontTextView titleView = (FontTextView) findViewById(R.id.toolbar_title);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        ((ImageView) findViewById(R.id.back_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // finish() ends this activity when the back arrow is tapped, even while the
                // request is still pending.
                InvestmentTableView.this.finish();
            }
        });
        new DashboardHelper(this);
        hintView = (TextView) findViewById(R.id.hinttile);
        // Created before the request map, which reads its values.
        paramBuilder = new PrefsStore(this);
        LinearLayout tableContainer = (LinearLayout) findViewById(R.id.tablelayout);
        topTable = (TableLayout) findViewById(R.id.horizontaldata);
        FontTextView notesView = (FontTextView) findViewById(R.id.notesdata);
        bottomTable = (TableLayout) findViewById(R.id.horizontaldata2);
        // Shown before the request is queued, so it covers the wait for the response.
        ProgressDialogs.getInstance().showProgress(this, "Please Wait", "While Processing");
        HashMap map = new HashMap<>();
        // User-specific values come from PrefsStore; eDevice, admin_id, type, sub_type and
        // appversion are fixed strings, and appversioncode comes from DashboardHelper.versionCode.
        map.put("userid", paramBuilder.getValue("userid"));
        map.put("eDevice", "ANDROID");
        map.put("admin_id", "10001");
        map.put("type", "Investment_Credit");
        map.put("sub_type", "IC_Scheme_Calc");
        map.put("amount", paramBuilder.getValue("calculateamount"));
        map.put("inv_id", paramBuilder.getValue("inv_id"));
        map.put("roleid", paramBuilder.getValue("roleid"));
        map.put("token", paramBuilder.getValue("token"));
        map.put("appversion", "2.8.9");
        map.put("appversioncode", DashboardHelper.versionCode);
        // Only the key names are logged, so the token's value does not appear in the log.
        Log.d("paramster", "" + map.keySet().toString());
        // enqueue sends the request asynchronously and returns at once;
        // InvestmentTableResponseCallback handles the response and receives this activity.
        RestClient.getClient().create(ApiService.class).getResponse(map).enqueue(new InvestmentTableResponseCallback(this));
    }

    /**
     * A new ErrorDialog replaces messageDialog on each call. The OK listener reads the field when
     * clicked, so it dismisses whichever dialog this method created most recently.
     */
    public final void showErrorDialog() {
        (messageDialog = new ErrorDialog(this)).setTitleText("Oops");
        messageDialog.setMessageText(message);
        messageDialog.setupButtons();
        messageDialog.setOkListener(new DismissCallback() {
            @Override
            public final void onDismiss() {
                InvestmentTableView.this.messageDialog.dismissDialog();
            }
        });
        messageDialog.showDialog();
    }
}
