package app.ui3;

import android.view.View;

/**
 * Dismisses the static BankAccountAdapter.sharedPopup, so it closes whichever popup was last stored
 * there.
 */
public final class PopupDismissListener implements View.OnClickListener {
    public PopupDismissListener() { }

    @Override
    public void onClick(View view) {
        BankAccountAdapter.sharedPopup.dismiss();
    }
}
