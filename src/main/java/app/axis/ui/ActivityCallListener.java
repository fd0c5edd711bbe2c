/*
 * Click listener that sends each tap to showAmountDialog on the activity given at construction,
 * passing that activity as the argument as well.
 */
package app.axis.ui;

import android.view.View;

import com.ixdenia.Axisbbps.AxisServiceProviderActivity;

/**
 * Calls the activity's showAmountDialog on click.
 *
 * @see com.ixdenia.Axisbbps.AxisServiceProviderActivity
 */
public final class ActivityCallListener implements android.view.View.OnClickListener {

    public final AxisServiceProviderActivity activity;

    public ActivityCallListener(AxisServiceProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showAmountDialog(activity);
    }

}
