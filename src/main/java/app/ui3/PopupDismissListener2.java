package app.ui3;

import android.view.View;

/**
 * Listener class that dismisses the popup window of a {@link NotificationAdapter} when clicked.
 */
public final class PopupDismissListener2 implements View.OnClickListener {
    /**
     * The click closes this fragment's popupWindow, which must already exist when the button is
     * pressed.
     */
    public final NotificationAdapter dialog;

    public PopupDismissListener2(NotificationAdapter dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        // Dismiss the popup window when the button is clicked
        dialog.popupWindow.dismiss();
    }
}
