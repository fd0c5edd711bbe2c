package app.cms.widget;

import android.view.View;

import com.ixdenia.pancms.Panurlredirect;

/**
 * Cancel button of the commission popup on Panurlredirect: closes the popup, nothing is sent.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    public final Panurlredirect activity;

    public DismissDialogClickListener(Panurlredirect activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();
    }
}
