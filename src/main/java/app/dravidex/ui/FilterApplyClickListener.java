/*
 * Applies the report's filter. It shows a loading dialog, copies the filter inputs into the
 * report's pendingFilter field and into static fields on LapTransactionReport, and closes the
 * filter popup if it is open. It then marks pendingSearch as "filter" and calls loadTransactions.
 * All of these fields are written before loadTransactions is called.
 */
package app.dravidex.ui;

import android.view.View;
import android.widget.PopupWindow;

import app.prefs.DialogManager;

import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.lapu.LapTransactionReport;

public final class FilterApplyClickListener implements View.OnClickListener {

    public final LapTransactionReport report;
    public final Edittext_ipay searchField;
    public final Edittext_ipay sourceField;
    public final Edittext_ipay targetField;

    public FilterApplyClickListener(LapTransactionReport report, Edittext_ipay searchField,
                              Edittext_ipay sourceField, Edittext_ipay targetField) {
        this.report = report;
        this.searchField = searchField;
        this.sourceField = sourceField;
        this.targetField = targetField;
    }

    @Override
    public void onClick(View v) {
        // A non-empty pendingSearch, as left by an earlier apply, is reset and the loading dialog
        // gets the "Applying Filter.." text; otherwise the text is empty.
        if (report.pendingSearch != null && report.pendingSearch.length() > 0) {
            report.pendingSearch = "";
            DialogManager.getInstance().showInfo(report, "Loading", "Applying Filter..");
        } else {
            DialogManager.getInstance().showInfo(report, "Loading", "");
        }
        report.pendingFilter = report.selectInput.getText().toString();
        String pendingTransactionId = LapTransactionReport.transactionId;
        searchField.getText().toString();
        String pendingFilter = report.pendingFilter;
        // These static fields take the current text of the report's two inputs and the two
        // passed-in fields.
        LapTransactionReport.accountNumber = report.searchUserIdInput.getText().toString();
        LapTransactionReport.userId = report.userIdInput.getText().toString();
        LapTransactionReport.transactionId = sourceField.getText().toString();
        LapTransactionReport.lapuNumber = targetField.getText().toString();
        String filterValue = report.pendingFilter;
        PopupWindow popupWindow = report.filterPopup;
        // The popup may be null or already hidden, so it is dismissed only while showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Set after the reset above, so each apply leaves pendingSearch as "filter" for the next
        // click.
        report.pendingSearch = "filter";
        report.loadTransactions();
    }

}
