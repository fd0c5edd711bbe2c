/*
 * Closes the report's filter popup when it exists and is showing, leaving the current filters and
 * list untouched.
 */
package app.scheme;

import android.view.View;

import com.ixdenia.schemes.SchemeDistributorReport;

public final class PopupDismissListener2 implements View.OnClickListener {
    public final SchemeDistributorReport report;

    public PopupDismissListener2(SchemeDistributorReport report) {
        this.report = report;
    }

    @Override public void onClick(View v) {
        if (report.filterPopup != null && report.filterPopup.isShowing()) {
            report.filterPopup.dismiss();
        }
    }
}
