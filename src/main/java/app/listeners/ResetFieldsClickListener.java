/*
 * Click listener for the purchase report screen. It empties the from and to dates, the two fields
 * passed in, and the select field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import com.ixdenia.PurchaseReportActivity;
import com.ixdenia.Views.Edittext_ipay;

public final class ResetFieldsClickListener implements View.OnClickListener {
    public final PurchaseReportActivity activity;
    public final EditText editText;
    public final Edittext_ipay ipayEditText;

    /**
     * The two edit fields come from the caller; they are not read from the activity the way the
     * date and select fields are.
     */
    public ResetFieldsClickListener(
            PurchaseReportActivity activity,
            EditText editText,
            Edittext_ipay ipayEditText) {
        this.activity = activity;
        this.editText = editText;
        this.ipayEditText = ipayEditText;
    }

    @Override
    public void onClick(View v) {
        PurchaseReportActivity a = this.activity;
        a.fromDateText.setText("");
        a.toDateText.setText("");
        editText.setText("");
        ipayEditText.setText("");
        a.selectField.setText("");
    }
}
