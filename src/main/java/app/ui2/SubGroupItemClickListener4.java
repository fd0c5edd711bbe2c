/*
 * Handles a tap in a sub-group list for DashboardFragment. The tapped row's label is copied into
 * nameOfAccountInput, and that row's "value" from the stored "listnewsubgrup1" list is saved as
 * "purchasetype1".
 */
package app.ui2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import util.StringUtils;

public final class SubGroupItemClickListener4
        implements AdapterView.OnItemClickListener {

    public final DashboardFragment fragment;

    public SubGroupItemClickListener4(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Each row view must be a RelativeLayout whose first child is the label TextView, or these
        // casts throw.
        TextView textView = (TextView) ((RelativeLayout) view).getChildAt(0);
        StringUtils.copyText(textView, this.fragment.nameOfAccountInput);
        // position indexes the stored list, so the list view's rows must follow the stored order.
        this.fragment.sessionStore.putString("purchasetype1",
                (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.fragment.appStorage, "listnewsubgrup1", position)).get("value"));
    }
}
