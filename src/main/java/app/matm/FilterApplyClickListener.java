/*
 * Applies the report filter form. It copies the selection text and both inputs into Matmreport's
 * static filters, maps the selection to a status, and closes the filter popup. It then empties the
 * current list and fetches page 1 again.
 */
package app.matm;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import app.ui3.ReportAdapter2;
import com.ixdenia.matm.Matmreport;

public final class FilterApplyClickListener implements View.OnClickListener {
    public final Matmreport report;
    public final EditText firstInput;
    public final EditText secondInput;

    @Override
    public final void onClick(View view) {
        Matmreport report = this.report;
        report.page = 1;
        report.spinnerData = report.selectView.getText().toString();
        Matmreport.txnIdFilter = this.firstInput.getText().toString();
        Matmreport.searchUserId = this.secondInput.getText().toString();
        String status = report.spinnerData;
        String filter = "SUCCESS";
        // Matching ignores case: "success" gives "SUCCESS", "Failure" gives "FAILURE", and any
        // other text, including an empty selection, gives "ALL".
        if (!status.equalsIgnoreCase("SUCCESS")) {
            filter = "FAILURE";
            if (!status.equalsIgnoreCase(filter)) {
                Matmreport.statusFilter = "ALL";
            } else {
                Matmreport.statusFilter = filter;
            }
        } else {
            Matmreport.statusFilter = filter;
        }

        PopupWindow popup = report.filterPopup;
        if (popup != null && popup.isShowing()) {
            report.filterPopup.dismiss();
        }

        // The adapter's items are cleared only when an adapter exists, and this happens before the
        // new fetch starts.
        report.page = 1;
        if (report.reportAdapter != null) {
            ReportAdapter2 adapter = report.reportAdapter;
            adapter.items.clear();
            report.reportAdapter.notifyDataSetChanged();
        }

        report.fetchReport();
    }

    public FilterApplyClickListener(Matmreport report, EditText firstInput, EditText secondInput) {
        this.report = report;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }
}
