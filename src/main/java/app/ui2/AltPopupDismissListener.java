/*
 * Click handler that closes the fragment's popup window, reading it from the fragment at click
 * time so it acts on whichever popup is current.
 */
package app.ui2;

import android.view.View;
import android.widget.PopupWindow;

/**
 * AccountSelectFragment弹出窗口关闭监听器
 */
public final class AltPopupDismissListener implements View.OnClickListener {
    public final AccountSelectFragment fragment;

    public AltPopupDismissListener(AccountSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AccountSelectFragment fragment = this.fragment;
        PopupWindow popupWindow = fragment.popupWindow;
        // A click does nothing when no popup was ever created or when the popup is already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            fragment.popupWindow.dismiss();
        }
    }
}
