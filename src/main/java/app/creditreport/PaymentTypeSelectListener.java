/*
 * PaymentTypeClickListener builds the dialog and passes in the adapter whose rows this handler
 * reads by the tapped index.
 */
package app.creditreport;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.paidcreditreport.PaidCreditLimiReport;

/**
 * Stores the chosen label in report.selectedValue and shows it in the filter field.
 */
public final class PaymentTypeSelectListener implements DialogInterface.OnClickListener {

    public final PaidCreditLimiReport report;
    public final ArrayAdapter adapter;
    public final String mode;

    public PaymentTypeSelectListener(PaidCreditLimiReport report, ArrayAdapter adapter) {
        this.report = report;
        this.adapter = adapter;
        this.mode = "order";
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String selectedItem = (String) adapter.getItem(which);
        report.selectedValue = selectedItem;
        // mode is final and only ever set to the literal "order", and identical string literals
        // are the same interned object, so this reference comparison holds and the label is always
        // shown.
        if (mode == "order") {
            report.filterSelectField.setText(report.selectedValue);
        }
    }
}
