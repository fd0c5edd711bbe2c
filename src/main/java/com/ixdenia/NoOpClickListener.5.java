package com.ixdenia;

import android.view.View;

/**
 * Empty click handler. Setting it makes a view clickable while clicks do nothing.
 */
public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
