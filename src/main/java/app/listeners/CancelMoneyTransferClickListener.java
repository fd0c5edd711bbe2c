/*
 * Closes the money transfer screen's video dialog, releasing the player first when one exists.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.MoneytransferActivity;
import app.navigation.VideoPlayer;

/**
 * Releases the player and dismisses its dialog in the money transfer flow.
 */
public final class CancelMoneyTransferClickListener implements View.OnClickListener {
    public CancelMoneyTransferClickListener(MoneytransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        VideoPlayer player = activity.player;
        if (player != null) {
            player.release();
        }

        activity.dialog.dismiss();
        // Setting the field to null after dismissing removes the activity's reference to the
        // closed dialog.
        activity.dialog = null;
    }

    public final MoneytransferActivity activity;
}
