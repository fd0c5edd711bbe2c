/*
 * Keeps the reportfontstyle preference flag and the label's typeface in step with a
 * ProfileFragment checkbox, and counts each change in the fragment's uploadAttempts.
 */
package app.ui;

import android.graphics.Typeface;
import android.widget.CompoundButton;
import android.widget.TextView;

public final class FontStyleCheckListener2 implements CompoundButton.OnCheckedChangeListener {
    public final ProfileFragment fragment;
    public final TextView label;

    public FontStyleCheckListener2(ProfileFragment fragment, TextView label) {
        this.fragment = fragment;
        this.label = label;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ProfileFragment frag = this.fragment;
        TextView label = this.label;
        // Bold or normal follows isChecked: a checked box gives bold, an unchecked box normal.
        if (isChecked) {
            frag.preferences.putFlag("reportfontstyle", true);
            label.setTypeface(null, Typeface.BOLD);
        } else {
            frag.preferences.putFlag("reportfontstyle", false);
            label.setTypeface(null, Typeface.NORMAL);
        }
        // Counts every change, on or off: checking then unchecking adds two.
        frag.uploadAttempts++;
    }
}
