/*
 * Names the four sides a drawable can sit on in a view.
 */
package com.ixdenia.Aeps;

public interface DrawableClickListener {
    enum DrawablePosition { TOP, BOTTOM, LEFT, RIGHT };
}
