/*
 * On a tap, refreshes the adapter and, when an item listener is set, pulls the customerParams list
 * out of the tapped biller row. It stores that list on the adapter, saves it through paramsCache,
 * then opens the biller form with the params map given at construction.
 */
package com.ixdenia.Axisbbps;

import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CustomerParamsClickListener implements View.OnClickListener {
    public final BillerAdapter adapter;
    public final BillerAdapter.ViewHolder holder;
    public final int position;
    public final HashMap<String, String> params;

    public CustomerParamsClickListener(BillerAdapter adapter, BillerAdapter.ViewHolder holder, int pos, HashMap<String, String> params) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = pos;
        this.params = params;
    }

    @Override
    public final void onClick(View v) {
        holder.getBindingAdapterPosition();

        adapter.notifyDataSetChanged();

        if (adapter.itemSelectListener != null) {
            try {
                adapter.customerParams = new ArrayList<>();
                // The position is the one captured at construction, and it indexes whatever
                // filteredBillers holds at tap time.
                Object obj = adapter.filteredBillers.get(position);
                String[] key={"customerParams"};
                // The loop descends one map level per key; with the single key it reads
                // row.get("customerParams"), which is null if the row lacks that entry.
                for (int i=0;i<key.length;i++){
                    obj=  ((Map)obj).get(key[i]);
                }
                adapter.customerParams = (List<Map<String,String>>) obj;
                adapter.paramsCache.saveCustomerParams(adapter.customerParams);
                adapter.itemSelectListener.showBillerForm(params);

            } catch (IOException e) {
                // Only IOException is caught, so a ClassCastException from the casts above
                // propagates to the caller.
                e.printStackTrace();
            }
        }
    }
}
