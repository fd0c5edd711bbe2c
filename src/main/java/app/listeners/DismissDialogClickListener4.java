/*
 * Closes the bottomSheet of a RechargeReportFragment on click, so the sheet must be set before any
 * click.
 */
package app.listeners;

import android.view.View;

public final class DismissDialogClickListener4 implements View.OnClickListener {
   public final RechargeReportFragment fragment;

   public DismissDialogClickListener4(RechargeReportFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      this.fragment.bottomSheet.dismiss();
   }
}
