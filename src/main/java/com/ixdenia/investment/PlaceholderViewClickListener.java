/*
 * View click listener with an empty onClick, so clicks on its view have no effect.
 */
package com.ixdenia.investment;

import android.view.View;

public final class PlaceholderViewClickListener implements View.OnClickListener {
    public PlaceholderViewClickListener() {
    }

    @Override
    public final void onClick(View view) {
    }
}
