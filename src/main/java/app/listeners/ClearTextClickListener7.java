package app.listeners;

import android.view.View;
import android.widget.TextView;

/**
 * Simple click listener that clears text from the associated TextView.
 */
public final class ClearTextClickListener7 implements View.OnClickListener {
    public final TextView textView;

    public ClearTextClickListener7(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onClick(View v) {
        // Clears the view given at construction, not the clicked view v.
        this.textView.setText("");
    }
}
