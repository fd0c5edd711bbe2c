/*
 * Provides the to-date counterpart of FromDateClickListener, with the same five constructors and
 * the same order of checks. Each path first refuses to open the picker while the matching
 * from-date text is empty, showing a "Select From Date !" toast instead, so a to-date is picked
 * only after the from field has text. A picker that opens gets a ToDateSetListener holding this
 * object, which routes the chosen date back to the same screen.
 */
package com.ixdenia;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;

/**
 * Opens the to-date picker of the screen it was built for: AccountStatementActivity, DayRecharge,
 * MyComplaintsActivity, PaymentGatewayHistoryActivity or Transactionhistory.
 */
public final class ToDateClickListener implements View.OnClickListener {
    /**
     * Used only by the fallback path; its fromDateView text is tested before the picker opens.
     */
    public final AccountStatementActivity activity;

    public final DayRecharge dayRecharge;
    /**
     * Given only by the DayRecharge and Transactionhistory constructors and read only to check
     * that a from-date was entered.
     */
    public final TextView fromDateView;
    /**
     * Given only by the DayRecharge and Transactionhistory constructors; ToDateSetListener writes
     * the picked date into it.
     */
    public final TextView toDateView;

    public final MyComplaintsActivity complaintsActivity;

    public final PaymentGatewayHistoryActivity gatewayActivity;

    public final Transactionhistory transactionhistory;

    public ToDateClickListener(AccountStatementActivity accountStatementActivity) {
        this(accountStatementActivity, null, null, null, null, null, null);
    }

    public ToDateClickListener(DayRecharge dayRecharge, TextView fromDateView, TextView toDateView) {
        this(null, dayRecharge, fromDateView, toDateView, null, null, null);
    }

    public ToDateClickListener(MyComplaintsActivity myComplaintsActivity) {
        this(null, null, null, null, myComplaintsActivity, null, null);
    }

    public ToDateClickListener(PaymentGatewayHistoryActivity activity) {
        this(null, null, null, null, null, activity, null);
    }

    public ToDateClickListener(Transactionhistory transactionhistory, TextView fromDateView, TextView toDateView) {
        this(null, null, fromDateView, toDateView, null, null, transactionhistory);
    }

    private ToDateClickListener(AccountStatementActivity activity, DayRecharge dayRecharge, TextView fromDateView,
            TextView toDateView, MyComplaintsActivity complaintsActivity,
            PaymentGatewayHistoryActivity gatewayActivity, Transactionhistory transactionhistory) {
        this.activity = activity;
        this.dayRecharge = dayRecharge;
        this.fromDateView = fromDateView;
        this.toDateView = toDateView;
        this.complaintsActivity = complaintsActivity;
        this.gatewayActivity = gatewayActivity;
        this.transactionhistory = transactionhistory;
    }

    @Override
    public final void onClick(View view) {
        // The same order as FromDateClickListener and ToDateSetListener, so all three agree on the
        // screen.
        if (this.dayRecharge != null) {
            onDayRechargeClick(view);
            return;
        }
        if (this.complaintsActivity != null) {
            onComplaintsClick(view);
            return;
        }
        if (this.gatewayActivity != null) {
            onGatewayClick(view);
            return;
        }
        if (this.transactionhistory != null) {
            onTransactionHistoryClick(view);
            return;
        }
        // The popup fills this field with today, so the toast mostly appears after the Clear
        // button empties it.
        if (androidx.fragment.app.ViewSteps.textLength(this.activity.fromDateView) == 0) {
            Toast.makeText(this.activity, "Select From Date !", Toast.LENGTH_SHORT).show();
            return;
        }
        Calendar instance = Calendar.getInstance();
        // 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH, so the picker opens on today.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this.activity, R.style.DatePickerDialogTheme, new ToDateSetListener(this), instance.get(1), instance.get(2), instance.get(5));
        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();
    }

    /**
     * Reads the from-date text from the view this listener was built with, not from the screen
     * itself.
     */
    private void onDayRechargeClick(View view) {
        String fromValue = fromDateView.getText().toString();
        if (fromValue.length() == 0) {
            Toast.makeText(dayRecharge, "Select From Date !", Toast.LENGTH_SHORT).show();
            return;
        }
        Calendar c = Calendar.getInstance();
        int yy = c.get(Calendar.YEAR);
        int mm = c.get(Calendar.MONTH);
        int dd = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog toDatePickerDialog = new DatePickerDialog(dayRecharge, R.style.DatePickerDialogTheme,
                new ToDateSetListener(this), yy, mm, dd);
        toDatePickerDialog.setTitle("Select date");
        // toDateState is "firstcheck" right after a from-date pick, so the picker opens on that
        // from-date. After a to-date pick the flag is cleared, and the picker reopens on the last
        // to-date instead.
        if (DayRecharge.toDateState.equals("firstcheck"))
            toDatePickerDialog.updateDate(dayRecharge.fromYear, dayRecharge.fromMonth, dayRecharge.fromDay);
        else
            toDatePickerDialog.updateDate(dayRecharge.toYear, dayRecharge.toMonth, dayRecharge.toDay);
        // As on the from side, dates after the current moment cannot be chosen.
        toDatePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        toDatePickerDialog.show();
    }

    private void onComplaintsClick(View v) {
        MyComplaintsActivity activity = this.complaintsActivity;

        // Checks the complaints screen's own fromDateText; the picker opens on today without
        // limits.
        if (androidx.fragment.app.ViewSteps.textLength(activity.fromDateText) == 0) {
            Toast.makeText(activity, "Select From Date !", Toast.LENGTH_SHORT).show();

        } else {

            Calendar cal = Calendar.getInstance();
            DatePickerDialog dialog = new DatePickerDialog(activity, R.style.DatePickerDialogTheme,
                    new ToDateSetListener(this),
                    cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH));
            dialog.setTitle("Select date");
            dialog.show();
        }
    }

    private void onGatewayClick(View view) {
        PaymentGatewayHistoryActivity activity = this.gatewayActivity;
        // Checks the gateway screen's fromDateView; the picker opens on today.
        if (androidx.fragment.app.ViewSteps.textLength(activity.fromDateView) == 0) {
            Toast.makeText(activity, "Select From Date !", Toast.LENGTH_SHORT).show();
        } else {
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day= c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog dialog=new DatePickerDialog(activity, R.style.DatePickerDialogTheme,new ToDateSetListener(this),year,month,day);
            dialog.setTitle("Select date");
            dialog.show();
        }
    }

    /**
     * Checks the fromDateView that Transactionhistory passed in; the picker opens on today.
     */
    private void onTransactionHistoryClick(View v) {
        String fieldVal = this.fromDateView.getText().toString();
        if (fieldVal.length() == 0) {
            Toast.makeText(this.transactionhistory, "Select From Date !", Toast.LENGTH_SHORT).show();
        } else {
            Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR); // current year
            int mMonth = c.get(Calendar.MONTH); // current month
            int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
            // date picker dialog
            DatePickerDialog datePickerDialog = new DatePickerDialog(this.transactionhistory, R.style.DatePickerDialogTheme, new ToDateSetListener(this), mYear, mMonth, mDay);
            datePickerDialog.setTitle("Select date");
            datePickerDialog.show();
        }
    }
}
