package com.ixdenia;

import android.view.View;

/**
 * Does nothing, but attaching it still makes the view clickable, so taps stop there.
 */
public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(final View view) {

    }
}
