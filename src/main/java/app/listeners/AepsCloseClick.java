/*
 * Closes the AEPS screen from a click. It first dismisses the activity's popup window if one
 * exists, then calls the activity's closeAeps. Any exception from closeAeps is printed and
 * swallowed, so the click cannot crash the screen.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.AEPSActivity;

public final class AepsCloseClick implements View.OnClickListener {
    public final AEPSActivity activity;

    public AepsCloseClick(AEPSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AEPSActivity aEPSActivity = this.activity;
        PopupWindow popupWindow = aEPSActivity.popupWindow;
        // The popup may never have been created, so the null check keeps dismiss from running on a
        // null field.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        try {
            aEPSActivity.closeAeps();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
