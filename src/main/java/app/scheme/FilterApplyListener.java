/*
 * Applies the filter popup: the two text inputs and the status input are stored in static filter
 * fields on the report class, the popup is closed, the list is emptied and the report is fetched
 * again from page 1.
 */
package app.scheme;

import android.view.View;
import android.widget.EditText;

import com.ixdenia.schemes.SchemeDistributorReport;

public final class FilterApplyListener implements View.OnClickListener {
    public final SchemeDistributorReport report;
    public final EditText firstInput;
    public final EditText secondInput;

    public FilterApplyListener(SchemeDistributorReport report, EditText firstInput, EditText secondInput) {
        this.report = report;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }

    @Override public void onClick(View v) {
        report.page=1;
        report.statusInput.getText().toString();
        // The filters are static, so they stay set for later fetches until changed here.
        SchemeDistributorReport.txnIdFilter = firstInput.getText().toString();
        SchemeDistributorReport.searchUserIdFilter = secondInput.getText().toString();
        SchemeDistributorReport.statusFilter = report.statusInput.getText().toString();
        if (report.filterPopup != null && report.filterPopup.isShowing()) {
            report.filterPopup.dismiss();
        }
        report.page=1;
        if (report.adapter!=null){
            // Clearing the adapter also drops its trailing footer entry, so the new results start
            // from an empty list.
            report.adapter.data.clear();
            report.adapter.notifyDataSetChanged();
        }
        report.fetchReportWithDialog();
    }
}
