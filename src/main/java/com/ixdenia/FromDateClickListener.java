/*
 * Provides one click listener class that serves five screens. Each public constructor fills a
 * single screen reference and leaves the others null, and onClick tests them in a fixed order to
 * choose the handler. Every handler opens a DatePickerDialog themed with DatePickerDialogTheme and
 * passes it a FromDateSetListener holding this object, which is how the picked date gets back to
 * the right screen and views. The AccountStatementActivity path runs when the other four
 * references are null.
 */
package com.ixdenia;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Opens the from-date picker of the screen it was built for: AccountStatementActivity,
 * DayRecharge, MyComplaintsActivity, PaymentGatewayHistoryActivity or Transactionhistory.
 */
public final class FromDateClickListener implements View.OnClickListener {
    /**
     * Used only by the fallback path in onClick; null for every other screen.
     */
    public final AccountStatementActivity activity;

    public final DayRecharge dayRecharge;
    /**
     * Given only by the DayRecharge and Transactionhistory constructors; FromDateSetListener
     * writes the picked date into it.
     */
    public final TextView fromDateView;
    /**
     * Given only by the DayRecharge constructor; FromDateSetListener also writes that screen's
     * to-date text into it.
     */
    public final TextView toDateView;

    public final MyComplaintsActivity complaintsActivity;

    public final PaymentGatewayHistoryActivity gatewayActivity;

    public final Transactionhistory transactionhistory;

    public FromDateClickListener(AccountStatementActivity accountStatementActivity) {
        this(accountStatementActivity, null, null, null, null, null, null);
    }

    public FromDateClickListener(DayRecharge dayRecharge, TextView fromDateView, TextView toDateView) {
        this(null, dayRecharge, fromDateView, toDateView, null, null, null);
    }

    public FromDateClickListener(MyComplaintsActivity activity) {
        this(null, null, null, null, activity, null, null);
    }

    public FromDateClickListener(PaymentGatewayHistoryActivity activity) {
        this(null, null, null, null, null, activity, null);
    }

    public FromDateClickListener(Transactionhistory transactionhistory, TextView fromDateView) {
        this(null, null, fromDateView, null, null, null, transactionhistory);
    }

    /**
     * All public constructors pass through here, so each instance has exactly one non-null screen
     * reference.
     */
    private FromDateClickListener(AccountStatementActivity activity, DayRecharge dayRecharge, TextView fromDateView,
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
        // FromDateSetListener checks the references in this same order, so both pick the same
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
        Calendar instance = Calendar.getInstance();
        // 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH, so the picker opens on today.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this.activity, R.style.DatePickerDialogTheme, new FromDateSetListener(this), instance.get(1), instance.get(2), instance.get(5));
        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();
    }

    private void onDayRechargeClick(View view) {
        Calendar c = Calendar.getInstance();
        int yy = c.get(Calendar.YEAR);
        int mm = c.get(Calendar.MONTH);
        int dd = c.get(Calendar.DAY_OF_MONTH);

        // On a first pick fromDateState is "firstcheck", so the stored from-date is seeded with
        // today. FromDateSetListener then clears the flag, so later opens use the stored pick.
        if (dayRecharge.fromDateState.equals("firstcheck")) {
            dayRecharge.fromDay = dd;
            dayRecharge.fromMonth = mm;
            dayRecharge.fromYear = yy;

        }

        DatePickerDialog fromDatePickerDialog = new DatePickerDialog(dayRecharge,R.style.DatePickerDialogTheme,
                new FromDateSetListener(this), yy, mm, dd);
        fromDatePickerDialog.setTitle("Select date");
        // Dates after the current moment cannot be chosen.
        fromDatePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        // Replaces the initial today with the stored from-date, so reopening shows the last pick.
        fromDatePickerDialog.updateDate(dayRecharge.fromYear, dayRecharge.fromMonth, dayRecharge.fromDay);
        fromDatePickerDialog.show();
    }

    /**
     * Opens on today with no date limits.
     */
    private void onComplaintsClick(View v) {
        Calendar cal = Calendar.getInstance();

        DatePickerDialog dialog = new DatePickerDialog(complaintsActivity, R.style.DatePickerDialogTheme,
                new FromDateSetListener(this),
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH));

        dialog.setTitle("Select date");
        dialog.show();
    }

    /**
     * Opens on today; the picked date goes to the gateway screen's fromDateView and fromDate.
     */
    private void onGatewayClick(View view) {

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(
                this.gatewayActivity,
                R.style.DatePickerDialogTheme,
                new FromDateSetListener(this),
                year, month, day
        );

        dialog.setTitle("Select date");
        dialog.show();
    }

    /**
     * Opens on today; the picked date goes to the fromDateView that Transactionhistory passed in.
     */
    private void onTransactionHistoryClick(View v) {
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        // date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(transactionhistory, R.style.DatePickerDialogTheme, new FromDateSetListener(this), mYear, mMonth, mDay);
        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();
    }
}
