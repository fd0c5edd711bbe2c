/*
 * Checks and collects a DevicePurchase form when it is clicked. Each input's text goes into
 * filterValues. Each field's definition in the "statusarray" list, loaded through DashboardHelper,
 * decides whether the field is required and which key its value is paired with in extraParams. The
 * first required field left empty shows its error message and stops the submit. If no field stops
 * it, StatusUpdateTask is started on the purchase.
 */
package com.ixdenia.purchasehistory;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.model.FormField;

import app.prefs.DashboardHelper;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.util.ArrayList;

public final class DevicePurchaseSubmitListener implements View.OnClickListener {
        public final DevicePurchase purchase;

        public DevicePurchaseSubmitListener(DevicePurchase purchase) {
            this.purchase = purchase;
        }

        @Override
        public final void onClick(View view) {
            // Both lists are replaced on every click, so entries from an earlier, stopped submit
            // never carry over into this one.
            ArrayList<String> strlist = new ArrayList<String>();
            purchase.filterValues = strlist;
            purchase.extraParams = new JsonArrayWrapper();
            // inputViews, inputLayouts, selectedItems and the "statusarray" list are read by the
            // same index x, so they must share length and order.
            for (int x = 0; x < purchase.inputViews.size(); x++) {
                purchase.filterValues.add(((EditText) purchase.inputViews.get(x)).getText().toString());
                // A field whose optional flag is "No" is required and must not be left empty.
                if (DashboardHelper.loadStringListFromPrefs(purchase, "statusarray").get(x).optional.equals("No")) {
                    if (androidx.fragment.app.ViewSteps.fieldTextEquals((EditText) purchase.inputViews.get(x), "")) {
                        ((TextInputLayout) purchase.inputLayouts.get(x)).setError(DashboardHelper.loadStringListFromPrefs(purchase, "statusarray").get(x).errorMessage);
                        // Returning here skips StatusUpdateTask, but filterValues and extraParams
                        // keep the entries added for earlier fields. For example, with three
                        // fields where the first is filled and the second is required but empty,
                        // filterValues holds two texts and extraParams holds one object.
                        return;
                    } else {
                        try {
                            JsonObjectWrapper jwrap = new JsonObjectWrapper();
                            // Dropdown fields take their value from selectedItems at the same index,
                            // not from the EditText text.
                            if (DashboardHelper.loadStringListFromPrefs(purchase, "statusarray").get(x).type.equals("dropdown")) {
                                jwrap.put(purchase.selectedItems.get(x), DashboardHelper.loadStringListFromPrefs(purchase, "statusarray").get(x).key);
                            } else {
                                jwrap.put(((EditText) purchase.inputViews.get(x)).getText().toString(), DashboardHelper.loadStringListFromPrefs(purchase, "statusarray").get(x).key);
                            }
                            purchase.extraParams.add(jwrap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        JsonObjectWrapper jwrap = new JsonObjectWrapper();
                        if (DashboardHelper.loadStringListFromPrefs(purchase, "statusarray").get(x).type.equals("dropdown")) {
                            jwrap.put(purchase.selectedItems.get(x), DashboardHelper.loadStringListFromPrefs(purchase, "statusarray").get(x).key);
                        } else {
                            jwrap.put(((EditText) purchase.inputViews.get(x)).getText().toString(), DashboardHelper.loadStringListFromPrefs(purchase, "statusarray").get(x).key);
                        }
                        purchase.extraParams.add(jwrap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // This is reached only when no required field was empty. Nothing in this method clears
            // errors that earlier clicks set on the layouts.
            purchase.new StatusUpdateTask().execute();
        }

}
