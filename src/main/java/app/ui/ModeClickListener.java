/*
 * Click listener with an empty body; the fragment installs it on the mode field.
 */
package app.ui;

import android.view.View;

public final class ModeClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}
