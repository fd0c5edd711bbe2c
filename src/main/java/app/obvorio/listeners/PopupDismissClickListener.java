/*
 * Closes the report activity's filter popup when tapped; the null and isShowing checks make a tap
 * harmless when the popup was never created or is already closed.
 */
package app.obvorio.listeners;

import android.view.View;

import com.ixdenia.obvorio.StocklimitReportActivity;

public final class PopupDismissClickListener implements View.OnClickListener {
    private final StocklimitReportActivity activity;

    public PopupDismissClickListener(StocklimitReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        StocklimitReportActivity activity = this.activity;
        if (activity.filterPopup != null && activity.filterPopup.isShowing()) {
            activity.filterPopup.dismiss();
        }
    }
}
