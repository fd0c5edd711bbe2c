/*
 * Cancel-button listener for the confirmation popup; it dismisses whatever PopupWindow the
 * activity's popupWindow field holds at click time.
 */
package app.dalrebex;

import android.view.View;

import com.ixdenia.dalrebex.DalreBexActivity;

public final class CancelPopupDismissListener implements View.OnClickListener {
    public final DalreBexActivity activity;

    public CancelPopupDismissListener(DalreBexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.popupWindow.dismiss();
    }
}
