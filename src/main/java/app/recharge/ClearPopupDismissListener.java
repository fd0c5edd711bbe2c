/*
 * Drops the activity's reference to its dashboard popup once that popup is dismissed, whatever
 * closed it.
 */
package app.recharge;

import android.widget.PopupWindow;

import com.ixdenia.ott.OttRechargeActivity;

public final class ClearPopupDismissListener implements PopupWindow.OnDismissListener {
    public final OttRechargeActivity activity;

    @Override
    public void onDismiss()
    {
        OttRechargeActivity activity = this.activity;
        activity.dashboardPopup = null;
    }


    public ClearPopupDismissListener(OttRechargeActivity activity)
    {
        this.activity = activity;
    }
}
