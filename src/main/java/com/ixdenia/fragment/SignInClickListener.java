/*
 * Click listener whose onClick ignores the view and returns at once.
 */
package com.ixdenia.fragment;

import android.view.View;

public final class SignInClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        return;
    }
}
