package app.approval;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import com.ixdenia.R;
import com.ixdenia.requestapproval.RequestApprovalActivity;

import java.util.Calendar;

import app.listeners.AppUtils;

public final class FromDatePickerListener implements View.OnClickListener {
    public final RequestApprovalActivity activity;

    public FromDatePickerListener(RequestApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if(androidx.fragment.app.ViewSteps.textLength(this.activity.titleText) == 0) {
            Toast.makeText(this.activity, "Select From Date !", Toast.LENGTH_SHORT).show();
        }
        else {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            Dialog dialog = new DatePickerDialog(this.activity, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                @Override
                public final void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
                    ++selectedMonth;
                    StringBuilder builder;
                    // The label shows day-month-year, the stored value is year-month-day
                    if(selectedMonth < 10) {
                        if(selectedDay < 10) {
                            AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", selectedDay, "-0", selectedMonth, "-"), selectedYear, activity.labelText);
                            builder = android.support.v4.media.ServiceCallSteps.startDate(selectedYear, "-0");
                            builder.append(selectedMonth);
                            builder.append("-0");
                        }
                        else {
                            activity.labelText.setText(androidx.recyclerview.widget.FormSteps.formatDate(selectedDay, "-0", selectedMonth, "-", selectedYear));
                            builder = androidx.emoji2.text.flatbuffer.RequestParamSteps.startDate(selectedYear, "-0", selectedMonth, "-");
                        }
                        activity.dateTo = builder.append(selectedDay).toString();
                    }
                    else if(selectedDay >= 10) {
                        activity.labelText.setText(androidx.recyclerview.widget.FormSteps.formatDate(selectedDay, "-", selectedMonth, "-", selectedYear));
                        activity.dateTo = androidx.recyclerview.widget.FormSteps.formatDate(selectedYear, "-", selectedMonth, "-", selectedDay);
                    }
                    else {
                        AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", selectedDay, "-", selectedMonth, "-"), selectedYear, activity.labelText);
                        builder = android.support.v4.media.ServiceCallSteps.startDate(selectedYear, "-");
                        builder.append(selectedMonth);
                        builder.append("-0");
                        activity.dateTo = builder.append(selectedDay).toString();
                    }
                }
            }, year, month, day);
            dialog.setTitle("Select date");
            dialog.show();
        }
    }
}
