package com.ixdenia;

import android.view.View;

/**
 * Does nothing; tapping the service type field opens no list.
 */
public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
