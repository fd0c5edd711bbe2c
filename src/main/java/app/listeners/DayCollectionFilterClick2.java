/*
 * Filter-button handler that copies the input text into the activity's static account, closes the
 * filter popup if it is showing, and then reloads the day collection.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.DayCollectionActivity;
import com.ixdenia.Views.Edittext_ipay;

public final class DayCollectionFilterClick2 implements View.OnClickListener {
    public final DayCollectionActivity activity;
    public final Edittext_ipay input;

    public DayCollectionFilterClick2(DayCollectionActivity activity, Edittext_ipay input) {
        this.activity = activity;
        this.input = input;
    }

    public final void onClick(View ignored) {
        // account is a static field, so the value is shared by every DayCollectionActivity
        // instance and survives this one.
        DayCollectionActivity.account = this.input.getText().toString();
        DayCollectionActivity.selectedDate = DayCollectionActivity.selectedDate;

        PopupWindow window = this.activity.popupWindow;

        // The popup is dismissed only when it exists and is visible.
        if (window != null && window.isShowing()) {
            this.activity.popupWindow.dismiss();
        }

        // The reload runs after the static filter is set, so loadDayCollection sees the new
        // account.
        this.activity.loadDayCollection();
    }
}
