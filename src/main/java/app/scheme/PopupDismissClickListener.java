/*
 * Closes the balance screen's filter popup on click. When the popup was never created or is
 * already hidden, the click does nothing.
 */
package app.scheme;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.schemes.Secoundarybalance;

public final class PopupDismissClickListener implements View.OnClickListener {
    public final Secoundarybalance balance;

    public PopupDismissClickListener(Secoundarybalance balance) {
        this.balance = balance;
    }

    @Override
    public final void onClick(View v) {
        if (this.balance.filterPopup != null && this.balance.filterPopup.isShowing()) {
            this.balance.filterPopup.dismiss();
        }
    }
}
