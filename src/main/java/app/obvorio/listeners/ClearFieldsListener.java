/*
 * Empties five inputs of the credit report screen on click: the report's from-date, to-date and
 * selection views, plus the EditText and Edittext_ipay given to the constructor.
 */
package app.obvorio.listeners;

import android.view.View;
import android.widget.EditText;

import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.obvorio.MarkAsCreditReport;

public final class ClearFieldsListener implements View.OnClickListener
{
    public final MarkAsCreditReport report;
    public final EditText textField;
    public final Edittext_ipay ipayField;

    public ClearFieldsListener(final MarkAsCreditReport report, final EditText textField, final Edittext_ipay ipayField)
    {
        super();
        this.report = report;
        this.textField = textField;
        this.ipayField = ipayField;
    }

    @Override
    public void onClick( View v)
    {
        this.report.fromDateView.setText("");
        this.report.toDateView.setText("");
        this.textField.setText("");
        this.ipayField.setText("");
        // Clearing selectField also drops the status that FilterApplyListener reads from it on the
        // next apply.
        this.report.selectField.setText("");

    }
}
