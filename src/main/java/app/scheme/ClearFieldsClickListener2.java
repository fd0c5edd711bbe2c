/*
 * Empties the report's filter form: both date views, the two passed fields and statusInput. Only
 * the views change, and the report's fromDate and toDate keep their last picked values.
 * ToDatePickerClickListener will then ask for a from date again.
 */
package app.scheme;

import android.view.View;
import android.widget.EditText;

import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.schemes.SchemeDistributorReport;

public final class ClearFieldsClickListener2 implements View.OnClickListener {
    public final EditText text;
    public final Edittext_ipay amountField;
    public final SchemeDistributorReport report;

    public ClearFieldsClickListener2(SchemeDistributorReport report, EditText text, Edittext_ipay amountField) {
        this.report = report;
        this.text = text;
        this.amountField = amountField;
    }

    @Override
    public final void onClick(View v) {
        this.report.fromDateView.setText("");
        this.report.toDateView.setText("");
        this.text.setText("");
        this.amountField.setText("");
        this.report.statusInput.setText("");
    }
}
