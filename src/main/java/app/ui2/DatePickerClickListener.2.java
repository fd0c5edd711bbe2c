package app.ui2;

import android.app.DatePickerDialog;
import android.view.View;

import com.ixdenia.R;

import java.util.Calendar;

/**
 * Opens a date picker set to today and passes the chosen date to DateSetListener.
 */
public final class DatePickerClickListener implements View.OnClickListener {
    public final ActionPopupHolder holder;

    public DatePickerClickListener(ActionPopupHolder actionPopupHolder) {
        this.holder = actionPopupHolder;
    }

    public final void onClick(View view) {
        Calendar instance = Calendar.getInstance();
        // Calendar field 1 is YEAR, 2 is MONTH (zero-based, as DatePickerDialog expects) and 5 is
        // DAY_OF_MONTH.
        int year = instance.get(1);
        instance.get(2);
        instance.get(5);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this.holder.getActivity(), R.style.DatePickerDialogTheme1, new DateSetListener(this), year, instance.get(2), instance.get(5));
        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();
    }
}
