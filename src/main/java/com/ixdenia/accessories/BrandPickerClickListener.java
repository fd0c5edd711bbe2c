/*
 * Lets the user switch the brand on one product row. A tap lists the row's brand entries in a
 * dialog. Picking one relabels the row and posts a Pro_Change_Items request, and the first mrp and
 * rate in the reply overwrite the row's prices. onClick fills adapter.selectedBrands.
 * BrandSelectListener reads that list by the tapped index and stores the chosen id in
 * adapter.selectedQuantity. PriceFetchCallback then writes the updated item map back into
 * adapter.items at position and refreshes the list. These adapter fields are shared by every row,
 * so each step reads what the step before it just wrote.
 */
package com.ixdenia.accessories;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.internal.LinkedTreeMap;
import com.ixdenia.Common.RestClient;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiService;
import app.prefs.DialogManager;
import json.JsonArrayWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BrandPickerClickListener implements View.OnClickListener {
    public final ProductAdapter adapter;
    /**
     * Brand entries as Gson parsed them, each a LinkedTreeMap that is read for "brand" and "id".
     * The order of this list sets the indexes the dialog uses.
     */
    public final ArrayList brands;
    public final ProductAdapter.ProductViewHolder holder;
    public final HashMap item;
    public final int position;

    @Override
    public final void onClick(View v) {
        ProductAdapter productAdapter = this.adapter;
        // Each tap gives the adapter a fresh list, so names from an earlier tap or from another
        // row never pile up.
        ArrayList<String> names = new ArrayList<>();
        productAdapter.selectedBrands = names;

        for (int position = 0, count = this.brands.size(); position < count; position++) {
            // If the "brand" key is missing, get returns null and toString throws, which ends the
            // click before any dialog appears.
            productAdapter.selectedBrands.add(((LinkedTreeMap) this.brands.get(position)).get("brand").toString());
        }

        productAdapter = this.adapter;
        // With zero or one brand nothing is shown, so a single-brand row can't be switched. For
        // example, two entries "A" and "B" open a two-line list.
        if (productAdapter.selectedBrands != null && this.adapter.selectedBrands.size() > 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
            ArrayAdapter<String> choices = new ArrayAdapter<>(this.adapter.context, android.R.layout.simple_list_item_1);

            for (int index = 0; index < this.adapter.selectedBrands.size(); index++) {
                choices.add(this.adapter.selectedBrands.get(index));
            }

            // The dialog index that BrandSelectListener receives matches the index in brands,
            // because selectedBrands was filled in the same order.
            builder.setAdapter(choices, new BrandSelectListener(this));
            builder.show();
        }

    }

    public BrandPickerClickListener(ProductAdapter adapter, ArrayList brands, ProductAdapter.ProductViewHolder holder, HashMap item, int position) {
        this.adapter = adapter;
        this.brands = brands;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    public final class PriceFetchCallback implements Callback<Object> {
        public final BrandSelectListener listener;

        @Override
        public final void onResponse(Call<Object> call, Response<Object> response) {
            ProductAdapter productAdapter;
            try {
                DialogManager.getInstance().dismissInfo();
                productAdapter = this.listener.picker.adapter;
                productAdapter.selectedSize = new String();
                // The body is turned back into a JSON string, stored in adapter.selectedSize and
                // parsed as an array. An empty array or a missing key throws and ends in the toast
                // below.
                String body = RestClient.createGson().toJson(response.body());
                productAdapter = this.listener.picker.adapter;
                productAdapter.selectedSize = body;
                JsonArrayWrapper priceData = new JsonArrayWrapper(this.listener.picker.adapter.selectedSize);
                // Only element 0 is read. The item map is changed in place before it is set back
                // at position.
                this.listener.picker.item.put("mrp", priceData.getObject(0).getString("mrp"));
                this.listener.picker.item.put("rate", priceData.getObject(0).getString("rate"));
                BrandPickerClickListener picker = this.listener.picker;
                picker.adapter.items.set(picker.position, picker.item);
                this.listener.picker.adapter.notifyDataSetChanged();
            } catch (Exception e) {

                e.printStackTrace();
                Toast.makeText(this.listener.picker.adapter.context, "Unable to load prices for the selected brand", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public final void onFailure(Call<Object> call, Throwable t) {
            // On a network failure the progress dialog closes and the user is told. The label
            // already shows the new brand, while the prices stay as they were.
            DialogManager.getInstance().dismissInfo();
            Toast.makeText(this.listener.picker.adapter.context, "Unable to load prices for the selected brand", Toast.LENGTH_SHORT).show();
        }

        public PriceFetchCallback(BrandSelectListener listener) {
            this.listener = listener;
        }

    }

    public final class BrandSelectListener implements DialogInterface.OnClickListener {

        public final BrandPickerClickListener picker;

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            BrandPickerClickListener current = this.picker;
            ProductAdapter productAdapter = current.adapter;
            // The chosen entry's id goes into selectedQuantity and is sent below as item_id. For
            // example, tapping the second of [{brand B... no: tapping the second of the entries
            // {A, id 7} and {B, id 9} stores "9" and labels the row "B".
            productAdapter.selectedQuantity = ((LinkedTreeMap) current.brands.get(which)).get("id").toString();
            // The label changes right away, before any price arrives.
            TextView quantityText = current.holder.quantityText;
            productAdapter = this.picker.adapter;
            String value = productAdapter.selectedBrands.get(which);
            quantityText.setText(value);
            DialogManager dialogManager = DialogManager.getInstance();
            // The helper receives the DialogManager and the "Please Wait" texts. The map it
            // returns collects the request fields, and PriceFetchCallback calls dismissInfo on
            // both outcomes.
            HashMap params = androidx.recyclerview.widget.RequestSteps.showWaitAndNewMap(dialogManager, productAdapter.context, "Please Wait", "While Processing");
            params.put("type", "Pro_Change_Items");
            params.put("userid", productAdapter.preferences.getString("userid", null));
            params.put("eDevice", "ANDROID");
            params.put("admin_id", "10001");
            value = productAdapter.selectedQuantity;
            params.put("item_id", value);
            value = productAdapter.preferences.getString("roleid", null);
            params.put("roleid", value);
            value = productAdapter.preferences.getString("token", null);
            params.put("token", value);
            value = productAdapter.preferences.getString("network1", null);
            params.put("network1", value);
            value = productAdapter.preferences.getString("network2", null);
            params.put("network2", value);
            value = productAdapter.preferences.getString("networktype", null);
            params.put("networktype", value);
            value = productAdapter.preferences.getString("latitude", null);
            params.put("latitude", value);
            // Receives the preferences, the "longitude" key and the map, and returns the
            // ApiService whose getResponse call is queued below.
            ApiService service = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(productAdapter.preferences, "longitude", params, "longitude", ApiService.class);
            service.getResponse(params).enqueue(new PriceFetchCallback(this));
        }

        public BrandSelectListener(BrandPickerClickListener picker) {
            this.picker = picker;
        }
    }
}
