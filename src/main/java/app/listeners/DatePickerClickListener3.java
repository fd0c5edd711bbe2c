/*
 * Click handler for the to-date field of the recharge history screen. It refuses to open a picker
 * until the from-date field has text, then opens a themed date picker preset to today. The chosen
 * date is written twice: as day-month-year text in the to-date view, and as year-month-day text in
 * the activity's queryText.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdenia.R;
import com.ixdenia.RechargeHistory;

import java.util.Calendar;

public final class DatePickerClickListener3 implements android.view.View.OnClickListener {
    public final RechargeHistory history;
    public final TextView fromDateView;
    public final TextView toDateView;

    public DatePickerClickListener3(RechargeHistory rechargehistory, TextView textview, TextView textview1) {
        history = rechargehistory;
        fromDateView = textview;
        toDateView = textview1;
    }

    @Override
    public final void onClick(View view) {
        // the from date has to be chosen first
        if (androidx.fragment.app.ViewSteps.textLength(fromDateView) == 0) {
            Toast.makeText(history, "Select From Date !", Toast.LENGTH_SHORT).show();
        } else {
            Calendar calendar = Calendar.getInstance();
            // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is zero-based,
            // which is what DatePickerDialog expects as its start month.
            int i = calendar.get(1);
            int j = calendar.get(2);
            int k = calendar.get(5);
            DatePickerDialog datepickerdialog = new DatePickerDialog(history, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {

                @Override
                public final void onDateSet(DatePicker datepicker, int i1, int j1, int k1)
                {
                    // onDateSet gives a zero-based month, so one is added. For day 5, j1 = 2 and
                    // year Y, l1 is 3, the view shows 5-3-Y and queryText becomes Y-3-5, with no
                    // zero padding.
                    int l1 = j1 + 1;
                    toDateView.setText((new StringBuilder()).append(k1).append("-").append(l1).append("-").append(i1).toString());
                    history.queryText = (new StringBuilder()).append(i1).append("-").append(l1).append("-").append(k1).toString();
                }
            }, i, j, k);
            datepickerdialog.setTitle("Select date");
            datepickerdialog.show();

        }
    }
}
