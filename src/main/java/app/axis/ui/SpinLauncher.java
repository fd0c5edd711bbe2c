/*
 * Load callback tied to the activity. A successful load dismisses DialogManager's error dialog. A
 * failed load opens Spin2Activity with the extra "call" set to "on", and if that launch throws, it
 * dismisses the error dialog instead.
 */
package app.axis.ui;

import android.content.Context;
import android.content.Intent;

import com.ixdenia.Axisbbps.AxisServiceProviderActivity;
import com.ixdenia.spin.Spin2Activity;

import app.api.LoadCallback;
import app.prefs.DialogManager;

/**
 * Dismisses the dialog when loaded; opens Spin2Activity when loading fails.
 *
 * @see app.api.LoadCallback
 */
public final class SpinLauncher implements LoadCallback {

    public final AxisServiceProviderActivity activity;

    public SpinLauncher(AxisServiceProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoaded() {
        DialogManager.getInstance().dismissError();
    }

    @Override
    public final void onLoadFailed() {
        try {
            // The activity serves as the Context both for building the Intent and for starting it.
            Context activity = this.activity;
            Intent intent = new Intent(activity, Spin2Activity.class);
            intent.putExtra("call", "on");
            activity.startActivity(intent);
        } catch (Exception e) {
            DialogManager.getInstance().dismissError();
        }
    }

}
