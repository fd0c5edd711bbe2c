/*
 * A click listener whose handler is empty, so clicks on its view have no effect.
 */
package com.ixdenia.requestapproval;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
