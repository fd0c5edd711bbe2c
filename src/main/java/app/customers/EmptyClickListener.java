/*
 * A click listener with an empty body: a view given it becomes clickable, but a tap has no effect.
 */
package app.customers;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public EmptyClickListener() {
    }

    @Override
    public final void onClick(View view) {
    }
}
