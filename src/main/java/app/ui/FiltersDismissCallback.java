/*
 * RefreshCallback for the e-commerce filters screen that dismisses the warning dialog and then
 * asks the fragment to refresh its dashboard, in that order.
 */
package app.ui;

import com.ixdenia.fragment.EcommerceFiltersFragment;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

public final class FiltersDismissCallback implements RefreshCallback {
    public final EcommerceFiltersFragment fragment;

    public FiltersDismissCallback(EcommerceFiltersFragment ecommerceFiltersFragment) {
        this.fragment = ecommerceFiltersFragment;
    }

    @Override
    public final void onRefresh() {
        DialogManager.getInstance().dismissWarning();
        this.fragment.refreshDashboard();
    }
}
