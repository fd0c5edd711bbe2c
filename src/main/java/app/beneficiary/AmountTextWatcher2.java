/*
 * Flags the amount field as it is edited: empty text, or a whole number above the stored
 * "max_amounty" limit, shows the "amount_hinty" error on the fragment's amount inputs. Any other
 * number clears it.
 */
package app.beneficiary;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.math.BigInteger;

import app.prefs.PrefsStore;
import app.utils.PrefsHelper;

public final class AmountTextWatcher2 implements TextWatcher {
    public final RemitFragment p;

    public AmountTextWatcher2(RemitFragment p) {
        this.p = p;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Not needed
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text must parse as a whole number. For example, with "max_amounty" 5000, "5001" shows the
        // error and "5000" clears it.
        boolean tooLarge = s.toString().length() > 0
                && new BigInteger(s.toString())
                        .compareTo(BigInteger.valueOf(PrefsHelper.getInt(p.prefs, "max_amounty"))) > 0;
        // Because of the length test, BigInteger never parses an empty string, which would throw.
        // Empty text is caught here instead.
        boolean tooSmall = s.toString().length() == 0;

        if (tooLarge || tooSmall) {
            // Only the error path changes visibility. Clearing the error leaves amountLayout2 as
            // it was.
            p.amountLayout2.setVisibility(View.VISIBLE);
            p.amountLayout2.setErrorEnabled(true);
            p.amountEdit.setError(PrefsStore.getText("amount_hinty"));
        } else {
            p.amountLayout2.setErrorEnabled(false);
            p.amountEdit.setError(null);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Not needed
    }
}
