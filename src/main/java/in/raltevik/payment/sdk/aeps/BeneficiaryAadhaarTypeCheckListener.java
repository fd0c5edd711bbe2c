/*
 * Mirrors the customer UID/VID listener for the Fund Transfer beneficiary field. Each change
 * stores the type in selectedBeneficiaryAadhaarType, empties the beneficiary number and updates
 * its hint; AepsProceedClickListener reads that type to decide whether UID validation applies.
 */
package in.raltevik.payment.sdk.aeps;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public final class BeneficiaryAadhaarTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final AepsDetectFragment fragment;
    public final View view;

    public BeneficiaryAadhaarTypeCheckListener(AepsDetectFragment aepsDetectFragment, View view) {
        this.fragment = aepsDetectFragment;
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        this.fragment.radioButtonBeneficiary = (RadioButton)this.view.findViewById(checkedId);
        this.fragment.editTextBeneficiaryAadhaar.setText("");
        // On NO_ID the beneficiary field is still emptied, but the earlier type and hint are kept.
        if (checkedId != View.NO_ID) {
            if (this.fragment.radioButtonBeneficiary.getText().toString().equalsIgnoreCase("UID")) {
                this.fragment.selectedBeneficiaryAadhaarType = "UID";
                this.fragment.editTextBeneficiaryAadhaar.setHint("Enter UID");
            } else {
                this.fragment.selectedBeneficiaryAadhaarType = "VID";
                this.fragment.editTextBeneficiaryAadhaar.setHint("Enter VID");
            }
        }
    }
}
