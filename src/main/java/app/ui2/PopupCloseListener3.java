/*
 * Closes the holder's action popup on a tap, only when it exists and is showing.
 */
package app.ui2;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupCloseListener3 implements View.OnClickListener {
    public final ActionPopupHolder host;

    @Override
    public void onClick(View view)
    {
        ActionPopupHolder fragment = host;
        PopupWindow popup = fragment.actionPopup;
        // The check makes taps with no popup open do nothing.
        if ((popup != null) && popup.isShowing()) {
            fragment.actionPopup.dismiss();
        }
    }

    public PopupCloseListener3(ActionPopupHolder fragment)
    {
        host = fragment;
    }
}
