/*
 * Closes the activity's popupWindow on click; there is no null check, so the popup must already
 * exist when the click arrives.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.DayCollectionActivityNew;

public final class DayCollectionDismissClickListener implements View.OnClickListener
{
  public DayCollectionDismissClickListener(final DayCollectionActivityNew activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    this.activity.popupWindow.dismiss();
  }

  public final DayCollectionActivityNew activity;
}
