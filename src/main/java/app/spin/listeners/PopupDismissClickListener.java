/*
 * Click handler that closes the report screen's filter popup, but only when the popup exists and
 * is showing.
 */
package app.spin.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.spin.SpinReportActivity;

public final class PopupDismissClickListener implements View.OnClickListener {
  public final SpinReportActivity activity;

  public PopupDismissClickListener(SpinReportActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    PopupWindow popupWindow = this.activity.filterPopup;
    // A click before the popup is created, or after it has closed, does nothing.
    if (popupWindow != null && popupWindow.isShowing()) {
      this.activity.filterPopup.dismiss();
    }
  }
}
