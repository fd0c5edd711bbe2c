/*
 * Click handler that dismisses LapActivity's popup window when tapped.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.LapActivity;

public final class LapDismissListener implements View.OnClickListener {
    public final LapActivity activity;

    public LapDismissListener(LapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
    }
}
