package app.listeners;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

import com.ixdenia.AddmemberActivity;

/**
 * Ok of the add-member success dialog. The form was already cleared, so it only closes the dialog
 * and leaves the screen open for the next member.
 */
public final class CartItem implements RefreshCallback {
    public final AddmemberActivity activity;

    public CartItem(AddmemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        DialogManager.getInstance().dismissError();
    }
}
