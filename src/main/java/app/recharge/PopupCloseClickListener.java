/*
 * Closes the confirmation popup when its close control is tapped, but only if that popup exists
 * and is showing.
 */
package app.recharge;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.ott.OttRechargeActivity;

public final class PopupCloseClickListener implements View.OnClickListener {
    public final OttRechargeActivity activity;

    @Override
    public void onClick(View view)
    {
        OttRechargeActivity activity = this.activity;
        PopupWindow popup = activity.confirmPopup;
        // The check makes repeat taps, or a tap after the popup has gone, a no-op instead of a
        // call on a missing popup.
        if ((popup != null) && popup.isShowing()) {
            activity.confirmPopup.dismiss();
        }
    }

    public PopupCloseClickListener(OttRechargeActivity activity)
    {
        this.activity = activity;
    }
}
