/*
 * A click listener that ignores every click it receives.
 */
package com.ixdenia.accessories;

import android.view.View;

public final class NoOpClickListener2 implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // Intentionally empty
    }
}
