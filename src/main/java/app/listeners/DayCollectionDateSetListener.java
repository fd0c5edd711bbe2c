/*
 * Date-set callback for the day collection screen. It shows the picked date in the parent
 * listener's view with the day first and stores a year-first string in the static
 * DayCollectionActivityNew.currentDate. The two branches differ only in the separator placed
 * before the month.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.fragment.app.ViewSteps;
import androidx.recyclerview.widget.FormSteps;

import com.ixdenia.DayCollectionActivityNew;

public final class DayCollectionDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final DayCollectionDateListener parent;

    public DayCollectionDateSetListener(DayCollectionDateListener dayCollectionDateListener) {
        this.parent = dayCollectionDateListener;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        StringBuilder sb;
        DayCollectionDateListener dayCollectionDateListener;
        // i5 is the month counted from 1. A month below 10 follows "-0", while the day always
        // follows a plain "-".
        int i5 = i2 + 1;
        // Months below 10 get a leading zero
        if (i5 < 10) {
            dayCollectionDateListener = this.parent;
            sb = ViewSteps.showDateAndStartNext(dayCollectionDateListener.view, FormSteps.formatDate(i3, "-0", i5, "-", i), i, "-0");
        } else {
            dayCollectionDateListener = this.parent;
            sb = ViewSteps.showDateAndStartNext(dayCollectionDateListener.view, FormSteps.formatDate(i3, "-", i5, "-", i), i, "-");
        }
        DayCollectionActivityNew.currentDate = ViewSteps.finishDate(sb, i5, "-", i3);
    }
}
