/*
 * Handles the No button of the deactivation confirm dialog. It undoes the user's flip to off by
 * setting the switch from the stored pkg_status, leaving that status as it was.
 */
package com.ixdenia.Packages;

import app.utils.PrefsHelper;

import android.content.DialogInterface;
import android.widget.CompoundButton;

public final class RevertDeactivateSwitchListener implements DialogInterface.OnClickListener {

    public final SwitchCheckedListener owner;

    public RevertDeactivateSwitchListener(SwitchCheckedListener SwitchCheckedListener) {
        this.owner = SwitchCheckedListener;
    }


    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // The switch ends up checked unless pkg_status equals Inactive. The listener is detached
        // during setChecked so the reset opens no dialog, then it is attached again.
        this.owner.activity.displayStatusCheck.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) null);
        SwitchCheckedListener SwitchCheckedListener = this.owner;
        SwitchCheckedListener.activity.displayStatusCheck.setChecked(!PrefsHelper.prefEquals(SwitchCheckedListener.activity.cb, "pkg_status", "Inactive"));
        SwitchCheckedListener SwitchCheckedListener2 = this.owner;
        SwitchCheckedListener2.activity.displayStatusCheck.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) SwitchCheckedListener2.activity.checkedChangeListener);
    }
}
