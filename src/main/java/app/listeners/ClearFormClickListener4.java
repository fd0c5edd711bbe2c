/*
 * Resets the service form of a ServiceProviderActivity when clicked. It hides the part-payment,
 * offer and auto-provider sections, blanks the account, price, amount, offer and optional inputs,
 * and clears DashboardHelper's static pending title and URL. It also closes the activity's popup
 * window if one is open. All the state it changes lives on the activity or in DashboardHelper, so
 * the listener holds only the activity reference.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.ViewSteps;

import app.prefs.DashboardHelper;

import com.ixdenia.ServiceProviderActivity;

public final class ClearFormClickListener4 implements View.OnClickListener {
    public final ServiceProviderActivity activity;

    public ClearFormClickListener4(ServiceProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ServiceProviderActivity activity = this.activity;
        activity.partPaymentLayout.setVisibility(View.GONE);
        // Focus moves to accountInput and then to accountInput2, so accountInput2 ends up holding
        // focus while the texts are cleared.
        activity.accountInput.requestFocus();
        activity.accountInput2.requestFocus();
        activity.accountEditText.setText("");
        activity.priceText.setText("");
        activity.amountInput.setText("");
        activity.accountInput.setText("");
        activity.optional1Input.setText("");
        // optional2Input is cleared only when it is not already empty, while the other inputs are
        // reset unconditionally.
        if (!ViewSteps.fieldTextEquals(activity.optional2Input, "")) {
            activity.optional2Input.setText("");
        }
        activity.optional3Input.setText("");
        activity.optional4Input.setText("");
        activity.optional5Input.setText("");
        activity.optional6Input.setText("");
        activity.rechargeOffer.setText("");
        activity.optional8Input.setText("");
        activity.optional9Input.setText("");
        // These are static fields, so clearing them here affects every other reader of the pending
        // title and URL, not just this activity.
        DashboardHelper.pendingTitle = "";
        DashboardHelper.pendingUrl = "";
        activity.accountInput2.setText("");
        activity.offerTextView.setVisibility(View.GONE);
        activity.autoOfferPlansText.setVisibility(View.GONE);
        activity.autoProviderLayout.setVisibility(View.GONE);
        // The popup may never have been created, hence the null check, and dismiss is called only
        // while it is showing.
        PopupWindow window = activity.popupWindow;
        if (window != null) {
            boolean showing = window.isShowing();
            if (showing) {
                activity.popupWindow.dismiss();
            }
        }
    }

}
