/*
 * Closes the report's filter popup on click.
 */
package app.obvorio.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.obvorio.MarkAsCreditReport;

public final class PopupDismissListener implements View.OnClickListener
{
    public final MarkAsCreditReport report;

    public PopupDismissListener(final MarkAsCreditReport report) {
        super();
        this.report = report;
    }

    @Override
    public void onClick( View v)
    {
        final PopupWindow hPopupWindow = this.report.filterPopup;
        // The null and isShowing checks make the click do nothing when the popup was never created
        // or is already closed.
        if (hPopupWindow != null && hPopupWindow.isShowing())
            this.report.filterPopup.dismiss();
    }
}
