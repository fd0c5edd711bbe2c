/*
 * Closes the IcStockNorms popup window on click; popupWindow must exist, since it is dismissed
 * without a null check.
 */
package app.investment.handlers;

import android.view.View;

import com.ixdenia.investment.IcStockNorms;

public final class NormsDismissClickListener implements View.OnClickListener {
    public final IcStockNorms norms;

    public NormsDismissClickListener(IcStockNorms norms) {
        this.norms = norms;
    }

    @Override
    public final void onClick(View view) {
        this.norms.popupWindow.dismiss();
    }
}
