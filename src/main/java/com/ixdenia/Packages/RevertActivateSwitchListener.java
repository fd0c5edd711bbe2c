/*
 * Handles the No button of the activation confirm dialog. The user has already flipped the switch
 * on, so it is set back from the stored pkg_status, which this class leaves unchanged.
 */
package com.ixdenia.Packages;

import app.utils.PrefsHelper;

import android.content.DialogInterface;
import android.widget.CompoundButton;

public final class RevertActivateSwitchListener implements DialogInterface.OnClickListener {

    public final SwitchCheckedListener owner;

    public RevertActivateSwitchListener(SwitchCheckedListener SwitchCheckedListener) {
        this.owner = SwitchCheckedListener;
    }


    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // Detaching the listener first keeps setChecked from calling onCheckedChanged and opening
        // a second dialog; the same listener instance is reattached afterwards.
        this.owner.activity.displayStatusCheck.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) null);
        SwitchCheckedListener SwitchCheckedListener = this.owner;
        SwitchCheckedListener.activity.displayStatusCheck.setChecked(!PrefsHelper.prefEquals(SwitchCheckedListener.activity.cb, "pkg_status", "Inactive"));
        SwitchCheckedListener SwitchCheckedListener2 = this.owner;
        SwitchCheckedListener2.activity.displayStatusCheck.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) SwitchCheckedListener2.activity.checkedChangeListener);
    }
}
