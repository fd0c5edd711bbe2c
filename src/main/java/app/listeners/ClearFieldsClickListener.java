/*
 * Resets the duplicate report screen's filter inputs on click by emptying the from and to date
 * fields, the select field and the two text fields handed to the constructor.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import com.ixdenia.AepsReportDupActiviity;
import com.ixdenia.Views.Edittext_ipay;

public final class ClearFieldsClickListener implements View.OnClickListener {
    public final AepsReportDupActiviity activity;
    public final EditText editText;
    public final Edittext_ipay ipayEditText;

    /**
     * Only the displayed text is cleared; nothing is reloaded or sent.
     */
    @Override
    public final void onClick(View view) {
        this.activity.fromDateView.setText("");
        this.activity.toDateView.setText("");
        this.editText.setText("");
        this.ipayEditText.setText("");
        this.activity.selectField.setText("");
    }

    public ClearFieldsClickListener(AepsReportDupActiviity aepsReportDupActiviity, EditText editText, Edittext_ipay edittext_ipay) {
        this.activity = aepsReportDupActiviity;
        this.editText = editText;
        this.ipayEditText = edittext_ipay;
    }
}
