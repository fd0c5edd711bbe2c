/*
 * Click listener that does nothing with any click it receives.
 */
package com.ixdenia;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override public void onClick(View v) {}
}
