/*
 * Returns CMSDashboardActivity from the filled form to the provider grid when the success dialog's
 * refresh fires: it closes the warning dialog, empties both input fields and operatorCode, hides
 * mainLayout and shows recyclerView.
 */
package app.cms.widget;

import android.view.View;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

import com.ixdenia.pancms.CMSDashboardActivity;

public final class CmsDashboardResetCallback implements RefreshCallback {
    public final CMSDashboardActivity activity;

    @Override
    public final void onRefresh() {
        DialogManager.getInstance().dismissWarning();
        this.activity.packageEdit.setText((CharSequence)"");
        this.activity.providerEdit.setText((CharSequence)"");
        this.activity.operatorCode = "";
        this.activity.mainLayout.setVisibility(View.GONE);
        this.activity.recyclerView.setVisibility(View.VISIBLE);
    }

    public CmsDashboardResetCallback(final CMSDashboardActivity activity) {
        this.activity = activity;
    }
}
