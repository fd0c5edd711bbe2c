/*
 * On click, this resets the credit limit report filters by emptying the activity's from-date,
 * to-date and select fields, along with the two input fields passed to the constructor. It only
 * sets text, so any state the activity keeps apart from these views is left unchanged.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import com.ixdenia.CreditLimitReportActivity;
import com.ixdenia.Views.Edittext_ipay;

public final class ClearFormClickListener3 implements View.OnClickListener {

    public final CreditLimitReportActivity activity;
    public final EditText textField;
    public final Edittext_ipay ipayField;

    public ClearFormClickListener3(CreditLimitReportActivity activity,
                                   EditText textField,
                                   Edittext_ipay ipayField) {
        this.activity = activity;
        this.textField = textField;
        this.ipayField = ipayField;
    }

    @Override
    public void onClick(View v) {
        CreditLimitReportActivity activity = this.activity;

        activity.fromDateView.setText("");
        activity.toDateView.setText("");
        textField.setText("");
        ipayField.setText("");
        activity.selectField.setText("");
    }
}
