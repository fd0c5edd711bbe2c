/*
 * Runs a client validation round trip off the main thread. onPreExecute shows a wait dialog and
 * takes a fresh ClientConfig, doInBackground builds and posts the request, and onPostExecute hands
 * the outcome to the caller's Handler. The request carries the stored master-data version and the
 * current session id, and is wrapped in an encrypted envelope keyed by the PbsCommon uuid when
 * ENCRYPTION_ENABLED is set. The reply's session id goes into PbsCommon and its client request
 * fields into the ClientConfig. A newer bank master list replaces the local table, and its version
 * is saved in the "MasterData" preferences.
 */
package com.ralvario.finosdk.controllers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.ralvario.finosdk.R;
import com.ralvario.finosdk.customviews.progressbar.LoadingDialog;
import com.ralvario.finosdk.encryption.AES_BC;
import com.ralvario.finosdk.encryption.HashUtil;
import com.ralvario.finosdk.helpers.AppConstants;
import com.ralvario.finosdk.helpers.AppLogger;
import com.ralvario.finosdk.helpers.Utils;
import com.ralvario.finosdk.http.HttpClient2;
import com.ralvario.finosdk.models.ClientConfig;
import com.ralvario.finosdk.models.ErrorSingletone;
import com.ralvario.finosdk.models.ResponseHolder;
import com.ralvario.finosdk.models.SessionStore;
import com.ralvario.finosdk.models.preferences.AppPreferences;
import com.ralvario.finosdk.models.sqlite.BankMasterDb;
import com.ralvario.finosdk.models.sqlite.IfscBankEntry;
import com.ralvario.finosdk.network.PbsCommon;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.util.ArrayList;

import org.json.JSONException;

public class ClientValidationTask extends AsyncTask<Void, Void, String> {

    /**
     * Prefix for the request and response log lines written in sendValidationRequest.
     */
    private String tag = "ClientValidationController";
    private String url, requestData;
    /**
     * Sent as the "MethodId" field of every validation request.
     */
    String methodId = "1";
    private Context context;
    /**
     * The "MasterData" file holds "MasterVersion". It is read when the request is built and
     * compared and rewritten when a bank master list arrives.
     */
    SharedPreferences masterPrefs;
    private SessionStore sessionStore;
    SharedPreferences.Editor prefsEditor;
    /**
     * Created in onPreExecute and filled by parseValidationResponse on the background thread. On
     * success it is the object handed to the handler.
     */
    private ClientConfig paymentRequest;
    private ResponseHolder responseStatus;
    private LoadingDialog progressDialog;
    /**
     * Obtained in onPreExecute, so the background parse can clear and refill the bank master
     * table.
     */
    private BankMasterDb bankMasterDb;
    private Handler handler;
    AppPreferences microAtmManager;

    /**
     * Only stores its inputs and opens shared state. The dialog, database and ClientConfig are
     * created later, in onPreExecute, on the UI thread.
     */
    public ClientValidationTask(Context context, Handler handler, String requestData) {
        this.context = context;
        this.handler = handler;
        this.requestData = requestData;

        url = "https://partner.example/PaymentBankBCAPI/UIService.svc/ClientValidationRequest";

        masterPrefs = context.getSharedPreferences("MasterData", Context.MODE_PRIVATE);
        // One editor is kept for the task's lifetime and committed only after a bank master
        // refresh.
        prefsEditor = masterPrefs.edit();

        responseStatus = ResponseHolder.getInstance();
        sessionStore = SessionStore.getInstance();

    }

