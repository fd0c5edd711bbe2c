/*
 * Checkbox listener that unticks secondCheck and thirdCheck whenever a box it watches changes
 * while firstCheck is ticked.
 */
package app.booking;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public final class MutualExclusionListener implements CompoundButton.OnCheckedChangeListener {

    public final CheckBox firstCheck;
    public final CheckBox thirdCheck;
    public final CheckBox secondCheck;

    public MutualExclusionListener(CheckBox firstCheck, CheckBox secondCheck, CheckBox thirdCheck) {
        this.firstCheck = firstCheck;
        this.secondCheck = secondCheck;
        this.thirdCheck = thirdCheck;

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Tests firstCheck's own state rather than isChecked, so it works on any box it is
        // attached to; unticking firstCheck leaves the others alone.
        if (firstCheck.isChecked()) {
            secondCheck.setChecked(false);
            thirdCheck.setChecked(false);
        }
    }
}
