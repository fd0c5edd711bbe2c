package com.ixdenia;

import android.view.View;

public final class CollectionUpdateClickListener implements View.OnClickListener {
    /**
     * Empty body: clicks routed to this listener have no effect.
     */
    @Override
    public final void onClick(View view) {
    }
}
