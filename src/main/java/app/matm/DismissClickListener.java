/*
 * Closes the activity's popupWindow on click; the window must already be set, because it is
 * dismissed without a null check.
 */
package app.matm;

import android.view.View;

import com.ixdenia.matm.MatmActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final MatmActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.popupWindow.dismiss();
    }

    public DismissClickListener(MatmActivity activity) {
        this.activity = activity;
    }
}
