package dialoglisteners;

import android.content.DialogInterface;

/**
 * Cancel button of the "Are you sure you want to delete?" dialog: closes it and nothing is sent.
 */
public final class CancelDeleteListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
