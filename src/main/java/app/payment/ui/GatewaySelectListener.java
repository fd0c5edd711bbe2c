/*
 * Applies the gateway picked in the dialog: it reads the saved gateway entry at the chosen row
 * index, copies its id, merchant key, salt, success URL and failure URL into the fragment's prefs,
 * sets the selector text, and shows or hides the hint.
 */
package app.payment.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

import app.prefs.DashboardHelper;

import java.util.HashMap;

public final class GatewaySelectListener implements DialogInterface.OnClickListener {

    public final GatewayDialogClickListener listener;
    /**
     * Adapter holding the dialog rows; its item at the chosen index becomes the selector's text.
     */
    public final ArrayAdapter<String> adapter;

    public GatewaySelectListener(GatewayDialogClickListener tempListener, ArrayAdapter<String> tempadapter) {

        this.listener = tempListener;
        this.adapter = tempadapter;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // which is the row index and indexes the saved gateway list directly, so row order must
        // match the order used to fill the adapter.
        listener.fragment.prefs.put("gatewayid", (String) ((HashMap) DashboardHelper.loadPrefListAlt(listener.fragment.getActivity(), "gateway").get(which)).get("id"));
        listener.fragment.prefs.put("MERCHANT_KEY", (String) ((HashMap) DashboardHelper.loadPrefListAlt(listener.fragment.getActivity(), "gateway").get(which)).get("api_merchant_key"));
        listener.fragment.prefs.put("SALT", (String) ((HashMap) DashboardHelper.loadPrefListAlt(listener.fragment.getActivity(), "gateway").get(which)).get("salt_secret"));
        listener.fragment.prefs.put("succecc_url", (String) ((HashMap) DashboardHelper.loadPrefListAlt(listener.fragment.getActivity(), "gateway").get(which)).get("succecc_url"));
        listener.fragment.prefs.put("failer_url", (String) ((HashMap) DashboardHelper.loadPrefListAlt(listener.fragment.getActivity(), "gateway").get(which)).get("failer_url"));
        listener.fragment.gatewaySelector.setText(adapter.getItem(which));
        // An empty hint hides the hint view; any other hint makes the view visible with that text.
        String hintText = (String) ((HashMap) DashboardHelper.loadPrefListAlt(listener.fragment.getActivity(), "gateway").get(which)).get("hint");
        if (!hintText.equals("")) {
            listener.fragment.hintText.setVisibility(View.VISIBLE);
            listener.fragment.hintText.setText((CharSequence) ((HashMap) DashboardHelper.loadPrefListAlt(listener.fragment.getActivity(), "gateway").get(which)).get("hint"));
        } else {
            listener.fragment.hintText.setVisibility(View.GONE);
        }
    }
}
