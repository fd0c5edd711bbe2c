/*
 * Picker callback that sets each newly chosen font color as the text color of the dialog's two
 * labels and two buttons, alongside the background previews, so both colors can be judged
 * together.
 */
package app.ui;

import android.widget.Button;
import android.widget.TextView;

import com.flask.colorpicker.OnColorChangedListener;

/** Picker callback: show the chosen font color as text color of the preview texts and buttons. */
public final class FontColorChangeListener implements OnColorChangedListener {
    private final OpenColorPickerListener parent;
    private final TextView fontColorText, appColorText;
    private final Button appColorOkBtn, resetColorOkBtn;

    public FontColorChangeListener(OpenColorPickerListener parent, TextView fontColorText, TextView appColorText, Button appColorOkBtn, Button resetColorOkBtn) {
        this.parent = parent;
        this.fontColorText = fontColorText;
        this.appColorText = appColorText;
        this.appColorOkBtn = appColorOkBtn;
        this.resetColorOkBtn = resetColorOkBtn;
    }

    /**
     * Only the previews change; the apply button later saves the color from the picker's
     * selection.
     */
    @Override public final void onColorChanged(int color) {
        fontColorText.setTextColor(color);
        appColorText.setTextColor(color);
        appColorOkBtn.setTextColor(color);
        resetColorOkBtn.setTextColor(color);
    }
}
