package app.ui3;

import android.content.DialogInterface;

/**
 * Dismisses the dialog stored at construction, not the interface passed in. The button pressed
 * makes no difference.
 */
public final class DismissOnClickListener implements DialogInterface.OnClickListener {

    public final androidx.appcompat.app.h_2 dialog;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.dialog.dismiss();
    }

    public DismissOnClickListener(androidx.appcompat.app.h_2 dialog) {
        this.dialog = dialog;
    }
}
