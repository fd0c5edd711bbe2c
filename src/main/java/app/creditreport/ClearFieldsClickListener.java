/*
 * Click handler that empties every filter input at once: the report's from-date, to-date and
 * filter-select views, plus the two extra fields passed in at construction.
 */
package app.creditreport;

import android.view.View;
import android.widget.EditText;

import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.paidcreditreport.PaidCreditLimiReport;

public final class ClearFieldsClickListener implements View.OnClickListener {
    public final PaidCreditLimiReport report;
    public final EditText textField;
    public final Edittext_ipay amountField;

    public ClearFieldsClickListener(PaidCreditLimiReport paidCreditLimiReport, EditText editText, Edittext_ipay editText2) {
        this.report = paidCreditLimiReport;
        this.textField = editText;
        this.amountField = editText2;
    }

    @Override
    public final void onClick(View v) {
        // Only the visible text is cleared here; the report's fromDate and toDate strings, which
        // the date pickers fill, are not reset.
        this.report.fromDateView.setText("");
        this.report.toDateView.setText("");
        this.textField.setText("");
        this.amountField.setText("");
        this.report.filterSelectField.setText("");
    }
}
