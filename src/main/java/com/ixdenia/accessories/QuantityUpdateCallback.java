/*
 * Receives the reply to the quantity change request and closes the wait dialog. It then writes the
 * first returned entry's mrp and rate into the row's rate map. That map replaces the adapter's
 * item at the row's position, and the list redraws. Any exception while parsing or updating ends
 * in a short toast instead.
 */
package com.ixdenia.accessories;

import android.widget.Toast;

import com.ixdenia.Common.RestClient;

import app.prefs.DialogManager;
import json.JsonArrayWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class QuantityUpdateCallback implements Callback<Object> {
    public final QuantityItemClickListener outer;

    public QuantityUpdateCallback(QuantityItemClickListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            this.outer.outer.adapter.selectedSize = new String();
            // The body is turned back into JSON text and kept on selectedSize. It must parse as an
            // array with at least one entry, since entry 0 is read next.
            this.outer.outer.adapter.selectedSize = RestClient.createGson().toJson(response.body());
            JsonArrayWrapper array = new JsonArrayWrapper(this.outer.outer.adapter.selectedSize);
            this.outer.outer.rateMap.put("mrp", array.getObject(0).getString("mrp"));
            this.outer.outer.rateMap.put("rate", array.getObject(0).getString("rate"));
            // Puts the same rateMap that was handed to ScanCallback2, now holding the new prices,
            // back at the clicked row's position.
            this.outer.outer.adapter.items.set(this.outer.outer.position, this.outer.outer.rateMap);
            // This rebinds every row, not only the changed one.
            this.outer.outer.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.outer.outer.adapter.context, "Unable to load prices for the selected quantity", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        // On failure the dialog closes and the user is told; the row keeps its old values.
        DialogManager.getInstance().dismissInfo();
        Toast.makeText(this.outer.outer.adapter.context, "Unable to load prices for the selected quantity", Toast.LENGTH_SHORT).show();
    }
}
