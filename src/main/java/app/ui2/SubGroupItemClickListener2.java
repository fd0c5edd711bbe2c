/*
 * Handles a tap in the activity's sub-group list. It copies the tapped row's label into
 * subGroupField and stores that row's value from listnewsubgrup1 in prefs under both purchasetype1
 * and ca_sec_bus_id.
 */
package app.ui2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdenia.accountsbook.AccSeperateActiivty;

import java.util.HashMap;

import util.StringUtils;

public final class SubGroupItemClickListener2 implements AdapterView.OnItemClickListener {
    public final AccSeperateActiivty activity;

    public SubGroupItemClickListener2(AccSeperateActiivty accSeperateActiivty) {
        this.activity = accSeperateActiivty;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        AccSeperateActiivty activity = this.activity;
        // Expects each row view to be a RelativeLayout whose first child is a TextView, and list
        // position i to match stored row i of listnewsubgrup1.
        StringUtils.copyText((TextView) ((RelativeLayout) view).getChildAt(0), activity.subGroupField);
        activity.prefsStore.putText("purchasetype1",
                (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(activity.appStorage, "listnewsubgrup1", i)).get("value"));
        activity.prefsStore.putText("ca_sec_bus_id",
                (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(activity.appStorage, "listnewsubgrup1", i)).get("value"));
    }
}
