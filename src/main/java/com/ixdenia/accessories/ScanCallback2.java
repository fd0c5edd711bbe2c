/*
 * Click handler for a product row's quantity field. It gathers each option's quantity label from
 * items into a fresh list on the adapter. With two or more labels it opens a list dialog of them.
 * A pick goes to QuantityItemClickListener, which reads this object's adapter, items, holder,
 * rateMap and position.
 */
package com.ixdenia.accessories;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;

public final class ScanCallback2 implements View.OnClickListener {
    public final ProductAdapter.ProductViewHolder holder;
    public final int position;
    public final ProductAdapter adapter;
    public final ArrayList items;
    public final HashMap rateMap;

    public ScanCallback2(ProductAdapter adapter, ArrayList items, ProductAdapter.ProductViewHolder holder, HashMap rateMap, int position) {
        this.adapter = adapter;
        this.items = items;
        this.holder = holder;
        this.rateMap = rateMap;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<String> quantities = new ArrayList<>();
        // Each tap gets a new list, so labels never pile up across taps. The list stays on the
        // adapter so the pick handler can read it.
        this.adapter.selectedQuantities = quantities;
        int i = 0;
        int index = 0;
        while (index < this.items.size()) {
            // Every item must be a LinkedTreeMap with a quantity key; otherwise this line throws.
            this.adapter.selectedQuantities.add(((LinkedTreeMap) this.items.get(index)).get("quantity").toString());
            index++;
        }
        ArrayList<String> selected = this.adapter.selectedQuantities;
        // The chooser is only shown when there is more than one quantity to pick from
        if (selected != null && selected.size() > 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
            // 17367043 is passed as the layout resource for each dialog row.
            ArrayAdapter arrayAdapter = new ArrayAdapter(this.adapter.context, 17367043);
            // Copies the labels in order, so dialog row i matches entry i of items.
            while (true) {
                int current = i;
                if (current >= this.adapter.selectedQuantities.size()) {
                    break;
                }
                arrayAdapter.add(this.adapter.selectedQuantities.get(current));
                i = current + 1;
            }
            builder.setAdapter(arrayAdapter, new QuantityItemClickListener(this));
            builder.show();
        }
    }
}
