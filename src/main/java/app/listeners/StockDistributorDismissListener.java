/*
 * Closes the distributor screen's filter popup on click, but only when it exists and is showing,
 * so clicks before it is created or after it closes do nothing.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.StockRequestDistributor;

public final class StockDistributorDismissListener implements View.OnClickListener {
    public final StockRequestDistributor distributor;

    public StockDistributorDismissListener(StockRequestDistributor distributor) {
        this.distributor = distributor;
    }

    @Override
    public final void onClick(View view) {
        StockRequestDistributor distributor = this.distributor;
        PopupWindow popup = distributor.filterPopup;
        if (popup != null && popup.isShowing()) {
            distributor.filterPopup.dismiss();
        }
    }
}
