package com.ralvario.finosdk.customviews.progressbar;

import android.app.Dialog;
import android.content.Context;

/**
 * The progress dialog a reader listener is given (FlowDeviceListener keeps it).
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
    }
}
