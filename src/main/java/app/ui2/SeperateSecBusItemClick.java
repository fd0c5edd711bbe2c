/*
 * Handles a secondary-business pick in AccSeperateActiivty. It copies the row's text into
 * secBusInput and stores that row's "value" from the stored "listnewsubgrup1" list under both
 * "purchasetype1" and "ca_sec_bus_id".
 */
package app.ui2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdenia.accountsbook.AccSeperateActiivty;

import java.util.HashMap;

import app.helpers.StringUtils;

public final class SeperateSecBusItemClick implements AdapterView.OnItemClickListener {
    public final AccSeperateActiivty activity;

    public SeperateSecBusItemClick(AccSeperateActiivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each row view must be a RelativeLayout whose first child is the TextView holding the
        // shown name.
        TextView tv = (TextView) ((RelativeLayout) view).getChildAt(0);
        AccSeperateActiivty act = activity;
        StringUtils.copyText(tv, act.secBusInput);

        // position must match the order of the stored rows, or the saved id belongs to a different
        // entry than the text shown.
        act.prefs.putText("purchasetype1", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(act.storage, "listnewsubgrup1", position)).get("value"));
        act.prefs.putText("ca_sec_bus_id", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(act.storage, "listnewsubgrup1", position)).get("value"));

    }
}
