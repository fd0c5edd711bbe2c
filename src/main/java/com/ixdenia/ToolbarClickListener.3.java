package com.ixdenia;

import android.view.View;

/**
 * Empty, but setting it makes the toolbar clickable, so taps on it are consumed.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
