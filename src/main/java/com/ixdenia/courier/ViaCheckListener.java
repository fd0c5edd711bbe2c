/*
 * Keeps the "status" entry of one row in the filter activity's operatorList in step with its check
 * box by writing "true" or "false". It then reports the row's "via" value through the adapter's
 * selectionCallback: onError when the box is checked, onMessage when it is unchecked.
 */
package com.ixdenia.courier;

import android.widget.CompoundButton;

import java.util.HashMap;

public final class ViaCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int position;
    public final CourierFilterActivity.OperatorAdapter adapter;

    // Constructor
    public ViaCheckListener(CourierFilterActivity.OperatorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            HashMap<String, String> check = adapter.activity.operatorList.get(position);
            check.put("status", "true");
            // set stores the same map that get returned, so the put above is what changes the row;
            // position must still be a valid index of operatorList.
            adapter.activity.operatorList.set(position, check);
            String via = adapter.activity.operatorList.get(position).get("via");
            adapter.selectionCallback.onError(via);
        } else {
            HashMap<String, String> check = adapter.activity.operatorList.get(position);
            check.put("status", "false");
            adapter.activity.operatorList.set(position, check);
            String via = adapter.activity.operatorList.get(position).get("via");
            adapter.selectionCallback.onMessage(via);
        }
    }
}
