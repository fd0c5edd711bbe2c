/*
 * Resets the service provider form. It empties the account, optional and amount inputs, clears the
 * pending title and URL held in DashboardHelper, hides the offer and auto-provider views,
 * refetches transactions and closes the popup if it is open.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.ServiceProviderActivity;

import app.prefs.DashboardHelper;

public final class ClearFormClickListener5 implements View.OnClickListener {
   public final ServiceProviderActivity activity;

   public ClearFormClickListener5(ServiceProviderActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      ServiceProviderActivity activity = this.activity;
      activity.accountInput.requestFocus();
      activity.accountInput2.requestFocus();
      activity.accountInput.setText("");
      activity.optional1Input.setText("");
      // optional2Input is only written when its text is not already empty; every other field is
      // cleared unconditionally.
      if (!androidx.fragment.app.ViewSteps.fieldTextEquals(activity.optional2Input, "")) {
         activity.optional2Input.setText("");
      }

      activity.optional3Input.setText("");
      activity.optional4Input.setText("");
      activity.optional5Input.setText("");
      activity.optional6Input.setText("");
      activity.optional7Input.setText("");
      activity.optional8Input.setText("");
      activity.optional9Input.setText("");
      activity.amountInput.setText("");
      // These fields are static on DashboardHelper, so this reset is not tied to this activity
      // instance.
      DashboardHelper.pendingTitle = "";
      DashboardHelper.pendingUrl = "";
      activity.accountInput2.setText("");
      activity.offerTextView.setVisibility(View.GONE);
      activity.autoOfferPlansText.setVisibility(View.GONE);
      activity.fetchTransactions();
      activity.autoProviderLayout.setVisibility(View.GONE);
      PopupWindow window = activity.popupWindow;
      // The null check covers a popup that was never created.
      if (window != null && window.isShowing()) {
         activity.popupWindow.dismiss();
      }
   }
}
