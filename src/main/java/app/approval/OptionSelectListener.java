/*
 * Dialog choice handler that copies the picked adapter item into statusFilter and shows it in
 * selectInput.
 */
package app.approval;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.requestapproval.WhitelistApprovalActivity;

public final class OptionSelectListener implements DialogInterface.OnClickListener {

    public final ArrayAdapter adapter;
    public final WhitelistApprovalActivity whitelistActivity;

    public OptionSelectListener(WhitelistApprovalActivity whitelistActivity, ArrayAdapter adapter) {
        this.whitelistActivity = whitelistActivity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The adapter must be the one that backs the dialog, so which matches its positions. The
        // cast assumes the items are Strings; any other type throws ClassCastException.
        this.whitelistActivity.statusFilter = (String) this.adapter.getItem(which);
        this.whitelistActivity.selectInput.setText(this.whitelistActivity.statusFilter);
    }
}
