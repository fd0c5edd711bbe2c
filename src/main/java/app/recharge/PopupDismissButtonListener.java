/*
 * Dismisses the dashboard popup from a button and clears the activity's reference to it.
 */
package app.recharge;

import android.view.View;

import com.ixdenia.ott.OttRechargeActivity;

public final class PopupDismissButtonListener implements View.OnClickListener {
    public final OttRechargeActivity activity;

    @Override
    public void onClick(View view)
    {
        OttRechargeActivity app = activity;
        // The reference is cleared after dismissal, so the activity then treats the popup as
        // closed.
        app.dashboardPopup.dismiss();
        app.dashboardPopup = null;
    }

    public PopupDismissButtonListener(OttRechargeActivity activity)
    {
        this.activity = activity;
    }
}
