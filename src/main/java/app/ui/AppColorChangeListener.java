/*
 * Picker callback that repaints the color dialog's four previews, two labels and two buttons, with
 * each newly chosen app color as their background, so the theme can be judged before it is
 * applied.
 */
package app.ui;

import android.widget.Button;
import android.widget.TextView;

import com.flask.colorpicker.OnColorChangedListener;

/** Picker callback: show the chosen app color as background of the preview texts and buttons. */
public final class AppColorChangeListener implements OnColorChangedListener {
    private final OpenColorPickerListener parent;
    private final TextView appColorText, fontColorText;
    private final Button appColorOkBtn, resetColorOkBtn;

    public AppColorChangeListener(OpenColorPickerListener parent, TextView appColorText, TextView fontColorText, Button appColorOkBtn, Button resetColorOkBtn) {
        this.parent = parent;
        this.appColorText = appColorText;
        this.fontColorText = fontColorText;
        this.appColorOkBtn = appColorOkBtn;
        this.resetColorOkBtn = resetColorOkBtn;
    }

    /**
     * Only the previews change here; nothing is saved until the apply button's listener reads the
     * picker's selected color.
     */
    @Override public final void onColorChanged(int color) {
        appColorText.setBackgroundColor(color);
        fontColorText.setBackgroundColor(color);
        appColorOkBtn.setBackgroundColor(color);
        resetColorOkBtn.setBackgroundColor(color);
    }
}
