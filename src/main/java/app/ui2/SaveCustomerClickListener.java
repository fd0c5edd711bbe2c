/*
 * Checks the new-customer form in a fixed order and, when it passes, saves the mobile, name,
 * account and WhatsApp numbers into the session store and calls validateCustomer. Each failed
 * check shows one toast and stops. The opening balance must be filled and not negative. A positive
 * balance also needs an advance type, a date and remarks, while zero does not.
 */
package app.ui2;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public final class SaveCustomerClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;
    /**
     * The four form fields come from the caller, while the role label, opening balance and its
     * details are read from the fragment.
     */
    public final EditText mobileField;
    public final EditText nameField;
    public final EditText accountField;
    public final EditText whatsappField;

    public SaveCustomerClickListener(DashboardFragment fragment, EditText mobileField, EditText nameField, EditText accountField, EditText whatsappField) {
        this.fragment = fragment;
        this.mobileField = mobileField;
        this.nameField = nameField;
        this.accountField = accountField;
        this.whatsappField = whatsappField;
    }


    @Override
    public void onClick(View v) {
        if (androidx.recyclerview.widget.FormSteps.hasText(fragment.customerTypeLabel, "Select Role")) {
            Toast.makeText(fragment.getActivity(), "Select Role", Toast.LENGTH_SHORT).show();
        } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(mobileField, "")) {
            Toast.makeText(fragment.getActivity(), "Enter Mobile Number", Toast.LENGTH_SHORT).show();
        } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(nameField, "")) {
            Toast.makeText(fragment.getActivity(), "Enter Name", Toast.LENGTH_SHORT).show();
        } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(accountField, "")) {
            Toast.makeText(fragment.getActivity(), "Enter LapU/SIM No", Toast.LENGTH_SHORT).show();
        } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(whatsappField, "")) {
            Toast.makeText(fragment.getActivity(), "Enter WhatsApp Number", Toast.LENGTH_SHORT).show();
        } else if (!(androidx.fragment.app.ViewSteps.fieldTextEquals(fragment.openingAmount, "")) && Double.parseDouble(fragment.openingAmount.getText().toString()) >= 0) {
            // A positive opening balance also needs type, date and remarks
            if (Double.parseDouble(fragment.openingAmount.getText().toString()) > 0) {
                if ((androidx.recyclerview.widget.FormSteps.hasText(fragment.selectAdvanceType, "Select Type"))) {
                    Toast.makeText(fragment.getActivity(), "Select Type", Toast.LENGTH_SHORT).show();
                    // Each return ends the click, so nothing is saved while the balance details
                    // are incomplete.
                    return;
                } else if ((androidx.recyclerview.widget.FormSteps.hasText(fragment.selectDateLabel, "Select Date"))) {
                    Toast.makeText(fragment.getActivity(), "Select Date", Toast.LENGTH_SHORT).show();
                    return;
                } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(fragment.remarksInput, "")) {
                    Toast.makeText(fragment.getActivity(), "Enter Remarks", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Fields are written to the session store only after every check passes, and before
            // validateCustomer runs.
            androidx.recyclerview.widget.RowSteps.storeText(mobileField, fragment.sessionStore, "cusregnum");
            androidx.recyclerview.widget.RowSteps.storeText(nameField, fragment.sessionStore, "cusname");
            androidx.recyclerview.widget.RowSteps.storeText(accountField, fragment.sessionStore, "cusaccnumber");
            fragment.sessionStore.putText("customerwanumber", whatsappField.getText().toString());
            fragment.validateCustomer();
        } else {
            // Reached for a blank opening balance as well as a negative one, e.g. blank or -5 land
            // here, while 0 skips the extra checks and 500 requires them.
            Toast.makeText(fragment.getActivity(), "Opening Balance should be greater than or Equal to 0", Toast.LENGTH_SHORT).show();
        }
    }
}
