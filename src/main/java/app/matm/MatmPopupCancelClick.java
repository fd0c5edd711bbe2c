package app.matm;

import android.view.View;

import com.ixdenia.matm.MatmActivity;

public final class MatmPopupCancelClick implements View.OnClickListener {
    public final MatmActivity activity;

    public MatmPopupCancelClick(MatmActivity matmActivity) {
        this.activity = matmActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Requires dashboardPopup to be set. Unlike the close click, this does not release the
        // player.
        this.activity.dashboardPopup.dismiss();
        this.activity.dashboardPopup = null;
    }
}
