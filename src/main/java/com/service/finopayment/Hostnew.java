/*
 * Activity that runs a card transaction through MainTransactionActivity and hands a result Intent
 * back to its caller. onCreate requires an enabled Bluetooth adapter and then asks for location
 * permission. The static launch helpers encrypt request and header JSON with AES_BC and start the
 * transaction screen under request code 1001 or 1002. onActivityResult decrypts the returned
 * ClientResponse and posts its fields to a server through ApiService, or reports the error through
 * checkTxnStatus or checkTxnError, whose replies finish this activity. dispatchAtmTransaction
 * starts a server-side balance enquiry or cash withdrawal. Failures go through finishWithError,
 * which still returns RESULT_OK but with status false.
 */
package com.service.finopayment;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.ralvario.finosdk.activity.MainTransactionActivity;
import com.ralvario.finosdk.encryption.AES_BC;
import com.ralvario.finosdk.helpers.Utils;
import com.google.gson.JsonObject;
import com.ixdenia.R;

import app.ui.finopayment.AtmBeCallback;
import app.ui.finopayment.AtmCwCallback;
import app.ui.finopayment.TxnResultCallback;
import app.ui.finopayment.TxnStatusCallback;

import json.JsonObjectWrapper;

import api.ApiClient2;
import api.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Hostnew extends AppCompatActivity {
    /**
     * Request code of the first flow; onActivityResult matches it and saves that result through
     * saveBalanceEnquiryResult.
     */
    public final int requestCode = 1001;
    /**
     * Request code used by launchSecondTransaction; its result is saved through
     * saveCashWithdrawalResult.
     */
    public final int secondRequestCode = 1002;
    /**
     * Passed as the response extra in every failure Intent built by this activity.
     */
    public static final int defaultErrorCode = 0;
    /**
     * Set in onCreate to true whenever an active network exists; whether that network is connected
     * is not checked.
     */
    public boolean networkConnected = false;
    public RelativeLayout progressLayout;
    public Boolean resultFlag = false;
    public Boolean cancelledFlag = false;

    /**
     * Key handed to AES_BC.decryptDecode for the ClientResponse returned in both flows.
     */
    public String encryptionKey = "";
    /**
     * Sent with every server report and save call, together with merchantId and txnId.
     */
    public String clientId = "";
    public String merchantId = "";
    /**
     * Client reference ID from the last launch. An empty value makes onActivityResult report "Txn
     * ID IS Null" instead of saving the result.
     */
    public String txnId = "";

    public final ActivityResultLauncher<String[]> permissionLauncher;

    /**
     * registerForActivityResult has to be called before the activity reaches STARTED, so the
     * launcher is created in the constructor and only launched later in onCreate.
     */
    public Hostnew() {
        // Handles the result of the location permission request
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new com.google.android.material.search.a_2(this, 2));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hostnew);
        // The network state is read once, at creation.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        networkConnected = activeNetworkInfo != null;
        progressLayout = findViewById(R.id.main_pro_linearnew);

        // getDefaultAdapter returns null on devices with no Bluetooth hardware, and in that case
        // the activity ends at once.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            finishWithError(defaultErrorCode, "Does not support bluetooth");
        } else if (bluetoothAdapter.isEnabled()) {
            // Permission is requested only when Bluetooth is on; the outcome goes to the handler
            // registered in the constructor.
            permissionLauncher.launch(new String[]{
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION
            });
        } else {
            finishWithError(defaultErrorCode, "Please Enable Bluetooth");
        }
    }

    /**
     * Records clientRefID as txnId, encrypts the request payload using timeStamp as the key and
     * the header payload using deviceClientId as the key, and then starts MainTransactionActivity
     * for a result under requestCode.
     */
    public static void launchTransaction(Hostnew act, String merchantID, String serviceID, String returnURL, String version,
                                         String amount, String clientRefID, String timeStamp, String hashKey, String deviceType, String deviceClientId) {

        // txnId is set before anything can fail, because onActivityResult later reads it to decide
        // between saving and reporting.
        act.txnId = clientRefID;
        String request_data = encodeRequestData(merchantID, serviceID, returnURL, version, amount, clientRefID, timeStamp);
        String hashKey_data = encodeHeaderData(hashKey, deviceType, deviceClientId);
        // The encoders return an empty string when encryption throws. Empty output, or output
        // containing "Error", therefore aborts before any activity is launched.
        if (!request_data.equalsIgnoreCase("") && !request_data.isEmpty() && !request_data.contains("Error") &&
                !hashKey_data.equalsIgnoreCase("") && !hashKey_data.isEmpty() && !hashKey_data.contains("Error")) {

            try {
                Intent intent = new Intent(act, MainTransactionActivity.class);
                intent.putExtra("RequestData", encodeRequestData(merchantID, serviceID, returnURL, version, amount, clientRefID, timeStamp));
                intent.putExtra("HeaderData", encodeHeaderData(hashKey, deviceType, deviceClientId));
                intent.putExtra("ReturnTime", 5);
                // The reply arrives in onActivityResult with request code 1001.
                act.startActivityForResult(intent, act.requestCode);
            } catch (Exception ex) {
                ex.printStackTrace();
                act.finishWithError(defaultErrorCode, "P291 Transaction Aborted ");
            }
        } else {
            act.finishWithError(defaultErrorCode, "P291Transaction Aborted");
        }
    }

    /**
     * Same steps as launchTransaction, but the reply is delivered under secondRequestCode (1002)
     * and the abort messages carry the P391 prefix.
     */
    public static void launchSecondTransaction(Hostnew act, String merchantID, String serviceID, String returnURL, String version,
                                               String amount, String clientRefID, String timeStamp, String hashKey, String deviceType, String deviceClientId) {

        act.txnId = clientRefID;
        String request_data = encodeRequestData(merchantID, serviceID, returnURL, version, amount, clientRefID, timeStamp);
        String hashKey_data = encodeHeaderData(hashKey, deviceType, deviceClientId);

        if (!request_data.equalsIgnoreCase("") && !request_data.isEmpty() && !request_data.contains("Error") &&
                !hashKey_data.equalsIgnoreCase("") && !hashKey_data.isEmpty() && !hashKey_data.contains("Error")) {

            try {
                Intent intent = new Intent(act, MainTransactionActivity.class);
                intent.putExtra("RequestData", encodeRequestData(merchantID, serviceID, returnURL, version, amount, clientRefID, timeStamp));
                intent.putExtra("HeaderData", encodeHeaderData(hashKey, deviceType, deviceClientId));
                intent.putExtra("ReturnTime", 5);
                act.startActivityForResult(intent, act.secondRequestCode);
            } catch (Exception ex) {
                ex.printStackTrace();
                act.finishWithError(defaultErrorCode, "P391 Transaction Aborted");
            }
        } else {
            act.finishWithError(defaultErrorCode, "P391Transaction Aborted");
        }
    }

    /**
     * Puts the auth key and device type into a JSON object, encrypts its text with AES_BC using
     * clientId as the key, and passes the result through Utils.replaceNewLine. If any step throws,
     * it returns an empty string, which callers treat as failure.
     */
    public static String encodeHeaderData(String authKey, String deviceType, String clientId) {
        JsonObjectWrapper jsonHeaderObj = new JsonObjectWrapper();
        String headerData = "";
        try {
            jsonHeaderObj.put(authKey, "AuthKey");
            jsonHeaderObj.put(deviceType, "ClientId");
            AES_BC aes = AES_BC.getInstance();
            headerData = Utils.replaceNewLine(aes.encryptEncode(jsonHeaderObj.toString(), clientId));
        } catch (Exception ex) {
            // Ignore
        }
        return headerData;
    }

    /**
     * Same pattern for the transaction request: six fields go into JSON, which is encrypted with
     * encKey. The launch helpers pass their timeStamp as encKey. Any exception yields an empty
     * string.
     */
    public static String encodeRequestData(String merchantID, String serviceID, String returnURL, String version, String amount, String clientRefID, String encKey) {
        JsonObjectWrapper jsonRequestObj = new JsonObjectWrapper();
        String requestData = "";
        try {
            jsonRequestObj.put(merchantID, "MerchantId");
            jsonRequestObj.put(serviceID, "SERVICEID");
            jsonRequestObj.put(returnURL, "RETURNURL");
            jsonRequestObj.put(version, "Version");
            jsonRequestObj.put(amount, "Amount");
            jsonRequestObj.put(clientRefID, "ClientRefID");
            AES_BC aes = AES_BC.getInstance();
            requestData = Utils.replaceNewLine(aes.encryptEncode(jsonRequestObj.toString(), encKey));
        } catch (Exception ex) {
            // Ignore
        }
        return requestData;
    }

    /**
     * Shows or hides the progress layout, returning early when isShown already matches the
     * request. isShown also reflects the parents' visibility, so a layout hidden through a parent
     * counts as not shown and is set VISIBLE again.
     */
    public final void setProgressVisible(boolean bVisible) {
        if (bVisible) {
            if (progressLayout.isShown()) {
                return;
            }
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            if (!progressLayout.isShown()) {
                return;
            }
            progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int returnCode, Intent intent) {
        super.onActivityResult(requestCode, returnCode, intent);
        Log.i("act", "onActivityResult: ");
        String clientResponse = "";
        String errMsg = "";
        // Progress is hidden only when data came back; the null-Intent path relies on
        // finishWithError to hide it.
        if (intent != null) {
            setProgressVisible(false);
            // First flow (1001): a successful reply is saved through saveBalanceEnquiryResult, and
            // errors go to checkTxnStatus.
            if (requestCode == this.requestCode) {
                if (returnCode == RESULT_OK) {
                    // ClientResponse carries encrypted JSON; it is decrypted with encryptionKey
                    // before the wrapper parses it.
                    if (intent.hasExtra("ClientResponse")) {
                        clientResponse = intent.getStringExtra("ClientResponse");
                        clientResponse = Utils.replaceNewLine(clientResponse);

                        AES_BC aes = AES_BC.getInstance();
                        clientResponse = aes.decryptDecode(clientResponse, encryptionKey);
                        try {
                            JsonObjectWrapper messageObj = new JsonObjectWrapper(clientResponse);
                            String RupayFailed = messageObj.getString("RupayFailed");
                            String TransactionTime = messageObj.getString("TransactionTime");
                            String TransactionDate = messageObj.getString("TransactionDate");
                            String AuthCode = messageObj.getString("AuthCode");
                            String returnCode1 = messageObj.getString("returnCode");
                            String ChipData = messageObj.getString("ChipData");
                            String TerminalID = messageObj.getString("TerminalID");
                            String TransactionDatetime = messageObj.getString("TransactionDatetime");
                            String AvailableBalance = messageObj.getString("AvailableBalance");
                            String CardNumber = messageObj.getString("CardNumber");
                            String RRN = messageObj.getString("RRN");
                            String BalanceEnquiryStatus = messageObj.getString("BalanceEnquiryStatus");
                            String AccountNo = messageObj.getString("AccountNo");
                            // Saving needs the reference ID captured at launch; without it, the
                            // missing ID is reported as the error instead.
                            if (!txnId.equalsIgnoreCase("")) {
                                ApiService apiService = ApiClient2.getClient().create(ApiService.class);
                                Call<JsonObject> call = apiService.saveBalanceEnquiryResult(clientResponse, "YOUR_AUTH_KEY", merchantId,
                                        clientId, RupayFailed, TransactionTime, TransactionDate, returnCode1, AuthCode, ChipData, TerminalID,
                                        TransactionDatetime, AvailableBalance, CardNumber, RRN, BalanceEnquiryStatus, txnId, AccountNo);
                                call.enqueue(new TxnStatusCallback(this));
                            } else {
                                checkTxnStatus("Txn ID IS Null");
                            }
                            // Returning here skips the finishWithError at the end of this branch,
                            // because either the asynchronous save or checkTxnStatus now finishes
                            // the activity.
                            return;
                        } catch (Exception e) {
                            // A decryption result that does not parse, or a field that cannot be
                            // read, lands here, and its message is reported through
                            // checkTxnStatus.
                            errMsg = e.getLocalizedMessage();
                        }
                        checkTxnStatus(errMsg);
                        return;
                    } else if (intent.hasExtra("ErrorDtls")) {
                        errMsg = intent.getStringExtra("ErrorDtls");
                        // An empty detail string is still reported to the server, just without
                        // text.
                        if (errMsg.equalsIgnoreCase("")) {
                            checkTxnStatus(errMsg);
                            return;
                        }
                        try {
                            String[] errArray = errMsg.split("\\|");
                            // Text made only of pipes splits into an empty array, so nothing is
                            // reported and the method returns with the activity still open.
                            if (errArray.length > 0) {
                                errMsg = errArray[0];
                                checkTxnStatus(errMsg);
                            }
                            return;
                        } catch (ArrayIndexOutOfBoundsException ex) {
                            errMsg = ex.getLocalizedMessage();
                        }
                    } else {
                        errMsg = "Transaction Aborted.(91)";
                    }
                } else {
                    errMsg = "Transaction Aborted (91)..";
                }
                // Reached on a non-OK result code, on a reply with neither extra, or after a
                // caught split error; it ends the activity with the message gathered so far.
                finishWithError(defaultErrorCode, errMsg);
                return;
            } else if (requestCode == secondRequestCode) {
                if (returnCode == RESULT_OK) {
                    if (intent.hasExtra("ClientResponse")) {
                        clientResponse = intent.getStringExtra("ClientResponse");
                        clientResponse = Utils.replaceNewLine(clientResponse);

                        AES_BC aes = AES_BC.getInstance();
                        clientResponse = aes.decryptDecode(clientResponse, encryptionKey);
                        try {
                            JsonObjectWrapper messageObj = new JsonObjectWrapper(clientResponse);
                            String RupayFailed = messageObj.getString("RupayFailed");
                            String TransactionTime = messageObj.getString("TransactionTime");
                            String TransactionDate = messageObj.getString("TransactionDate");
                            String AuthCode = messageObj.getString("AuthCode");
                            String returnCode1 = messageObj.getString("returnCode");
                            String ChipData = messageObj.getString("ChipData");
                            String TerminalID = messageObj.getString("TerminalID");
                            String TransactionDatetime = messageObj.getString("TransactionDatetime");
                            String AvailableBalance = messageObj.getString("AvailableBalance");
                            String CardNumber = messageObj.getString("CardNumber");
                            String RRN = messageObj.getString("RRN");
                            // This flow reads three extra fields, TxnStatus, TxnAmt and
                            // X_CORRELATION_ID, in place of the balance-enquiry status and account
                            // number.
                            String TxnStatus = messageObj.getString("TxnStatus");
                            String TxnAmt = messageObj.getString("TxnAmt");
                            String CorrelationId = messageObj.getString("X_CORRELATION_ID");
                            if (!txnId.equalsIgnoreCase("")) {
                                ApiService apiService = ApiClient2.getClient().create(ApiService.class);
                                Call<JsonObject> call = apiService.saveCashWithdrawalResult(clientResponse, "YOUR_AUTH_KEY", merchantId, clientId, RupayFailed, TransactionTime,
                                        TransactionDate, returnCode1, AuthCode, ChipData, TerminalID, TransactionDatetime, AvailableBalance, CardNumber,
                                        RRN, TxnStatus, TxnAmt, txnId, CorrelationId);
                                call.enqueue(new TxnResultCallback(this));
                            } else {
                                checkTxnError("Txn ID IS Null");
                            }
                        } catch (Exception e) {
                            checkTxnError(e.getLocalizedMessage());
                        }
                    } else if (intent.hasExtra("ErrorDtls")) {
                        errMsg = intent.getStringExtra("ErrorDtls");
                        if (errMsg.equalsIgnoreCase("")) {
                            checkTxnError(errMsg);
                        } else {
                            try {
                                // As in the first flow, only the text before the first pipe is
                                // reported.
                                String[] errArray = errMsg.split("\\|");
                                if (errArray.length > 0) {
                                    errMsg = errArray[0];
                                    checkTxnError(errMsg);
                                }
                            } catch (ArrayIndexOutOfBoundsException ex) {
                                errMsg = 91 + ex.getLocalizedMessage();
                                finishWithError(defaultErrorCode, errMsg);
                            }
                        }
                    } else {
                        errMsg = "Transaction Aborted (91)..";
                        finishWithError(defaultErrorCode, errMsg);
                    }
                } else {
                    errMsg = "Transaction Aborted (91)..";
                    finishWithError(defaultErrorCode, errMsg);
                }
            } else {
                // Any other request code: only code 2 with RESULT_OK is handled, and only to
                // report a Bluetooth connection problem. Every other combination returns and
                // leaves the activity open.
                if (returnCode == RESULT_OK) {
                    switch (requestCode) {
                        case 2:
                            if (intent.hasExtra("DeviceConnectionDtls")) {
                                errMsg = intent.getStringExtra("DeviceConnectionDtls");
                                if (!errMsg.equalsIgnoreCase("")) {
                                    try {
                                        String[] deviceDtls = errMsg.split("\\|");
                                        // At least two pipe-separated parts are required. The two
                                        // device numbers are read, but only the fixed connection
                                        // message is returned; an empty or single-part string does
                                        // nothing.
                                        if (deviceDtls.length > 1) {
                                            String deviceNO = deviceDtls[0];
                                            String currentDeviceNo = deviceDtls[1];
                                            errMsg = "BT_CONNECTION_PROBLEM (91)";
                                            finishWithError(defaultErrorCode, errMsg);
                                        }
                                    } catch (ArrayIndexOutOfBoundsException ex) {
                                        errMsg = "BT_CONNECTION_PROBLEM (91)";
                                        finishWithError(defaultErrorCode, errMsg);
                                    }
                                }
                            } else {
                                // Without the connection details, the whole Intent's text is
                                // appended to the message.
                                errMsg = "Device Connection issues (91) = " + intent.toString();
                                finishWithError(defaultErrorCode, errMsg);
                            }
                    }
                }
            }
        }  else {
            // A null Intent means the child returned no data. Request code 104 gets "Try Again",
            // and any other code gets the abort message.
            errMsg = requestCode == 104 ? "Try Again" : "Transaction Aborted (91)";
            finishWithError(defaultErrorCode, errMsg);
            return;
        }

    }

    /**
     * Reports a failed first-flow transaction to the server with the error text, then finishes
     * this activity from the reply. On HTTP 200 with response 1, it returns the server's data
     * fields as a success Intent; every other outcome finishes with a P291-prefixed error.
     */
    public final void checkTxnStatus(String errorMsg) {
        ApiService apiService = ApiClient2.getClient().create(ApiService.class);
        Call<JsonObject> call = apiService.reportBalanceEnquiryStatus("YOUR_AUTH_KEY", merchantId, clientId, txnId, errorMsg);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                String message;
                JsonObjectWrapper jsonResponse;
                boolean status;
                int response_code;
                JsonObjectWrapper jsonData;
                // isSuccessful accepts any 2xx status, so the extra check limits success to
                // exactly 200.
                if (response.isSuccessful() && (response.raw().code() == 200)) {
                    try {
                        // The body is turned back into text with String.valueOf and parsed again
                        // by the wrapper. A parse failure or a missing field is swallowed and
                        // falls through to the generic abort below.
                        jsonResponse = new JsonObjectWrapper(String.valueOf(response.body()));
                        message = jsonResponse.getString("message");
                        status = jsonResponse.getBoolean("status");
                        response_code = jsonResponse.getInt("response");

                        // A response value of 1 marks success, and each field of the data object
                        // is copied under a key with a "data:" prefix.
                        if (response_code == 1) {
                            jsonData = jsonResponse.getJsonObject("data");
                            Intent intent = new Intent();
                            intent.putExtra("status", status);
                            intent.putExtra("response", response_code);
                            intent.putExtra("message", message);
                            intent.putExtra("data:response", jsonData.getString("response"));
                            intent.putExtra("data:transAmount", jsonData.getString("transAmount"));
                            intent.putExtra("data:balAmount", jsonData.getString("balAmount"));
                            intent.putExtra("data:bankRrn", jsonData.getString("bankRrn"));
                            intent.putExtra("data:txnid", jsonData.getString("txnid"));
                            intent.putExtra("data:transType", jsonData.getString("transType"));
                            intent.putExtra("data:type", jsonData.getString("type"));
                            intent.putExtra("data:cardNumber", jsonData.getString("cardNumber"));
                            intent.putExtra("data:cardType", jsonData.getString("cardType"));
                            intent.putExtra("data:terminalId", jsonData.getString("terminalId"));
                            intent.putExtra("data:bankName", jsonData.getString("bankName"));
                            // -1 is Activity.RESULT_OK. finishWithError returns the same code, so
                            // callers must read the status extra to tell success from failure.
                            setResult(-1, intent);
                            finish();
                        } else {
                            String errMsg = jsonResponse.getString("message");
                            finishWithError(defaultErrorCode, "P291" + errMsg);
                        }
                        // Returning skips the generic abort; only an exception while reading the
                        // reply gets there.
                        return;
                    } catch (Exception e) {
                        // Ignore
                    }
                }
                finishWithError(defaultErrorCode, "P291" + "Transaction Aborted");
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network failure or an unparsable response body ends the activity with the same
                // abort as a bad reply.
                finishWithError(defaultErrorCode, "P291" + "Transaction Aborted");
            }
        });
    }


    /**
     * Counterpart of checkTxnStatus for the second flow. It sends its report through
     * reportCashWithdrawalStatus and handles the reply the same way, but a non-success server
     * message is returned without a prefix, and aborts carry P391.
     */
    public final void checkTxnError(String errMsg) {
        ApiService apiService = ApiClient2.getClient().create(ApiService.class);
        Call<JsonObject> call = apiService.reportCashWithdrawalStatus("YOUR_AUTH_KEY", merchantId, clientId, txnId, errMsg);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && (response.raw().code() == 200)) {
                    try {
                        JsonObjectWrapper jsonResponse = new JsonObjectWrapper(String.valueOf(response.body()));
                        String message = jsonResponse.getString("message");
                        boolean status = jsonResponse.getBoolean("status");
                        int response_code = jsonResponse.getInt("response");

                        if (response_code == 1) {
                            JsonObjectWrapper jsonData = jsonResponse.getJsonObject("data");
                            Intent intent = new Intent();
                            intent.putExtra("status", status);
                            intent.putExtra("response", response_code);
                            intent.putExtra("message", message);
                            intent.putExtra("data:response", jsonData.getString("response"));
                            intent.putExtra("data:transAmount", jsonData.getString("transAmount"));
                            intent.putExtra("data:balAmount", jsonData.getString("balAmount"));
                            intent.putExtra("data:bankRrn", jsonData.getString("bankRrn"));
                            intent.putExtra("data:txnid", jsonData.getString("txnid"));
                            intent.putExtra("data:transType", jsonData.getString("transType"));
                            intent.putExtra("data:type", jsonData.getString("type"));
                            intent.putExtra("data:cardNumber", jsonData.getString("cardNumber"));
                            intent.putExtra("data:cardType", jsonData.getString("cardType"));
                            intent.putExtra("data:terminalId", jsonData.getString("terminalId"));
                            intent.putExtra("data:bankName", jsonData.getString("bankName"));
                            setResult(-1, intent);
                            finish();
                        } else {
                            String errorMessage = jsonResponse.getString("message");
                            finishWithError(defaultErrorCode, errorMessage);
                        }
                        return;
                    } catch (Exception e) {
                        // Ignore
                    }
                }
                finishWithError(defaultErrorCode, "P391 Transaction Aborted");
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                finishWithError(defaultErrorCode, "P391 Transaction Aborted");
            }
        });
    }

    /**
     * Hides progress, then returns RESULT_OK with status false, the given code as response and the
     * cause as message, and closes the activity. Every error path in this class ends here.
     */
    public final void finishWithError(Integer errorCode, String errorCause) {
        setProgressVisible(false);
        Intent intent = new Intent();
        intent.putExtra("status", false);
        intent.putExtra("response", errorCode);
        intent.putExtra("message", errorCause);
        setResult(-1, intent);
        finish();
    }

    /**
     * Starts a server-side transaction chosen by channelCode, compared without regard to case.
     * ATMBE calls startBalanceEnquiry with AtmBeCallback, and ATMCW calls startCashWithdrawal with
     * AtmCwCallback. Any other code does nothing. A thrown exception, such as one from a null
     * channelCode, ends the activity with the P191 abort.
     */
    public static void dispatchAtmTransaction(Hostnew activity, String merchantId, String serviceId, String channelCode, String version, String amount,
                                              String clientRefId, String timeStamp, String encryptionKey, String clientId, String incomingSignature) {
        try {
            if (channelCode.equalsIgnoreCase("ATMBE")) {
                ApiService apiService = ApiClient2.getClient().create(ApiService.class);
                Call<JsonObject> call = apiService.startBalanceEnquiry("YOUR_AUTH_KEY", merchantId, serviceId, clientRefId, version, amount,
                        encryptionKey, clientId, timeStamp, incomingSignature, channelCode);
                call.enqueue(new AtmBeCallback(activity));

            } else if (channelCode.equalsIgnoreCase("ATMCW")) {
                ApiService apiService = ApiClient2.getClient().create(ApiService.class);
                Call<JsonObject> call = apiService.startCashWithdrawal("YOUR_AUTH_KEY", merchantId, serviceId, clientRefId, version, amount,
                        encryptionKey, clientId, timeStamp, incomingSignature, channelCode);
                call.enqueue(new AtmCwCallback(activity));

            }

        } catch (Exception ex) {
            activity.finishWithError(defaultErrorCode, "P191 Transaction Aborted");
        }
    }
}
