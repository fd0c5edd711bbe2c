/*
 * Click handler that opens a date picker over the AccountSelectFragment's activity, preset to
 * today. It passes itself to DatePickedListener, which reaches the fragment through this
 * listener's fragment field.
 */
package app.ui2;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;

import com.ixdenia.R;

import java.util.Calendar;

public final class DatePickerOpenListener implements View.OnClickListener {
    public final AccountSelectFragment fragment;

    public DatePickerOpenListener(AccountSelectFragment accountSelectFragment) {
        this.fragment = accountSelectFragment;
    }

    @Override
    public final void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, zero-based MONTH and DAY_OF_MONTH, matching what
        // the picker expects.
        int year = calendar.get(1);
        int month = calendar.get(2);
        int day = calendar.get(5);
        Dialog dialog = new DatePickerDialog(this.fragment.getActivity(), R.style.DatePickerDialogTheme1, new DatePickedListener(this), year, month, day);
        dialog.setTitle("Select date");
        dialog.show();
    }
}
