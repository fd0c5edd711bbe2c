/*
 * Closes the member screen's open dialogs when a refresh callback fires: the confirmation popup if
 * it is currently showing, then the shared warning alert.
 */
package app.listeners;

import android.widget.PopupWindow;

import com.ixdenia.AddmemberActivity;

import app.api.RefreshCallback;
import app.util.AlertHelper;

public final class AddMemberCallback2 implements RefreshCallback {
    public final AddmemberActivity activity;

    public AddMemberCallback2(AddmemberActivity addmemberActivity) {
        this.activity = addmemberActivity;
    }

    @Override
    public final void onRefresh() {
        PopupWindow popup = this.activity.confirmPopup;
        // The null check covers the case where no confirmation popup has been created on the
        // activity.
        if (popup != null && popup.isShowing()) {
            this.activity.confirmPopup.dismiss();
        }
        AlertHelper.getInstance().dismissWarning();
    }
}
