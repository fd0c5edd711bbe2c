/*
 * Click handler that closes the popup window of the complaint detail activity, reached through the
 * holder.
 */
package com.ixdenia;

import android.view.View;

public final class ComplaintDismissClickListener implements View.OnClickListener { public final MyComplaintsDetailViewActivity.ComplaintListener holder;

    public ComplaintDismissClickListener(MyComplaintsDetailViewActivity.ComplaintListener holder) {
        this.holder = holder;
    }

    public final void onClick(View view) {
        this.holder.activity.popupWindow.dismiss();
    }
}
