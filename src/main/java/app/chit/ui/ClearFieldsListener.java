/*
 * Resets the filter form by emptying the activity's from-date and to-date views and the two fields
 * passed to the constructor. It does not refetch or change any other state.
 */
package app.chit.ui;

import android.view.View;
import android.widget.EditText;

import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.chit.SSTransactionActivity;

public final class ClearFieldsListener implements View.OnClickListener {
    public final SSTransactionActivity activity;
    public final EditText textField;
    public final Edittext_ipay inputField;

    public ClearFieldsListener(SSTransactionActivity activity, EditText textField, Edittext_ipay inputField) {
        this.activity = activity;
        this.textField = textField;
        this.inputField = inputField;
    }

    @Override
    public void onClick(View view) {
        activity.fromDateView.setText("");
        activity.toDateView.setText("");
        textField.setText("");
        inputField.setText("");
    }
}
