/*
 * Lets the user pick the end date of the purchase range, but only once a from-date is shown. The
 * picker opens on the date held in purchase.pageLimit, totalPages and sortOrder, which
 * DevicePurchaseFromDateListener fills with the year, month and day of its last click. A pick
 * shows a zero-padded day-month-year string in the to-date view and stores a zero-padded
 * year-month-day string in purchase.toDate.
 */
package app.purchasehistory.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.Toast;

import com.ixdenia.R;
import com.ixdenia.purchasehistory.DevicePurchase;

import java.util.Calendar;

public final class DevicePurchaseToDateListener implements View.OnClickListener {
    public final DevicePurchase purchase;

    public DevicePurchaseToDateListener(DevicePurchase purchase) {
        this.purchase = purchase;
    }
    @Override
    public final void onClick(final View v) {
        // An empty from-date view stops here with a short toast, and no picker opens.
        if (purchase.fromDateView.length() == 0) {
            Toast.makeText(purchase, "Select From Date !", Toast.LENGTH_SHORT).show();
            return;
        }

        Calendar calendar = Calendar.getInstance();
        // Passing the stored values through Calendar.set and reading them back normalises them
        // under the default lenient calendar; for example, day 31 in zero-based month 3 rolls over
        // to day 1 of month 4.
        calendar.set(purchase.pageLimit, purchase.totalPages, purchase.sortOrder);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(purchase, R.style.DatePickerDialogTheme, (view, year1, monthOfYear, dayOfMonth) -> {
            // Month and day are padded below 10; monthOfYear 10 and dayOfMonth 7 show
            // "07-11-<year>" and store "<year>-11-07".
            if ((monthOfYear + 1) >= 10 && dayOfMonth >= 10) {
                purchase.toDateView.setText(String.valueOf(new StringBuilder().append(dayOfMonth).append("-").append(monthOfYear + 1).append("-").append(year1)));
                purchase.toDate = String.valueOf(new StringBuilder().append(year1).append("-").append(monthOfYear + 1).append("-").append(dayOfMonth));
            } else if ((monthOfYear + 1) >= 10 && dayOfMonth < 10) {
                purchase.toDateView.setText(String.valueOf(new StringBuilder().append("0").append(dayOfMonth).append("-").append(monthOfYear + 1).append("-").append(year1)));
                purchase.toDate = (String.valueOf(new StringBuilder().append(year1).append("-").append(monthOfYear + 1).append("-0").append(dayOfMonth)));
            } else if ((monthOfYear + 1) < 10 && dayOfMonth >= 10) {
                purchase.toDateView.setText(String.valueOf(new StringBuilder().append(dayOfMonth).append("-0").append(monthOfYear + 1).append("-").append(year1)));
                purchase.toDate = (String.valueOf(new StringBuilder().append(year1).append("-0").append(monthOfYear + 1).append("-").append(dayOfMonth)));
            } else {
                purchase.toDateView.setText(String.valueOf(new StringBuilder().append("0").append(dayOfMonth).append("-0").append(monthOfYear + 1).append("-").append(year1)));
                purchase.toDate = (String.valueOf(new StringBuilder().append(year1).append("-0").append(monthOfYear + 1).append("-0").append(dayOfMonth)));
            }
        }, year, month, day);
        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();
    }
}
