/*
 * Handles money-transfer replies in two forms. The Retrofit form turns any rdata into a map or
 * saved list, then branches on Action and otp_status. Finished transfers update the stored and
 * shown balance and show a success or spin prompt. A reply with otp_status 1 records the bank
 * reference and transaction id, then calls submitTransfer again with the saved request parameters.
 * Its failure form builds a diagnostic code from the elapsed time and the error type and offers
 * the transaction report. The ApiResponse2 form branches on Action alone and reloads data after
 * success.
 */
package app.listeners;

import android.accounts.NetworkErrorException;
import android.content.Intent;

import com.ixdenia.Common.RestClient;
import com.ixdenia.MoneytransferActivity;
import com.ixdenia.Transactionhistory;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

import app.listeners.AppUtils2.AlertHelper;
import app.api.LoadCallback;
import app.network.ApiCallback;
import app.network.ApiResponse2;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import helpers.PrefsTextHelper;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the transfer response. Depending on Action and otp_status, it either shows a result and
 * returns, or resends the request through submitTransfer.
 * In the one-argument form (onResponse(ApiResponse2)/onFailure(Throwable)) it handles a
 * MoneytransferActivity response: shows the error, restarts on Action 5, or closes the dialog and
 * shows the success message.
 */
public final class MoneyTransferResponseCallback implements ApiCallback<Object> {
    /**
     * The screen whose fields all four handlers read and write.
     */
    public final MoneytransferActivity activity;

