/*
 * Sets the wrapped text view to an empty string on each click, whichever view received the click.
 */
package app.cms.widget;

import android.view.View;
import android.widget.TextView;

public final class ClearTextClickListener implements View.OnClickListener {
    public final TextView textView;
    public ClearTextClickListener(TextView t) {
        this.textView = t;
    }
    @Override
    public final void onClick(View view) {
        this.textView.setText((CharSequence)"");
    }
}
