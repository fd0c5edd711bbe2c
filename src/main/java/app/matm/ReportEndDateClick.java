package app.matm;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import com.ixdenia.R;
import com.ixdenia.matm.Matmreport;

import java.util.Calendar;

public final class ReportEndDateClick implements View.OnClickListener {
    public final Matmreport report;

    public ReportEndDateClick(Matmreport matmreport) {
        this.report = matmreport;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The picker opens only after the check on fromDateView returns non-zero. Otherwise a
        // short toast asks for the from date.
        if (androidx.fragment.app.ViewSteps.textLength(this.report.fromDateView) == 0) {
            Toast.makeText(this.report, "Select From Date !", Toast.LENGTH_SHORT).show();
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // Opens on today's date. Field 2 is the zero-based month, hence the +1 below.
        int year = calendar.get(1);
        int month = calendar.get(2);
        int day = calendar.get(5);
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override // android.app.DatePickerDialog.OnDateSetListener
            public final void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
                // shown as dd-MM-yyyy, kept as yyyy-MM-dd
                int monthNumber = selectedMonth + 1;
                // Same padding as the start picker. Example: year Y, month index 10, day 3 shows
                // 03-11-Y and stores Y-11-03.
                if (monthNumber < 10) {
                    if (selectedDay < 10) {
                        report.toDateView.setText("0" + selectedDay + "-0" + monthNumber + "-" + selectedYear);
                        report.toDate = selectedYear + "-0" + monthNumber + "-0" + selectedDay;
                        return;
                    }
                    report.toDateView.setText(selectedDay + "-0" + monthNumber + "-" + selectedYear);
                    report.toDate = selectedYear + "-0" + monthNumber + "-" + selectedDay;
                    return;
                }
                if (selectedDay < 10) {
                    report.toDateView.setText("0" + selectedDay + "-" + monthNumber + "-" + selectedYear);
                    report.toDate = selectedYear + "-" + monthNumber + "-0" + selectedDay;
                    return;
                }
                report.toDateView.setText(selectedDay + "-" + monthNumber + "-" + selectedYear);
                report.toDate = selectedYear + "-" + monthNumber + "-" + selectedDay;
            }
        };
        // Cancelling the dialog leaves toDate and its view unchanged.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this.report, R.style.DatePickerDialogTheme, listener, year, month, day);
        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();
    }
}
