/*
 * Closes the member info activity's popupWindow when the clicked view is tapped.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.MemberInfoActivity;

public final class MemberInfoDismissListener implements View.OnClickListener {
    public final MemberInfoActivity activity;

    public MemberInfoDismissListener(MemberInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.popupWindow.dismiss();
    }
}
