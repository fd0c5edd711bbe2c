/*
 * Handles a tap on a product row's cart control by sending one of two server requests, depending
 * on the item's "item_id". The quantity text and price come from the row holder and the item map,
 * and the price is also written to the adapter's selectedBrand. The adapter's cartListener leads
 * to the category details activity, whose fields receive the values before the request map is
 * built. A "Please Wait" dialog is shown, and the request is enqueued with a callback bound to
 * that activity: CartCheckoutCallback for "Pro_Change_Items", CartUpdateCallback for
 * "Pro_Add_Cart".
 */
package com.ixdenia.accessories;

import android.view.View;

import app.api.ApiService;
import app.prefs.DialogManager;

import java.util.HashMap;

public final class AddToCartClickListener implements View.OnClickListener {
    public final ProductAdapter adapter;
    public final ProductAdapter.ProductViewHolder holder;
    /**
     * Raw map for one product row, read by string key; each value except "item_id" is cast to
     * String, so a non-string value there throws ClassCastException.
     */
    public final HashMap itemData;

    public AddToCartClickListener(ProductAdapter adapter, ProductAdapter.ProductViewHolder holder, HashMap hashMap) {
        this.adapter = adapter;
        this.holder = holder;
        this.itemData = hashMap;
    }

    @Override
    public final void onClick(View view) {
        HashMap itemData = this.itemData;
        // A displayed quantity of exactly "1" uses the item's own rate as the price; any other
        // quantity uses the adapter's selectedPosition as text, so quantity "3" with
        // selectedPosition 7 gives "7".
        String selectedBrand = this.holder.quantityDisplay.getText().toString().equals("1") ? (String) itemData.get("rate") : String.valueOf(this.adapter.selectedPosition);
        this.adapter.selectedBrand = selectedBrand;
        // Throws NumberFormatException if the quantity view holds anything other than an integer,
        // so the view must only ever show digits.
        int selectedPosition = Integer.parseInt(this.holder.quantityDisplay.getText().toString());
        // String.valueOf turns a missing key into the text "null", so a map without "item_id"
        // falls through to the add-to-cart branch rather than failing.
        String itemId = String.valueOf(itemData.get("item_id"));
        String discountType = (String) itemData.get("discount_type");
        String disType = (String) itemData.get("disType");
        String rate = (String) itemData.get("rate");
        String mrp = (String) itemData.get("mrp");
        String price = this.adapter.selectedBrand;
        // Only works when the adapter's cartListener is an
        // ActivityCategoryDetails.ItemCallbackImpl; any other listener type throws
        // ClassCastException here.
        ActivityCategoryDetails.ItemCallbackImpl callback = (ActivityCategoryDetails.ItemCallbackImpl) this.adapter.cartListener;
        // The "last" marker row asks the server to change items, sending the row's discount_type
        // value as item_id by way of tempValue.
        if (itemId.equals("last")) {
            ActivityCategoryDetails activityCategoryDetails = callback.outer;
            activityCategoryDetails.tempValue = discountType;
            DialogManager.getInstance().showInfo(activityCategoryDetails, "Please Wait", "While Processing");
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", "Pro_Change_Items");
            hashMap.put("userid", activityCategoryDetails.prefs.getString("userid"));
            hashMap.put("eDevice", "ANDROID");
            hashMap.put("admin_id", "10001");
            hashMap.put("item_id", activityCategoryDetails.tempValue);
            hashMap.put("roleid", activityCategoryDetails.prefs.getString("roleid"));
            hashMap.put("token", activityCategoryDetails.prefs.getString("token"));
            hashMap.put("network1", activityCategoryDetails.prefs.getString("network1"));
            hashMap.put("network2", activityCategoryDetails.prefs.getString("network2"));
            hashMap.put("networktype", activityCategoryDetails.prefs.getString("networktype"));
            hashMap.put("latitude", activityCategoryDetails.prefs.getString("latitude"));
            // Prefs, the "longitude" key and the map go to RequestSteps, then getResponse runs on
            // the same map, so every entry must be added before this line.
            androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(activityCategoryDetails.prefs, "longitude", hashMap, "longitude", ApiService.class).getResponse(hashMap).enqueue(new CartCheckoutCallback(activityCategoryDetails));
            return;
        }

        // The activity fields are set before the map is built because each request entry is read
        // back from them, so these assignments must stay first.
        ActivityCategoryDetails activityCategoryDetails2 = callback.outer;
        activityCategoryDetails2.tempValue = discountType;
        activityCategoryDetails2.titleText = itemId;
        activityCategoryDetails2.tokenValue = discountType;
        activityCategoryDetails2.walletText = disType;
        activityCategoryDetails2.exportText = rate;
        activityCategoryDetails2.searchQuery = mrp;
        activityCategoryDetails2.ownerName = price;
        // The parsed quantity goes out as "qty", while "cartprice" takes the price chosen above.
        activityCategoryDetails2.subtitleText = String.valueOf(selectedPosition);
        DialogManager.getInstance().showInfo(activityCategoryDetails2, "Please Wait", "While Processing");
        HashMap<String, String> hashMap2 = new HashMap<>();
        hashMap2.put("type", "Pro_Add_Cart");
        hashMap2.put("userid", activityCategoryDetails2.prefs.getString("userid"));
        hashMap2.put("eDevice", "ANDROID");
        hashMap2.put("admin_id", "10001");
        hashMap2.put("item_id", activityCategoryDetails2.titleText);
        hashMap2.put("cartprice", activityCategoryDetails2.ownerName);
        hashMap2.put("qty", activityCategoryDetails2.subtitleText);
        hashMap2.put("discount_type", activityCategoryDetails2.tokenValue);
        hashMap2.put("disType", activityCategoryDetails2.walletText);
        hashMap2.put("rate", activityCategoryDetails2.exportText);
        hashMap2.put("mrp", activityCategoryDetails2.searchQuery);
        hashMap2.put("roleid", activityCategoryDetails2.prefs.getString("roleid"));
        hashMap2.put("token", activityCategoryDetails2.prefs.getString("token"));
        hashMap2.put("network1", activityCategoryDetails2.prefs.getString("network1"));
        hashMap2.put("network2", activityCategoryDetails2.prefs.getString("network2"));
        hashMap2.put("networktype", activityCategoryDetails2.prefs.getString("networktype"));
        hashMap2.put("latitude", activityCategoryDetails2.prefs.getString("latitude"));
        androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(activityCategoryDetails2.prefs, "longitude", hashMap2, "longitude", ApiService.class).getResponse(hashMap2).enqueue(new CartUpdateCallback(activityCategoryDetails2));
    }
}
