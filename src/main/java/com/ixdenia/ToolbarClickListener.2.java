package com.ixdenia;

import android.view.View;

/**
 * The toolbar listener is set but does nothing when tapped.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
