package com.ixdenia.fragment;

import android.view.View;

/**
 * Holds no state; onCreate attaches a new instance to the row.
 */
public final class AlreadyAccountClickListener implements View.OnClickListener {

    // Clicking the "already have an account" row does nothing.
    @Override
    public final void onClick(View view) {
    }
}
