/*
 * Click handler that closes the fragment's activePopup only when it exists and is showing, so
 * clicks with no open popup do nothing.
 */
package app.ui2;

import android.view.View;
import android.widget.PopupWindow;

/**
 * DashboardFragment弹出窗口关闭监听器
 */
public final class PopupDismissListener3 implements View.OnClickListener {
    public final DashboardFragment fragment;

    public PopupDismissListener3(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DashboardFragment fragment = this.fragment;
        PopupWindow popupWindow = fragment.activePopup;
        if (popupWindow != null && popupWindow.isShowing()) {
            fragment.activePopup.dismiss();
        }
    }
}
