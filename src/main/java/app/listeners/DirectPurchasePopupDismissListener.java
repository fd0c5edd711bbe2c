/*
 * Dismisses the report's filter popup on click.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.DirectPurchaseReportActivity;

public final class DirectPurchasePopupDismissListener implements View.OnClickListener
{
  public DirectPurchasePopupDismissListener(final DirectPurchaseReportActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    final DirectPurchaseReportActivity owner = this.activity;
    final PopupWindow popup = owner.filterPopup;
    // filterPopup may be null or already hidden; in both cases the click does nothing.
    if (popup != null && popup.isShowing()) {
      owner.filterPopup.dismiss();
    }
  }

  public final DirectPurchaseReportActivity activity;
}
