/*
 * Dialog callback that closes the warning dialog and then refills the host's business address
 * field from the stored "business_address" value, using the static profilePrefs store of
 * MyProfileFragment.
 */
package app.ui;

import app.api.RefreshCallback;
import app.prefs.DialogManager;
import util.PrefsHelper;

public final class BusinessAddressListener
implements RefreshCallback {
    public final MyProfileFragment host;

    public BusinessAddressListener(final MyProfileFragment host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {
        DialogManager.getInstance().dismissWarning();
        PrefsHelper.bindField(MyProfileFragment.profilePrefs, "business_address", this.host.businessAddressField);
    }
}
