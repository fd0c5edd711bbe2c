/*
 * Drives a payment terminal's traffic with a host: login and password changes, key loading, card
 * (POS and micro-ATM) and AEPS biometric transactions, voids, reversals and transaction lookups,
 * all sent through ApiClient with Retrofit callbacks that report to listener interfaces. Each
 * request is built from process-wide singletons (TerminalParameters, TransactionAmountParameters,
 * RaltevikPaymentConstants, PaymentManager) plus the TransactionSession held in a field, and the
 * callbacks write host results back into that session. A host approval is followed by a completion
 * call that retries, then falls back to a status poll, and then to a reversal; card and AEPS flows
 * each have their own copy of this chain. Because transactionSession is one field replaced per
 * transaction and transactionType is static, callbacks act on whichever transaction was set up
 * last.
 */
package in.raltevik.payment.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import in.raltevik.payment.sdk.aeps.AepsKeyExchangeAsyncTask;
import in.raltevik.payment.sdk.aeps.AepsTransactionListener;
import in.raltevik.payment.sdk.aeps.Tools;
import in.raltevik.payment.sdk.aeps.TransactionAmountParameters;
import in.raltevik.payment.sdk.utils.ChallengeClass;

import java.math.BigInteger;
import java.text.NumberFormat;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;


import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import json.JsonObjectWrapper;

import logging.AppLogger;

/**
 * The card path reads transactionSession, cardType and mTransactionListener, which this class
 * never assigns, so they must already hold values before doTransaction, doReversal, doVoid or
 * completeTransactionWithRetry runs. The AEPS path creates its own TransactionSession and takes
 * its listener as a method argument.
 */
public class CommonPaymentManager {
    /**
     * Public and non-final, so the text doVoid reports for every failed void can be replaced at
     * runtime by any caller.
     */
    public static String voidNotSuccessMsg = "Void was not successful";
    String TAG = "CommonPaymentManager";
    TransactionListener mTransactionListener;
    /**
     * Compared against 0, 1 and 2: values 1 and 2 add encrypted IC data to requests, 0 adds
     * track-1 data when captured and is the only value whose approval is reported straight from
     * the doTransaction callback.
     */
    byte cardType;
    /**
     * Holds the current transaction's request and host results; AEPS transaction and merchant-auth
     * calls replace it, and completion, status-check, reversal and balance code read it after the
     * host replies.
     */
    TransactionSession transactionSession;
    Context mContext;
    Activity currentActivity;
    /**
     * Only read by isSdkIntialized; nothing in this class sets it to true.
     */
    boolean sdkIntialized = false;
    /**
     * Set true by login when the host reports a first login, and cleared at the start of both
     * login and changePassword.
     */
    boolean changePasswordRequested = false;
    /**
     * Static, so every instance shares one value; card DE03 choices, DE48, balance handling and
     * notifyTransactionSuccess branch on it, while AEPS request building asks PaymentManager for
     * the type instead. No code in this class assigns it.
     */
    static int transactionType;
    /**
     * In doTransaction 0 sends money_add_source card and 1 sends cash, and for transaction type 9
     * it picks which DE48 suffix is appended; any other value leaves money_add_source unset.
     */
    int moneyAddSource = 0;
    String packageName = "in.raltevik.payment.app.key";
    /**
     * Assigned by each AEPS transaction or merchant-auth call; doAepsComplete,
     * checkPendingTransactionStatus, doAepsReversal and notifyTransactionSuccess report through
     * this field, so it must be set before any of them is called directly.
     */
    AepsTransactionListener mAepsTransactionListener;
    public boolean isNavigateFromSDK = true;

    /**
     * Clears stored keys, loads the terminal key from a built-in challenge code and, if that
     * works, runs KeyExchangeAsyncTask, whose result is forwarded to loginListener. Because
     * removal runs first, a failed load leaves the KeyManager without the earlier keys, and the
     * listener hears failure at once without any network call.
     */
    public void startKeyExchange(final KeyExchangeListener loginListener, String deviceSerialNumber) {

        // Clear existing keys before loading the TLK
        KeyManager.getInstance().removeKeys();

        // Both arrays come from one challenge string split on "==": the part before it becomes the
        // challenge bytes and the part after it the key bytes, so the string must contain the
        // separator or index 1 throws.
        byte[] challengeClear;
        byte[] chachachaKey;

        // A true terminal login mode picks the production challenge code; otherwise the UAT code
        // is used, with identical parsing.
        if (ChallengeClass.getInstance().checkTerminalLoginMode()) {
            AppLogger.tag(TAG).debug(TAG, "Production key loading");
            System.out.println("Production key loading");
            challengeClear = Utils.hexString2Bytes(ChallengeClass.getProdChallengeCode().split("==")[0]);
            chachachaKey = Utils.hexString2Bytes(ChallengeClass.getProdChallengeCode().split("==")[1]);
        } else {
            AppLogger.tag(TAG).debug(TAG, "UAT key loading");
            System.out.println("UAT key loading");
            challengeClear = Utils.hexString2Bytes(ChallengeClass.getUatChallengeCode().split("==")[0]);
            chachachaKey = Utils.hexString2Bytes(ChallengeClass.getUatChallengeCode().split("==")[1]);
        }

        // Only a true result from loadTlk starts the network exchange.
        boolean isTLKLoaded = KeyManager.getInstance().loadTlk(challengeClear, chachachaKey);
        if (isTLKLoaded) {
            AppLogger.tag(TAG).debug(TAG, "TLK loaded Successfully");
            // The task is started with execute(), so this method returns before the exchange
            // finishes and the listener is called later.
            new KeyExchangeAsyncTask(deviceSerialNumber, new KeyExchangeListener() {
                @Override
                public void onSuccess() {
                    loginListener.onSuccess();
                }

                @Override
                public void onFailure(String errorMessage) {

                    loginListener.onFailure(errorMessage);
                }
            }).execute();

        } else {
            AppLogger.tag(TAG).debug(TAG, "TLK loading failed");
            loginListener.onFailure("TLK loading failed");
        }
    }

    /**
     * Unlike startKeyExchange, runs the AEPS key exchange without clearing or loading any keys
     * first, and only forwards the task's outcome to loginListener.
     */
    public void startAepsKeyExchange(final KeyExchangeListener loginListener, String deviceSerialNumber) {

        new AepsKeyExchangeAsyncTask(deviceSerialNumber, new KeyExchangeListener() {
            @Override
            public void onSuccess() {

                loginListener.onSuccess();
            }

            @Override
            public void onFailure(String errorMessage) {

                loginListener.onFailure(errorMessage);
            }
        }).execute();


    }

