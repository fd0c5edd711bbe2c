/*
 * Click listener bound to one TextView: a click on whatever view it is attached to empties that
 * TextView.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

/** Clears the text of a view */
public final class ClearTextClickListener5 implements View.OnClickListener {

    public final TextView textView;

    public ClearTextClickListener5(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        textView.setText("");
    }
}
