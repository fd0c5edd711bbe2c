/*
 * Handles a choice in a list dialog. The picked adapter item becomes the activity's payType and is
 * shown in topupInput, and focus then moves to countInput.
 */
package app.ui.sublimit;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.sublimits.SubLimitTransferActivity;

public final class SubLimitItemSelectListener implements DialogInterface.OnClickListener {
    public final SubLimitTransferActivity activity;
    public final ArrayAdapter adapter;

    public SubLimitItemSelectListener(SubLimitTransferActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the clicked position in the same adapter that filled the dialog. The item is
        // cast to String, so the adapter must hold strings.
        String item = (String) this.adapter.getItem(which);
        SubLimitTransferActivity activity = this.activity;
        activity.payType = item;
        activity.topupInput.setText(activity.payType);
        activity.countInput.requestFocus();
    }
}
