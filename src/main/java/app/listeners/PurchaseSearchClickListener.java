/*
 * Reads the popup's status, user-id and mobile inputs into the activity's filter fields. It then
 * closes the popup, goes back to page 1 and empties the visible rows before calling fetchReport,
 * so the fetch runs with the new filter from its first page.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.PurchaseReportActivity;
import com.ixdenia.Views.Edittext_ipay;

/**
 * Listener for the Search button in the search popup.
 * Applies filter values, clears current list, and fetches report.
 */
public final class PurchaseSearchClickListener implements View.OnClickListener {
    public final PurchaseReportActivity activity;
    public final Edittext_ipay input;

    public PurchaseSearchClickListener(PurchaseReportActivity activity, Edittext_ipay input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        PurchaseReportActivity parent = activity;
        // The selected status text is kept in both filterNote and statusFilter. searchUserId and
        // mobileNumber are static fields on the activity class.
        parent.filterNote = parent.selectField.getText().toString();
        PurchaseReportActivity.searchUserId = parent.searchUserIdField.getText().toString();
        PurchaseReportActivity.mobileNumber = input.getText().toString();
        parent.statusFilter = parent.filterNote;
        if (parent.filterPopup != null && parent.filterPopup.isShowing()) {
            parent.filterPopup.dismiss();
        }
        // Page 1 is set before the fetch so the new filter does not continue from the previous
        // search's page.
        parent.pageNumber = 1;
        // The adapter can be null before the first report loads. When it exists, its rows are
        // cleared and it is notified, so the list empties at once.
        if (parent.reportAdapter != null) {
            parent.reportAdapter.transactions.clear();
            parent.reportAdapter.notifyDataSetChanged();
        }
        parent.fetchReport();
    }
}
