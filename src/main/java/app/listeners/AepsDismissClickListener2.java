/*
 * Handles a click that closes the AEPS sheet: it frees the video player when one exists, dismisses
 * the sheet, and then nulls the activity's sheet field.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.AEPSActivity;

public final class AepsDismissClickListener2 implements View.OnClickListener {

    public final AEPSActivity activity;

    public AepsDismissClickListener2(AEPSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (activity.videoPlayer != null) {
            activity.videoPlayer.release();
        }

        activity.sheetDialog.dismiss();

        activity.sheetDialog = null;
    }
}
