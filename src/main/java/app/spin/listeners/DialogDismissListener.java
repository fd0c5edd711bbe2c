/*
 * Dialog button handler that dismisses its dialog whatever button id it receives.
 */
package app.spin.listeners;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

  public DialogDismissListener() {
    super();
  }

  @Override
  public void onClick(DialogInterface dialog, int id) {
    dialog.dismiss();
  }
}
