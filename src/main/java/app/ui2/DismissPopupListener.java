/*
 * Click handler that closes the activity's popupWindow if one exists and is showing. A click with
 * no popup, or with one already closed, does nothing.
 */
package app.ui2;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.accountsbook.AccSeperateActiivty;

public final class DismissPopupListener implements View.OnClickListener {
    private final AccSeperateActiivty activity;

    public DismissPopupListener(AccSeperateActiivty actiivty) {
        this.activity = actiivty;
    }

    public final void onClick(View view) {
        AccSeperateActiivty actiivty = this.activity;
        PopupWindow popupWindow = actiivty.popupWindow;
        if (popupWindow != null && popupWindow.isShowing()) {
            actiivty.popupWindow.dismiss();
        }
    }
}