    /**
     * Builds an AEPS request from TransactionAmountParameters and the type reported by
     * PaymentManager, sends it, and routes the reply: balance and mini statement finish at once,
     * while money-moving types go on to doAepsComplete. The referenceNumber becomes DE111, and the
     * latch is counted down from the callback so a waiting caller resumes after the reply or
     * network failure.
     */
    public void doAepsTransaction(CountDownLatch latch, String referenceNumber, final AepsTransactionListener mAepsTransactionListener) {

        AppLogger.info("Init-doAepsTransaction");

        // Stored on the instance because the later completion, status-check and reversal steps
        // report through the field, not this parameter.
        this.mAepsTransactionListener = mAepsTransactionListener;

        // A new session replaces the previous one, so results of an earlier AEPS transaction are
        // no longer reachable from this instance.
        transactionSession = new TransactionSession();


        ApiRequest apiRequest = new ApiRequest();
        apiRequest.app_version = "3.0.22";
        apiRequest.payment_method = "biometric";
        apiRequest.tid = TerminalParameters.getInstance().getTid();


        apiRequest.transaction_group = "aeps";
        apiRequest.BankName = TransactionAmountParameters.getInstance().getBankIIN();


        // A UID identity sends the masked and hashed Aadhaar number with an empty virtualID; any
        // other id type sends the raw number as virtualID and empties the two Aadhaar fields.
        // getAadhaarIdType must not return null, since equals is called on it.
        if (TransactionAmountParameters.getInstance().getAadhaarIdType().equals("UID")) {
            apiRequest.masked_aadhar = Utils.getMaskedAadhaar(TransactionAmountParameters.getInstance().getAadhaarNumber().trim()); //Masked Aadhaar Number
            apiRequest.hashed_aadhar = Utils.getHashedAadhaar(TransactionAmountParameters.getInstance().getAadhaarNumber().trim()); // Hashed Aadhaar Number
            apiRequest.virtualID = "";
        } else {
            apiRequest.masked_aadhar = "";
            apiRequest.hashed_aadhar = "";
            apiRequest.virtualID = TransactionAmountParameters.getInstance().getAadhaarNumber();
        }

        // Name and mobile are copied only when non-empty, leaving the request fields at their
        // defaults otherwise; setCustomFields later replaces mobile_number whenever a global
        // MOBILE_NUMBER is set.
        if (!TransactionAmountParameters.getInstance().getCardHolderName().isEmpty()) {
            apiRequest.card_holder_name = TransactionAmountParameters.getInstance().getCardHolderName();
        }

        if (!TransactionAmountParameters.getInstance().getMobileNumber().isEmpty()) {
            apiRequest.mobile_number = TransactionAmountParameters.getInstance().getMobileNumber();
        }


        // IsoData is an inner class, so it is created through this apiRequest and belongs to it.
        ApiRequest.IsoData isoData = apiRequest.new IsoData();
        isoData.DE0 = "0200";

        if (TransactionAmountParameters.getInstance().getAadhaarIdType().equals("UID")) {
            isoData.DE02 = Utils.getAESEncryptedData(TransactionAmountParameters.getInstance().getAadhaarNumber().trim());
        } else {
            isoData.DE02 = Utils.getAESEncryptedData(TransactionAmountParameters.getInstance().getAadhaarNumber().trim());
        }

        // The PaymentManager type numbers map to host transaction_type values: 24 cash_withdrawal,
        // 23 purchase, 26 cash_deposit, 22 balance_enquiry, 25 mini_statement and 27
        // fund_transfer. Amount-carrying types format the global amount into DE04, the enquiries
        // send a zero amount, and any other number leaves transaction_type, DE03 and DE04 unset.
        if (PaymentManager.getInstance().getTransactionType() == 24) {
            System.out.println("AEPS-CASH-WITHDRAWAL-INIT");
            isoData.DE03 = "170000";
            apiRequest.transaction_type = "cash_withdrawal";
            apiRequest.amount = TransactionAmountParameters.getInstance().getTransactionGlobalAmount();
            apiRequest.other_amount = 0;
            isoData.DE04 = Tools.amountFormatConvert(apiRequest.amount);


            // Cash withdrawal carries the auth reference that a successful
            // doAepsMerchantAuthTransaction saved in TerminalParameters, so merchant
            // authentication has to succeed first for this field to hold a value.
            apiRequest.auth_reference_no = TerminalParameters.getInstance().getMerchantAuthRRN();
            System.out.println("AuthReferenceNo:" + TerminalParameters.getInstance().getMerchantAuthRRN());
        } else if (PaymentManager.getInstance().getTransactionType() == 23) {
            isoData.DE03 = "510000";
            apiRequest.transaction_type = "purchase";
            apiRequest.amount = TransactionAmountParameters.getInstance().getTransactionGlobalAmount();
            apiRequest.other_amount = 0;
            isoData.DE04 = Tools.amountFormatConvert(apiRequest.amount);
        } else if (PaymentManager.getInstance().getTransactionType() == 26) {
            isoData.DE03 = "170000";
            apiRequest.transaction_type = "cash_deposit";
            apiRequest.amount = TransactionAmountParameters.getInstance().getTransactionGlobalAmount();
            apiRequest.other_amount = 0;
            isoData.DE04 = Tools.amountFormatConvert(apiRequest.amount);
        } else if (PaymentManager.getInstance().getTransactionType() == 22) {
            isoData.DE04 = Tools.amountFormatConvert(0);
            apiRequest.transaction_type = "balance_enquiry";
            apiRequest.amount = 0;
            apiRequest.other_amount = 0;
        } else if (PaymentManager.getInstance().getTransactionType() == 25) {
            isoData.DE03 = "910000";
            apiRequest.transaction_type = "mini_statement";
            isoData.DE04 = Tools.amountFormatConvert(0);
            apiRequest.amount = 0;
            apiRequest.other_amount = 0;
        } else if (PaymentManager.getInstance().getTransactionType() == 27) {
            apiRequest.transaction_type = "fund_transfer";
            isoData.DE03 = "170000";
            apiRequest.amount = TransactionAmountParameters.getInstance().getTransactionGlobalAmount();
            apiRequest.other_amount = 0;
            isoData.DE04 = Tools.amountFormatConvert(apiRequest.amount);


            // The beneficiary number is encrypted as the IIN, a literal 0 and the Aadhaar number
            // joined together, e.g. IIN 123456 and number 999988887777 encrypt the text
            // 1234560999988887777.
            apiRequest.beneficiary_name = TransactionAmountParameters.getInstance().getBeneficiaryName();
            apiRequest.beneficiary_bank_name = TransactionAmountParameters.getInstance().getBeneficiaryBankName();
            apiRequest.beneficiary_aadhaar_number = (Utils.getAESEncryptedData(TransactionAmountParameters.getInstance().getBeneficiaryIIN() + "0" + TransactionAmountParameters.getInstance().getBeneficiaryAadhaarNumber()));
        }

        // Date and time fields are read from Tools when the request is built; DE22, DE25 and DE49
        // are the same fixed values in every AEPS request and reversal here.
        isoData.DE07 = Tools.getCurrentDateAndTime();
        isoData.DE12 = Tools.getCurrentTime();
        isoData.DE13 = Tools.getCurrentDate();
        isoData.DE22 = "019";
        isoData.DE25 = "05";
        isoData.DE49 = "356";
        isoData.DE111 = referenceNumber;
        apiRequest.iso_data = isoData;
        // setCustomFields runs before the location step, so when a device location exists it
        // replaces any LATITUDE and LONGITUDE custom values that setCustomFields copied.
        apiRequest = setCustomFields(apiRequest);

        if (RaltevikPaymentConstants.getInstance().getLocation() != null) {
            apiRequest.latitude = String.valueOf(RaltevikPaymentConstants.getInstance().getLocation().getLatitude());
            apiRequest.longitude = String.valueOf(RaltevikPaymentConstants.getInstance().getLocation().getLongitude());
        }


        ApiRequest finalApiRequest = apiRequest;
        // Branches on the raw HTTP status: 200 stores host results in transactionSession and
        // finishes the flow, 422 reports key exchange or the host's failure text, and every other
        // status reports a generic failure.
        Callback<ApiResponse> callback = new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                // Retrofit leaves body() null for non-2xx replies, so only the 200 branch reads
                // apiResponse; the 422 branch reads errorBody instead.
                ApiResponse apiResponse = response.body();
                latch.countDown();
                okhttp3.Response rawResponse = response.raw();

                if (rawResponse.code() == 200) {

                    System.out.println("APES-TRANSACTION-SUCCESS");
                    transactionSession.isHostApproved = true;
                    // The charge slip URL is the configured base, a slash and the transaction id,
                    // the same form printChargeSlip builds.
                    transactionSession.transactionId = apiResponse.transaction_id;
                    transactionSession.chargeSlipUrl = RaltevikPaymentConstants.getInstance().getChargeSlipUrl() + "/" + transactionSession.transactionId;
                    transactionSession.rrn = apiResponse.rrn;

                    if (apiResponse.created_at != null) {
                        transactionSession.txnDateTime = apiResponse.created_at;
                    }

                    if (apiResponse.iso_data != null) {
                        if (apiResponse.iso_data.DE38 != null) {
                            transactionSession.approvalCode = apiResponse.iso_data.DE38;
                        }

                        if (apiResponse.iso_data.DE39 != null) {
                            transactionSession.responseCode = apiResponse.iso_data.DE39;
                        }
                    }

                    // Each of these strings is copied only when non-empty, but isEmpty is called
                    // on it directly, so a 200 reply has to carry all of them.
                    if (!apiResponse.response_code.isEmpty()) {
                        transactionSession.response_code = apiResponse.response_code;
                    }
                    if (!apiResponse.response_status.isEmpty()) {
                        transactionSession.response_status = apiResponse.response_status;
                    }
                    if (!apiResponse.customer_name.isEmpty()) {
                        transactionSession.customer_name = apiResponse.customer_name;
                    }
                    if (!apiResponse.date.isEmpty()) {
                        transactionSession.date = apiResponse.date;
                    }
                    if (!apiResponse.time.isEmpty()) {
                        transactionSession.time = apiResponse.time;
                    }
                    if (!apiResponse.transaction_type.isEmpty()) {
                        transactionSession.transaction_type = apiResponse.transaction_type;
                    }


                    // Balance enquiry drops the first character of the balance text before
                    // parsing, e.g. X1500.00 becomes 1500.0, then notifyTransactionSuccess shows
                    // the balance only when the static transactionType is also 22.
                    if (PaymentManager.getInstance().getTransactionType() == 22) {
                        String balanceData = apiResponse.balance.substring(1);

                        transactionSession.accountBalance = Double.parseDouble(balanceData);

                        notifyTransactionSuccess(CommonPaymentManager.this);

                    } else if (PaymentManager.getInstance().getTransactionType() == 25) {
                        // The statement is copied only when non-empty, and success is reported
                        // either way.
                        if (!apiResponse.mini_statement.isEmpty()) {

                            System.out.println("Aeps-MiniStatement-INIT");
                            transactionSession.mini_statement = apiResponse.mini_statement;
                        }

                        notifyTransactionSuccess(CommonPaymentManager.this);

                    } else if (PaymentManager.getInstance().getTransactionType() == 24 ||
                            PaymentManager.getInstance().getTransactionType() == 26 ||
                            PaymentManager.getInstance().getTransactionType() == 23 ||
                            PaymentManager.getInstance().getTransactionType() == 27) {
                        System.out.println("RESPONSE-DES : " + apiResponse.response_description);
                        // Withdrawal, deposit, purchase and fund transfer are not reported yet:
                        // doAepsComplete confirms the transaction with up to three attempts and
                        // reports success only after the host accepts the completion.
                        doAepsComplete(3, false);
                    }


                } else if (rawResponse.code() == 422) {
                    transactionSession.isHostApproved = false;

                    System.out.println("APES_TRANSACTION_ 422");

                    // When both response_description and message exist, message is written second
                    // and is the one reported. A body that fails to parse is only printed, so no
                    // listener call is made for it.
                    try {
                        JsonObjectWrapper json = new JsonObjectWrapper(response.errorBody().string());
                        if (json.has("key_exchange_required")) {
                            mAepsTransactionListener.keyExchangeRequired("key_exchange_required");
                        } else {
                            if (json.has("response_description")) {
                                AppLogger.tag(TAG).debug("responseDescription: %s", json.getString("response_description"));
                                transactionSession.responseDescription = json.getString("response_description");

                            }
                            if (json.has("message")) {
                                AppLogger.tag(TAG).debug("message: %s", json.getString("message"));
                                transactionSession.responseDescription = json.getString("message");

                            }
                            if (json.has("transaction_id")) {
                                transactionSession.transactionId = json.getString("transaction_id");
                            }

                            // The failure carries the transaction id only when the error body
                            // supplied a non-empty one; otherwise an empty id is passed.
                            if (transactionSession.transactionId != null && !transactionSession.transactionId.equals("")) {
                                mAepsTransactionListener.transactionFailed(transactionSession.responseDescription, transactionSession.transactionId);

                            } else {
                                mAepsTransactionListener.transactionFailed(transactionSession.responseDescription, "");

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any status other than 200 and 422 ignores the body and reports a fixed
                    // message with no id.
                    System.out.println("APES_TRANSACTION_FAILED_ : " + rawResponse.code());
                    mAepsTransactionListener.transactionFailed("Transaction Failed", "");
                }
                latch.countDown();
            }


            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Network errors and unreadable replies report the same fixed message as an
                // unexpected status.
                System.out.println("APES-TRANSACTION-FAILED : " + t.getMessage());
                mAepsTransactionListener.transactionFailed("Transaction Failed", "");
                latch.countDown();

            }
        };
        ApiClient.getInstance().doTransaction(finalApiRequest, callback);
    }

    /**
     * Sends the merchant authentication request and, on success, saves the host's auth reference
     * into TerminalParameters, where doAepsTransaction reads it for cash withdrawal. It replaces
     * the shared session and listener fields just as a transaction does, so it should not overlap
     * another AEPS flow on the same instance.
     */
    public void doAepsMerchantAuthTransaction(CountDownLatch latch, String referenceNumber, AepsTransactionListener listener) {

        AppLogger.info("Init-doAepsMerchantAuthTransaction");
        mAepsTransactionListener = listener;

        transactionSession = new TransactionSession();


        ApiRequest apiRequest = new ApiRequest();
        apiRequest.app_version = "3.0.22";
        apiRequest.payment_method = "biometric";
        apiRequest.tid = TerminalParameters.getInstance().getTid();


        apiRequest.transaction_group = "aeps";
        apiRequest.BankName = TransactionAmountParameters.getInstance().getBankIIN();


        ApiRequest.IsoData isoData = apiRequest.new IsoData();
        isoData.DE0 = "0800";

        // Aadhaar data goes into DE02 only when the required flag is set;
        // doCheckMerchantAuthStatus sets that flag from the host's reply.
        if (RaltevikPaymentConstants.getInstance().getMerchantAadharRequiredStatus()) {
            isoData.DE02 = Utils.getAESEncryptedData(TransactionAmountParameters.getInstance().getAadhaarNumber().trim());
        }

        // DE03 is set only for type 28; any other type sends the request without it.
        if (PaymentManager.getInstance().getTransactionType() == 28) {
            isoData.DE03 = "100000";
        }

        isoData.DE07 = Tools.getCurrentDateAndTime();
        isoData.DE12 = Tools.getCurrentTime();
        isoData.DE13 = Tools.getCurrentDate();
        isoData.DE22 = "019";
        isoData.DE25 = "05";
        isoData.DE49 = "356";
        isoData.DE111 = referenceNumber;
        apiRequest.iso_data = isoData;
        apiRequest = setCustomFields(apiRequest);
        ApiRequest finalApiRequest = apiRequest;
        Callback<ApiResponse> callback = new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                ApiResponse apiResponse = response.body();
                okhttp3.Response rawResponse = response.raw();

                // Unlike doAepsTransaction, these fields are copied as they arrive, with no
                // emptiness checks.
                if (rawResponse.code() == 200) {

                    System.out.println("APES-AUTHENTICATION-SUCCESS");
                    transactionSession.isHostApproved = true;
                    transactionSession.transactionId = apiResponse.transaction_id;
                    transactionSession.chargeSlipUrl = RaltevikPaymentConstants.getInstance().getChargeSlipUrl() + "/" + transactionSession.transactionId;

                    transactionSession.response_code = apiResponse.response_code;
                    transactionSession.response_status = apiResponse.response_status;
                    transactionSession.date = apiResponse.date;
                    transactionSession.time = apiResponse.time;

                    // This reference is stored in TerminalParameters so a later cash withdrawal in
                    // doAepsTransaction can send it as auth_reference_no.
                    transactionSession.auth_reference_no = apiResponse.auth_reference_no;

                    System.out.println("AuthReferenceNo:" + transactionSession.auth_reference_no);
                    TerminalParameters.getInstance().setMerchantAuthRRN(transactionSession.auth_reference_no);

                    notifyTransactionSuccess(CommonPaymentManager.this);

                } else if (rawResponse.code() == 422) {
                    transactionSession.isHostApproved = false;
                    try {
                        JsonObjectWrapper json = new JsonObjectWrapper(response.errorBody().string());
                        if (json.has("key_exchange_required")) {
                            mAepsTransactionListener.keyExchangeRequired("key_exchange_required");
                        } else {
                            if (json.has("response_description")) {
                                AppLogger.tag(TAG).debug("responseDescription: %s", json.getString("response_description"));
                                transactionSession.responseDescription = json.getString("response_description");

                            }
                            if (json.has("message")) {
                                AppLogger.tag(TAG).debug("message: %s", json.getString("message"));
                                transactionSession.responseDescription = json.getString("message");

                                String errMsg = transactionSession.responseDescription;
                                System.out.println("AuthFailedMessage:" + errMsg);
                                if (transactionType == 28 || errMsg.equalsIgnoreCase("AEPS Blocked")) {
                                    mAepsTransactionListener.transactionFailed("AEPS Blocked", "");
                                }

                            }

                            if (json.has("transaction_id")) {
                                transactionSession.transactionId = json.getString("transaction_id");
                                System.out.println("TransactionId:" + transactionSession.transactionId);
                            }

                            if (transactionSession.transactionId != null && !transactionSession.transactionId.equals("")) {
                                mAepsTransactionListener.transactionFailed(transactionSession.responseDescription, transactionSession.transactionId);

                            } else {
                                mAepsTransactionListener.transactionFailed(transactionSession.responseDescription, "");

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Statuses other than 200 and 422 report a fixed Authentication Failed text
                    // with no id.
                    System.out.println("AePsAuthenticationFailed : " + rawResponse.code());
                    mAepsTransactionListener.transactionFailed("Authentication Failed", "");
                }
                latch.countDown();
            }


            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                System.out.println("APES-TRANSACTION-FAILED : " + t.getMessage());
                mAepsTransactionListener.transactionFailed(t.getMessage(), "");
                latch.countDown();

            }
        };
        ApiClient.getInstance().doMerchantAuthTransaction(finalApiRequest, callback);

        latch.countDown();
    }

