/*
 * Validates the amount field of BeneficiaryFragment as the user types. It shows the amount_hinty
 * text from the session store as the error whenever the entry is empty, longer than four
 * characters or above the stored max_amounty limit.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;
import android.view.View;

import util.PrefsHelper;

public final class AmountTextWatcher implements TextWatcher {
    public final BeneficiaryFragment fragment;

    public AmountTextWatcher(BeneficiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String errorMsg = null;
        // The length checks come first so parseInt never sees an empty string; with max_amounty at
        // 5000, "6000" fails the last check and "12345" fails on length.
        if (s.toString().length() <= 0 || s.toString().length() > 4 || Integer.parseInt(s.toString()) > PrefsHelper.getInt(this.fragment.sessionStore, "max_amounty")) {
            this.fragment.amountLayout.setVisibility(View.VISIBLE);
            this.fragment.amountLayout.setErrorEnabled(true);
            TextView textView = this.fragment.amountField;
            BeneficiaryFragment beneficiaryFragment = this.fragment;
            errorMsg = beneficiaryFragment.sessionStore.getText("amount_hinty");
            textView.setError(errorMsg);
            return;
        }
        // errorMsg is still null here, so setError clears the message.
        this.fragment.amountLayout.setErrorEnabled(false);
        this.fragment.amountField.setError(errorMsg);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
