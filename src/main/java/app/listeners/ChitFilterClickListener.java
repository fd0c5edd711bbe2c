/*
 * Applies the chit report filter on click. It shows a loading alert, copies the chosen service
 * type from the select field into the report and into a static field, closes the filter popup if
 * it is open, and reloads the report.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import app.util.AlertHelper;

import com.ixdenia.ChitTransactionReport;
import com.ixdenia.Views.Edittext_ipay;

public final class ChitFilterClickListener implements View.OnClickListener {
    public final ChitTransactionReport report;
    public final Edittext_ipay searchField;

    @Override
    public final void onClick(View view) {
        // A null or empty label takes the else branch with a blank message. filterLabel is set to
        // "filter" at the end of every click, so the first click shows a blank loading message and
        // each later click clears the label and shows "Applying Filter..".
        if (this.report.filterLabel != null && this.report.filterLabel.length() > 0) {
            this.report.filterLabel = "";
            AlertHelper.getInstance().showInfo(this.report, "Loading", "Applying Filter..");
        } else {
            AlertHelper.getInstance().showInfo(this.report, "Loading", "");
        }
        this.report.filterKeyword = this.report.selectField.getText().toString();
        this.searchField.getText().toString();
        // The keyword is also stored in the static serviceType, so code that reads the class
        // rather than this report instance sees the same value.
        ChitTransactionReport.serviceType = this.report.filterKeyword;
        this.report.searchUserIdValue.getText().toString();
        this.searchField.getText().toString();
        PopupWindow popup = this.report.filterPopup;
        // Dismissing only when the popup is showing avoids acting on a popup that was never opened
        // or is already closed.
        if (popup != null && popup.isShowing()) {
            this.report.filterPopup.dismiss();
        }
        this.report.filterLabel = "filter";
        this.report.loadReport();
    }

    public ChitFilterClickListener(ChitTransactionReport chitTransactionReport, Edittext_ipay edittext_ipay) {
        this.report = chitTransactionReport;
        this.searchField = edittext_ipay;
    }
}
