/*
 * Finishes an EMV card transaction on the CaldeRio reader as an AsyncTask: a wait dialog is shown
 * on the UI thread, and the worker thread runs completeTransaction with the card details and
 * method id given to the constructor. completeTransaction writes tags 91, 8A and 89 and then the
 * 0308 configuration in that order, stopping at the first non-zero setData code. It then runs the
 * reader's completeTransaction and logs a trash log read back from the reader. showResult closes
 * the dialog and posts the final code to the handler.
 */
package com.ralvario.finosdk.controllers;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.ralvario.finosdk.R;
import com.ralvario.finosdk.customviews.progressbar.LoadingDialog;
import com.ralvario.finosdk.helpers.AppLogger;
import com.ralvario.finosdk.helpers.ByteUtils;
import com.ralvario.finosdk.helpers.FinoApplication;
import com.ralvario.finosdk.debug.HexUtils;
import com.ralvario.finosdk.helpers.TransactionCallback;
import com.ralvario.finosdk.models.CardDetails;
import com.ralvario.finosdk.models.preferences.AppPreferences;
import com.paxsz.calderio.model.DataModel;

import calderio.CaldeRioManager;

import java.io.ByteArrayOutputStream;

/**
 * Runs on a worker thread and finishes an EMV card transaction on the CaldeRio reader. It sets
 * tags 91, 8A and 89 and the ICC status configuration, then calls completeTransaction. The
 * resulting int reaches the handler as msg.arg1.
 */
public class EmvCompleteTransactionTask extends AsyncTask<Object, Integer, Integer> {
    private AppPreferences sessionStore;
    private CardDetails transactionData;
    private Context context;
    private TransactionCallback callback;
    private Handler handler;
    private int methodId;
    private LoadingDialog progressDialog;

    public EmvCompleteTransactionTask(Context context, CardDetails transactionData, int methodId, TransactionCallback callback, Handler handler) {

        this.context = context;
        this.methodId = methodId;
        this.transactionData = transactionData;
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        sessionStore = AppPreferences.getInstance(context);
        progressDialog = new LoadingDialog(context, context.getString(R.string.STR_PLEASE_WAIT));
        progressDialog.show();
    }

    public Integer executeInBackground(Object... arg0) {
        int value = this.completeTransaction(transactionData,methodId);
        return value;
    }

    public int completeTransaction(CardDetails TxData,int methodId ) {
        // Holds the reader's completeTransaction code, which is returned only when every setData
        // step gave 0; each earlier step returns its own non-zero code instead.
        int ret = -1;
        int result;
        String tag;

        ByteArrayOutputStream response;

        /* Issuer authentication data (tag 91) */
        byte[] completeData91;
        // Chip data becomes tag 91 only when it is non-null, not blank, not the text "null" and
        // begins with "91", with dots stripped; anything else sends the fixed tag-91 string below.
        if(TxData.getChipDataEmv()!=null && !TxData.getChipDataEmv().trim().isEmpty() && !TxData.getChipDataEmv().equalsIgnoreCase("null") && TxData.getChipDataEmv().startsWith("91")) {
            tag = TxData.getChipDataEmv().replace(".","");
        }else{
            tag = "91050000000000";
        }
        completeData91 = HexUtils.hexToBytes(tag);
        response = new ByteArrayOutputStream();
        // Each setData writes one TLV into transaction data; a non-zero code returns at once, so
        // the later tags, the 0308 configuration and completeTransaction are all skipped.
        result = FinoApplication.getCaldeRioSdkManager().setData(DataModel.DataType.TRANSACTION_DATA, completeData91, response);
        AppLogger.log("EMVCompleteTransectionController callCompleteTxn: result91->" + result);
        if(result != 0) return result;

        /* Authorisation response code (tag 8A) */
        byte[] completeData8A;

        tag = TxData.getAuthResponseCode();
        // The length byte is always 02 whatever the response code's length; dots are removed from
        // the hex that HexUtils.stringToHex returns.
        tag = "8A02" + HexUtils.stringToHex(tag).replace(".","");
        completeData8A = HexUtils.hexToBytes(tag);
        response = new ByteArrayOutputStream();
        result = FinoApplication.getCaldeRioSdkManager().setData(DataModel.DataType.TRANSACTION_DATA, completeData8A, response);
        AppLogger.log("EMVCompleteTransectionController callCompleteTxn: result8A->" + result);
        if(result != 0) return result;

        /* Authorisation code (tag 89), sent as the hex of its characters */
        byte[] completeData89;
        // Same guard as tag 91, but the "null" check uses the trimmed value; the value is encoded
        // with this class's own bytesToHex and hexToBytes rather than HexUtils.
        if (TxData.getAuthCode()!= null && !TxData.getAuthCode().trim().isEmpty() && !TxData.getAuthCode().trim().equalsIgnoreCase("null")) {
            String msgString = TxData.getAuthCode();
            msgString = msgString.replace(".","");
            String msgHEX = bytesToHex(msgString);
            // The length is the character count in decimal, padded to two digits: "A1B2C3" has 6
            // characters, giving "06", hex 413142324333 and the tag string 8906413142324333.
            String stringLen = msgString.length() < 10 ? ("0" + msgString.length()) : msgString.length() + "";
            tag = "89" + stringLen + msgHEX; // tag + length + contents
            completeData89 = hexToBytes(tag);
        }else{
            tag = "89050000000000";
            completeData89 = HexUtils.hexToBytes(tag);
        }

        response = new ByteArrayOutputStream();
        result = FinoApplication.getCaldeRioSdkManager().setData(DataModel.DataType.TRANSACTION_DATA, completeData89, response);
        AppLogger.log("EMVCompleteTransectionController callCompleteTxn: result89->" + result);
        if(result != 0) return result;

        result = setupIccStatus(methodId);
        if (result != 0 ) return result;

        /* * Send complete transaction request to CaldeRio */
        CaldeRioManager caldeRioManager = FinoApplication.getCaldeRioSdkManager();
        // Locking on the shared manager instance keeps this reader call from overlapping other
        // code that synchronizes on the same object.
        synchronized (caldeRioManager) {
            ret = caldeRioManager.controller.completeTransaction();
        }
        AppLogger.log("EMVCompleteTransectionController complete trans: ret = " + ret);

        /* * retrieve the trashLog content from CaldeRio */
        response = new ByteArrayOutputStream();
        // The getData code lands in result and is not returned; the task result stays ret. The
        // tags read come from the callback, and the logged data skips the first 5 response bytes.
        result = FinoApplication.getCaldeRioSdkManager().getData(DataModel.DataType.TRANSACTION_DATA, callback.getTrashLogTags(), response);
        AppLogger.log("EMVCompleteTransectionController TrashLog: " + ret + " TrashLog->>" + ByteUtils.slice(response.toByteArray(), 5, response.toByteArray().length - 5));
        AppLogger.log("EMVCompleteTransectionController TrashLog2: " + ByteUtils.slice(response.toByteArray(), 5, response.toByteArray().length - 5));

        return ret;
    }

