/*
 * Reacts to the spinner's popup closing. It detaches the popup's global-layout listener from the
 * owning spinner's view tree and puts the spinner's indeterminate drawable back to state 0, so the
 * indicator leaves its open look once the list is gone.
 */
package com.rey.material.widget;

import android.annotation.TargetApi;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import drawable.IndeterminateDrawable;

public final class SpinnerDismissListener implements PopupWindow.OnDismissListener {
    public final Spinner.d_2 popup;

    public SpinnerDismissListener(Spinner.d_2 popup) {
        this.popup = popup;
    }

    @Override
    @TargetApi(16)
    public final void onDismiss() {
        Spinner.d_2 spinnerPopup = this.popup;
        Spinner spinner = spinnerPopup.this$0;
        ViewTreeObserver viewTreeObserver = spinner.getViewTreeObserver();
        if (viewTreeObserver != null) {
            // Removing the listener here stops layout callbacks for a popup that is no longer on
            // screen.
            viewTreeObserver.removeOnGlobalLayoutListener(spinnerPopup.v);
        }
        IndeterminateDrawable drawable = spinner.k;
        if (drawable != null) {
            // Reset the drawable's state, animating when a duration is set
            if (drawable.state != 0) {
                drawable.state = 0;
                if (drawable.animationDuration > 0) {
                    drawable.start();
                } else {
                    drawable.invalidateSelf();
                }
            }
        }
    }
}
