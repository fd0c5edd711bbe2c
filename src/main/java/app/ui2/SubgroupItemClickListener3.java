/*
 * Handles a tap on a subgroup suggestion. The tapped row's first child text is applied to
 * nameOfAccountToInput. The "listnewsubgrup1" row at the same position supplies the value saved as
 * ca_sec_bus_id and purchasetype1.
 */
package app.ui2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.prefs.PrefsStore;
import util.StringUtils;

import java.util.HashMap;

public final class SubgroupItemClickListener3 implements AdapterView.OnItemClickListener {

    public final DashboardFragment fragment;

    public SubgroupItemClickListener3(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row view must be a RelativeLayout whose first child is a TextView; any other layout
        // throws ClassCastException here.
        RelativeLayout parent1 = (RelativeLayout) view;
        TextView selectedTextView = (TextView) parent1.getChildAt(0);

        DashboardFragment fragment = this.fragment;
        StringUtils.applyTo(selectedTextView, fragment.nameOfAccountToInput);

        PrefsStore sessionStore = fragment.sessionStore;
        // The position indexes the stored list directly, so the shown list must hold rows in the
        // stored order.
        HashMap subGroupItem = (HashMap) androidx.recyclerview.widget.RowSteps.storedRow(fragment.appStorage, "listnewsubgrup1", position);
        sessionStore.putText("ca_sec_bus_id", (String) subGroupItem.get("value"));

        subGroupItem = (HashMap) androidx.recyclerview.widget.RowSteps.storedRow(fragment.appStorage, "listnewsubgrup1", position);
        sessionStore.putText("purchasetype1", (String) subGroupItem.get("value"));
    }
}
