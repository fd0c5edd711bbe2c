/*
 * Handles a pick in a status list dialog by asking for confirmation before anything changes. On
 * Yes, the status at the clicked adapter position is shown in autoPaymentField and stored in the
 * activity's autoPayment field. A status-change request is then posted, and StatusUpdateCallback
 * handles the reply. The activity's shared dialogBuilder is reused for the confirmation, so each
 * click overwrites its message and buttons. No cancels the confirmation and leaves the field and
 * the request untouched.
 */
package app.chit.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.api.ApiService;
import app.prefs.DialogManager;

import com.ixdenia.chit.ChitSeperateActivity;

import java.util.HashMap;

import util.PrefsParams;

public final class ConfirmStatusClickListener implements android.content.DialogInterface.OnClickListener {
    public final ChitSeperateActivity activity;

    public final ArrayAdapter adapter;

    /**
     * The adapter must be the one backing the list dialog, because position is looked up in it
     * later.
     */
    public ConfirmStatusClickListener(ChitSeperateActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int position) {
        ChitSeperateActivity chitSeperateActivity = this.activity;
        // setCancelable(false) means only Yes or No closes the confirmation. The position captured
        // here is the list row, not the confirmation button.
        chitSeperateActivity.dialogBuilder.setMessage((CharSequence) "Are you Sure You want to Change Status ?").setCancelable(false).setPositiveButton((CharSequence) "Yes", (android.content.DialogInterface.OnClickListener) new android.content.DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                TextView textView = ConfirmStatusClickListener.this.activity.autoPaymentField;
                // the status chosen in the list dialog, not the confirm button
                textView.setText((CharSequence) ConfirmStatusClickListener.this.adapter.getItem(position));
                // The status is also kept in autoPayment because the request below reads it from
                // that field, not from the text view.
                String item = (String) ConfirmStatusClickListener.this.adapter.getItem(position);
                ChitSeperateActivity chitSeperateActivity2 = ConfirmStatusClickListener.this.activity;
                chitSeperateActivity2.autoPayment = item;

                // StatusUpdateCallback dismisses this progress dialog on every reply and on
                // failure.
                DialogManager.getInstance().showInfo(chitSeperateActivity2, "Please Wait", "While Processing");
                // The parameters are the operation type, a fixed admin_id, the group and the
                // chosen status, plus session values read from userPrefs.
                HashMap hashMap = new HashMap();
                hashMap.put("type", "Saving_Group_Payment_Status");
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(chitSeperateActivity2.userPrefs, "userid", hashMap, "userid", "eDevice", "ANDROID");
                hashMap.put("admin_id", "10001");
                hashMap.put("status", chitSeperateActivity2.autoPayment);
                // static helper called through a null-typed reference
                hashMap.put("uid", (String) ((PrefsParams) null).putPref(chitSeperateActivity2.userPrefs, "roleid", hashMap, "roleid").values.get("uid"));
                // group_id is taken from the activity's userId field.
                hashMap.put("group_id", chitSeperateActivity2.userId);
                androidx.recyclerview.widget.FormSteps.putPref(chitSeperateActivity2.userPrefs, "roleid", hashMap, "roleid");
                androidx.recyclerview.widget.FormSteps.putPref(chitSeperateActivity2.userPrefs, "token", hashMap, "token");
                androidx.recyclerview.widget.FormSteps.putPref(chitSeperateActivity2.userPrefs, "network1", hashMap, "network1");
                androidx.recyclerview.widget.FormSteps.putPref(chitSeperateActivity2.userPrefs, "network2", hashMap, "network2");
                androidx.recyclerview.widget.FormSteps.putPref(chitSeperateActivity2.userPrefs, "networktype", hashMap, "networktype");
                androidx.recyclerview.widget.FormSteps.putPref(chitSeperateActivity2.userPrefs, "latitude", hashMap, "latitude");
                // The last helper adds longitude and also builds the ApiService client, so it must
                // stay after the other puts. The request runs asynchronously.
                androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(chitSeperateActivity2.userPrefs, "longitude", hashMap, "longitude", ApiService.class)
                        .getResponse(hashMap).enqueue(new StatusUpdateCallback(chitSeperateActivity2));
            }
        }).setNegativeButton((CharSequence) "No", (android.content.DialogInterface.OnClickListener) new CancelClickListener());
        // The dialog is created only after the buttons are attached to the builder. The empty
        // title keeps the header blank.
        AlertDialog create = this.activity.dialogBuilder.create();
        create.setTitle((CharSequence) "");
        create.show();
    }
}
