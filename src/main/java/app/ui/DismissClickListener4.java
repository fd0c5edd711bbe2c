/*
 * Click handler that only closes the host's bottom sheet dialog, with no request or stored change.
 */
package app.ui;

import android.view.View;

public final class DismissClickListener4
implements View.OnClickListener {
    public final CallBackFragment2 host;

    public DismissClickListener4(final CallBackFragment2 host) {
        this.host = host;
    }

    @Override
    public void onClick(final View view) {
        this.host.mBottomSheetDialog.dismiss();
    }
}
