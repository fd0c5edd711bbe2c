/*
 * Closes the activity's current error dialog when its OK button is pressed; ProvidersCallback
 * registers it on that dialog.
 */
package app.spay;

import com.ixdenia.spaydata.SpayDataActivity;

import callbacks.DismissCallback;

public final class HideLoadingCallback implements DismissCallback {
    public final SpayDataActivity activity;

    public HideLoadingCallback(SpayDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.appConfig.dismiss();
    }
}
