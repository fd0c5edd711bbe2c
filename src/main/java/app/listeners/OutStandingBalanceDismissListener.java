/*
 * Closes the activity's datePopup on click, holding the activity only to reach that popup.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.OutStandingBalance;

public final class OutStandingBalanceDismissListener implements View.OnClickListener {

    public final OutStandingBalance activity;

    public OutStandingBalanceDismissListener(OutStandingBalance activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.datePopup.dismiss();
    }
}
