package app.cms.widget;

import android.widget.PopupWindow;

import com.ixdenia.pancms.BuyinsuranceActivity;

/**
 * Stops the insurance activity's player when the popup closes. The player may be null here.
 */
public final class BuyInsuranceDismissListener implements PopupWindow.OnDismissListener {
    public final BuyinsuranceActivity activity;
    public BuyInsuranceDismissListener(BuyinsuranceActivity b) {
        super();
        this.activity = b;
    }
    @Override
    public final void onDismiss() {
        if (this.activity.player != null) {
            this.activity.player.stop();
        }
    }
}
