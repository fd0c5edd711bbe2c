/*
 * Closes the complaint detail activity's popup window when the bound view is clicked.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.MyComplaintsDetailViewActivity;

/**
 * OnClickListener for dismissing the complaint popup window.
 */
public final class MyComplaintsDismissListener implements View.OnClickListener {
    public final MyComplaintsDetailViewActivity activity;

    public MyComplaintsDismissListener(MyComplaintsDetailViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // popupWindow is read at click time, so the activity must set it before the click.
        this.activity.popupWindow.dismiss();
    }
}
