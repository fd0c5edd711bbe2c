/*
 * Works as a two-step back control decided by detailPanel's visibility. While it shows, a click
 * swaps in transferPanel and sets the header to "Transfer", so only a later click reaches the
 * popup.
 */
package app.beneficiary;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Goes back from the detail panel to the transfer panel, or closes the popup.
 */
public final class TransferToggleClickListener implements View.OnClickListener {
    public final RemitFragment dialog;

    public TransferToggleClickListener(RemitFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.detailPanel.getVisibility() == View.VISIBLE) {
            dialog.detailPanel.setVisibility(View.GONE);
            dialog.transferPanel.setVisibility(View.VISIBLE);
            dialog.headerTitle.setText("Transfer");
        } else {
            // The popup is dismissed only if it exists and is showing, so clicks after it closed
            // do nothing.
            PopupWindow window = dialog.ekycPopup;
            if (window != null && window.isShowing()) {
                dialog.ekycPopup.dismiss();
            }
        }
    }
}
