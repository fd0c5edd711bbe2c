/*
 * Lowers the integer in the given count field by one on each click, stopping at zero; text that is
 * not an integer makes parseInt throw.
 */
package com.ixdenia.Packages;

import android.view.View;
import android.widget.EditText;

public final class DecrementClickListener implements View.OnClickListener {

    public final EditText countField;

    public DecrementClickListener(EditText countField) {
        this.countField = countField;
    }

    @Override
    public final void onClick(View view) {
        int count = Integer.parseInt(countField.getText().toString());
        if (count > 0) {
            count -= 1;
        }
        countField.setText(String.valueOf(count));
    }
}
