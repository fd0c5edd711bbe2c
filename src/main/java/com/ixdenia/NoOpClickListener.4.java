package com.ixdenia;

import android.view.View;

/**
 * Consumes a click without any action; attaching it still makes the view clickable.
 */
public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
