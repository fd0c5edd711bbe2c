/*
 * Checks the PIN setup screen on click, driven by the "pinsecurity" value in sessionPrefs. If it
 * matches "Select", the user is asked to pick an option. Any value that does not match "1" goes
 * straight to verifyPin. When it matches "1", both PIN fields must pass the emptiness check and
 * hold equal text. Only then is the fingerprint toggle's state saved, if the toggle is visible,
 * before verifyPin runs.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import app.util.PrefsHelper;
import app.util.StringUtils;

public final class PinSetupClickListener implements View.OnClickListener {

    public final PinFragment fragment;

    public PinSetupClickListener(PinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        PinFragment fragment = this.fragment;
        if (PrefsHelper.matches(fragment.sessionPrefs, "pinsecurity", "Select")) {
            Toast.makeText(fragment.getActivity(), "Please Select Your Choice", Toast.LENGTH_SHORT).show();
        } else if (!PrefsHelper.matches(fragment.sessionPrefs, "pinsecurity", "1")) {
            fragment.verifyPin();
        } else {
            if (StringUtils.isEmptyOr(fragment.pinField, "")) {
                Toast.makeText(fragment.getActivity(), "Enter Pin", Toast.LENGTH_SHORT).show();
            } else if (StringUtils.isEmptyOr(fragment.confirmPinField, "")) {
                Toast.makeText(fragment.getActivity(), "Confirm Pin", Toast.LENGTH_SHORT).show();
            } else {
                String pin = fragment.pinField.getText().toString();
                // Exact string comparison, so "1234" and "1234 " count as different.
                boolean pinsMatch = pin.equals(fragment.confirmPinField.getText().toString());
                if (pinsMatch) {
                    // 0 is View.VISIBLE. When the toggle is hidden, the stored "fingersecurity"
                    // value is left as it was.
                    if (fragment.popupPinToggle.getVisibility() == 0) {
                        if (fragment.popupPinToggle.isChecked()) {
                            fragment.sessionPrefs.putText("fingersecurity", "1");
                        } else {
                            fragment.sessionPrefs.putText("fingersecurity", "0");
                        }
                    }

                    fragment.verifyPin();
                } else {
                    Toast.makeText(fragment.getActivity(), "Confirm Pin is not equal to Entered Pin ", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }
}
