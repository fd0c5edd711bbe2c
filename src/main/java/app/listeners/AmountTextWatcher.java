/*
 * Validates the amount typed on MoneytransferActivity on each text change. A non-empty value is
 * compared with the max_amounty preference, and the amount_hinty error is shown or cleared to
 * match. An empty field shows the same error and hides the extra errorView passed in.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;

import com.ixdenia.MoneytransferActivity;

import util.PrefsHelper;
import app.prefs.PrefsStore;

public final class AmountTextWatcher implements TextWatcher {

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        int amountLength = charSequence.toString().length();
        String input = charSequence.toString();

        MoneytransferActivity activity = this.activity;
        // Example with a limit of 25000: "25000" clears the error, "25000.5" sets it, and "1e5"
        // parses to 100000 and sets it.
        if (amountLength > 0) {
            TextView amountInput;
            String error;
            // Text that is not a number is treated as over the limit. The limit is
            // exclusive, so an amount equal to it clears the error.
            boolean overLimit;
            try {
                overLimit = new BigDecimal(input).compareTo(
                        BigDecimal.valueOf(PrefsHelper.getInt(activity.prefsStore, "max_amounty"))) > 0;
            } catch (NumberFormatException e) {
                overLimit = true;
            }
            if (overLimit) {
                activity.amountLayout.setVisibility(View.VISIBLE);
                activity.amountLayout.setErrorEnabled(true);
                amountInput = activity.amountInput;
                error = PrefsStore.getText("amount_hinty");
            } else {
                activity.amountLayout.setErrorEnabled(false);
                amountInput = activity.amountInput;
                error = null;
            }
            amountInput.setError(error);
        } else if (input.length() == 0) {
            activity.amountLayout.setVisibility(View.VISIBLE);
            activity.amountLayout.setErrorEnabled(true);
            activity.amountInput.setError(PrefsStore.getText("amount_hinty"));
            // errorView is touched only here; the non-empty branch never shows it again.
            errorView.setVisibility(View.GONE);
        }
    }

    public final MoneytransferActivity activity;

    public AmountTextWatcher(MoneytransferActivity activity, TextView errorView) {
        this.activity = activity;
        this.errorView = errorView;
    }

    public final TextView errorView;

    /**
     * Both remaining callbacks are empty; all checks happen in onTextChanged.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }


    @Override
    public final void afterTextChanged(Editable editable) {
    }

}
