/*
 * Writes a date picked in the dialog opened by BuyInsuranceDatePickerCallback back to that
 * callback's text view as d-M-yyyy, and to the activity's fromDate as yyyy-M-d, with no zero
 * padding.
 */
package app.cms.widget;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class BuyInsuranceDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final BuyInsuranceDatePickerCallback dateHolder;
    public BuyInsuranceDateSetListener(BuyInsuranceDatePickerCallback buyInsuranceDatePickerCallback) {
        this.dateHolder = buyInsuranceDatePickerCallback;
    }
    @Override
    public final void onDateSet(DatePicker picker, int year, int month, int day) {
        // The month arrives zero-based, so 5 March 2021 comes in as month 2 and gives "5-3-2021"
        // and "2021-3-5".
        month = month + 1;
        this.dateHolder.textView.setText((CharSequence)(day + "-" + month + "-" + year));
        this.dateHolder.activity.fromDate = (year + "-") + month + "-" + day;
    }
}
