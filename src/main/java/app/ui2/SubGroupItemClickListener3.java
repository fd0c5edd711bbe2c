/*
 * Handles a tap on a sub-group row in DashboardFragment. It hands the row's label view and
 * nameOfAccountInput to StringUtils.copyText. It then saves the "value" of the "listnewsubgrup1"
 * row at the same position in appStorage under "purchasetype1" and "ca_pri_bus_id" in
 * sessionStore.
 */
package app.ui2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import util.StringUtils;

import java.util.HashMap;

public final class SubGroupItemClickListener3 implements AdapterView.OnItemClickListener {
    public final DashboardFragment fragment;

    public SubGroupItemClickListener3(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The tapped view must be a RelativeLayout whose first child is a TextView, or these casts
        // throw ClassCastException.
        TextView textView = (TextView) ((RelativeLayout) view).getChildAt(0);
        DashboardFragment dashboardFragment = this.fragment;
        StringUtils.copyText(textView, dashboardFragment.nameOfAccountInput);
        dashboardFragment.sessionStore.putString("purchasetype1",
                (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(dashboardFragment.appStorage, "listnewsubgrup1", position)).get("value"));
        dashboardFragment.sessionStore.putString("ca_pri_bus_id",
                (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(dashboardFragment.appStorage, "listnewsubgrup1", position)).get("value"));
    }
}
