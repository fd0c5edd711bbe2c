/*
 * Shows the MATM commission report as a table, using the same layout and row rendering as
 * MPOSReportActivity. onCreate sets up the toolbar and views, shows a wait dialog and sends a
 * MATM_Commissions request without a sub_type; the reply goes to AppLogger. renderItems builds one
 * header row from the items maps and renderRecords builds a row per records map, both appended to
 * salesTable, so those fields must be set before either is called.
 */
package com.ixdenia.matm;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ScreenSteps;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TextSteps;
import androidx.recyclerview.widget.RowSteps;
import androidx.recyclerview.widget.RequestSteps;

import app.api.ApiService;
import app.dialog.ErrorDialog;
import app.listeners.AppUtils;
import app.listeners.NotificationIntentHelper;
import app.matm.AppLogger;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MatmCommissionReport extends AppCompatActivity {
    public TextView currentCell;
    public ArrayList<HashMap<String, String>> records, items;
    public TableLayout salesTable;
    public PrefsStore session;
    public ErrorDialog helper;
    public FontTextView notesView, toolbarTitle;
    public String reportNote;
    public TableRow currentRow;

    /**
     * Appends a row per record in list order, with one bold, black, centred cell per map value. It
     * is skipped entirely when records is null or empty.
     */
    public final void renderRecords() {
        if (records != null && records.size() > 0) {
            // The next index is whatever ListSteps.addRow returns after it receives the finished
            // row, so progress depends on that return value.
            for (int i = 0; i < records.size(); i = androidx.recyclerview.widget.ListSteps.addRow(-1, -2, salesTable, currentRow, i, 1)) {
                currentRow = new TableRow(this);
                RowSteps.setRowParams(-1, -2, currentRow);
                currentRow.setBackgroundResource(R.drawable.tableborder);
                HashMap<String, String> record = new HashMap<>();
                record = records.get(i);
                // Cells follow HashMap iteration order, which is unspecified, so columns need not
                // match the order in which the keys were put.
                Iterator<Map.Entry<String, String>> iterator1 = record.entrySet().iterator();

                while (iterator1.hasNext()) {
                    Map.Entry<String, String> entry1 = iterator1.next();

                    // Because currentCell is a field, it keeps pointing at the last cell created
                    // once rendering ends.
                    currentCell = new TextView(this);
                    currentCell.setText(entry1.getValue());
                    currentCell.setTextColor(Color.BLACK);
                    currentCell.setTextSize(12);
                    currentCell.setGravity(Gravity.CENTER);
                    currentCell.setBackgroundResource(R.drawable.tableborder);
                    currentCell.setTypeface(android.graphics.Typeface.DEFAULT, android.graphics.Typeface.BOLD);

                    TextSteps.setCellLayoutParams(-2, -2, currentCell);
                    currentCell.setPadding(15, 15, 15, 15);
                    currentRow.addView(currentCell);
                }
                ShapeDrawable rect = new ShapeDrawable(new RectShape());
                Paint paint = rect.getPaint();
                RequestSteps.setBorderPaint(paint, Paint.Style.STROKE, rect, Color.LTGRAY);

            }

        }

    }

    /**
     * Places a cell for every value of every item map into one shared row, appends a LinearLayout
     * and adds the row to salesTable.
     */
    public final void renderItems() {
        currentRow = new TableRow(this);
        RowSteps.setRowParams(-1, -2, currentRow);
        currentRow.setBackgroundResource(R.drawable.tableborder);
        // The row is added even when items is null or empty, and then holds only the LinearLayout.
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                HashMap<String, String> item = new HashMap<>();
                item = items.get(i);
                Iterator<Map.Entry<String, String>> iterator1 = item.entrySet().iterator();

                while (iterator1.hasNext()) {
                    Map.Entry<String, String> entry1 = iterator1.next();

                    TextView currentCell = new TextView(this);
                    ScreenSteps.styleHeaderCell(currentCell, entry1.getValue(), -65536, 14, 17);
                    currentCell.setBackgroundResource(R.drawable.tableborder);
                    AppUtils.styleTextView(currentCell, android.graphics.Typeface.DEFAULT, 1, -2, -2);
                    currentCell.setPadding(15, 15, 15, 15);
                    currentRow.addView(currentCell);
                }
            }
        }
        // This layout adds one view beyond the item values, so the header row is one cell wider
        // than those values.
        LinearLayout layout = new LinearLayout(this);
        NotificationIntentHelper.applyLayoutParams(-2, -2, layout, R.drawable.tableborder);

        currentRow.addView(layout);
        androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(-1, -2, salesTable, currentRow);

    }

    /**
     * The request is asynchronous, so rows appear only once the response side renders them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aepscommission);
        toolbarTitle = findViewById(R.id.toolbar_title);
        Toolbar toolbar = findViewById(R.id.toolbar1);
        // Tapping the toolbar finishes the activity.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbarTitle.setText("Matm Commission Reports");
        session = new PrefsStore(this);
        final LinearLayout lt = findViewById(R.id.tablelayout);
        salesTable = findViewById(R.id.daysalestable);
        notesView = findViewById(R.id.notesdata);
        // Shown before the request goes out; this method never dismisses it.
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        HashMap<String, String> params = new HashMap<>();
        // The same request type as MPOSReportActivity, but with no sub_type entry.
        params.put("type", "MATM_Commissions");
        params.put("admin_id", "10001");
        params.put("token", session.getText("token"));
        params.put("userid", session.getText("userid"));
        params.put("appversion", "2.8.9");
        params.put("roleid", session.getText("roleid"));
        params.put("appversioncode", DashboardHelper.requestCode);
        params.put("aepstype", session.getText("aepstype"));
        params.put("network1", session.getText("network1"));
        params.put("network2", session.getText("network2"));
        params.put("networktype", session.getText("networktype"));
        // The session, the params map and the "roleid" key go to putPrefAndCreate, which returns
        // the service that sends the request.
        ApiService service = RequestSteps.putPrefAndCreate(session, "roleid", params, "roleid", ApiService.class);
        // enqueue does not block; AppLogger receives the reply along with this activity.
        service.getResponse(params).enqueue(new AppLogger(this));

    }
}
