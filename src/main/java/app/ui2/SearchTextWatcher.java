/*
 * Text watcher on DashboardFragment that shows advanceOptionContainer, remarksContainer and
 * dateOptionContainer while the typed text parses as a number above zero, and hides all three
 * otherwise.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class SearchTextWatcher implements TextWatcher {
    public final DashboardFragment fragment;

    public SearchTextWatcher(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int visibility;
        double amount;
        try {
            // Text that is not a number, such as "abc" or "-", counts as 0 and hides the views;
            // "12.5" shows them.
            amount = Double.parseDouble(charSequence.toString());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        // The extra views are shown only for a positive number.
        if (charSequence.toString().equals("") || amount <= 0) {
            this.fragment.advanceOptionContainer.setVisibility(View.GONE);
            // 8 and 0 are the values of View.GONE and View.VISIBLE, applied to the other two
            // containers below.
            visibility = 8;
        } else {
            this.fragment.advanceOptionContainer.setVisibility(View.VISIBLE);
            visibility = 0;
        }
        this.fragment.remarksContainer.setVisibility(visibility);
        this.fragment.dateOptionContainer.setVisibility(visibility);
    }
}
