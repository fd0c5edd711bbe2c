/*
 * Closes the stock-request distributor's popup window on click, leaving the window reference in
 * place after dismissal.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.StockRequestDistributor;

public final class DistributorDismissListener implements View.OnClickListener {
    public final StockRequestDistributor distributor;

    public DistributorDismissListener(StockRequestDistributor distributor) {
        this.distributor = distributor;
    }

    @Override
    public final void onClick(View v) {
        distributor.popupWindow.dismiss();
    }
}
