package handlers;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdenia.DayCollectionActivityNew;
import com.ixdenia.R;

import java.util.Calendar;
import java.util.Date;

/**
 * To-date field of the day collection date filter. It needs a from date first. The picked day is
 * shown as dd-MM-yyyy and kept in DayCollectionActivityNew.toDate as yyyy-MM-dd. Until a to date
 * is picked (checkStatus "firstcheck"), the picker opens on the from date's day; later it opens
 * on the last picked to date.
 */
public final class ToDateClickListener implements View.OnClickListener {
    public final DayCollectionActivityNew activity;
    public final TextView fromDateView;
    public final TextView toDateView;

    public ToDateClickListener(DayCollectionActivityNew activity, TextView fromDateView, TextView toDateView) {
        this.activity = activity;
        this.fromDateView = fromDateView;
        this.toDateView = toDateView;
    }

    @Override
    public final void onClick(View view) {
        if (fromDateView.getText().toString().length() == 0) {
            Toast.makeText(activity, "Select From Date !", Toast.LENGTH_SHORT).show();
            return;
        }
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(activity, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int day) {
                activity.spareCounterR = day;
                activity.spareCounterS = month;
                activity.spareCounterT = year;
                String mm = (month + 1 < 10 ? "0" : "") + (month + 1);
                String dd = (day < 10 ? "0" : "") + day;
                toDateView.setText(dd + "-" + mm + "-" + year);
                DayCollectionActivityNew.toDate = year + "-" + mm + "-" + dd;
                activity.checkStatus = "";
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle("Select date");
        dialog.getDatePicker().setMaxDate(new Date().getTime());
        if ("firstcheck".equals(activity.checkStatus)) {
            dialog.updateDate(activity.spareCounterQ, activity.spareCounterP, activity.spareCounterO);
        } else {
            dialog.updateDate(activity.spareCounterT, activity.spareCounterS, activity.spareCounterR);
        }
        dialog.show();
    }
}
