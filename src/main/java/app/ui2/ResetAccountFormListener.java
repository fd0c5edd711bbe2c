/*
 * Clears the dashboard's To account name and search fields and offers "Bank/Cash Account" as the
 * only choice. The fragment's stringList is replaced by a new one-entry list, which pickFirstItem
 * then receives.
 */
package app.ui2;

import android.view.View;

import java.util.ArrayList;

public final class ResetAccountFormListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public ResetAccountFormListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<String> groupList = new ArrayList<>();
        DashboardFragment fragment = this.fragment;
        fragment.stringList = groupList;
        fragment.nameOfAccountToInput.setText("");
        fragment.searchAccountToInput.setText("");
        ArrayList<String> groupList2 = fragment.stringList;
        groupList2.add("Bank/Cash Account");
        fragment.pickFirstItem(groupList2);
    }
}