    /**
     * The result string is the response itself if it starts with "Error:", "success", "fail", the
     * text from Utils.handleFailResponse, or GENERIC_ERROR. The last is returned for any
     * exception, after its details are recorded in ErrorSingletone.
     */
    private String parseValidationResponse(String responseStr) {

        // A response starting with "Error:" is passed on unchanged, so it reaches the handler as
        // the failure text without any parsing.
        if (responseStr.startsWith("Error:")) {
            return responseStr;
        }

        try {

            JsonObjectWrapper baseResponseObj;
            String decryptedResponse, displayMessage, responseCode, responseData;
            if (AppConstants.ENCRYPTION_ENABLED) {
                JsonObjectWrapper obj = new JsonObjectWrapper(responseStr);

                String payloadRes = (String) obj.get("payloadResponse");
                String dk = obj.getString("dk");
                String seq = obj.getString("seq");
                String rc = obj.getString("rc");

                // When rc parses to 0, the envelope carries a new data key and sequence. Both are
                // decrypted with the uuid and stored in PbsCommon first, because the payload is
                // then decrypted with getEncryptionKey. Any other rc means the payload is
                // decrypted directly with the uuid.
                if (PbsCommon.getInstance().parseResponseCode(rc) == 0) {
                    String dkDecrypted = AES_BC.getInstance().decryptDecode(Utils.replaceNewLine(dk), PbsCommon.getInstance().getUuid());
                    PbsCommon.getInstance().setEncryptionKey(dkDecrypted);
                    String seqDecrypted = AES_BC.getInstance().decryptDecode(Utils.replaceNewLine(seq), PbsCommon.getInstance().getUuid());
                    PbsCommon.getInstance().setSequence(seqDecrypted);
                    decryptedResponse = AES_BC.getInstance().decryptDecode(Utils.replaceNewLine(payloadRes), PbsCommon.getInstance().getEncryptionKey());
                } else {
                    decryptedResponse = AES_BC.getInstance().decryptDecode(Utils.replaceNewLine(payloadRes), PbsCommon.getInstance().getUuid());
                }

                baseResponseObj = new JsonObjectWrapper(decryptedResponse);

                String responseMessage = baseResponseObj.getString("ResponseMessage");
                displayMessage = baseResponseObj.getString("DisplayMessage");
                responseCode = baseResponseObj.getString("ResponseCode");
                responseData = baseResponseObj.getString("ResponseData");
                // ResponseHolder is updated only on this encrypted path; the plain path leaves it
                // as it was.
                responseStatus.setDisplayMessage(displayMessage);
                responseStatus.setResponseCode(responseCode);
            } else {
                // On the plain path the outer JSON is readable, and only ResponseData is
                // decrypted, with the fixed AppConstants.ENCRYPTION_KEY.
                baseResponseObj = new JsonObjectWrapper(responseStr);
                String responseMessage = baseResponseObj.getString("ResponseMessage");
                displayMessage = baseResponseObj.getString("DisplayMessage");
                responseCode = baseResponseObj.getString("ResponseCode");
                String responseDataEncrypted = baseResponseObj.getString("ResponseData");
                responseData = AES_BC.getInstance().decryptDecode(responseDataEncrypted, AppConstants.ENCRYPTION_KEY);
            }
            // The session id is stored before the response code is checked, so a failing reply
            // still sets the session id used by later requests.
            String sessionId = baseResponseObj.getString("SessionId");

            PbsCommon.getInstance().setSessionId(sessionId);

            // The code is trimmed, so " 0" also counts as success.
            if (responseCode.trim().equals("0")) {
                // ResponseData that is null, empty or the literal text "null" gives "fail" even
                // with code 0.
                if (responseData != null
                        && !responseData.equalsIgnoreCase("null")
                        && !responseData.equalsIgnoreCase("")
                        && responseData.length() != 0) {
                    JsonObjectWrapper ResponseDataObj = new JsonObjectWrapper(responseData);
                    String clientRequest = ResponseDataObj.getString("ClientReq");

                    // ClientReq is itself a JSON string inside ResponseData, so it is parsed a
                    // second time.
                    JsonObjectWrapper clientRequestObj = new JsonObjectWrapper(clientRequest);
                    String merchantId = clientRequestObj.getString("MerchantId");
                    String serviceId = clientRequestObj.getString("SERVICEID");
                    String returnUrl = clientRequestObj.getString("RETURNURL");
                    String Version = clientRequestObj.getString("Version");
                    String amount = clientRequestObj.getString("Amount");
                    String clientRefId = clientRequestObj.getString("ClientRefID");
                    String clientInitiatorId = clientRequestObj.getString("ClientInitiatorId");
                    paymentRequest.setMerchantId(merchantId);
                    paymentRequest.setServiceId(serviceId);
                    paymentRequest.setReturnUrl(returnUrl);
                    paymentRequest.setVersion(Version);
                    paymentRequest.setAmount(amount);
                    paymentRequest.setClientRefId(clientRefId);
                    paymentRequest.setClientInitiatorId(clientInitiatorId);

                    String BankMaster = ResponseDataObj.getString("BankMaster");

                    // An empty BankMaster string leaves both the local table and the stored
                    // version as they are.
                    if (!BankMaster.equals("")) {
                        JsonObjectWrapper bankMasterObj = new JsonObjectWrapper(BankMaster);
                        int versionID = bankMasterObj.getInt("versionID");
                        // A list replaces local data only when it is newer. For example, stored 3
                        // and received 4 refreshes, while received 3 skips. A version that was
                        // never saved reads as 0.
                        if (versionID > masterPrefs.getInt("MasterVersion", 0)) {
                            JsonArrayWrapper ifscMasterObj = bankMasterObj.getArray("CacheMaster");
                            // An empty CacheMaster array also skips the refresh, and the stored
                            // version stays unchanged.
                            if (ifscMasterObj.length() > 0) {
                                // 48: IFSC bank master table
                                bankMasterDb.clearTable(48);
                                IfscBankEntry ifscBankEntry;
                                ArrayList<IfscBankEntry> ifscBankEntries = new ArrayList<>();
                                for (int j = 0; j < ifscMasterObj.length(); j++) {
                                    JsonObjectWrapper ifscBankObject = ifscMasterObj.getObject(j);

                                    ifscBankEntry = new IfscBankEntry(
                                            ifscBankObject.getString("IFSC"),
                                            ifscBankObject.getInt("ImpsStatus"),
                                            ifscBankObject.getInt("DefaultIFSCStatus"),
                                            ifscBankObject.getString("BankName"),
                                            ifscBankObject.getBoolean("IsActive"),
                                            ifscBankObject.getInt("VerifyStatus"),
                                            ifscBankObject.getString("DefaultIIFSCCode"),
                                            ifscBankObject.getBoolean("AEPSStatus"),
                                            ifscBankObject.getInt("NBIN"),
                                            ifscBankObject.getBoolean("NBINStatus"),
                                            ifscBankObject.getInt("IMPSNBIN"));


                                    ifscBankEntries.add(ifscBankEntry);
                                }
                                bankMasterDb.insertEntries(48, ifscBankEntries);
                                // The new version is saved only after the entries are inserted,
                                // and commit writes it synchronously before "success" is returned.
                                prefsEditor.putInt("MasterVersion", versionID);
                                prefsEditor.commit();
                            }
                        }

                    }

                    return "success";
                } else {
                    return "fail";
                }
            } else {
                // A non-zero code is turned into the failure text by Utils.handleFailResponse,
                // using the server's display message.
                return Utils.handleFailResponse(context, responseCode, displayMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorSingletone.getInstance().setErrorDtlsMessage(e.toString());
            ErrorSingletone.getInstance().setErrorMessage(AppConstants.GENERIC_ERROR);
            return AppConstants.GENERIC_ERROR;
        }
    }

    /**
     * Builds the request, posts it and parses the reply on the calling thread. A JSONException
     * while building returns its toString as the result string.
     */
    public String sendValidationRequest() {

        try {
            JsonObjectWrapper masterJsonObject = new JsonObjectWrapper();
            JsonObjectWrapper requestObject = new JsonObjectWrapper();
            // These put methods take the value first and the key second.
            requestObject.putRaw("IsEncrypt", AppConstants.ENCRYPT_FLAG);
            requestObject.putString(methodId, "MethodId");
            // This is the last bank master version saved locally, or 0 if none was saved. The
            // reply's BankMaster is compared against the same stored value.
            int last_version = masterPrefs.getInt("MasterVersion", 0);
            requestObject.putInt(last_version, "Version");
            requestObject.putString(PbsCommon.getInstance().getSessionId(), "SessionId");
            requestObject.putInt(AppConstants.CHANNEL_ID, "ChannelID");
            requestObject.putString("1.0.7.6", "SDKVersion");
            // The session id above is read before renewInstance is called. Every getUuid call
            // below comes after it, so the envelope uses the uuid of the instance that also
            // decrypts the reply.
            PbsCommon.renewInstance();

            String request;
            if (AppConstants.ENCRYPTION_ENABLED) {
                requestObject.putString(requestData, "RequestData");

                // The envelope has three parts. payloadData is the request encrypted with the
                // uuid, hashValue is the hash of uuid plus "LOGIN" encrypted with the uuid, and
                // sessionId comes from HashUtil.encryptSessionId. Newlines are stripped from each
                // part.
                masterJsonObject.putString(Utils.replaceNewLine(AES_BC.getInstance().encryptEncode(requestObject.toString(), PbsCommon.getInstance().getUuid())), "payloadData");
                masterJsonObject.putString(Utils.replaceNewLine(AES_BC.getInstance().encryptEncode(HashUtil.hash(PbsCommon.getInstance().getUuid() + "LOGIN"), PbsCommon.getInstance().getUuid())), "hashValue");
                masterJsonObject.putString(Utils.replaceNewLine(HashUtil.encryptSessionId(context, PbsCommon.getInstance().getUuid())), "sessionId");
                request = masterJsonObject.toString();
            } else {
                requestObject.putString(requestData, "RequestData");
                // Without encryption, the request object is sent as plain JSON.
                request = requestObject.toString();
            }
            AppLogger.log(tag + " Request: " + request);

            // The request string is turned into bytes with the platform default charset.
            String responseStr = HttpClient2.post(url, request.getBytes());
            AppLogger.log(tag + " Response :" + responseStr);
            String response = parseValidationResponse(responseStr);

            return response;
        } catch (JSONException e) {
            return e.toString();
        }
    }

    /**
     * Runs the whole request synchronously. doInBackground delegates here.
     */
    public String executeRequest(Void... voids) {
        return sendValidationRequest();
    }

    /**
     * Depends on progressDialog and paymentRequest, both set in onPreExecute, so it must not run
     * before that step.
     */
    public void deliverResult(String response) {
        super.onPostExecute(response);
        progressDialog.dismiss();
        // Only the exact string "success" counts. Every other result, including "fail", goes to
        // the handler as arg1 = 0 with the string as obj.
        if (response.equals("success")) {
            Message msg = new Message();
            msg.obj = paymentRequest;
            msg.arg1 = 1;
            handler.sendMessage(msg);
        } else {
            Message msg = new Message();
            msg.obj = response;
            msg.arg1 = 0;
            handler.sendMessage(msg);
        }
    }

    @Override
    protected void onPostExecute(String response) {
        deliverResult(response);
    }

    /**
     * Runs on the UI thread before doInBackground. The ClientConfig renewed here is the one later
     * tasks read through ClientConfig.getInstance.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        microAtmManager = AppPreferences.getInstance(context);
        bankMasterDb = BankMasterDb.getInstance(context);
        progressDialog = new LoadingDialog(context, context.getString(R.string.STR_PLEASE_WAIT));
        progressDialog.show();
        paymentRequest = ClientConfig.renewInstance();
    }

    /**
     * Runs on a worker thread, and its result goes to onPostExecute.
     */
    @Override
    protected String doInBackground(Void... voids) {
        return executeRequest(voids);
    }
}
