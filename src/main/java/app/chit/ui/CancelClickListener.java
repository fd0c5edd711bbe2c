/*
 * Dialog button listener that cancels the dialog it belongs to when clicked.
 */
package app.chit.ui;

import android.content.DialogInterface;

public final class CancelClickListener implements android.content.DialogInterface.OnClickListener {
       @Override
       public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
