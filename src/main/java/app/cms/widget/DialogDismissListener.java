/*
 * Dismisses the dialog whichever button was pressed; the button value is ignored.
 */
package app.cms.widget;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.dismiss();
    }
}
