package app.matm;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.ixdenia.R;
import com.ixdenia.matm.Matmreport;

import java.util.Calendar;

public final class ReportStartDateClick implements View.OnClickListener {
    public final Matmreport report;

    public ReportStartDateClick(Matmreport matmreport) {
        this.report = matmreport;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The picker opens on today's date. Field 1 is YEAR, 2 is the zero-based MONTH and 5 is
        // DAY_OF_MONTH.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(1);
        int month = calendar.get(2);
        int day = calendar.get(5);
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override // android.app.DatePickerDialog.OnDateSetListener
            public final void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
                // shown as dd-MM-yyyy, kept as yyyy-MM-dd
                int monthNumber = selectedMonth + 1;
                // Month and day are zero-padded independently, which gives four branches. Example:
                // year Y, month index 2, day 7 shows 07-03-Y and stores Y-03-07.
                if (monthNumber < 10) {
                    if (selectedDay < 10) {
                        report.fromDateView.setText("0" + selectedDay + "-0" + monthNumber + "-" + selectedYear);
                        report.fromDate = selectedYear + "-0" + monthNumber + "-0" + selectedDay;
                        return;
                    }
                    report.fromDateView.setText(selectedDay + "-0" + monthNumber + "-" + selectedYear);
                    report.fromDate = selectedYear + "-0" + monthNumber + "-" + selectedDay;
                    return;
                }
                if (selectedDay < 10) {
                    report.fromDateView.setText("0" + selectedDay + "-" + monthNumber + "-" + selectedYear);
                    report.fromDate = selectedYear + "-" + monthNumber + "-0" + selectedDay;
                    return;
                }
                report.fromDateView.setText(selectedDay + "-" + monthNumber + "-" + selectedYear);
                report.fromDate = selectedYear + "-" + monthNumber + "-" + selectedDay;
            }
        };
        // The view and fromDate change only when a date is picked; cancelling keeps the previous
        // values.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this.report, R.style.DatePickerDialogTheme, listener, year, month, day);
        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();
    }
}
