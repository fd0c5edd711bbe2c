/*
 * Receives callbacks from a card-reader library and turns each event into a Handler message whose
 * what code identifies the event, after logging it under the tag ttt. Data carried by an event
 * (device info, card data, PIN block, EMV results, battery state, error codes) is written into
 * fields of the SdkSession singleton before the message is sent, so whatever handles the message
 * reads it from there. Most of these writes happen only when a Handler has been set through
 * setHandler. Card numbers, tracks, PIN blocks and chip data reach the Android log only through
 * mask, which shows their length. logMessage has an empty body, so its calls produce no output
 * unless a subclass overrides it.
 */
package com.ralvario.finosdk.helpers.pos;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ralvario.finosdk.R;
import com.mantra.pos.library.model.BluetoothDeviceInfo;
import com.mantra.pos.library.model.CardType;
import app.swipe.ResultCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Until setHandler is called, events are only logged, apart from the few SdkSession fields written
 * unconditionally (terminal serial, device random, EMV TLV data).
 */
public class DeviceListener implements ResultCallback {

    /**
     * Receiver of every event message; it is null until setHandler, and each send checks it first.
     */
    Handler handler;
    Context context;
    /**
     * Holds the list from the latest onDeviceListRefresh, kept as the reference passed in; it is
     * null until the first refresh.
     */
    List<BluetoothDeviceInfo> devices = null;

    public DeviceListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDeviceListRefresh(List<BluetoothDeviceInfo> deviceList) {
        Log.i("ttt", ">>> onDeviceListRefresh....");
        // Logs each found device with its index, name, MAC and signal strength.
        for (int i = 0; i < deviceList.size(); i++) {
            Log.i("ttt", "   #" + i + "  Name=" + deviceList.get(i).getName()
                    + " Mac=" + deviceList.get(i).getMac() + " Rssi=" + deviceList.get(i).getRssi());
        }

        logMessage("onDeviceListRefresh....");

        if (handler != null) {
            handler.sendEmptyMessage(1001);
        }

        // Assigned after message 1001 has been sent, so this field and the message do not change
        // together in one step.
        devices = deviceList;

        for (int i = 0; i < deviceList.size(); i++) {
            logMessage("[devicename: " + deviceList.get(i).getName() + "]" + "\n" + "[deviceaddress: "
                    + deviceList.get(i).getMac() + "]");
        }
    }

    @Override
    public void onReturnDeviceInfo(Map<String, String> dic) {
        Log.i("ttt", ">>> onReturnDeviceInfo....");
        if (handler != null) {
            // The whole info map reaches SdkSession only when a Handler exists; the terminal
            // serial and random below are stored either way.
            SdkSession.getInstance().deviceInfo = dic;
        }

        SdkSession.getInstance().terminalSn = dic.get("TERMINALSN");
        Log.i("ttt", "   TERMINALSN: " + SdkSession.getInstance().terminalSn);
        Log.i("ttt", "   KSN: " + dic.get("KSN"));
        Log.i("ttt", "   INIT: " + dic.get("INIT"));
        Log.i("ttt", "   MPOS: " + dic.get("MPOS"));
        String FIRMWARE_VERSION = dic.get("FIRMWARE_VERSION");
        // The firmware version arrives hex-encoded; the decoded bytes become a String with the
        // platform default charset for this log line only, while logMessage below receives the raw
        // value.
        FIRMWARE_VERSION = new String(HexUtil.toBytes(FIRMWARE_VERSION));
        Log.i("ttt", "   FIRMWARE_VERSION: " + FIRMWARE_VERSION);

        String random = dic.get("DEVRANDOM");
        Log.i("ttt", "   RANDOM: " + random);
        // Stored before message 1064 is sent, so the handler can read deviceRandom when it
        // processes that message.
        SdkSession.getInstance().deviceRandom = random;
        if (handler != null) {
            handler.sendEmptyMessage(1064);
        }


        Log.i("ttt", "   deviceInfos");
        // Logs every device-info entry as is, without mask.
        Iterator it = dic.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            Log.i("ttt", "      key=" + pair.getKey() + " value=" + pair.getValue());
        }

        // Sets PIN type 1 on the session's device controller after each device-info event;
        // deviceController must already be set in SdkSession or this throws NullPointerException.
        SdkSession.getInstance().deviceController.setPinType(1);

