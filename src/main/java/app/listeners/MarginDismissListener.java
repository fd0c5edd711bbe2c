/*
 * Closes the variable-margin screen's popup window on click, leaving the window reference set.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.VariableMargin;

public final class MarginDismissListener implements View.OnClickListener {
    public final VariableMargin margin;

    public MarginDismissListener(VariableMargin margin) {
        this.margin = margin;
    }

    @Override
    public final void onClick(View v) {
        margin.popupWindow.dismiss();
    }
}
