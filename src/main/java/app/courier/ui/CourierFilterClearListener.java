/*
 * On click, resets the activity's shared operator count to zero; the text builder and the count
 * badge keep their current contents.
 */
package app.courier.ui;

import android.view.View;

import com.ixdenia.courier.CourierFilterActivity;

public final class CourierFilterClearListener implements View.OnClickListener {
    public final CourierFilterActivity activity;

    public CourierFilterClearListener(CourierFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.operatorCount = 0;
        activity.textBuilder.toString();
    }
}
