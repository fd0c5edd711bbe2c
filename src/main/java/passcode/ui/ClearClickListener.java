/*
 * On click, passes the wrapped PasscodeView to PasscodeView's static method a; this class does
 * nothing else.
 */
package passcode.ui;

import android.view.View;

import com.hanks.passcodeview.PasscodeView;

public final class ClearClickListener implements View.OnClickListener {
    public final PasscodeView passcodeView;

    public ClearClickListener(PasscodeView passcode) {
        this.passcodeView = passcode;
    }

    @Override
    public final void onClick(View v) {
        PasscodeView.a(passcodeView);
    }
}
