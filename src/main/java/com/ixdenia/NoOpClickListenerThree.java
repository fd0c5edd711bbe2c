/*
 * Click listener that ignores every click; onClick has an empty body.
 */
package com.ixdenia;

import android.view.View;

public final class NoOpClickListenerThree implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
