package app.beneficiary;

import android.view.View;

import com.ixdenia.items.BankItem;

/**
 * On a branch row tap, hands the item's details to the adapter's selectionListener and appends a
 * copy of the branch at this position.
 */
public final class CopyItemClickListener implements View.OnClickListener {
    public final BeneficiaryFragment.BranchAdapter parent;
    public final BankItem item;
    public final int position;

    public CopyItemClickListener(BeneficiaryFragment.BranchAdapter parent, BankItem item, int position) {
        this.parent = parent;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View paramView) {
        // visibleBranches now points at the same list as allBranches, so the copy added below
        // shows in both.
        parent.visibleBranches = parent.allBranches;
        parent.selectionListener.submitDetails(item.id, item.bank, item.ifscCode, item.imps, item.iciciGetName, item.apiGetName, item.askIfsc, item.ifscAlias);
        int j = position;
        parent.allBranches.add(new BankItem(parent.allBranches.get(j)));
    }
}
