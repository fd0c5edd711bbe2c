/*
 * Handles a pick from a dialog list of group names. The chosen entry becomes the activity's
 * selectedGroup and is shown in groupText, and "ca_group_idtogroup" is set to "ACCOUNT" before
 * refresh runs.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.accountsbook.AccSeperateActiivty;

public final class GroupSelectListener3 implements DialogInterface.OnClickListener {
    private final ArrayAdapter adapter;
    private final AccSeperateActiivty activity;

    public GroupSelectListener3(AccSeperateActiivty actiivty, ArrayAdapter arrayAdapter) {
        this.activity = actiivty;
        this.adapter = arrayAdapter;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        // The adapter must hold Strings, or this cast throws.
        String item = (String) this.adapter.getItem(i);
        AccSeperateActiivty actiivty = this.activity;
        actiivty.selectedGroup = item;
        actiivty.sessionStore.putString("ca_group_idtogroup", "ACCOUNT");
        actiivty.groupText.setText(actiivty.selectedGroup);
        actiivty.refresh();
    }
}
