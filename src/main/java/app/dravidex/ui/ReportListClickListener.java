package app.dravidex.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.lapu.LapTransactionReport;

import java.util.ArrayList;

/**
 * Shows a list dialog of the report's networkNames and hands the picked row to
 * OperatorItemSelectListener. That listener gets the same adapter, so it can read the picked name
 * by position. An empty networkNames list opens a dialog with no rows.
 */
public final class ReportListClickListener implements View.OnClickListener {
    public final LapTransactionReport activity;

    public ReportListClickListener(LapTransactionReport activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LapTransactionReport report = this.activity;
        ArrayList<String> networkNames = report.networkNames;
        AlertDialog.Builder builder = new AlertDialog.Builder(report);
        ArrayAdapter adapter = new ArrayAdapter(report, android.R.layout.simple_list_item_1);

        // Names are added in list order, so row positions match indexes in networkNames.
        for(int i = 0; i < networkNames.size(); ++i) {
            adapter.add(networkNames.get(i));
        }

        builder.setAdapter(adapter, new OperatorItemSelectListener(report, adapter));
        builder.show();
    }

}
