/*
 * Long-click listener returning false, so the press is never consumed.
 */
package com.ixdenia;

import android.view.View;

public final class NoOpLongClickListener implements View.OnLongClickListener {
    @Override public boolean onLongClick(View view) {
        return false;
    }
}
