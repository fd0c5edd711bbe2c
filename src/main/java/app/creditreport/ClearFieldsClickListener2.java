/*
 * Click handler that empties the report filter inputs: both date labels, the two fields passed in,
 * and the activity's type field.
 */
package app.creditreport;

import android.view.View;
import android.widget.EditText;

import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.paidcreditreport.PaidStockLimitReportActivity;

public final class ClearFieldsClickListener2 implements View.OnClickListener {
    public final EditText textField;
    public final Edittext_ipay searchField;
    public final PaidStockLimitReportActivity activity;

    public ClearFieldsClickListener2(PaidStockLimitReportActivity activity, EditText textField, Edittext_ipay searchField) {
        this.activity = activity;
        this.textField = textField;
        this.searchField = searchField;
    }

    /**
     * Only the visible texts are cleared. The activity's fromDate and toDate strings keep their
     * last values.
     */
    @Override
    public void onClick(View v) {
        this.activity.dateFromLabel.setText("");
        this.activity.dateToLabel.setText("");
        this.textField.setText("");
        this.searchField.setText("");
        this.activity.typeField.setText("");
    }
}
