/*
 * On click, asks the complaint detail activity, reached through the holder, to show its items
 * dialog built from its statuses list.
 */
package com.ixdenia;

import android.view.View;

public final class ComplaintOneClickListener implements View.OnClickListener { public final MyComplaintsDetailViewActivity.ComplaintListener holder;

    public ComplaintOneClickListener(MyComplaintsDetailViewActivity.ComplaintListener holder) {
        this.holder = holder;
    }

    public final void onClick(View view) {
        MyComplaintsDetailViewActivity activity = this.holder.activity;
        activity.showItemsDialog(activity.statuses);
    }
}
