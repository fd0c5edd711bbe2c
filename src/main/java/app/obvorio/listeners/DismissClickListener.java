/*
 * Closes the activity's stockPopup when the bound view is tapped; stockPopup must already exist,
 * since it is dismissed without a null or showing check.
 */
package app.obvorio.listeners;

import android.view.View;

import com.ixdenia.obvorio.StockNorms;

public final class DismissClickListener implements View.OnClickListener {
    private final StockNorms stockNorms;

    public DismissClickListener(StockNorms stockNorms) {
        this.stockNorms = stockNorms;
    }

    @Override
    public final void onClick(View view) {
        this.stockNorms.stockPopup.dismiss();
    }
}
