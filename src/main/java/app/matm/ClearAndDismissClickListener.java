/*
 * On a single click, clears the activity's server selection text and then dismisses its common
 * popup, in that order.
 */
package app.matm;

import android.view.View;

import com.ixdenia.matm.MatmActivity;

public final class ClearAndDismissClickListener implements View.OnClickListener {
    public final MatmActivity activity;

    @Override
    public final void onClick(View view) {
        MatmActivity activity = this.activity;
        activity.serverSelection.setText("");
        activity.commonPopup.dismiss();
    }

    public ClearAndDismissClickListener(MatmActivity activity) {
        this.activity = activity;
    }
}
