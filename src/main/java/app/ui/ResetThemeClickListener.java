/*
 * Reset handler that saves "#ffffff" as the font color and copies the stored "app_color" value
 * into "color", then refreshes the fragment's and activity's colors and closes the dialog.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

import com.ixdenia.ParentActivity;

/** Reset button: restore white font and use the saved "app_color" as the theme color. */
public final class ResetThemeClickListener implements View.OnClickListener {
    private final OpenColorPickerListener parent;
    private final AlertDialog dialog;

    public ResetThemeClickListener(OpenColorPickerListener parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override public final void onClick(View v) {
        ProfileFragment f = parent.fragment;
        f.preferences.putText("fontcolor", "#ffffff");
        // The reset ignores both pickers' selections.
        f.preferences.putText("color", f.preferences.getText("app_color"));
        f.applyTextColors();
        ParentActivity.applyFontColor();
        dialog.dismiss();
    }
}
