/*
 * Whenever the view this listener is attached to is clicked, it empties the one TextView given to
 * the constructor.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

public final class ClearTextClickListener2 implements View.OnClickListener {

    public final TextView textView;

    public ClearTextClickListener2(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        textView.setText("");
    }
}
