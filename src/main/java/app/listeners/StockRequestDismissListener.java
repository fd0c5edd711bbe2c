/*
 * Closes the stock request screen's add popup when tapped; the popup must already exist, or the
 * call throws.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.StockRequestActivity;

public final class StockRequestDismissListener implements View.OnClickListener {
    public final StockRequestActivity activity;

    public StockRequestDismissListener(StockRequestActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onClick(View v) {
        activity.addPopup.dismiss();
    }
}
