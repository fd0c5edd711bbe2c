/*
 * Stores the status picked from the dialog in report.statusFilter and shows it in statusInput.
 */
package app.dravidex.ui;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.lapu.LapTransactionReport;

public final class StatusItemSelectListener implements DialogInterface.OnClickListener {

    public final LapTransactionReport report;
    public final ArrayAdapter adapter;

    public StatusItemSelectListener(LapTransactionReport report, ArrayAdapter adapter) {
        this.report = report;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the row position in the adapter; with the list built by
        // StatusFilterClickListener, 1 gives "Failed".
        report.statusFilter = (String) adapter.getItem(which);
        report.statusInput.setText(report.statusFilter);
    }

}
