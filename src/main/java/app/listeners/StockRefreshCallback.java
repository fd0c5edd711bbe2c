/*
 * Refresh handler for the stock-request distributor screen: it dismisses any warning shown through
 * the shared AlertHelper and then reloads the stock requests.
 */
package app.listeners;

import com.ixdenia.StockRequestDistributor;

import app.api.RefreshCallback;
import utils.AlertHelper;

public final class StockRefreshCallback implements RefreshCallback {
    public final StockRequestDistributor distributor;

    @Override
    public final void onRefresh() {
        AlertHelper.getInstance().dismissWarning();
        distributor.loadStockRequests();
    }

    public StockRefreshCallback(StockRequestDistributor distributor) {
        this.distributor = distributor;
    }
}
