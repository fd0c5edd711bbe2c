/*
 * Click handler that dismisses whatever popupWindow the given ServiceMarginAdapter holds at click
 * time.
 */
package app.ui3;

import android.view.View;

public final class DialogCloseListener implements View.OnClickListener {
    public final ServiceMarginAdapter host;

    public DialogCloseListener(ServiceMarginAdapter serviceMarginAdapter)
    {
        this.host = serviceMarginAdapter;
    }

    @Override
    public void onClick(View view) {
        this.host.popupWindow.dismiss();
    }
}
