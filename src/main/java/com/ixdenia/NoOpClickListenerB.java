/*
 * Click listener that accepts clicks and does nothing with them.
 */
package com.ixdenia;

import android.view.View;

public final class NoOpClickListenerB implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}
