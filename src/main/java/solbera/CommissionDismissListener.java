/*
 * Dismiss callback that closes the dialog held in fragment.loader, so loader must be assigned
 * before this runs, as BankListCallback.onFailure does.
 */
package solbera;

import com.ixdenia.Aeps.AepsCommissionFragment;
import callbacks.DismissCallback;

public final class CommissionDismissListener implements DismissCallback {
    public final AepsCommissionFragment fragment;

    public CommissionDismissListener(AepsCommissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {
        fragment.loader.dismiss();
    }
}
