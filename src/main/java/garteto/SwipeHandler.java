/*
 * Dispatches reader events and device responses, delivered as Android messages, to a
 * CardReaderListener, and keeps per-transaction state on the shared CafSwipeController. A
 * card-detection result (1014) records the card channel. When busy is not set, it posts the
 * matching start code back through controller.handler, so detection leads to a magnetic read
 * (1021), an IC transaction (1025) or an RF transaction (1069). Result cases check the status
 * string under key "0000" first: "0001" reports code 1001, and "0002" ends with no listener call.
 * Track and IC results leave their output map in controller.fieldMapB, or null when the read
 * fails.
 */
package garteto;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.measurement.internal.ReaderScanStopRunnable;

import app.swipe2.CardNumberTask;
import app.swipe2.PbocTradeTask;
import util.DebugLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns message codes into calls on the controller's CardReaderListener. Codes that start a device
 * task set controller.busy and run the task on a new Thread. Result codes clear busy and read
 * controller.fieldMapA, so that map must be stored before the message is sent.
 */
public final class SwipeHandler extends Handler {
    /**
     * Most cases read or write state on this controller: its listener, busy flag, response maps,
     * card channel and connection flag.
     */
    public final CafSwipeController controller;

    public SwipeHandler(CafSwipeController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message message) {
        // Each case returns after its own work, so none falls through into the next.
        final int what = message.what;
        switch (what) {
            // A null map or status "0001" reports 1001, and "0006" and "0007" map to onFinish and
            // onDisconnect. Only "0000" goes on to read the card kind from key "01".
            case 1014: {
                controller.busy = false;
                Map responseMap = controller.fieldMapA;
                Log.d("CAFSwipeController", "dealOpenDevice...");
                CardReaderListener listener = controller.listener;
                if (responseMap == null) {
                    Log.d("CAFSwipeController", "dealOpenDevice...tMap is null");
                    listener.onCardType(1001);
                    return;
                }
                String status = (String) responseMap.get("0000");
                if ("0001".equals(status)) {
                    listener.onCardType(1001);
                    return;
                }
                if ("0002".equals(status)) {
                    return;
                }
                if ("0006".equals(status)) {
                    listener.onFinish();
                    return;
                }
                if ("0007".equals(status)) {
                    listener.onDisconnect();
                    return;
                }
                // Any other status, and a "0000" response without key "01", ends here with no
                // listener call.
                if ("0000".equals(status)) {
                    String cardKind = (String) responseMap.get("01");
                    if (cardKind != null) {
                        // Kind 2 selects IC, 1 magnetic and 3 RF, and each posts its start code as
                        // a separate message only while busy is false. Any other kind reports 1001
                        // but still reaches the KSN log and onCardEvent below, with
                        // controller.channel left at its earlier value.
                        int kind = Integer.parseInt(cardKind);
                        if (kind == 2) {
                            controller.channel = CardType.IC_CARD;
                            if (!controller.busy) {
                                controller.handler.sendEmptyMessage(1025);
                            }
                        } else if (kind == 1) {
                            controller.channel = CardType.MAGNETIC_CARD;
                            if (!controller.busy) {
                                controller.handler.sendEmptyMessage(1021);
                            }
                        } else if (kind != 3) {
                            listener.onCardType(1001);
                        } else {
                            controller.channel = CardType.RF_CARD;
                            if (!controller.busy) {
                                controller.handler.sendEmptyMessage(1069);
                            }
                        }
                        Log.d("CAFSwipeController", "Key KSN number:".concat(String.valueOf((String) responseMap.get("02"))));
                        listener.onCardEvent(controller.channel);
                    }
                }
                return;
            }
            // Sets busy before CardNumberTask starts on its own thread, so the device exchange
            // runs off the handler's thread; the flag stays set until a case that clears it runs.
            case 1021:
                controller.busy = true;
                new Thread(new CardNumberTask(this, 2)).start();
                return;
            // Builds the magnetic-track result. A read result of "00" in key "01", a card number
            // in "05", an expiry in "06" and a track flag in "08" other than empty, "00" or "FF"
            // must all be present to reach the break that keeps the map.
            case 1022: {
                controller.busy = false;
                Map responseMap = controller.fieldMapA;
                HashMap<String, String> trackInfo = new HashMap<>();
                Log.d("CAFSwipeController", "getTrackInfoTLV...");
                String status = (String) responseMap.get("0000");
                CardReaderListener listener = controller.listener;
                // leaving this block by break keeps the track info, falling through discards it
                keepTrackInfo:
                {
                    int errorCode;
                    // Status "0001", "0003" and "0005" each make one listener call and discard the
                    // map; "0002" discards it with no call.
                    if ("0001".equals(status)) {
                        listener.onCardType(1001);
                    } else if (!"0002".equals(status)) {
                        if ("0003".equals(status)) {
                            listener.onCardType(2005);
                        } else if ("0005".equals(status)) {
                            listener.onBtConnected();
                        } else {
                            String readResult = (String) responseMap.get("01");
                            if (readResult != null && "00".equals(readResult)) {
                                String cardNumber = (String) responseMap.get("05");
                                if (cardNumber != null) {
                                    // Every "F" is removed from the card number, and the stripped
                                    // value is also stored in controller.terminalInfo. Example:
                                    // "6222021234567890FFF" becomes "6222021234567890".
                                    trackInfo.put("CARDNUMBER", controller.terminalInfo = cardNumber.replaceAll("F", ""));
                                    String expired = (String) responseMap.get("06");
                                    if (expired != null) {
                                        trackInfo.put("EXPIRED", expired);
                                        String trackFlag = (String) responseMap.get("08");
                                        // With a usable flag, key "0A" is kept as track 2 only
                                        // when non-empty, and key "0B" as track 3 whenever
                                        // present; each length is stored as a decimal string, so a
                                        // 37-character track 2 gives TRACK2LENGTH "37".
                                        if (trackFlag != null && trackFlag.length() != 0 && !"00".equals(trackFlag) && !"FF".equals(trackFlag)) {
                                            responseMap.get("09");
                                            String track2 = (String) responseMap.get("0A");
                                            if (track2 != null && track2.length() > 0) {
                                                trackInfo.put("TRACK2", track2);
                                                trackInfo.put("TRACK2LENGTH", String.valueOf(track2.length()));
                                            }
                                            String track3 = (String) responseMap.get("0B");
                                            if (track3 != null) {
                                                trackInfo.put("TRACK3", track3);
                                                trackInfo.put("TRACK3LENGTH", String.valueOf(track3.length()));
                                            }
                                            // A kept magnetic result always carries NEEDPIN "01".
                                            trackInfo.put("NEEDPIN", "01");
                                            break keepTrackInfo;
                                        }
                                        // A missing or unusable track flag reports 2002, while a
                                        // missing card number, a missing expiry or a read result
                                        // other than "00" reports 1002.
                                        errorCode = 2002;
                                    } else {
                                        errorCode = 1002;
                                    }
                                } else {
                                    errorCode = 1002;
                                }
                            } else {
                                errorCode = 1002;
                            }
                            listener.onCardType(errorCode);
                        }
                    }
                    trackInfo = null;
                }
                // fieldMapB is overwritten on every 1022, so a failed read clears the previous
                // card's result rather than leaving it in place.
                controller.fieldMapB = trackInfo;
                if (trackInfo != null) {
                    listener.onComplete(trackInfo);
                }
                return;
            }
            // Starts PbocStandTransTask on a new thread; 1014 posts this code for card kind 2.
            case 1025:
                controller.busy = true;
                new Thread(new PbocStandTransTask(this)).start();
                return;
            // Builds the IC transaction result from tag keys: "DF75" holds the result code, "55"
            // the IC data, "57" track 2, "5A" the card number, "5F34" the sequence number and
            // "5F24" the expiry.
            case 1026: {
                controller.busy = false;
                Map responseMap = controller.fieldMapA;
                HashMap cardData = androidx.core.view.CardReaderHelpers.logAndNewMap("CAFSwipeController", "dealPBOCTransTLV...");
                String status = (String) responseMap.get("0000");
                CardReaderListener listener = controller.listener;
                // leaving this block by break keeps the card data, falling through discards it
                keepCardData:
                {
                    // break readCardData, like leaving the inner block normally, reaches the null
                    // assignment below, so only break keepCardData keeps the map.
                    readCardData:
                    {
                        if ("0001".equals(status)) {
                            listener.onCardType(1001);
                        } else if (!"0002".equals(status)) {
                            if ("0003".equals(status)) {
                                listener.onCardType(2006);
                            } else {
                                String resultText = (String) responseMap.get("DF75");
                                // A response without "DF75" takes the keep path with an empty map,
                                // so onComplete receives a map holding only ICCARDFLAG.
                                if (resultText == null) {
                                    break keepCardData;
                                }
                                int resultCode;
                                // A non-numeric DF75 prints the stack trace and discards the map
                                // without any listener call.
                                try {
                                    resultCode = Integer.parseInt(resultText);
                                } catch (NumberFormatException ex) {
                                    ex.printStackTrace();
                                    break readCardData;
                                }
                                // 9000 sets NEEDPIN "00", 9099 and 0 set NEEDPIN "01", and any
                                // other code is passed straight to onCardType. Because DF75 is
                                // parsed as an int, "0000" and "0" both match 0.
                                if (resultCode == 9000) {
                                    cardData.put("ICDATA", (String) responseMap.get("55"));
                                    cardData.put("NEEDPIN", "00");
                                } else {
                                    if (resultCode != 9099 && resultCode != 0) {
                                        listener.onCardType(resultCode);
                                        break readCardData;
                                    }
                                    cardData.put("ICDATA", (String) responseMap.get("55"));
                                    cardData.put("NEEDPIN", "01");
                                }
                                String track2 = (String) responseMap.get("57");
                                // Without tag "57", control skips to onCardType(2002) and the map
                                // is discarded, even though IC data was already added.
                                if (track2 != null) {
                                    cardData.put("TRACK2LENGTH", String.valueOf(track2.length()));
                                    cardData.put("TRACK2", track2);
                                    String cardNumber = (String) responseMap.get("5A");
                                    if (cardNumber != null) {
                                        // The stripped number is stored in controller.terminalInfo
                                        // even when empty. An empty or all-"F" tag "5A" reports
                                        // 1002 and discards the map, while a missing "5A" only
                                        // leaves CARDNUMBER out.
                                        if ("".equals(controller.terminalInfo = cardNumber.replaceAll("F", ""))) {
                                            listener.onCardType(1002);
                                            break readCardData;
                                        }
                                        cardData.put("CARDNUMBER", controller.terminalInfo);
                                    }
                                    // The sequence number and expiry default to "00" when their
                                    // tags are missing or empty, and the map is kept either way.
                                    String sequenceNumber = (String) responseMap.get("5F34");
                                    if (sequenceNumber != null && !"".equals(sequenceNumber)) {
                                        cardData.put("CRDSQN", sequenceNumber);
                                    } else {
                                        cardData.put("CRDSQN", "00");
                                    }
                                    String expired = (String) responseMap.get("5F24");
                                    if (expired != null && !"".equals(expired)) {
                                        cardData.put("EXPIRED", expired);
                                        break keepCardData;
                                    }
                                    cardData.put("EXPIRED", "00");
                                    break keepCardData;
                                }
                                listener.onCardType(2002);
                            }
                        }
                    }
                    cardData = null;
                }
                controller.fieldMapB = cardData;
                if (cardData != null) {
                    // The flag is added after the assignment, but to the same map object, so
                    // controller.fieldMapB carries it too.
                    cardData.put("ICCARDFLAG", "01");
                    listener.onComplete(controller.fieldMapB);
                }
                return;
            }
            // Tag "02" is passed to onMessage when DF75 is "00", "01" or "02"; DF75 "05" reports
            // 1005, any other value 1006, and a missing DF75 key 2008.
            case 1028: {
                controller.busy = false;
                Map responseMap = controller.fieldMapA;
                Log.d("CAFSwipeController", "dealPBOCTransTwoTLV...");
                String status = (String) responseMap.get("0000");
                CardReaderListener listener = controller.listener;
                if ("0001".equals(status)) {
                    listener.onCardType(1001);
                    return;
                }
                if (!"0002".equals(status)) {
                    if ("0003".equals(status)) {
                        listener.onCardType(2006);
                        return;
                    }
                    String transResult = (String) responseMap.get("02");
                    if (responseMap.containsKey("DF75")) {
                        String resultCode = (String) responseMap.get("DF75");
                        if (resultCode != null) {
                            if (resultCode.equals("01") || resultCode.equals("02") || resultCode.equals("00")) {
                                listener.onMessage(transResult);
                            } else {
                                listener.onCardType(resultCode.equals("05") ? 1005 : 1006);
                            }
                        }
                    } else {
                        listener.onCardType(2008);
                    }
                    // The DF76 check runs after the DF75 outcome has been reported, so one
                    // response can produce two listener calls. For example, DF75 "05" with DF76
                    // "01" gives 1005 and then 1009, and a response lacking both keys reports 2008
                    // twice.
                    if (responseMap.containsKey("DF76")) {
                        String flag = (String) responseMap.get("DF76");
                        if (flag != null && flag.equals("01")) {
                            listener.onCardType(1009);
                            return;
                        }
                    } else {
                        listener.onCardType(2008);
                    }
                }
                return;
            }
            case 1032: {
                controller.busy = false;
                Map responseMap = controller.fieldMapA;
                Log.d("CAFSwipeController", "dealPinBlock...");
                CardReaderListener listener = controller.listener;
                if (responseMap == null) {
                    listener.onCardType(1001);
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                String status = (String) responseMap.get("0000");
                if ("0001".equals(status)) {
                    listener.onCardType(1001);
                    return;
                }
                if (!"0002".equals(status)) {
                    if ("0006".equals(status)) {
                        listener.onFinish();
                        return;
                    }
                    if ("0007".equals(status)) {
                        listener.onDisconnect();
                        return;
                    }
                    // A present key "01" is wrapped as PINBLOCK in a new map for onPinBlock; a
                    // missing one reports 1001, as do a null map and status "0001".
                    String pinBlock = (String) responseMap.get("01");
                    if (pinBlock == null) {
                        listener.onCardType(1001);
                        return;
                    }
                    map.put("PINBLOCK", pinBlock);
                    listener.onPinBlock(map);
                }
                return;
            }
            // When controller.ksn is still empty or null, the controller is asked for device info;
            // controller.ksn is also the firmware fallback used by DeviceInfoLog.
            case 1001:
                controller.busy = false;
                controller.listener.onStart();
                if ("".equals(controller.ksn) || controller.ksn == null) {
                    controller.getDeviceInfo();
                }
                return;
            // These state cases carry no response map; they only clear busy and forward to a
            // single listener method.
            case 1002:
                controller.busy = false;
                controller.listener.onCancel();
                return;
            case 1003:
                controller.busy = false;
                controller.listener.onInsert();
                return;
            case 1004:
                controller.busy = false;
                Log.d("CAFSwipeController", "AFConstant.STATE_DISCONNECTED");
                controller.listener.onSwipe();
                return;
            // Scan cases leave busy untouched; 1063 passes controller.devices to onTlvData.
            case 1063:
                Log.d("CAFSwipeController", "AFConstant.STATE_SCAN_SUCCESS");
                controller.listener.onTlvData(controller.devices);
                return;
            case 1064:
                Log.d("CAFSwipeController", "AFConstant.STATE_SCAN_OVER");
                controller.listener.onConnected();
                return;
            // 1065 and 1066 run ReaderScanStartRunnable and ReaderScanStopRunnable on new threads,
            // each given this handler; neither changes busy.
            case 1065:
                new Thread(new com.google.android.gms.cloudmessaging.ReaderScanStartRunnable(this, 3)).start();
                return;
            case 1066:
                new Thread(new ReaderScanStopRunnable(this, 1)).start();
                return;
            case 1067:
                return;
            // Reacts only to failures: "0001" or a missing key "01" reports 1001 and "0006" calls
            // onFinish, while a present "01" gets no callback.
            case 1068: {
                controller.busy = false;
                Map responseMap = controller.fieldMapA;
                Log.d("CAFSwipeController", "dealMoneyBlock...");
                String status = (String) responseMap.get("0000");
                CardReaderListener listener = controller.listener;
                if ("0001".equals(status)) {
                    listener.onCardType(1001);
                    return;
                }
                if (!"0002".equals(status)) {
                    if ("0006".equals(status)) {
                        listener.onFinish();
                        return;
                    }
                    if ((String) responseMap.get("01") == null) {
                        listener.onCardType(1001);
                    }
                }
                return;
            }
            // Same start pattern as 1025, but with PbocTradeTask; 1014 posts this code for card
            // kind 3.
            case 1069:
                controller.busy = true;
                new Thread(new PbocTradeTask(this, 2)).start();
                return;
            // 1070 and 1072 report the fixed codes 3001 and 1001, and 1071 only clears busy.
            case 1070:
                controller.busy = false;
                controller.listener.onCardType(3001);
                return;
            case 1071:
                controller.busy = false;
                return;
            case 1072:
                controller.busy = false;
                controller.listener.onCardType(1001);
                return;
            case 1073: {
                controller.busy = false;
                Map responseMap = controller.fieldMapA;
                Log.d("CAFSwipeController", "dealGetESignatureLength...");
                String status = (String) responseMap.get("0000");
                CardReaderListener listener = controller.listener;
                if ("0001".equals(status)) {
                    listener.onCardType(1001);
                    return;
                }
                if ("0002".equals(status)) {
                    return;
                }
                if ("0006".equals(status)) {
                    listener.onFinish();
                    return;
                }
                if ("0007".equals(status)) {
                    listener.onDisconnect();
                    return;
                }
                // Key "01" holds the data length as one to four hex digits, so the length ranges
                // from 0 to 65535; a missing, empty or longer value reports 4001.
                String lengthText = (String) responseMap.get("01");
                if (lengthText == null || lengthText.length() == 0 || lengthText.length() > 4) {
                    listener.onCardType(4001);
                    return;
                }
                int dataLength = Integer.parseInt(lengthText, 16);
                Log.d("CAFSwipeController", "dealGetESignatureLength...iDataLen = ".concat(String.valueOf(dataLength)));
                // the signature is read from the device in blocks of 200
                int blockCount = dataLength / 200;
                // Example: length "01F4" is 500, which gives two full blocks at offsets 0 and 200
                // and a remainder of 100 read from offset 400.
                int remainder = dataLength % 200;
                String signatureData = "";
                int block = 0;
                for (; block < blockCount; block++) {
                    // blueManager is fetched again for each block. If it is null, the case logs
                    // and returns with no listener call, and the data read so far is dropped. Each
                    // block's key "01" is appended in order, and a non-"0000" status on any block
                    // reports 1001 and abandons the partial data.
                    BankDetailsFragment blueManager = controller.blueManager;
                    if (blueManager == null) {
                        Log.e("CAFSwipeController", "dealGetESignatureLength... mBlueManager is null");
                        return;
                    }
                    // Each read replaces controller.fieldMapA. After the loop it holds the last
                    // block's response, not the length response.
                    if (!"0000".equals((String) (controller.fieldMapA = blueManager.getSignatureData(block * 200, 200)).get("0000"))) {
                        listener.onCardType(1001);
                        return;
                    }
                    signatureData = androidx.core.view.CardReaderHelpers.newBuilder(signatureData).append((String) controller.fieldMapA.get("01")).toString();
                }
                if (remainder > 0) {
                    BankDetailsFragment blueManager = controller.blueManager;
                    if (blueManager == null) {
                        Log.e("CAFSwipeController", "dealGetESignatureLength... mBlueManager is null");
                        return;
                    }
                    if (!"0000".equals((String) (controller.fieldMapA = blueManager.getSignatureData(block * 200, remainder)).get("0000"))) {
                        listener.onCardType(1001);
                        return;
                    }
                    signatureData = androidx.core.view.CardReaderHelpers.newBuilder(signatureData).append((String) controller.fieldMapA.get("01")).toString();
                }
                // The assembled data goes to onError. A length of 0 reads no blocks, leaves the
                // string empty and ends in 1001.
                if (signatureData.length() > 0) {
                    listener.onError(signatureData);
                    return;
                }
                Log.e("CAFSwipeController", "dealGetESignatureLength... error,signatureData::".concat(signatureData));
                listener.onCardType(1001);
                return;
            }
            // Unlike the other result cases, 1074 leaves busy as it is; only "0001" (1001) and
            // "0006" (onFinish) produce a call.
            case 1074: {
                Log.d("CAFSwipeController", "responseDataMap...");
                String status = (String) controller.fieldMapA.get("0000");
                CardReaderListener listener = controller.listener;
                if ("0001".equals(status)) {
                    listener.onCardType(1001);
                    return;
                }
                if (!"0002".equals(status) && "0006".equals(status)) {
                    listener.onFinish();
                }
                return;
            }
            case 1076: {
                controller.busy = false;
                Map responseMap = controller.fieldMapA;
                Log.d("CAFSwipeController", "dealDiaplayTransResult...");
                CardReaderListener listener = controller.listener;
                if (responseMap == null) {
                    listener.onCardType(1001);
                    return;
                }
                new HashMap<>();
                String status = (String) responseMap.get("0000");
                if ("0001".equals(status)) {
                    listener.onCardType(1001);
                    return;
                }
                if (!"0002".equals(status)) {
                    if ("0006".equals(status)) {
                        listener.onFinish();
                        return;
                    }
                    if ("0007".equals(status)) {
                        listener.onDisconnect();
                        return;
                    }
                    // Status "0008" clears controller.connected and calls onSwipe only while the
                    // flag is still set, so repeated "0008" responses are logged but not reported
                    // again.
                    if ("0008".equals(status)) {
                        DebugLog.appendAndLog(androidx.core.view.CardReaderHelpers.newBuilder("TRADE_VALUE_EXCEPTION_BLUESOCKET_DISCONNECT, isConnected = "),
                                controller.connected, "CAFSwipeController");
                        if (controller.connected) {
                            controller.connected = false;
                            if (listener != null) {
                                listener.onSwipe();
                            }
                        }
                    }
                }
                return;
            }
            case 1077: {
                controller.busy = false;
                Map responseMap = controller.fieldMapA;
                Log.d("CAFSwipeController", "dealGetFirmwareVerOnServer...");
                CardReaderListener listener = controller.listener;
                if (responseMap == null) {
                    Log.d("CAFSwipeController", "dealGetFirmwareVerOnServer...tMap is null");
                    if (listener != null) {
                        listener.onCardType(1001);
                    }
                    return;
                }
                // Status maps to listener codes as "0001" to 1001, "0012" to 1107, "0009" to 1108,
                // "0010" to 1109 and "0011" to 1111; each call is skipped when no listener is set.
                String status = (String) responseMap.get("0000");
                if ("0001".equals(status)) {
                    if (listener != null) {
                        listener.onCardType(1001);
                    }
                } else if ("0012".equals(status)) {
                    if (listener != null) {
                        listener.onCardType(1107);
                    }
                } else if ("0009".equals(status)) {
                    if (listener != null) {
                        listener.onCardType(1108);
                    }
                } else if ("0010".equals(status)) {
                    if (listener != null) {
                        listener.onCardType(1109);
                    }
                } else if ("0011".equals(status)) {
                    if (listener != null) {
                        listener.onCardType(1111);
                    }
                } else if (!"false".equals((String) responseMap.get("isNewVer"))) {
                    String key = (String) responseMap.get("KEY");
                }
                return;
            }
            case 1078: {
                controller.busy = false;
                Map responseMap = controller.fieldMapA;
                Log.d("CAFSwipeController", "dealDownloadFirmware...");
                CardReaderListener listener = controller.listener;
                if (responseMap == null) {
                    Log.d("CAFSwipeController", "dealDownloadFirmware...tMap is null");
                    if (listener != null) {
                        listener.onCardType(1001);
                    }
                    return;
                }
                // Uses the same status-to-code mapping as 1077; any other status only logs key
                // "FILE_FULLPATH".
                String status = (String) responseMap.get("0000");
                if ("0001".equals(status)) {
                    if (listener != null) {
                        listener.onCardType(1001);
                    }
                } else if ("0012".equals(status)) {
                    if (listener != null) {
                        listener.onCardType(1107);
                    }
                } else if ("0009".equals(status)) {
                    if (listener != null) {
                        listener.onCardType(1108);
                    }
                } else if ("0010".equals(status)) {
                    if (listener != null) {
                        listener.onCardType(1109);
                    }
                } else if ("0011".equals(status)) {
                    if (listener != null) {
                        listener.onCardType(1111);
                    }
                } else {
                    Log.d("CAFSwipeController",
                            "dealDownloadFirmware\uff0cfirmwareFullPath = ".concat(String.valueOf((String) responseMap.get("FILE_FULLPATH"))));
                }
                return;
            }
            // Unlisted codes, like 1067, leave busy and the listener untouched.
            default:
                return;
        }
    }
}
