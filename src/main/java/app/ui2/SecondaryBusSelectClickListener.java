/*
 * Applies a secondary business chosen from the dialog. The item name goes to selectedItem and
 * selectedTypeText, secondaryBusText is cleared, and the matching entry's id is stored under
 * ca_sec_bus_id.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

public final class SecondaryBusSelectClickListener implements DialogInterface.OnClickListener {
    public SecondaryBusSelectClickListener(ActionPopupHolder fragment, ArrayAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    public final ActionPopupHolder fragment;
    public final ArrayAdapter adapter;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        fragment.selectedItem = (String) adapter.getItem(i);
        fragment.secondaryBusText.setText("");

        // Position i indexes both the adapter and secondaryBusList, so the two must list their
        // items in the same order.
        fragment.sessionStore.putText("ca_sec_bus_id", fragment.secondaryBusList.get(i).get("id"));

        fragment.selectedTypeText.setText(fragment.selectedItem);
    }
}
