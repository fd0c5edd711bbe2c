package com.ixdenia.pincodes;

import android.view.View;

/**
 * Attached to the search button in onCreate, so tapping it does nothing.
 */
public final class SearchClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // The search button has no action of its own
    }
}
