/*
 * Keeps the number-check preview in step with the account number field. On each text change it
 * copies the field's full text into numberCheckValue and shows numberCheckLayout when the
 * 'number_check' setting is 'Active', and it hides the layout once the text is empty.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.util.PrefsHelper;

/** Shows the typed account number in the number-check view while that check is active. */
public final class AccountNumberWatcher implements TextWatcher {

    public final BeneficiaryFragment fragment;

    public AccountNumberWatcher(BeneficiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty field hides the layout whatever the setting is, and a non-empty field changes
        // the preview only while the check is active.
        if (s.toString().length() > 0) {
            boolean eko = PrefsHelper.isEnabled(fragment.sessionStore, "number_check", "Active");
            if (eko) {
                fragment.numberCheckLayout.setVisibility(View.VISIBLE);
                fragment.numberCheckValue.setText(fragment.accountNoField.getText().toString());
            }
        } else {
            fragment.numberCheckLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
