/*
 * Click handler that closes the AEPS activity's popup window if one is open. When no popup exists,
 * the click does nothing.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.AEPSActivity;

public final class AepsPopupClickListener implements android.view.View.OnClickListener {
    public final AEPSActivity aepsActivity;

    public AepsPopupClickListener(AEPSActivity aepsactivity) {
        aepsActivity = aepsactivity;
    }

    @Override
    public final void onClick(View view) {
        if (aepsActivity.popupWindow != null) {
            aepsActivity.popupWindow.dismiss();
        }
    }
}
