/*
 * Clears the chit transaction report's filter inputs on click. That covers both date views, the
 * report's select field and the two text fields given at construction, which must be non-null.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import com.ixdenia.ChitTransactionReport;
import com.ixdenia.Views.Edittext_ipay;

public final class ReportClearListener implements View.OnClickListener {
    public final ChitTransactionReport report;
    public final EditText text;
    public final Edittext_ipay input;

    public ReportClearListener(ChitTransactionReport report, EditText text, Edittext_ipay input) {
        this.report = report;
        this.text = text;
        this.input = input;
    }

    @Override
    public final void onClick(View v) {
        ChitTransactionReport report = this.report;
        report.fromDateView.setText("");
        report.toDateView.setText("");
        text.setText("");
        input.setText("");
        report.selectField.setText("");
    }
}
