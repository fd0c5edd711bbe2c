/*
 * Click listener that flips the tapped view's selected state on every tap.
 */
package com.ixdenia.matm;

import android.view.View;

public final class SelectToggleListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        v.setSelected(!v.isSelected());
    }
}
