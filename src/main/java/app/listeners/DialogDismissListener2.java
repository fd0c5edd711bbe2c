/*
 * Dismisses whichever dialog sends the click, whatever button was pressed; holds no state.
 */
package app.listeners;

import android.content.DialogInterface;

    public final class DialogDismissListener2 implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
