/*
 * On tap, stores the current time as HH:mm:ss under starttime and saves a fresh
 * generateTransactionId result as text in dummyValue. It then closes the confirm popup if it is
 * showing, disables the pay button and calls addBeneficiary.
 */
package app.ui;

import android.view.View;
import android.widget.PopupWindow;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class StartTimerClickListener implements View.OnClickListener {
    public final BeneficiaryFragment fragment;

    public StartTimerClickListener(BeneficiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.timeFormat = new SimpleDateFormat("HH:mm:ss");
        this.fragment.sessionStore.putText("starttime", this.fragment.timeFormat.format(new Date()));
        BeneficiaryFragment fragment = this.fragment;
        fragment.dummyValue = String.valueOf(fragment.generateTransactionId());

        PopupWindow confirmPopup = this.fragment.confirmPopup;
        if (confirmPopup != null && confirmPopup.isShowing()) {
            this.fragment.confirmPopup.dismiss();
        }

        // Disabled first, so repeat taps do nothing until the button is enabled again.
        this.fragment.payButton.setEnabled(false);
        this.fragment.addBeneficiary();
    }
}
