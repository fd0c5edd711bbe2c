/*
 * Resets the DTH refresh screen after a warning. It closes the warning dialog, empties the package
 * and provider fields and the operator code, and swaps the form out for the list.
 */
package app.listeners;

import android.view.View;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

import com.ixdenia.DthRefreshActivity;

public final class DthRefreshListener implements RefreshCallback {
    public final DthRefreshActivity activity;

    public DthRefreshListener(DthRefreshActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        DialogManager.getInstance().dismissWarning();
        DthRefreshActivity activity = this.activity;
        activity.packageEdit.setText("");
        activity.providerEdit.setText("");
        activity.opCode = "";
        activity.mainLayout.setVisibility(View.GONE);
        activity.recyclerView.setVisibility(View.VISIBLE);
    }
}
