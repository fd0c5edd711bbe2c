/*
 * Closes the day-collection activity's popup window on click; popupWindow must already exist, or
 * the dismiss call throws NullPointerException.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.DayCollectionActivity;

public final class DayCollectionDismissListener2 implements View.OnClickListener {
    public final DayCollectionActivity activity;
    public DayCollectionDismissListener2(DayCollectionActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();
    }
}
