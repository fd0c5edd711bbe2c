/*
 * Closes the stock transfer history filter popup on click, but only when it exists and is showing,
 * so clicks before it is created or after it closes do nothing.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.StockTransferHistoryActivity;

public final class StockTransferPopupDismissListener implements View.OnClickListener {
    public final StockTransferHistoryActivity activity;

    public StockTransferPopupDismissListener(StockTransferHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        StockTransferHistoryActivity activity = this.activity;
        PopupWindow popup = activity.filterPopup;
        if (popup != null && popup.isShowing()) {
            activity.filterPopup.dismiss();
        }
    }
}
