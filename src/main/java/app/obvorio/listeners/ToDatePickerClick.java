/*
 * Opens a date picker starting at today's date and writes the chosen date into the report's from
 * fields: day-first text in fromDateView and a year-first string in activity.fromDate. Unlike
 * FromDatePickerClick it needs no earlier entry, and its four branches add a leading zero to a
 * month or day below 10.
 */
package app.obvorio.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ixdenia.R;
import com.ixdenia.obvorio.StocklimitReportActivity;

import java.util.Calendar;

import androidx.appcompat.widget.ConcatHelper;
import androidx.emoji2.text.flatbuffer.FormFieldPutter;
import androidx.recyclerview.widget.ParamPutter;
import android.support.v4.media.ServiceFactoryWithParam;
import app.listeners.AppUtils;

public final class ToDatePickerClick implements View.OnClickListener {
    final StocklimitReportActivity activity;

    public ToDatePickerClick(StocklimitReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Calendar date = Calendar.getInstance();
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH);
        int day = date.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this.activity, R.style.DatePickerDialogTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public final void onDateSet(DatePicker view, int year, int month, int day) {
                        // The picked month is zero-based; after the increment, index 11 becomes
                        // 12, so the plain "-" separator is used, while index 0 becomes 1 and
                        // takes a "-0" branch.
                        month++;
                        StringBuilder formattedDate;
                        if (month >= 10) {
                            // With month and day both two digits, formatDate gets the parts day
                            // first for the view and year first for fromDate.
                            if (day >= 10) {
                                ToDatePickerClick.this.activity.fromDateView.setText(ParamPutter.formatDate(day, "-", month, "-", year));
                                ToDatePickerClick.this.activity.fromDate = ParamPutter.formatDate(year, "-", month, "-", day);
                            } else {
                                // A single-digit day is prefixed with "0" in the text handed to
                                // AppUtils.setCountdownText with the year and fromDateView, and
                                // the stored string gets "-0" before the day.
                                TextView fromDateView = ToDatePickerClick.this.activity.fromDateView;
                                AppUtils.setCountdownText(ConcatHelper.concat("0", day, "-", month, "-"), year, fromDateView);
                                formattedDate = ServiceFactoryWithParam.newBuilderWithPrefix(year, "-");
                                formattedDate.append(month);
                                formattedDate.append("-0");
                                ToDatePickerClick.this.activity.fromDate = formattedDate.append(day).toString();
                            }
                        } else if (day >= 10) {
                            ToDatePickerClick.this.activity.fromDateView.setText(ParamPutter.formatDate(day, "-0", month, "-", year));
                            formattedDate = FormFieldPutter.newDateBuilder(year, "-0", month, "-");
                            ToDatePickerClick.this.activity.fromDate = formattedDate.append(day).toString();
                        } else {
                            // With both parts single-digit, "-0" comes before the month and the
                            // day in the stored string, and "0" and "-0" do the same in the view
                            // text.
                            TextView fromDateView = ToDatePickerClick.this.activity.fromDateView;
                            AppUtils.setCountdownText(ConcatHelper.concat("0", day, "-0", month, "-"), year, fromDateView);
                            formattedDate = ServiceFactoryWithParam.newBuilderWithPrefix(year, "-0");
                            formattedDate.append(month);
                            formattedDate.append("-0");
                            ToDatePickerClick.this.activity.fromDate = formattedDate.append(day).toString();
                        }
                    }
                },
                year, month, day);
        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();
    }
}
