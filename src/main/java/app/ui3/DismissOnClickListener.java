/*
 * Dialog click listener that dismisses the AlertDialog given at construction, whichever button was
 * pressed; the which argument is not used.
 */
package app.ui3;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {

    public final AlertDialog dialog;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.dialog.dismiss();
    }

    public DismissOnClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
