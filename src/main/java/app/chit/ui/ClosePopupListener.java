/*
 * Closes the activity's filter popup on click. The null and isShowing checks make the click
 * harmless when no popup exists or it is already closed.
 */
package app.chit.ui;

import android.view.View;

import com.ixdenia.chit.SSTransactionActivity;

public final class ClosePopupListener implements View.OnClickListener {
    public final SSTransactionActivity activity;

    public ClosePopupListener(SSTransactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (activity.filterPopup != null && activity.filterPopup.isShowing()) {
            activity.filterPopup.dismiss();
        }
    }


}
