/*
 * Extends PosDeviceListener for the transaction flow: it logs under ttt_FLOW, turns timeouts,
 * cancel-key presses and selected error codes into an information dialog, and silences logMessage.
 * Errors go through showError, which first posts the code and type to SdkSession along with
 * message 1051 when a Handler is set, then chooses by code whether to stay silent, show a dialog
 * or send message 1199. Dialogs appear only when the listener was built with the activity name
 * MainTransactionActivity and a context of that type.
 */
package com.ralvario.finosdk.helpers.pos;

import android.content.Context;
import android.util.Log;

import com.ralvario.finosdk.R;
import com.ralvario.finosdk.activity.MainTransactionActivity;
import com.ralvario.finosdk.customviews.progressbar.LoadingDialog;
import com.ralvario.finosdk.helpers.Utils;

public class FlowDeviceListener extends PosDeviceListener {
    /**
     * Kept alongside the context passed to the superclass; showDialog casts it to
     * MainTransactionActivity.
     */
    Context context2;
    String activityName;
    final String logTag = "ttt_FLOW";
    LoadingDialog progressView;

    @Override
    public void logMessage(String message) {}

    public FlowDeviceListener(String activityName, Context context, LoadingDialog progressView) {
        super(context);
        this.activityName = activityName;
        this.context2 = context;
        this.progressView = progressView;
    }

    @Override
    public void onTimeout(int paramInt) {
        // A timeout resets state and shows a retry dialog, but sends no Handler message.
        Log.i(logTag, ">>> onTimeout....");
        resetState();
        showDialog("TIMEOUT TRY AGAIN");
    }

    @Override
    public void onPBOCTwo(int result, String chipdata) {
        Log.i(logTag, ">>> onPBOCTwo....");
        if (result == 1)
            Log.i(logTag, "   result=" + result + " (Approved)");
        else
            Log.i(logTag, "   result=" + result + " (Declined)");

        Log.i(logTag, "   chipdata=" + mask(chipdata));
        if (handler != null) {
            SdkSession.getInstance().pbocResult = result;
            SdkSession.getInstance().chipData = chipdata;
            handler.sendEmptyMessage(1040);
        }
    }

    /**
     * Codes 2008, 1009, 6903 and 6900 stop after the handler message. 6A81 and 6283 reset state
     * and show a labelled dialog. Any other code resets state and sends 1199. A null code throws
     * NullPointerException at the first equals.
     */
    private void showError(String paramString, int paramInt) {
        if (this.handler != null) {
            SdkSession.getInstance().errorCode = paramString;
            SdkSession.getInstance().errorType = paramInt;
            this.handler.sendEmptyMessage(1051);
        }
        if (paramString.equals("2008") || paramString.equals("1009")
                || paramString.equals(cardFailureCode)
                || paramString.equals(cardErrorCode)) {
            // these codes are only reported through the handler
        } else if (paramString.equals(cardBlockedCode)) {
            resetState();
            showDialog("Card Blocked : " + paramString);
        } else if (paramString.equals(applicationBlockedCode)) {
            resetState();
            showDialog("APPLICATION BLOCKED : " + paramString);
        } else {
            resetState();
            // With no Handler the error is shown in a dialog instead.
            if (this.handler != null) {
                this.handler.sendEmptyMessage(1199);
            } else {
                showDialog(paramString);
            }
        }
        Log.e(this.logTag, "   ** " + ErrorMessageResolver.getInstance().getMessage(paramString, paramInt));
    }

    @Override
    public void onEMVErrorCode(String errorMsg) {
        Log.i(this.logTag, ">>> onEMVErrorCode....");
        Log.i(this.logTag, "   errorMsg=" + errorMsg);
        try {
            // If showError throws, the error still reaches the user as a dialog showing the raw
            // message.
            showError(errorMsg, 2);
        } catch (Exception e1) {
            e1.printStackTrace();
            resetState();
            showDialog(errorMsg);
        }
        logMessage("onError...." + errorMsg);
    }

    @Override
    public void onError(int errorCode) {
        Log.i(this.logTag, ">>> onError....");
        Log.i(this.logTag, "   errorCode=" + errorCode);
        showError(errorCode + "", 1);

        logMessage("onError...." + errorCode);
    }

    /**
     * These values are compared in showError with exact, case-sensitive equals, so "6a81" is
     * treated as an unknown code.
     */
    String cardBlockedCode = "6A81";
    String cardFailureCode = "6903";
    String applicationBlockedCode = "6283";
    String cardErrorCode = "6900";

    /**
     * Empty here; it is called before every dialog and before message 1199.
     */
    public void resetState() {
    }

    public void showDialog(String message) {
        // Any other activity name shows nothing; runOnUiThread posts the dialog to the activity's
        // UI thread, so showDialog can be called from any thread.
        if (activityName.equals("MainTransactionActivity")) {
            ((MainTransactionActivity) context2).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.showOneBtnDialogActDismiss(context2, context2.getString(R.string.STR_INFO),
                            message, false);
                }
            });
        }
    }

    @Override
    public void onPressCancelKey() {
        Log.i(this.logTag, ">>> onPressCancelKey....");
        resetState();
        showDialog("User clicks on cancel button");
    }
}
