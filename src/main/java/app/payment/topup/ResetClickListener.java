/*
 * Clears the activity's entry form when its view is tapped: the account fields, all nine optional
 * fields, the amount, and the static pending title and URL in DashboardHelper. It also hides the
 * offer-plan texts and the auto service-provider layout. The popup window is closed only when one
 * exists and is showing.
 */
package app.payment.topup;

import android.view.View;

import com.ixdenia.otherservice.PoliceChallonActivity;

import app.prefs.DashboardHelper;

public final class ResetClickListener implements View.OnClickListener {
    public final PoliceChallonActivity activity;

    public ResetClickListener(PoliceChallonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.accountNoInput.requestFocus();
        // Focus ends on the auto account field because it is requested last.
        this.activity.accountNoAutoInput.requestFocus();
        this.activity.accountNoInput.setText("");
        this.activity.optional1Input.setText("");
        this.activity.optional2Input.setText("");
        this.activity.optional3Input.setText("");
        this.activity.optional4Input.setText("");
        this.activity.optional5Input.setText("");
        this.activity.optional6Input.setText("");
        this.activity.optional7Input.setText("");
        this.activity.optional8Input.setText("");
        this.activity.optional9Input.setText("");
        this.activity.amountInput.setText("");
        DashboardHelper.pendingTitle = "";
        DashboardHelper.pendingUrl = "";
        this.activity.accountNoAutoInput.setText("");
        this.activity.offerPlansText.setVisibility(View.GONE);
        this.activity.offerPlansAutoText.setVisibility(View.GONE);
        this.activity.serviceProviderAutoLayout.setVisibility(View.GONE);
        if (this.activity.popupWindow != null && this.activity.popupWindow.isShowing()) {
            this.activity.popupWindow.dismiss();
        }
    }
}
