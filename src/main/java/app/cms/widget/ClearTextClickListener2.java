/*
 * Clicking the attached view sets the held TextView's text to the empty string; the clicked view
 * itself is ignored.
 */
package app.cms.widget;

import android.view.View;
import android.widget.TextView;

public final class ClearTextClickListener2 implements View.OnClickListener {
    public final TextView textView;

    public ClearTextClickListener2(final TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onClick(final View v) {
        this.textView.setText((CharSequence)"");
    }
}
