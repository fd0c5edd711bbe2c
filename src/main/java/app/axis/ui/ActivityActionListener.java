/*
 * Click listener that sends every tap on its view to the activity's showAmountDialog, passing the
 * same activity it was built with as the argument.
 */
package app.axis.ui;

import android.view.View;

import com.ixdenia.Axisbbps.AxisServiceProviderActivity;

/**
 * Calls the activity's showAmountDialog on click.
 *
 * @see com.ixdenia.Axisbbps.AxisServiceProviderActivity
 */
public final class ActivityActionListener implements android.view.View.OnClickListener {

    public final AxisServiceProviderActivity activity;

    public ActivityActionListener(AxisServiceProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A local copy is taken so the activity serves as both the call's receiver and its
        // argument.
        AxisServiceProviderActivity activity = this.activity;
        activity.showAmountDialog(activity);
    }

}
