/*
 * Closes the email receipt dialog that ShowEmailDialogListener stored on the fragment, reached
 * through that listener's fragment reference.
 */
package app.ui;

import android.view.View;

public final class DismissEmailDialogListener implements View.OnClickListener {
   public final ShowEmailDialogListener listener;

   public DismissEmailDialogListener(ShowEmailDialogListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onClick(View v) {
      listener.fragment.emailDialog.dismiss();
   }
}
