/*
 * Clears five input fields on click: the activity's from-date, to-date and search inputs, plus the
 * EditText and Edittext_ipay passed to the constructor.
 */
package com.ixdenia.accessories;

import android.view.View;
import android.widget.EditText;

import com.ixdenia.Views.Edittext_ipay;

public final class ClearFieldsListener implements View.OnClickListener {
    private final AccessoriesReportActivity activity;
    private final EditText textField;
    private final Edittext_ipay ipayField;

    public ClearFieldsListener(AccessoriesReportActivity activity, EditText textField, Edittext_ipay ipayField) {
        this.activity = activity;
        this.textField = textField;
        this.ipayField = ipayField;
    }

    @Override
    public void onClick(View v) {
        activity.fromDateInput.setText("");
        activity.toDateInput.setText("");
        textField.setText("");
        ipayField.setText("");
        activity.searchInput.setText("");
    }
}
