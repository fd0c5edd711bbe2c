/*
 * Copies the status text and the two given fields into the activity's filter state, then closes
 * the filter popup, empties the list and asks the activity to load page one. The transaction, user
 * and status filters are static fields of the activity, so every instance shares them.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import com.ixdenia.AepsReportActivity;

/**
 * Applies the report filter and reloads the first page of {@code AepsReportActivity}.
 */
public final class AepsReportFilterClickListener implements View.OnClickListener {

    public final AepsReportActivity activity;
    public final EditText startField;
    public final EditText endField;

    public AepsReportFilterClickListener(AepsReportActivity activity,
                                        EditText startField,
                                        EditText endField) {
        this.activity   = activity;
        this.startField = startField;
        this.endField   = endField;
    }

    @Override
    public void onClick(View v) {
        activity.pageNumber = 1;

        activity.pendingValue = activity.selectEdit.getText().toString();
        AepsReportActivity.txnIdFilter = startField.getText().toString();
        AepsReportActivity.searchUserIdFilter = endField.getText().toString();

        // The status match ignores case, so "success" becomes "SUCCESS"; any other text, including
        // an empty string, becomes "ALL".
        if (activity.pendingValue.equalsIgnoreCase("SUCCESS")) {
            AepsReportActivity.statusFilter = "SUCCESS";
        } else if (activity.pendingValue.equalsIgnoreCase("FAILURE")) {
            AepsReportActivity.statusFilter = "FAILURE";
        } else {
            AepsReportActivity.statusFilter = "ALL";
        }

        if (activity.filterPopup != null && activity.filterPopup.isShowing()) {
            activity.filterPopup.dismiss();
        }

        activity.pageNumber = 1;
        // Old rows are cleared before loading so the new first page is not shown under stale
        // results; the adapter may still be null before the first load.
        if (activity.historyAdapter != null) {
            activity.historyAdapter.items.clear();
            activity.historyAdapter.notifyDataSetChanged();
        }
        activity.loadReport();
    }
}
