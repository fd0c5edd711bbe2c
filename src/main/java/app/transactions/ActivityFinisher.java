/*
 * When the refresh callback fires, dismisses the shared warning dialog and then finishes the
 * activity that hosts the given fragment.
 */
package app.transactions;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

public final class ActivityFinisher implements RefreshCallback {
    public final PersonalFragment fragment;

    @Override
    public final void onRefresh() {
        DialogManager.getInstance().dismissWarning();
        fragment.getActivity().finish();
    }

    public ActivityFinisher(PersonalFragment fragment) {
        this.fragment = fragment;
    }
}
