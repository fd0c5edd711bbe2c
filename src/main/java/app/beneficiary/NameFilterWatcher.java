/*
 * Filters the fragment's branch list live. Each text change runs a new BranchFilter from
 * branchAdapter on the current text, and the other two hooks do nothing.
 */
package app.beneficiary;

import android.text.Editable;
import android.text.TextWatcher;

public final class NameFilterWatcher implements TextWatcher {
    public final BeneficiaryFragment p;

    public NameFilterWatcher(BeneficiaryFragment p) {
        this.p = p;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        p.branchAdapter.new BranchFilter().filter(s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Not needed
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Not needed
    }
}
