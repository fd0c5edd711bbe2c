/*
 * Closes the AEPS screen's popup window when tapped; nothing happens if the popup was never
 * created.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.AEPSActivity;

   public final class PopupDismissListener implements View.OnClickListener {
       public final AEPSActivity activity;

    public PopupDismissListener(AEPSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PopupWindow popup = activity.popupWindow;
        if(popup!=null){
            popup.dismiss();
        }

    }
}
