/*
 * Handles a pick in the chit type dialog. The chosen adapter entry is stored as the report's
 * pending text and copied into its select field.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.ChitTransactionReport;

public final class ChitTypeSelectListener implements DialogInterface.OnClickListener {
    public final ChitTransactionReport report;
    public final ArrayAdapter adapter;
    public final String from;

    public ChitTypeSelectListener(ChitTransactionReport report, ArrayAdapter adapter) {
        this.report = report;
        this.adapter = adapter;
        // from is final and is set to "order" here; it is the value onClick compares against.
        this.from = "order";
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // i is the clicked position. The cast means the adapter must hold String items, or this
        // line throws ClassCastException.
        String item = (String) this.adapter.getItem(i);
        ChitTransactionReport report = this.report;
        report.pendingText = item;
        if (this.from == "order") {
            report.selectField.setText(report.pendingText);
        }
    }
}
