/*
 * Dialog click handler that ignores the clicked dialog and button index.
 */
package app.ui3;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {

   // Empty click handler
   @Override
   public void onClick(DialogInterface dialog, int which) {
   }
}
