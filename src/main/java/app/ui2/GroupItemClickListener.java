/*
 * Handles a tap on a sub-group list row by copying the row's label into the fragment's account
 * name input and storing that row's value entry under purchasetype1.
 */
package app.ui2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.helpers.StringUtils;

import java.util.HashMap;

public final class GroupItemClickListener implements AdapterView.OnItemClickListener {
    public final AccountEntryFragment fragment;

    public GroupItemClickListener(AccountEntryFragment accountEntryFragment) {
        this.fragment = accountEntryFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Each row view must be a RelativeLayout whose first child is the label TextView, or these
        // casts fail.
        TextView textView = (TextView) ((RelativeLayout) view).getChildAt(0);
        AccountEntryFragment accountEntryFragment = this.fragment;
        StringUtils.copyText(textView, accountEntryFragment.nameOfAccountInput);
        // The tapped position indexes the stored listnewsubgrup1 list, so that list must stay in
        // the same order as the rows shown.
        accountEntryFragment.sessionStore.putText("purchasetype1",
                (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(accountEntryFragment.listStore, "listnewsubgrup1", i)).get("value"));
    }
}
