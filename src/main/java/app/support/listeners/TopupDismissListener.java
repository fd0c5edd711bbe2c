/*
 * Cancel handler for the top-up popup; it closes popupWindow without sending anything, so
 * popupWindow must already be set when the tap arrives.
 */
package app.support.listeners;

import android.view.View;

import com.ixdenia.customersupport.TopupBalanceActiivity;

public final class TopupDismissListener implements View.OnClickListener {
    public final TopupBalanceActiivity activity;

    public TopupDismissListener(TopupBalanceActiivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.popupWindow.dismiss();
    }
}
