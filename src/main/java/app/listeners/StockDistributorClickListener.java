/*
 * Opens a list dialog of the distributor screen's idList entries. The tapped row goes to
 * StockDistributorItemClick together with the adapter the dialog displays.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.StockRequestDistributor;

import java.util.ArrayList;

public final class StockDistributorClickListener implements View.OnClickListener {
    public final StockRequestDistributor distributor;

    @Override
    public final void onClick(View view) {
        StockRequestDistributor distributor = this.distributor;
        ArrayList<String> arrayList = distributor.idList;
        distributor.getClass();
        AlertDialog.Builder builder = new AlertDialog.Builder(distributor);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(distributor, android.R.layout.simple_list_item_1);
        // Entries are added in list order, so dialog position i matches idList index i as it was
        // when the dialog opened.
        for (int i = 0; i < arrayList.size(); i++) {
            arrayAdapter.add(arrayList.get(i));
        }
        builder.setAdapter(arrayAdapter, new StockDistributorItemClick(distributor, arrayAdapter));
        builder.show();
    }

    public StockDistributorClickListener(StockRequestDistributor distributor) {
        this.distributor = distributor;
    }
}
