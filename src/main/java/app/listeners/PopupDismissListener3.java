/*
 * Closes the ParentActivity popup window on click. popupWindow must already exist, because it is
 * dismissed without a null or showing check.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.ParentActivity;

public final class PopupDismissListener3 implements View.OnClickListener{
    public final ParentActivity activity;

    public PopupDismissListener3(ParentActivity parentActivity) {
        this.activity = parentActivity;
    }

    public final void onClick(View view) {
        this.activity.popupWindow.dismiss();
    }
}
