/*
 * Click listener that closes the popupWindow of its SloansUrlActivity, the same popup
 * BookingCommissionClickListener closes after its checks pass.
 */
package app.loans.ui;

import android.view.View;

import com.ixdenia.Loans.SloansUrlActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final SloansUrlActivity activity;

    public DismissClickListener(SloansUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.popupWindow.dismiss();
    }
}
