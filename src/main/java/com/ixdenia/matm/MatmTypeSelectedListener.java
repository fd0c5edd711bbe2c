/*
 * Handles a tap in the MATM type dialog. It records the position as the activity's
 * selectedMenuIndex and clears the route, amount and branch fields. It copies the entry's type,
 * pipe, id, amount check and hint into preferences and updates the server label and toolbar title.
 * Finally it sends an OnBoarding_Check request whose reply goes to MatmStatusCallback. The index
 * set here is the one ChargeTypeDialogListener, DeviceDialogListener and their selection handlers
 * read.
 */
package com.ixdenia.matm;

import android.content.DialogInterface;
import android.os.Build;
import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.RequestSteps;

import app.api.ApiService;
import app.matm.MatmStatusCallback;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.model.FormField;

import java.util.HashMap;

public final class MatmTypeSelectedListener implements DialogInterface.OnClickListener {
    public final MatmTypeDialogListener dialogListener;
    public final ArrayAdapter labelAdapter;

    @Override
    public final void onClick(DialogInterface dialogInterface, int p) {
        MatmTypeDialogListener listener = this.dialogListener;
        // The route, amount and branch fields hold choices tied to the previous entry's lists, so
        // they are emptied when the entry changes.
        listener.activity.routeSelection.setText("");
        this.dialogListener.activity.prefs.putText("\u00e4epscheck", "selected");
        // This must be set before the loads below, which all read the entry at this index.
        this.dialogListener.activity.selectedMenuIndex = p;
        this.dialogListener.activity.amountField.setText("");
        this.dialogListener.activity.branchNameField.setText("");
        this.dialogListener.activity.prefs.putText("matmtype", DashboardHelper.loadTransactionList("matmselection").get(this.dialogListener.activity.selectedMenuIndex).matmType);
        // The same matmType value is stored under both matmtype and aepstype.
        this.dialogListener.activity.prefs.putText("aepstype", DashboardHelper.loadTransactionList("matmselection").get(this.dialogListener.activity.selectedMenuIndex).matmType);
        this.dialogListener.activity.prefs.putText("pipe", DashboardHelper.loadTransactionList("matmselection").get(this.dialogListener.activity.selectedMenuIndex).pipe);
        this.dialogListener.activity.prefs.putText("aepsid", DashboardHelper.loadTransactionList("matmselection").get(this.dialogListener.activity.selectedMenuIndex).aepsId);
        this.dialogListener.activity.prefs.putText("checkamount", DashboardHelper.loadTransactionList("matmselection").get(this.dialogListener.activity.selectedMenuIndex).checkAmount);
        this.dialogListener.activity.prefs.putText("matmhint", DashboardHelper.loadTransactionList("matmselection").get(this.dialogListener.activity.selectedMenuIndex).hint);
        this.dialogListener.activity.serverSelection.setText((CharSequence) this.labelAdapter.getItem(p));
        this.dialogListener.activity.toolbarTitle.setText((CharSequence) this.labelAdapter.getItem(p));
        DialogManager.getInstance().showInfo(this.dialogListener.activity, "Please Wait", "While Processing");
        HashMap params = new HashMap();
        params.put("admin_id", "10001");
        params.put("mtype", this.dialogListener.activity.prefs.getText("mtypemtype"));
        params.put("token", this.dialogListener.activity.prefs.getText("token"));
        params.put("type", "OnBoarding_Check");
        params.put("apilevel", String.valueOf(Build.VERSION.SDK_INT));
        params.put("userid", this.dialogListener.activity.prefs.getText("userid"));
        params.put("appversion", "2.8.9");
        params.put("sub_type", "MATM");
        // This reads back the value stored above, so it reflects this selection.
        params.put("matm_type", this.dialogListener.activity.prefs.getText("matmtype"));
        params.put("roleid", this.dialogListener.activity.prefs.getText("roleid"));
        params.put("mobile", this.dialogListener.activity.prefs.getText("mobile"));
        params.put("appversioncode", DashboardHelper.requestCode);
        // This is whatever DeviceSelectedListener last stored. Clearing the branch field does not
        // clear the preference, so it can come from a device chosen under an earlier entry.
        params.put("devicemanufactured", this.dialogListener.activity.prefs.getText("devicemanufactured"));
        // The customer mobile number is read from the input field at the moment of the tap and may
        // be empty.
        params.put("custmobnum", this.dialogListener.activity.mobileField.getText().toString());
        params.put("network1", this.dialogListener.activity.prefs.getText("network1"));
        params.put("network2", this.dialogListener.activity.prefs.getText("network2"));
        params.put("networktype", this.dialogListener.activity.prefs.getText("networktype"));
        params.put("latitude", this.dialogListener.activity.prefs.getText("latitude"));


        // longitude is the only location value not put directly; its key goes to putPrefAndCreate
        // together with the prefs store.
        ApiService service = RequestSteps.putPrefAndCreate(this.dialogListener.activity.prefs, "longitude", params, "longitude", ApiService.class);
        // Asynchronous: the method returns right after enqueueing.
        service.getResponse(params).enqueue(new MatmStatusCallback(this.dialogListener.activity));
    }

    public MatmTypeSelectedListener(MatmTypeDialogListener dialogListener, ArrayAdapter labelAdapter) {
        this.dialogListener = dialogListener;
        this.labelAdapter = labelAdapter;
    }
}
