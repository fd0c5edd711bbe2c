/*
 * Applies a status choice on ApprovalPendingActivity to three places: extraStatus, the "ca_status"
 * pref and statusInput.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.accountsbook.ApprovalPendingActivity;

public final class StatusSelectListener implements DialogInterface.OnClickListener {
    public final ApprovalPendingActivity activity;
    public final ArrayAdapter adapter;

    public StatusSelectListener(ApprovalPendingActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int index) {
        String selected = (String) adapter.getItem(index);
        activity.extraStatus = selected;
        // The same adapter item is saved as ca_status, so the stored value always matches the text
        // shown in statusInput.
        activity.prefs.putText("ca_status", (String) adapter.getItem(index));
        activity.statusInput.setText(activity.extraStatus);
    }
}
