package app.beneficiary;

import android.view.View;

import com.ixdenia.items.BankItem;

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
        parent.visibleBranches = parent.allBranches;
        parent.selectionListener.submitDetails(item.text14, item.text3, item.text13, item.text17, item.text7, item.text8, item.text9, item.text16);
        int j = position;
        parent.allBranches.add(new BankItem(
                parent.allBranches.get(j).text14,
                parent.allBranches.get(j).text3,
                parent.allBranches.get(j).text17,
                parent.allBranches.get(j).text1,
                parent.allBranches.get(j).text6,
                parent.allBranches.get(j).text13,
                parent.allBranches.get(j).text2,
                parent.allBranches.get(j).text7,
                parent.allBranches.get(j).text8,
                parent.allBranches.get(j).text9,
                parent.allBranches.get(j).text16));
    }
}
