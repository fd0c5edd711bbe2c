/*
 * Each click removes the last child view of the passcode view's d container; nothing happens when
 * d has no children.
 */
package passcode.ui;

import android.view.View;

import com.hanks.passcodeview.PasscodeView;

public final class BackspaceClickListener implements View.OnClickListener {
    public final PasscodeView passcodeView;

    public BackspaceClickListener(PasscodeView passcode) {
        this.passcodeView = passcode;
    }

    @Override
    public final void onClick(View v) {
        PasscodeView passcode = passcodeView;
        int childViewCount = passcode.d.getChildCount();
        if (childViewCount > 0) {
            passcode.d.removeViewAt(childViewCount - 1);
        }
    }
}
