/*
 * When tapped, takes the customerParams list from the biller row at the stored position, keeps it
 * on the adapter and in paramsCache, and then asks the item listener to show the biller form for
 * the params map. All of this work happens only when a listener is set, and the adapter is
 * refreshed first either way.
 */
package com.ixdenia.Axisbbps;

import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CustomerParamsTapListener implements View.OnClickListener {
    public final BillerAdapter adapter;
    public final BillerAdapter.ViewHolder holder;
    public final int position;
    public final HashMap<String, String> params;

    public CustomerParamsTapListener(BillerAdapter adapter, BillerAdapter.ViewHolder holder, int pos, HashMap<String, String> params) {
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
                // The index comes from the constructor and is applied to the current
                // filteredBillers list.
                Object obj = adapter.filteredBillers.get(position);
                String[] key={"customerParams"};
                // Each key steps one map deeper; with only "customerParams" in the array, a row
                // without that entry yields null, and that null is then stored and cached.
                for (int i=0;i<key.length;i++){
                    obj=  ((Map)obj).get(key[i]);
                }
                adapter.customerParams = (List<Map<String,String>>) obj;
                adapter.paramsCache.saveCustomerParams(adapter.customerParams);
                adapter.itemSelectListener.showBillerForm(params);

            } catch (IOException e) {
                // Only IOException is handled here, so a failed cast still escapes the click
                // handler.
                e.printStackTrace();
            }
        }
    }
}
