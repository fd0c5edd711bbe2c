/*
 * Click handler that closes the activity's popupWindow, whichever view was clicked, and keeps no
 * state beyond the activity.
 */
package talsalor.callbacks;

import android.view.View;

import com.ixdenia.talsalor.TalsaLorActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final TalsaLorActivity activity;

    public DismissDialogClickListener(TalsaLorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.popupWindow.dismiss();
    }
}
