/*
 * Applies the filter popup on the credit-limit report: it shows a loading dialog, copies the
 * selected field's text into the activity and the static serviceType, closes the popup if it is
 * showing, marks the filter as set and reloads the report.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import app.prefs.DialogManager;
import com.ixdenia.CreditLimitReportActivity;
import com.ixdenia.Views.Edittext_ipay;

public final class CreditLimitFilterClickListener implements View.OnClickListener {
    public final CreditLimitReportActivity activity;
    public final Edittext_ipay searchField;

    public CreditLimitFilterClickListener(CreditLimitReportActivity activity, Edittext_ipay editText) {
        this.activity = activity;
        this.searchField = editText;
    }

    @Override
    public final void onClick(View v) {

        CreditLimitReportActivity activityInstance = this.activity;
        String text = activityInstance.filterText;
        // An already applied filter gets a filtering message
        if (text != null && text.length() > 0) {
            // Cleared here but set back to "filter" before loadReport, so after any click
            // filterText is non-empty.
            activityInstance.filterText = "";
            DialogManager.getInstance().showInfo(activityInstance, "Loading", "Applying Filter..");
        } else {
            DialogManager.getInstance().showInfo(activityInstance, "Loading", "");

        }


        activityInstance.pendingValue = activityInstance.selectField.getText().toString();

        String previousSearch = CreditLimitReportActivity.serviceType;


        this.searchField.getText().toString();

        // The static serviceType takes the same value as pendingValue, so both hold the selection
        // when loadReport runs.
        CreditLimitReportActivity.serviceType = activityInstance.pendingValue;
        activityInstance.searchUserIdField.getText().toString();
        this.searchField.getText().toString();
        String currentSearch = activityInstance.pendingValue;


        PopupWindow popUpWindow = activityInstance.filterPopup;
        if (popUpWindow != null && popUpWindow.isShowing()) {
            activityInstance.filterPopup.dismiss();
        }
        // Because this is set before loadReport, the next click takes the "Applying Filter.."
        // branch; for example a first click shows an empty message and a second shows that text.
        activityInstance.filterText = "filter";
        activityInstance.loadReport();
    }
}
