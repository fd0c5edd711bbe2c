/*
 * Dialog button handler that builds and shows a new dialog from the stored builder each time it is
 * clicked.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Shows the same AlertDialog again when cancelled.
 */
public final class RetryDialogClickListener implements DialogInterface.OnClickListener {

   public final AlertDialog.Builder builder;

   public RetryDialogClickListener(AlertDialog.Builder builder) {
      this.builder = builder;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      builder.show();
   }
}
