/*
 * Checks BeneficiaryFragment's amount field on every text change. Valid text clears the error. Any
 * other text makes the layout visible and shows the hint stored under amount_hinty as the error.
 */
package app.beneficiary;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import util.PrefsHelper;

/** Amount field watcher — validates max amount */
public final class AmountTextWatcher implements TextWatcher {

    public final BeneficiaryFragment fragment;

    public AmountTextWatcher(BeneficiaryFragment f) { this.fragment = f; }

    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int end) {}
    @Override public final void afterTextChanged(Editable s) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Valid means one to four characters that parse to an integer no greater than the
        // max_amounty pref. With a max of 5000, 2500 passes and 12000 fails on length. Empty text
        // fails the length test before parseInt is reached.
        if (s.toString().length() > 0 && s.toString().length() <= 4
                && Integer.parseInt(s.toString()) <= PrefsHelper.prefInt(fragment.prefs, "max_amounty")) {
            fragment.amountLayout.setErrorEnabled(false);
            fragment.amountField.setError(null);
        } else {
            fragment.amountLayout.setVisibility(View.VISIBLE);
            fragment.amountLayout.setErrorEnabled(true);
            fragment.amountField.setError(fragment.prefs.getText("amount_hinty"));
        }
    }
}
