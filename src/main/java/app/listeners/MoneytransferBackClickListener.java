/*
 * Handles back on the money transfer screen in two stages. An open transfer panel is closed first,
 * restoring the action panel and its "Transfer" label. Only a click while the panel is not visible
 * dismisses the popup.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.MoneytransferActivity;

public final class MoneytransferBackClickListener implements View.OnClickListener
{
  public final MoneytransferActivity activity;

  @Override
  public final void onClick(final View view) {
    final MoneytransferActivity owner = activity;
    owner.getClass();
    if (owner.transferPanel.getVisibility() == View.VISIBLE) {
      owner.transferPanel.setVisibility(View.GONE);
      owner.actionPanel.setVisibility(View.VISIBLE);
      owner.transferLabel.setText((CharSequence)"Transfer");
    } else {
      // popupWindow may be null or hidden, in which case the click does nothing.
      final PopupWindow popup = owner.popupWindow;
      if (popup != null && popup.isShowing()) {
        owner.popupWindow.dismiss();
      }
    }

  }

  public MoneytransferBackClickListener(final MoneytransferActivity activity) {
    this.activity = activity;
  }
}
