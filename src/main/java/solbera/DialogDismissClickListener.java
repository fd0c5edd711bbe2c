/*
 * Closes the popup window of the AepsurlActiivty it was built with on every click. popupWindow
 * must already be set, because it is used here without a null check.
 */
package solbera;

import android.view.View;

import com.ixdenia.Aeps.AepsurlActiivty;

public final class DialogDismissClickListener implements View.OnClickListener
{
    public final AepsurlActiivty activity;
    
    public DialogDismissClickListener(final AepsurlActiivty activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.popupWindow.dismiss();
    }
}
