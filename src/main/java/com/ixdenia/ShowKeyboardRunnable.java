/*
 * Forces the soft keyboard open for the PIN screen. It enables the pinView keyboard flags, focuses
 * the view, then toggles the input method with SHOW_IMPLICIT.
 */
package com.ixdenia;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public final class ShowKeyboardRunnable implements Runnable {
    public ShowKeyboardRunnable(PinProcessActivity activity)
    {
        this.owner = activity;
    }

    public final PinProcessActivity owner;

    @Override
    public void run() {
        PinProcessActivity pinProcessActivity = owner;
        pinProcessActivity.pinView.setMForceKeyboard(true);
        pinProcessActivity.pinView.setKeyboardEnabled(true);
        // Focus is requested before the toggle, so the input method has pinView as its target.
        pinProcessActivity.pinView.requestFocus();
        InputMethodManager imm = (InputMethodManager) pinProcessActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }
}
