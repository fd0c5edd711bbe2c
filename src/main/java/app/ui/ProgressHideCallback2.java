/*
 * After a refresh, closes the warning dialog, hides the host's requestLayout and shows its
 * bankRecyclerView.
 */
package app.ui;

import app.api.RefreshCallback;
import app.prefs.DialogManager;
import android.view.View;

public final class ProgressHideCallback2 implements RefreshCallback {
    public final BankDetailsFragment2 host;

    public ProgressHideCallback2(BankDetailsFragment2 bankDetailsFragment2) {
        this.host = bankDetailsFragment2;
    }

    @Override
    public void onRefresh() {
        DialogManager.getInstance().dismissWarning();
        this.host.requestLayout.setVisibility(View.GONE);
        this.host.bankRecyclerView.setVisibility(View.VISIBLE);
    }
}
