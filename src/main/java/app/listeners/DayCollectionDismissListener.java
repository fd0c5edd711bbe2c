/*
 * Dismisses the day collection activity's bottomSheet on click, reading that field at click time
 * rather than when the listener is built.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.DayCollectionActivityNew;

public final class DayCollectionDismissListener implements View.OnClickListener {
    public final DayCollectionActivityNew activity;

    public DayCollectionDismissListener(DayCollectionActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.bottomSheet.dismiss();
    }
}
