/*
 * On click, saves a font size of "14" under "fontsize" in the fragment's preferences and then
 * closes the dialog passed in.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

public final class FontSizeClickListener implements View.OnClickListener {

    public final ProfileFragment fragment;
    public final AlertDialog dialog;

    public FontSizeClickListener(ProfileFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The size is stored as text, so readers must parse it.
        fragment.preferences.putText("fontsize", "14");
        dialog.dismiss();
    }

}
