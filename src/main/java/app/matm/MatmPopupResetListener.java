package app.matm;

import android.widget.PopupWindow;

import com.ixdenia.matm.MatmActivity;

public final class MatmPopupResetListener implements PopupWindow.OnDismissListener {
    public final MatmActivity activity;

    public MatmPopupResetListener(MatmActivity matmActivity) {
        this.activity = matmActivity;
    }

    /**
     * Clears the popup reference only. Unlike MatmPopupDismissListener, it releases no player.
     */
    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        this.activity.dashboardPopup = null;
    }
}
