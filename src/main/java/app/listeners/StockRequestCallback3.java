/*
 * On refresh, closes the shared alert dialog from AlertHelper and then reloads the activity's
 * stock requests.
 */
package app.listeners;

import com.ixdenia.StockRequestActivity;

import app.api.RefreshCallback;
import app.util.AlertHelper;

public final class StockRequestCallback3 implements RefreshCallback {
    public final StockRequestActivity activity;

    public StockRequestCallback3(StockRequestActivity stockRequestActivity) {
        this.activity = stockRequestActivity;
    }

    @Override
    public final void onRefresh() {
        AlertHelper.getInstance().dismissDialog();
        this.activity.loadStockRequests();
    }
}
