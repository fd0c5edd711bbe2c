/*
 * Resets the direct purchase report filters on click by emptying the from and to date views, the
 * two passed-in inputs and the activity's dropdown field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import com.ixdenia.DirectPurchaseReportActivity;
import com.ixdenia.Views.Edittext_ipay;

public final class DirectPurchaseClearListener implements View.OnClickListener {
    public final DirectPurchaseReportActivity activity;
    public final EditText textInput;
    public final Edittext_ipay ipayInput;

    public DirectPurchaseClearListener(DirectPurchaseReportActivity directPurchaseReportActivity, EditText editText, Edittext_ipay edittext_ipay) {
        this.activity = directPurchaseReportActivity;
        this.textInput = editText;
        this.ipayInput = edittext_ipay;
    }

    @Override
    public final void onClick(View view) {
        DirectPurchaseReportActivity activity = this.activity;
        activity.fromDateView.setText("");
        activity.toDateView.setText("");
        // The two inputs come through the constructor rather than from the activity, so whichever
        // views were passed in are the ones cleared.
        this.textInput.setText("");
        this.ipayInput.setText("");
        activity.dropdownField.setText("");
    }
}
