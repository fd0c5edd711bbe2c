/*
 * Resets the to-account choice. It clears nameOfAccountToInput and searchAccountToInput, then
 * passes pickFirstItem a new one-item list holding Bank/Cash Account.
 */
package app.ui2;

import android.view.View;

import java.util.ArrayList;

public final class ResetListClickListener implements View.OnClickListener {
    public ResetListClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    public final DashboardFragment fragment;

    @Override
    public final void onClick(View view) {

        fragment.stringList = new ArrayList<>();
        fragment.nameOfAccountToInput.setText("");
        fragment.searchAccountToInput.setText("");
        fragment.stringList.add("Bank/Cash Account");
        fragment.pickFirstItem(fragment.stringList);
    }
}
