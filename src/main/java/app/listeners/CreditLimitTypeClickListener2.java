/*
 * Opens a picker for the credit-limit report's type filter, offering LIMIT, PURCHASE and PAYMENT
 * in that order. The list is rebuilt on each tap and stored on the activity. The choice is handled
 * by CreditLimitItemClick, which receives the same adapter so it can read the tapped item back.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.IcCreditLimitReportActivity;

import java.util.ArrayList;

public final class CreditLimitTypeClickListener2 implements android.view.View.OnClickListener {
    public final IcCreditLimitReportActivity activity;

    @Override
    public final void onClick(View v) {
        IcCreditLimitReportActivity icCreditLimitReportActivity = activity;
        // Replacing the list instead of appending to it keeps the three entries from doubling on
        // repeated taps.
        icCreditLimitReportActivity.stringItems = new ArrayList<>();
        icCreditLimitReportActivity.stringItems.add("LIMIT");
        icCreditLimitReportActivity.stringItems.add("PURCHASE");
        icCreditLimitReportActivity.stringItems.add("PAYMENT");
        ArrayList<String> stringItems = icCreditLimitReportActivity.stringItems;
        AlertDialog.Builder builder = new AlertDialog.Builder(icCreditLimitReportActivity);

        final ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<>(icCreditLimitReportActivity, android.R.layout.simple_list_item_1);
        for (int i = 0; i < stringItems.size(); i++) {
            stringArrayAdapter.add(stringItems.get(i));
        }

        builder.setAdapter(stringArrayAdapter, new CreditLimitItemClick(icCreditLimitReportActivity, stringArrayAdapter));
        builder.show();
    }

    public CreditLimitTypeClickListener2(IcCreditLimitReportActivity activity) {
        this.activity = activity;
    }
}
