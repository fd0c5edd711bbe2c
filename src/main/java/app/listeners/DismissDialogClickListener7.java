/*
 * Dismisses the activity's gamesPopup. That field must hold a popup before this click, because it
 * is not checked for null.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.ServiceProviderActivity;

public final class DismissDialogClickListener7 implements View.OnClickListener {
    public final ServiceProviderActivity activity;

    public DismissDialogClickListener7(ServiceProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gamesPopup.dismiss();
    }
}
