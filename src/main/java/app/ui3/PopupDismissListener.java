package app.ui3;

import android.view.View;

/**
 * Dismisses the static AmountDialog.sharedPopup, so it closes whichever popup was last stored
 * there.
 */
public final class PopupDismissListener implements View.OnClickListener {
    public PopupDismissListener() { }

    @Override
    public void onClick(View view) {
        AmountDialog.sharedPopup.dismiss();
    }
}
