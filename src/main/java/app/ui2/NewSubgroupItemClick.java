/*
 * When a subgroup is picked on the dashboard, copies the row's text into the account-name field
 * and saves that row's "value" from the stored "listnewsubgrup1" list as "purchasetype1".
 */
package app.ui2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import app.helpers.StringUtils;

public final class NewSubgroupItemClick implements AdapterView.OnItemClickListener {
    public final DashboardFragment owner;

    public NewSubgroupItemClick(DashboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Each row view must be a RelativeLayout whose first child is the TextView, and position
        // must index the stored list in the same order the adapter shows.
        TextView tv = (TextView) ((RelativeLayout) view).getChildAt(0);
        StringUtils.copyText(tv, owner.nameOfAccountInput);
        owner.sessionStore.putText("purchasetype1", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(owner.appStorage, "listnewsubgrup1", position)).get("value"));
    }
}
