/*
 * Click listener for the sales screen. It reads filterPopup from the activity at click time, so it
 * closes whichever popup the activity currently holds.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.RetailerSalesActivity;

/** Dismisses the filter popup */
public final class DismissPopupClickListener2 implements View.OnClickListener {

    public final RetailerSalesActivity activity;

    public DismissPopupClickListener2(RetailerSalesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.filterPopup.dismiss();
    }
}
