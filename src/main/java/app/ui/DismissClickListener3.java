/*
 * Closes PinFragment's pinSheet when the view it is attached to is clicked.
 */
package app.ui;

import android.view.View;

public final class DismissClickListener3 implements View.OnClickListener {
    public final PinFragment fragment;

    public DismissClickListener3(PinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pinSheet.dismiss();
    }
}
