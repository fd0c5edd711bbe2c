/*
 * Handles a pick from a report-type list dialog. The chosen adapter item is stored as the report's
 * spinner value, and because the type is fixed to "order" at construction, it is also written into
 * the report's select view.
 */
package app.matm;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.matm.Matmreport;

public final class ReportTypeClickListener implements DialogInterface.OnClickListener {
    public final Matmreport report;
    public final ArrayAdapter adapter;
    public final String reportType;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the tapped row's index, used directly as the adapter position.
        String item = (String)this.adapter.getItem(which);
        this.report.spinnerValue = item;
        if (this.reportType == "order") {
            this.report.selectView.setText(this.report.spinnerValue);
        }

    }

    public ReportTypeClickListener(Matmreport report, ArrayAdapter adapter) {
        this.report = report;
        this.adapter = adapter;
        this.reportType = "order";
    }
}
