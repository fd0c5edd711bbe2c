/*
 * Closes the popup window of AepsStatusActivity on click. It first checks that the popup exists
 * and is showing, so a click with no open popup does nothing.
 */
package solbera;

import android.view.View;

import com.ixdenia.Aeps.AepsStatusActivity;

public final class PopupDismissClickListener implements View.OnClickListener
{
    public final AepsStatusActivity activity;
    
    public PopupDismissClickListener(final AepsStatusActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        if (this.activity.popupWindow != null && this.activity.popupWindow.isShowing()) {
            this.activity.popupWindow.dismiss();
        }
    }
}
