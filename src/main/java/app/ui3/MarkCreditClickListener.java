/*
 * Closes the dialog's popup, shows a progress dialog and posts a "Mark_Credit_Report_Update"
 * request built from the dialog's inputs, stored preferences and network details. The response is
 * handled by an ActionCallback that is given the same CreditTransactionAdapter.
 */
package app.ui3;

import android.view.View;

import app.api.ApiService;
import app.dialog.ProgressDialog2;
import app.listeners.AppUtils;
import app.prefs.PrefsStore;

import com.ixdenia.Common.RestClient;

import java.util.HashMap;

public final class MarkCreditClickListener implements View.OnClickListener {
    public final CreditTransactionAdapter dialogHolder;

    public MarkCreditClickListener(CreditTransactionAdapter dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void onClick(View v) {
        dialogHolder.popup.dismiss();

        // Each tap makes a new ProgressDialog2 that replaces the one in dialogListener, and it is
        // passed to createSingleEntryMap together with the first "type" entry.
        dialogHolder.dialogListener = new ProgressDialog2(dialogHolder.activity);
        dialogHolder.dialogListener.setTitle("Please wait");
        dialogHolder.dialogListener.setMessage("While Processing");
        HashMap params = AppUtils.createSingleEntryMap(
                dialogHolder.dialogListener,
                "type",
                "Mark_Credit_Report_Update"
        );
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(
                dialogHolder.prefs,
                "userid",
                params,
                "userid",
                "eDevice",
                "ANDROID"
        );
        params.put("admin_id", "10001");
        // The "status" parameter is taken from the text in amountInput.
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(dialogHolder.amountInput, params, "status");
        params.put("uid", dialogHolder.userId);
        AppUtils.putMaskedFields(
                params,
                "account",
                dialogHolder.account,
                "roleid",
                "roleid",
                "token",
                "token"
        );
        params.put("network1", PrefsStore.getText("network1"));
        params.put("network2", PrefsStore.getText("network2"));
        params.put("networktype", PrefsStore.getText("networktype"));
        // The remarks are read from the input at click time; an empty field sends an empty string.
        params.put("remarks", dialogHolder.remarksInput.getText().toString());

        // The call is enqueued, so onClick returns at once and the result arrives later through
        // ActionCallback.
        RestClient
                .createLoggingRetrofit()
                .b(ApiService.class)
                .getResponse(params)
                .enqueue(new ActionCallback(dialogHolder));
    }
}
