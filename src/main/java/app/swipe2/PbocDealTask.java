/*
 * Runs one of three jobs chosen by taskKind, so a single Runnable type can be posted for each.
 * Kind 0 reads the amount, other amount, transaction type and status from the SwipeController
 * behind a SwipeMessageHandler. It encodes them as a TLV request and sends it through BlueManager,
 * blocking until the reply comes. It then turns the reply into a tag map with a status code under
 * key "0000", stores it in controller.sessionKeys and posts message 1026 to the controller's
 * handler. Kind 1 hands control to the payload object, and any other kind reports firmware-update
 * success to the CafSwipeController's ResultCallback, if one is set.
 */
package app.swipe2;

import android.util.Log;

import androidx.appcompat.app.ScreenSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RequestSteps;

import com.google.android.gms.cast.p_2;
import com.google.android.gms.internal.cast.q_2;

import java.util.ArrayList;
import java.util.HashMap;

import bluetooth2.BlueManager;
import bluetooth2.FrameInfo;
import app.swipe.CafSwipeController;
import app.swipe.ResultCallback;
import util.DebugLog;
import app.util.ByteUtils;

public final class PbocDealTask implements Runnable {
    /**
     * Its runtime type must match taskKind, because run() casts it without checking: a
     * SwipeMessageHandler for kind 0, a q_2 for kind 1, and otherwise a p_2 whose c field holds a
     * CafSwipeController.
     */
    public final Object payload;
    /**
     * Selects the branch in run(): 0, 1, or any other value for the default branch.
     */
    public final int taskKind;

