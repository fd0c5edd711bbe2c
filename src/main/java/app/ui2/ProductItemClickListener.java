/*
 * Handles a tap in the "to" sub-group list of DashboardFragment. It clears the chosen to-account,
 * copies the tapped row's text into the to-search field, saves that row's id and reloads the
 * to-account names.
 */
package app.ui2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import util.StringUtils;

import java.util.HashMap;

public final class ProductItemClickListener implements AdapterView.OnItemClickListener {
    public final DashboardFragment fragment;

    public ProductItemClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
        fragment.nameOfAccountToInput.setText("");
        // Each row must be a RelativeLayout whose first child is a TextView; any other layout
        // makes these casts throw.
        StringUtils.copyText((TextView) ((RelativeLayout) itemView).getChildAt(0), fragment.searchAccountToInput);
        // position indexes the stored "listnewsubgrup" list, so that list must be in the same
        // order as the visible rows.
        fragment.sessionStore.putText("purchasetype", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(fragment.appStorage, "listnewsubgrup", position)).get("value"));
        fragment.loadAccountNamesTo();
    }
}
