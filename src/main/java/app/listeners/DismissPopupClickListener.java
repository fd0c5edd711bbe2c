/*
 * Closes the chit transaction report's filter popup on click.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.ChitTransactionReport;

/**
 * Click listener that dismisses the chit filter popup.
 */
public final class DismissPopupClickListener implements View.OnClickListener {
    public final ChitTransactionReport report;

    public DismissPopupClickListener(ChitTransactionReport report) {
        this.report = report;
    }

    @Override
    public final void onClick(View v) {
        PopupWindow popup = report.filterPopup;
        // The null and isShowing checks make a click do nothing when the popup was never created
        // or is already closed.
        if (popup != null && popup.isShowing()) {
            report.filterPopup.dismiss();
        }

    }
}
