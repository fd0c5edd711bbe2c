/*
 * Ok action for the activity's error dialog: it dismisses whichever dialog responseHandler refers
 * to at the moment Ok is pressed.
 */
package app.axis.ui;

import com.ixdenia.Axisbbps.AxisbbpsActivity;

import callbacks.DismissCallback;

public final class DismissProgressAction implements DismissCallback {
    public final AxisbbpsActivity activity;

    public DismissProgressAction(AxisbbpsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOk() {
        this.activity.responseHandler.dismiss();
    }
}
