/*
 * Empties the text of the TextView given at construction, whichever view was actually clicked.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

public final class ClearTextClickListener4 implements View.OnClickListener {
    public final TextView target;

    public ClearTextClickListener4(TextView target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.setText("");
    }
}
