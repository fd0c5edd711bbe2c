/*
 * On click, opens the complaint detail activity's item dialog with the activity's statuses list,
 * read when the click happens rather than when the listener is built.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.MyComplaintsDetailViewActivity;

public final class ComplaintDetailClickListener implements View.OnClickListener {
    public final MyComplaintsDetailViewActivity activity;

    public ComplaintDetailClickListener(MyComplaintsDetailViewActivity myComplaintsDetailViewActivity) {
        this.activity = myComplaintsDetailViewActivity;
    }

    @Override
    public final void onClick(View view) {
        MyComplaintsDetailViewActivity activity = this.activity;
        activity.showItemsDialog(activity.statuses);
    }
}
