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
        // selectedItems now refers to the same list object as items, so the add below is visible
        // through both.
        branchAdapter.selectedItems = branchAdapter.items;
        DetailsCallback detailsCallback = branchAdapter.callback;
        BankItem bankItem = this.item;
        // The clicked item's fields go to the callback before the list changes.
        detailsCallback.submitDetails(bankItem.n,bankItem.c,bankItem.m,bankItem.q,bankItem.g,bankItem.h,bankItem.i,bankItem.p);
        ArrayList<BankItem> arrayList = branchAdapter.items;
        int i = this.position;
        // A new BankItem copied field by field from items at position is appended to the end of
        // the list.
        BankItem bankItem2 = new BankItem(arrayList.get(i).n,arrayList.get(i).c,arrayList.get(i).q,arrayList.get(i).a,arrayList.get(i).f,arrayList.get(i).m,arrayList.get(i).b,arrayList.get(i).g,arrayList.get(i).h,arrayList.get(i).i,arrayList.get(i).p);

        arrayList.add(bankItem2);
    }
}
