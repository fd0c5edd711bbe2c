/*
 * Key listener that reports every key event on its view as consumed, so the view's own key
 * handling never runs.
 */
package com.ixdenia;

import android.view.KeyEvent;
import android.view.View;

public final class CollectionUpdateKeyListener implements View.OnKeyListener {
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        return true;
    }
}
