/*
 * Handles a tap in the device dialog. It shows the chosen label in the activity's branch name
 * field and saves the device's id and sdk to preferences under "devicemanufactured" and "sdk".
 * Position p indexes both the adapter and the selected entry's devices list, which
 * DeviceDialogListener fills in the same order.
 */
package com.ixdenia.matm;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.model.FormField;

import app.prefs.DashboardHelper;

public final class DeviceSelectedListener implements DialogInterface.OnClickListener {
    public final DeviceDialogListener dialogListener;
    public final ArrayAdapter labelAdapter;

    @Override
    public final void onClick(DialogInterface dialogInterface, int p) {
        DeviceDialogListener listener = this.dialogListener;
        listener.activity.branchNameField.setText((CharSequence) this.labelAdapter.getItem(p));
        // MatmTypeSelectedListener later sends this stored value as its devicemanufactured
        // parameter.
        this.dialogListener.activity.prefs.putText("devicemanufactured", DashboardHelper.loadTransactionList("matmselection").get(this.dialogListener.activity.selectedMenuIndex).devices.get(p).id);
        this.dialogListener.activity.prefs.putText("sdk", DashboardHelper.loadTransactionList("matmselection").get(this.dialogListener.activity.selectedMenuIndex).devices.get(p).sdk);
    }

    public DeviceSelectedListener(DeviceDialogListener dialogListener, ArrayAdapter labelAdapter) {
        this.dialogListener = dialogListener;
        this.labelAdapter = labelAdapter;
    }
}
