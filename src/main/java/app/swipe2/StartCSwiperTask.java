/*
 * Starts a card read: gathers card type, amounts, transaction type and status from the controller,
 * builds a TLV request whose tag 08 nests terminal data tags (date, time, amounts, transaction
 * type), sends it through BlueManager with a reply timeout, and maps the reply to a result map.
 * The status code goes under key "0000", success adds the reply's tag-value pairs, and the map is
 * stored in controller.sessionKeys before message 1014 is posted to controller.handler.
 */
package app.swipe2;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import app.util.ByteUtils;
import bluetooth2.BlueManager;
import helpers.DateUtils;

public final class StartCSwiperTask implements Runnable {
    public final SwipeController controller;
    /**
     * run() casts this value to int and uses it as the timeout sent in tag 02.
     */
    public final long sequence;
    public final boolean flag;

    @Override
    public final void run() {
        SwipeController controller = this.controller;
        BlueManager blueManager = controller.blueManager;
        if (blueManager != null) {
            int cardType = controller.cardType;
            String amount = controller.amount;
            String otherAmount = controller.otherAmount;
            int timeout = (int) this.sequence;
            int transType = controller.transType;
            int status = controller.status;
            HashMap result = ByteUtils.logAndNewMap("BlueManager", "startCSwiper...");
            // Advances the sequence before the frame below reads blueManager.sequence.
            blueManager.nextSequence();
            SimpleDateFormat dateFormat = BlueManager.dateFormat;
            String date = DateUtils.format(dateFormat);
            String time = DateUtils.format(BlueManager.timeFormat);
            String notFlagged = "01";
            String emptyTag = "";
            String zeroAmount = "000000000000";
            String transTypeCode;
            String amountField;
            String otherAmountField;
            // With status 1, transType picks the 9C code: 4 gives "31" with zero amounts, 2 gives
            // "01" and 3 gives "20" with formatted amounts, and any other type sends neither 9C
            // nor 9F02 and a zero 9F03.
            if (status == 1) {
                if (transType == 4) {
                    transTypeCode = "31";
                    amountField = "000000000000";
                    otherAmountField = "000000000000";
                } else if (transType == 2) {
                    amountField = ByteUtils.formatAmount(amount);
                    otherAmountField = ByteUtils.formatAmount(otherAmount);
                    androidx.emoji2.text.flatbuffer.RequestParamSteps.logDebug("dealPBOCStandTrans...v2::", amountField, "BlueManager");
                    transTypeCode = "01";
                } else if (transType == 3) {
                    amountField = ByteUtils.formatAmount(amount);
                    otherAmountField = ByteUtils.formatAmount(otherAmount);
                    transTypeCode = "20";
                } else {
                    transTypeCode = "";
                    amountField = "";
                    otherAmountField = "000000000000";
                }
            } else {
                // Otherwise the type itself, as two decimal digits, is the 9C code (9 becomes
                // "09"); types 0, 1, 9 and 20 are then treated as 2 and type 30 as 4, which only
                // changes tag 05 below, while controller.transType is left as is.
                transTypeCode = String.format("%02d", Integer.valueOf(transType));
                androidx.emoji2.text.flatbuffer.RequestParamSteps.logDebug("transType 02 TAG 9C:", transTypeCode, "BlueManager");
                if (transType == 0 || transType == 1 || transType == 9 || transType == 20) {
                    amountField = ByteUtils.formatAmount(amount);
                    otherAmountField = ByteUtils.formatAmount(otherAmount);
                    transType = 2;
                } else if (transType == 30) {
                    transType = 4;
                    otherAmountField = "000000000000";
                    amountField = "000000000000";
                } else {
                    amountField = "";
                    otherAmountField = "000000000000";
                }
            }
            String dateTlv;
            if (date != null && !"".equals(date)) {
                dateTlv = BlueManager.buildTlv("9A", date);
            } else {
                dateTlv = "";
            }
            // Each nested tag is added only when its value is non-empty, so an empty code or
            // amount drops the tag rather than sending a zero-length one.
            String tagData = dateTlv + (time != null && !"".equals(time) ? BlueManager.buildTlv("9F21", time) : "")
                    + (amountField != null && !"".equals(amountField) ? BlueManager.buildTlv("9F02", amountField) : "")
                    + (otherAmountField != null && !"".equals(otherAmountField) ? BlueManager.buildTlv("9F03", otherAmountField) : "")
                    + (transTypeCode != null && !"".equals(transTypeCode) ? BlueManager.buildTlv("9C", transTypeCode) : emptyTag);
            String cardTypeTlv = BlueManager.buildTlv("01", String.format("%02d", Integer.valueOf(cardType)));
            // Only the low byte survives: 60 becomes "3c", 300 ("12c") becomes "2c", and 0 becomes
            // "00".
            String timeoutHex = Integer.toHexString(timeout);
            int length = timeoutHex.length();
            // pad or cut the timeout to exactly two hex digits
            if (length == 1) {
                timeoutHex = ByteUtils.concatStrings("0", timeoutHex);
            } else if (length > 2) {
                timeoutHex = timeoutHex.substring(length - 2);
            }
            // Tags 03 and 06 use the controller's raw amounts, not amountField, with twelve zeros
            // when empty; tag 05 is "31" only when transType ended as 4, and tag 07 is "01"
            // whenever flag is false.
            byte[] request = ByteUtils.hexToBytes(cardTypeTlv + BlueManager.buildTlv("02", timeoutHex)
                    + BlueManager.buildTlv("03", amount != null && amount.length() != 0 ? ByteUtils.formatAmount(amount) : "000000000000")
                    + BlueManager.buildTlv("04", dateFormat.format(new Date())) + BlueManager.buildTlv("05", transType == 4 ? "31" : "00")
                    + BlueManager.buildTlv("06", otherAmount != null && otherAmount.length() != 0 ? ByteUtils.formatAmount(otherAmount) : zeroAmount)
                    + BlueManager.buildTlv("07", flag ? "00" : notFlagged)
                    + BlueManager.buildTlv("08", tagData));
            byte[] frame = blueManager.lastSent = protocol.DateUtils.buildFrame('\u00d1', '!', blueManager.sequence, request);
            // The wait here is ten more than the timeout sent in tag 02, so a timeout of 60 waits
            // 70.
            timeout += 10;
            byte[] response = blueManager.sendAndReceive(frame, timeout);
            ByteUtils.appendHexAndLog(response, ByteUtils.newStringBuilder("receiveRes::"), "BlueManager");
            Object resultCode;
            // As in the PIN task, null gives 0001, a bare '0','7' gives 0002, five bytes or fewer
            // give 0001, and bytes 1 and 2 equal to 29 and 8 give 0007 or 0001.
            if (response != null) {
                if (response.length != 2 || response[0] != 48 || response[1] != 55) {
                    if (response.length <= 5) {
                        resultCode = "0001";
                        result.put("0000", resultCode);
                    } else {
                        byte command = response[1];
                        byte subCommand = response[2];
                        byte status1 = response[4];
                        byte status2 = response[5];
                        if (command == 29 && subCommand == 8) {
                            if (status1 == 48 && status2 == 48) {
                                resultCode = "0007";
                            } else {
                                resultCode = "0001";
                            }
                            result.put("0000", resultCode);
                        } else if (status1 == 48 && status2 == 48) {
                            result.put("0000", "0000");
                            int dataLength = response.length - 6;
                            byte[] data = new byte[dataLength];
                            System.arraycopy(response, 6, data, 0, dataLength);
                            ArrayList tlvList = ByteUtils.parseTagList(data);
                            if (tlvList != null) {
                                HashMap tlvMap = ByteUtils.toTagMap(tlvList);
                                if (tlvMap != null) {
                                    result.putAll(tlvMap);
                                }
                            }
                        } else if (status1 != 48 || status2 != 55) {
                            // Statuses '0','8' and '0','6' map to 0006.
                            if (status1 == 48 && status2 == 56 || status1 == 48 && status2 == 54) {
                                resultCode = "0006";
                                result.put("0000", resultCode);
                            } else {
                                // Any other status is parsed as TLV from byte 4, status bytes
                                // included; a map holding only DF75 supplies its value as the
                                // result code, any other map gives 0001, and a failed parse leaves
                                // key "0000" unset.
                                int dataLength = response.length - 4;
                                byte[] data = new byte[dataLength];
                                System.arraycopy(response, 4, data, 0, dataLength);
                                ArrayList tlvList = ByteUtils.parseTagList(data);
                                if (tlvList != null) {
                                    HashMap tlvMap = ByteUtils.toTagMap(tlvList);
                                    if (tlvMap == null || tlvMap.size() > 1 || !tlvMap.containsKey("DF75")) {
                                        resultCode = "0001";
                                    } else {
                                        resultCode = tlvMap.get("DF75");
                                    }
                                    result.put("0000", resultCode);
                                }
                            }
                        } else {
                            resultCode = "0002";
                            result.put("0000", resultCode);
                        }
                    }
                } else {
                    resultCode = "0002";
                    result.put("0000", resultCode);
                }
            } else {
                resultCode = "0001";
                result.put("0000", resultCode);
            }
            // sessionKeys is set before posting 1014 so the handler reads this result.
            controller.sessionKeys = result;
            Log.d("CAFSwipeController", "startCSwiper end......");
            controller.handler.sendEmptyMessage(1014);
            return;
        }
        // Without a BlueManager nothing is sent and no message is posted.
        Log.e("CAFSwipeController", "startCSwiper... mBlueManager is null");
    }

    /**
     * flag is false from this constructor.
     */
    public StartCSwiperTask(SwipeController controller, long sequence) {
        this.controller = controller;
        this.sequence = sequence;
        this.flag = false;
    }
}
