/*
 * Handles a pick in the "to" account list. It copies the row's text into nameOfAccountToInput and
 * stores that row's "value" from "listnewsubgrup1" under both "purchasetype1" and "ca_sec_bus_id".
 */
package app.ui2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import app.helpers.StringUtils;

public final class NewSubgroupSecBusClick implements AdapterView.OnItemClickListener {

    public final DashboardFragment owner;

    public NewSubgroupSecBusClick(DashboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The row must be a RelativeLayout whose first child is the TextView, and position must
        // match the order of the stored "listnewsubgrup1" rows.
        TextView tv = (TextView) ((RelativeLayout) view).getChildAt(0);
        StringUtils.copyText(tv, owner.nameOfAccountToInput);
        owner.sessionStore.putText("purchasetype1", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(owner.appStorage, "listnewsubgrup1", position)).get("value"));
        owner.sessionStore.putText("ca_sec_bus_id", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(owner.appStorage, "listnewsubgrup1", position)).get("value"));

    }
}
