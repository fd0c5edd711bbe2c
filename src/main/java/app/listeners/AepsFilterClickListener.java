/*
 * Applies the choices from the transaction filter popup to the report screen and reloads it from
 * page one. The typed transaction id and user id are copied into static filter fields that
 * AepsReportDupActiviity shares, and the displayed type label is mapped to a short code. The popup
 * is then closed and the adapter's rows are cleared before fetchTransactions is called. That call
 * comes last, so every filter value written here is in place before the fetch starts.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.AepsReportActivity;
import com.ixdenia.AepsReportDupActiviity;
import com.ixdenia.Views.Edittext_ipay;
import app.prefs.DialogManager;

/**
 * Click listener for the Filter button on the {@link AepsReportDupActiviity} screen.
 */
public final class AepsFilterClickListener implements View.OnClickListener {
    public final AepsReportDupActiviity activity;
    public final Edittext_ipay txnIdInput;
    public final Edittext_ipay searchUserInput;

    @Override
    public final void onClick(View v) {
        String loadingMessage = "";
        // A non-empty storedValue means a filter was applied earlier. Only in that case does the
        // loading dialog get the "Applying Filter.." text; otherwise its text is empty.
        if (activity.storedValue != null && activity.storedValue.length() > 0) {
            activity.storedValue = "";
            loadingMessage = "Applying Filter..";
        }
        DialogManager.getInstance().showInfo(activity , "Loading", loadingMessage);
        activity.fromDate = activity.selectField.getText().toString();
        String toDate = activity.toDate;
        String previousType = AepsReportDupActiviity.aepsType;
        String reportLimit = activity.searchFilter;

        AepsReportDupActiviity.txnIdFilter = txnIdInput.getText().toString();
        AepsReportDupActiviity.searchUserId = searchUserInput.getText().toString();
        // The label is matched ignoring case: ALL maps to "ALL", Cash Withdrawal to "WA", Mini
        // Statement to "MS" and Balance Check to "CB". Any other label leaves the previous
        // aepsType unchanged.
        if (activity.aepsTypeField.getText().toString().equalsIgnoreCase("ALL")) {
            AepsReportDupActiviity.aepsType = "ALL";
        } else if (activity.aepsTypeField.getText().toString().equalsIgnoreCase("Cash Withdrawal")) {
            AepsReportDupActiviity.aepsType = "WA";
        } else if (activity.aepsTypeField.getText().toString().equalsIgnoreCase("Mini Statement")) {
            AepsReportDupActiviity.aepsType = "MS";
        } else if (activity.aepsTypeField.getText().toString().equalsIgnoreCase("Balance Check")) {
            AepsReportDupActiviity.aepsType = "CB";
        }

        if (activity.fromDate.equalsIgnoreCase("SUCCESS")) {
            AepsReportActivity.statusFilter = "SUCCESS";
        } else if (activity.fromDate.equalsIgnoreCase("FAILURE")) {
            AepsReportDupActiviity.statusFilter = "FAILURE";
        }

        txnIdInput.getText().toString();
        if (activity.filterPopup != null && activity.filterPopup.isShowing()) {
            activity.filterPopup.dismiss();
        }

        // This marks a filter as active and restarts paging. The next click therefore shows
        // "Applying Filter..", and this fetch loads page 1 into an emptied list.
        activity.storedValue = "filter";
        activity.pageNumber = 1;
        if (activity.adapter != null) {
            activity.adapter.items.clear();
            activity.adapter.notifyDataSetChanged();
        }

        activity.fetchTransactions();

    }

    public AepsFilterClickListener(AepsReportDupActiviity aepsReportActivity, Edittext_ipay txnId, Edittext_ipay userId) {
        activity = aepsReportActivity;
        txnIdInput = txnId;
        searchUserInput = userId;

    }
}