    private int setupIccStatus(int methodId) {
        int result;
        byte[] bytesRequest;
        ByteArrayOutputStream response;

        /* Configuration data 0308: value 00 when methodId is 1, otherwise 01 */
        bytesRequest = HexUtils.hexToBytes((methodId==1)?"03080100":"03080101");

        response = new ByteArrayOutputStream();
        result = FinoApplication.getCaldeRioSdkManager().setData(DataModel.DataType.CONFIGURATION_DATA, bytesRequest, response);
        AppLogger.log("EMVCompleteTransectionController callCompleteTxn: result0308->" + result);
        if(result != 0) return result;

        return result;
    }

    /**
     * Maps one hex digit, either case, to 0 to 15; any other character yields 0, so invalid input
     * is not rejected.
     */
    public byte hexCharToByte(char c) {
        if(c <= 'f' && c >= 'a') return (byte) (c - 'a' + 10);
        else if(c <= 'F' && c >= 'A') return (byte) (c - 'A' + 10);
        else if(c <= '9' && c >= '0') return (byte) (c - '0');
        return 0;
    }

    /**
     * Turns each byte of the string's default-charset encoding into two upper-case hex digits;
     * masking with 0x00FF before the shift stops negative bytes sign-extending, so byte 0xE9 gives
     * "E9".
     */
    public String bytesToHex(String in) {
        final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();
        StringBuilder builder = new StringBuilder();
        byte[] bytes = in.getBytes();
        for(int idx = 0; idx < bytes.length; idx++) {
            builder.append(HEX_CHARS[(bytes[idx] & 0x00FF) >> 4]);
            builder.append(HEX_CHARS[bytes[idx] & 0x0F]);
        }
        return builder.toString().trim();
    }

    /* Method to convert Hex String to Byte Array */
    public byte[] hexToBytes(String in) {
        // Null returns null. An odd-length string gets a trailing "0" after len is computed, so
        // "ABC" gives len 2 and bytes AB and C0.
        if(in == null) return null;
        int len = (in.length() + 1) / 2;
        byte[] out = new byte[len];
        if((in.length() & 0x01) == 1) in += "0";
        for(int i = 0; i < len; i++) {
            out[i] = (byte)(hexCharToByte(in.charAt(2 * i)) << 4 | hexCharToByte(in.charAt(2 * i + 1)));
        }
        return out;
    }

    @Override
    public void onPostExecute(Integer result) {
        showResult(result);
    }

    @Override
    public Integer doInBackground(Object[] params) {
        return executeInBackground(params);
    }

    /**
     * Called on the UI thread from onPostExecute; the dialog is dismissed only if still showing,
     * then a new Message carrying the code in arg1 is sent with what and obj unset.
     */
    public void showResult(Integer result) {
        super.onPostExecute(result);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Message msg = new Message();
        msg.arg1 = result;
        handler.sendMessage(msg);
    }
}
