/*
 * Checkbox listener that, after any change on a box it watches, clears amountField and unticks
 * fullCheck and wishCheck whenever advanceCheck is ticked at that moment.
 */
package app.booking;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ixdenia.Views.Edittext_ipay;

public final class CheckboxResetListener implements CompoundButton.OnCheckedChangeListener {

    public final CheckBox fullCheck;
    public final Edittext_ipay amountField;
    public final CheckBox advanceCheck;
    public final CheckBox wishCheck;
    public CheckboxResetListener(CheckBox advanceCheck, CheckBox fullCheck, CheckBox wishCheck, Edittext_ipay amountField) {
        this.advanceCheck = advanceCheck;
        this.amountField = amountField;
        this.fullCheck = fullCheck;
        this.wishCheck = wishCheck;

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Tests advanceCheck itself, not the isChecked argument, so it behaves the same on any box
        // it is registered with; unticking does nothing.
        if (advanceCheck.isChecked()) {
            amountField.setText("");
            fullCheck.setChecked(false);
            wishCheck.setChecked(false);
        }
    }
}
