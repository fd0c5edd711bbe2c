/*
 * Click listener for the commission screen's toolbar; clicks do nothing.
 */
package com.ixdenia;

import android.view.View;

public final class ToolbarClickListener implements View.OnClickListener {
    public ToolbarClickListener() {
    }

    @Override
    public final void onClick(View view) {
    }
}
