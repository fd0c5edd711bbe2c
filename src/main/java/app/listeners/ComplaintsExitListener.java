/*
 * Dismiss callback for the complaints screen's error dialog that closes the screen and starts the
 * splash activity.
 */
package app.listeners;

import android.content.Intent;

import com.ixdenia.MyComplaintsActivity;
import com.ixdenia.Splash;

import app.callback.DismissCallback;

/** Returns to the splash screen. */
public final class ComplaintsExitListener implements DismissCallback {

    public final MyComplaintsActivity activity;

    public ComplaintsExitListener(MyComplaintsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        MyComplaintsActivity a = activity;
        // finish is called before startActivity, and the dialog is dismissed last, after both
        // calls.
        a.finish();
        a.startActivity(new Intent(a, Splash.class));
        a.errorDialog.dismiss();
    }
}
