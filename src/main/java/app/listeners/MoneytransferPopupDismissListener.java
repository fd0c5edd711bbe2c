/*
 * Closes the transfer popup and clears the activity's reference to it.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.MoneytransferActivity;

public final class MoneytransferPopupDismissListener implements View.OnClickListener
{
  public final MoneytransferActivity activity;

  @Override
  public final void onClick(final View view) {
    final MoneytransferActivity owner = activity;
    owner.transferPopupWindow.dismiss();
    // After this the field is null, so the popup must be recreated before this listener fires
    // again.
    owner.transferPopupWindow = null;
  }

  public MoneytransferPopupDismissListener(final MoneytransferActivity activity) {
    this.activity = activity;
  }
}
