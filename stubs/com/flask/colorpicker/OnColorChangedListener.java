package com.flask.colorpicker;

/**
 * Stand-in for QuadFlask colorpicker's OnColorChangedListener (com.github.QuadFlask:colorpicker,
 * served only by JitPack, which the build does not use).
 */
public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
