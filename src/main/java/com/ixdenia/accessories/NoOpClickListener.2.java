package com.ixdenia.accessories;

import android.view.View;

/**
 * Does nothing on click.
 */
public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}
