/*
 * Click listener that does nothing when its view is tapped.
 */
package com.ixdenia.accessories;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View it) {

    }
}
