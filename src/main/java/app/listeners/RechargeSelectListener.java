/*
 * Applies a choice from the recharge history screen's list dialog to the activity's statusText and
 * an edit field.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.RechargeHistory;

public final class RechargeSelectListener implements DialogInterface.OnClickListener {
    public final RechargeHistory activity;
    public final ArrayAdapter adapter;
    /**
     * A final field holding "order", so the reference comparison below always selects editStatus;
     * editServiceType would be picked only for a different tabKey.
     */
    public final String tabKey = "order";

    public RechargeSelectListener(RechargeHistory activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The chosen row's text becomes statusText and is copied into the edit field. Adapter
        // items must be Strings.
        String item = (String) this.adapter.getItem(which);
        this.activity.statusText = item;
        (this.tabKey == "order" ? this.activity.editStatus : this.activity.editServiceType)
                .setText(this.activity.statusText);
        item = this.activity.statusText;
    }
}
