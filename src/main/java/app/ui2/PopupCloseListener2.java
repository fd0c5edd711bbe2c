/*
 * Closes the account book's detail popup on tap. The null and isShowing checks make the tap
 * harmless when the popup was never created or is already closed.
 */
package app.ui2;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.accountsbook.AccountBookActivity;

public final class PopupCloseListener2 implements View.OnClickListener {
    public final AccountBookActivity activity;

    public PopupCloseListener2(AccountBookActivity accountBookActivity) {
        this.activity = accountBookActivity;
    }

    @Override
    public final void onClick(View v) {
        AccountBookActivity activity = this.activity;
        PopupWindow popupWindow = activity.detailPopup;
        if (popupWindow != null && popupWindow.isShowing()) {
            activity.detailPopup.dismiss();
        }
    }
}
