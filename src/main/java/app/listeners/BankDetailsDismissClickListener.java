/*
 * Closes the bottomSheet of a BankDetailsActivity when the view is clicked, so the sheet must
 * already be set on the activity.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.BankDetailsActivity;

public final class BankDetailsDismissClickListener implements View.OnClickListener {
   public final BankDetailsActivity activity;

   public BankDetailsDismissClickListener(BankDetailsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.bottomSheet.dismiss();
   }
}
