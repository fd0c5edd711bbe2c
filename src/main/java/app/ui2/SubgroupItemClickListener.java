/*
 * Handles a tap in the "from" sub-group list of DashboardFragment. It clears the from-account
 * name, copies the tapped text into the from-search field, saves the row id and reloads the
 * sub-groups.
 */
package app.ui2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import util.StringUtils;

import java.util.HashMap;

public final class SubgroupItemClickListener implements AdapterView.OnItemClickListener {
    public final DashboardFragment fragment;

    public SubgroupItemClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
        fragment.nameOfAccountInput.setText("");
        // The tapped row must be a RelativeLayout whose first child is a TextView, or these casts
        // throw.
        StringUtils.copyText((TextView) ((RelativeLayout) itemView).getChildAt(0), fragment.searchAccountInput);
        // The row id comes from "listnewsubgrup" at the same position, so the stored list and the
        // visible rows must share one order.
        fragment.sessionStore.putText("purchasetype", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(fragment.appStorage, "listnewsubgrup", position)).get("value"));
        fragment.loadSubGroups();
    }
}
