/*
 * Closes the popup window stored on the activity when tapped, using whichever popup the field
 * holds at the moment of the click.
 */
package app.payment.topup;

import android.view.View;

import com.ixdenia.otherservice.PoliceChallonActivity;

public final class PopupDismissListener implements View.OnClickListener {
    public final PoliceChallonActivity activity;

    public PopupDismissListener(PoliceChallonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.popupWindow.dismiss();
    }
}
