/*
 * Starts an add-beneficiary attempt. It records the start time as HH:mm:ss under "starttime",
 * stores a fresh transaction code as text in placeholderValue and closes the recharge popup if it
 * is showing. It then disables the pay button before calling addBeneficiary, so a second tap can't
 * begin another attempt.
 */
package app.beneficiary;

import android.view.View;
import android.widget.PopupWindow;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class StartTimeListener implements View.OnClickListener {
    public final BeneficiaryFragment fragment;

    public StartTimeListener(BeneficiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BeneficiaryFragment fragment42 = this.fragment;
        fragment42.timeFormat = new SimpleDateFormat("HH:mm:ss");
        BeneficiaryFragment parent = this.fragment;
        parent.prefs.putText("starttime", parent.timeFormat.format(new Date()));
        String transactionid = String.valueOf(this.fragment.buildTransactionCode());
        this.fragment.placeholderValue = transactionid;
        BeneficiaryFragment fragment3 = this.fragment;
        if (fragment3.rechargePopup != null && fragment3.rechargePopup.isShowing()) {
            this.fragment.rechargePopup.dismiss();
        }
        this.fragment.payButton.setEnabled(false);
        this.fragment.addBeneficiary();
    }
}
