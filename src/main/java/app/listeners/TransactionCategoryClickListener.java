/*
 * Dialog item handler for the transaction history category list. It stores and displays the picked
 * category, hiding the service type field while the placeholder "Select Category" is shown. Rows
 * in the session's serviceCategories whose category matches are copied into detailRows, and their
 * service types are added to selectedServiceTypes. Finally, the service type field gets a click
 * handler that lists selectedServiceTypes in a dialog answered by TransactionHistoryItemListener.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.Transactionhistory;

import androidx.fragment.app.ViewSteps;

import java.util.ArrayList;
import java.util.HashMap;

public final class TransactionCategoryClickListener implements DialogInterface.OnClickListener {
    public final ArrayAdapter adapter;
    public final Transactionhistory transactionHistory;

    public TransactionCategoryClickListener(Transactionhistory transactionhistory, ArrayAdapter adapter) {
        this.transactionHistory = transactionhistory;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str = Transactionhistory.searchUserId;
        Transactionhistory transactionhistory = this.transactionHistory;
        transactionhistory.getClass();
        String str2 = (String) this.adapter.getItem(i);
        transactionhistory.category = str2;
        transactionhistory.category = str2;
        transactionhistory.categoryField.setText(transactionhistory.category);
        // Picking the "Select Category" entry hides the service type field; any real category
        // shows it.
        if (ViewSteps.fieldTextEquals(transactionhistory.categoryField, "Select Category")) {
            transactionhistory.serviceTypeField.setVisibility(View.GONE);
        } else {
            transactionhistory.serviceTypeField.setVisibility(View.VISIBLE);
        }
        try {
            // Collect the service types that belong to the chosen category
            if (!(SessionStore.getInstance().serviceCategories == null || SessionStore.getInstance().serviceCategories.size() <= 0)) {
                // A null or empty category list skips all copying, so detailRows and
                // selectedServiceTypes stay as they were.
                for (int i2 = 0; i2 < SessionStore.getInstance().serviceCategories.size(); i2++) {
                    // A row that has no "category" key throws here; the catch below then stops the
                    // scan at that row.
                    if (SessionStore.getInstance().serviceCategories.get(i2).get("category").equals(transactionhistory.category)) {
                        HashMap hashMap = new HashMap();
                        hashMap.put("service_type", SessionStore.getInstance().serviceCategories.get(i2).get("service_type"));
                        hashMap.put("category", SessionStore.getInstance().serviceCategories.get(i2).get("category"));
                        // This method never clears either list, so rows and types from earlier
                        // category picks stay alongside the new ones.
                        transactionhistory.detailRows.add(hashMap);
                    }
                }
                ArrayList<HashMap<String, String>> arrayList = transactionhistory.detailRows;
                if (arrayList != null && arrayList.size() > 0) {
                    for (int i3 = 0; i3 < transactionhistory.detailRows.size(); i3++) {
                        transactionhistory.selectedServiceTypes.add(transactionhistory.detailRows.get(i3).get("service_type"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each category pick installs a new handler in place of the old one. The handler reads
        // selectedServiceTypes when clicked, not when it was set.
        transactionhistory.serviceTypeField.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ArrayList<String> arrayList = TransactionCategoryClickListener.this.transactionHistory.selectedServiceTypes;
                final Transactionhistory transactionHistory = TransactionCategoryClickListener.this.transactionHistory;
                transactionHistory.getClass();
                AlertDialog.Builder builder = new AlertDialog.Builder(transactionHistory);
                // Types are added in list order, so the position the item listener receives
                // matches the index in selectedServiceTypes.
                final ArrayAdapter<String> modelAdapter = new ArrayAdapter(transactionHistory, android.R.layout.simple_list_item_1 );
                final int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    final String item = arrayList.get(i);
                    modelAdapter.add( item );
                }

                builder.setAdapter(modelAdapter, new TransactionHistoryItemListener(transactionHistory, modelAdapter));
                builder.show();
            }
        });
    }
}
