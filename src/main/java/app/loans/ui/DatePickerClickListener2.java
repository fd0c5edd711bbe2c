/*
 * Opens a themed date picker that starts on today's date and writes the picked date into the
 * activity's serviceTypeInput as day-month-year. Day and month are padded to two digits. The four
 * branches differ only in which part gets a leading zero.
 */
package app.loans.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ixdenia.Loans.HtmlActivity;
import com.ixdenia.R;

import java.util.Calendar;

public final class DatePickerClickListener2 implements View.OnClickListener {
    public final HtmlActivity activity;

    public DatePickerClickListener2(HtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Calendar.MONTH is zero-based, as the dialog expects, so today's month is passed without
        // adjustment.
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DATE);

        DatePickerDialog dialog = new DatePickerDialog(activity, R.style.DatePickerDialogTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int selectedYear,
                                          int selectedMonth, int selectedDay) {

                        // The picker reports a zero-based month, so one is added before
                        // formatting. For day 5 of the third month, selectedMonth is 2, month is 3
                        // and the text begins 05-03-.
                        int month = selectedMonth + 1;
                        int year = selectedYear;
                        int day = selectedDay;
                        TextView textView;
                        // A value below 10 gets a leading zero, so day and month always show two
                        // digits, and the year is appended as given.
                        if (month < 10) {

                            if (day < 10) {
                                textView = activity.serviceTypeInput;
                                textView.setText("0" + day + "-0" + month + "-" + year);
                            } else {
                                textView = activity.serviceTypeInput;
                                textView.setText(day + "-0" + month + "-" + year);
                            }

                        } else {
                            if (day < 10) {
                                textView = activity.serviceTypeInput;
                                textView.setText("0" + day + "-" + month + "-" + year);
                            } else {
                                textView = activity.serviceTypeInput;
                                textView.setText(day + "-" + month + "-" + year);
                            }

                        }

                    }
                }, currentYear, currentMonth, currentDay);
        dialog.setTitle("Select date");
        dialog.show();
    }
}
