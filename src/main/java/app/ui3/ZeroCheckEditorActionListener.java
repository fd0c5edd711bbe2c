/*
 * Checks the charges field when the user presses Enter or the keyboard's next or done action,
 * clearing it with a "Zero Not Allowed" error if the value parses to zero. It returns false, so
 * the keyboard's normal action, such as moving focus or closing, still happens.
 */
package app.ui3;

import android.view.KeyEvent;
import android.widget.TextView;

public final class ZeroCheckEditorActionListener implements TextView.OnEditorActionListener {
    public final VariableMarginAdapter.VariableMarginViewHolder holder;

    public ZeroCheckEditorActionListener(VariableMarginAdapter.VariableMarginViewHolder variableMarginViewHolder) {
        this.holder = variableMarginViewHolder;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i7, KeyEvent keyEvent) {
        VariableMarginAdapter.VariableMarginViewHolder variableMarginViewHolder = this.holder;
        // Enter key, or the IME "next" / "done" action
        if ((keyEvent != null && keyEvent.getKeyCode() == 66) || i7 == 5 || i7 == 6) {
            try {
                // Compared as a float. "0", "0.00" and "-0" all count as zero, while "0.5" passes.
                // Empty or non-numeric text throws, which is caught, and no error is shown.
                if (((float) Double.parseDouble(variableMarginViewHolder.chargesView.getText().toString())) == 0.0f) {
                    variableMarginViewHolder.chargesLayoutView.setError("Zero Not Allowed");
                    variableMarginViewHolder.chargesView.setText("");
                }
            } catch (Exception e10) {
                e10.printStackTrace();
            }
        }
        // Returning false leaves the event unconsumed.
        return false;
    }
}