    /**
     * Confirms a host-approved AEPS transaction by sending only its id and group, and retries on
     * network failure or any status other than 200 and 422. count is how many completion calls
     * this chain may still make: each retry calls this method again with one fewer. When attempts
     * run out, isEnabled false hands over to checkPendingTransactionStatus and isEnabled true
     * reverses the transaction.
     */
    public void doAepsComplete(int count, final boolean isEnabled) {
        System.out.println("doAepsComplete-init");

        // Held in a one-element array so the anonymous callback can change it; each recursive call
        // gets its own array.
        int[] limit = new int[]{count};

        ApiRequest apiRequest = new ApiRequest();
        apiRequest.transaction_id = transactionSession.transactionId;
        apiRequest.transaction_group = "aeps";

        Callback<ApiResponse> callback = new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                okhttp3.Response rawResponse = response.raw();

                // A 200 here is what finally reports success for withdrawal, deposit, purchase and
                // fund transfer.
                if (rawResponse.code() == 200) {

                    limit[0] = 0;
                    notifyTransactionSuccess(CommonPaymentManager.this);

                } else if (rawResponse.code() == 422) {

                    limit[0] = 0;
                    // A 422 ends the chain with a failure that carries this transaction's id.
                    mAepsTransactionListener.transactionFailed("Authentication Not Required", apiRequest.transaction_id);

                } else {
                    retry();
                }
            }

