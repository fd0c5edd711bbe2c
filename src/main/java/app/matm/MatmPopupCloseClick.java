package app.matm;

import android.view.View;

import com.ixdenia.matm.MatmActivity;

public final class MatmPopupCloseClick implements View.OnClickListener {
    public final MatmActivity activity;

    public MatmPopupCloseClick(MatmActivity matmActivity) {
        this.activity = matmActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.activity.dashboardPlayer != null) {
            this.activity.dashboardPlayer.release();
        }
        // Assumes the popup is still set. The player is released only when one exists.
        this.activity.dashboardPopup.dismiss();
        // Clearing the field after dismissing leaves no reference to the closed popup.
        this.activity.dashboardPopup = null;
    }
}
