package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

/**
 * Report type picked in the list dialog: the chosen label goes into the fragment's report type
 * field, which the search button then reads.
 */
public final class HgBankSelectListener implements DialogInterface.OnClickListener {
    public final RechargeReportFragment fragment;
    public final ArrayAdapter<String> adapter;

    public HgBankSelectListener(RechargeReportFragment fragment, ArrayAdapter<String> adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.serviceTypeInput.setText(adapter.getItem(which));
        dialog.dismiss();
    }
}
