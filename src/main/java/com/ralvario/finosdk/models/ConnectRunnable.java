package com.ralvario.finosdk.models;

import android.content.DialogInterface;

/**
 * The two buttons of the Fino SDK's confirm dialog (Utils.DialogTwoButton).
 */
public abstract class ConnectRunnable {

	public abstract void onConfirm(DialogInterface dialog);

	public abstract void onCancel(DialogInterface dialog);
}
