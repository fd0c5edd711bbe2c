package app.listeners;

import listener.OnConfirmListener;

/**
 * OK of DashboardFragment.showReloadDialog. ErrorDialog closes itself after this runs, and the
 * dialog asks for nothing more.
 */
public final class ReloadConfirmListener implements OnConfirmListener {
    @Override
    public void onConfirm() {
    }
}
