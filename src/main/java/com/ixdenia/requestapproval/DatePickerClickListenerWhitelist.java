/*
 * On click, opens a themed date picker dialog on today's date. A DatePickedListenerWhitelist made
 * from this listener gets the chosen date and writes it into the dateField and
 * WhitelistApprovalActivity held here.
 */
package com.ixdenia.requestapproval;

import android.app.DatePickerDialog;
import android.view.View;

import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;

import java.util.Calendar;

public final class DatePickerClickListenerWhitelist implements View.OnClickListener {
    public final WhitelistApprovalActivity activity;
    public final Edittext_ipay dateField;

    public DatePickerClickListenerWhitelist(WhitelistApprovalActivity instance, Edittext_ipay edittext_ipay) {
        activity = instance;
        dateField = edittext_ipay;
    }

    @Override
    public final void onClick(View view) {
        // The current date is read fresh on each click, so the picker never starts on an earlier
        // selection and always shows today first.
        Calendar cal = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(
                activity,
                R.style.DatePickerDialogTheme1,
                new DatePickedListenerWhitelist(this),
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
        );
        dialog.setTitle("Select date");
        dialog.show();
    }
}
