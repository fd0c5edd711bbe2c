/*
 * Dialog item listener for the recharge report: it takes the string at the clicked position of the
 * adapter, stores it as the fragment's serviceType and writes it into serviceTypeInput.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

public final class ServiceTypeSelectListener implements DialogInterface.OnClickListener {

    /**
     * Holds the fragment whose serviceType field and input view this listener sets.
     */
    public final RechargeReportFragment bankSelectActivity;

    public final ArrayAdapter adapter;

    public ServiceTypeSelectListener(RechargeReportFragment bankSelectActivity, ArrayAdapter adapter) {
        this.bankSelectActivity = bankSelectActivity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the clicked position; the cast requires the adapter to hold Strings.
        final String strName = (String) adapter.getItem(which);
        bankSelectActivity.serviceType = strName;
        // The input shows the stored field, so the text on screen and serviceType always hold the
        // same value.
        bankSelectActivity.serviceTypeInput.setText(bankSelectActivity.serviceType);
    }
}
