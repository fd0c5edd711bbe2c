/*
 * Dialog callback for the filters screen: it first closes the warning dialog, then asks the host
 * fragment to reload through refreshDashboard.
 */
package app.ui;

import com.ixdenia.fragment.EcommerceFiltersFragment;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

public final class FiltersDialogListener
implements RefreshCallback {
    public final EcommerceFiltersFragment host;

    public FiltersDialogListener(final EcommerceFiltersFragment host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {
        DialogManager.getInstance().dismissWarning();
        this.host.refreshDashboard();
    }
}
