/*
 * Shows a list dialog with the two fixed report types Own and Star, and passes the pick to
 * TypeItemSelectListener.
 */
package app.dravidex.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.lapu.LapTransactionReport;

import java.util.ArrayList;

public final class TypeFilterClickListener implements View.OnClickListener {

    public final LapTransactionReport report;

    public TypeFilterClickListener(LapTransactionReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View v) {
        // accountList is rebuilt on each click and is also replaced by the status picker, so it
        // holds whichever list was opened last.
        report.accountList = new ArrayList<>();
        report.accountList.add("Own");
        report.accountList.add("Star");
        ArrayList<String> items = report.accountList;
        AlertDialog.Builder builder = new AlertDialog.Builder(report);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(report, android.R.layout.simple_list_item_1);
        for (int i = 0; i < items.size(); i++) {
            adapter.add(items.get(i));
        }
        builder.setAdapter(adapter, new TypeItemSelectListener(report, adapter));
        builder.show();
    }

}
