/*
 * DismissCallback that, on refresh, calls c() on the target fragment's alertDialog.
 */
package app.ui2;

import app.callbacks.DismissCallback;

public final class RefreshTarget implements DismissCallback {
    public final HomeCustomerFragment target;

    public RefreshTarget(HomeCustomerFragment target) {
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        target.alertDialog.c();
    }
}
