/*
 * Closes the commission history filter popup when its button is clicked.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.CommissionsHistoryActivity;

public final class DismissDialogClickListener8 implements View.OnClickListener {
   public final CommissionsHistoryActivity activity;

   public DismissDialogClickListener8(CommissionsHistoryActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // filterPopup is dismissed without a null or showing check, so it must exist before this
      // runs.
      this.activity.filterPopup.dismiss();
   }
}
