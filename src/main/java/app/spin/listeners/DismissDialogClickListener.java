/*
 * Click handler that dismisses the Spin2Activity's calculation popup; a null calcPopup makes the
 * click throw NullPointerException.
 */
package app.spin.listeners;

import android.view.View;

import com.ixdenia.spin.Spin2Activity;

public final class DismissDialogClickListener implements View.OnClickListener {
  public final Spin2Activity activity;

  public DismissDialogClickListener(Spin2Activity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.calcPopup.dismiss();
  }
}
