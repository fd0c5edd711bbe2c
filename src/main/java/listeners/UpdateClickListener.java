package listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.ixdenia.ChitTransactionReport;
import com.ixdenia.R;

import java.util.Calendar;

/**
 * To-date field of the chit report filter: opens a date picker on today's date and writes the chosen
 * date to the report's to-date view (day-month-year) and its toDate string (year-month-day), as
 * app.listeners.ReportDateClickListener does for the from-date.
 */
public final class UpdateClickListener implements View.OnClickListener {
    public final ChitTransactionReport report;

    public UpdateClickListener(ChitTransactionReport report) {
        this.report = report;
    }

    @Override
    public final void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this.report, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
                String dd = day < 10 ? "0" + day : String.valueOf(day);
                String mm = month + 1 < 10 ? "0" + (month + 1) : String.valueOf(month + 1);
                report.toDateView.setText(dd + "-" + mm + "-" + year);
                report.toDate = year + "-" + mm + "-" + dd;
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();
    }
}
