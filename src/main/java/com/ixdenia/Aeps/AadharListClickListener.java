/*
 * Opens a list dialog of saved Aadhaar numbers when the merchant screen's field is tapped. It
 * reads the "verificationarray" rows from the activity's dataStore and copies each row's
 * "adhaarnumber", in stored order, into an ArrayAdapter. It then hands this listener and that
 * adapter to AadhaarItemClickListener, which acts on the chosen row.
 */
package com.ixdenia.Aeps;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.ListSteps;
import androidx.recyclerview.widget.RowSteps;

import app.prefs.DashboardHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AadharListClickListener implements View.OnClickListener
{
    final MerchantVerificationTxnActiivty activity;
    @Override
    public void onClick(View v) {
        List<String> addharlist = new ArrayList();
        ArrayList<HashMap<String, String>> apiList = activity.dataStore.loadMapList("verificationarray");
        // With no stored list, or an empty one, the dialog still opens, just with no rows.
        if (apiList != null && ListSteps.storedListSize(activity.dataStore, "verificationarray") > 0) {
            for (int i = 0; i < ListSteps.storedListSize(activity.dataStore, "verificationarray"); i++) {
                // Row i lands at adapter position i, which the item handler relies on to find the
                // matching "id".
                addharlist.add((String) ((HashMap) RowSteps.storedRow(activity.dataStore, "verificationarray", i)).get("adhaarnumber"));
            }
        }
        // Create an AlertDialog.Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(DashboardHelper.appContext);

        // Create an ArrayAdapter to populate the ListView
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(DashboardHelper.appContext, android.R.layout.simple_list_item_1);
        for (int i = 0; i < addharlist.size(); i++) {
            adapter.add(addharlist.get(i)); // Add items to the adapter
        }

        // Set the adapter for the dialog's ListView
        builder.setAdapter(adapter, new AadhaarItemClickListener(AadharListClickListener.this, adapter));

        // Show the dialog
        builder.show();

    }

    public AadharListClickListener(MerchantVerificationTxnActiivty activity)
    {
        this.activity = activity;
    }
}
