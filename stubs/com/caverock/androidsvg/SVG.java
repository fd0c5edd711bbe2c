package com.caverock.androidsvg;

import android.graphics.Picture;

/**
 * Stand-in for AndroidSVG's SVG (AndroidSVG is not a dependency): d(options) is renderToPicture,
 * which here gives an empty picture.
 */
public class SVG {
    public Picture d(Object renderOptions) {
        return new Picture();
    }
}
