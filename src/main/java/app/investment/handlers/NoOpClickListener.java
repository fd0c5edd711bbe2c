/*
 * Click listener whose onClick does nothing, so the view takes clicks without any effect.
 */
package app.investment.handlers;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
    }
}
