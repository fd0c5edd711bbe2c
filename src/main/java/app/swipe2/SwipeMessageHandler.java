/*
 * Turns message codes into callbacks on controller.listener, using results that background tasks
 * leave in controller.sessionKeys. Start codes (1021, 1025, 1069, 1065, 1066) launch work on a new
 * thread, and the first three also set busy. Result codes clear busy in most cases, read the
 * status under key "0000" and the TLV tags in sessionKeys, and then report data, an error or a
 * timeout. Card detection (1014) records the card type and retry state on the controller and may
 * chain into the track read (1021) or 1025, and a PIN result (1032) may chain into 1025 or 1069. A
 * task must store sessionKeys before it posts its result code, because the result case reads it at
 * once.
 */
package app.swipe2;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.anfu.pos.library.a.a_2;

/**
 * Holds one controller whose fields it both reads and writes. Tasks get this handler and reach the
 * controller through the public field.
 */
public final class SwipeMessageHandler extends Handler
{
    public final SwipeController controller;

    public SwipeMessageHandler(SwipeController controller)
    {
        // The no-argument Handler constructor binds to the Looper of the constructing thread, so
        // handleMessage runs there and that thread must already have a Looper.
        super();
        this.controller=controller;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every case ends with return. Codes with no case reach default and are ignored.
        switch (msg.what) {
            case 1001:
                controller.busy=false;
                controller.listener.onDeviceConnected();
                return;
            case 1002:
                controller.busy=false;
                controller.listener.onDeviceConnectedFailed();
                return;
            // 1003 is handled exactly like 1002.
            case 1003:
                controller.busy=false;
                controller.listener.onDeviceConnectedFailed();
                return;
            case 1004:
                controller.busy=false;
                Log.d("CAFSwipeController", "AFConstant.STATE_DISCONNECTED");
                controller.listener.onDeviceDisconnected();
                return;
            // Result of card detection. The status is mapped as follows: "0001" gives error 1001,
            // "0002" gives timeout 9003, "0006" gives cancel-swipe, "0007" gives cancel-key,
            // "0000" continues, and any other value is passed on as an EMV error code.
            case 1014:
                controller.busy=false;
                Map tMap_ = controller.sessionKeys;
                Log.d("CAFSwipeController", "dealOpenDevice...");
                // This check on a null map comes before any lookup, because calling get on null
                // would throw.
                if (tMap_ == null) {
                    Log.d("CAFSwipeController", "dealOpenDevice...tMap is null");
                    controller.listener.onError(1001);
                    return;
                }
                String errorCode = (String) tMap_.get("0000");
                if ("0001".equals(errorCode)) {
                    controller.listener.onError(1001);
                    return;
                } else if ("0002".equals(errorCode)) {
                    controller.listener.onTimeout(9003);
                    return;
                } else if ("0006".equals(errorCode)) {
                    controller.listener.onCancleSwipe();
                    return;
                } else if ("0007".equals(errorCode)) {
                    controller.listener.onPressCancelKey();
                    return;
                } else if ("0000".equals(errorCode)) {
                    String type = (String) tMap_.get("01");
                    if (type != null) {
                        // "01" selects the card type: 1 magnetic, 2 IC, 3 RF. Any other value
                        // reports 1001 and sends no further callback.
                        int deviceType = Integer.parseInt(type);
                        if (deviceType == 1) {
                            controller.connectedDevice = a_2.MAGNETIC_CARD;
                            controller.retryCount=0;
                        }else if (deviceType == 2) {
                            controller.connectedDevice = a_2.IC_CARD;
                            // Key "02" holds the IC status. 9000 clears the retry. 9099 sets the
                            // retry with errorCount 0. 9080 to 9083 set the retry with errorCount
                            // 1 and deviceState equal to the last digit. For example, "9082" gives
                            // retryCount 1, deviceState 2 and errorCount 1. Any other number
                            // leaves the counters as an earlier card left them.
                            String status = (String) tMap_.get("02");
                            if (status != null) {
                                try {
                                    int errorStatus = Integer.parseInt(status);
                                    if (errorStatus == 9000) {
                                        controller.retryCount = 0;
                                    } else if (errorStatus == 9099) {
                                        controller.retryCount = 1;
                                        controller.errorCount = 0;
                                    } else {
                                        switch (errorStatus) {
                                            case 9080:
                                                controller.retryCount = 1;
                                                controller.deviceState = 0;
                                                controller.errorCount = 1;
                                                break;
                                            case 9081:
                                                controller.retryCount = 1;
                                                controller.deviceState = 1;
                                                controller.errorCount = 1;
                                                break;
                                            case 9082:
                                                controller.retryCount = 1;
                                                controller.deviceState = 2;
                                                controller.errorCount = 1;
                                                break;
                                            case 9083:
                                                controller.retryCount = 1;
                                                controller.deviceState = 3;
                                                controller.errorCount = 1;
                                                break;
                                        }
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    controller.listener.onEMVErrorCode(status);
                                }
                            }
                        } else if (deviceType == 3) {
                            // An RF card always counts as retried, so it never chains a follow-up
                            // from this case.
                            controller.connectedDevice = a_2.RF_CARD;
                            controller.retryCount = 1;
                        } else {
                            controller.listener.onError(1001);
                            return;
                        }
                        // onDetectedCard gets retried as true only when retryCount is 1.
                        // errorCount and deviceState are sent as the controller holds them, which
                        // for magnetic and RF cards may be values from an earlier IC card.
                        a_2 mTransType = controller.connectedDevice;
                        boolean retried = controller.retryCount == 1;
                        controller.listener.onDetectedCard(mTransType, retried, controller.errorCount, controller.deviceState);
                        // An IC card that is not retried chains 1025, and a magnetic card chains
                        // 1021 to read its tracks. RF and retried IC cards stop after the
                        // callback.
                        if (controller.retryCount == 0 && deviceType == 2) {
                            if (!controller.busy) {
                                controller.handler.sendEmptyMessage(1025);
                                return;
                            }
                            return;
                        } else if (deviceType == 1 && !controller.busy) {
                            controller.handler.sendEmptyMessage(1021);
                            return;
                        } else {
                            return;
                        }
                    }
                    // When the "01" key is missing, a success status reports nothing at all.
                    return;
                } else {
                    controller.listener.onEMVErrorCode(errorCode);
                    return;
                }
            // Starts the track read. TaskRunnable with id 0 stores its map in sessionKeys and
            // posts 1022.
            case 1021:
                controller.busy=true;
                new Thread(new TaskRunnable(this, 0)).start();
                return;
            // Result of the track read. cardInfo set to null marks that an error callback has
            // already been sent.
            case 1022:
                controller.busy=false;
                Map tMap0 = controller.sessionKeys;
                HashMap<String, String> cardInfo = new HashMap<>();
                Log.d("CAFSwipeController", "getTrackInfoTLV...");
                String errorCode1 = (String) tMap0.get("0000");
                if ("0001".equals(errorCode1)) {
                    controller.listener.onError(1001);
                    cardInfo = null;
                } else if ("0002".equals(errorCode1)) {
                    controller.listener.onTimeout(9004);
                    cardInfo = null;
                } else if ("0003".equals(errorCode1)) {
                    controller.listener.onError(2005);
                    cardInfo = null;
                } else if ("0005".equals(errorCode1)) {
                    cardInfo.put("NEEDINSERTICC", "1");
                } else {
                    cardInfo.put("NEEDINSERTICC", "0");
                    String readRFCardStatus = (String) tMap0.get("01");
                    // Key "01" must be exactly "00". Otherwise error 1002 is reported.
                    if (readRFCardStatus == null || !"00".equals(readRFCardStatus)) {
                        controller.listener.onError(1002);
                        cardInfo = null;
                    } else {
                        // Key "02" may set NEEDINSERTICC again. An unknown value is only logged
                        // and keeps the "0" put just before.
                        String isIcc = (String) tMap0.get("02");
                        if (isIcc != null) {
                            if ("00".equals(isIcc)) {
                                cardInfo.put("NEEDINSERTICC", "0");
                            } else if ("01".equals(isIcc)) {
                                cardInfo.put("NEEDINSERTICC", "1");
                            } else {
                                Log.e("CAFSwipeController", "ERROR-Abnormal response data");
                            }
                        }
                        String lastMessage = (String) tMap0.get("05");
                        if (lastMessage != null) {
                            // replaceAll removes every "F", not only the padding at the end. For
                            // example, "1234FF" gives "1234". The result is also kept in
                            // controller.lastMessage.
                            String lastMessage_ = controller.lastMessage = lastMessage.replaceAll("F", "");
                            cardInfo.put("CARDNUMBER", lastMessage_);
                            String expiredData = (String) tMap0.get("06");
                            if (expiredData != null) {
                                cardInfo.put("EXPIRED", expiredData);
                                String top3 = (String) tMap0.get("08");
                                // Key "08" must be present, non-empty, and neither "00" nor "FF",
                                // or else error 2002 is reported. Its value is never copied into
                                // cardInfo.
                                if (top3 == null || top3.length() == 0 || "00".equals(top3) || "FF".equals(top3)) {
                                    controller.listener.onError(2002);
                                    cardInfo = null;
                                } else {
                                    String track1Length = (String) tMap0.get("09");
                                    String track2 = (String) tMap0.get("0A");
                                    // TRACK2LENGTH counts the characters left after removing "F".
                                    // For example, "1234D5678F" becomes "1234D5678", which gives a
                                    // length of 9.
                                    if (track2 != null && track2.length() > 0) {
                                        String track2_ = track2.replaceAll("F", "");
                                        cardInfo.put("TRACK2", track2_);
                                        cardInfo.put("TRACK2LENGTH", String.valueOf(track2_.length()));
                                    }
                                    String track3 = (String) tMap0.get("0B");
                                    // Track 3 is stored as it came, with no "F" removed, and its
                                    // length is that of the raw string.
                                    if (track3 != null) {
                                        cardInfo.put("TRACK3", track3);
                                        cardInfo.put("TRACK3LENGTH", String.valueOf(track3.length()));
                                    }
                                    Log.i("CAFSwipeController", "cardInfo：" + cardInfo.keySet());
                                }
                            } else {
                                controller.listener.onError(1002);
                                cardInfo = null;
                            }
                        } else {
                            controller.listener.onError(1002);
                            cardInfo = null;
                        }
                    }
                }
                // A null map means an error was already reported, so onCardInfo is skipped, but
                // controller.sendFrame is still overwritten with null.
                controller.sendFrame = cardInfo;
                if (controller.sendFrame != null) {
                    controller.listener.onReturnCardInfo((Map) controller.sendFrame);
                    return;
                } else {
                    return;
                }
            // Starts PbocDealFallbackTask on a new thread with busy set.
            case 1025:
                controller.busy=true;
                new Thread(new PbocDealFallbackTask(this,0)).start();
                return;
            // Result of the IC transaction. The status is mapped as follows: "0001" gives 1001,
            // "0002" gives timeout 9011, and "0003" gives 2006.
            case 1026:

                controller.busy=false;
                Map tMap5 = controller.sessionKeys;
                HashMap<String, String> cardInfo1 = new HashMap<>();
                Log.d("CAFSwipeController", "dealPBOCTransTLV...");
                String errorCode5 = (String) tMap5.get("0000");
                if ("0001".equals(errorCode5)) {
                    controller.listener.onError(1001);
                    cardInfo1 = null;
                } else if ("0002".equals(errorCode5)) {
                    controller.listener.onTimeout(9011);
                    cardInfo1 = null;
                } else if ("0003".equals(errorCode5)) {
                    controller.listener.onError(2006);
                    cardInfo1 = null;
                } else {
                    String isPBOCTrans = (String) tMap5.get("DF75");
                    // When "DF75" is missing, the empty map is still delivered below, carrying
                    // only ICCARDFLAG.
                    if (isPBOCTrans == null) {

                        Log.i("CAFSwipeController", "cardInfo：" + cardInfo1.keySet());
                    } else {
                        try {
                            int transResult = Integer.parseInt(isPBOCTrans);
                            // Only 9000, 9099 and 0 are accepted. Any other number goes to onError
                            // as it is, so "6985" reports 6985, and a non-numeric value goes to
                            // onEMVErrorCode.
                            if (transResult == 9000 || transResult == 9099 || transResult == 0) {
                                String cardData = (String) tMap5.get("55");
                                // If tag "55" is missing, ICDATA is stored as null, which HashMap
                                // allows.
                                cardInfo1.put("ICDATA", cardData);
                                String track2 = (String) tMap5.get("57");
                                if (track2 == null) {
                                    controller.listener.onError(2002);
                                    cardInfo1 = null;
                                } else {
                                    String track2_ = track2.replaceAll("F", "");
                                    cardInfo1.put("TRACK2LENGTH", String.valueOf(track2_.length()));
                                    cardInfo1.put("TRACK2", track2_);
                                    String cardNumber = (String) tMap5.get("5A");
                                    // If "5A" is missing, CARDNUMBER is left out but the map is
                                    // still built. Only a value that is empty after removing "F"
                                    // is rejected.
                                    if (cardNumber != null) {
                                        String cardNumber_ = controller.lastMessage = cardNumber.replaceAll("F", "");
                                        if ("".equals(cardNumber_)) {
                                            controller.listener.onError(1002);
                                            cardInfo1 = null;
                                        } else {
                                            cardInfo1.put("CARDNUMBER", cardNumber_);
                                        }
                                    }
                                    // an empty card number ends the transaction without card info
                                    if (cardInfo1 != null) {
                                        String cardSeq = (String) tMap5.get("5F34");
                                        // A missing or empty sequence number defaults to "00", and
                                        // so does the expiry just below.
                                        if (cardSeq == null || "".equals(cardSeq)) {
                                            cardInfo1.put("CRDSQN", "00");
                                        } else {
                                            cardInfo1.put("CRDSQN", cardSeq);
                                        }
                                        String expiredData = (String) tMap5.get("5F24");
                                        if (expiredData == null || "".equals(expiredData)) {
                                            cardInfo1.put("EXPIRED", "00");
                                        } else {
                                            cardInfo1.put("EXPIRED", expiredData);
                                        }
                                        Log.i("CAFSwipeController", "cardInfo：" + cardInfo1.keySet());
                                    }
                                }
                            } else {
                                controller.listener.onError(transResult);
                                cardInfo1 = null;
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            controller.listener.onEMVErrorCode(isPBOCTrans);
                            cardInfo1 = null;
                        }
                    }
                }
                controller.sendFrame = cardInfo1;
                if (controller.sendFrame != null) {
                    // Each map delivered by this case is tagged ICCARDFLAG "01". Maps from the
                    // track read (1022) never carry this key.
                    controller.sendFrame.put("ICCARDFLAG", "01");
                    controller.listener.onReturnCardInfo((Map) controller.sendFrame);
                    return;
                } else {
                    return;
                }
            // Result of the second IC phase. Key "02" is passed as the model to onPBOCTwo. A DF75
            // value of "01" or "02" gives onPBOCTwo(1) or onPBOCTwo(2). "00" or a missing key
            // gives 2008, "05" gives 1005, and any other value gives 1006. A key that is present
            // with a null value reports nothing.
            case 1028:
                controller.busy=false;
                Map tMap3 = controller.sessionKeys;
                Log.d("CAFSwipeController", "dealPBOCTransTwoTLV...");
                String errorCode3 = (String) tMap3.get("0000");
                if ("0001".equals(errorCode3)) {
                    controller.listener.onError(1001);
                    return;
                } else if ("0002".equals(errorCode3)) {
                    controller.listener.onTimeout(9010);
                    return;
                } else if ("0003".equals(errorCode3)) {
                    controller.listener.onError(2006);
                    return;
                } else {
                    String model = (String) tMap3.get("02");
                    if (tMap3.containsKey("DF75")) {
                        String status = (String) tMap3.get("DF75");
                        if (status == null) {
                            return;
                        }
                        if (status.equals("01")) {
                            controller.listener.onPBOCTwo(1, model);
                            return;
                        } else if (status.equals("02")) {
                            controller.listener.onPBOCTwo(2, model);
                            return;
                        } else if (status.equals("00")) {
                            controller.listener.onError(2008);
                            return;
                        } else if (status.equals("05")) {
                            controller.listener.onError(1005);
                            return;
                        } else {
                            controller.listener.onError(1006);
                            return;
                        }
                    } else {
                        controller.listener.onError(2008);
                        return;
                    }
                }
            // Result of PIN entry. A null map, or a success without key "01", falls through to
            // error 1001 below.
            case 1032:

                controller.busy=false;
                Map tMap4 = controller.sessionKeys;
                Log.d("CAFSwipeController", "dealPinBlock...");
                if (tMap4 != null) {
                    Map ret = new HashMap();
                    String errorCode4 = (String) tMap4.get("0000");
                    if ("0001".equals(errorCode4)) {
                        controller.listener.onError(1001);
                        return;
                    } else if ("0002".equals(errorCode4)) {
                        controller.listener.onTimeout(9007);
                        return;
                    } else if ("0006".equals(errorCode4)) {
                        controller.listener.onCancleSwipe();
                        return;
                    } else if ("0007".equals(errorCode4)) {
                        controller.listener.onPressCancelKey();
                        return;
                    } else {
                        String PINBlock = (String) tMap4.get("01");
                        if (PINBlock != null) {
                            ret.put("PINBLOCK", PINBlock);
                            PosCallback mLockListener = controller.listener;
                            mLockListener.onReturnPinBlock(ret);
                            // When the retry flag is set, the PIN block is followed by another
                            // transaction, which is posted as a new message and not run inline.
                            if (controller.retryCount == 1) {
                                int i=0;
                                // the card type's ordinal picks the follow-up transaction
                                switch(controller.connectedDevice.ordinal())
                                {
                                    // Ordinal 2 posts 1025 and ordinal 3 posts 1069. Any other
                                    // ordinal sends nothing more.
                                    case 2:
                                       if(controller.busy)
                                           return;
                                        i=1025;
                                        break;
                                    case 3:

                                        if(controller.busy)
                                            return;
                                        i=1069;
                                        break;
                                    default:
                                        return;
                                }
                                controller.handler.sendEmptyMessage(i);
                            }
                            return;
                        }
                    }
                }
                // Reached when sessionKeys is null, or when the status is not one of the four
                // listed and "01" is missing.
                controller.listener.onError(1001);
                return;
            // The scan cases leave busy unchanged. 1063 hands controller.pendingList to the
            // listener.
            case 1063:
                Log.d("CAFSwipeController", "AFConstant.STATE_SCAN_SUCCESS");
                controller.listener.onDeviceListRefresh((List) controller.pendingList);
                return;
            case 1064:
                Log.d("CAFSwipeController", "AFConstant.STATE_SCAN_OVER");
                controller.listener.onDeviceScanStopped();
                return;
            // Scan start (1065) and scan stop (1066) each run on their own new thread.
            case 1065:
                new Thread(new ScanTask(this,0)).start();
                return;
            case 1066:
                new Thread(new StopScanTask(this,0)).start();
                return;
            // Result of the amount query. A present "01" string goes to onReturnMoney as it is,
            // and a missing one reports 1001.
            case 1068:

                controller.busy=false;
                Map tMap2 = controller.sessionKeys;
                Log.d("CAFSwipeController", "dealMoneyBlock...");
                String errorCode2 = (String) tMap2.get("0000");
                if ("0001".equals(errorCode2)) {
                    controller.listener.onError(1001);
                    return;
                } else if ("0002".equals(errorCode2)) {
                    controller.listener.onTimeout(9008);
                    return;
                } else if ("0006".equals(errorCode2)) {
                    controller.listener.onCancleSwipe();
                    return;
                } else {
                    String balance = (String) tMap2.get("01");
                    if (balance != null) {
                        controller.listener.onReturnMoney(balance);
                        return;
                    }
                    controller.listener.onError(1001);
                    return;
                }
            // Starts PbocDealTask on a new thread with busy set.
            case 1069:

                controller.busy=true;
                new Thread(new PbocDealTask(this,0)).start();
                return;
            // 1070, 1071 and 1072 send fixed results: error 3001, timeout 9001 and error 1001.
            case 1070:
                controller.busy=false;
                controller.listener.onError(3001);
                return;
            case 1071:
                controller.busy=false;
                controller.listener.onTimeout(9001);
                return;
            case 1072:
                controller.busy=false;
                controller.listener.onError(1001);
                return;
            // Result of the signature-length query. The data is then fetched in chunks,
            // synchronously, on this handler's thread.
            case 1073:
                controller.busy=false;
                Map tMap6 = controller.sessionKeys;
                Log.d("CAFSwipeController", "dealGetESignatureLength...");
                String errorCode6 = (String) tMap6.get("0000");
                if ("0001".equals(errorCode6)) {
                    controller.listener.onError(1001);
                    return;
                } else if ("0002".equals(errorCode6)) {
                    controller.listener.onTimeout(9008);
                    return;
                } else if ("0006".equals(errorCode6)) {
                    controller.listener.onCancleSwipe();
                    return;
                } else if ("0007".equals(errorCode6)) {
                    controller.listener.onPressCancelKey();
                    return;
                } else {
                    String eSignatureInfo = (String) tMap6.get("01");
                    // Key "01" is a hex length of one to four digits, so it can be at most 0xFFFF,
                    // which is 65535.
                    if (eSignatureInfo == null || eSignatureInfo.length() == 0 || eSignatureInfo.length() > 4) {
                        controller.listener.onError(4001);
                        return;
                    }
                    int iDataLen = Integer.parseInt(eSignatureInfo, 16);
                    Log.d("CAFSwipeController", "dealGetESignatureLength...iDataLen = " + iDataLen);
                    String signatureData = "";
                    // The data is fetched in 200-unit chunks. For example, a length of 450 gives
                    // count 2 (offsets 0 and 200) and a rest of 50 read at offset 400.
                    int signatureCount = iDataLen / 200;
                    int signatureRest = iDataLen % 200;
                    int i = 0;
                    while (i < signatureCount) {
                        if (controller.blueManager != null) {
                            // Each chunk overwrites controller.sessionKeys. Any chunk whose status
                            // is not "0000" stops with error 1001 and drops the data gathered so
                            // far.
                            controller.sessionKeys = controller.blueManager.getESignature(i * 200, 200);
                            String hash1 = controller.sessionKeys.get("0000");
                            if (!"0000".equals(hash1)) {
                                controller.listener.onError(1001);
                                return;
                            } else {
                                signatureData = signatureData + controller.sessionKeys.get("01");
                                i++;
                            }
                        } else {
                            Log.e("CAFSwipeController", "dealGetESignatureLength... mBlueManager is null");
                            // With no blueManager, the case returns without any callback.
                            return;
                        }
                    }
                    if (signatureRest > 0) {
                        if (controller.blueManager != null) {
                            controller.sessionKeys = controller.blueManager.getESignature(signatureCount * 200, signatureRest);
                            String hash2 = controller.sessionKeys.get("0000");
                            if (!"0000".equals(hash2)) {
                                controller.listener.onError(1001);
                                return;
                            }
                            signatureData = signatureData + controller.sessionKeys.get("01");
                        } else {
                            Log.e("CAFSwipeController", "dealGetESignatureLength... mBlueManager is null");
                            return;
                        }
                    }
                    // A length of zero, such as "0000", gives empty data and error 1001.
                    if (signatureData.length() > 0) {
                        controller.listener.onGetESignatureData(signatureData);
                        return;
                    } else {
                        Log.e("CAFSwipeController", "dealGetESignatureLength... error,signatureData::" + signatureData);
                        controller.listener.onError(1001);
                        return;
                    }
                }
            // Result of the parameter load. It leaves busy unchanged, and any status other than
            // the three listed counts as success.
            case 1074:
                Map tMap8 = controller.sessionKeys;
                Log.d("CAFSwipeController", "responseDataMap...");
                String hash8 = controller.sessionKeys.get("0000");
                if ("0001".equals(hash8)) {
                    controller.listener.onError(1001);
                    return;
                } else if ("0002".equals(hash8)) {
                    controller.listener.onTimeout(9008);
                    return;
                } else if ("0006".equals(hash8)) {
                    controller.listener.onCancleSwipe();
                    return;
                } else {
                    controller.listener.onLoadParameterSuccess();
                    return;
                }
            // Result of the screen message. Success is only logged and sends no callback.
            case 1077:
                controller.busy=false;
                Map tMap10 = controller.sessionKeys;
                Log.d("CAFSwipeController", "dealScreenDisplayMsgForListener...");
                if (tMap10 != null) {
                    String hash10 = (String) tMap10.get("0000");
                    if ("0001".equals(hash10)) {
                        controller.listener.onError(1001);
                        return;
                    } else if ("0002".equals(hash10)) {
                        controller.listener.onTimeout(9007);
                        return;
                    } else if ("0006".equals(hash10)) {
                        controller.listener.onCancleSwipe();
                        return;
                    } else if ("0007".equals(hash10)) {
                        controller.listener.onPressCancelKey();
                        return;
                    } else {
                        Log.d("CAFSwipeController", "MSG Success........");
                        return;
                    }
                } else {
                    controller.listener.onError(1001);
                    return;
                }
            // 1078 and 1079 forward user prompts and leave busy unchanged.
            case 1078:
                controller.listener.onWaitingForCardSwipe();
                return;
            case 1079:
                controller.listener.onNeedInsertICCard();
                return;
            default:
        }
    }
}
