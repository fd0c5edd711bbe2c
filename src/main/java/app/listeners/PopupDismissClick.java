/*
 * Closes the money transfer screen's popup window on click.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.MoneytransferActivity;

public final class PopupDismissClick implements View.OnClickListener {
    public final MoneytransferActivity activity;

    public PopupDismissClick(MoneytransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MoneytransferActivity activity = this.activity;
        PopupWindow popupWindow = activity.popupWindow;
        // A popup that was never created or is already closed is left alone, so repeated clicks do
        // nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }
}
