/*
 * Empties one fixed TextView on every click, whatever view fired it; the view is set once in the
 * constructor.
 */
package com.ixdenia;

import android.view.View;
import android.widget.TextView;

public final class ClearTextClickListener implements View.OnClickListener {

    public final TextView textView;

    public ClearTextClickListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        textView.setText("");
    }
}
