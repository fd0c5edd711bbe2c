/*
 * Reset handler for the credit limit report filters. It empties the from and to date views, the
 * two fields given at construction and the activity's select input.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import com.ixdenia.IcCreditLimitReportActivity;
import com.ixdenia.Views.Edittext_ipay;

public final class ClearFieldsListener implements View.OnClickListener {
    public final IcCreditLimitReportActivity activity;
    public final Edittext_ipay editField;
    public final EditText textField;

    /**
     * The two text fields are passed in rather than read from the activity, so the caller decides
     * which inputs besides the dates and the selector get cleared.
     */
    public ClearFieldsListener(IcCreditLimitReportActivity icCreditLimitReportActivity, EditText editText, Edittext_ipay edittext_ipay) {
        this.activity = icCreditLimitReportActivity;
        this.textField = editText;
        this.editField = edittext_ipay;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.fromDateView.setText("");
        this.activity.toDateView.setText("");
        this.textField.setText("");
        this.editField.setText("");
        this.activity.selectInput.setText("");
    }
}
