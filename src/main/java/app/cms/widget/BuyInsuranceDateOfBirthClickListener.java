/*
 * Opens a themed date dialog for the insurance activity that is capped at the current moment, so
 * no future date can be chosen. The picked date goes to two text views as dd-MM-yyyy and to the
 * activity's fromDate and toDate as yyyy-MM-dd, zero-padded in both. The activity's totalPages,
 * maxRows and pageSize fields carry the day, zero-based month and year between calls. They seed
 * the dialog, are reset to today only while lastAction is "firstcheck", and are overwritten by
 * each pick, so the dialog reopens on the last chosen date.
 */
package app.cms.widget;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ixdenia.R;
import com.ixdenia.pancms.BuyinsuranceActivity;

import java.util.Calendar;
import java.util.Date;

public final class BuyInsuranceDateOfBirthClickListener implements View.OnClickListener {
    public final BuyinsuranceActivity activity;
    public final TextView dateView;
    public final TextView dateSummaryView;
    public BuyInsuranceDateOfBirthClickListener(BuyinsuranceActivity buyinsuranceActivity, TextView to, TextView textView) {
        this.activity = buyinsuranceActivity;
        this.dateView = to;
        this.dateSummaryView = textView;
    }
    @Override
    public final void onClick(View view) {
        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        final DatePickerDialog dateDialogx;
        // lastAction must not be null here. Once a date is picked it becomes "", so later clicks
        // keep the stored date instead of jumping back to today.
        if (activity.lastAction.equals( "firstcheck")) {
            activity.totalPages =( day);
            activity.maxRows =( month);
            activity.pageSize =(year);
        }
        dateDialogx = new DatePickerDialog(activity,R.style.DatePickerDialogTheme, (DatePickerDialog.OnDateSetListener)(new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker picker, int year, int monthx, int dayofmonth) {
                // DatePicker months are zero-based. month is the calendar month used for the text,
                // while maxRows keeps monthx because updateDate expects the zero-based value.
                int month = monthx + 1;
                activity.totalPages =(dayofmonth);
                activity.maxRows =(monthx);
                activity.pageSize =(year);
                // The four branches add a leading zero to single-digit parts. Picking 5 March 2021
                // gives monthx 2 and month 3, the text "05-03-2021" and the dates "2021-03-05".
                // Picking 15 November 2021 needs no padding and gives "15-11-2021" and
                // "2021-11-15".
                if (month < 10) {
                    if (dayofmonth < 10) {
                        dateView.setText((CharSequence)("0" + dayofmonth + "-0" + month + "-" + year));
                        dateSummaryView.setText((CharSequence)("0" + dayofmonth + "-0" + month + "-" + year));
                        activity.fromDate = ( (year + "-0") + month + "-0") + dayofmonth;
                        activity.toDate = ((year + "-0") + month + "-0") + dayofmonth;
                    } else {
                        dateView.setText((CharSequence)(dayofmonth + "-0" + month + "-" + year));
                        activity.fromDate = ((year + "-0") + month + "-") + dayofmonth;

                        dateSummaryView.setText((CharSequence)(dayofmonth + "-0" + month + "-" + year));
                        activity.toDate =( (year + "-0") + month + "-") + dayofmonth;
                    }
                } else if (dayofmonth < 10) {
                    dateView.setText((CharSequence)("0" + dayofmonth + "-" + month + "-" + year));
                    dateSummaryView.setText((CharSequence)("0" + dayofmonth + "-" + month + "-" + year));
                    activity.toDate = ( (year + "-") + month + "-0") + dayofmonth;
                    activity.fromDate = ( (year + "-") + month + "-0") + dayofmonth;
                } else {
                    dateView.setText((CharSequence)(dayofmonth + "-" + month + "-" + year));
                    dateSummaryView.setText((CharSequence)(dayofmonth + "-" + month + "-" + year));
                    activity.fromDate =( (year + "-") + month + "-") + dayofmonth;
                    activity.toDate = ((year + "-") + month + "-") + dayofmonth;
                }

                activity.lastAction =("");
                activity.firstCheck =("firstcheck");
            }
        })
                , year, month, day);
        dateDialogx.setTitle((CharSequence)"Select date");
        // setMaxDate blocks future dates, and updateDate then moves the picker from today to the
        // date stored in the activity.
        dateDialogx.getDatePicker().setMaxDate((( new Date() ).getTime()));
        dateDialogx.updateDate(activity.pageSize, activity.maxRows, activity.totalPages);
        dateDialogx.show();
    }
}
