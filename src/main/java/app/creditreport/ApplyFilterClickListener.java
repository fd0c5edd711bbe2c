/*
 * Click handler for the report filter popup. It shows a loading dialog, stores the type field's
 * text as pendingText on the activity, closes the popup, marks the search as a filter, and asks
 * the activity to reload the report.
 */
package app.creditreport;

import android.view.View;

import app.prefs.DialogManager;

import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.paidcreditreport.PaidStockLimitReportActivity;

public final class ApplyFilterClickListener implements View.OnClickListener{
    public final Edittext_ipay searchField;
    public final PaidStockLimitReportActivity activity;

    public ApplyFilterClickListener(PaidStockLimitReportActivity activity, Edittext_ipay searchField) {
        this.activity = activity;
        this.searchField = searchField;
    }

    @Override
    public void onClick(View v) {
        // searchFieldValue is non-empty only after an earlier filter click. In that case it is
        // reset to an empty string and the dialog reads "Applying Filter..", otherwise the message
        // is empty.
        if ((activity.searchFieldValue != null) && (activity.searchFieldValue.length() > 0)) {
            activity.searchFieldValue = "";

            DialogManager.getInstance().showInfo(activity, "Loading", "Applying Filter..");
        } else {
            DialogManager.getInstance().showInfo(activity, "Loading", "");
        }
        activity.pendingText = activity.typeField.getText().toString();

        searchField.getText().toString();
        activity.searchUserIdField.getText().toString();
        searchField.getText().toString();
        // The popup is dismissed only when it exists and is showing.
        if ((activity.filterPopup != null) && activity.filterPopup.isShowing()) {
            activity.filterPopup.dismiss();
        }
        // Set before loadReport, so the report load sees "filter" and the next click takes the
        // first branch above.
        activity.searchFieldValue = "filter";
        activity.loadReport();
    }
}
