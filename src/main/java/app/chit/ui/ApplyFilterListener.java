/*
 * Applies the filter entered in the activity's filter popup. It shows a loading dialog, copies the
 * chosen text and the status and user-id inputs into the activity, closes the popup and calls
 * fetchTransactions. The pendingFilter field holds a marker between clicks, and that marker
 * decides the dialog message.
 */
package app.chit.ui;

import android.view.View;

import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.chit.SSTransactionActivity;

import app.prefs.DialogManager;

public final class ApplyFilterListener implements View.OnClickListener {
    public final SSTransactionActivity activity;
    public final Edittext_ipay firstInput, secondInput, thirdInput;

    public ApplyFilterListener(SSTransactionActivity activity, Edittext_ipay firstInput, Edittext_ipay secondInput, Edittext_ipay thirdInput) {
        this.activity = activity;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
    }

    @Override
    public void onClick(View view) {
        DialogManager dialogManager = DialogManager.getInstance();
        String message = "";
        // A non-empty marker left by a previous apply is cleared here, and the dialog message
        // changes to "Applying Filter..". On the first click the message stays empty.
        if (activity.pendingFilter != null && activity.pendingFilter.length() > 0) {
            activity.pendingFilter = "";
            message = "Applying Filter..";
        }

        dialogManager.showInfo(activity, "Loading", message);

        activity.filterText = activity.selectInput.getText().toString();

        // The first, second and third inputs are read but their values are not used.
        firstInput.getText().toString();
        // serviceType and memberId are static on SSTransactionActivity, so these values are shared
        // by every instance of that activity.
        SSTransactionActivity.serviceType = activity.statusInput.getText().toString();
        SSTransactionActivity.memberId = activity.useridInput.getText().toString();
        secondInput.getText().toString();
        thirdInput.getText().toString();

        if (activity.filterPopup != null && activity.filterPopup.isShowing()) {
            activity.filterPopup.dismiss();
        }

        // The marker is set before the fetch, so the next click finds it non-empty.
        activity.pendingFilter = "filter";

        activity.fetchTransactions();
    }
}
