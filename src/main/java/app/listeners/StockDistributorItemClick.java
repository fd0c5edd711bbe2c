/*
 * Dialog item listener that stores the chosen adapter string as the distributor's selectTypeLabel
 * and shows it in stockSelectEdit.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.StockRequestDistributor;

public final class StockDistributorItemClick implements android.content.DialogInterface.OnClickListener {
    public final StockRequestDistributor distributor;
    public final ArrayAdapter adapter;

    public StockDistributorItemClick(StockRequestDistributor distributor, ArrayAdapter adapter) {
        this.distributor = distributor;
        this.adapter = adapter;
    }

    public final void onClick(DialogInterface ignored, int which) {
        // The adapter item is cast to String, so an adapter holding other objects would throw
        // ClassCastException here.
        java.lang.String selectedType = (java.lang.String) this.adapter.getItem(which);
        distributor.selectTypeLabel = selectedType;
        distributor.stockSelectEdit.setText(this.distributor.selectTypeLabel);
    }
}
