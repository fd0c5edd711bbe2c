/*
 * Closes the report's filter popup only if it exists and is showing; a click with no popup, or
 * with the popup already hidden, does nothing.
 */
package app.matm;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.matm.Matmreport;

public final class PopupHideClickListener implements View.OnClickListener {
    public final Matmreport report;

    @Override
    public final void onClick(View view) {
        PopupWindow popup = this.report.filterPopup;
        if (popup != null && popup.isShowing()) {
            this.report.filterPopup.dismiss();
        }

    }

    public PopupHideClickListener(Matmreport report) {
        this.report = report;
    }
}
