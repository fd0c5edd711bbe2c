/*
 * Handles a pick in the status dialog opened by StatusFilterClickListener2. The adapter's item at
 * the tapped position is kept in the report's tempText and then shown in statusInput. The only
 * constructor fixes filter to "order", so that copy takes place.
 */
package app.scheme;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.schemes.SchemeDistributorReport;

public final class OrderFilterItemClickListener implements DialogInterface.OnClickListener {
    public final SchemeDistributorReport report;
    public final ArrayAdapter adapter;
    public final String filter;

    public OrderFilterItemClickListener(SchemeDistributorReport report, ArrayAdapter adapter) {
        this.report = report;
        this.adapter = adapter;
        this.filter = "order";
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String strName = (String) this.adapter.getItem(which);
        this.report.tempText = strName;
        if (this.filter == "order") {
            this.report.statusInput.setText(this.report.tempText);
        }
    }
}
