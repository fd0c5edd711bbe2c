/*
 * Lets the user pick the start date of the purchase range. The current year, month and day are
 * kept in purchase.pageLimit, totalPages and sortOrder; they open the picker on today's date, and
 * DevicePurchaseToDateListener reads them back later. On a pick, the from- and to-date views both
 * show a zero-padded day-month-year string, and purchase.fromDate stores a zero-padded
 * year-month-day string.
 */
package app.purchasehistory.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import com.ixdenia.R;
import com.ixdenia.purchasehistory.DevicePurchase;

import java.util.Calendar;

public final class DevicePurchaseFromDateListener implements View.OnClickListener {
    public final DevicePurchase purchase;

    public DevicePurchaseFromDateListener(DevicePurchase purchase) {
        this.purchase = purchase;
    }

    @Override
    public final void onClick(final View v) {
        Calendar calendar = Calendar.getInstance();
        // These three fields receive today's year, zero-based month and day, and they are
        // overwritten on every click before any date is chosen.
        purchase.pageLimit = calendar.get(Calendar.YEAR);
        purchase.totalPages = calendar.get(Calendar.MONTH);
        purchase.sortOrder = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(purchase, R.style.DatePickerDialogTheme, (view, year, monthOfYear, dayOfMonth) -> {
            // Display text is day-month-year and the stored value is year-month-day, each part
            // padded to two digits; monthOfYear 8 and dayOfMonth 3 show "03-09-<year>" and store
            // "<year>-09-03".
            if ((monthOfYear + 1) >= 10 && dayOfMonth >= 10) {
                purchase.fromDateView.setText(String.valueOf(new StringBuilder().append(dayOfMonth).append("-").append(monthOfYear + 1).append("-").append(year)));
                // The to-date view is filled with the same text, while purchase.toDate is left as
                // it was.
                purchase.toDateView.setText(String.valueOf(new StringBuilder().append(dayOfMonth).append("-").append(monthOfYear + 1).append("-").append(year)));
                purchase.fromDate = (String.valueOf(new StringBuilder().append(year).append("-").append(monthOfYear + 1).append("-").append(dayOfMonth)));
            } else if ((monthOfYear + 1) >= 10 && dayOfMonth < 10) {
                purchase.fromDateView.setText(String.valueOf(new StringBuilder().append("0").append(dayOfMonth).append("-").append(monthOfYear + 1).append("-").append(year)));
                purchase.toDateView.setText(String.valueOf(new StringBuilder().append("0").append(dayOfMonth).append("-").append(monthOfYear + 1).append("-").append(year)));
                purchase.fromDate = (String.valueOf(new StringBuilder().append(year).append("-").append(monthOfYear + 1).append("-0").append(dayOfMonth)));
            } else if ((monthOfYear + 1) < 10 && dayOfMonth >= 10) {
                purchase.fromDateView.setText(String.valueOf(new StringBuilder().append(dayOfMonth).append("-0").append(monthOfYear + 1).append("-").append(year)));
                purchase.toDateView.setText(String.valueOf(new StringBuilder().append(dayOfMonth).append("-0").append(monthOfYear + 1).append("-").append(year)));
                purchase.fromDate = (String.valueOf(new StringBuilder().append(year).append("-0").append(monthOfYear + 1).append("-").append(dayOfMonth)));
            } else {
                purchase.fromDateView.setText(String.valueOf(new StringBuilder().append("0").append(dayOfMonth).append("-0").append(monthOfYear + 1).append("-").append(year)));
                purchase.toDateView.setText(String.valueOf(new StringBuilder().append("0").append(dayOfMonth).append("-0").append(monthOfYear + 1).append("-").append(year)));
                purchase.fromDate = (String.valueOf(new StringBuilder().append(year).append("-0").append(monthOfYear + 1).append("-0").append(dayOfMonth)));
            }
        }, purchase.pageLimit, purchase.totalPages, purchase.sortOrder);
        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();
    }
}
