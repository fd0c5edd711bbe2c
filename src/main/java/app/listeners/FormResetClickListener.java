/*
 * Resets ServiceProviderActivity's form entirely through side effects: its public views, two
 * static DashboardHelper fields and the partpayment preference. A new form field therefore needs a
 * matching line here to be reset.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.ViewSteps;

import app.prefs.DashboardHelper;

import com.ixdenia.ServiceProviderActivity;

/**
 * Resets the form: clears all inputs and cached values, hides the
 * part-payment and offer views and dismisses the popup if it is showing.
 */
public final class FormResetClickListener implements View.OnClickListener {
    private final ServiceProviderActivity activity;

    public FormResetClickListener(ServiceProviderActivity activity) { this.activity = activity; }

    @Override public void onClick(View v) {
        activity.partPaymentLayout.setVisibility(View.GONE);
        // Focus is requested on accountInput and then on accountInput2, so accountInput2 ends up
        // focused.
        activity.accountInput.requestFocus();
        activity.accountInput2.requestFocus();
        activity.accountEditText.setText("");
        activity.priceText.setText("");
        activity.amountInput.setText("");
        activity.accountInput.setText("");
        activity.optional1Input.setText("");
        // optional2Input is cleared only when ViewSteps.fieldTextEquals reports it is not already
        // empty, so either way it ends up empty.
        if (!ViewSteps.fieldTextEquals(activity.optional2Input, "")) activity.optional2Input.setText("");
        activity.optional3Input.setText("");
        activity.optional4Input.setText("");
        activity.optional5Input.setText("");
        activity.optional6Input.setText("");
        activity.optional7Input.setText("");
        activity.optional8Input.setText("");
        activity.optional9Input.setText("");
        // These DashboardHelper fields are static, so clearing them also affects any other screen
        // that reads them.
        DashboardHelper.pendingTitle = "";
        DashboardHelper.pendingUrl = "";
        activity.accountInput2.setText("");
        activity.offerTextView.setVisibility(View.GONE);
        activity.autoOfferPlansText.setVisibility(View.GONE);
        activity.autoProviderLayout.setVisibility(View.GONE);
        activity.prefs.putText("partpayment", "");
        // The null and isShowing checks keep this from failing when no popup exists or it is
        // already closed.
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) activity.popupWindow.dismiss();
    }
}
