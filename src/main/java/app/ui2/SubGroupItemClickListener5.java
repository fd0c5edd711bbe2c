/*
 * On an item click it clears the account name and copies the clicked row's text into
 * searchAccountInput. It then stores that row's "value" from "listnewsubgrup" as "purchasetype"
 * and loads account names.
 */
package app.ui2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RowSteps;

import util.StringUtils;

import java.util.HashMap;

public final class SubGroupItemClickListener5 implements AdapterView.OnItemClickListener {
    public SubGroupItemClickListener5(DashboardFragment host) {
        this.host = host;
    }

    @Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        DashboardFragment h = host;
        h.nameOfAccountInput.setText("");
        // Each row view must be a RelativeLayout whose first child is the TextView holding the
        // shown text; any other layout fails the cast.
        RelativeLayout root = (RelativeLayout) view;
        TextView textView = (TextView) root.getChildAt(0);
        StringUtils.copyText(textView, h.searchAccountInput);
        // position indexes the stored list, so the list on screen must share its order.
        h.sessionStore.putText("purchasetype",
                (String) ((HashMap) RowSteps.storedRow(h.appStorage, "listnewsubgrup", position)).get("value"));
        h.loadAccountNamesTo();
    }

    private final DashboardFragment host;
}
