/*
 * Click listener whose onClick leaves the clicked view untouched and does nothing.
 */
package com.ixdenia;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
