/*
 * Asks the user to confirm deleting a bank account and, on "Yes", sends a delete request through
 * ApiService. onClick reuses the owner adapter's shared dialogBuilder to show a non-cancelable
 * Yes/No dialog. The Yes handler stores this row's "id" in the adapter's uid field and shows a
 * wait dialog. It then fills a request map with type Del_Bank, fixed admin and app-version values
 * and prefStore-backed keys, and enqueues the call with an ApiResponseCallback bound to the
 * adapter. "No" only cancels the dialog.
 */
package app.ui3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import java.util.HashMap;

public final class BankDeleteListener implements View.OnClickListener {
    public final BankAccountAdapter owner;
    public final HashMap params;

    public BankDeleteListener(BankAccountAdapter owner, HashMap params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public final void onClick(View view) {
        BankAccountAdapter parent = this.owner;
        // The builder belongs to the adapter and is reconfigured on every click;
        // setCancelable(false) means the dialog closes only through one of its two buttons.
        parent.dialogBuilder.setMessage("Are you Sure You want to Delete ?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                BankDeleteListener outer = BankDeleteListener.this;
                outer.owner.uid = (String) outer.params.get("id");
                BankAccountAdapter adapter = outer.owner;
                HashMap map = androidx.recyclerview.widget.RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), DashboardHelper.appContext, "Please Wait",
                        "While Processing");
                map.put("type", "Del_Bank");
                map.put("admin_id", "10001");
                androidx.recyclerview.widget.FormSteps.putPref(adapter.prefStore, "token", map, "token");
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(adapter.prefStore, "userid", map, "userid", "appversion", "2.8.9");
                map.put("appversioncode", DashboardHelper.requestCode);
                map.put("uid", adapter.uid);
                androidx.recyclerview.widget.FormSteps.putPref(adapter.prefStore, "roleid", map, "roleid");
                androidx.recyclerview.widget.FormSteps.putPref(adapter.prefStore, "network1", map, "network1");
                androidx.recyclerview.widget.FormSteps.putPref(adapter.prefStore, "network2", map, "network2");
                // The call is enqueued asynchronously, so onClick returns at once and
                // ApiResponseCallback, given the adapter, handles the reply later.
                androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(adapter.prefStore, "networktype", map, "networktype", ApiService.class)
                        .getResponse(map).enqueue(new ApiResponseCallback(adapter));
            }
        }).setNegativeButton("No", new CancelDialogListener());
        // create() runs only after the message and both buttons are set on the builder, so the
        // dialog picks up this click's configuration.
        AlertDialog alertDialog = parent.dialogBuilder.create();
        alertDialog.setTitle("");
        alertDialog.show();
    }
}
