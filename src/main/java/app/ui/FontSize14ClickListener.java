/*
 * Click listener for a ProfileFragment dialog that stores the fixed string "14" as the "fontstyle"
 * preference and then dismisses the dialog, whatever view was clicked.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

public final class FontSize14ClickListener implements View.OnClickListener {
        public final ProfileFragment owner;
        public final AlertDialog dialog;


        public FontSize14ClickListener(ProfileFragment ProfileFragment, AlertDialog alertDialog) {
            this.owner = ProfileFragment;
            this.dialog = alertDialog;
        }

    @Override
    public final void onClick(View view) {
        owner.preferences.putText("fontstyle", "14");
        dialog.dismiss();
    }
}
