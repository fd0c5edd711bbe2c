/*
 * Applies a choice from the filter dialog to the dashboard: it reads the stored filter2 row at the
 * clicked position, shows its name and saves its value under two session keys.
 */
package app.ui2;

import android.content.DialogInterface;

import java.util.HashMap;

public final class FilterSelectListener implements DialogInterface.OnClickListener {

    public final DashboardFragment owner;

    public FilterSelectListener(DashboardFragment parent) {
        owner = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DashboardFragment pp = this.owner;
        // The row is fetched again for each field, and which is the dialog position used as the
        // row index.
        pp.pickedValue = (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(pp.appStorage, "filter2", which)).get("name");
        pp.sessionStore.putText("purchasetype1", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(pp.appStorage, "filter2", which)).get("value"));
        pp.nameOfAccountToInput.setText(pp.pickedValue);
        pp.sessionStore.putText("ca_sec_bus_id", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(pp.appStorage, "filter2", which)).get("value"));
    }
}