    @Override
    public final void run() {
        // Both fields are final, so copying them into locals only shortens the code below.
        int taskKind = this.taskKind;
        Object payload = this.payload;
        switch (taskKind) {
            case 0:
                StringBuilder dealPBOCStandTrans_before = ByteUtils.newStringBuilder("dealPBOCStandTrans before...");
                SwipeMessageHandler swipeMessageHandler = (SwipeMessageHandler) payload;
                dealPBOCStandTrans_before.append(swipeMessageHandler.controller.transType);
                Log.d("CAFSwipeController", dealPBOCStandTrans_before.toString());
                SwipeController controller = swipeMessageHandler.controller;
                BlueManager blueManager = controller.blueManager;
                int transType = controller.transType;
                String money = controller.amount;
                String cardNumber = controller.otherAmount;
                // The status value picks between the two encoding schemes below; only the value 1
                // takes the first scheme.
                int TransTypeCase = controller.status;
                Log.d("BlueManager", "dealPBOCStandTrans_RFCard...tradeType::" + transType + "::money::" + money + "\tTransTypeCase:" + TransTypeCase);
                HashMap<String, String> result = new HashMap<>();
                // Date and time are read once here, so tags 9A and 9F21 in the request share one
                // moment.
                String currentDate = DebugLog.formatNow(BlueManager.dateFormat);
                String currentTime = DebugLog.formatNow(BlueManager.timeFormat);
                // Amount and cashback default to twelve zero digits; a branch overrides them only
                // where it assigns them.
                String amount = "000000000000";
                String cashback = "000000000000";
                String transactionType = "";
                String cardNumberTag = "";
                // With status 1, only transaction types 2, 3 and 4 set tag 9C ("01", "20", "31").
                // Any other type leaves 9C and DF35 empty, so both are left out of the request.
                if (TransTypeCase == 1) {
                    if (transType == 4) {
                        transactionType = "31";
                        amount = "000000000000";
                        cashback = "000000000000";
                        cardNumberTag = "9F33959F1A9A9F37829F369F269F109C9F025F2A9F039F349F27849F74DF75DF785A575F245F349F359F419F069F07429F089F09";
                    } else if (transType == 2) {
                        amount = ByteUtils.formatVersionCode(money);
                        cashback = ByteUtils.formatVersionCode(cardNumber);
                        RequestParamSteps.logDebug("dealPBOCStandTrans...v2::", amount, "BlueManager");
                        transactionType = "01";
                        cardNumberTag = "9F33959F1A9A9F37829F369F269F109C9F025F2A9F039F349F27849F74DF75DF785A575F245F349F359F419F069F07429F089F09";
                    } else if (transType == 3) {
                        amount = ByteUtils.formatVersionCode(money);
                        cashback = ByteUtils.formatVersionCode(cardNumber);
                        transactionType = "20";
                        cardNumberTag = "9F33959F1A9A9F37829F369F269F109C9F025F2A9F039F349F27849F74DF75DF785A575F245F349F359F419F069F07429F089F09";
                    } else {
                        // Blanking the amount drops tag 9F02 from the request. Cashback keeps its
                        // zero default, so 9F03 is still sent.
                        amount = "";
                    }
                } else {
                    // Here the 9C value is the type number as two decimal digits. For example, 0
                    // gives "00", 9 gives "09" and 30 gives "30".
                    transactionType = String.format("%02d", Integer.valueOf(transType));
                    RequestParamSteps.logDebug("transType 02 TAG 9C:", transactionType, "BlueManager");
                    // Only these four types carry the controller's amounts. Type 30 sends zero
                    // amounts, and any other type sends no 9F02.
                    if (transType == 0 || transType == 1 || transType == 9 || transType == 20) {
                        amount = ByteUtils.formatVersionCode(money);
                        cashback = ByteUtils.formatVersionCode(cardNumber);
                    } else if (transType == 30) {
                        amount = "000000000000";
                        cashback = "000000000000";
                    } else {
                        amount = "";
                    }
                    // On this path DF35 is always sent, whatever the transaction type.
                    cardNumberTag = "9F33959F1A9A9F37829F369F269F109C9F025F2A9F039F349F27849F74DF75DF785A575F245F349F359F419F069F07429F089F09";
                }
                // Each of these tags is added only when its value is non-empty, so a value blanked
                // above leaves its tag out entirely rather than sending a zero-length tag.
                String tlv9A = "";
                if (currentDate != null && !"".equals(currentDate)) {
                    tlv9A = BlueManager.buildTlv("9A", currentDate);
                }
                String tlv9F21 = "";
                if (currentTime != null && !"".equals(currentTime)) {
                    tlv9F21 = BlueManager.buildTlv("9F21", currentTime);
                }
                String tlv9F02 = "";
                if (amount != null && !"".equals(amount)) {
                    tlv9F02 = BlueManager.buildTlv("9F02", amount);
                }
                String tlv9F03 = "";
                if (cashback != null && !"".equals(cashback)) {
                    tlv9F03 = BlueManager.buildTlv("9F03", cashback);
                }
                String tlv9C = "";
                if (transactionType != null && !"".equals(transactionType)) {
                    tlv9C = BlueManager.buildTlv("9C", transactionType);
                }
                // These five DF tags are sent with fixed values on every request, whatever the
                // transaction.
                String tlvDF7C = BlueManager.buildTlv("DF7C", "01");
                String tlvDF70 = BlueManager.buildTlv("DF70", "00");
                String tlvDF71 = BlueManager.buildTlv("DF71", "06");
                String tlvDF72 = BlueManager.buildTlv("DF72", "01");
                String tlvDF73 = BlueManager.buildTlv("DF73", "00");
                String DF35 = "";
                if (!"".equals(cardNumberTag)) {
                    DF35 = BlueManager.buildTlv("DF35", cardNumberTag);
                }
                // The request keeps this fixed order: 9A, 9F21, 9F02, 9F03, 9C, then DF7C, DF70,
                // DF71, DF72, DF73 and finally DF35.
                StringBuilder sb = new StringBuilder();
                sb.append(tlv9A);
                sb.append(tlv9F21);
                sb.append(tlv9F02);
                sb.append(tlv9F03);
                sb.append(tlv9C);
                RequestSteps.appendAll(sb, tlvDF7C, tlvDF70, tlvDF71, tlvDF72);
                String tlvStr = ScreenSteps.appendThree(sb, tlvDF73, "", DF35);
                Log.d("BlueManager", "tlvStr::" + tlvStr);
                // The whole inner TLV string is wrapped as the value of tag 01. It is then
                // converted to bytes and framed with the manager's current sequence number.
                String tlv01 = BlueManager.buildTlv("01", tlvStr);
                byte[] sendBuf = protocol.DateUtils.buildFrame('\u001c', '\b', blueManager.sequence, ByteUtils.hexToBytes(tlv01));
                // The frame is recorded on the manager before sending, so the last outgoing frame
                // can be read back from it.
                blueManager.lastSent = sendBuf;
                // The call blocks until a reply arrives, so kind 0 has to run off the thread that
                // handles the controller's messages.
                byte[] receiveRes = blueManager.sendAndReceive(sendBuf, 0);
                ByteUtils.appendHexAndLog(receiveRes, ByteUtils.newStringBuilder("receiveRes::"), "BlueManager");
                // The reply is sorted by shape. A null reply gives "0001", and the exact two bytes
                // '0','7' give "0002". A reply of six or more bytes is judged by its status
                // digits, and any other short reply gives "0001".
                if (receiveRes == null) {
                    result.put("0000", "0001");
                } else if (receiveRes.length == 2 && receiveRes[0] == 48 && receiveRes[1] == 55) {
                    result.put("0000", "0002");
                } else if (receiveRes.length > 5) {
                    // Reply status is carried as two ASCII digits at bytes 4 and 5
                    byte SW1 = receiveRes[4];
                    byte SW2 = receiveRes[5];
                    // Status "00" means success. The six header bytes are dropped, and the payload
                    // of the first parsed element holds the hex text of the inner TLV data.
                    if (SW1 == 48 && SW2 == 48) {
                        // Success is recorded first, and the later failure branches overwrite it
                        // with "0001".
                        result.put("0000", "0000");
                        byte[] respBuf = new byte[(receiveRes.length - 6)];
                        System.arraycopy(receiveRes, 6, respBuf, 0, respBuf.length);
                        ArrayList hpm = ByteUtils.parseTagList(respBuf);
                        if (hpm == null) {
                            result.put("0000", "0001");
                        } else {
                            String tlvStrS = ((FrameInfo) hpm.get(0)).payload;
                            if (tlvStrS != null && !"".equals(tlvStrS)) {
                                HashMap<String, String> tlvs = ByteUtils.toTagMap(ByteUtils.parseTagList(ByteUtils.hexToBytes(tlvStrS)));
                                // A parsed reply needs at least two tags to count as transaction
                                // data. A reply with a single tag falls through to "0001".
                                if (tlvs != null && tlvs.size() > 1) {
                                    // This keeps only the first six characters of tag 5A. Those
                                    // characters stand in for tag 42 below.
                                    String track2 = tlvs.get("5A") == null ? "" : tlvs.get("5A").substring(0, 6);
                                    HashMap<String, String> tlvs2 = tlvs;
                                    // Tags missing from the reply become empty strings, so the
                                    // field-55 builder always receives a value.
                                    String tag82 = tlvs2.get("82") == null ? "" : tlvs2.get("82");
                                    String tag84 = tlvs2.get("84") == null ? "" : tlvs2.get("84");
                                    String tag95 = tlvs2.get("95") == null ? "" : tlvs2.get("95");
                                    String tag9A = tlvs2.get("9A") == null ? "" : tlvs2.get("9A");
                                    String tag9C = tlvs2.get("9C") == null ? "" : tlvs2.get("9C");
                                    String tag5F2A = tlvs2.get("5F2A") == null ? "" : tlvs2.get("5F2A");
                                    String tag9F02 = tlvs2.get("9F02") == null ? "" : tlvs2.get("9F02");
                                    String tag9F03 = tlvs2.get("9F03") == null ? "" : tlvs2.get("9F03");
                                    String tag9F10 = tlvs2.get("9F10") == null ? "" : tlvs2.get("9F10");
                                    String tag9F1A = tlvs2.get("9F1A") == null ? "" : tlvs2.get("9F1A");
                                    String tag9F26 = tlvs2.get("9F26") == null ? "" : tlvs2.get("9F26");
                                    String tag9F27 = tlvs2.get("9F27") == null ? "" : tlvs2.get("9F27");
                                    String tag9F33 = tlvs2.get("9F33") == null ? "" : tlvs2.get("9F33");
                                    String tag9F34 = tlvs2.get("9F34") == null ? "" : tlvs2.get("9F34");
                                    String tag9F36 = tlvs2.get("9F36") == null ? "" : tlvs2.get("9F36");
                                    String tag9F37 = tlvs2.get("9F37") == null ? "" : tlvs2.get("9F37");
                                    String tag9F35 = tlvs2.get("9F35") == null ? "" : tlvs2.get("9F35");
                                    String tag9F41 = tlvs2.get("9F41") == null ? "" : tlvs2.get("9F41");
                                    String tag5F24 = tlvs2.get("5F24") == null ? "" : tlvs2.get("5F24");
                                    String tag9F06 = tlvs2.get("9F06") == null ? "" : tlvs2.get("9F06");
                                    String tag9F07 = tlvs2.get("9F07") == null ? "" : tlvs2.get("9F07");
                                    // The 5A prefix replaces 42 when 42 is absent or came back as
                                    // an empty string.
                                    String tag42 = (tlvs2.get("42") == null || "".equals(tlvs2.get("42"))) ? track2 : tlvs2.get("42");
                                    String tag9F08 = tlvs2.get("9F08") == null ? "" : tlvs2.get("9F08");
                                    String tag9F09 = tlvs2.get("9F09") == null ? "" : tlvs2.get("9F09");
                                    // Field 55 joins the card data in this fixed order and ends
                                    // with a constant 9F1E entry. Changing the order changes the
                                    // bytes that consumers of tag 55 read.
                                    StringBuilder sb2 = new StringBuilder();
                                    sb2.append(BlueManager.buildShortTlv("9F33", tag9F33));
                                    sb2.append(BlueManager.buildShortTlv("95", tag95));
                                    sb2.append(BlueManager.buildShortTlv("9F1A", tag9F1A));
                                    sb2.append(BlueManager.buildShortTlv("9A", tag9A));
                                    sb2.append(BlueManager.buildShortTlv("9F37", tag9F37));
                                    sb2.append(BlueManager.buildShortTlv("82", tag82));
                                    sb2.append(BlueManager.buildShortTlv("9F36", tag9F36));
                                    sb2.append(BlueManager.buildShortTlv("9F26", tag9F26));
                                    sb2.append(BlueManager.buildShortTlv("9F10", tag9F10));
                                    sb2.append(BlueManager.buildShortTlv("9C", tag9C));
                                    sb2.append(BlueManager.buildShortTlv("9F02", tag9F02));
                                    sb2.append(BlueManager.buildShortTlv("5F2A", tag5F2A));
                                    sb2.append(BlueManager.buildShortTlv("9F03", tag9F03));
                                    sb2.append(BlueManager.buildShortTlv("9F34", tag9F34));
                                    sb2.append(BlueManager.buildShortTlv("9F27", tag9F27));
                                    sb2.append(BlueManager.buildShortTlv("84", tag84));
                                    sb2.append(BlueManager.buildShortTlv("9F35", tag9F35));
                                    sb2.append(BlueManager.buildShortTlv("9F41", tag9F41));
                                    sb2.append(BlueManager.buildShortTlv("9F06", tag9F06));
                                    sb2.append(BlueManager.buildShortTlv("9F07", tag9F07));
                                    sb2.append(BlueManager.buildShortTlv("42", tag42));
                                    sb2.append(BlueManager.buildShortTlv("9F08", tag9F08));
                                    sb2.append(BlueManager.buildShortTlv("9F09", tag9F09));
                                    sb2.append("9F1E083132333435363738");
                                    // The map gains tag 55. Tag 5F24 is always present, and holds
                                    // an empty string when the reply lacked it.
                                    tlvs2.put("55", sb2.toString());
                                    tlvs2.put("5F24", tag5F24);
                                    // Every reply tag is copied into the result, which already
                                    // holds "0000" set to "0000".
                                    result.putAll(tlvs2);
                                } else {
                                    result.put("0000", "0001");
                                }
                            } else {
                                result.put("0000", "0001");
                            }
                        }
                    } else {
                        // A failure status maps as follows: '0','7' gives "0002", '0','2' or
                        // '0','6' gives "0003", and any other pair gives "0001".
                        result.put("0000", (SW1 == 48 && SW2 == 55) ? "0002" : ((SW1 == 48 && SW2 == 50) || (SW1 == 48 && SW2 == 54)) ? "0003" : "0001");
                    }
                } else {
                    result.put("0000", "0001");
                }
                // The map is stored before the message is posted, so whatever handles message 1026
                // sees the finished result.
                controller.sessionKeys = result;
                controller.handler.sendEmptyMessage(1026);
                return;
            case 1:
                ((q_2) payload).n();
                return;
            default:
                // This casts the payload to p_2 and reads its c field as a CafSwipeController. A
                // null callback is skipped with no other effect.
                ResultCallback callback = ((CafSwipeController) ((p_2) payload).c).callback;
                if (callback != null) {
                    callback.onUpdataFirmwareSuccess2();
                    return;
                }
                return;
        }
    }

    /**
     * Only stores its arguments. The caller must pair each kind with the payload type that run()
     * expects for it.
     */
    public PbocDealTask(Object payload, int taskKind) {
        this.taskKind = taskKind;
        this.payload = payload;
    }
}
