/*
 * Closes the stock-transfer activity's bottom sheet dialog when the attached view is clicked.
 */
package app.retailer.forms;

import android.view.View;

import com.ixdenia.searchapp.RetStockTransferActivity;

public final class DismissClickListener implements View.OnClickListener {

    public final RetStockTransferActivity activity;

    public DismissClickListener(RetStockTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.mBottomSheetDialog.dismiss();
    }
}
