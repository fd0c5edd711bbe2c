package com.ixdenia;

import android.view.View;

/**
 * Ignores every click, though attaching it still makes the view clickable.
 */
public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
