/*
 * Closes the activity's part-payment bottom sheet without checking or sending anything. It acts on
 * whichever sheet the field holds at the moment of the click.
 */
package app.payment.topup;

import android.view.View;

import com.ixdenia.otherservice.PoliceChallonActivity;

public final class CancelClickListener implements View.OnClickListener {
    public final PoliceChallonActivity activity;

    public CancelClickListener(PoliceChallonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.bottomSheet.dismiss();
    }
}
