/*
 * Click handler that reloads the day collection report. It empties both the table and the
 * what's-new layouts before calling loadReport, so the reload starts from empty layouts, and then
 * closes the popup.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.DayCollectionActivityNew;

public final class DayCollectionClickListener implements android.view.View.OnClickListener {
    public final DayCollectionActivityNew activity;

    public DayCollectionClickListener(DayCollectionActivityNew daycollectionactivitynew) {
        activity = daycollectionactivitynew;
    }

    @Override
    public final void onClick(View view) {
        activity.tableLayout.removeAllViews();
        activity.whatNewLayout.removeAllViews();
        activity.loadReport();
        activity.popupWindow.dismiss();
    }
}
