/*
 * Does nothing when clicked; attaching it makes a view clickable without any effect.
 */
package app.ui3;

import android.view.View;

public final class EmptyClickListener2 implements View.OnClickListener {
    public EmptyClickListener2() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
