/*
 * Dismisses the dialog on any button press, ignoring which button fired.
 */
package app.ui;

import android.content.DialogInterface;

public final class DismissDialogListenerB implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
}
