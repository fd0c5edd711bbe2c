/*
 * Dialog item handler that copies the tapped adapter entry into InvestmentReportActivity's
 * selectedTypes and shows it in aepsTypeField.
 */
package app.investment.handlers;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.investment.InvestmentReportActivity;

public final class DropdownItemClickListener implements DialogInterface.OnClickListener {
    public final InvestmentReportActivity activity;
    public final ArrayAdapter adapter;

    public DropdownItemClickListener(InvestmentReportActivity investmentReportActivity, ArrayAdapter arrayAdapter) {
        this.activity = investmentReportActivity;
        this.adapter = arrayAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // i is the tapped row's position. It indexes the same adapter the dialog was built from,
        // so it always maps to a shown label.
        String str = (String) this.adapter.getItem(i);
        this.activity.selectedTypes = str;
        this.activity.aepsTypeField.setText(this.activity.selectedTypes);
    }
}
