/*
 * Shows a list dialog with the three fixed status choices Success, Failed and Pending, and passes
 * the pick to StatusItemSelectListener.
 */
package app.dravidex.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.lapu.LapTransactionReport;

import java.util.ArrayList;

public final class StatusFilterClickListener implements View.OnClickListener {

    public final LapTransactionReport report;

    public StatusFilterClickListener(LapTransactionReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View v) {
        // accountList is replaced on each click; TypeFilterClickListener replaces the same field,
        // so it holds whichever list was opened last.
        report.accountList = new ArrayList<>();
        report.accountList.add("Success");
        report.accountList.add("Failed");
        report.accountList.add("Pending");
        ArrayList<String> items = report.accountList;
        AlertDialog.Builder builder = new AlertDialog.Builder(report);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(report, android.R.layout.simple_list_item_1);
        for (int i = 0; i < items.size(); i++) {
            adapter.add(items.get(i));
        }
        builder.setAdapter(adapter, new StatusItemSelectListener(report, adapter));
        builder.show();
    }

}
