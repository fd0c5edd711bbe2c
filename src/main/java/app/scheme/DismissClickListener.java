/*
 * Closes the dialog whose button was pressed, whichever button it was.
 */
package app.scheme;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
