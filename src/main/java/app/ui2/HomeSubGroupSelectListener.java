/*
 * Applies a sub-group chosen in a dialog to AccountSelectFragment. The picked label fills
 * pickedValue and the search field. Row which of the stored "listnewsubgrup" list supplies the
 * "value" saved as "purchasetype". loadAccountNames runs last, after those writes.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import java.util.HashMap;

public final class HomeSubGroupSelectListener
        implements DialogInterface.OnClickListener {

    public final AccountSelectFragment fragment;
    public final ArrayAdapter adapter;

    public HomeSubGroupSelectListener(AccountSelectFragment accountSelectFragment, ArrayAdapter arrayAdapter) {
        this.fragment = accountSelectFragment;
        this.adapter = arrayAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.fragment.pickedValue = (String) this.adapter.getItem(which);
        // The dialog position also indexes the stored list, so the adapter and "listnewsubgrup"
        // must hold rows in the same order.
        this.fragment.sessionStore.putString("purchasetype", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.fragment.appStorage, "listnewsubgrup", which)).get("value"));
        this.fragment.searchAccountInput.setText(this.fragment.pickedValue);
        this.fragment.loadAccountNames();
    }
}
