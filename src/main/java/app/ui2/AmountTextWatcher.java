/*
 * Reacts to each edit of the amount field by showing or hiding parts of the dashboard form. A
 * positive whole number reveals the remarks and date rows. For the PRODUCT group it also swaps the
 * amount row for the stock row. Zero hides the remarks and date rows again.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.util.FormUtils;

public final class AmountTextWatcher implements TextWatcher {

    public final DashboardFragment fragment;

    public AmountTextWatcher(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text changes nothing, so the rows keep whatever visibility the last non-empty
        // value gave them; e.g. 25 shows remarks and date, and a later 0 hides them, but the
        // amount row is not brought back here.
        if (s.toString().length() > 0) {
            int amnt = Integer.parseInt(s.toString());
            if (amnt > 0) {
                // Products show the stock field instead of the amount field
                if (FormUtils.matchesValue(fragment.sessionStore, "ca_group_id", "PRODUCT")) {
                    fragment.amountContainer.setVisibility(View.GONE);
                    fragment.stockContainer.setVisibility(View.VISIBLE);
                }
                fragment.remarksContainer.setVisibility(View.VISIBLE);
                fragment.dateSelectContainer.setVisibility(View.VISIBLE);
            } else {
                fragment.remarksContainer.setVisibility(View.GONE);
                fragment.dateSelectContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
