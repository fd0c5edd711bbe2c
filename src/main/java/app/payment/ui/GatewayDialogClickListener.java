/*
 * On click, fills the fragment's gatewayList from the value entries of the saved gateway list and
 * shows it in a list dialog whose choice GatewaySelectListener applies. Dialog rows and the saved
 * list share indices, and GatewaySelectListener depends on that.
 */
package app.payment.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import app.prefs.DashboardHelper;

import java.util.ArrayList;
import java.util.HashMap;

public final class GatewayDialogClickListener implements View.OnClickListener {

    public final PaymentGatewayFragment fragment;

    public GatewayDialogClickListener(PaymentGatewayFragment tempfragment) {

        this.fragment = tempfragment;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(View v) {

        // gatewayList is rebuilt only when the saved list has entries; otherwise the existing
        // gatewayList is shown unchanged.
        if (DashboardHelper.loadPrefListAlt(fragment.getActivity(), "gateway") != null && DashboardHelper.loadPrefListAlt(fragment.getActivity(), "gateway").size() > 0) {
            fragment.gatewayList = new ArrayList<>();
            // Each saved entry is a map whose value key gives the row label, so an entry with
            // value Card adds the row Card.
            for (int h = 0; h < DashboardHelper.loadPrefListAlt(fragment.getActivity(), "gateway").size(); h++)
                fragment.gatewayList.add((String) ((HashMap) DashboardHelper.loadPrefListAlt(fragment.getActivity(), "gateway").get(h)).get("value"));
        }
        final ArrayList<String> array_sort = fragment.gatewayList;
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(fragment.getActivity());
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(fragment.getActivity(), android.R.layout.simple_list_item_1);
        for (int i = 0; i < array_sort.size(); i++)
            arrayAdapter.add(array_sort.get(i));

        builderSingle.setAdapter(arrayAdapter, new GatewaySelectListener(this, arrayAdapter));
        builderSingle.show();
    }
}
