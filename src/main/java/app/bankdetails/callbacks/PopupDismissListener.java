/*
 * Click listener that closes the activity's branchPopup; the null and isShowing checks make a
 * click harmless when that popup was never created or is already closed.
 */
package app.bankdetails.callbacks;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.wallettobank.BankDetailsActivity;

public final class PopupDismissListener implements View.OnClickListener {
    public final BankDetailsActivity activity;

    public PopupDismissListener(BankDetailsActivity bankDetailsActivity) {
        this.activity = bankDetailsActivity;
    }

    @Override
    public void onClick(View view) {
        PopupWindow popupWindow = activity.branchPopup;
        if (popupWindow != null && popupWindow.isShowing()) {
            activity.branchPopup.dismiss();
        }
    }
}
