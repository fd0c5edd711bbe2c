/*
 * Ok-button listener for the confirmation popup; clicking it only dismisses the activity's current
 * popupWindow, sending nothing further.
 */
package app.dalrebex;

import android.view.View;

import com.ixdenia.dalrebex.DalreBexActivity;

public final class PayPopupDismissListener implements View.OnClickListener {
    public final DalreBexActivity activity;

    public PayPopupDismissListener(DalreBexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.popupWindow.dismiss();
    }
}
