package app.ui;

import android.view.View;

public final class DismissClickListener4
implements View.OnClickListener {
    public final SupportFragment host;

    public DismissClickListener4(final SupportFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(final View view) {
        // Closes the bottom sheet only. No request is sent and no state changes.
        this.host.bottomSheet.dismiss();
    }
}
