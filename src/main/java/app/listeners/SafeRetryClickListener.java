/*
 * Resubmits the dashboard rating through sendRatingSubmit when clicked, printing any exception so
 * a failed submit does not escape the click handler.
 */
package app.listeners;

import android.view.View;

public final class SafeRetryClickListener implements View.OnClickListener{
    public final DashboardFragment owner;

    public SafeRetryClickListener(DashboardFragment dashboardFragment) {
        this.owner = dashboardFragment;
    }

    public final void onClick(View view) {
        try {
            this.owner.sendRatingSubmit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
