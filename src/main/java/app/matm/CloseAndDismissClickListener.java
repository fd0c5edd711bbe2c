/*
 * Closes the dashboard popup from a button: it stops the dashboard video player if one exists,
 * dismisses the popup and clears the activity's reference to it.
 */
package app.matm;

import android.view.View;

import app.navigation.VideoPlayer;
import com.ixdenia.matm.MatmActivity;

public final class CloseAndDismissClickListener implements View.OnClickListener {
    public final MatmActivity activity;

    @Override
    public final void onClick(View view) {
        MatmActivity activity = this.activity;
        VideoPlayer player = activity.dashboardPlayer;
        // Only the player is null-checked; dashboardPopup must be set before this click.
        if (player != null) {
            player.stop();
        }

        activity.dashboardPopup.dismiss();
        activity.dashboardPopup = null;
    }

    public CloseAndDismissClickListener(MatmActivity activity) {
        this.activity = activity;
    }
}
