/*
 * Applies a choice made in a business dialog to a DashboardFragment. The adapter's item at the
 * tapped position becomes pickedValue and is shown in cashBankValue, and the search input is
 * cleared. The 'id' of host.businessItems at the same position is saved under 'ca_sec_bus_id'.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import java.util.HashMap;

public final class CaSecBusClickListener implements DialogInterface.OnClickListener {
    public final DashboardFragment activity;
    public final ArrayAdapter adapter;

    public CaSecBusClickListener(DashboardFragment activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int spinnerPosition) {
        DashboardFragment host = this.activity;

        String value = (String) adapter.getItem(spinnerPosition);
        host.pickedValue=value;

        host.searchAccountInput.setText("");
        // One index serves both the adapter and businessItems, so their orders must line up.
        HashMap<String, String> availableCa = host.businessItems.get(spinnerPosition);
        String idfrom = availableCa.get("id");

        host.sessionStore.putText("ca_sec_bus_id",idfrom);


        host.cashBankValue.setText(host.pickedValue);


    }
}
