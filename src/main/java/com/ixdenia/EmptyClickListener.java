package com.ixdenia;

import android.view.View;

/**
 * Consumes toolbar clicks without doing anything.
 */
public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