            // Trace with count 3: a failure lowers the counter to 2 and calls doAepsComplete(2,
            // false), whose failure leads to doAepsComplete(1, false); that failure lowers it to 0
            // and, with isEnabled false, checkPendingTransactionStatus takes over. Recursive calls
            // always pass false, so isEnabled only has effect when the first call uses count 1 or
            // 0.
            private void retry() {
                AppLogger.info(TAG + "retry: retrying " + limit[0]);

                if (limit[0] == 0) {
                    if (!isEnabled) {
                        checkPendingTransactionStatus(CommonPaymentManager.this);
                        return;
                    }
                } else {
                    limit[0]--;
                    if (limit[0] > 0) {
                        doAepsComplete(limit[0], false);
                        return;
                    } else {
                        if (!isEnabled) {
                            checkPendingTransactionStatus(CommonPaymentManager.this);
                            return;
                        }

                    }
                }
                // Reached only with isEnabled true; the 68 code becomes DE39 of the reversal that
                // doAepsReversal builds.
                transactionSession.reversalResponseCode = "68";
                doAepsReversal();
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                retry();
            }
        };

        ApiClient.getInstance().doComplete(apiRequest, callback);
    }

    /**
     * Rebuilds the AEPS request from the same global parameters as doAepsTransaction, then marks
     * it as a reversal of the stored transaction id, with the approval code from the original
     * reply and the reversal code chosen by the caller. Every outcome is reported through
     * transactionFailed.
     */
    public void doAepsReversal() {

        System.out.println("doAepsReversal: INIT");

        ApiRequest apiRequest = new ApiRequest();
        apiRequest.app_version = "3.0.22";
        apiRequest.payment_method = "biometric";
        apiRequest.tid = TerminalParameters.getInstance().getTid();


        apiRequest.transaction_group = "aeps";
        apiRequest.BankName = TransactionAmountParameters.getInstance().getBankIIN();


        // Identity handling matches doAepsTransaction, so the reversal describes the same customer
        // as the original request as long as TransactionAmountParameters is unchanged.
        if (TransactionAmountParameters.getInstance().getAadhaarIdType().equals("UID")) {
            apiRequest.masked_aadhar = Utils.getMaskedAadhaar(TransactionAmountParameters.getInstance().getAadhaarNumber().trim()); //Masked Aadhaar Number
            apiRequest.hashed_aadhar = Utils.getHashedAadhaar(TransactionAmountParameters.getInstance().getAadhaarNumber().trim()); // Hashed Aadhaar Number
            apiRequest.virtualID = "";
        } else {
            apiRequest.masked_aadhar = "";
            apiRequest.hashed_aadhar = "";
            apiRequest.virtualID = TransactionAmountParameters.getInstance().getAadhaarNumber();
        }

        if (!TransactionAmountParameters.getInstance().getCardHolderName().isEmpty()) {
            apiRequest.card_holder_name = TransactionAmountParameters.getInstance().getCardHolderName();
        }

        if (!TransactionAmountParameters.getInstance().getMobileNumber().isEmpty()) {
            apiRequest.mobile_number = TransactionAmountParameters.getInstance().getMobileNumber();
        }


        // Unlike the original request, no DE111 reference number is set here.
        ApiRequest.IsoData isoData = apiRequest.new IsoData();
        isoData.DE0 = "0200";

        if (TransactionAmountParameters.getInstance().getAadhaarIdType().equals("UID")) {
            isoData.DE02 = Utils.getAESEncryptedData(TransactionAmountParameters.getInstance().getAadhaarNumber().trim());
        } else {
            isoData.DE02 = Utils.getAESEncryptedData(TransactionAmountParameters.getInstance().getAadhaarNumber().trim());
        }
        //Except Mini statement and Balance Inquiry other transaction requires amount
        if (PaymentManager.getInstance().getTransactionType() == 24) {
            isoData.DE03 = "170000";
            apiRequest.transaction_type = "cash_withdrawal";
            apiRequest.amount = TransactionAmountParameters.getInstance().getTransactionGlobalAmount();
            apiRequest.other_amount = 0;
            isoData.DE04 = Tools.amountFormatConvert(apiRequest.amount);
        } else if (PaymentManager.getInstance().getTransactionType() == 23) {
            isoData.DE03 = "510000";
            apiRequest.transaction_type = "purchase";
            apiRequest.amount = TransactionAmountParameters.getInstance().getTransactionGlobalAmount();
            apiRequest.other_amount = 0;
            isoData.DE04 = Tools.amountFormatConvert(apiRequest.amount);
        } else if (PaymentManager.getInstance().getTransactionType() == 26) {
            isoData.DE03 = "170000";
            apiRequest.transaction_type = "cash_deposit";
            apiRequest.amount = TransactionAmountParameters.getInstance().getTransactionGlobalAmount();
            apiRequest.other_amount = 0;
            isoData.DE04 = Tools.amountFormatConvert(apiRequest.amount);
        } else if (PaymentManager.getInstance().getTransactionType() == 22) {
            isoData.DE04 = Tools.amountFormatConvert(0);
            apiRequest.transaction_type = "balance_enquiry";
            apiRequest.amount = 0;
            apiRequest.other_amount = 0;
        } else if (PaymentManager.getInstance().getTransactionType() == 25) {
            isoData.DE03 = "910000";
            apiRequest.transaction_type = "mini_statement";
            isoData.DE04 = Tools.amountFormatConvert(0);
            apiRequest.amount = 0;
            apiRequest.other_amount = 0;
        } else if (PaymentManager.getInstance().getTransactionType() == 27) {
            apiRequest.transaction_type = "fund_transfer";
            isoData.DE03 = "170000";
            apiRequest.amount = TransactionAmountParameters.getInstance().getTransactionGlobalAmount();
            apiRequest.other_amount = 0;
            isoData.DE04 = Tools.amountFormatConvert(apiRequest.amount);
            apiRequest.beneficiary_name = TransactionAmountParameters.getInstance().getBeneficiaryName();
            apiRequest.beneficiary_bank_name = TransactionAmountParameters.getInstance().getBeneficiaryBankName();
            apiRequest.beneficiary_aadhaar_number = (Utils.getAESEncryptedData(TransactionAmountParameters.getInstance().getBeneficiaryIIN() + "0" + TransactionAmountParameters.getInstance().getBeneficiaryAadhaarNumber()));

        }
        isoData.DE07 = Tools.getCurrentDateAndTime();
        isoData.DE12 = Tools.getCurrentTime();
        isoData.DE13 = Tools.getCurrentDate();
        isoData.DE22 = "019";
        isoData.DE25 = "05";
        isoData.DE49 = "356";
        // The type-specific transaction_type chosen above is overwritten with reversal, so only
        // DE03, DE04 and the amount fields still depend on the type. reversalResponseCode must be
        // set first: doAepsComplete sets 68 and checkPendingTransactionStatus sets 17.
        apiRequest.transaction_id = transactionSession.transactionId;
        apiRequest.transaction_type = "reversal";
        // The approval code comes from DE38 of the original 200 reply, stored by
        // doAepsTransaction's callback, and is null if that reply had none.
        isoData.DE38 = transactionSession.approvalCode;
        isoData.DE39 = transactionSession.reversalResponseCode;
        apiRequest.iso_data = isoData;
        apiRequest = setCustomFields(apiRequest);

        // Location is applied after setCustomFields here too, so a device location wins over
        // configured coordinates.
        if (RaltevikPaymentConstants.getInstance().getLocation() != null) {
            apiRequest.latitude = String.valueOf(RaltevikPaymentConstants.getInstance().getLocation().getLatitude());
            apiRequest.longitude = String.valueOf(RaltevikPaymentConstants.getInstance().getLocation().getLongitude());
        }


        ApiRequest finalApiRequest = apiRequest;
        Callback<ApiResponse> callback = new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                ApiResponse apiResponse = response.body();
                okhttp3.Response rawResponse = response.raw();

                // A successful reversal is still reported through transactionFailed, after which
                // the KSN is advanced.
                if (rawResponse.code() == 200) {
                    String transactionId = apiResponse.transaction_id;
                    if (transactionId != null) {
                        mAepsTransactionListener.transactionFailed("", transactionId);
                    } else {
                        mAepsTransactionListener.transactionFailed("Transaction reversed", transactionId);
                    }
                    KeyManager.getInstance().increaseKSN();


                } else {
                    // Non-200 replies usually have no body, so the id is read only when one
                    // exists.
                    String transactionId = apiResponse != null ? apiResponse.transaction_id : null;
                    if (transactionId != null) {
                        mAepsTransactionListener.transactionFailed("Transaction was not successful and reversal failed", transactionId);
                    } else {
                        mAepsTransactionListener.transactionFailed("Transaction was not successful and reversal failed", "");
                    }

                }

            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                mAepsTransactionListener.transactionFailed(t.getMessage(), "");
            }
        };
        ApiClient.getInstance().doReversal(finalApiRequest, callback);

    }

    /**
     * Decrypts the host's DE55, keeps only letters and digits, and treats the first three
     * characters as a result code; any code other than 000 stores the rest as issuerScripts, e.g.
     * cleaned text 001A1B2C gives A1B2C. The cleaned text needs at least three characters or
     * substring throws, and transactionSession must be set.
     */
    public void decryptDE55(String encryptedData) {

        byte[] decryptedData = KeyManager.getInstance().getDecryptedData(encryptedData);

        String unParsedData = Utils.bytesToAscii(decryptedData, 0, decryptedData.length);
        // Removing every non-alphanumeric character also removes padding and control bytes that
        // the ASCII conversion produced.
        String parsedData = unParsedData.replaceAll("[^a-zA-Z0-9]", "");
        String resultCode = parsedData.substring(0, 3);

        if (!resultCode.equals("000")) {
            String scriptResults = parsedData.substring(3);
            transactionSession.issuerScripts = scriptResults;
        }
    }

    /**
     * Copies each configured value from RaltevikPaymentConstants onto the request when
     * isStrNotEmpty accepts it, overwriting whatever the caller had set, and returns the same
     * object it was given. Because callers run it after filling their own fields, a configured
     * mobile number or coordinates replace the per-transaction ones.
     */
    public ApiRequest setCustomFields(ApiRequest transactionRequest) {

        if (Utils.isStrNotEmpty(RaltevikPaymentConstants.getInstance().CRN_U))
            transactionRequest.CRN_U = RaltevikPaymentConstants.getInstance().CRN_U;
        if (Utils.isStrNotEmpty(RaltevikPaymentConstants.getInstance().MOBILE_NUMBER))
            transactionRequest.mobile_number = RaltevikPaymentConstants.getInstance().MOBILE_NUMBER;

        if (Utils.isStrNotEmpty(RaltevikPaymentConstants.getInstance().LATITUDE))
            transactionRequest.latitude = RaltevikPaymentConstants.getInstance().LATITUDE;
        if (Utils.isStrNotEmpty(RaltevikPaymentConstants.getInstance().LONGITUDE))
            transactionRequest.longitude = RaltevikPaymentConstants.getInstance().LONGITUDE;

        if (Utils.isStrNotEmpty(RaltevikPaymentConstants.getInstance().CUSTOM_FIELD1))
            transactionRequest.custom_field1 = RaltevikPaymentConstants.getInstance().CUSTOM_FIELD1;
        if (Utils.isStrNotEmpty(RaltevikPaymentConstants.getInstance().CUSTOM_FIELD2))
            transactionRequest.custom_field2 = RaltevikPaymentConstants.getInstance().CUSTOM_FIELD2;
        if (Utils.isStrNotEmpty(RaltevikPaymentConstants.getInstance().CUSTOM_FIELD3))
            transactionRequest.custom_field3 = RaltevikPaymentConstants.getInstance().CUSTOM_FIELD3;
        if (Utils.isStrNotEmpty(RaltevikPaymentConstants.getInstance().CUSTOM_FIELD4))
            transactionRequest.custom_field4 = RaltevikPaymentConstants.getInstance().CUSTOM_FIELD4;
        if (Utils.isStrNotEmpty(RaltevikPaymentConstants.getInstance().CUSTOM_FIELD5))
            transactionRequest.custom_field5 = RaltevikPaymentConstants.getInstance().CUSTOM_FIELD5;
        if (Utils.isStrNotEmpty(RaltevikPaymentConstants.getInstance().CUSTOM_FIELD6))
            transactionRequest.custom_field6 = RaltevikPaymentConstants.getInstance().CUSTOM_FIELD6;
        if (Utils.isStrNotEmpty(RaltevikPaymentConstants.getInstance().CUSTOM_FIELD7))
            transactionRequest.custom_field7 = RaltevikPaymentConstants.getInstance().CUSTOM_FIELD7;
        if (Utils.isStrNotEmpty(RaltevikPaymentConstants.getInstance().CUSTOM_FIELD8))
            transactionRequest.custom_field8 = RaltevikPaymentConstants.getInstance().CUSTOM_FIELD8;
        if (Utils.isStrNotEmpty(RaltevikPaymentConstants.getInstance().CUSTOM_FIELD9))
            transactionRequest.custom_field9 = RaltevikPaymentConstants.getInstance().CUSTOM_FIELD9;
        if (Utils.isStrNotEmpty(RaltevikPaymentConstants.getInstance().CUSTOM_FIELD10))
            transactionRequest.custom_field10 = RaltevikPaymentConstants.getInstance().CUSTOM_FIELD10;

        return transactionRequest;
    }

    /**
     * Asks the host whether AEPS merchant authentication is already done and records whether
     * merchant Aadhaar must be sent; each branch then calls mInterface.authStatus, passing the
     * host's flag on 200 and false otherwise.
     */
    public void doCheckMerchantAuthStatus(CommonPaymentActivity.MerchantAuthStatusInterface mInterface) {

        Callback<ApiResponse> callback = new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                ApiResponse apiResponse = response.body();
                okhttp3.Response rawResponse = response.raw();

                if (rawResponse.code() == 200) {
                    System.out.println("doCheckMerchantAuthStatus: " + apiResponse.aeps_twofactorauth);
                    // When two-factor auth is already reported, Aadhaar is marked as not required;
                    // otherwise the host's is_aadhar_required decides, and
                    // doAepsMerchantAuthTransaction reads this flag when choosing whether to send
                    // DE02.
                    if (apiResponse.aeps_twofactorauth){
                        RaltevikPaymentConstants.getInstance().setMerchantAadharRequiredStatus(false);
                    }else {
                        RaltevikPaymentConstants.getInstance().setMerchantAadharRequiredStatus(apiResponse.is_aadhar_required);
                    }
                    mInterface.authStatus(apiResponse.aeps_twofactorauth);

                } else if (rawResponse.code() == 422) {
                    try {
                        JsonObjectWrapper json = new JsonObjectWrapper(response.errorBody().string());
                        if (json.has("key_exchange_required")) {
                            // Key exchange is signalled through mTransactionListener, the card
                            // listener, so that field must be set even for this AEPS check.
                            mTransactionListener.keyExchangeRequired();
                            mInterface.authStatus(false);
                        } else {

                            String errMsg = "";
                            if (json.has("response_description")) {
                                errMsg = json.getString("response_description");

                            } else if (json.has("message")) {
                                errMsg = json.getString("message");
                            }

                            System.out.println("errMsg: " + errMsg);
                            // The Toast needs mContext, which this class never assigns, so it must
                            // hold a Context before such a reply arrives.
                            Toast.makeText(mContext, "Message : " + errMsg, Toast.LENGTH_SHORT).show();
                        }
                        mInterface.authStatus(false);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mInterface.authStatus(false);
                } else {
                    // Any other status only logs the code and reports false.
                    System.out.println("error_code : " + rawResponse.code());
                    mInterface.authStatus(false);
                }

            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                System.out.println("OnFailed: " + t.getMessage());
                mInterface.authStatus(false);
            }
        };
        ApiClient.getInstance().aepsCheckAuth(callback, TerminalParameters.getInstance().getLoginToken());

    }

    /**
     * Reverses the card transaction held in transactionSession, copying DE04, DE11, DE22, DE23,
     * DE40 and DE54 from the request that doTransaction saved in transactionSession.apiRequest, so
     * doTransaction must have run first. DE39 comes from reversalResponseCode, which
     * completeTransactionWithRetry sets to 68 and checkTransactionStatus sets to 17.
     */
    public void doReversal() {

        ApiRequest apiRequest = new ApiRequest();
        OnlineTransactionData transactionData = new OnlineTransactionData(transactionSession);

        // The IMEI is read through the KeyManager's context, not this class's mContext.
        apiRequest.imei_number = TerminalUtils.getImeiNumber(KeyManager.getInstance().mContext);
        apiRequest.device_serial_no = transactionSession.device_serial_no;

        apiRequest.masked_pan = transactionData.getMaskedPan();
        // The session amount is in minor units, e.g. 12550 becomes 125.5; the cast to double keeps
        // the fraction.
        apiRequest.amount = (double) transactionSession.amount / 100.0;
        apiRequest.tid = transactionData.getTerminalId();
        apiRequest.transaction_id = transactionSession.transactionId;

        apiRequest.card_type = Utils.getCardType(cardType);
        // AID and network are taken from the saved original request, and network must be non-null
        // because equals is called on it below.
        apiRequest.aid = transactionSession.apiRequest.aid;
        apiRequest.network = transactionSession.apiRequest.network;
        apiRequest.payment_method = "card";
        apiRequest.transaction_type = "reversal";
        apiRequest.masked_bin = transactionData.getMaskedBin();
        apiRequest.is_card_fallback = false;
        apiRequest.app_version = "3.0.22";

        ApiRequest.IsoData isoData = apiRequest.new IsoData();
        apiRequest.iso_data = isoData;
        // KSN and encrypted PAN are produced again from the current session, so they reflect the
        // key state at reversal time.
        isoData.ksn = transactionData.getKSN();
        isoData.DE02 = transactionData.getEncryptedPAN();

        if (!TextUtils.isEmpty(transactionSession.mobileNumber)) {
            apiRequest.mobile_number = transactionSession.mobileNumber;
        }
        if (!TextUtils.isEmpty(transactionSession.apiRequest.money_add_source)) {
            apiRequest.money_add_source = transactionSession.apiRequest.money_add_source;
        }

        // DE03 is chosen from the static transactionType and, for type 1, the network; types not
        // listed fall back to 000000.
        if (transactionType == 1) {
            if (apiRequest.network.equals("master"))
                apiRequest.iso_data.DE03 = "090000";
            else
                apiRequest.iso_data.DE03 = "010000";
        } else if (transactionType == 5) {
            apiRequest.iso_data.DE03 = "410000";
        } else if (transactionType == 2) {
            apiRequest.iso_data.DE03 = "090000";
        } else if (transactionType == 4) {
            apiRequest.iso_data.DE03 = "200000";
        } else if (transactionType == 9) {
            apiRequest.iso_data.DE03 = "280000";
        } else if (transactionType == 10) {
            apiRequest.iso_data.DE03 = "290000";
        } else {
            apiRequest.iso_data.DE03 = "000000";
        }

        // Approval code comes from the original reply's DE38 and the reversal code from whichever
        // step requested the reversal.
        isoData.DE38 = transactionSession.approvalCode;
        isoData.DE39 = transactionSession.reversalResponseCode;
        //copy from original request
        isoData.DE04 = transactionSession.apiRequest.iso_data.DE04;
        isoData.DE11 = transactionSession.apiRequest.iso_data.DE11;
        isoData.DE22 = transactionSession.apiRequest.iso_data.DE22;
        isoData.DE23 = transactionSession.apiRequest.iso_data.DE23;
        isoData.DE40 = transactionSession.apiRequest.iso_data.DE40;
        //copy from request terminal data
        isoData.DE41 = apiRequest.tid;
        // DE54 is copied only when the original request had one, i.e. type 2 or type 1 on master.
        if (transactionSession.apiRequest.iso_data.DE54 != null) {
            isoData.DE54 = transactionSession.apiRequest.iso_data.DE54;
        }

        // IC data for the reversal is added only for card types 1 and 2.
        if (cardType == 1 || cardType == 2) {
            isoData.DE55 = transactionData.getEncryptedReversalICData();
        }

        // DE61 is added for every non-visa network, and for type 5 on any network, when additional
        // data exists.
        if (!apiRequest.network.equals("visa") || transactionType == 5) {
            String additionalData = transactionData.getAdditionalData();
            if (additionalData != null) {
                apiRequest.iso_data.DE61 = additionalData;
            }
        }
        // The fixed DE106 value is the same one sent by doTransaction and doVoid.
        apiRequest.iso_data.DE106 = "0.00=0.00";
        apiRequest = setCustomFields(apiRequest);

        Callback<ApiResponse> callback = new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse apiResponse = response.body();
                if (response.code() == 200) {
                    String transactionId = apiResponse.transaction_id;
                    if (transactionId != null) {
                        mTransactionListener.onTransactionFailure("Transaction reversed", transactionId);
                    } else {
                        mTransactionListener.onTransactionFailure("Transaction reversed", "");
                        KeyManager.getInstance().increaseKSN();
                    }
                } else if (response.code() == 422) {
                    // A transaction_id in the error body is stored before branching so the failure
                    // can carry it; a body that fails to parse still produces the same failure
                    // text.
                    try {
                        JsonObjectWrapper json = new JsonObjectWrapper(response.errorBody().string());
                        if (json.has("transaction_id")) {
                            transactionSession.transactionId = json.getString("transaction_id");
                        }
                        if (json.has("key_exchange_required")) {
                            mTransactionListener.keyExchangeRequired();
                        } else {
                            String transactionId = transactionSession.transactionId;
                            if (transactionId != null) {
                                mTransactionListener.onTransactionFailure("Transaction was not successful and reversal failed", transactionId);
                            } else {
                                mTransactionListener.onTransactionFailure("Transaction was not successful and reversal failed", "");

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        String transactionId = transactionSession.transactionId;
                        if (transactionId != null) {
                            mTransactionListener.onTransactionFailure("Transaction was not successful and reversal failed", transactionId);
                        } else {
                            mTransactionListener.onTransactionFailure("Transaction was not successful and reversal failed", "");

                        }
                    }
                } else {
                    mTransactionListener.onTransactionFailure("Transaction was not successful and reversal failed", "");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Network failures report the exception message with no id.
                mTransactionListener.onTransactionFailure(t.getMessage(), "");
            }
        };
        ApiClient.getInstance().doReversal(apiRequest, callback);
    }

    /**
     * Builds the online card request from the data in transactionSession via
     * OnlineTransactionData, sends it and handles the reply. The finished request is stored in
     * transactionSession.apiRequest before sending, which doReversal later copies from. The latch,
     * when not null, is counted down after the callback has handled the reply or the failure.
     */
    public void doTransaction(CountDownLatch latch) {


        // The listener hears the start before any request data is read, so it is told even if
        // building the request throws.
        mTransactionListener.onTransactionStarted();

        ApiRequest apiRequest = new ApiRequest();
        apiRequest.imei_number = TerminalUtils.getImeiNumber(KeyManager.getInstance().mContext);
        apiRequest.device_serial_no = transactionSession.device_serial_no;


        OnlineTransactionData transactionData = new OnlineTransactionData(transactionSession);

        apiRequest.masked_pan = transactionData.getMaskedPan();
        // amount first receives the raw minor-unit value and is replaced further down by the
        // type-specific value; other_amount becomes major units, e.g. 5000 becomes 50.0.
        apiRequest.amount = (double) transactionSession.amount;
        apiRequest.other_amount = (double) transactionSession.otherAmount / 100.0;
        apiRequest.tid = transactionData.getTerminalId();
        apiRequest.card_type = Utils.getCardType(cardType);
        apiRequest.aid = transactionData.getAid();
        apiRequest.network = transactionData.getNetworkType(apiRequest.aid);

        // The network derived from the AID is kept on the session and drives many choices below;
        // it must be non-null because equals is called on it.
        transactionSession.network = apiRequest.network;

        apiRequest.is_pin_entered = transactionSession.isPinEntered;
        apiRequest.is_cvm_signature = transactionSession.isSignature;
        apiRequest.payment_method = "card";
        apiRequest.card_holder_name = transactionData.getCardHolderName();
        apiRequest.card_application_name = transactionData.getCardApplicationName();
        apiRequest.transaction_group = "pos";
        apiRequest.masked_bin = transactionData.getMaskedBin();

        // Balance and offline flags are sent only when set, so a zero or negative balance is left
        // out.
        if (transactionSession.accountBalance > 0) {
            apiRequest.available_balance = transactionSession.accountBalance;
        }
        if (transactionSession.isOfflineApproved) {
            apiRequest.is_offline = true;
        }
        if (!TextUtils.isEmpty(transactionSession.mobileNumber)) {
            apiRequest.mobile_number = transactionSession.mobileNumber;
        }
        // Types 8 and 5 go under the microatm group instead of pos.
        if (transactionType == 8 || transactionType == 5) {
            apiRequest.transaction_group = "microatm";

        }

        // transaction_type comes from Utils.getTransactionType of the static type, not from a
        // value set on this request.
        apiRequest.transaction_type = Utils.getTransactionType(transactionType);
        apiRequest.is_card_fallback = transactionSession.isFallback;
        // Only values 0 and 1 are mapped; any other source sends no money_add_source.
        switch (moneyAddSource) {
            case 0:
                apiRequest.money_add_source = "card";
                break;
            case 1:
                apiRequest.money_add_source = "cash";
                break;
        }

        apiRequest.app_version = "3.0.22";

        ApiRequest.IsoData isoData = apiRequest.new IsoData();
        isoData.ksn = transactionData.getKSN();
        isoData.DE02 = transactionData.getEncryptedPAN();
        // Type 8 sends a zero amount with DE04 of twelve zeros; every other type sends amount
        // divided by 100, e.g. 12550 gives 125.5, and DE04 from OnlineTransactionData.
        if (transactionType == 8) {
            apiRequest.amount = 0;
            isoData.DE04 = String.format("%012d", 0);
        } else {
            apiRequest.amount = (double) transactionSession.amount / 100.0;
            isoData.DE04 = transactionData.getAmount();
        }
        // DE03 depends on the static type and, for types 1 and 2, on the network; unlisted types
        // get 000000.
        if (transactionType == 5) {
            isoData.DE03 = "410000";
        } else if (transactionType == 1) {
            if (apiRequest.network.equals("master"))
                isoData.DE03 = "090000";
            else
                isoData.DE03 = "010000";

        } else if (transactionType == 2) {
            if (apiRequest.network.equals("visa")) {
                isoData.DE03 = "000000";
            } else {
                isoData.DE03 = "090000";

            }
        } else if (transactionType == 4) {
            isoData.DE03 = "200000";
        } else if (transactionType == 8) {
            isoData.DE03 = "311000";
        } else if (transactionType == 9) {
            isoData.DE03 = "280000";
        } else if (transactionType == 10) {
            isoData.DE03 = "290000";
        } else if (transactionType == 11) {
            isoData.DE03 = "510000";
        } else {
            isoData.DE03 = "000000";
        }

        // Types 5 and 8 also receive a fixed DE48 below.
        if (transactionType == 5 || transactionType == 8) {
            isoData.DE18 = "6012";
        }

        // STAN and POS entry mode come from the session's card data through OnlineTransactionData.
        isoData.DE11 = transactionData.getStan();
        isoData.DE22 = transactionData.getPosEntryMode();
        // Expiry date is sent only for visa and master.
        if (apiRequest.network.equals("visa") || apiRequest.network.equals("master")) {
            isoData.DE14 = transactionData.getExpiryDate();
        }
        // Fallback transactions omit the card sequence number.
        if (!transactionSession.isFallback) {
            isoData.DE23 = transactionData.getCardSequenceNumber();
        }
        isoData.DE35 = transactionData.getEncryptedTrack2Data();

        isoData.DE40 = transactionData.getServiceCodeCondition();
        isoData.DE41 = apiRequest.tid;
        // Track 1 is sent only for card type 0 and only when the session captured it.
        if (cardType == 0 && transactionSession.track1 != null) {
            isoData.DE45 = transactionData.getEncryptedTrack1Data();
        }
        // DE48 depends on type first, then network: a fixed value for types 5 and 8, a fixed base
        // for rupay, diners, upi and jcb with a suffix added for types 9 and 10 (type 9's suffix
        // depends on moneyAddSource), a value from OnlineTransactionData for master, and nothing
        // for other networks.
        if (transactionType == 5 || transactionType == 8) {
            isoData.DE48 = "051005ATM01";
        } else if (apiRequest.network.equals("rupay") || apiRequest.network.equals("diners") ||
                apiRequest.network.equals("upi") || apiRequest.network.equals("jcb")) {
            isoData.DE48 = "051005POS0107800205";
            if (transactionType == 9) {
                if (moneyAddSource == 1) {
                    isoData.DE48 += "082002020790040000";
                } else {
                    isoData.DE48 += "082002010790040000";
                }
            } else if (transactionType == 10) {
                isoData.DE48 += "082002030790040000";
            }
        } else if (apiRequest.network.equals("master")) {
            isoData.DE48 = transactionData.getTransactionCategoryCode();
        }
        // The encrypted PIN is sent only when a PIN block exists and isPinEntered is true.
        if (transactionSession.pinBlockData != null) {
            System.out.println("IsPinEnteredStatus : " + transactionSession.isPinEntered);
            if (transactionSession.isPinEntered) {
                isoData.DE52 = transactionData.getEncryptedPinData();
            }
        }

        // Other-amount data is sent for type 2, and for type 1 only on master; getOtherAmount
        // receives true in the type 1 case.
        if (transactionType == 2 || (transactionType == 1 && apiRequest.network.equals("master"))) {
            boolean isCredit = transactionType == 1;
            isoData.DE54 = transactionData.getOtherAmount(isCredit);
        }
        // Card types 1 and 2 send IC data plus TVR and TSI whenever those were captured.
        if (cardType == 1 || cardType == 2) {
            isoData.DE55 = transactionData.getEncryptedICData();
            String tvr = transactionSession.tvr;
            String tsi = transactionSession.tsi;
            if (tvr != null) {
                apiRequest.tvr = tvr;
            }
            if (tsi != null) {
                apiRequest.tsi = tsi;
            }
        }
        // Every network except master sends additional POS data in DE60.
        if (!apiRequest.network.equals("master")) {
            isoData.DE60 = transactionData.getAdditionalPosData();
        }

        // For visa outside types 5 and 8, DE61 carries an amount: type 2 sends the other amount
        // padded to twelve digits, e.g. 5000 becomes 000000005000, and type 1 repeats DE04. All
        // other cases send additional data when it exists.
        if (apiRequest.network.equals("visa") && transactionType != 5 && transactionType != 8) {
            if (transactionType == 2) {
                isoData.DE61 = String.format("%012d", transactionSession.otherAmount);
            } else if (transactionType == 1) {
                isoData.DE61 = isoData.DE04;
            }

        } else {
            String additionalData = transactionData.getAdditionalData();
            if (additionalData != null) {
                isoData.DE61 = additionalData;
            }
        }
        isoData.DE106 = "0.00=0.00";
        apiRequest.iso_data = isoData;
        apiRequest = setCustomFields(apiRequest);

        // Saved before sending, so doReversal can rebuild from it even when the call fails.
        transactionSession.apiRequest = apiRequest;

        ApiRequest finalApiRequest = apiRequest;
        // On 200 the session is filled from the reply: types 8, 5 and 10 parse a balance from
        // DE54, DE55 is decrypted for issuer scripts, and card types 0 and 2 start the completion
        // chain. Only card type 0 reports approval from this callback and then advances the KSN.
        Callback<ApiResponse> callback = new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse apiResponse = response.body();
                if (response.code() == 200) {
                    transactionSession.isHostApproved = true;
                    transactionSession.transactionId = apiResponse.transaction_id;
                    transactionSession.chargeSlipUrl = RaltevikPaymentConstants.getInstance().getChargeSlipUrl() + "/" + transactionSession.transactionId;
                    transactionSession.rrn = apiResponse.rrn;
                    if (apiResponse.created_at != null) {
                        transactionSession.txnDateTime = apiResponse.created_at;
                    }
                    if (apiResponse.iso_data != null) {
                        if (apiResponse.iso_data.DE38 != null) {
                            transactionSession.approvalCode = apiResponse.iso_data.DE38;
                        }
                        if (apiResponse.iso_data.DE39 != null) {
                            transactionSession.responseCode = apiResponse.iso_data.DE39;
                        }
                        if (apiResponse.transaction_type != null && !apiResponse.transaction_type.isEmpty()) {
                            transactionSession.transaction_type = apiResponse.transaction_type;
                        }

                        // The balance is parsed only for types 8, 5 and 10, and only when the
                        // reply carries DE54.
                        if (apiResponse.iso_data.DE54 != null) {
                            if (transactionType == 8 || transactionType == 5 || transactionType == 10) {
                                String balanceLine1 = "";
                                String balance_identifier = "";
                                String balance = apiResponse.iso_data.DE54;
                                // Three layouts are tried. Example: 0002xxxC000000012345 has 002
                                // at index 1, so the identifier is C at index 7 and characters 8
                                // to 19 give 000000012345; a second block is read from index 28
                                // when 002 sits at index 21.
                                if (balance.startsWith("002", 1)) {
                                    balanceLine1 = balance.substring(8, 20);
                                    balance_identifier = balance.charAt(7) + "";
                                } else if (balance.startsWith("0000")) {
                                    balanceLine1 = balance.substring(8, 20);
                                    balance_identifier = balance.charAt(7) + "";
                                } else if (balance.length() > 28 && balance.startsWith("002", 21)) {
                                    balanceLine1 = balance.substring(28, 40);
                                    balance_identifier = balance.charAt(27) + "";
                                } else {
                                    // When no layout matches, the balance becomes 0 and the
                                    // identifier stays empty, so showAccountBalance shows it
                                    // without a sign.
                                    balanceLine1 = "000000000000";
                                }
                                // BigInteger parses the twelve digits and division by 100 gives
                                // major units, e.g. 000000012345 becomes 123.45; a non-digit in
                                // that range throws.
                                BigInteger b1 = new BigInteger(balanceLine1);
                                transactionSession.accountBalance = b1.doubleValue() / 100.0;
                                transactionSession.balance_identifier = balance_identifier;
                            }
                        }
                        // Issuer script results from DE55 are stored on the session before
                        // completion starts.
                        String DE55 = apiResponse.iso_data.DE55;
                        if (DE55 != null) {
                            decryptDE55(DE55);
                        }
                        // Completion runs only when iso_data is present, with five attempts before
                        // checkTransactionStatus takes over.
                        if (cardType == 2 || cardType == 0) {
                            completeTransactionWithRetry(5, false);
                        }
                    }
                    if (cardType == 0) {
                        String transactionMessage = "Approved";
                        mTransactionListener.onTransactionSuccess(transactionSession.getResultData(), transactionMessage);
                        KeyManager.getInstance().increaseKSN();
                    }
                } else if (response.code() == 422) {
                    // A 422 body either requests key exchange or describes a decline; a body that
                    // fails to parse is only printed.
                    try {
                        JsonObjectWrapper json = new JsonObjectWrapper(response.errorBody().string());
                        if (json.has("key_exchange_required")) {
                            mTransactionListener.keyExchangeRequired();
                        } else {
                            // DE39 and DE55 are read from the error body's iso_data when present,
                            // so issuer scripts still reach the session on a decline.
                            if (json.has("iso_data")) {
                                JsonObjectWrapper isoJson = json.getJsonObject("iso_data");
                                if (isoJson.has("DE39")) {
                                    transactionSession.responseCode = json.getJsonObject("iso_data").getString("DE39");
                                }
                                if (isoJson.has("DE55")) {
                                    String DE55 = json.getJsonObject("iso_data").getString("DE55");
                                    decryptDE55(DE55);
                                }
                            }
                            if (json.has("response_description")) {
                                transactionSession.responseDescription = json.getString("response_description");

                            }
                            // message overrides response_description; with neither, or with an
                            // empty value, the text becomes Transaction Failed.
                            if (json.has("message")) {
                                transactionSession.responseDescription = json.getString("message");

                            }
                            if (json.has("transaction_id")) {
                                transactionSession.transactionId = json.getString("transaction_id");
                            }
                            String transactionMessage;
                            if (transactionSession.responseDescription != null && !transactionSession.responseDescription.isEmpty()) {
                                transactionMessage = transactionSession.responseDescription;
                            } else {
                                transactionMessage = "Transaction Failed";
                            }

                            if (cardType == 0) {
                                String transactionId = transactionSession.transactionId;
                                if (transactionId != null) {
                                    mTransactionListener.onTransactionFailure(transactionMessage, transactionId);
                                } else {
                                    mTransactionListener.onTransactionFailure(transactionMessage, "");
                                }
                            } else {
                                String transactionId = transactionSession.transactionId;
                                if (transactionId != null) {
                                    mTransactionListener.onTransactionFailure(transactionMessage, transactionId);
                                } else {
                                    mTransactionListener.onTransactionFailure(transactionMessage, "");
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The latch may be null, so the waiting caller is optional; it is released after
                // the reply has been handled.
                if (latch!=null){
                    latch.countDown();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (latch!=null){
                    latch.countDown();
                }
                // A network failure is reported to the listener only for card type 0, while the
                // latch is released for every card type.
                if (cardType == 0) {
                    mTransactionListener.onTransactionFailure(t.getMessage(), "");
                }
            }
        };
        ApiClient.getInstance().doTransaction(finalApiRequest, callback);
    }

    /**
     * Polls the host for the final state of the current AEPS transaction: DE39 00 reports success,
     * 01 reports a failure and any other code triggers a reversal with code 17. A reply without
     * iso_data, or a network error, retries after one second; after the retries run out,
     * doAepsComplete is tried again with three attempts.
     */
    public static void checkPendingTransactionStatus(CommonPaymentManager client) {

        // getDeviceSerialNumber ignores its argument and returns Build.SERIAL.
        String deviceSerialNumber = client.getDeviceSerialNumber(3);
        String imeiNumber = TerminalUtils.getImeiNumber(KeyManager.getInstance().mContext);
        // Five retries after the first request, so at most six status checks are made in one
        // round.
        int[] retries = {5};
        // The id is captured once, so every poll asks about the transaction that was current when
        // polling began.
        String transactionId = client.transactionSession.transactionId;

        Callback<ApiResponse> callback = new Callback<ApiResponse>() {

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                ApiResponse apiResponse = response.body();
                // A missing body or iso_data is treated as not yet known and leads to a retry
                // rather than a decision.
                ApiResponse.IsoData iso_data = apiResponse != null ? apiResponse.iso_data : null;
                if (iso_data != null) {
                    String responseStatus = iso_data.DE39;
                    String approvalCode = iso_data.DE38;
                    // Success and the 01 failure end polling; any other code reverses at once
                    // without further polling.
                    if ("00".equals(responseStatus)) {
                        AppLogger.info(client.TAG + "checkPendingTransactionStatus: successful: " + approvalCode);
                        retries[0] = 0;
                        notifyTransactionSuccess(client);
                    } else if ("01".equals(responseStatus)) {
                        retries[0] = 0;
                        client.mAepsTransactionListener.transactionFailed("Authentication Not Required", transactionId);
                    } else {
                        client.transactionSession.reversalResponseCode = "17";
                        client.doAepsReversal();
                    }
                } else {
                    retry();
                }
            }

            private void retry() {
                AppLogger.info(client.TAG + "retry: retrying " + retries[0]);
                if (retries[0] == 0) {
                    System.out.println("checkStatus: reversed");
                    client.doAepsComplete(3, false);
                    return;
                }
                retries[0]--;
                int retryAfter = 1; // 1second
                // self refers to this callback, so every delayed check reuses the same retries
                // array and the count falls across polls; the Handler on the main looper supplies
                // the one-second delay.
                Callback<ApiResponse> self = this;
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ApiClient.getInstance().doStatusCheck(transactionId, deviceSerialNumber, imeiNumber, self);
                    }
                }, 1000 * retryAfter);
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                retry();
            }
        };
        ApiClient.getInstance().doStatusCheck(transactionId, deviceSerialNumber, imeiNumber, callback);
    }

    /**
     * Voids an earlier card transaction described by transactionModel, taking the PAN, KSN and POS
     * data from transactionSession, and reports Void Successful or voidNotSuccessMsg. The session
     * amount is replaced by the model amount first, so OnlineTransactionData sees the voided
     * amount.
     */
    public void doVoid(TransactionModel transactionModel) {

        ApiRequest request = new ApiRequest();
        request.device_serial_no = transactionSession.device_serial_no;
        // The model amount is cast to long, so any fraction is dropped from the session amount.
        transactionSession.amount = (long) transactionModel.amount;


        request.imei_number = TerminalUtils.getImeiNumber(KeyManager.getInstance().mContext);
        OnlineTransactionData transactionData = new OnlineTransactionData(transactionSession);
        request.masked_pan = transactionData.getMaskedPan();
        request.masked_bin = transactionData.getMaskedBin();
        double amount = transactionModel.amount;
        // For purchase_with_cashback the void covers amount plus other_amount, e.g. 100.0 and 50.0
        // give 150.0.
        if (transactionModel.transaction_type.equals("purchase_with_cashback")) {
            request.amount = amount + transactionModel.other_amount;
        } else {
            request.amount = amount;
        }
        request.tid = transactionData.getTerminalId();
        // The void targets the model's _id, not the id held in the session.
        request.transaction_id = transactionModel._id;
        request.card_type = Utils.getCardType(cardType);
        request.aid = transactionModel.aid;
        request.network = transactionModel.network;
        request.payment_method = "card";
        request.transaction_type = "void";
        request.is_card_fallback = false;
        request.app_version = "3.0.22";
        if (!TextUtils.isEmpty(transactionSession.mobileNumber)) {
            request.mobile_number = transactionSession.mobileNumber;
        }
        if (!TextUtils.isEmpty(transactionModel.transaction_certificate)) {
            request.transaction_certificate = transactionModel.transaction_certificate;
        }

        ApiRequest.IsoData isoData = request.new IsoData();
        isoData.ksn = transactionData.getKSN();
        isoData.DE02 = transactionData.getEncryptedPAN();
        // DE03 is chosen from the model's transaction_type string first, then from the static
        // transactionType for types 9 and 10, with 000000 otherwise.
        if (transactionModel.transaction_type.equals("cash_at_pos") || transactionModel.transaction_type.equals("microatm")) {
            if (request.network.equals("master"))
                isoData.DE03 = "090000";
            else
                isoData.DE03 = "010000";
        } else if (transactionModel.transaction_type.equals("purchase_with_cashback")) {
            isoData.DE03 = "090000";
        } else if (transactionModel.transaction_type.equals("refund")) {
            isoData.DE03 = "200000";
        } else if (transactionType == 9) {
            isoData.DE03 = "280000";
        } else if (transactionType == 10) {
            isoData.DE03 = "290000";
        } else {
            isoData.DE03 = "000000";
        }
        // Every void sends DE39 17 and the original authorisation code from the model in DE38.
        isoData.DE39 = "17";
        isoData.DE38 = transactionModel.auth_code;

        // DE04 is the amount in minor units padded to twelve digits: 150.0 gives 15000 and
        // 000000015000.
        int amountIndex = (int) (transactionModel.amount * 100);
        if (transactionModel.transaction_type.equals("purchase_with_cashback")) {
            amountIndex = (int) ((transactionModel.amount + transactionModel.other_amount) * 100);
            isoData.DE54 = "9090356D" + String.format("%012d", ((int) transactionModel.other_amount) * 100);
        }
        isoData.DE04 = String.format("%012d", amountIndex);
        isoData.DE22 = transactionData.getPosEntryMode();
        isoData.DE23 = transactionData.getCardSequenceNumber();
        isoData.DE40 = transactionData.getServiceCodeCondition();
        isoData.DE41 = request.tid;
        // Script results recorded for the original transaction, when present, go into the void's
        // IC data.
        if (!TextUtils.isEmpty(transactionModel.script_results))
            isoData.DE55 = transactionData.getEncryptedVoidICData(transactionModel.script_results);
        if (transactionData.getAdditionalData() != null) {
            isoData.DE61 = transactionData.getAdditionalData();
        }
        isoData.DE106 = "0.00=0.00";
        request.iso_data = isoData;
        request = setCustomFields(request);

        // Integer division on DE04, e.g. 000000012550 gives 125, so void_amount holds whole units
        // only.
        transactionSession.void_amount = String.valueOf(Integer.valueOf(request.iso_data.DE04) / 100);
        Callback<ApiResponse> callback = new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse apiResponse = response.body();
                // A 200 without a body counts as a failed void; with a body the session takes the
                // new id, plus the rrn and type when they are non-empty.
                if (response.code() == 200) {
                    if (apiResponse != null) {

                        if (apiResponse.rrn != null && !apiResponse.rrn.isEmpty()) {
                            transactionSession.rrn = apiResponse.rrn;
                        }
                        transactionSession.transactionId = apiResponse.transaction_id;
                        if (apiResponse.transaction_type != null && !apiResponse.transaction_type.isEmpty()) {
                            transactionSession.transaction_type = apiResponse.transaction_type;
                        }
                        mTransactionListener.onTransactionSuccess(transactionSession.getResultData(), "Void Successful");
                        KeyManager.getInstance().increaseKSN();
                    } else {
                        mTransactionListener.onTransactionFailure(voidNotSuccessMsg, "");
                    }
                } else if (response.code() == 422) {
                    // Apart from a key exchange request, every 422 or unparsable body reports the
                    // same void failure text, with the session's id when it has one.
                    try {
                        JsonObjectWrapper json = new JsonObjectWrapper(response.errorBody().string());
                        if (json.has("key_exchange_required")) {
                            mTransactionListener.keyExchangeRequired();
                        } else {
                            String transactionId = transactionSession.transactionId;
                            if (transactionId != null) {
                                mTransactionListener.onTransactionFailure(voidNotSuccessMsg, transactionId);
                            } else {
                                mTransactionListener.onTransactionFailure(voidNotSuccessMsg, "");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        String transactionId = transactionSession.transactionId;
                        if (transactionId != null) {
                            mTransactionListener.onTransactionFailure(voidNotSuccessMsg, transactionId);
                        } else {
                            mTransactionListener.onTransactionFailure(voidNotSuccessMsg, "");
                        }
                    }
                } else {
                    mTransactionListener.onTransactionFailure(voidNotSuccessMsg, "");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                mTransactionListener.onTransactionFailure(voidNotSuccessMsg, "");
            }
        };
        ApiClient.getInstance().doVoid(request, callback);
    }

    /**
     * Sends the completion for a host-approved card transaction, adding TVR, TSI, transaction
     * certificate, script results and top-up amount when present, and retries on network failure
     * or any status other than 200 and 422. count is how many completion calls this chain may
     * still make, and aepsTransactionUnavailable picks what follows when they run out.
     */
    public final void completeTransactionWithRetry(int count, boolean aepsTransactionUnavailable) {
        int[] limit = new int[]{count};
        ApiRequest apiRequest = new ApiRequest();

        apiRequest.device_serial_no = transactionSession.device_serial_no;
        apiRequest.transaction_id = transactionSession.transactionId;
        apiRequest.imei_number = TerminalUtils.getImeiNumber(KeyManager.getInstance().mContext);

        if (transactionSession.tvr != null && !transactionSession.tvr.isEmpty()) {
            apiRequest.tvr = transactionSession.tvr;
        }

        if (transactionSession.tsi != null && !transactionSession.tsi.isEmpty()) {
            apiRequest.tsi = transactionSession.tsi;
        }

        if (transactionSession.tc != null && !transactionSession.tc.isEmpty()) {
            apiRequest.transaction_certificate = transactionSession.tc;
        }
        // Script results are raw bytes and are sent as a hex string.
        if (!(transactionSession.scriptResults == null || Utils.isEmpty(transactionSession.scriptResults))) {
            apiRequest.script_results = Utils.bytes2HexString(transactionSession.scriptResults);

        }
        // A top-up amount is sent only when positive.
        if (transactionSession.topupAmount > 0) {
            apiRequest.topup_amount = transactionSession.topupAmount;
        }

        Callback<ApiResponse> callback = new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse apiResponse = response.body();
                if (response.code() == 200) {
                    limit[0] = 0;
                    String status = apiResponse.status;
                    // A 200 must carry a status; success and failed are matched
                    // case-insensitively.
                    if (status.equalsIgnoreCase("success")) {

                        // Types 8, 5 and 10 finish through showAccountBalance, which uses the
                        // balance parsed from DE54 in doTransaction.
                        if (transactionType == 8 || transactionType == 5|| transactionType == 10) {
                            showAccountBalance();
                        } else {
                            mTransactionListener.onTransactionSuccess(transactionSession.getResultData(), status);
                        }

                    } else if (status.equalsIgnoreCase("failed")) {
                        mTransactionListener.onTransactionFailure("Transaction Failed", apiRequest.transaction_id);
                    }

                } else if (response.code() == 422) {
                    // A 422 ends the chain with a failure that carries the transaction id.
                    limit[0] = 0;
                    String transactionId = apiRequest.transaction_id;
                    mTransactionListener.onTransactionFailure("Transaction Failed", transactionId);
                } else {
                    retry();
                }
            }

            // With count 5, each failure calls completeTransactionWithRetry again with one fewer,
            // so up to five completion calls are made before checkTransactionStatus starts with
            // five retries. A true aepsTransactionUnavailable leads instead to a reversal with
            // code 68, but recursive calls pass false, so it only has effect when the first call
            // uses count 1 or 0.
            private void retry() {
                AppLogger.info(TAG + "retry: retrying " + limit[0]);

                if (limit[0] == 0) {
                    if (!aepsTransactionUnavailable) {
                        checkTransactionStatus(CommonPaymentManager.this, 5);
                        return;
                    }
                } else {
                    limit[0]--;
                    if (limit[0] > 0) {
                        completeTransactionWithRetry(limit[0], false);
                        return;
                    }
                    if (!aepsTransactionUnavailable) {
                        checkTransactionStatus(CommonPaymentManager.this, 5);
                        return;
                    }
                }
                transactionSession.reversalResponseCode = "68";
                doReversal();
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                retry();
            }
        };

        ApiClient.getInstance().doComplete(apiRequest, callback);
    }
    /**
     * Polls for the card transaction's final state: DE39 00 reports approval, 17 reports that no
     * transaction was done, and other codes trigger a reversal with code 17. Replies without
     * iso_data and network errors retry after one second by calling this method again with one
     * fewer, so retryCount 5 allows six requests before completeTransactionWithRetry is tried
     * again with three attempts.
     */
    public static void checkTransactionStatus(CommonPaymentManager client, int retryCount) {
        String deviceSerialNumber = client.transactionSession.device_serial_no;
        String imeiNumber = TerminalUtils.getImeiNumber(KeyManager.getInstance().mContext);
        int[] limit = new int[]{retryCount};
        // The id is taken from the session's result data, so getResultData must include a
        // transaction_id entry.
        String transactionId = client.transactionSession.getResultData().get("transaction_id");
        Callback<ApiResponse> callback = new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                ApiResponse apiResponse = response.body();
                // A missing body or iso_data counts as not yet known and leads to a retry.
                ApiResponse.IsoData iso_data = apiResponse != null ? apiResponse.iso_data : null;
                if (iso_data != null) {
                    String responseStatus = iso_data.DE39;
                    String approvalCode = iso_data.DE38;


                    if ("00".equals(responseStatus)) {
                        AppLogger.info(client.TAG + "checkStatus: successful: " + approvalCode);
                        limit[0] = 0;
                        client.mTransactionListener.onTransactionSuccess(client.transactionSession.getResultData(), "Approved");
                    } else if ("17".equals(responseStatus)) {
                        limit[0] = 0;
                        client.mTransactionListener.onTransactionFailure("No transaction was done", transactionId);
                    } else {
                        // Any other code reverses at once, with 17 placed in the reversal's DE39.
                        client.transactionSession.reversalResponseCode = "17";
                        client.doReversal();
                    }
                } else {
                    retry();
                }
            }

            private void retry() {
                AppLogger.info(client.TAG + "retry: retrying " + limit[0]);
                if (limit[0] == 0) {
                    System.out.println("checkStatus: reversed");
                    client.completeTransactionWithRetry(3, false);
                    return;
                }
                limit[0]--;
                int delaySeconds = 1;
                // The Handler posts on the main looper, so the next poll starts from the main
                // thread one second later.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkTransactionStatus(client, limit[0]);
                    }
                }, 1000 * delaySeconds);
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                retry();
            }
        };
        ApiClient.getInstance().doStatusCheck(transactionId, deviceSerialNumber, imeiNumber, callback);
    }
    /**
     * Stores the finished transaction id in RaltevikPaymentConstants, then tells the AEPS
     * listener: for a static transactionType of 22 the balance goes through
     * showAepsAccountBalance, otherwise the session results with Transaction Success. Taking the
     * instance as a parameter lets static callers such as checkPendingTransactionStatus use it.
     */
    public static void notifyTransactionSuccess(CommonPaymentManager client) {

        RaltevikPaymentConstants.getInstance().setTransactionId(client.transactionSession.transactionId);
        if (transactionType == 22) {
            client.showAepsAccountBalance();
        } else {
            client.mAepsTransactionListener.transactionSuccess(client.transactionSession.getResultData(), "Transaction Success");
        }
    }

    /**
     * Formats the balance as Indian rupees with the en-IN locale and prefixes a plus sign for
     * identifier C and a minus sign for D, e.g. 123.45 with C shows + and the formatted rupee
     * amount. Any other identifier, including the empty one from an unmatched DE54, shows no sign,
     * while a null identifier skips formatting and sends Transaction Success.
     */
    public void showAccountBalance() {
        System.out.println("showAccountBalance : " + transactionSession.accountBalance);
        if (transactionSession.balance_identifier == null) {
            mTransactionListener.onTransactionSuccess(transactionSession.getResultData(), "Transaction Success");
        } else {
            Locale locale = new Locale("en", "IN");
            String balance = NumberFormat.getCurrencyInstance(locale).format(transactionSession.accountBalance);

            if (transactionSession.balance_identifier.equalsIgnoreCase("C")) {
                balance = "+ " + balance;
            } else if (transactionSession.balance_identifier.equalsIgnoreCase("D")) {
                balance = "- " + balance;
            }
            System.out.println("BalanceAmount :  " + balance);

            // The formatted text is kept on the session and also sent as the success message.
            transactionSession.balance_enq_amount = balance;
            mTransactionListener.onTransactionSuccess(transactionSession.getResultData(), balance);
        }

    }

    /**
     * The message is the balance as a plain double string, e.g. 1500.0, with no currency
     * formatting.
     */
    public void showAepsAccountBalance() {

        mAepsTransactionListener.transactionSuccess(transactionSession.getResultData(), "" + transactionSession.accountBalance);

    }

    /**
     * Builds the same charge slip URL form used after approvals and hands it to PrinterManager
     * with the caller's printer callback.
     */
    public void printChargeSlip(String transactionId, PrinterInterface printerInterface) {
        String chargeSlipUrl = RaltevikPaymentConstants.getInstance().getChargeSlipUrl() + "/" + transactionId;
        PrinterManager.getInstance().urlToReceipt(chargeSlipUrl, printerInterface);
    }

    /**
     * Requests today's transactions using a masked PAN made from the session's card number; a 200
     * with at least one document shows the list, and every other reply reports No Transactions
     * found. The extra parameter map is sent empty.
     */
    public void getTodayTransactions() {
        mTransactionListener.onTransactionStarted();

        ApiRequest apiRequest = new ApiRequest();
        apiRequest.masked_pan = Utils.getMaskedPan(transactionSession.cardNumber);

        Callback<TransactionResponse> callback = new Callback<TransactionResponse>() {
            @Override
            public void onResponse(Call<TransactionResponse> call, Response<TransactionResponse> response) {
                TransactionResponse transactionResponse = response.body();
                if (response.code() == 200 && transactionResponse.docs.size() > 0) {
                    mTransactionListener.showTransactionList(transactionResponse.docs);

                } else {
                    mTransactionListener.onTransactionFailure("No Transactions found", "");
                }
            }

            @Override
            public void onFailure(Call<TransactionResponse> call, Throwable t) {
                mTransactionListener.onTransactionFailure(t.getMessage(), "");
            }
        };

        HashMap<String, Object> jsonParams = new HashMap<>();
        ApiClient.getInstance().getTodayTransactions(apiRequest, jsonParams, callback);
    }

    /**
     * e.g. a KSN ending in 00001F gives 31; the KSN needs at least six characters, and those last
     * six must be hex digits.
     */
    public int getTransactionCount() {
        String ksn = transactionSession.ksn;
        // the transaction counter is the last six hex digits of the KSN
        return Integer.parseInt(ksn.substring(ksn.length() - 6, ksn.length()), 16);
    }

    public int getTransactionType() {
        return transactionType;
    }

    public boolean isFallbackSet() {
        return transactionSession.isFallback;
    }

    /**
     * Logged in means the stored login token is not the empty string; getLoginToken must not
     * return null.
     */
    public boolean isLoggedIn() {
        return !(TerminalParameters.getInstance().getLoginToken().equals(""));
    }

    public boolean isChangePasswordRequested() {
        return changePasswordRequested;
    }

    public boolean isSdkIntialized() {
        return sdkIntialized;
    }

    /**
     * Encrypts the credentials with ChallengeClass.getLoginData and sends them; on 200 the token
     * from the response header is stored, the cpId claim is read from it, and the host's
     * first-login flag decides between a password change request and plain success.
     */
    public void login(String username, String password, final LoginListener loginListener) throws JSONException {
        ApiRequest apiRequest = new ApiRequest();
        // Cleared before sending so a stale request from an earlier login does not survive a new
        // one.
        changePasswordRequested = false;

        JsonObjectWrapper object = new JsonObjectWrapper();
        try {
            object.put(username, "username");
            object.put(password, "password");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = ChallengeClass.getLoginData(object.toString());
        apiRequest.data = data;
        apiRequest.app_version = "3.0.22";

        Callback<ApiResponse> callback = new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse apiResponse = response.body();
                okhttp3.Response rawResponse = response.raw();
                if (rawResponse.code() == 200) {

                    // The token is read from the token header, not the body; a missing header
                    // makes the split below throw.
                    String token = rawResponse.headers().get("token");
                    RaltevikPaymentConstants.getInstance().TOKEN = token;

                    // The token is split on dots and the second part is base64url-decoded to JSON,
                    // so a token without a dot makes parts[1] throw.
                    String[] parts = token.split("\\.");

                    String str = new String(Base64.getUrlDecoder().decode(parts[1]));
                    try {
                        JsonObjectWrapper json = new JsonObjectWrapper(str);
                        if (json.has("cpId")) {
                            RaltevikPaymentConstants.getInstance().TERMINAL_CPID = json.getString("cpId");
                            System.out.println("CPID : " + RaltevikPaymentConstants.getInstance().TERMINAL_CPID);

                        } else {
                            System.out.println("CPID : Error");
                        }
                    } catch (JSONException e) {
                        // A payload that is not valid JSON aborts the callback with a
                        // RuntimeException before any listener call.
                        throw new RuntimeException(e);
                    }

                    System.out.println("Payload : " + str);

                    // A first login still saves all terminal parameters, but also keeps the login
                    // token as the change-password token and asks for a change with false;
                    // verifyTerminalOtp asks with true.
                    if (apiResponse.is_first_login) {
                        changePasswordRequested = true;

                        AppLogger.info("%sonResponse: is_first_login true", TAG);

                        setTerminalParameters(token, apiResponse);

                        TerminalParameters.getInstance().setChangePasswordToken(token);
                        loginListener.requestChangePassword(false);
                    } else {
                        AppLogger.info("%sonResponse: is_first_login false", TAG);
                        setTerminalParameters(token, apiResponse);
                        loginListener.onSuccess();
                    }
                } else if (rawResponse.code() == 422) {
                    // Error text is taken in order error, message, response_description, falling
                    // back to Login Failed! when none exists or the body cannot be parsed.
                    String errorMessage = "Login Failed!";
                    try {
                        JsonObjectWrapper obj = new JsonObjectWrapper(response.errorBody().string());
                         if(obj.has("error")){
                             errorMessage =  obj.getString("error");
                        }else if (obj.has("message")){
                             errorMessage =  obj.getString("message");
                        } else if (obj.has("response_description")){
                             errorMessage =  obj.getString("response_description");
                        }
                        loginListener.onFailure(errorMessage);
                    } catch (Exception e) {
                        e.printStackTrace();
                        loginListener.onFailure(errorMessage);
                    }
                } else {
                    // For other statuses and network failures, a lost connection is reported as No
                    // Internet Connectivity before any other text.
                    if (!Utils.isNetworkConnected(mContext)) {
                        loginListener.onFailure("No Internet Connectivity");
                    } else {
                        loginListener.onFailure("Something went wrong");
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (!Utils.isNetworkConnected(mContext)) {
                    loginListener.onFailure("No Internet Connectivity");
                } else {
                    loginListener.onFailure(t.getMessage());
                }
            }
        };
        ApiClient.getInstance().login(apiRequest, callback);
    }

    /**
     * Clears everything held in TerminalParameters, including the login token that isLoggedIn
     * checks.
     */
    public void logout() {
        TerminalParameters.getInstance().clearAll();
    }

    /**
     * Reads the change-password token stored by login or verifyTerminalOtp, then deletes it and
     * clears the request flag before sending, so the token is used for one attempt. Every outcome,
     * success or failure, ends with logout, so the user has to log in again afterwards.
     */
    public void changePassword(String newPassword, final LoginListener loginListener) {
        // Read into a local before removeKey below deletes the stored copy.
        String loginToken = TerminalParameters.getInstance().getChangePasswordToken();


        ApiRequest apiRequest = new ApiRequest();

        JsonObjectWrapper object = new JsonObjectWrapper();
        try {
            object.put(newPassword, "password");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = ChallengeClass.getLoginData(object.toString());
        apiRequest.data = data;


        changePasswordRequested = false;
        TerminalParameters.getInstance().removeKey("change_password_token");
        Callback<ApiResponse> callback = new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.code() == 200) {

                    loginListener.onChangePasswordSuccess();
                } else if (response.code() == 422) {
                    loginListener.onChangePasswordFailure(Utils.getErrorMessage(response.errorBody()));
                } else {
                    if (!Utils.isNetworkConnected(mContext)) {
                        loginListener.onFailure("No Internet Connectivity");
                    } else {
                        loginListener.onFailure("Something went wrong");
                    }
                }

                // logout runs after every reply, including failures, so a failed change also
                // clears the terminal parameters.
                logout();
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (!Utils.isNetworkConnected(mContext)) {
                    loginListener.onFailure("No Internet Connectivity");
                } else {
                    loginListener.onFailure("Something went wrong");
                }
                logout();
            }
        };
        ApiClient.getInstance().changePassword(loginToken, apiRequest, callback);
    }

    /**
     * Starts the password reset flow for a username; a 200 asks the caller to collect an OTP,
     * which verifyTerminalOtp then sends.
     */
    public void forgotPassword(String username, final LoginListener loginListener) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.username = username;
        Callback<ApiResponse> callback = new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.code() == 200) {
                    loginListener.requestVerifyOtp();

                } else if (response.code() == 422) {
                    loginListener.onFailure(Utils.getErrorMessage(response.errorBody()));
                } else {
                    if (!Utils.isNetworkConnected(mContext)) {
                        loginListener.onFailure("No Internet Connectivity");
                    } else {
                        loginListener.onFailure("Something went wrong");
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (!Utils.isNetworkConnected(mContext)) {
                    loginListener.onFailure("No Internet Connectivity");
                } else {
                    loginListener.onFailure("Something went wrong");
                }
            }
        };
        ApiClient.getInstance().forgotPassword(apiRequest, callback);
    }

    /**
     * Sends the username and OTP; a 200 stores the token header as the change-password token and
     * asks for a change with true, which marks the OTP path, while a 422 goes to
     * onVerifyOtpFailure.
     */
    public void verifyTerminalOtp(String username, String otp, final LoginListener loginListener) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.username = username;
        apiRequest.otp = otp;
        Callback<ApiResponse> callback = new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                okhttp3.Response rawResponse = response.raw();
                if (response.code() == 200) {

                    String token = rawResponse.headers().get("token");
                    TerminalParameters.getInstance().setChangePasswordToken(token);
                    loginListener.requestChangePassword(true);
                } else if (response.code() == 422) {
                    loginListener.onVerifyOtpFailure(Utils.getErrorMessage(response.errorBody()));
                } else {
                    if (!Utils.isNetworkConnected(mContext)) {
                        loginListener.onFailure("No Internet Connectivity");
                    } else {
                        loginListener.onFailure("Something went wrong");
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (!Utils.isNetworkConnected(mContext)) {
                    loginListener.onFailure("No Internet Connectivity");
                } else {
                    loginListener.onFailure("Something went wrong");
                }
            }
        };
        ApiClient.getInstance().verifyTerminalOtp(apiRequest, callback);
    }

    /**
     * Kept for later use; nothing in this class reads it.
     */
    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    /**
     * 0 makes doTransaction send card as money_add_source and 1 sends cash; it must be set before
     * doTransaction runs.
     */
    public void setMoneyAddSource(int moneyAddSource) {
        this.moneyAddSource = moneyAddSource;
    }

    /**
     * Saves the login reply into TerminalParameters. The login token must be stored first, because
     * the cpId terminal id is decoded afterwards from the stored token, not from the parameter.
     */
    public void setTerminalParameters(String token, ApiResponse apiResponse) {
        TerminalParameters.getInstance().setLoginToken(token);
        TerminalParameters.getInstance().setTid(apiResponse.tid);
        TerminalParameters.getInstance().setMid(apiResponse.mid);
        TerminalParameters.getInstance().setFirstTimeLogin(apiResponse.is_first_login);
        TerminalParameters.getInstance().setKeyExchangeCompleted(apiResponse.is_key_exchange_completed);
        TerminalParameters.getInstance().setMerchantName(apiResponse.merchant_name);
        TerminalParameters.getInstance().setMerchantAddress(apiResponse.merchant_address);
        TerminalParameters.getInstance().setMerchantPincode(apiResponse.merchant_pincode);
        TerminalParameters.getInstance().setMerchantTcc(apiResponse.merchant_tcc);
        TerminalParameters.getInstance().setAepsAuthenticated(apiResponse.is_aeps_authenticated);
        TerminalParameters.getInstance().setAepsKeyExchangeCompleted(apiResponse.is_aeps_key_exchange_completed);

        // Same payload decoding as in login: the second dot-separated part is base64url-decoded
        // and its cpId becomes the terminal id.
        String[] parts = TerminalParameters.getInstance().getLoginToken().split("\\.");
        String str = new String(Base64.getUrlDecoder().decode(parts[1]));
        try {
            JsonObjectWrapper json = new JsonObjectWrapper(str);
            if (json.has("cpId")) {
                TerminalParameters.getInstance().setTerminalId(json.getString("cpId"));
                System.out.println("CPID : " + TerminalParameters.getInstance().getTerminalId());

            } else {
                System.out.println("CPID : Error");
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // Transaction sets, VAS and IIN data are replaced only when the reply carries them, so
        // absent lists leave earlier values in place.
        if (apiResponse.txn_sets != null) {
            TerminalParameters.getInstance().setTerminalTxnSets(apiResponse.txn_sets);
        }
        if (apiResponse.vas != null) {
            TerminalParameters.getInstance().setTerminalVasSets(apiResponse.vas);
        }
        TerminalParameters.getInstance().setMigrated(apiResponse.is_migrated);
        if (apiResponse.IINFile != null) {
            System.out.println("IIN_FILE_INIT_ : " + apiResponse.IINFile.size());
            TerminalParameters.getInstance().setIINSets(apiResponse.IINFile);
        }

    }

    /**
     * versionCode is not used; the result is always Build.SERIAL.
     */
    public String getDeviceSerialNumber(int versionCode) {
        return Build.SERIAL;
    }

}
