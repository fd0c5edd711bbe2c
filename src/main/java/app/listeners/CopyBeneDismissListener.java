/*
 * Click handler that closes the CopyBeneActivity's sheet. The sheet field must already hold a
 * dialog before a click arrives.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.CopyBeneActivity;

public final class CopyBeneDismissListener implements android.view.View.OnClickListener {
    public final CopyBeneActivity activity;

    public CopyBeneDismissListener(CopyBeneActivity copybeneactivity) {
        activity = copybeneactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.sheet.dismiss();
    }
}
