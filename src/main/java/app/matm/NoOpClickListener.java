/*
 * Handles a click by doing nothing, because onClick has an empty body.
 */
package app.matm;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
