/*
 * Handles the reply to the MoneyTransferConfirm request that TransferSubmitListener sends,
 * updating RemitFragment's fields, prefs and dialogs. On failure it measures the time since submit
 * and builds a diagnostic code from the error kind, that time and the request reference. It then
 * shows a warning that can open the transaction report. On a response it stores any "rdata" for
 * the next request. Then, by Action and otp_status, it starts the OTP countdown, shows the result
 * with the new balance, restarts the app, or shows an error.
 */
package app.beneficiary;

import android.accounts.NetworkErrorException;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import app.api.LoadCallback;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.util.PrefsHelper;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Transactionhistory;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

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

public final class TransferResponseCallback2 implements retrofit2.Callback<Object> {

    private final RemitFragment fragment;

    public TransferResponseCallback2(RemitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(retrofit2.Call<Object> call, Throwable t) {

        // endtime is stored as a wall-clock HH:mm:ss string and compared with the starttime
        // written when the transfer was submitted.
        @SuppressLint({"SimpleDateFormat"}) DateFormat df = new SimpleDateFormat("HH:mm:ss");
        RemitFragment fragment2 = fragment;

        fragment2.prefs.putText("endtime", df.format(new Date()));

        Date d1 = null;
        Date d2 = null;

        DateFormat df1 = new SimpleDateFormat("HH:mm:ss");


        try {
            d1 = df1.parse(PrefsStore.getText("starttime"));
            d2 = df1.parse(PrefsStore.getText("endtime"));

            // Only the time of day is parsed, and Math.abs keeps the difference positive. For
            // example, 10:00:05 to 10:01:20 gives 75000 ms, which is 15 seconds and 1 minute,
            // stored as "1:15". A 42-second wait is stored as "42". Seconds are not zero-padded,
            // so 1 minute 5 seconds becomes "1:5".
            long diff = Math.abs(d2.getTime() - d1.getTime());

            long diffSeconds = diff / 1000 % 60;
            long diffMinutes = diff / (60 * 1000) % 60;

            long diffHours = diff / (60 * 60 * 1000) % 24;

            if (diffMinutes == 0) {
                fragment2.prefs.putText("time", "" + diffSeconds);
            } else {
                fragment2.prefs.putText("time", "" + diffMinutes + ":" + diffSeconds);
            }

        } catch (ParseException e) {

            // If either stored time fails to parse, "time" keeps whatever value it held before.
            e.printStackTrace();
        }


        StringBuilder builder;
        // SocketTimeoutException is itself an IOException, so it is tested before the IOException
        // branch to get its own DI- prefix. Each code is the prefix, the stored time appended by
        // PrefsHelper.appendPrefValue with a "-" separator, and then the dobText reference from
        // the submit.
        if (t instanceof NetworkErrorException) {
            builder = new StringBuilder("NI-");
            PrefsHelper.appendPrefValue(fragment2.prefs, "time", builder, "-");
            fragment2.prefs.putText("codevalue", builder.append(fragment2.dobText).toString());
        } else if (t instanceof SocketTimeoutException) {
            builder = new StringBuilder("DI-");
            PrefsHelper.appendPrefValue(fragment2.prefs, "time", builder, "-");
            fragment2.prefs.putText("codevalue", builder.append(fragment2.dobText).toString());
        } else if (t instanceof IOException) {
            // For other I/O errors, an active connected network gives the EI- prefix and no
            // network gives CI-.
            ConnectivityManager connManager = (ConnectivityManager) fragment2.getActivity().getSystemService("connectivity");
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            boolean status = networkInfo != null && networkInfo.isConnected();
            builder = new StringBuilder(status ? "EI-" : "CI-");
            PrefsHelper.appendPrefValue(fragment2.prefs, "time", builder, "-");
            fragment2.prefs.putText("codevalue", builder.append(fragment2.dobText).toString());
        } else if (t instanceof EOFException) {
            builder = new StringBuilder("EI-");
            PrefsHelper.appendPrefValue(fragment2.prefs, "time", builder, "-");
            fragment2.prefs.putText("codevalue", builder.append(fragment2.dobText).toString());

        }
        // A throwable that matches none of the branches leaves codevalue unchanged, so the warning
        // shows the last stored code.
        fragment2.loader.hide();

        // The warning shows the stored txnmessage and the code just written. One callback opens
        // the transaction history report; the other only closes the dialog.
        DialogManager.getInstance().showWarning(
                fragment2.getActivity(),
                "Oops",
                PrefsStore.getText("txnmessage"),
                "ok",
                "View Report",
                PrefsStore.getText("codevalue"),
                new LoadCallback() {
                    @Override
                    public void onLoaded() {
                        DialogManager.getInstance().dismissError();
                        // The extras open the history screen on the TransactionReport view titled
                        // My Transactions.
                        Intent intent = new Intent(fragment.getActivity(), Transactionhistory.class);
                        intent.putExtra("category", "");
                        intent.putExtra("servicetype", "TransactionReport");
                        intent.putExtra("servicetype1", "My Transactions");
                        intent.putExtra("notification", "yes");
                        fragment.startActivity(intent);
                    }

                    @Override
                    public void onLoadFailed() {
                        DialogManager.getInstance().dismissError();

                    }
                }
        );
    }

    @Override
    public final void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {

        try {
            RemitFragment f_r = fragment;

            RemitFragment.resetPageController(f_r);

            // Per-transfer results are cleared before parsing, so only this response can set the
            // bank reference and pending name.
            f_r.responseBody = "";
            f_r.bankName = "";

            f_r.responseBody = RestClient.getGson().toJson(response.body());
            f_r.bankRefNo = "";
            f_r.pendingName = "";
            // Re-enabled here because TransferSubmitListener disables the button while the request
            // is in flight.
            f_r.confirmPayButton.setEnabled(true);

            f_r.actionCode = DashboardHelper.getJsonString("Action", f_r.responseBody);

            JsonObjectWrapper mainJson = new JsonObjectWrapper(f_r.responseBody);

            if (mainJson.hasKey("rdata")) {
                // "rdata" comes either as a single object or as an array of objects
                Object rdataObj = mainJson.get("rdata");

                if (rdataObj instanceof JsonObjectWrapper) {
                    // An rdata object becomes extraParams, which TransferSubmitListener merges
                    // into the next transfer request's params.
                    f_r.extraParams = new HashMap<>();
                    JsonObjectWrapper rdataArrayObj = mainJson.getObject("rdata");
                    for (int i = 0; i < rdataArrayObj.getArray().size(); i++) {
                        f_r.extraParams = RestClient.getGson().fromJson(rdataArrayObj.toString(), new HashMapRdataToken().getType());
                    }
                } else {
                    // An rdata array replaces providerList, with each element as an
                    // insertion-ordered map. It is persisted as "rdata", which the next request
                    // also reads back.
                    JsonArrayWrapper rdataArray = DashboardHelper.getJsonArrayFromString("rdata", f_r.responseBody);
                    f_r.providerList = new ArrayList<>();
                    LinkedHashMap map = new LinkedHashMap<>();
                    for (int i = 0; i < rdataArray.size(); i++) {
                        JsonObjectWrapper rdataItem = DashboardHelper.getJsonObjectAt(rdataArray, i);
                        map = RestClient.getGson().fromJson(rdataItem.toString(), new LinkedMapRdataToken().getType());
                        f_r.providerList.add(map);
                    }
                    f_r.persistListPreference("rdata", f_r.providerList);
                }
            }

            // Action "1" and Action "5" are handled here; the same Action is read again into
            // status for the inner choice.
            if (f_r.actionCode.equals("1") || f_r.actionCode.equals("5")) {
                Log.d("transfer", "" + f_r.responseBody);
                String status = DashboardHelper.getJsonString("Action", f_r.responseBody);

                // The loader is hidden for both codes before any dialog appears.
                f_r.loader.hide();
                if (status.equals("1")) {

                    JsonObjectWrapper json = new JsonObjectWrapper(f_r.responseBody);
                    if (json.hasKey("otp_status")) {

                        String otpStatus = DashboardHelper.getJsonString("otp_status", f_r.responseBody);

                        // With otp_status "1", the bank reference and transaction id are kept and
                        // control falls through to the OTP countdown. Any other value is treated
                        // as a finished transfer whose result is shown.
                        if (otpStatus.equals("1")) {
                            f_r.bankRefNo = DashboardHelper.getJsonString("bankrefno", f_r.responseBody);
                            f_r.pendingName = DashboardHelper.getJsonString("txn_id", f_r.responseBody);
                        } else {
                            f_r.errorMessage = DashboardHelper.getJsonString("message", f_r.responseBody);

                            // The new balance is saved to prefs and read back to build
                            // messageBuilder; for example, a balance of 250.50 gives "₹250.50".
                            f_r.prefs.putText("balance", DashboardHelper.getJsonString("balance", f_r.responseBody));

                            try {
                                f_r.messageBuilder = new StringBuilder();
                                f_r.messageBuilder.append("₹");
                                f_r.messageBuilder.append(PrefsStore.getText("balance"));

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            // The remitter data is reloaded and any open confirm popup is closed
                            // before the result dialog appears.
                            f_r.loadRemitter();

                            if (f_r.confirmRechargePopup != null && f_r.confirmRechargePopup.isShowing()) {
                                f_r.confirmRechargePopup.dismiss();
                            }

                            // A spin_status of "Yes" shows a confirmation built from message,
                            // spin_text and spin_button. Any other value, or a missing
                            // spin_status, shows a success dialog with errorMessage.
                            if (json.hasKey("spin_status")) {

                                String spinStatus = json.getString("spin_status");
                                if (spinStatus.equals("Yes")) {
                                    String spinmessage = json.getString("message");
                                    String spintext = json.getString("spin_text");
                                    String spinbutton = json.getString("spin_button");
                                    f_r.showConfirmation(spinmessage, spintext, spinbutton);
                                } else {
                                    DialogManager.getInstance().showSuccess(
                                            f_r.getActivity(),
                                            "",
                                            f_r.errorMessage,
                                            "ok",
                                            new SpinDialogOkAction()
                                    );
                                }
                            } else {
                                DialogManager.getInstance().showSuccess(
                                        f_r.getActivity(),
                                        "",
                                        f_r.errorMessage,
                                        "ok",
                                        new BalanceDialogOkAction()
                                );
                            }
                            // Returning skips the OTP countdown, which only an otp_status of "1"
                            // reaches.
                            return;
                        }
                    } else {
                        // A missing otp_status is handled like a non-"1" value: the balance is
                        // stored, the remitter is reloaded, the result dialog is shown, and the
                        // method returns.
                        f_r.errorMessage = DashboardHelper.getJsonString("message", f_r.responseBody);

                        f_r.prefs.putText("balance", DashboardHelper.getJsonString("balance", f_r.responseBody));

                        try {
                            f_r.messageBuilder = new StringBuilder();
                            f_r.messageBuilder.append("₹");
                            f_r.messageBuilder.append(PrefsStore.getText("balance"));

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        f_r.loadRemitter();

                        if (f_r.confirmRechargePopup != null && f_r.confirmRechargePopup.isShowing()) {
                            f_r.confirmRechargePopup.dismiss();
                        }

                        if (json.hasKey("spin_status")) {

                            String spinStatus = json.getString("spin_status");
                            if (spinStatus.equals("Yes")) {
                                String spinmessage = json.getString("message");
                                String spintext = json.getString("spin_text");
                                String spinbutton = json.getString("spin_button");
                                f_r.showConfirmation(spinmessage, spintext, spinbutton);
                            } else {
                                DialogManager.getInstance().showSuccess(
                                        f_r.getActivity(),
                                        "",
                                        f_r.errorMessage,
                                        "ok",
                                        new SpinDialogOkAction()
                                );
                            }
                        } else {
                            DialogManager.getInstance().showSuccess(
                                    f_r.getActivity(),
                                    "",
                                    f_r.errorMessage,
                                    "ok",
                                    new MessageDialogOkAction()
                            );
                        }
                        return;
                    }
                } else if (status.equals("5")) {
                    // Action "5" passes the message to DashboardHelper.resetAndRestartApp and
                    // stops.
                    f_r.errorMessage = DashboardHelper.getJsonString("message", f_r.responseBody);
                    DashboardHelper.resetAndRestartApp(f_r.errorMessage);
                    return;
                } else {
                    if (status.equals("0")) {
                        f_r.errorMessage = DashboardHelper.getJsonString("message", f_r.responseBody);
                        DashboardHelper.showError(f_r.errorMessage);
                    }
                    return;
                }
            } else {
                // Any other Action still goes on to the OTP step when otp_status is "1". Without
                // otp_status, the message is shown as an error.
                JsonObjectWrapper json = new JsonObjectWrapper(f_r.responseBody);
                if (json.hasKey("otp_status")) {

                    String otpStatus = DashboardHelper.getJsonString("otp_status", f_r.responseBody);
                    if (otpStatus.equals("1")) {
                        f_r.bankRefNo = DashboardHelper.getJsonString("bankrefno", f_r.responseBody);
                        f_r.pendingName = DashboardHelper.getJsonString("txn_id", f_r.responseBody);
                    } else {
                        // On these error exits the loader is hidden and the message is shown in
                        // the fragment's error dialog.
                        f_r.loader.hide();
                        f_r.errorMessage = DashboardHelper.getJsonString("message", f_r.responseBody);
                        f_r.showErrorDialog();
                        return;
                    }
                } else {
                    f_r.loader.hide();
                    f_r.errorMessage = DashboardHelper.getJsonString("message", f_r.responseBody);
                    f_r.showErrorDialog();
                    return;
                }

            }
            // Reached only when otp_status is "1", with bankRefNo and pendingName set; the
            // countdown runs on the fragment's bottomSheetDialogF.
            f_r.startOtpCountdown(f_r.bottomSheetDialogF);


        } catch (Exception ex) {
            // Errors are logged, the loader is hidden and the confirm button is enabled again.
            ex.printStackTrace();
            fragment.loader.hide();
            fragment.confirmPayButton.setEnabled(true);
        }
    }
}
