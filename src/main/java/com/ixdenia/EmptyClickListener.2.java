package com.ixdenia;

import android.view.View;

/**
 * Consumes the click and does nothing, so the tap has no effect.
 */
public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(final View view) {

    }
}
