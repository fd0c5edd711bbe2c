/*
 * Click handler that closes the report activity's filter popup.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.AepsReportDupActiviity;

public final class AepsReportDupClickListener implements android.view.View.OnClickListener {
    public final AepsReportDupActiviity reportActivity;

    public AepsReportDupClickListener(AepsReportDupActiviity aepsreportdupactiviity) {
        reportActivity = aepsreportdupactiviity;
    }

    @Override
    public final void onClick(View view) {
        // Both checks are needed because the popup may never have been created, and dismiss is
        // called only while it is still showing.
        if (reportActivity.filterPopup != null && reportActivity.filterPopup.isShowing()) {
            reportActivity.filterPopup.dismiss();
        }
    }
}
