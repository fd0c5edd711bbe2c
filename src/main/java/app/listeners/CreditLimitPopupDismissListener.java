/*
 * Closes the credit limit report's filter popup when the bound view is clicked.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.CreditLimitReportActivity;

public final class CreditLimitPopupDismissListener implements android.view.View.OnClickListener{
    public final CreditLimitReportActivity activity;

    public CreditLimitPopupDismissListener(CreditLimitReportActivity creditLimitReportActivity) {
        this.activity = creditLimitReportActivity;
    }

    public final void onClick(View view) {
        CreditLimitReportActivity self = this.activity;
        PopupWindow popupWindow = self.filterPopup;
        // The null and isShowing checks make the click a no-op when the popup was never created or
        // is already hidden.
        if (popupWindow != null && popupWindow.isShowing()) {
            self.filterPopup.dismiss();
        }
    }
}
