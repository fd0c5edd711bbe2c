/*
 * Applies the day-collection filter by closing the filter popup if it is open and then asking the
 * activity to reload the day collection.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.DayCollectionNewActivity;

public final class DayCollectionClickListener2 implements View.OnClickListener {
    public final DayCollectionNewActivity activity;

    public DayCollectionClickListener2(DayCollectionNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DayCollectionNewActivity activity = this.activity;
        String selectedDate = activity.selectedDate;
        int mode = DayCollectionNewActivity.DEFAULT_MODE;
        PopupWindow popupWindow = activity.filterPopup;
        // The null and isShowing checks let the reload run whether or not the popup was ever
        // created or is still visible.
        if (popupWindow != null && popupWindow.isShowing()) {
            activity.filterPopup.dismiss();
        }
        activity.loadDayCollection();
    }
}
