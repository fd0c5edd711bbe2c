/*
 * Empties the wrapped text view whenever the attached view is clicked. The clicked view itself is
 * ignored, so any button can clear the field.
 */
package app.cms.widget;

import android.view.View;
import android.widget.TextView;

public final class ClearFieldClickListener implements View.OnClickListener {
    public final TextView textView;
    public ClearFieldClickListener(TextView t) {
        super();
        this.textView = t;
    }
    @Override
    public final void onClick(View view) {
        TextView textView = this.textView;
        textView.setText((CharSequence)(""));
    }
}
