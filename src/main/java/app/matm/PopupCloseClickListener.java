/*
 * Dismisses the activity's dashboard popup and clears its reference; the popup must be set when
 * clicked, because it is not null-checked.
 */
package app.matm;

import android.view.View;

import com.ixdenia.matm.MatmActivity;

public final class PopupCloseClickListener implements View.OnClickListener {
    public final MatmActivity activity;

    @Override
    public final void onClick(View view) {
        MatmActivity activity = this.activity;
        activity.dashboardPopup.dismiss();
        activity.dashboardPopup = null;
    }

    public PopupCloseClickListener(MatmActivity activity) {
        this.activity = activity;
    }
}
