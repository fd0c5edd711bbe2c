/*
 * Click listener that closes the KycFragment's ekycSheet, read from the fragment at click time.
 */
package app.ui;

import android.view.View;

public final class DismissPopupClickListener implements View.OnClickListener {
    public final KycFragment owner;

    public DismissPopupClickListener(KycFragment kycFragment) {
        this.owner = kycFragment;
    }

    @Override
    public final void onClick(View v) {
        this.owner.ekycSheet.dismiss();
    }
}
