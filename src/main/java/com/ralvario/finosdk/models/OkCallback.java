package com.ralvario.finosdk.models;

import android.content.DialogInterface;

/**
 * The OK button of the Fino SDK's one-button dialog (Utils.DialogOneButton).
 */
public abstract class OkCallback {

	public abstract void onOk(DialogInterface dialog);
}
