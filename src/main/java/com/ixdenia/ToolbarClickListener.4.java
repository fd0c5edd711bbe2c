package com.ixdenia;

import android.view.View;

/**
 * Does nothing; the toolbar ignores taps.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
