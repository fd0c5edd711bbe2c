/*
 * Closes the AEPS report's filter popup. It does nothing when there is no popup or it is already
 * hidden.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.AepsReportActivity;

public final class PopupDismissClickListener2 implements View.OnClickListener {
    public final AepsReportActivity activity;

    public PopupDismissClickListener2(AepsReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AepsReportActivity parent = activity;
        if (parent.filterPopup != null && parent.filterPopup.isShowing()) {
            parent.filterPopup.dismiss();
        }
    }
}
