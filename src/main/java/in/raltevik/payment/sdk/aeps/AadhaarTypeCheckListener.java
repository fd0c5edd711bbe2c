/*
 * Keeps the fragment's Aadhaar entry field in step with the UID/VID radio group. Each change
 * records the chosen type on the fragment, clears the typed number and sets a matching hint;
 * AepsProceedClickListener later reads that type.
 */
package in.raltevik.payment.sdk.aeps;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public final class AadhaarTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final AepsDetectFragment fragment;
    public final View view;

    public AadhaarTypeCheckListener(AepsDetectFragment aepsDetectFragment, View view) {
        this.fragment = aepsDetectFragment;
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        this.fragment.radioButton = (RadioButton)this.view.findViewById(checkedId);
        this.fragment.editAadhaarNumber.setText("");
        // Clearing the group reports NO_ID, and in that case the field is still emptied but the
        // earlier type and hint are kept.
        if (checkedId != View.NO_ID) {
            if (this.fragment.radioButton.getText().toString().equalsIgnoreCase("UID")) {
                this.fragment.selectedAadhaarType = "UID";
                this.fragment.editAadhaarNumber.setHint("Enter UID");
            } else {
                this.fragment.selectedAadhaarType = "VID";
                this.fragment.editAadhaarNumber.setHint("Enter VID");
            }
        }
    }
}
