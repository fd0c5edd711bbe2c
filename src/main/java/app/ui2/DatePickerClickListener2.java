/*
 * Opens a date picker on the current day when clicked and writes the chosen date back to the
 * account entry fragment in two forms: day-month-year text in its dateValue view and a
 * year-month-day string in valueDate. Picking a date also sets ca_group_id to PRODUCT in the
 * session store and reloads the fragment's sub-groups.
 */
package app.ui2;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.ixdenia.R;

import app.listeners.AppUtils;

import java.util.Calendar;

public final class DatePickerClickListener2 implements View.OnClickListener {
    public final AccountEntryFragment fragment;

    @Override
    public final void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the dialog opens on
        // today's date.
        int i = calendar.get(1);
        int i2 = calendar.get(2);
        int i3 = calendar.get(5);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this.fragment.getActivity(), R.style.DatePickerDialogTheme1, new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                AccountEntryFragment fragment = DatePickerClickListener2.this.fragment;
                String valueDate;
                // The picker reports months starting from zero, so 1 is added before formatting.
                int month = monthOfYear + 1;
                // The four branches add a leading zero to a month or day below 10. For example,
                // day 5 with monthOfYear 2 gives month 3, so both parts get a 0 prefix.
                if (month < 10) {
                    if (dayOfMonth < 10) {
                        AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", dayOfMonth, "-0", month, "-"), year, fragment.dateValue);
                        valueDate = androidx.recyclerview.widget.FormSteps.formatDate(year, "-0", month, "-0", dayOfMonth);
                    } else {
                        fragment.dateValue.setText(androidx.recyclerview.widget.FormSteps.formatDate(dayOfMonth, "-0", month, "-", year));
                        valueDate = androidx.emoji2.text.flatbuffer.RequestParamSteps.startDate(year, "-0", month, "-").append(dayOfMonth).toString();
                    }
                } else if (dayOfMonth >= 10) {
                    fragment.dateValue.setText(androidx.recyclerview.widget.FormSteps.formatDate(dayOfMonth, "-", month, "-", year));
                    valueDate = androidx.recyclerview.widget.FormSteps.formatDate(year, "-", month, "-", dayOfMonth);
                } else {
                    AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", dayOfMonth, "-", month, "-"), year, fragment.dateValue);
                    valueDate = androidx.emoji2.text.flatbuffer.RequestParamSteps.startDate(year, "-", month, "-0").append(dayOfMonth).toString();
                }
                // Kept on the fragment, where the save listener copies it into ca_value_date when
                // the balance is positive.
                fragment.valueDate = valueDate;
                // Overwrites any group id stored earlier in the session store before the
                // sub-groups are reloaded.
                fragment.sessionStore.putText("ca_group_id", "PRODUCT");
                fragment.loadSubGroups();
            }
        }, i, i2, i3);
        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();
    }

    public DatePickerClickListener2(AccountEntryFragment accountEntryFragment) {
        this.fragment = accountEntryFragment;
    }
}
