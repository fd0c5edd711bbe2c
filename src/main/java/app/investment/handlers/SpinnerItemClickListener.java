/*
 * Stores the bank name the user picks from a dialog list on InvestmentSeperateActivity and shows
 * it in the activity's aepsTypeField.
 */
package app.investment.handlers;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.investment.InvestmentSeperateActivity;

public final class SpinnerItemClickListener implements DialogInterface.OnClickListener {

    public final InvestmentSeperateActivity activity;
    public final ArrayAdapter adapter;

    public SpinnerItemClickListener(InvestmentSeperateActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The adapter's item at the tapped position becomes the pending bank name, so a non-String
        // item would throw ClassCastException.
        String str = (String) adapter.getItem(which);
        InvestmentSeperateActivity activity = this.activity;
        activity.pendingBankName = str;
        activity.aepsTypeField.setText(activity.pendingBankName);
    }
}
