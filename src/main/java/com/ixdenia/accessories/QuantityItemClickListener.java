/*
 * Handles a pick in the quantity chooser that ScanCallback2 opens. It stores the chosen item's id
 * on the adapter and shows that item's quantity label in the row. It then builds a request map
 * from a fixed type, several values passed through the putPref helpers from the adapter's
 * preferences, and the chosen id. The request is sent asynchronously through ApiService, and
 * QuantityUpdateCallback handles the reply.
 */
package com.ixdenia.accessories;

import android.content.DialogInterface;

import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;
import app.api.ApiService;
import app.prefs.DialogManager;

public final class QuantityItemClickListener implements DialogInterface.OnClickListener {
    public final ScanCallback2 outer;

    public QuantityItemClickListener(ScanCallback2 outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the tapped row's index. It indexes both items and selectedQuantities, which
        // ScanCallback2 filled in the same order, so row 1 gives the second item's id and its
        // label.
        this.outer.adapter.selectedQuantity = ((LinkedTreeMap) this.outer.items.get(which)).get("id").toString();
        this.outer.holder.quantityText.setText(this.outer.adapter.selectedQuantities.get(which));
        // The helper gets the dialog manager singleton and the wait texts; QuantityUpdateCallback
        // calls dismissInfo on that same singleton when the reply arrives.
        HashMap map = RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), this.outer.adapter.context, "Please Wait", "While Processing");
        map.put("type", "Pro_Change_Items");
        RequestParamSteps.putPrefAndValue(this.outer.adapter.preferences, "userid", map, "userid", "eDevice", "ANDROID");
        map.put("admin_id", "10001");
        // selectedQuantity was set at the top of this method, so the request carries the id just
        // chosen.
        map.put("item_id", this.outer.adapter.selectedQuantity);
        FormSteps.putPref(this.outer.adapter.preferences, "roleid", map, "roleid");
        FormSteps.putPref(this.outer.adapter.preferences, "token", map, "token");
        FormSteps.putPref(this.outer.adapter.preferences, "network1", map, "network1");
        FormSteps.putPref(this.outer.adapter.preferences, "network2", map, "network2");
        FormSteps.putPref(this.outer.adapter.preferences, "networktype", map, "networktype");
        FormSteps.putPref(this.outer.adapter.preferences, "latitude", map, "latitude");
        // enqueue sends the call without blocking and hands the reply to QuantityUpdateCallback,
        // which reaches the row's state back through this listener.
        RequestSteps.putPrefAndCreate(this.outer.adapter.preferences, "longitude", map, "longitude", ApiService.class).getResponse(map).enqueue(new QuantityUpdateCallback(this));
    }
}
