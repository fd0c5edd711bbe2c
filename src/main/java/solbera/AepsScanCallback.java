/*
 * Load callback for the scan screen. On success it just finishes AepsScanActivity. On failure it
 * opens Spin2Activity with the extra call set to on, then finishes. Both paths close the error
 * dialog.
 */
package solbera;

import android.content.Intent;

import app.api.LoadCallback;
import app.prefs.DialogManager;
import com.ixdenia.Aeps.AepsScanActivity;
import com.ixdenia.spin.Spin2Activity;

public final class AepsScanCallback implements LoadCallback {
    public final AepsScanActivity activity;

    public AepsScanCallback(AepsScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoaded() {
        activity.finish();
        DialogManager.getInstance().dismissError();
    }

    @Override
    public final void onLoadFailed() {
        AepsScanActivity scanActivity = activity;
        try {
            Intent intent = new Intent(scanActivity, Spin2Activity.class);
            intent.putExtra("call", "on");
            scanActivity.startActivity(intent);
            scanActivity.finish();
            DialogManager.getInstance().dismissError();
        } catch (Exception e) {
            DialogManager.getInstance().dismissError();
        }
    }
}
