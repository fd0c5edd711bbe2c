/*
 * Clears the TextView captured at construction; the clicked view is ignored, so the field is
 * reached through this.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

public final class ClearTextClickListener3 implements View.OnClickListener {
    public final TextView view;

    public ClearTextClickListener3(TextView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        this.view.setText("");
    }
}
