/*
 * Applies the filter popup's dates. tempText1 and tempText2 are copied into the static fromDate
 * and toDate, the popup closes if it is showing, and loadStockRequests reloads the list. The copy
 * must come before the load.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.StockRequestDistributor;

public final class StockRequestClickListener2 implements View.OnClickListener {
    public final StockRequestDistributor distributor;
    public StockRequestClickListener2(StockRequestDistributor distributor) { this.distributor = distributor; }
    @Override
    public void onClick(View v) {
        StockRequestDistributor.fromDate = distributor.tempText1;
        StockRequestDistributor.toDate = distributor.tempText2;
        if (distributor.filterPopup != null && distributor.filterPopup.isShowing()) {
            distributor.filterPopup.dismiss();
        }
        distributor.loadStockRequests();
    }
}
