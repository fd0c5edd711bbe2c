/*
 * Opens a date picker that fills the report's end-date fields, but only after a start date has
 * been entered. The picker starts at today's date. The chosen date is written twice: as day-first
 * text in toDateView and as a year-first string in activity.toDate, with a leading zero added to a
 * day or month below 10. ToDatePickerClick does the mirror job for the from fields.
 */
package app.obvorio.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdenia.R;
import com.ixdenia.obvorio.StocklimitReportActivity;

import java.util.Calendar;

import androidx.appcompat.widget.ConcatHelper;
import androidx.emoji2.text.flatbuffer.FormFieldPutter;
import androidx.fragment.app.ViewSteps;
import androidx.recyclerview.widget.ParamPutter;
import android.support.v4.media.ServiceFactoryWithParam;
import app.listeners.AppUtils;

public final class FromDatePickerClick implements View.OnClickListener {
    private final StocklimitReportActivity activity;

    public FromDatePickerClick(StocklimitReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A from-date length of 0 stops here with a toast, so an end date can only be chosen once
        // fromDateView has text.
        int length = ViewSteps.textLength(activity.fromDateView);
        StocklimitReportActivity reportActivity = activity;
        if (length == 0) {
            Toast.makeText(reportActivity, "Select From Date !", Toast.LENGTH_SHORT).show();
            return;
        }

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(activity, R.style.DatePickerDialogTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public final void onDateSet(DatePicker view, int yearPicked, int monthPicked, int dayPicked) {
                        // The picker reports a zero-based month, so one is added: index 8 becomes
                        // 9, which is below 10 and takes the "-0" separator branch, while index 9
                        // becomes 10 and uses plain "-".
                        int month1 = monthPicked + 1;
                        StringBuilder dateBuilder;
                        // Four branches cover month and day each being below 10 or not; the
                        // day-below-10 paths put a "0" before the day in the view and append "-0"
                        // before it in the stored string.
                        if (month1 < 10) {
                            if (dayPicked >= 10) {
                                FromDatePickerClick.this.activity.toDateView.setText(
                                    ParamPutter.formatDate(dayPicked, "-0", month1, "-", yearPicked));
                                dateBuilder = FormFieldPutter.newDateBuilder(yearPicked, "-0", month1, "-");
                            } else {
                                // For a single-digit day, the day-first prefix ("0", day, "-0",
                                // month, "-") is handed with the year and toDateView to
                                // AppUtils.setCountdownText, and the stored string comes from a
                                // builder seeded with the year and "-0", then month, "-0" and day.
                                TextView dateTime = FromDatePickerClick.this.activity.toDateView;
                                AppUtils.setCountdownText(
                                        ConcatHelper.concat("0", dayPicked, "-0", month1, "-"),
                                        yearPicked, dateTime);
                                dateBuilder = ServiceFactoryWithParam.newBuilderWithPrefix(yearPicked, "-0");
                                dateBuilder.append(month1);
                                dateBuilder.append("-0");
                            }
                            FromDatePickerClick.this.activity.toDate = dateBuilder.append(dayPicked).toString();
                        } else if (dayPicked >= 10) {
                            FromDatePickerClick.this.activity.toDateView.setText(
                                    ParamPutter.formatDate(dayPicked, "-", month1, "-", yearPicked));
                            FromDatePickerClick.this.activity.toDate = ParamPutter.formatDate(yearPicked, "-", month1, "-", dayPicked);
                        } else {
                            TextView dateTime = FromDatePickerClick.this.activity.toDateView;
                            AppUtils.setCountdownText(
                                    ConcatHelper.concat("0", dayPicked, "-", month1, "-"),
                                    yearPicked, dateTime);
                            dateBuilder = ServiceFactoryWithParam.newBuilderWithPrefix(yearPicked, "-");
                            dateBuilder.append(month1);
                            dateBuilder.append("-0");
                            FromDatePickerClick.this.activity.toDate = dateBuilder.append(dayPicked).toString();
                        }
                    }
                },
                year, month, day);
        dialog.setTitle("Select date");
        dialog.show();
    }

}
