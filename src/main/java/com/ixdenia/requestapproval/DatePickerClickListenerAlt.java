/*
 * On click, shows a themed date picker titled "Select date" that starts at today. A
 * DatePickedListenerAlt built on this listener receives the pick and fills the dateField and
 * RequestApprovalActivity kept here.
 */
package com.ixdenia.requestapproval;

import android.app.DatePickerDialog;
import android.view.View;

import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;

import java.util.Calendar;

public final class DatePickerClickListenerAlt implements View.OnClickListener {
    public final RequestApprovalActivity activity;
    public final Edittext_ipay dateField;

    public DatePickerClickListenerAlt(RequestApprovalActivity instance, Edittext_ipay edittext_ipay) {
        activity = instance;
        dateField = edittext_ipay;
    }

    @Override
    public final void onClick(View view) {
        // The calendar is taken anew each time the field is clicked, so the picker always starts
        // on the current date and not on the previous choice.
        Calendar cal = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(
                activity,
                R.style.DatePickerDialogTheme1,
                new DatePickedListenerAlt(this),
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
        );
        dialog.setTitle("Select date");
        dialog.show();
    }
}
