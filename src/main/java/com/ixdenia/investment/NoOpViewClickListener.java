/*
 * View click listener whose onClick does nothing when the view is clicked.
 */
package com.ixdenia.investment;

import android.view.View;

public final class NoOpViewClickListener implements View.OnClickListener {
    public NoOpViewClickListener() {
    }

    @Override
    public final void onClick(View v) {
    }
}
