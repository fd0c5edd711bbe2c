/*
 * Handles a pick in AccountSelectFragment's group dialog: it stores the chosen item as
 * selectedGroup, shows it in groupText, writes the fixed value "PRODUCT" under "ca_group_id"
 * whatever was picked, then calls loadAccounts.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

public final class GroupClickListener implements DialogInterface.OnClickListener {
	public final AccountSelectFragment owner;
	public final ArrayAdapter adapter;

	public GroupClickListener(AccountSelectFragment owner2, ArrayAdapter adapter2) {
		this.owner = owner2;
		this.adapter = adapter2;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.selectedGroup = (String) this.adapter.getItem(which);
		owner.preferences.putText("ca_group_id", "PRODUCT");
		owner.groupText.setText(owner.selectedGroup);
		owner.loadAccounts();
	}
}
