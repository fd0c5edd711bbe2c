/*
 * Applies the user's pick from a bank-type list dialog to SmoneyTabActivity. The picked position
 * indexes both the adapter and activity.bankDataList, so both must hold the same rows in the same
 * order. The row's ftype is saved to prefs, its code goes to deviceModel and pendingValue, and its
 * pidoption goes to pidOptions.
 */
package app.beneficiary;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.smoney.SmoneyTabActivity;

public final class BankTypePickListener implements DialogInterface.OnClickListener {
    private final SmoneyTabActivity activity;
    private final ArrayAdapter adapter;

    public BankTypePickListener(SmoneyTabActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String item = (String) adapter.getItem(which);
        SmoneyTabActivity activity = this.activity;
        activity.captureData = item;
        activity.prefsHelper.putText("ftypeforkyc", activity.bankDataList.get(which).get("ftype"));

        activity.deviceModel = activity.bankDataList.get(which).get("code");

        activity.pendingValue = activity.bankDataList.get(which).get("code");
        activity.deviceSelectionInput.setText(activity.captureData);
        activity.pidOptions = activity.bankDataList.get(which).get("pidoption");
    }
}
