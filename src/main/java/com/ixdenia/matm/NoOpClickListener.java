/*
 * Click listener whose tap handler takes no action at all.
 */
package com.ixdenia.matm;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // Intentionally left empty.
    }
}
