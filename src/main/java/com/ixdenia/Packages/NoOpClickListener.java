/*
 * A click listener that does nothing, set on the price sort button so clicks there have no effect.
 */
package com.ixdenia.Packages;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }

}
