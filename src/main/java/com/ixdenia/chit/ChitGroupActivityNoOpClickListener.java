/*
 * Click listener with an empty body; set on the toolbar so taps there have no effect.
 */
package com.ixdenia.chit;

import android.view.View;

public final class ChitGroupActivityNoOpClickListener implements View.OnClickListener {
    public ChitGroupActivityNoOpClickListener() {
    }

    @Override
    public final void onClick(View it) {
    }
}
