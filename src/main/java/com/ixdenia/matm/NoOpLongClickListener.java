/*
 * Long-click listener that returns false, leaving the event unconsumed.
 */
package com.ixdenia.matm;

import android.view.View;

public final class NoOpLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View v) {
        return false;
    }
}
