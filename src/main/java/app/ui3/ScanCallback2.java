package app.ui3;

import android.view.View;

/**
 * Click on the body of a copy-beneficiary row (BeneficiaryAdapter). It holds nothing to act on:
 * the row does its work through its Copy and delete buttons, so the tap is consumed and nothing
 * happens.
 */
public final class ScanCallback2 implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
