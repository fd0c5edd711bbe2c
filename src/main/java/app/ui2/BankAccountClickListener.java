/*
 * Clears the account and sub-account fields of AccSeperateActiivty and offers a single group,
 * "Bank/Cash Account", through showAccountGroups.
 */
package app.ui2;

import android.view.View;

import com.ixdenia.accountsbook.AccSeperateActiivty;

import java.util.ArrayList;

public final class BankAccountClickListener implements View.OnClickListener {

    public final AccSeperateActiivty activity;

    public BankAccountClickListener(AccSeperateActiivty actiivty) {
        this.activity = actiivty;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<String> arrayList = new ArrayList<>();
        // Each click replaces accountGroups with a new list, so repeated clicks never pile up
        // duplicate "Bank/Cash Account" entries.
        this.activity.accountGroups = arrayList;
        this.activity.accountText.setText("");
        this.activity.subAccountText.setText("");
        this.activity.accountGroups.add("Bank/Cash Account");
        this.activity.showAccountGroups(this.activity.accountGroups);
    }
}
