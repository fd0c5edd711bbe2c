/*
 * Click listener with an empty onClick, so clicks on its view have no effect.
 */
package app.ui2;

import android.view.View;

public final class NoOpClickListener2 implements View.OnClickListener {
    @Override public void onClick(View view) {

    }
}
