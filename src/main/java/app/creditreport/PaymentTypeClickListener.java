/*
 * Click handler that offers the three entry types LIMIT, PURCHASE and PAYMENT in a list dialog. A
 * pick is handled by PaymentTypeSelectListener, which receives the same adapter so it can look the
 * label up by index.
 */
package app.creditreport;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.paidcreditreport.PaidCreditLimiReport;

import java.util.ArrayList;

public final class PaymentTypeClickListener implements View.OnClickListener {
    public final PaidCreditLimiReport report;

    public PaymentTypeClickListener(PaidCreditLimiReport report) {
        this.report = report;
    }

    @Override
    public final void onClick(View v) {
        // A fresh list is built on every click and stored on the report, so repeated clicks do not
        // pile up duplicate entries.
        report.stringList = new ArrayList<>();
        this.report.stringList.add("LIMIT");
        this.report.stringList.add("PURCHASE");
        this.report.stringList.add("PAYMENT");

        final ArrayList<String> items = this.report.stringList;
        AlertDialog.Builder builder = new AlertDialog.Builder(this.report);
        final ArrayAdapter arrayAdapter = new ArrayAdapter(this.report, android.R.layout.simple_list_item_1);
        for (int i = 0; i < items.size(); i++) {
            arrayAdapter.add(items.get(i));
        }
        builder.setAdapter(arrayAdapter, new PaymentTypeSelectListener(this.report, arrayAdapter));
        builder.show();
    }
}
