/*
 * Dismisses the activity's popup on click and clears the popupWindow field. Unlike
 * DismissButtonListener it leaves the player alone, and popupWindow must be non-null when clicked.
 */
package app.payment.ui;

import android.view.View;

import com.ixdenia.upipayment.UPITabActivity;

/**
 * Click listener to dismiss popup window.
 */
public final class DismissClickListener2 implements View.OnClickListener {
    public final UPITabActivity activity;

    public DismissClickListener2(UPITabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.popupWindow.dismiss();
        this.activity.popupWindow = null;
    }
}
