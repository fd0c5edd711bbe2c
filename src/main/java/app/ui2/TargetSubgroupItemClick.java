/*
 * Handles a pick in the dashboard's "to" subgroup list. It copies the row's text into
 * nameOfAccountToInput and saves that row's "value" from the stored "listnewsubgrup1" list as
 * "purchasetype1".
 */
package app.ui2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import app.helpers.StringUtils;

public final class TargetSubgroupItemClick implements AdapterView.OnItemClickListener {
    public final DashboardFragment owner;

    public TargetSubgroupItemClick(DashboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DashboardFragment act = owner;
        TextView tv = (TextView) ((RelativeLayout) view).getChildAt(0);
        StringUtils.copyText(tv, act.nameOfAccountToInput);

        // position indexes the stored list directly, so the shown rows must keep the stored order.
        String selectedValue = (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(act.appStorage, "listnewsubgrup1", position)).get("value");
        act.sessionStore.putText("purchasetype1", selectedValue);
    }
}
