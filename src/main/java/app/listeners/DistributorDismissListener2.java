/*
 * Dismisses the stock request distributor's popup window on click by calling dismiss directly on
 * the activity's popupWindow field.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.StockRequestDistributor;

public final class DistributorDismissListener2 implements View.OnClickListener {
    public final StockRequestDistributor distributor;

    public DistributorDismissListener2(StockRequestDistributor stockRequestDistributor) {
        this.distributor = stockRequestDistributor;
    }

    @Override
    public final void onClick(View view) {
        this.distributor.popupWindow.dismiss();
    }
}
