/*
 * Click handler whose tap does nothing, so clicks are simply consumed.
 */
package app.ui;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // intentionally does nothing
    }
}
