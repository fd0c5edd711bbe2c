/*
 * Applies the report filter in IcCreditLimitReportActivity. It shows a loading dialog, copies
 * selectInput's text into pendingMessage, closes the filter popup if it is open, sets cachedText
 * to filter and reloads the report.
 */
package app.listeners;

import android.view.View;

import app.prefs.DialogManager;

import com.ixdenia.CreditLimitReportActivity;
import com.ixdenia.IcCreditLimitReportActivity;
import com.ixdenia.Views.Edittext_ipay;

public final class FilterClickListener implements View.OnClickListener {
    private final IcCreditLimitReportActivity activity;
    private final Edittext_ipay amountInput;

    public FilterClickListener(IcCreditLimitReportActivity activity, Edittext_ipay amountInput) {
        this.activity = activity;
        this.amountInput = amountInput;
    }

    @Override
    public void onClick(View v) {
        // cachedText is set to filter at the end of each click, so from the second click on this
        // branch runs and the dialog reads Applying Filter.
        if(activity.cachedText != null && activity.cachedText.length() > 0) {
            activity.cachedText = "";
            DialogManager.getInstance().showInfo(activity, "Loading", "Applying Filter..");
        } else {
            DialogManager.getInstance().showInfo(activity, "Loading", "");
        }
        activity.pendingMessage = activity.selectInput.getText().toString();

        // Read the current filter inputs
        int defaultIndex = IcCreditLimitReportActivity.DEFAULT_INDEX;
        amountInput.getText().toString();
        String pendingTitle = activity.pendingMessage;
        activity.searchUserIdInput.getText().toString();
        amountInput.getText().toString();
        String filterValue = CreditLimitReportActivity.serviceType;
        String pendingMessage = activity.pendingMessage;
        // The popup is dismissed only when it exists and is showing, so clicks made before it was
        // ever created do not fail on null.
        if(activity.filterPopup!=null&&activity.filterPopup.isShowing())
            activity.filterPopup.dismiss();
        activity.cachedText = "filter";
        activity.loadReport();
    }
}
