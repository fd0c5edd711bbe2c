/*
 * Click handler for one branch row. It points visibleBranches back at allBranches, sends the
 * clicked item's fields to the adapter's listener, then appends a copy of the entry at position to
 * allBranches.
 */
package app.ui;

import android.view.View;

import com.ixdenia.items.BankItem;

import app.api.DetailsCallback;

import java.util.ArrayList;

public final class BeneficiaryCopyListener implements View.OnClickListener {
    public final BeneficiaryFragment.BranchAdapter adapter;
    public final BankItem item;
    public final int position;

    public BeneficiaryCopyListener(BeneficiaryFragment.BranchAdapter adapter, BankItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        BeneficiaryFragment.BranchAdapter branchAdapter = this.adapter;
        branchAdapter.visibleBranches = branchAdapter.allBranches;
        DetailsCallback detailsCallback = branchAdapter.listener;
        BankItem bankItem = this.item;
        detailsCallback.submitDetails(bankItem.id,bankItem.bank,bankItem.ifscCode,bankItem.imps,bankItem.iciciGetName,bankItem.apiGetName,bankItem.askIfsc,bankItem.ifscAlias);
        ArrayList<BankItem> arrayList = branchAdapter.allBranches;
        int i = this.position;
        // position indexes allBranches and must be in range. Because visibleBranches now shares
        // that list, the copy appears in both.
        BankItem bankItem2 = new BankItem(arrayList.get(i));

        arrayList.add(bankItem2);
    }
}
