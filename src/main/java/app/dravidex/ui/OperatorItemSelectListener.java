/*
 * Handles a pick in the operator list dialog: it shows the picked name in the report's selectInput
 * and stores that entry's "code" in report.network.
 */
package app.dravidex.ui;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import app.listeners.SessionStore;

import com.ixdenia.lapu.LapTransactionReport;

public final class OperatorItemSelectListener implements DialogInterface.OnClickListener {

    public final LapTransactionReport report;
    public final ArrayAdapter adapter;

    public OperatorItemSelectListener(LapTransactionReport report, ArrayAdapter adapter) {
        this.report = report;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        report.selectInput.setText((CharSequence) adapter.getItem(which));
        // The index which is used for both the adapter and SessionStore's detailList, so the two
        // must be in the same order; for example, which 2 takes the third name and the third
        // entry's code.
        report.network = SessionStore.getInstance().detailList.get(which).get("code");
    }

}
