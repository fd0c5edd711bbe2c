/*
 * Click handler that only dismisses DaySalesActivity's popup window, which must already exist when
 * this runs.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.DaySalesActivity;

public final class DaySalesDismissClickListener implements View.OnClickListener {

    public final DaySalesActivity activity;

    public DaySalesDismissClickListener(DaySalesActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.popupWindow.dismiss();
    }
}
