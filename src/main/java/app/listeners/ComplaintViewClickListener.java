/*
 * On click, opens the complaint detail activity's options dialog with its userTypes list, read at
 * click time so later changes to that field are shown.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.MyComplaintsDetailViewActivity;

public final class ComplaintViewClickListener implements View.OnClickListener {
    public final MyComplaintsDetailViewActivity activity;

    public ComplaintViewClickListener(MyComplaintsDetailViewActivity myComplaintsDetailViewActivity) {
        this.activity = myComplaintsDetailViewActivity;
    }

    @Override
    public final void onClick(View view) {
        MyComplaintsDetailViewActivity activity = this.activity;
        activity.showOptionsDialog(activity.userTypes);
    }
}
