/*
 * Click handler that applies the filter. It shows a loading message, copies the filter-select text
 * into the report's searchValue and the static serviceType, dismisses the filter popup, sets
 * pendingValue to "filter" and then calls loadReport.
 */
package app.creditreport;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.paidcreditreport.PaidCreditLimiReport;

import app.prefs.LoadingDialog;

public final class FilterClickListener implements View.OnClickListener {
    public final Edittext_ipay filterField;
    public final PaidCreditLimiReport report;

    public FilterClickListener(PaidCreditLimiReport report, Edittext_ipay filterField) {
        this.report = report;
        this.filterField = filterField;
    }

    @Override
    public final void onClick(View v) {
        // A null or empty pendingValue gets a loading dialog with a blank message; a non-empty one
        // is cleared first and the dialog says "Applying Filter..".
        if (report.pendingValue == null || report.pendingValue.length() <= 0) {
            LoadingDialog.getInstance().showInfo(this.report, "Loading", "");
        } else {
            this.report.pendingValue = "";
            LoadingDialog.getInstance().showInfo(this.report, "Loading", "Applying Filter..");
        }
        this.report.searchValue = this.report.filterSelectField.getText().toString();
        String previousServiceType = PaidCreditLimiReport.serviceType;
        this.filterField.getText().toString();
        // serviceType is static, so the new value is seen through every PaidCreditLimiReport
        // instance, not only this one.
        PaidCreditLimiReport.serviceType = this.report.searchValue;
        this.report.searchUserIdField.getText().toString();
        this.filterField.getText().toString();
        String status = this.report.searchValue;
        PopupWindow window = this.report.filterPopup;
        if (window != null && window.isShowing()) {
            this.report.filterPopup.dismiss();
        }
        // pendingValue is set after the branch above, so the next click takes the "Applying
        // Filter.." path unless something clears it in between.
        this.report.pendingValue = "filter";
        this.report.loadReport();
    }
}
