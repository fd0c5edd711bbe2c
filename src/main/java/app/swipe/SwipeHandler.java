/*
 * Turns message codes into calls on controller.callback, reading each operation's result from
 * controller.paramMap, a string map keyed by tags such as "0000" for the status. Most result cases
 * clear controller.busy first. The card-operation request cases set it and start a worker thread
 * built with this handler, and follow-up requests are chained by sending empty messages to
 * controller.handler only while busy is false. The card-detected case stores keyConfig,
 * retryCount, icModeFlag and icModeIndex, which the card callback and the later PIN-block case
 * read to pick the next step. Finished card reads go to controller.responseMap and the last card
 * number to controller.label.
 */
package app.swipe;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.animation.CollapseAnimation;
import app.background.DispatchTask;
import app.swipe2.TransactionTask;
import com.google.android.gms.cloudmessaging.BluetoothScanStopRunnable;
import com.google.android.gms.measurement.internal.BluetoothScanStartRunnable;
import com.mantra.pos.library.model.CardType;
import util.DebugLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SwipeHandler extends Handler {
	
	/**
	 * All state the cases use lives on this object: the callback target, the result map, the busy
	 * flag and the card-selection fields, while the Message itself carries only the code.
	 */
	public final CafSwipeController controller;

    /**
     * The implicit Handler() super call binds this handler to the Looper of the constructing
     * thread, so handleMessage runs there, one message at a time.
     */
    public SwipeHandler(CafSwipeController controller) {
		this.controller= controller;
	}

    /**
     * Only msg.what is read, so whoever sends a result code must place the result in
     * controller.paramMap first. The unchecked suppression covers the raw List cast in the
     * scan-result case.
     */
    @SuppressWarnings("unchecked")
    @Override
	public final void handleMessage(Message msg) {
        // Result cases share one status convention under key "0000". "0001" maps to onError(1001),
        // "0002" to onTimeout with a per-case code, "0006" to onCancelSwipe and "0007" to
        // onTimeout. Unlisted message codes are ignored.
        switch (msg.what) {
            // A null map or status "0001" gives onError(1001), and "0007" calls
            // onCancelKeyPressed. Any other unlisted status, including "0000" or a missing one,
            // only logs and fires no callback.
            case 1077:
                controller.busy = false;
                Map<String, String> tLV5_3 = controller.paramMap;
                Log.d("CAFSwipeController", "dealScreenDisplayMsgForListener...");
                if (tLV5_3 != null) {
                    String str4 = tLV5_3.get("0000");
                    if (!"0001".equals(str4)) {
                        if ("0002".equals(str4)) {
                            controller.callback.onTimeout(9007);
                            return;
                        } else if ("0006".equals(str4)) {
                            controller.callback.onCancelSwipe();
                            return;
                        } else if ("0007".equals(str4)) {
                            controller.callback.onCancelKeyPressed();
                            return;
                        } else {
                            Log.d("CAFSwipeController", "MSG Success........");
                            return;
                        }
                    }
                }
                controller.callback.onError(1001);
                return;
            case 1078:
                controller.callback.onWaitingForCardSwipe();
                return;
            case 1064:
                Log.d("CAFSwipeController", "AFConstant.STATE_SCAN_OVER");
                controller.callback.onDeviceScanStopped();
                return;
            case 1063:
                Log.d("CAFSwipeController", "AFConstant.STATE_SCAN_SUCCESS");
                // The raw cast passes controller.pendingList itself to the callback, so the
                // listener sees the same list object.
                controller.callback.onDeviceListRefresh((List) controller.pendingList);
                return;
            case 1001:
                controller.busy = false;
                controller.callback.onDeviceConnected();
                return;
            case 1002:
                controller.busy = false;
                controller.callback.onDeviceConnectedFailed();
                return;
            // Ends exactly as 1002 does.
            case 1003:
                controller.busy = false;
                controller.callback.onDeviceConnectedFailed();
                return;
            case 1004:
                controller.busy = false;
                Log.d("CAFSwipeController", "AFConstant.STATE_DISCONNECTED");
                controller.callback.onDeviceDisconnected();
                return;
            case 1079:
                controller.callback.onNeedInsertICCard();
                return;
            case 1014:
                controller.busy = false;
                Map<String, String> deviceMap = controller.paramMap;
                Log.d("CAFSwipeController", "dealOpenDevice...");
                if (deviceMap == null) {
                    Log.d("CAFSwipeController", "dealOpenDevice...tMap is null");
                } else {
                    // Here "0000" is the success status. Status "0001" and a null map end in
                    // onError(1001), and any other unlisted status goes to onEMVErrorCode.
                    String openResult = deviceMap.get("0000");
                    if (!"0001".equals(openResult)) {
                        if ("0002".equals(openResult)) {
                            controller.callback.onTimeout(9003);
                            return;
                        } else if ("0006".equals(openResult)) {
                            controller.callback.onCancelSwipe();
                            return;
                        } else if ("0007".equals(openResult)) {
                            controller.callback.onCancelKeyPressed();
                            return;
                        } else if ("0000".equals(openResult)) {
                            // With a success status but no "01" tag, no callback fires at all and
                            // the case just returns at the end of this branch.
                            String cardTypeCode = deviceMap.get("01");
                            if (cardTypeCode != null) {
                                int cardType = Integer.parseInt(cardTypeCode);
                                // Card type 2 updates the card-selection fields only when "02" is
                                // present. If it is absent, retryCount, icModeFlag and icModeIndex
                                // keep the values from an earlier message and are reported as they
                                // are.
                                if (cardType == 2) {
                                    controller.keyConfig = CardType.IC_CARD;
                                    String icState = deviceMap.get("02");
                                    if (icState != null) {
                                        try {
                                            int icStateCode = Integer.parseInt(icState);
                                            // 9000 changes only retryCount, leaving icModeFlag and
                                            // icModeIndex from earlier messages.
                                            if (icStateCode == 9000) {
                                                controller.retryCount = 0;
                                            } else if (icStateCode == 9099) {
                                                // 9099 leaves icModeIndex as it was, so
                                                // onDetectedCard reports the index from an earlier
                                                // message alongside icModeFlag 0.
                                                controller.retryCount = 1;
                                                controller.icModeFlag = 0;
                                            } else {
                                                // 9080..9083 select the IC mode index 0..3
                                                switch (icStateCode) {
                                                    // Example: "02" = "9082" sets retryCount 1,
                                                    // icModeIndex 2 and icModeFlag 1, giving
                                                    // onDetectedCard(IC_CARD, true, 1, 2).
                                                    case 9080:
                                                        controller.retryCount = 1;
                                                        controller.icModeIndex = 0;
                                                        controller.icModeFlag = 1;
                                                        break;
                                                    case 9081:
                                                        controller.retryCount = 1;
                                                        controller.icModeIndex = 1;
                                                        controller.icModeFlag = 1;
                                                        break;
                                                    case 9082:
                                                        controller.retryCount = 1;
                                                        controller.icModeIndex = 2;
                                                        controller.icModeFlag = 1;
                                                        break;
                                                    case 9083:
                                                        controller.retryCount = 1;
                                                        controller.icModeIndex = 3;
                                                        controller.icModeFlag = 1;
                                                        break;
                                                    // Other numeric states, e.g. 9001, leave all three
                                                    // fields unchanged.
                                                    default:
                                                        break;
                                                }
                                            }
                                        } catch (NumberFormatException e) {
                                            // A non-numeric IC state is reported raw, but
                                            // onDetectedCard below still runs.
                                            e.printStackTrace();
                                            controller.callback.onEMVErrorCode(icState);
                                        }
                                    }
                                } else if (cardType == 1) {
                                    // Magnetic and RF cards do not touch icModeFlag or
                                    // icModeIndex, so onDetectedCard passes on whatever values
                                    // earlier messages left.
                                    controller.keyConfig = CardType.MAGNETIC_CARD;
                                    controller.retryCount = 0;
                                } else if (cardType == 3) {
                                    controller.keyConfig = CardType.RF_CARD;
                                    controller.retryCount = 1;
                                } else {
                                    controller.callback.onError(1001);
                                    return;
                                }
                                // The second argument is true only when retryCount is 1.
                                controller.callback.onDetectedCard(controller.keyConfig,
                                        controller.retryCount == 1, controller.icModeFlag, controller.icModeIndex);
                                // Only two follow-ups start here: an IC card with retryCount 0
                                // sends 1025, and a magnetic card sends 1021. An IC card with
                                // retryCount 1 and any RF card wait for the PIN-block case, which
                                // reads the same fields. busy was cleared on entry, so a request
                                // is sent unless busy became true again before this point.
                                if (controller.retryCount == 0 && cardType == 2) {
                                    if (!controller.busy) {
                                        controller.handler.sendEmptyMessage(1025);
                                    }
                                } else if (cardType == 1 && !controller.busy) {
                                    controller.handler.sendEmptyMessage(1021);
                                }
                            }
                            return;
                        } else {
                            controller.callback.onEMVErrorCode(openResult);
                            return;
                        }
                    }
                }
                controller.callback.onError(1001);
                return;
            // busy is set before the worker starts, so the !busy checks in the card-detected and
            // PIN-block cases do not queue a second worker while this one is pending. Result cases
            // clear it again.
            case 1025:
                controller.busy = true;
                new Thread(new DispatchTask(this, 3)).start();
                return;
            // Same pattern as 1025 with a different worker, and it is reached from the
            // magnetic-card path above.
            case 1021:
                controller.busy = true;
                new Thread(new CollapseAnimation(this, 2)).start();
                return;
            // Besides 0001, 0002, 0003 and 0005, any status, including "0006" or a missing one, is
            // parsed as track data, so this case has no cancel callbacks.
            case 1022:
                controller.busy = false;
                Map<String, String> tLV3_3 = controller.paramMap;
                Map<String, String> tlvMap = new HashMap<String, String>();
                Log.d("CAFSwipeController", "getTrackInfoTLV...");
                String str = tLV3_3.get("0000");
                if ("0001".equals(str)) {
                    controller.callback.onError(1001);
                    tlvMap = null;
                } else if ("0002".equals(str)) {
                    controller.callback.onTimeout(9004);
                    tlvMap = null;
                } else if ("0003".equals(str)) {
                    controller.callback.onError(2005);
                    tlvMap = null;
                } else if ("0005".equals(str)) {
                    tlvMap.put("NEEDINSERTICC", "1"); // 该卡为芯片卡，需要插入芯片卡
                } else {
                    tlvMap.put("NEEDINSERTICC", "0");
                    // Tag "01" must be exactly "00" to continue, and an absent or other value
                    // gives onError(1002). Tag "02" then only adjusts NEEDINSERTICC, and an
                    // unexpected value is logged without failing.
                    String iTrackFlag = tLV3_3.get("01");
                    if (iTrackFlag != null && "00".equals(iTrackFlag)) {
                        iTrackFlag = tLV3_3.get("02");
                        if (iTrackFlag != null) {
                            if ("00".equals(iTrackFlag)) {
                                tlvMap.put("NEEDINSERTICC", "0");
                            } else if ("01".equals(iTrackFlag)) {
                                tlvMap.put("NEEDINSERTICC", "1");
                            } else {
                                Log.e("CAFSwipeController", "ERROR-Abnormal response data");
                            }
                        }
                        String iTrackFlag2 = tLV3_3.get("05");
                        if (iTrackFlag2 != null) {
                            // replaceAll removes every uppercase F anywhere in the text:
                            // "1234FFFF" becomes "1234" and "12F4" becomes "124".
                            iTrackFlag2 = iTrackFlag2.replaceAll("F", "");
                            // label is set before the expiry and service-code checks, so it keeps
                            // this number even when the read fails below.
                            controller.label = iTrackFlag2;
                            tlvMap.put("CARDNUMBER", iTrackFlag2);
                            String iTrackFlag3 = tLV3_3.get("06");
                            if (iTrackFlag3 != null) {
                                tlvMap.put("EXPIRED", iTrackFlag3);
                                iTrackFlag = tLV3_3.get("08");
                                // 02 A3 NF service code , 2 bytes，“00”/“FF” 表示未获取
                                if (iTrackFlag == null || iTrackFlag.length() == 0 || "00".equals(iTrackFlag) || "FF".equals(iTrackFlag)) {
                                    controller.callback.onError(2002);
                                    tlvMap = null;
                                } else {
                                    String iCardIndex = tLV3_3.get("09");
                                    iTrackFlag = tLV3_3.get("0A");
                                    // Track 2 is optional. When present, its length is counted
                                    // after F removal, e.g. "1234D5678FFF" gives TRACK2
                                    // "1234D5678" and TRACK2LENGTH "9".
                                    if (iTrackFlag != null && iTrackFlag.length() > 0) {
                                        iTrackFlag = iTrackFlag.replaceAll("F", "");
                                        tlvMap.put("TRACK2", iTrackFlag);
                                        tlvMap.put("TRACK2LENGTH", String.valueOf(iTrackFlag.length()));
                                    }
                                    // Track 3 is stored as received, without F removal, and its
                                    // length counts every character.
                                    iTrackFlag = tLV3_3.get("0B");
                                    if (iTrackFlag != null) {
                                        tlvMap.put("TRACK3", iTrackFlag);
                                        tlvMap.put("TRACK3LENGTH", String.valueOf(iTrackFlag.length()));
                                    }
                                    Log.i("CAFSwipeController", "cardInfo：" + tlvMap.keySet());
                                }
                            } else {
                                controller.callback.onError(1002);
                                tlvMap = null;
                            }
                        } else {
                            controller.callback.onError(1002);
                            tlvMap = null;
                        }
                    } else {
                        controller.callback.onError(1002);
                        tlvMap = null;
                    }
                }
                // responseMap is assigned even when null, so a failed read clears the previous
                // result. onReturnCardInfo fires only on success.
                controller.responseMap = tlvMap;
                if (tlvMap != null) {
                    controller.callback.onReturnCardInfo(tlvMap);
                    return;
                }
                return;
            // Sent by the RF path of the PIN-block case, and it sets busy like 1025.
            case 1069:
                controller.busy = true;
                new Thread(new TransactionTask(this, 2)).start();
                return;
            // Scan start and stop run on new threads and leave busy unchanged.
            case 1065:
                new Thread(new BluetoothScanStartRunnable(this, 2)).start();
                return;
            case 1066:
                new Thread(new BluetoothScanStopRunnable(this, 2)).start();
                return;
            case 1026:
                controller.busy = false;
                Map<String, String> tLV7 = controller.paramMap;
                Log.d("CAFSwipeController", "dealPBOCTransTLV...");
                Map<String, String> hashMap2 = new HashMap<String, String>();
                // Unlike the track case, every status other than 0001, 0002 and 0003 goes on to
                // DF75, including "0005", "0006" and a missing status.
                str = tLV7.get("0000");
                if ("0001".equals(str)) {
                    controller.callback.onError(1001);
                    hashMap2 = null;
                } else if ("0002".equals(str)) {
                    controller.callback.onTimeout(9011);
                    hashMap2 = null;
                } else if ("0003".equals(str)) {
                    controller.callback.onError(2006);
                    hashMap2 = null;
                } else {
                    // DF75 must be numeric and one of 9000, 9099 or 0. Another number is passed to
                    // onError unchanged, and non-numeric text goes to onEMVErrorCode. If DF75 is
                    // absent, the map stays empty and is still delivered with only ICCARDFLAG.
                    str = tLV7.get("DF75");
                    // The labeled block lets each failure null the map and jump straight to the
                    // logging check below, so a failed read still reaches the responseMap
                    // assignment.
                    readCardInfo:
                    if (str != null) {
                        int intValue;
                        try {
                            intValue = Integer.parseInt(str);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            controller.callback.onEMVErrorCode(str);
                            hashMap2 = null;
                            break readCardInfo;
                        }
                        // Example: DF75 "9099" continues, while "1234" is passed on as
                        // onError(1234).
                        if (intValue != 9000
                                && intValue != 9099
                                && intValue != 0) {
                            controller.callback.onError(intValue);
                            hashMap2 = null;
                            break readCardInfo;
                        }
                        // ICDATA is put even when tag 55 is absent, and then the key maps to null,
                        // which HashMap allows.
                        hashMap2.put("ICDATA", tLV7.get("55"));
                        String str2 = tLV7.get("57");
                        if (str2 == null) {
                            controller.callback.onError(2002);
                            hashMap2 = null;
                            break readCardInfo;
                        }
                        // Track 2 from tag 57 is required here, unlike in the track case. F
                        // removal runs before the length is taken, e.g. "1234D5678F" gives
                        // TRACK2LENGTH "9".
                        str2 = str2.replaceAll("F", "");
                        hashMap2.put("TRACK2LENGTH", String.valueOf(str2.length()));
                        hashMap2.put("TRACK2", str2);
                        // Tag 5A is optional: when it is absent, CARDNUMBER is omitted and label
                        // keeps its previous value. When it is all F's, e.g. "FFFF", label becomes
                        // the empty string before onError(1002).
                        str = tLV7.get("5A");
                        if (str != null) {
                            str = str.replaceAll("F", "");
                            controller.label = str;
                            if ("".equals(str)) {
                                controller.callback.onError(1002);
                                hashMap2 = null;
                                break readCardInfo;
                            }
                            hashMap2.put("CARDNUMBER", str);
                        }
                        // A missing or empty 5F34 or 5F24 defaults to "00" instead of failing the
                        // read.
                        str = tLV7.get("5F34");
                        if (str == null || "".equals(str)) {
                            hashMap2.put("CRDSQN", "00");
                        } else {
                            hashMap2.put("CRDSQN", str);
                        }

                        str = tLV7.get("5F24");
                        if (str == null || "".equals(str)) {
                            hashMap2.put("EXPIRED", "00");
                        } else {
                            hashMap2.put("EXPIRED", str);
                        }
                    }
                    if (hashMap2 != null) {
                        Log.i("CAFSwipeController", "cardInfo：" + hashMap2.keySet());
                    }
                }
                // A failed read stores null in responseMap, replacing the previous card's data.
                controller.responseMap = hashMap2;
                if (hashMap2 != null) {
                    // hashMap2 and responseMap are the same map, so ICCARDFLAG also appears in
                    // responseMap and in what onReturnCardInfo receives.
                    hashMap2.put("ICCARDFLAG", "01"); // 01-该卡为芯片卡，已经插入，但IC交易有异常，可以使用卡片输入；00-该卡为芯片卡，已经插入，且IC交易无异常，但是由于其它原因不能使用卡片输入。
                    controller.callback.onReturnCardInfo(controller.responseMap);
                    return;
                }
                return;
            // The result state is DF75 compared as text, e.g. "02" gives onPBOCTwo(2, data). A
            // DF75 key whose value is null returns with no callback, while a missing DF75 key
            // gives onError(2008). sTransData is null when tag "02" is absent and is passed on as
            // it is.
            case 1028:
                controller.busy = false;
                Map<String, String> tLV4 = controller.paramMap;
                Log.d("CAFSwipeController", "dealPBOCTransTwoTLV...");
                str = tLV4.get("0000");
                if ("0001".equals(str)) {
                    controller.callback.onError(1001);
                    return;
                } else if ("0002".equals(str)) {
                    controller.callback.onTimeout(9010);
                    return;
                } else if ("0003".equals(str)) {
                    controller.callback.onError(2006);
                    return;
                } else if (tLV4.containsKey("DF75")) {
                    String sTransData = tLV4.get("02");
                    String sTransState = tLV4.get("DF75");
                    if (sTransState != null) {
                        if (sTransState.equals("01")) {
                            controller.callback.onPBOCTwo(1, sTransData);
                            return;
                        } else if (sTransState.equals("02")) {
                            controller.callback.onPBOCTwo(2, sTransData);
                            return;
                        } else if (sTransState.equals("00")) {
                            controller.callback.onError(2008);
                            return;
                        } else if (sTransState.equals("05")) {
                            controller.callback.onError(1005);
                            return;
                        } else {
                            controller.callback.onError(1006);
                            return;
                        }
                    }
                    return;
                } else {
                    controller.callback.onError(2008);
                    return;
                }
            // busy is left as it is here, unlike most result cases. Any status besides 0001, 0002
            // and 0006, including "0007" or none, reports onLoadParameterSuccess.
            case 1074:
                Map<String, String> tMap = controller.paramMap;
                Log.d("CAFSwipeController", "responseDataMap...");
                String sResultCode = controller.paramMap.get("0000");
                if ("0001".equals(sResultCode)) {
                    controller.callback.onError(1001);
                    return;
                } else if ("0002".equals(sResultCode)) {
                    controller.callback.onTimeout(9008);
                    return;
                } else if ("0006".equals(sResultCode)) {
                    controller.callback.onCancelSwipe();
                    return;
                } else {
                    controller.callback.onLoadParameterSuccess();
                    return;
                }
            case 1073:
                controller.busy = false;
                Map<String, String> tLVi = controller.paramMap;
                Log.d("CAFSwipeController", "dealGetESignatureLength...");
                sResultCode = tLVi.get("0000");
                if ("0001".equals(sResultCode)) {
                    controller.callback.onError(1001);
                    return;
                } else if ("0002".equals(sResultCode)) {
                    controller.callback.onTimeout(9008);
                    return;
                } else if ("0006".equals(sResultCode)) {
                    controller.callback.onCancelSwipe();
                    return;
                } else if ("0007".equals(sResultCode)) {
                    controller.callback.onCancelKeyPressed();
                    return;
                } else {
                    sResultCode = tLVi.get("01");
                    // The length is hexadecimal text of one to four digits, so at most "FFFF",
                    // which is 65535. An empty, missing or longer value gives onError(4001).
                    if (sResultCode == null || sResultCode.length() == 0 || sResultCode.length() > 4) {
                        controller.callback.onError(4001);
                        return;
                    } else {
                        int size = Integer.parseInt(sResultCode, 16);
                        Log.d("CAFSwipeController", "dealGetESignatureLength...iDataLen = " + size);
                        // the signature is read from the device in blocks of 200
                        int i_iDataTimes = size / 200;
                        // Example: "01F4" is 500, so two full blocks are read at offsets 0 and
                        // 200, then a remainder of 100 at offset 400.
                        int i_iResidue = size % 200;
                        String signatureData = "";
                        int i7 = 0;
                        // Each fetch is a direct call on this handler's thread, so no other
                        // message is handled until the loop finishes. Each response replaces
                        // controller.paramMap, so after this case it holds the last block's
                        // response, not the length.
                        while (i7 < i_iDataTimes) {
                            // A null manager ends the case with only a log: busy stays false and
                            // no callback fires.
                            if (controller.blueManager == null) {
                                Log.e("CAFSwipeController", "dealGetESignatureLength... mBlueManager is null");
                                return;
                            }
                            controller.paramMap = controller.blueManager
                                    .fetchESignatureData(i7 * 200, 200);
                            // Any block without status "0000" abandons all data gathered so far.
                            if (!"0000".equals(controller.paramMap.get("0000"))) {
                                controller.callback.onError(1001);
                                return;
                            }
                            signatureData = DebugLog.builderOf(signatureData)
                                    .append(controller.paramMap.get("01")).toString();
                            i7++;
                        }
                        if (i_iResidue > 0) {
                            if (controller.blueManager == null) {
                                Log.e("CAFSwipeController", "dealGetESignatureLength... mBlueManager is null");
                                return;
                            }
                            controller.paramMap = controller.blueManager
                                    .fetchESignatureData(i7 * 200, i_iResidue);
                            if (!"0000".equals(controller.paramMap.get("0000"))) {
                                controller.callback.onError(1001);
                                return;
                            }
                            signatureData = DebugLog.builderOf(signatureData)
                                    .append(controller.paramMap.get("01")).toString();
                        }
                        // A length of 0 fetches nothing and so ends in onError(1001).
                        if (signatureData.length() > 0) {
                            controller.callback.onGetESignatureData(signatureData);
                            return;
                        } else {
                            Log.e("CAFSwipeController", "dealGetESignatureLength... error,signatureData::".concat(signatureData));
                            controller.callback.onError(1001);
                            return;
                        }
                    }
                }
            // The PIN block comes from tag "01" into a new map under PINBLOCK. A null map or a
            // missing "01" both end in onError(1001), and "0007" calls onCancelKeyPressed.
            case 1032:
                controller.busy = false;
                Map<String, String> tLV9 = controller.paramMap;
                Log.d("CAFSwipeController", "dealPinBlock...");
                if (tLV9 != null) {
                    Map<String, String> hashMap3 = new HashMap<String, String>();
                    String str2 = tLV9.get("0000");
                    if ("0001".equals(str2)) {
                        controller.callback.onError(1001);
                        return;
                    } else if ("0002".equals(str2)) {
                        controller.callback.onTimeout(9007);
                        return;
                    } else if ("0006".equals(str2)) {
                        controller.callback.onCancelSwipe();
                        return;
                    } else if ("0007".equals(str2)) {
                        controller.callback.onCancelKeyPressed();
                        return;
                    } else {
                        String iDataLen = tLV9.get("01");
                        if (iDataLen != null) {
                            hashMap3.put("PINBLOCK", iDataLen);
                            controller.callback.onReturnPinBlock(hashMap3);
                            // retryCount and keyConfig come from the last card-detected message.
                            // An IC card continues with 1025 and an RF card with 1069, each only
                            // while busy is false. A magnetic card, or retryCount 0, stops after
                            // onReturnPinBlock.
                            if (controller.retryCount == 1) {
                                switch (controller.keyConfig) {
                                    case IC_CARD:
                                        if (!controller.busy) {
                                            controller.handler.sendEmptyMessage(1025);
                                        }
                                        return;
                                    case RF_CARD:
                                        if (!controller.busy) {
                                            controller.handler.sendEmptyMessage(1069);
                                            return;
                                        }
                                        return;
                                    default:
                                        return;
                                }
                            }
                            return;
                        }
                    }
                }
                controller.callback.onError(1001);
                return;
            // Status "0007" has no branch of its own here and, like a missing status, is treated
            // as success. The amount from tag "01" is passed on as a string, and its absence gives
            // onError(1001).
            case 1068:
                controller.busy = false;
                Map<String, String> tLV9_3 = controller.paramMap;
                Log.d("CAFSwipeController", "dealMoneyBlock...");
                String str2 = tLV9_3.get("0000");
                if ("0001".equals(str2) )
                {
                    controller.callback.onError(1001);
                    return ;
                }
                else if ("0002".equals(str2))
                {
                    controller.callback.onTimeout(9008);
                    return ;
                }
                else if ("0006".equals(str2))
                {
                    controller.callback.onCancelSwipe();
                    return ;
                }
                else
                {
                    String iDataLen = tLV9_3.get("01");
                    if (iDataLen != null)
                    {
                        controller.callback.onReturnMoney(iDataLen);
                        return ;
                    }
                }
                controller.callback.onError(1001);
                return;
            // These three codes carry no map: each clears busy and reports a fixed code.
            case 1070:
                controller.busy = false;
                controller.callback.onError(3001);
                return;
            case 1071:
                controller.busy = false;
                controller.callback.onTimeout(9001);
                return;
            case 1072:
                controller.busy = false;
                controller.callback.onError(1001);
                return;
            default:
                break;
        }
	}
}
