/*
 * Starts a card-read transaction. It reads entry mode, amounts, transaction type and state from
 * the controller and derives the EMV values: date, time, amount, other amount and type code. It
 * packs these together with the read parameters into one length-prefixed tag payload and sends it
 * as a frame through the controller's BlueManager with a timeout. The reply is classified into a
 * result code under key "0000", optionally merged with parsed tags, stored in the controller's
 * paramMap, and signalled to the handler with message 1014. The controller fields are read once at
 * the start of run(), so they must be set before it runs.
 */
package app.swipe;

import android.util.Log;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import bluetooth3.BlueManager;
import util.DebugLog;
import app.util.ByteUtils;

public final class SwipeTransactionTask implements Runnable {

    public final CafSwipeController controller;
    /**
     * Cast to int. Its low byte is sent as tag 02, and ten more than it is passed to
     * sendAndReceive as the wait.
     */
    public final long timeout;
    /**
     * Set to false by the only constructor, so tag 07 is always sent as "01".
     */
    public final boolean optionFlag;

    public SwipeTransactionTask(CafSwipeController controller, long timeout) {
        this.controller = controller;
        this.timeout = timeout;
        this.optionFlag = false;
    }

    @Override
    public final void run() {
        CafSwipeController controller = this.controller;
        BlueManager manager = controller.blueManager;
        if (manager != null) {
            int readMode = controller.entryMode;
            String amount = controller.amount;
            String otherAmount = controller.otherAmount;
            int timeoutValue = (int) timeout;
            int transType = controller.transType;
            // State 1 maps transType to fixed type codes. Any other state sends transType itself
            // as the two-digit code.
            int state = controller.state;
            Log.d("BlueManager", "startCSwiper...");
            HashMap resMap = new HashMap<>();
            manager.nextSequence();
            SimpleDateFormat dateFormat = BlueManager.dateFormat;
            String date = DebugLog.formatNow(dateFormat);
            String time = DebugLog.formatNow(BlueManager.timeFormat);
            String tradeType;
            String amountValue;
            String otherAmountValue;
            // For state 1, type 4 sends code "31" with zero amounts. Type 2 sends "01" and type 3
            // sends "20", both with the two amounts formatted. Any other type sends no amount and
            // no type code, because empty values are skipped when emvData is built.
            if (state == 1) {
                if (transType == 4) {
                    tradeType = "31";
                    amountValue = "000000000000";
                    otherAmountValue = "000000000000";
                } else if (transType == 2) {
                    amountValue = ByteUtils.formatAmount(amount);
                    otherAmountValue = ByteUtils.formatAmount(otherAmount);
                    androidx.emoji2.text.flatbuffer.RequestParamSteps.logDebug("dealPBOCStandTrans...v2::", amountValue, "BlueManager");
                    tradeType = "01";
                } else if (transType == 3) {
                    amountValue = ByteUtils.formatAmount(amount);
                    otherAmountValue = ByteUtils.formatAmount(otherAmount);
                    tradeType = "20";
                } else {
                    amountValue = "";
                    otherAmountValue = "000000000000";
                    tradeType = "";
                }
            } else {
                // Two-digit form of transType, e.g. 9 becomes "09". It is computed before
                // transType is reassigned below, so tag 9C keeps the original type.
                tradeType = String.format("%02d", Integer.valueOf(transType));
                androidx.emoji2.text.flatbuffer.RequestParamSteps.logDebug("transType 02 TAG 9C:", tradeType, "BlueManager");
                // Types 0, 1, 9 and 20 carry both amounts and are then treated as type 2. Type 30
                // is treated as type 4 with zero amounts, so tag 05 becomes "31". Other types send
                // no amount.
                if (transType != 0 && transType != 1 && transType != 9 && transType != 20) {
                    if (transType != 30) {
                        otherAmountValue = "000000000000";
                        amountValue = "";
                    } else {
                        transType = 4;
                        otherAmountValue = "000000000000";
                        amountValue = "000000000000";
                    }
                } else {
                    amountValue = ByteUtils.formatAmount(amount);
                    otherAmountValue = ByteUtils.formatAmount(otherAmount);
                    transType = 2;
                }
            }
            String dateTag;
            if (date != null && !"".equals(date)) {
                dateTag = BlueManager.buildLengthPrefixed("9A", date);
            } else {
                dateTag = "";
            }
            // Each EMV tag is appended only when its value is non-empty, so an absent amount or
            // type code leaves its tag out entirely rather than sending it empty.
            String emvData = dateTag + (time != null && !"".equals(time) ? BlueManager.buildLengthPrefixed("9F21", time) : "")
                    + (amountValue != null && !"".equals(amountValue) ? BlueManager.buildLengthPrefixed("9F02", amountValue) : "")
                    + (otherAmountValue != null && !"".equals(otherAmountValue) ? BlueManager.buildLengthPrefixed("9F03", otherAmountValue) : "")
                    + (tradeType != null && !"".equals(tradeType) ? BlueManager.buildLengthPrefixed("9C", tradeType) : "");
            String modeTag = BlueManager.buildLengthPrefixed("01", String.format("%02d", Integer.valueOf(readMode)));
            // Timeout is sent as a single hex byte
            String timeoutHex = Integer.toHexString(timeoutValue);
            int length = timeoutHex.length();
            // Same two-digit rule as for a byte: 5 gives "05", 60 gives "3c", and 300 ("12c") is
            // cut to "2c", so timeouts above 255 wrap.
            if (length == 1) {
                timeoutHex = "0".concat(timeoutHex);
            } else if (length > 2) {
                timeoutHex = timeoutHex.substring(length - 2);
            }
            // Tags 03 and 06 format the raw controller amounts, independent of the state-based
            // values above, and fall back to twelve zeros when empty. Tag 04 formats the current
            // time again with dateFormat.
            byte[] payload = ByteUtils.hexToBytes(modeTag + BlueManager.buildLengthPrefixed("02", timeoutHex)
                    + BlueManager.buildLengthPrefixed("03", amount != null && amount.length() != 0 ? ByteUtils.formatAmount(amount) : "000000000000")
                    + BlueManager.buildLengthPrefixed("04", dateFormat.format(new Date())) + BlueManager.buildLengthPrefixed("05", transType == 4 ? "31" : "00")
                    + BlueManager.buildLengthPrefixed("06", otherAmount != null && otherAmount.length() != 0 ? ByteUtils.formatAmount(otherAmount) : "000000000000")
                    + BlueManager.buildLengthPrefixed("07", optionFlag ? "00" : "01")
                    + BlueManager.buildLengthPrefixed("08", emvData));
            // The frame is stored in lastFrame as well as sent.
            byte[] frame = manager.lastFrame = protocol.DateUtils.buildFrame('\u00d1', '!', manager.sequence, payload);
            // The wait passed to sendAndReceive is ten more than the timeout sent to the device,
            // e.g. 60 sent and 70 waited. The payload already holds the original value.
            timeoutValue += 10;
            byte[] response = manager.sendAndReceive(frame, timeoutValue);
            androidx.constraintlayout.core.parser.PrefsTableSteps.logHex(response, new StringBuilder("receiveRes::"), "BlueManager");
            Object resultCode;
            if (response != null) {
                // A two-byte 48, 55 reply maps to "0002". Other replies of five bytes or fewer map
                // to "0001", because bytes 4 and 5 are needed below.
                if (response.length != 2 || response[0] != 48 || response[1] != 55) {
                    if (response.length <= 5) {
                        resultCode = "0001";
                        resMap.put("0000", resultCode);
                    } else {
                        byte command = response[1];
                        byte subCommand = response[2];
                        byte status1 = response[4];
                        byte status2 = response[5];
                        // Bytes 29, 8 at positions 1 and 2 are checked before the status: status
                        // 48, 48 then gives "0007", and anything else gives "0001".
                        if (command == 29 && subCommand == 8) {
                            if (status1 == 48 && status2 == 48) {
                                resultCode = "0007";
                            } else {
                                resultCode = "0001";
                            }
                            resMap.put("0000", resultCode);
                        } else if (status1 == 48 && status2 == 48) {
                            // A body after the six-byte header that fails to parse still leaves
                            // "0000", with no extra tags.
                            resMap.put("0000", "0000");
                            int bodyLength = response.length - 6;
                            byte[] body = new byte[bodyLength];
                            System.arraycopy(response, 6, body, 0, bodyLength);
                            ArrayList tlvList = ByteUtils.parseAfCharList(body);
                            if (tlvList != null) {
                                HashMap tagMap = ByteUtils.buildTagMap(tlvList);
                                if (tagMap != null) {
                                    resMap.putAll(tagMap);
                                }
                            }
                        } else if (status1 != 48 || status2 != 55) {
                            // Statuses 48, 56 and 48, 54 both map to "0006".
                            if (status1 == 48 && status2 == 56 || status1 == 48 && status2 == 54) {
                                resultCode = "0006";
                                resMap.put("0000", resultCode);
                            } else {
                                // For other statuses the bytes from index 4 on are parsed as tags.
                                // The result code is the DF75 value only when DF75 is the sole
                                // tag, and "0001" otherwise. If the parse returns null, no "0000"
                                // entry is stored.
                                int bodyLength = response.length - 4;
                                byte[] body = new byte[bodyLength];
                                System.arraycopy(response, 4, body, 0, bodyLength);
                                ArrayList tlvList = ByteUtils.parseAfCharList(body);
                                if (tlvList != null) {
                                    HashMap tagMap = ByteUtils.buildTagMap(tlvList);
                                    if (tagMap == null || tagMap.size() > 1 || !tagMap.containsKey("DF75")) {
                                        resultCode = "0001";
                                    } else {
                                        resultCode = tagMap.get("DF75");
                                    }
                                    resMap.put("0000", resultCode);
                                }
                            }
                        } else {
                            resultCode = "0002";
                            resMap.put("0000", resultCode);
                        }
                    }
                } else {
                    resultCode = "0002";
                    resMap.put("0000", resultCode);
                }
            } else {
                resultCode = "0001";
                resMap.put("0000", resultCode);
            }
            // Set before the 1014 message so the handler reads this run's map.
            controller.paramMap = resMap;
            Log.d("CAFSwipeController", "startCSwiper end......");
            controller.handler.sendEmptyMessage(1014);
        } else {
            // Nothing is sent and no message is posted when the manager is null.
            Log.e("CAFSwipeController", "startCSwiper... mBlueManager is null");
        }
    }
}
