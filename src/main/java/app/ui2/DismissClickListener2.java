/*
 * Click listener that closes the host fragment's formPopup, which must already exist when the
 * click arrives.
 */
package app.ui2;

import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {
    public DismissClickListener2(DashboardFragment host) {
        this.host = host;
    }

    @Override public void onClick(View view) {
        host.formPopup.dismiss();
    }

    private final DashboardFragment host;
}
