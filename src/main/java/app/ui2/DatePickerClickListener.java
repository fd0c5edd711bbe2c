/*
 * Click handler that opens a date picker preset to today, in one of two modes set by the
 * constructor. Built with an ActionPopupHolder, it shows the dialog over the holder's activity and
 * passes the chosen date to a DateSetListener that wraps this listener. Built with an
 * AccountSelectFragment, an inline listener writes the date into the fragment, with dd-MM-yyyy in
 * dateText and yyyy-MM-dd in dateValue. It then saves dateValue under "datevalue" in the
 * fragment's prefs. Each constructor sets exactly one of fragment and holder.
 */
package app.ui2;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;

import com.ixdenia.R;
import app.listeners.AppUtils;

import java.util.Calendar;

public final class DatePickerClickListener implements View.OnClickListener {
    /**
     * Set only by the fragment constructor; null in holder mode.
     */
    public final AccountSelectFragment fragment;
    /**
     * Set only by the holder constructor; null in fragment mode.
     */
    public final ActionPopupHolder holder;

    public DatePickerClickListener(AccountSelectFragment dashboardFragment) {
        this.fragment = dashboardFragment;
        this.holder = null;
    }

    public DatePickerClickListener(ActionPopupHolder actionPopupHolder) {
        this.fragment = null;
        this.holder = actionPopupHolder;
    }

    @Override
    public final void onClick(View view) {
        // The holder is checked first; the fragment path below relies on fragment being non-null,
        // which the fragment constructor ensures.
        if (this.holder != null) {
            Calendar instance = Calendar.getInstance();
            // Calendar field 1 is YEAR, 2 is MONTH (zero-based) and 5 is DAY_OF_MONTH, so the
            // dialog opens on today.
            int year = instance.get(1);
            instance.get(2);
            instance.get(5);
            DatePickerDialog datePickerDialog = new DatePickerDialog(this.holder.getActivity(), R.style.DatePickerDialogTheme1, new DateSetListener(this), year, instance.get(2), instance.get(5));
            datePickerDialog.setTitle("Select date");
            datePickerDialog.show();
            return;
        }
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(1);
        int month = calendar.get(2);
        int day = calendar.get(5);
        Dialog dialog = new DatePickerDialog(this.fragment.getActivity(), R.style.DatePickerDialogTheme1, new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker datePicker, int pickedYear, int pickedMonth, int pickedDay) {
                // +1 turns the picker's zero-based month into 1 to 12, e.g. 0 becomes 1 for
                // January.
                int monthNumber = pickedMonth + 1;
                // Day and month are zero-padded: the view shows dd-MM-yyyy, the stored value is yyyy-MM-dd.
                if (monthNumber < 10) {
                    if (pickedDay < 10) {
                        // E.g. 5 March 2024: 05-03-2024 shown, 2024-03-05 stored.
                        AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", pickedDay, "-0", monthNumber, "-"), pickedYear, DatePickerClickListener.this.fragment.dateText);
                        AccountSelectFragment dashboardFragment = DatePickerClickListener.this.fragment;
                        dashboardFragment.dateValue = androidx.recyclerview.widget.FormSteps.formatDate(pickedYear, "-0", monthNumber, "-0", pickedDay);
                    } else {
                        // E.g. 15 March 2024: 15-03-2024 shown, 2024-03-15 stored.
                        DatePickerClickListener.this.fragment.dateText.setText(androidx.recyclerview.widget.FormSteps.formatDate(pickedDay, "-0", monthNumber, "-", pickedYear));
                        AccountSelectFragment dashboardFragment2 = DatePickerClickListener.this.fragment;
                        StringBuilder builder = androidx.emoji2.text.flatbuffer.RequestParamSteps.startDate(pickedYear, "-0", monthNumber, "-");
                        builder.append(pickedDay);
                        dashboardFragment2.dateValue = builder.toString();
                    }
                } else if (pickedDay < 10) {
                    // E.g. 5 November 2024: 05-11-2024 shown, 2024-11-05 stored.
                    AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", pickedDay, "-", monthNumber, "-"), pickedYear, DatePickerClickListener.this.fragment.dateText);
                    AccountSelectFragment dashboardFragment3 = DatePickerClickListener.this.fragment;
                    StringBuilder builder = androidx.emoji2.text.flatbuffer.RequestParamSteps.startDate(pickedYear, "-", monthNumber, "-0");
                    builder.append(pickedDay);
                    dashboardFragment3.dateValue = builder.toString();
                } else {
                    // E.g. 15 November 2024 needs no padding: 15-11-2024 shown, 2024-11-15 stored.
                    DatePickerClickListener.this.fragment.dateText.setText(androidx.recyclerview.widget.FormSteps.formatDate(pickedDay, "-", monthNumber, "-", pickedYear));
                    AccountSelectFragment dashboardFragment4 = DatePickerClickListener.this.fragment;
                    dashboardFragment4.dateValue = androidx.recyclerview.widget.FormSteps.formatDate(pickedYear, "-", monthNumber, "-", pickedDay);
                }
                DatePickerClickListener datePickerClickListener = DatePickerClickListener.this;
                // This path triggers no reload; it only saves the yyyy-MM-dd string in the
                // fragment's prefs.
                datePickerClickListener.fragment.prefs.putString("datevalue", datePickerClickListener.fragment.dateValue);
            }
        }, year, month, day);
        dialog.setTitle("Select date");
        dialog.show();
    }
}
