/*
 * Clears the report filter inputs on click: the activity's from and to date views and its select
 * field, plus the two fields given at construction. With the select field empty,
 * ReportFilterClickListener then sets the status ALL.
 */
package app.spin.listeners;

import android.view.View;
import android.widget.EditText;

import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.spin.SpinReportActivity;

/**
 * Clear click listener — clears the filter fields.
 */
public final class ClearFormListener implements View.OnClickListener {
    public final SpinReportActivity activity;
    public final EditText textField;
    public final Edittext_ipay ipayField;

    public ClearFormListener(SpinReportActivity activity, EditText textField, Edittext_ipay ipayField) {
        this.activity = activity;
        this.textField = textField;
        this.ipayField = ipayField;
    }

    @Override
    public void onClick(View view) {
        this.activity.fromDateView.setText("");
        this.activity.toDateView.setText("");
        this.textField.setText("");
        this.ipayField.setText("");
        this.activity.selectField.setText("");
    }
}
