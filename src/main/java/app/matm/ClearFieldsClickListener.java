/*
 * Resets the report filter form. A click empties the report's from-date, to-date and selection
 * views, and also the two inputs given at construction. Those inputs are held by this listener
 * rather than looked up on the report, so the listener must be built with the same views the form
 * shows.
 */
package app.matm;

import android.view.View;
import android.widget.EditText;

import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.matm.Matmreport;

public final class ClearFieldsClickListener implements View.OnClickListener {
    public final Matmreport report;
    public final EditText textInput;
    public final Edittext_ipay ipayInput;

    @Override
    public final void onClick(View view) {
        Matmreport report = this.report;
        report.fromDateView.setText("");
        report.toDateView.setText("");
        this.textInput.setText("");
        this.ipayInput.setText("");
        report.selectView.setText("");
    }

    public ClearFieldsClickListener(Matmreport report, EditText textInput, Edittext_ipay ipayInput) {
        this.report = report;
        this.textInput = textInput;
        this.ipayInput = ipayInput;
    }
}
