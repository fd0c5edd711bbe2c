/*
 * Handles a tap on one bank entry. It sets the adapter's shownBranches to its filteredBranches
 * list, then sends the item's name, bank, IFSC code, bank again and id to
 * branchSelectListener.sendRequest.
 */
package com.ixdenia.wallettobank;

import android.view.View;

import com.ixdenia.items.BankItem;

public final class BankSubmitClickListener implements View.OnClickListener {
    public final BankDetailsActivity.BranchAdapter holder;
    public final BankItem item;

    public BankSubmitClickListener(BankDetailsActivity.BranchAdapter holder, BankItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        holder.shownBranches = holder.filteredBranches;
        holder.branchSelectListener.sendRequest(item.name,item.bank,item.ifscCode,item.bank,item.id);
    }
}
