package app.matm;

import android.widget.PopupWindow;

import com.ixdenia.matm.MatmActivity;

public final class MatmPopupDismissListener implements PopupWindow.OnDismissListener {
    public final MatmActivity activity;

    public MatmPopupDismissListener(MatmActivity matmActivity) {
        this.activity = matmActivity;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        // Requires dashboardPlayer to be set when the popup closes. The popup field is then
        // cleared.
        this.activity.dashboardPlayer.release();
        this.activity.dashboardPopup = null;
    }
}
