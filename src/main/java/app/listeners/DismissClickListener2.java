/*
 * Closes the dashboard fragment's PIN sheet on any click of the attached view.
 */
package app.listeners;

import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {

    public final DashboardFragment host;

    public DismissClickListener2(DashboardFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        host.pinSheet.dismiss();
    }
}
