/*
 * Offers a choice of credit limit report types. Each click replaces the activity's string list
 * with LIMIT, PURCHASE and PAYMENT, copies them into an adapter and shows a list dialog whose taps
 * go to ReportItemSelectListener.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.CreditLimitReportActivity;

import java.util.ArrayList;

public final class CreditLimitTypeClickListener implements View.OnClickListener {
    public final CreditLimitReportActivity activity;

    @Override
    public final void onClick(View view) {
        // Replacing rather than appending keeps the activity's list at exactly these three entries
        // after any number of clicks.
        this.activity.stringList = new ArrayList<>();
        this.activity.stringList.add("LIMIT");
        this.activity.stringList.add("PURCHASE");
        this.activity.stringList.add("PAYMENT");
        CreditLimitReportActivity creditLimitReportActivity = this.activity;
        ArrayList<String> arrayList = this.activity.stringList;
        AlertDialog.Builder builder = new AlertDialog.Builder((Context)this.activity);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>((Context)creditLimitReportActivity, 17367043);
        for (int i2 = 0; i2 < arrayList.size(); ++i2) {
            arrayAdapter.add(arrayList.get(i2));
        }
        // The same adapter backs the dialog and is handed to the listener, so a tapped position
        // matches the adapter's entry order.
        builder.setAdapter(arrayAdapter, new ReportItemSelectListener(creditLimitReportActivity, arrayAdapter));
        builder.show();
    }

    public CreditLimitTypeClickListener(CreditLimitReportActivity creditLimitReportActivity) {
        this.activity = creditLimitReportActivity;
    }
}
