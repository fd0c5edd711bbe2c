/*
 * Applies a zone chosen in the member edit screen's list dialog: the option's name is shown in
 * zoneField and its id stored in zoneCode.
 */
package app.listeners;

import android.content.DialogInterface;

import com.ixdenia.MemberDetailsEditActivity;

public final class MemberSelectListener implements DialogInterface.OnClickListener {
    public final MemberDetailsEditActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        MemberDetailsEditActivity activity = this.activity;
        // which indexes zoneOptions directly, so the dialog's items must be in the same order.
        activity.zoneField.setText(activity.zoneOptions.get(which).name);
        activity.zoneCode = activity.zoneOptions.get(which).id;
    }

    public MemberSelectListener(MemberDetailsEditActivity activity) {
        this.activity = activity;
    }
}
