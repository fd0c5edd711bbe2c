/*
 * Receives the date picked in the dialog opened by DatePickerClickListener. It writes that date,
 * zero-padded, to the owner activity's label as dd-MM-yyyy and to the static dateOfJourney as
 * yyyy-MM-dd, then reloads the bus search. The picker's month is zero-based, hence the added one.
 */
package com.ixdenia.Bus;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {

    public DateSetListener(DatePickerClickListener clickListener) {
        this.owner = clickListener;
    }

    /**
     * Gives access to the listing activity, whose date label and loadBuses this listener uses.
     */
    public final DatePickerClickListener owner;

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        int month = monthOfYear + 1;
        owner.activity.dateRangeText.setText(dayOfMonth + "-" + month + "-" + year);
        BusListingActivityNew.dateOfJourney = year + "-" + month + "-" + dayOfMonth;
        // Example: monthOfYear 2 and dayOfMonth 5 give month 3, and both are below 10, so the
        // label reads 05-03-yyyy and dateOfJourney becomes yyyy-03-05. That is the form the
        // previous and next buttons parse.
        if (month < 10) {
            if (dayOfMonth >= 10){
                owner.activity.dateRangeText.setText(dayOfMonth + "-0"+ month + "-" + year);
                BusListingActivityNew.dateOfJourney = year + "-0"+ month + "-" + dayOfMonth;
            } else{
                owner.activity.dateRangeText.setText("0"+dayOfMonth + "-0"+ month + "-"+year);
                BusListingActivityNew.dateOfJourney = year + "-0"+ month + "-0" + dayOfMonth;
            }
        } else {
            if (dayOfMonth >= 10){
                owner.activity.dateRangeText.setText(dayOfMonth + "-"+ month + "-" + year);
                BusListingActivityNew.dateOfJourney = year + "-"+ month + "-" + dayOfMonth;
            }else{
                owner.activity.dateRangeText.setText("0"+dayOfMonth + "-"+ month + "-"+year);
                BusListingActivityNew.dateOfJourney = year + "-"+ month + "-0" + dayOfMonth;
            }
        }
        // loadBuses reads the new dateOfJourney for its "doj" parameter.
        owner.activity.loadBuses();
    }
}
