/*
 * On click, asks the complaint detail activity, reached through the holder, to show its options
 * dialog built from its userTypes list.
 */
package com.ixdenia;

import android.view.View;

public final class ComplaintTwoClickListener implements View.OnClickListener { public final MyComplaintsDetailViewActivity.ComplaintListener holder;

    public ComplaintTwoClickListener(MyComplaintsDetailViewActivity.ComplaintListener holder) {
        this.holder = holder;
    }

    public final void onClick(View view) {
        MyComplaintsDetailViewActivity activity = this.holder.activity;
        activity.showOptionsDialog(activity.userTypes);
    }
}
