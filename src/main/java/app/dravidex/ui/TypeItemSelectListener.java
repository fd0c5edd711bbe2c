/*
 * Stores the report type chosen in the dialog in report.reportType and shows it in ownStartInput.
 */
package app.dravidex.ui;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.lapu.LapTransactionReport;

public final class TypeItemSelectListener implements DialogInterface.OnClickListener {

    public final LapTransactionReport report;
    public final ArrayAdapter adapter;

    public TypeItemSelectListener(LapTransactionReport report, ArrayAdapter adapter) {
        this.report = report;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the adapter position; with the list from TypeFilterClickListener, 0 gives "Own"
        // and 1 gives "Star".
        report.reportType = (String) adapter.getItem(which);
        report.ownStartInput.setText(report.reportType);
    }

}
