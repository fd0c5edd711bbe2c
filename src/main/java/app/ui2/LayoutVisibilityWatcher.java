/*
 * Switches the activity's action views as the watched text changes: non-empty text shows
 * inputActionView and hides idleActionView, and empty text does the reverse. The given layout is
 * hidden on every change.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.ixdenia.accountsbook.AccSeperateActiivty;

public final class LayoutVisibilityWatcher implements TextWatcher {

    public final AccSeperateActiivty activity;
    public final LinearLayout layout;

    public LayoutVisibilityWatcher(AccSeperateActiivty activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check uses the full text after the change, so deleting the last character counts as
        // empty.
        boolean isEmpty = s.toString().equals("");

        // The layout is hidden on each change whether or not the text is empty, and nothing here
        // shows it again.
        layout.setVisibility(View.GONE);

        if (!isEmpty) {
            activity.idleActionView.setVisibility(View.GONE);
            activity.inputActionView.setVisibility(View.VISIBLE);
        } else {
            // When the text is empty, the idle action view is shown and the input action view is
            // hidden until typing resumes.
            activity.idleActionView.setVisibility(View.VISIBLE);
            activity.inputActionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