    public MoneyTransferResponseCallback(MoneytransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        MoneytransferActivity a = activity;
        try {
            // The loading view is dismissed before any parsing, so it closes even when the
            // handling below throws.
            MoneytransferActivity.dismissLoading(a);
            a.responseJson = "";
            a.rawResponse = "";
            a.responseJson = RestClient.createGson().toJson(response.body());
            // bankRefNo and txnId are blanked on every reply, so values from an earlier reply are
            // not kept on the activity.
            a.bankRefNo = "";
            a.txnId = "";
            a.submitButton.setEnabled(true);

            JsonObjectWrapper jsonObject = new JsonObjectWrapper(a.responseJson);
            if (jsonObject.has("rdata")) {
                // rdata as an object becomes one HashMap on the activity. Each pass of the loop
                // converts the whole object again, so the result equals a single conversion.
                if (jsonObject.get("rdata") instanceof JsonObjectWrapper) {
                    a.rdataMap = new HashMap<>();
                    JsonObjectWrapper rdataObject = jsonObject.getJsonObject("rdata");
                    for (int i = 0; i < rdataObject.names().length(); i++) {
                        a.rdataMap = RestClient.createGson().fromJson(rdataObject.toString(), new HashMapTypeToken().getType());
                    }

                } else {
                    JsonArrayWrapper rdataArray = AppUtils2.JsonUtils.getJsonArrayFromString("rdata", a.responseJson);
                    a.rdataList = new ArrayList<>();
                    LinkedHashMap<String, Object> rdataMap = new LinkedHashMap<>();
                    // An rdata array becomes a list with one key-ordered map per entry, converted
                    // one entry at a time; the list is also saved under the name rdata.
                    for (int i = 0; i < rdataArray.length(); i++) {
                        JsonObjectWrapper rdataObject = AppUtils2.JsonUtils.getJsonObjectAt(rdataArray, i);
                        rdataMap = RestClient.createGson().fromJson(rdataObject.toString(), new LinkedHashMapTypeToken().getType());
                        a.rdataList.add(rdataMap);
                    }
                    a.saveList("rdata", a.rdataList);
                }
            }

            a.actionCode = AppUtils2.JsonUtils.getJsonString("Action", a.responseJson);

            if (a.actionCode.equals("1")) {
                String actionCode = AppUtils2.JsonUtils.getJsonString("Action", a.responseJson);
                // For Action 1 the progress dialog is closed before the otp_status check.
                if (a.progressDialog != null) {
                    a.progressDialog.dismiss();
                }
                if (actionCode.equals("1")) {
                    JsonObjectWrapper responseObject = new JsonObjectWrapper(a.responseJson);
                    boolean hasOtp = responseObject.has("otp_status");
                    if (hasOtp) {
                        // otp_status 1 saves the bank reference (when present) and the transaction
                        // id, then leaves the if chain and reaches submitTransfer at the end.
                        if (AppUtils2.JsonUtils.getJsonString("otp_status", a.responseJson).equals("1")) {
                            if (responseObject.has("bankrefno")) {
                                a.bankRefNo = AppUtils2.JsonUtils.getJsonString("bankrefno", a.responseJson);
                            }
                            a.txnId = AppUtils2.JsonUtils.getJsonString("txn_id", a.responseJson);
                        } else {
                            a.message = AppUtils2.JsonUtils.getJsonString("message", a.responseJson);
                            // The balance is written to prefs and then read back through
                            // PrefsHelper, so the label shows the stored value.
                            a.prefsStore.putText("balance", AppUtils2.JsonUtils.getJsonString("balance", a.responseJson));
                            // A failure while building or setting the label is only logged, so the
                            // result alert still appears.
                            try {
                                a.balanceBuilder = new StringBuilder();
                                a.balanceBuilder.append("₹");
                                a.balanceBuilder.append(AppUtils2.PrefsHelper.getText("balance"));
                                a.balanceView.setText(a.balanceBuilder);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            a.updateBalance();
                            // The transfer popup is closed only when it exists and is showing.
                            if (a.popupWindow != null && a.popupWindow.isShowing()) {
                                a.popupWindow.dismiss();
                            }
                            boolean hasSpin = responseObject.has("spin_status");
                            if (hasSpin) {
                                // spin_status Yes shows the spin prompt with the reply's message,
                                // spin text and button label instead of the success alert; any
                                // other value shows the success alert.
                                if (responseObject.getString("spin_status").equals("Yes")) {
                                    a.showSpinPrompt(responseObject.getString("message"), responseObject.getString("spin_text"), responseObject.getString("spin_button"));
                                    return;
                                } else {
                                    AlertHelper.getInstance().showSuccess(a, "", a.message, "ok", new SpinDismissListener());
                                    return;
                                }
                            }
                            // With no spin_status the alert closes through BalanceDismissListener.
                            // Every path in this branch returns, so no resubmission happens.
                            AlertHelper.getInstance().showSuccess(a, "", a.message, "ok", new BalanceDismissListener());
                            return;
                        }
                    } else {
                        // With no otp_status the reply is handled like a finished transfer. The
                        // alert callbacks differ, though: SpinRetryDismissListener when
                        // spin_status is not Yes, and OtpPendingDismissListener when spin_status
                        // is absent.
                        a.message = AppUtils2.JsonUtils.getJsonString("message", a.responseJson);
                        a.prefsStore.putText("balance", AppUtils2.JsonUtils.getJsonString("balance", a.responseJson));
                        try {
                            a.balanceBuilder = new StringBuilder();
                            a.balanceBuilder.append("₹");
                            a.balanceBuilder.append(AppUtils2.PrefsHelper.getText("balance"));
                            a.balanceView.setText(a.balanceBuilder);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        a.updateBalance();
                        if (a.popupWindow != null && a.popupWindow.isShowing()) {
                            a.popupWindow.dismiss();
                        }
                        boolean hasSpin = responseObject.has("spin_status");
                        if (hasSpin) {
                            if (responseObject.getString("spin_status").equals("Yes")) {
                                a.showSpinPrompt(responseObject.getString("message"), responseObject.getString("spin_text"), responseObject.getString("spin_button"));
                            } else {
                                AlertHelper.getInstance().showSuccess(a, "", a.message, "ok", new SpinRetryDismissListener());
                            }
                        } else {
                            AlertHelper.getInstance().showSuccess(a, "", a.message, "ok", new OtpPendingDismissListener());
                        }
                        return;
                    }
                } else if (actionCode.equals("5")) {
                    a.message = AppUtils2.JsonUtils.getJsonString("message", a.responseJson);
                    AppUtils2.JsonUtils.showMessage(a.message);
                    return;
                } else if (actionCode.equals("0")) {
                    a.message = AppUtils2.JsonUtils.getJsonString("message", a.responseJson);
                    AppUtils2.JsonUtils.showError(a.message);
                    return;
                } else {
                    return;
                }
            } else {
                // For Action values other than 1: otp_status 1 records the reference and id and
                // falls through to resubmission. Any other otp_status returns silently. A missing
                // otp_status shows the message dialog.
                JsonObjectWrapper responseObject = new JsonObjectWrapper(a.responseJson);
                boolean hasOtp = responseObject.has("otp_status");
                if (hasOtp) {
                    if (AppUtils2.JsonUtils.getJsonString("otp_status", a.responseJson).equals("1")) {
                        a.bankRefNo = AppUtils2.JsonUtils.getJsonString("bankrefno", a.responseJson);
                        a.txnId = AppUtils2.JsonUtils.getJsonString("txn_id", a.responseJson);
                    } else {
                        // This path shows nothing and leaves the progress dialog as it is.
                        return;
                    }
                } else {
                    if (a.progressDialog != null) {
                        a.progressDialog.dismiss();
                    }
                    a.message = AppUtils2.JsonUtils.getJsonString("message", a.responseJson);
                    a.showMessageDialog();
                    return;
                }
            }
            // Reached only when otp_status is 1. The saved request parameters are sent again, with
            // bankRefNo and txnId now set on the activity.
            a.submitTransfer(a.requestParams);

        } catch (Exception e) {
            // Any exception is only logged. The loading view was already dismissed at the start of
            // this method.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable throwable) {
        MoneytransferActivity a = activity;

        // The end time is saved as HH:mm:ss and then read back, together with the start time
        // stored earlier under starttime.
        DateFormat endTimeFormat = new SimpleDateFormat("HH:mm:ss");
        a.prefsStore.putText("endtime", endTimeFormat.format(new Date()));

        DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        try {
            Date startTime = timeFormat.parse(AppUtils2.PrefsHelper.getText("starttime"));
            Date endTime = timeFormat.parse(AppUtils2.PrefsHelper.getText("endtime"));

            // These are times of day only, so the absolute difference ignores dates. For starttime
            // 10:00:05 and endtime 10:01:17, diff is 72000 ms, giving minutes 1 and seconds 12.
            long diff = Math.abs(endTime.getTime() - startTime.getTime());

            long hours = diff / 3600000L % 24L;
            long minutes = diff / 60000L % 60L;
            long seconds = diff / 1000L % 60L;

            // Under one minute, time is just the seconds. Otherwise it is minutes:seconds without
            // zero padding, so 65 seconds gives 1:5.
            if (minutes == 0L) {
                a.prefsStore.putText("time", "" + seconds);
            } else {
                a.prefsStore.putText("time", minutes + ":" + seconds);
            }
        } catch (ParseException e) {
            // If either stored time fails to parse, the time pref keeps its earlier value.
            e.printStackTrace();
        }

        // The prefix depends on the throwable type. PrefsTextHelper.appendTime then adds to the
        // builder using the stored time and a dash, and the reference id goes last.
        // SocketTimeoutException is tested before its superclass IOException, so timeouts get DI.
        if (throwable instanceof NetworkErrorException) {
            StringBuilder builder = new StringBuilder("NI-");
            PrefsTextHelper.appendTime(a.prefsStore, "time", builder, "-");
            a.prefsStore.putText("codevalue", builder.append(a.referenceId).toString());
        } else if (throwable instanceof SocketTimeoutException) {
            StringBuilder builder = new StringBuilder("DI-");
            PrefsTextHelper.appendTime(a.prefsStore, "time", builder, "-");
            a.prefsStore.putText("codevalue", builder.append(a.referenceId).toString());
        } else if (throwable instanceof IOException) {
            StringBuilder builder;
            // For other IO errors the prefix follows the activity's connectivity check: EI when
            // online, CI when offline.
            if (a.isOnline()) {
                builder = new StringBuilder("EI-");
            } else {
                builder = new StringBuilder("CI-");
            }
            PrefsTextHelper.appendTime(a.prefsStore, "time", builder, "-");
            a.prefsStore.putText("codevalue", builder.append(a.referenceId).toString());
        } else if (throwable instanceof EOFException) {
            StringBuilder builder = new StringBuilder("EI-");
            PrefsTextHelper.appendTime(a.prefsStore, "time", builder, "-");
            a.prefsStore.putText("codevalue", builder.append(a.referenceId).toString());
        }

        if (a.progressDialog != null) {
            a.progressDialog.dismiss();
        }

        AlertHelper alertHelper = AlertHelper.getInstance();
        // The text comes from the txnmessage pref and the code from codevalue. A throwable
        // matching none of the types above leaves codevalue as it was stored before.
        String message = AppUtils2.PrefsHelper.getText("txnmessage");

        // onLoaded closes the alert and opens Transactionhistory with the transaction-report
        // extras; onLoadFailed only closes the alert.
        alertHelper.showWarning(a, "Oops", message, "ok", "View Report", AppUtils2.PrefsHelper.getText("codevalue"), new LoadCallback() {
            @Override
            public void onLoaded() {
                AlertHelper.getInstance().dismissError();
                Intent intent = new Intent(a, Transactionhistory.class);
                intent.putExtra("category", "");
                intent.putExtra("servicetype", "TransactionReport");
                intent.putExtra("servicetype1", "My Transactions");
                intent.putExtra("notification", "yes");
                a.startActivity(intent);
            }

            @Override
            public void onLoadFailed() {
                AlertHelper.getInstance().dismissError();
            }
        });
    }

    @Override
    public void onResponse(ApiResponse2<Object> responseBody) {
        try {
            DialogManager.getInstance().dismissInfo();
            activity.responseBody = "";
            // This form serializes the body field of ApiResponse2 the same way as the Retrofit
            // form, but stores the result in responseBody.
            activity.responseBody = RestClient.createGson().toJson(responseBody.body);
            activity.actionResult = DashboardHelper.getJsonString("Action", activity.responseBody);

            // Action 0 shows the error view, and Action 5 resets and restarts the app with the
            // activity's statusMessage. Any other value is treated as success.
            if(activity.actionResult.equals("0")){
                activity.message = DashboardHelper.getJsonString("message", activity.responseBody);
                activity.showError();
            }else if(activity.actionResult.equals("5")) {
                activity.message = DashboardHelper.getJsonString("message", activity.responseBody);
                DashboardHelper.resetAndRestartApp(activity.statusMessage);
            }else{
                activity.message = DashboardHelper.getJsonString("message", activity.responseBody);
                // On success the confirm dialog closes and inputText is cleared before the success
                // alert; its callback reloads data and then dismisses the warning alert.
                activity.confirmDialog.dismiss();
                activity.inputText = "";
                DialogManager.getInstance().showSuccess(activity, "", activity.message, "ok", () -> {
                    activity.reloadData();
                    DialogManager.getInstance().dismissWarning();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // Closes the info dialog and then shows the error view, the same view the Action 0 reply
        // uses.
        DialogManager.getInstance().dismissInfo();
        activity.showError();
    }
}
