package com.ixdenia;

import android.view.View;

/**
 * Does nothing on click; setting it still marks the view clickable.
 */
public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        // Do nothing.
    }
}
