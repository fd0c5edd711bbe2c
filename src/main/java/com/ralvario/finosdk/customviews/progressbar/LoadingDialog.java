package com.ralvario.finosdk.customviews.progressbar;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The Fino SDK's wait dialog: a message that cannot be cancelled. A reader listener is given one
 * (FlowDeviceListener keeps it).
 */
public class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context, String message) {
		super(context);
		setMessage(message);
		setCancelable(false);
	}
}
