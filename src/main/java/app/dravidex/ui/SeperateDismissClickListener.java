/*
 * Closes the activity's popupWindow when the view is clicked; the window must already be set on
 * the activity before this click.
 */
package app.dravidex.ui;

import android.view.View;

import com.ixdenia.lapu.LapuSeperateActivity;

public final class SeperateDismissClickListener implements View.OnClickListener {
    public final LapuSeperateActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.popupWindow.dismiss();
    }

    public SeperateDismissClickListener(LapuSeperateActivity activity) {
        this.activity = activity;
    }

}
