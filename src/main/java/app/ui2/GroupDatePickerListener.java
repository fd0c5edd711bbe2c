/*
 * Click handler on DashboardFragment that opens a date picker preset to today and writes the
 * chosen date back into the fragment. In that fragment, dateValue is the view that shows
 * dd-MM-yyyy, while valueDate is the field holding the yyyy-MM-dd string. After any of the four
 * padding branches it saves "ACCOUNT" under "ca_group_idtogroup" in sessionStore. It then calls
 * loadSubNamesFiltered().
 */
package app.ui2;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;

import com.ixdenia.R;
import app.listeners.AppUtils;

import java.util.Calendar;

public final class GroupDatePickerListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public GroupDatePickerListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, zero-based MONTH and DAY_OF_MONTH, so the dialog
        // opens on today.
        int year = calendar.get(1);
        int month = calendar.get(2);
        int day = calendar.get(5);
        Dialog dialog = new DatePickerDialog(this.fragment.getActivity(), R.style.DatePickerDialogTheme1, new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker datePicker, int pickedYear, int pickedMonth, int pickedDay) {
                // +1 turns the picker's zero-based month into 1 to 12, e.g. 9 becomes 10 for
                // October.
                int monthNumber = pickedMonth + 1;
                // Day and month are zero-padded: the view shows dd-MM-yyyy, the stored value is yyyy-MM-dd.
                if (monthNumber < 10) {
                    if (pickedDay < 10) {
                        // E.g. 5 March 2024: 05-03-2024 shown, 2024-03-05 stored in valueDate.
                        AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", pickedDay, "-0", monthNumber, "-"), pickedYear, GroupDatePickerListener.this.fragment.dateValue);
                        DashboardFragment dashboardFragment = GroupDatePickerListener.this.fragment;
                        dashboardFragment.valueDate = androidx.recyclerview.widget.FormSteps.formatDate(pickedYear, "-0", monthNumber, "-0", pickedDay);
                    } else {
                        // E.g. 15 March 2024: 15-03-2024 shown, 2024-03-15 stored in valueDate.
                        GroupDatePickerListener.this.fragment.dateValue.setText(androidx.recyclerview.widget.FormSteps.formatDate(pickedDay, "-0", monthNumber, "-", pickedYear));
                        DashboardFragment dashboardFragment2 = GroupDatePickerListener.this.fragment;
                        StringBuilder builder = androidx.emoji2.text.flatbuffer.RequestParamSteps.startDate(pickedYear, "-0", monthNumber, "-");
                        builder.append(pickedDay);
                        dashboardFragment2.valueDate = builder.toString();
                    }
                } else if (pickedDay < 10) {
                    // E.g. 5 November 2024: 05-11-2024 shown, 2024-11-05 stored in valueDate.
                    AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", pickedDay, "-", monthNumber, "-"), pickedYear, GroupDatePickerListener.this.fragment.dateValue);
                    DashboardFragment dashboardFragment3 = GroupDatePickerListener.this.fragment;
                    StringBuilder builder = androidx.emoji2.text.flatbuffer.RequestParamSteps.startDate(pickedYear, "-", monthNumber, "-0");
                    builder.append(pickedDay);
                    dashboardFragment3.valueDate = builder.toString();
                } else {
                    // E.g. 15 November 2024 needs no padding: 15-11-2024 shown, 2024-11-15 stored.
                    GroupDatePickerListener.this.fragment.dateValue.setText(androidx.recyclerview.widget.FormSteps.formatDate(pickedDay, "-", monthNumber, "-", pickedYear));
                    DashboardFragment dashboardFragment4 = GroupDatePickerListener.this.fragment;
                    dashboardFragment4.valueDate = androidx.recyclerview.widget.FormSteps.formatDate(pickedYear, "-", monthNumber, "-", pickedDay);
                }
                DashboardFragment dashboardFragment5 = GroupDatePickerListener.this.fragment;
                // Written after every branch, so the key is set before loadSubNamesFiltered() is
                // called.
                dashboardFragment5.sessionStore.putString("ca_group_idtogroup", "ACCOUNT");
                dashboardFragment5.loadSubNamesFiltered();
            }
        }, year, month, day);
        dialog.setTitle("Select date");
        dialog.show();
    }
}
