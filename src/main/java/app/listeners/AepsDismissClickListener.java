/*
 * Handles a click by closing the dialog held on the AEPS activity. It stops the activity's video
 * player first when one is set, then clears the dialog field.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.AEPSActivity;

import app.navigation.VideoPlayer;

public final class AepsDismissClickListener implements View.OnClickListener {
   public final AEPSActivity activity;

   public AepsDismissClickListener(AEPSActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      AEPSActivity activity = this.activity;
      VideoPlayer videoPlayer = activity.videoPlayer;
      if (videoPlayer != null) {
         videoPlayer.stop();
      }

      activity.dialog.dismiss();
      activity.dialog = null;
   }
}
