/*
 * Apply handler for the color dialog: it reads both pickers' selected colors into the owning
 * ProfileFragment. It refuses equal colors or opaque white. Otherwise it saves them as hex under
 * "fontcolor" and "color", refreshes the fragment's and activity's colors, and closes the dialog.
 */
package app.ui;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.ixdenia.ParentActivity;

/** Apply button: validate the picked colors, persist them as "fontcolor" / "color", and re-apply theme. */
public final class ApplyThemeClickListener implements View.OnClickListener {
    private final OpenColorPickerListener parent;
    private final ColorPickerView fontColorPicker, appColorPicker;
    private final AlertDialog dialog;

    public ApplyThemeClickListener(OpenColorPickerListener parent, ColorPickerView fontColorPicker, ColorPickerView appColorPicker, AlertDialog dialog) {
        this.parent = parent;
        this.fontColorPicker = fontColorPicker;
        this.appColorPicker = appColorPicker;
        this.dialog = dialog;
    }

    @Override public final void onClick(View v) {
        ProfileFragment f = parent.fragment;
        // cachedSelection receives the font color and cachedPosition the app color; both stay set
        // even when the choice is refused below.
        f.cachedSelection = fontColorPicker.getSelectedColor();
        f.cachedPosition = appColorPicker.getSelectedColor();
        Log.d("fontcolorselect", "" + f.cachedSelection);
        Log.d("appColorvSelect", "" + f.cachedPosition);
        // Comparing the decimal strings gives the same result as comparing the ints, so a font
        // color equal to the app color is refused.
        if (!String.valueOf(f.cachedSelection).equals(String.valueOf(f.cachedPosition))) {
            // toHexString prints the packed ARGB int, so opaque white (int -1) becomes "ffffffff",
            // while 0xFF3366CC is stored as "#ff3366cc".
            if (!Integer.toHexString(f.cachedSelection).equals("ffffffff") && !Integer.toHexString(f.cachedPosition).equals("ffffffff")) {
                f.preferences.putText("fontcolor", "#" + Integer.toHexString(f.cachedSelection));
                f.preferences.putText("color", "#" + Integer.toHexString(f.cachedPosition));
                f.applyTextColors();
                ParentActivity.applyFontColor();
                dialog.dismiss();
            } else {
                Toast.makeText(f.getActivity(), "Unable To Apply White Color", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(f.getActivity(), "Unable To Apply Theme Please Choose Different Color", Toast.LENGTH_SHORT).show();
        }
    }
}
