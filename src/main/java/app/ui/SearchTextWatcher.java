/*
 * Filters the beneficiary fragment's branch list as the user types. Each text change runs a new
 * BranchFilter of the fragment's current adapter on the whole current text, and the before and
 * after hooks do nothing.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchTextWatcher
    implements TextWatcher
{

    public final BeneficiaryFragment owner;

    @Override
    public final void afterTextChanged(Editable editable)
    {
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        BeneficiaryFragment.BranchAdapter branchadapter = owner.branchAdapter;
        branchadapter.new BranchFilter().filter(charsequence);
    }

    public SearchTextWatcher(BeneficiaryFragment beneficiaryfragment)
    {
        owner = beneficiaryfragment;
    }
}
