/*
 * Click handler that dismisses the Spin2Activity's video popup; a null videoPopup makes the click
 * throw NullPointerException.
 */
package app.spin.listeners;

import android.view.View;

import com.ixdenia.spin.Spin2Activity;

public final class CloseDialogClickListener implements View.OnClickListener {
  public final Spin2Activity activity;

  public CloseDialogClickListener(Spin2Activity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The popup's dismiss listener releases the player.
    this.activity.videoPopup.dismiss();
  }
}
