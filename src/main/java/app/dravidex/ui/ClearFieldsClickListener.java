/*
 * Click handler that resets the transaction report's filter inputs by setting the two date views,
 * the two passed-in fields and the selection input to empty text.
 */
package app.dravidex.ui;

import android.view.View;
import android.widget.EditText;

import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.lapu.LapTransactionReport;

public final class ClearFieldsClickListener implements View.OnClickListener {

    public final LapTransactionReport report;
    public final EditText textField;
    public final Edittext_ipay ipayField;

    public ClearFieldsClickListener(LapTransactionReport report, EditText textField, Edittext_ipay ipayField) {
        this.report = report;
        this.textField = textField;
        this.ipayField = ipayField;
    }

    @Override
    public void onClick(View v) {
        // Only visible text is cleared; report.fromDate, which the date picker writes, keeps its
        // last value.
        report.fromDateView.setText("");
        report.toDateView.setText("");
        textField.setText("");
        ipayField.setText("");
        report.selectInput.setText("");
    }

}
