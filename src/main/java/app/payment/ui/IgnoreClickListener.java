/*
 * Click listener whose onClick takes no action.
 */
package app.payment.ui;

import android.view.View;

public final class IgnoreClickListener implements View.OnClickListener {

    /** {@inheritDoc} */
    @Override
    public final void onClick(View v) {
        // Ignore
    }
}
