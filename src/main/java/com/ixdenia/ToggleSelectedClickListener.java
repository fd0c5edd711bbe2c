/*
 * Click listener that flips the clicked view's selected state on each click.
 */
package com.ixdenia;

import android.view.View;

public final class ToggleSelectedClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        v.setSelected(!v.isSelected());
    }
}