        logMessage("deviceInfos:");
        logMessage("\tTERMINALSN: " + dic.get("TERMINALSN"));
        logMessage("\tKSN: " + dic.get("KSN"));
        logMessage("\tINIT: " + dic.get("INIT"));
        logMessage("\tMPOS: " + dic.get("MPOS"));
        logMessage("\tFIRMWARE_VERSION: " + dic.get("FIRMWARE_VERSION"));
        logMessage("\tRANDOM: " + dic.get("DEVRANDOM"));


    }

    @Override
    public void onDeviceDisconnected() {
        Log.i("ttt", ">>> onDeviceDisconnected....");
        logMessage(context.getResources().getString(R.string.listener_disconnected));
        if (handler != null) {
            handler.sendEmptyMessage(1011);
        }
    }

    @Override
    public void onDeviceConnected() {
        Log.i("ttt", ">>> onDeviceConnected....");
        logMessage(context.getResources().getString(R.string.listener_connect_device_success));
        if (handler != null) {
            handler.sendEmptyMessage(1010);
        }
    }

    @Override
    public void onDeviceConnectedFailed() {
        Log.i("ttt", ">>> onDeviceConnectedFailed....");
        logMessage(context.getResources().getString(R.string.listener_connect_device_fail));
        if (handler != null) {
            handler.sendEmptyMessage(1012);
        }
    }

    @Override
    public void onWaitingForCardSwipe() {
        Log.i("ttt", ">>> onWaitingForCardSwipe....");
        if (handler != null) {
            handler.sendEmptyMessage(1021);
        }
        logMessage("WaitingForCardSwipe....");
    }

    @Override
    public void onWaitingForDevice() {
        Log.i("ttt", ">>> onWaitingForDevice....");
        logMessage("onWaitingForDevice....");
        if (handler != null) {
            handler.sendEmptyMessage(1021);
        }
    }

    @Override
    public void onDeviceScanStopped() {
        Log.i("ttt", ">>> onDeviceScanStopped....");
        logMessage("onDeviceScanStopped....");
        if (handler != null) {
            handler.sendEmptyMessage(1002);
        }
    }


    @Override
    public void onReturnCardInfo(Map<String, String> cardInfo) {
        Log.i("ttt", ">>> onReturnCardInfo....");

        if (handler != null) {
            // The card map is stored before message 1023 is sent, so the handler finds it in
            // SdkSession.cardInfo.
            SdkSession.getInstance().cardInfo = cardInfo;
            handler.sendEmptyMessage(1023);
        }

        // Only the lengths of card number, tracks and chip data reach the log; expiry, chip flag
        // and sequence number are logged as they are.
        Log.i("ttt", "   isIC=" + cardInfo.get("ICCARDFLAG"));
        Log.i("ttt", "   CardNumber: " + mask(cardInfo.get("CARDNUMBER")));
        Log.i("ttt", "   expired: " + cardInfo.get("EXPIRED"));
        Log.i("ttt", "   CRDSQN: " + cardInfo.get("CRDSQN"));

        Log.i("ttt", "   track1length: " + cardInfo.get("TRACK1LENGTH"));
        Log.i("ttt", "   track1: " + mask(cardInfo.get("TRACK1")));
        Log.i("ttt", "   track2length: " + cardInfo.get("TRACK2LENGTH"));
        Log.i("ttt", "   track2: " + mask(cardInfo.get("TRACK2")));
        Log.i("ttt", "   track3length: " + cardInfo.get("TRACK3LENGTH"));
        Log.i("ttt", "   track3: " + mask(cardInfo.get("TRACK3")));


        String icdata = cardInfo.get("ICDATA");
        Log.i("ttt", "   icdata: " + mask(icdata));

        //check chip
        if (cardInfo.get("ICCARDFLAG") != null) {
            // ICCARDFLAG is parsed as an integer, so "01" counts as 1; this parse sits outside any
            // try, so a non-numeric flag throws out of the callback.
            if (Integer.parseInt(cardInfo.get("ICCARDFLAG")) == 1) {
                Log.i("ttt", "     ** Please get the GAC1 result (ARQC/AAC/TC) by checking the 9F27 value in icdata");

                // Searches the hex-decoded ICDATA from offset 0 for tag 9F27; a null result is
                // only logged as an error and the callback continues.
                byte[] gac1Ret = HexLogger.findTlvValue(HexUtil.toBytes(icdata),
                        0, 0x9F27, true);

                if (gac1Ret == null) {
                    Log.e("ttt", "       9F27=null");
                } else {

                    // the two high bits of 9F27 hold the cryptogram type
                    byte gac1bit7 = (byte) ((gac1Ret[0] & 0xC0) >> 6);

                    // Example: 0x80 & 0xC0 is 0x80, shifted right by 6 gives 2, logged as ARQC;
                    // 0x40 gives 1 (TC), 0x00 gives 0 (AAC) and 0xC0 gives 3. The mask keeps the
                    // result in 0..3 even though the byte is sign-extended.
                    if (gac1bit7 == 0) {
                        Log.d("ttt", "       9F27=" + HexUtil.toHex(gac1Ret) + " (AAC)");
                    } else if (gac1bit7 == 1) {
                        Log.d("ttt", "       9F27=" + HexUtil.toHex(gac1Ret) + " (TC)");
                    } else if (gac1bit7 == 2) {
                        Log.d("ttt", "       9F27=" + HexUtil.toHex(gac1Ret) + " (ARQC)");
                    } else {
                        Log.e("ttt", "       9F27=" + HexUtil.toHex(gac1Ret) + " (AAR) unsupported !!!");
                    }

                    // Bit 0x08 of the same byte flags an advice request; for 0x88 it yields 1
                    // while the type is still ARQC.
                    byte gac1bit4 = (byte) ((gac1Ret[0] & 0x08) >> 3);
                    if (gac1bit4 == 1) {
                        Log.d("ttt", "       need advice");
                    }
                }
            }
        }


        String cvmResult = cardInfo.get("NEEDPIN");
        Log.i("ttt", "   needpin: " + cvmResult);
        // The NEEDPIN check is wrapped because a missing or non-numeric NEEDPIN makes parseInt
        // throw; the trace is printed and the callback continues.
        try {
            if (cardInfo.get("ICCARDFLAG") != null) {
                if (Integer.parseInt(cardInfo.get("ICCARDFLAG")) == 1) {
                    if (Integer.parseInt(cardInfo.get("NEEDPIN")) == 1) {
                        Log.i("ttt", "     ** Need Online PIN of the CVM checking result");
                        Log.i("ttt", "     ** Now the ICS didn't support 'Bypass PIN Entry'");
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String pinBlock = cardInfo.get("PINBLOCK");
        Log.i("ttt", "   pinblock: " + mask(pinBlock));


        String encTrack = cardInfo.get("ENCTRACK");
        Log.i("ttt", "   ENCTRACK: " + mask(encTrack));

        String notInstertIC = cardInfo.get("NEEDINSERTICC");
        Log.i("ttt", "   NEEDINSERTICC: " + notInstertIC);
        // The same guard applies here: a non-numeric NEEDINSERTICC is printed and skipped.
        try {
            if (cardInfo.get("NEEDINSERTICC") != null) {
                if (Integer.parseInt(cardInfo.get("NEEDINSERTICC")) == 1) {
                    Log.i("ttt",
                            "   ** There is chip on card, Please use MSR data for fallback, or show 'Please insert card'");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Log.i("ttt", "   cardInfos");
        Iterator it1 = cardInfo.entrySet().iterator();
        while (it1.hasNext()) {
            Map.Entry pair = (Map.Entry) it1.next();
            // Each value is cast to String and masked, so the whole card map is listed by key with
            // lengths only.
            Log.i("ttt", "      key=" + pair.getKey() + " value=" + mask((String) pair.getValue()));
        }

        logMessage("onReturnCardInfo....");
        String IC_CARD_FLAG = cardInfo.get("ICCARDFLAG");
        // Unlike the integer checks above, this branch needs ICCARDFLAG to be exactly the string
        // "01"; a flag of "1" falls into the MSR branch.
        if (IC_CARD_FLAG != null && IC_CARD_FLAG.equals("01")) {
            // IC CARD
            logMessage("CardNumber: " + cardInfo.get("CARDNUMBER"));
            logMessage("track2length: " + cardInfo.get("TRACK2LENGTH"));
            logMessage("track2: " + cardInfo.get("TRACK2"));
            logMessage("track3length: " + cardInfo.get("TRACK3LENGTH"));
            logMessage("track3: " + cardInfo.get("TRACK3"));
            logMessage("needpin: " + cardInfo.get("NEEDPIN"));
            logMessage("icdata: " + cardInfo.get("ICDATA"));
            logMessage("CRDSQN: " + cardInfo.get("CRDSQN"));
        } else {
            // MSR CARD
            logMessage("CardNumber: " + cardInfo.get("CARDNUMBER"));
            logMessage("track2length: " + cardInfo.get("TRACK2LENGTH"));
            logMessage("track2: " + cardInfo.get("TRACK2"));
            logMessage("track3length: " + cardInfo.get("TRACK3LENGTH"));
            logMessage("track3: " + cardInfo.get("TRACK3"));
            logMessage("needpin: " + cardInfo.get("NEEDPIN"));
        }
        logMessage("expired: " + cardInfo.get("EXPIRED"));
        logMessage("pinblock: " + cardInfo.get("PINBLOCK"));

        logMessage("onReturnCardInfo..end.");

    }

    @Override
    public void onCancelSwipe() {
        Log.i("ttt", ">>> onCancleSwipe....");
        if (handler != null) {
            handler.sendEmptyMessage(1031);
        }
        logMessage("onCancleSwipe");
    }

    @Override
    public void onTimeout(int arg0) {
        Log.i("ttt", ">>> onTimeout....");
        if (handler != null) {
            handler.sendEmptyMessage(1050);
        }
    }

    @Override
    public void onEMVErrorCode(String trxerror) {
        Log.i("ttt", ">>> onEMVErrorCode....");
        Log.i("ttt", "   errorMsg=" + trxerror);
        try {

            // EMV errors are reported as type 2; if reportError throws, the trace is printed and
            // the logMessage call below still runs.
            reportError(trxerror, 2);

        } catch (Exception e1) {
            e1.printStackTrace();
        }

        logMessage("onError...." + trxerror);
    }

    @Override
    public void onError(int trxerror) {
        Log.i("ttt", ">>> onError....");
        Log.i("ttt", "   errorCode=" + trxerror);

        // Integer codes become their decimal string and are reported as type 1, in the same
        // SdkSession fields that EMV errors use.
        reportError(trxerror + "", 1);

        logMessage("onError...." + trxerror);
    }

    // Message output is disabled here
    public void logMessage(String message) {
    }

    @Override
    public void onPBOCTwo(int result, String chipdata) {
        Log.i("ttt", ">>> onPBOCTwo....");
        // Only result 1 is logged as Approved; every other value, including 0 and negatives, is
        // logged as Declined.
        if (result == 1) {
            Log.i("ttt", "   result=" + result + " (Approved)");
        } else {
            Log.i("ttt", "   result=" + result + " (Declined)");
        }

        if (handler != null) {
            // Result and chip data are stored before message 1040, so the handler can read both.
            SdkSession.getInstance().pbocResult = result;
            SdkSession.getInstance().chipData = chipdata;
            handler.sendEmptyMessage(1040);
        }

        Log.i("ttt", "   chipdata=" + mask(chipdata));

        // get Issuer Script Result
        if (chipdata != null) {
            // A null result from the DF31 search is logged as null rather than treated as an
            // error.
            byte[] issuerScriptRet = HexLogger.findTlvValue(HexUtil.toBytes(chipdata),
                    0, 0xDF31, true);
            if (issuerScriptRet != null) {
                Log.i("ttt", "   ** Issuer Script Result (DF31): " + HexUtil.toHex(issuerScriptRet));
            } else {
                Log.i("ttt", "   ** Issuer Script Result (DF31): null");
            }
        }

    }

    @Override
    public void onNeedInsertICCard() {
        Log.i("ttt", ">>> onNeedInsertICCard....");
        if (handler != null) {
            handler.sendEmptyMessage(1020);
        }

        logMessage("Need to read IC card, please insert card");
    }


    /**
     * Passing null detaches the receiver, after which callbacks only log and skip most SdkSession
     * writes.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onDetectedCard(CardType cardType, boolean requestPinEntry,
                               int pinEntrySource, int pinPadSize) {
        Log.i("ttt", ">>> onDetectedCard....");
        Log.i("ttt", "    cardType=" + cardType);
        Log.i("ttt", "    needPinResult=" + requestPinEntry);
        Log.i("ttt", "    pinType=" + pinEntrySource);
        Log.i("ttt", "    retriesNumber=" + pinPadSize);

        // A null cardType makes this switch throw NullPointerException before anything is stored.
        switch (cardType) {
            case IC_CARD:
                Log.i("ttt", "   cardType=" + cardType + " (IC_CARD)");
                break;

            case MAGNETIC_CARD:
                Log.i("ttt", "   cardType=" + cardType + " (MAGNETIC_CARD)");
                break;

            case RF_CARD:
                Log.i("ttt", "   cardType=" + cardType + " (RF_CARD)");
                break;

            case ALL_CARD:
                Log.i("ttt", "   cardType=" + cardType + " (ALL_CARD)");
                break;
            default:
                Log.i("ttt", "   cardType=" + cardType + " (unknown)");
                break;
        }

        logMessage("Card detected:" + cardType.toString());
        if (handler != null) {
            SdkSession.getInstance().cardType = cardType;
            // PIN fields are refreshed only for IC cards; for magnetic, RF or ALL_CARD detections
            // the previous values in SdkSession stay as they were.
            if (SdkSession.getInstance().cardType == CardType.IC_CARD) {
                SdkSession.getInstance().needPinResult = requestPinEntry;

                SdkSession.getInstance().pinType = pinEntrySource;
                SdkSession.getInstance().retriesNumber = pinPadSize;
            }

            handler.sendEmptyMessage(1022);
        }
    }

    @Override
    public void onGetESignatureData(String data) {
        Log.i("ttt", ">>> onGetESignatureData....");

        Log.i("ttt", "   data=" + data);
        if (handler != null) {
            handler.sendEmptyMessage(1060);
        }
        logMessage("data : ");
        logMessage(data + "\n");
    }

    @Override
    public void onGenerateQRCodeSuccess() {
        Log.i("ttt", ">>> onGenerateQRCodeSuccess....");
        if (handler != null) {
            handler.sendEmptyMessage(1061);
        }
        logMessage("QR code generated successfully!");
    }

    @Override
    public void onUpdataFirmwareProcess2(float process) {
        Log.i("ttt", ">>> onUpdataFirmwareProcess....");
        Log.i("ttt", "   process=" + process);
        if (handler != null) {

            // The progress travels as a boxed Float in msg.obj of message 1071, the only message
            // here that carries data itself rather than through SdkSession.
            Message msg = handler.obtainMessage(1071);
            msg.obj = process;
            handler.sendMessage(msg);
        }
        logMessage("process : " + process + "\n");
    }

    @Override
    public void onUpdataFirmwareSuccess2() {
        Log.i("ttt", ">>> onUpdataFirmwareSuccess....");
        if (handler != null) {
            handler.sendEmptyMessage(1070);
        }
    }

    @Override
    public void onReturnDeviceLog(ArrayList<String> strDeviceLog) {
        if (handler != null) {
            // The list is stored even when it is null or empty; the log below tells those cases
            // apart.
            SdkSession.getInstance().deviceLogs = strDeviceLog;
            handler.sendEmptyMessage(1069);
        }

        Log.i("ttt", ">>> onReturnDeviceLog....");
        if (strDeviceLog != null && strDeviceLog.size() != 0) {
            for (int i = 0; i < strDeviceLog.size(); i++) {
                Log.i("ttt", "   #" + i + ": " + strDeviceLog.get(i));
            }
            Log.i("ttt", "   device log: finished");
        } else {
            Log.i("ttt", "   device log: null");
        }

    }

    @Override
    public void onDeviceBatteryParam(Map<String, Integer> map) {
        Log.i("ttt", ">>> onDeviceBatteryParam....");
        logMessage("onDeviceBatteryParam....");
        if (handler != null) {
            SdkSession.getInstance().batteryParam = map;
            handler.sendEmptyMessage(1065);
        }

        // Unboxing a missing BATTERY_CHARGE_STATUS key throws NullPointerException here, after the
        // map has already been stored and message 1065 sent.
        int charging = map.get("BATTERY_CHARGE_STATUS");
        if (charging == 1) {
            Log.i("ttt", "   charge status: " + charging + " charging");
        } else {
            Log.i("ttt", "   charge status: " + charging + " not charging");
        }

        Log.i("ttt", "   power: " + map.get("BATTERY_POWER")
                + "  level:=[0,1,2,3]"); // 0~3

        Log.i("ttt", "   DeviceBatteryParam");
        Iterator<?> iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Log.i("ttt", "      key=" + entry.getKey() + " value=" + ((Integer) entry.getValue()).intValue());
        }
    }

    @Override
    public void onReturnMoney(String value) {
        Log.i("ttt", ">>> onReturnMoney....");
        Log.i("ttt", "   money=" + value);
        if (handler != null) {
            handler.sendEmptyMessage(1080);
        }
        logMessage("money : " + value + "\n");
    }

    @Override
    public void onReturnPinBlock(Map<String, String> infoMap) {
        Log.i("ttt", ">>> onReturnPinBlock....");
        // mask accepts null, but the length check below needs PINBLOCK to be present or it throws
        // NullPointerException.
        Log.i("ttt", "   pinBlock: " + mask(infoMap.get("PINBLOCK")));
        if (handler != null) {
            SdkSession.getInstance().pinInfo = infoMap;
            handler.sendEmptyMessage(1025);
        }

        // By this point the map is already in SdkSession, so the handler sees the empty block too.
        if (infoMap.get("PINBLOCK").length() == 0) {
            Log.i("ttt", "   *** Pressed ENTER directlly ***"); // Pressed ENTER button case
        }
        logMessage("pinBlock: " + infoMap.get("PINBLOCK"));

        Iterator<?> iter = infoMap.entrySet().iterator();
        Log.i("ttt", "   pinInfo");
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Log.i("ttt", "      key=" + entry.getKey() + " value=" + mask((String) entry.getValue()));
        }
    }

    @Override
    public void onCancelKeyPressed() {
        Log.i("ttt", ">>> onPressCancelKey....");
        if (handler != null) {
            handler.sendEmptyMessage(1030);
        }
        logMessage("User clicks cancel button");
    }

    @Override
    public void onSetEMVTlvDataSuccess() {
        Log.i("ttt", ">>> onSetEMVTlvDataSuccess....");
        if (handler != null) {
            handler.sendEmptyMessage(1083);
        }
    }

    @Override
    public void onGetEMVTlvDataList(String s) {
        Log.i("ttt", ">>> onGetEMVTlvDataList....");
        Log.i("ttt", "   s=" + s);
        if (s != null) {
            // A copy of the TLV string is stored only when it is non-null, so a null report leaves
            // the previous value; message 1082 is sent either way.
            SdkSession.getInstance().emvTlvData = new String(s);
        }

        if (handler != null) {
            handler.sendEmptyMessage(1082);
        }
    }

    @Override
    public void onLoadParameterSuccess() {
        Log.i("ttt", ">>> onLoadParameterSuccess....");
        if (handler != null) {
            handler.sendEmptyMessage(1084);
        }
    }

    @Override
    public void onLoadParameterFail() {
        Log.i("ttt", ">>> onLoadParameterFail....");
        if (handler != null) {
            handler.sendEmptyMessage(1085);
        }
    }

    /**
     * Writes the code and its type (1 for integer errors, 2 for EMV strings) into SdkSession
     * before message 1051, so the handler reads the pair. It then logs the text
     * ErrorMessageResolver gives for that pair, even when no Handler is set.
     */
    private void reportError(String errorCode, int opt) {
        if (handler != null) {
            SdkSession.getInstance().errorCode = errorCode;
            SdkSession.getInstance().errorType = opt;
            handler.sendEmptyMessage(1051);
        }
        Log.e("ttt", "   ** "
                + ErrorMessageResolver.getInstance().getMessage(errorCode, opt));

    }

    // Keeps card data out of the log, showing only its length
    private static String mask(String value) {
        // Example: a 16-character card number becomes "<16 chars>"; null stays null, which string
        // concatenation then logs as "null".
        return value == null ? null : "<" + value.length() + " chars>";
    }
}
