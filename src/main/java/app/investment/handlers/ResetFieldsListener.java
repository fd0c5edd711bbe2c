/*
 * Resets the separate-investment filter form on click by emptying the two date labels, both text
 * inputs and the activity's filter selection field.
 */
package app.investment.handlers;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.investment.InvestmentSeperateActivity;

public final class ResetFieldsListener implements View.OnClickListener {
    public final InvestmentSeperateActivity activity;
    public final TextView dateFromView;
    public final TextView dateToView;
    public final EditText firstInput;
    public final Edittext_ipay secondInput;

    public ResetFieldsListener(InvestmentSeperateActivity activity, TextView dateFromView, TextView dateToView, EditText firstInput, Edittext_ipay secondInput) {
        this.activity = activity;
        this.dateFromView = dateFromView;
        this.dateToView = dateToView;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }

    @Override
    public void onClick(View v) {
        dateFromView.setText("");
        dateToView.setText("");
        firstInput.setText("");
        secondInput.setText("");
        // Unlike the other views, which are passed in, the selection field is read from the
        // activity at click time.
        activity.filterSelectField.setText("");
    }
}
