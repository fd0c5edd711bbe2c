/*
 * Closes confirmPopup on click, first releasing the fragment's adapter when one exists.
 */
package app.beneficiary;

import android.view.View;

public final class BottomSheetCloseClickListener implements View.OnClickListener {
    public final RemitFragment p;

    public BottomSheetCloseClickListener(RemitFragment p) {
        this.p = p;
    }

    @Override
    public void onClick(View v) {
        if (p.adapter != null) p.adapter.release();
        p.confirmPopup.dismiss();
    }
}
