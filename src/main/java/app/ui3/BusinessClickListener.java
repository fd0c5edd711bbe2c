/*
 * Sends the tapped business row's "bus_id", "category", "type", "ïd" and "userid" values, in that
 * order, to the adapter's SubmitCallback.sendRequest.
 */
package app.ui3;

import android.util.Log;
import android.view.View;

import java.util.HashMap;

public final class BusinessClickListener implements View.OnClickListener {
    public final HashMap item;
    public final BusinessAdapter adapter;

    public BusinessClickListener(BusinessAdapter adapter, HashMap item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Log.d("businesla", "clicked");
        // A key that is absent from the map arrives as null, and each cast assumes every value
        // that is present is a String.
        adapter.clickHandler.sendRequest(
                (String)item.get("bus_id"),
                (String)item.get("category"),
                (String)item.get("type"),
                (String)item.get("ïd"),
                (String)item.get("userid")
        );
    }
}
